/*
 * Binds SkuProd items into checkbox rows for a multitype list, keeping each item's checked state
 * on the SkuProd itself. The framework callbacks only forward to createHolder and bindSku, which
 * subclasses can override.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.zaldevex.agricultural.mobile.R;
import com.zaldevex.agricultural.mobile.entity.SkuProd;
import me.drakeet.multitype.ItemViewBinder;
import com.zhy.autolayout.utils.AutoUtils;

public class SkuSelectAdapter extends ItemViewBinder<SkuProd, SkuSelectAdapter.SkuHolder> {

    @Override
    protected void onBindViewHolder(@NonNull SkuHolder holder, @NonNull SkuProd sku) {
        bindSku(holder, sku);
    }

    @NonNull
    @Override
    protected SkuHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
                                           @NonNull ViewGroup parent) {
        return createHolder(inflater, parent);
    }


    @NonNull
    protected SkuHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {

        // 创建ViewHolder
        View itemView = inflater.inflate(R.layout.item_select_in_prod, parent, false);

        SkuHolder holder = new SkuHolder(itemView);

        return holder;
    }

    protected void bindSku(@NonNull final SkuHolder holder, @NonNull final SkuProd sku) {

        // 去除checkbox选择事件
        holder.checkBox.setOnCheckedChangeListener(null);

        // The listener was cleared just above because setChecked would otherwise fire the listener
        // left from this row's previous item and copy this item's state onto that other SkuProd.
        holder.checkBox.setChecked(sku.isSelected());
        holder.nameView.setText(sku.getName());
        // Concatenating with an empty string turns the value into text, so a null manufacturer
        // name shows as "null".
        holder.manufacturerView.setText("" + sku.getMfrsName());
        holder.registerCodeView.setText(sku.getBarCode());

        // 绑定选择事件
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // 标识选中
                sku.setSelected(isChecked);
            }
        });
    }


    /**
     * Looks up the row's views once per holder so each bind only fills them.
     */
    class SkuHolder extends RecyclerView.ViewHolder {

        private final CheckBox checkBox;
        private final TextView nameView;
        private final TextView registerCodeView;
        private final TextView manufacturerView;


        public SkuHolder(View itemView) {
            super(itemView);

            // Applies AutoUtils sizing to the whole row before its child views are found.
            AutoUtils.autoSize(itemView);

            checkBox = itemView.findViewById(R.id.cb);
            nameView = itemView.findViewById(R.id.tv_name);
            registerCodeView = itemView.findViewById(R.id.tv_register_code);
            manufacturerView = itemView.findViewById(R.id.tv_manufacturer);
        }
    }
}
