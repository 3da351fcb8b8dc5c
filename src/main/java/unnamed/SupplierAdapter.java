/*
 * Shows Supplier entries as rows in a multitype RecyclerView and reports taps and long presses to
 * a listener. The binder callbacks delegate to two methods. createItemViewHolder inflates
 * item_supplier into a SupplierViewHolder. bindSupplier fills three labelled texts and attaches
 * both handlers each time a row is bound.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaldevex.agricultural.mobile.R;
import com.zaldevex.agricultural.mobile.entity.Supplier;
import me.drakeet.multitype.ItemViewBinder;
import com.zhy.autolayout.utils.AutoUtils;

public class SupplierAdapter extends ItemViewBinder {

    /**
     * Must be non-null, because both row handlers call it without a check.
     */
    private OnSupplierClickListener listener;

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createItemViewHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // The casts hold only if this binder is registered for Supplier items and its holders come
        // from createItemViewHolder; any other pairing throws ClassCastException.
        bindSupplier((SupplierViewHolder) holder, (Supplier) item);
    }

    public interface OnSupplierClickListener {
        void onSupplierClick(Supplier supplier, int position);

        void onSupplierLongClick(Supplier supplier, int position);
    }

    public SupplierAdapter(OnSupplierClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    protected SupplierViewHolder createItemViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_supplier, parent, false);
        return new SupplierViewHolder(view);
    }

    protected void bindSupplier(@NonNull final SupplierViewHolder holder, @NonNull final Supplier supplier) {
        // A null field shows as the text "null" after its label, because string concatenation
        // converts it that way.
        holder.nameText.setText("名称: " + supplier.getName());
        holder.contactText.setText("联系人: " + supplier.getContact());
        holder.licenceText.setText("营业执照: " + supplier.getBusinessLicence());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, not at bind time, so it follows later
                // moves. It is RecyclerView.NO_POSITION (-1) if the row was removed before the
                // layout updated.
                listener.onSupplierClick(supplier, holder.getAdapterPosition());
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                listener.onSupplierLongClick(supplier, holder.getAdapterPosition());
                // Returning true consumes the long press, so the click listener does not also fire
                // for it.
                return true;
            }
        });
    }

    class SupplierViewHolder extends RecyclerView.ViewHolder {
        private final TextView nameText;
        private final TextView contactText;
        private final TextView licenceText;

        public SupplierViewHolder(View view) {
            super(view);
            // AutoUtils resizes the row once per holder, when the holder is created, and not again
            // on each rebind.
            AutoUtils.autoSize(view);
            nameText = view.findViewById(R.id.tv_name);
            contactText = view.findViewById(R.id.tv_contact);
            licenceText = view.findViewById(R.id.tv_licence);
        }
    }
}
