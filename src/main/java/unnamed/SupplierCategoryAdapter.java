/*
 * Shows SupplierCategory entries as rows in a multitype RecyclerView and reports taps and long
 * presses to a listener. onCreateViewHolder inflates item_supplier_category into a
 * CategoryViewHolder. onBindViewHolder fills the name, code and a status label, then replaces the
 * row's two handlers with ones bound to the current category.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaldevex.agricultural.mobile.R;
import com.zaldevex.agricultural.mobile.entity.SupplierCategory;
import me.drakeet.multitype.ItemViewBinder;
import com.zhy.autolayout.utils.AutoUtils;

public class SupplierCategoryAdapter extends ItemViewBinder {

    /**
     * Required to be non-null, because the row handlers call it directly.
     */
    private OnCategoryClickListener listener;

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createItemViewHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // Works only when this binder is registered for SupplierCategory items; another item type
        // fails the cast here.
        bindCategory((CategoryViewHolder) holder, (SupplierCategory) item);
    }

    public interface OnCategoryClickListener {
        void onCategoryClick(SupplierCategory category, int position);

        void onCategoryLongClick(SupplierCategory category, int position);
    }

    public SupplierCategoryAdapter(OnCategoryClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    protected CategoryViewHolder createItemViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_supplier_category, parent, false);
        return new CategoryViewHolder(view);
    }

    protected void bindCategory(@NonNull final CategoryViewHolder holder, @NonNull final SupplierCategory category) {
        holder.nameText.setText("名称: " + category.getName());
        holder.codeText.setText("编码: " + category.getCode());
        // Only the exact string "0" shows 启用 (enabled), and any other value, null included, shows
        // 停用 (disabled). Writing it as "0".equals(...) keeps a null status from throwing.
        holder.statusText.setText("状态: " + ("0".equals(category.getStatus()) ? "启用" : "停用"));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition is read at tap time, so it may be -1 (NO_POSITION) if the row
                // is already gone.
                listener.onCategoryClick(category, holder.getAdapterPosition());
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                listener.onCategoryLongClick(category, holder.getAdapterPosition());
                // Returning true marks the long press as handled, so no ordinary click follows it.
                return true;
            }
        });
    }

    class CategoryViewHolder extends RecyclerView.ViewHolder {
        private final TextView nameText;
        private final TextView codeText;
        private final TextView statusText;

        public CategoryViewHolder(View view) {
            super(view);
            // AutoUtils scales the row once per holder creation, not per bind.
            AutoUtils.autoSize(view);
            nameText = view.findViewById(R.id.tv_name);
            codeText = view.findViewById(R.id.tv_code);
            statusText = view.findViewById(R.id.tv_status);
        }
    }

}
