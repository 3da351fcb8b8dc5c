/*
 * Shows products in a single-choice list. onCreateViewHolder inflates item_select_agr_prod into a
 * holder that finds its three text views once. bindProduct reads the selected position from the
 * owning SingleSelectAdapter to mark the row, then fills in register code, name and manufacturer.
 * A row click reports the product and its current position to the listener. Nothing here changes
 * the selection, so the highlight moves only when the listener updates the adapter and rows are
 * rebound.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaldevex.agricultural.mobile.R;
import com.zaldevex.agricultural.mobile.entity.AgriculturalProduct;
import me.drakeet.multitype.ItemViewBinder;
import com.zhy.autolayout.utils.AutoUtils;

/**
 * Single-choice product list; getAdapter() must return a SingleSelectAdapter, or binding
 * throws ClassCastException.
 */
public class SelectProductAdapter extends ItemViewBinder {
    /**
     * Shared by every row's click handler; it is only dereferenced when a row is clicked.
     */
    private OnProductClickListener clickListener;

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object data) {
        // 绑定数据到视图
        bindProduct((SelectProductViewHolder) holder, (AgriculturalProduct) data);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return inflateViewHolder(inflater, parent);
    }

    public SelectProductAdapter(OnProductClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @NonNull
    protected SelectProductViewHolder inflateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_select_agr_prod, parent, false);
        return new SelectProductViewHolder(view);
    }

    protected void bindProduct(@NonNull final SelectProductViewHolder holder, @NonNull final AgriculturalProduct product) {
        SingleSelectAdapter selectAdapter = (SingleSelectAdapter) getAdapter();
        // With selected position 2, only the row bound at adapter position 2 gets
        // setSelected(true); every other row is set false, clearing any state left on a recycled
        // view.
        boolean isSelected = selectAdapter.getSelectedPosition() == holder.getAdapterPosition();
        holder.itemView.setSelected(isSelected);
        holder.registerCodeText.setText(product.getRegisterCode());
        holder.nameText.setText(product.getName());
        holder.manufacturerText.setText(product.getManufacturer());
        // A new listener is set on each bind, replacing the one tied to the item this holder
        // showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time, so moves after binding are reflected;
                // RecyclerView gives NO_POSITION (-1) if the row is being removed or layout is
                // pending.
                clickListener.onProductSelected(product, holder.getAdapterPosition());
            }
        });
    }

    class SelectProductViewHolder extends RecyclerView.ViewHolder {
        private final TextView registerCodeText;
        private final TextView nameText;
        private final TextView manufacturerText;

        public SelectProductViewHolder(View view) {
            super(view);
            // Sizing runs once per holder, before the lookups, so rebinding does not repeat it.
            AutoUtils.autoSize(view);
            registerCodeText = view.findViewById(R.id.tv_register_code);
            nameText = view.findViewById(R.id.tv_name);
            manufacturerText = view.findViewById(R.id.tv_manufacturer);
        }
    }

    /**
     * Receives the clicked product together with the adapter position read when the click
     * happened.
     */
    public interface OnProductClickListener {
        void onProductSelected(AgriculturalProduct product, int position);
    }
}
