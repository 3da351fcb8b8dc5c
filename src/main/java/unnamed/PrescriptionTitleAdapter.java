/*
 * Inflates the prescription item layout into holders whose product-name cell is centred as soon as
 * each holder is constructed. onBindViewHolder casts the holder and item and forwards them to an
 * empty bindPrescriptionItem.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaldevex.agricultural.mobile.R;
import me.drakeet.multitype.ItemViewBinder;

/**
 * Separator row drawn with the prescription item layout. PrescriptionItem data is never bound.
 */
public class PrescriptionTitleAdapter extends ItemViewBinder
{
    @Override
    protected void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, @NonNull final Object item) {
        // The cast to PrescriptionItem throws ClassCastException for any other item type.
        this.bindPrescriptionItem((PrescriptionItemHolder)holder, (PrescriptionItem)item);
    }
    
    @Override
    @NonNull
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull final LayoutInflater inflater, @NonNull final ViewGroup viewGroup) {
        return this.inflatePrescriptionItem(inflater, viewGroup);
    }
    
    @NonNull
    protected PrescriptionItemHolder inflatePrescriptionItem(@NonNull final LayoutInflater inflater, @NonNull final ViewGroup viewGroup) {
        return new PrescriptionItemHolder(inflater.inflate(R.layout.layout_print_prescription_item, viewGroup, false));
    }
    
    protected void bindPrescriptionItem(@NonNull final PrescriptionItemHolder holder, @NonNull final PrescriptionItem item) {
    }
    
    class PrescriptionItemHolder extends RecyclerView.ViewHolder
    {
        public PrescriptionItemHolder(final View itemView) {
            super(itemView);
            // Gravity is set here, once per created holder, because nothing is bound later;
            // recycled holders keep the centring.
            final TextView tv = (TextView)itemView.findViewById(R.id.tv_prod_name);
            tv.setGravity(Gravity.CENTER);
        }
    }
}
