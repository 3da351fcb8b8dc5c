/*
 * Provides the MultiType binder for PrescriptionHead items. onCreateViewHolder inflates the
 * prescription head layout into a holder that keeps no view references. onBindViewHolder casts the
 * holder and item and passes them to bindHead, which is empty, so each row shows only what the
 * layout itself contains.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaldevex.agricultural.mobile.R;
import com.zaldevex.agricultural.mobile.print.bean.PrescriptionHead;
import me.drakeet.multitype.ItemViewBinder;

public class PrescriptionHeadAdapter extends ItemViewBinder
{
    @Override
    protected void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, @NonNull final Object item) {
        // The casts throw ClassCastException if this binder is handed any item other than a
        // PrescriptionHead.
        this.bindHead((PrescriptionHeadHolder)holder, (PrescriptionHead)item);
    }
    
    @Override
    @NonNull
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull final LayoutInflater inflater, @NonNull final ViewGroup viewGroup) {
        return this.inflateHead(inflater, viewGroup);
    }
    
    @NonNull
    protected PrescriptionHeadHolder inflateHead(@NonNull final LayoutInflater inflater, @NonNull final ViewGroup viewGroup) {
        // The parent is passed with attachToRoot false, so the layout's params are resolved
        // against it while RecyclerView does the attaching.
        return new PrescriptionHeadHolder(inflater.inflate(R.layout.layout_print_prescription_head, viewGroup, false));
    }
    
    protected void bindHead(@NonNull final PrescriptionHeadHolder holder, @NonNull final PrescriptionHead item) {
    }
    
    class PrescriptionHeadHolder extends RecyclerView.ViewHolder
    {
        public PrescriptionHeadHolder(final View itemView) {
            super(itemView);
        }
    }
}
