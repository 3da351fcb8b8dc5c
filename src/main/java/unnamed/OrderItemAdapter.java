/*
 * Renders each order line as a row. onCreateViewHolder inflates item_order_item into a holder that
 * caches six text views, and onBindViewHolder fills them with the SKU name, quantity, extra field,
 * unit price, line subtotal and pay mode name. Unlike the account rows, these rows have no click
 * handling.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaldevex.agricultural.mobile.R;
import com.zaldevex.agricultural.mobile.entity.http.resp.OrderDetail;
import me.drakeet.multitype.ItemViewBinder;
import com.zhy.autolayout.utils.AutoUtils;

/**
 * Rows of an order's items. Bound data must be OrderDetail.OrderItem and holders must come from
 * inflateViewHolder, or the casts in onBindViewHolder throw.
 */
public class OrderItemAdapter extends ItemViewBinder {

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object data) {
        bindOrderItem((OrderItemViewHolder) holder, (OrderDetail.OrderItem) data);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return inflateViewHolder(inflater, parent);
    }

    @NonNull
    protected OrderItemViewHolder inflateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // false leaves adding the row to the RecyclerView; parent is passed only so the row's
        // layout params are resolved.
        View itemView = inflater.inflate(R.layout.item_order_item, parent, false);

        return new OrderItemViewHolder(itemView);
    }

    protected void bindOrderItem(@NonNull OrderItemViewHolder itemViewHolder, @NonNull OrderDetail.OrderItem orderItem) {
        itemViewHolder.productNameView.setText(orderItem.getSkuName());
        itemViewHolder.quantityView.setText("数量:" + orderItem.getTotalCount());
        // Concatenating with an empty string turns the value into text, so a null value prints as
        // "null".
        itemViewHolder.extraView.setText("" + orderItem.getExtraA());
        itemViewHolder.unitPriceView.setText("单价:" + AmountUtils.formatAmount(orderItem.getPrice()));
        // The subtotal is computed here as price times total count rather than read from the item;
        // for price 250 and count 3, 750 is passed to formatAmount.
        itemViewHolder.sumView.setText("小计:" + AmountUtils.formatAmount(orderItem.getPrice() * orderItem.getTotalCount()));
        itemViewHolder.payModeView.setText(orderItem.getPayModeName());
    }

    class OrderItemViewHolder extends RecyclerView.ViewHolder {
        private final TextView productNameView;
        private final TextView extraView;
        private final TextView quantityView;
        private final TextView unitPriceView;
        private final TextView sumView;
        private final TextView payModeView;

        public OrderItemViewHolder(View itemView) {
            super(itemView);
            // AutoUtils scales the inflated row for the screen once per holder, so rebinding a
            // recycled holder does not repeat it.
            AutoUtils.autoSize(itemView);
            productNameView = itemView.findViewById(R.id.tv_prod_name);
            extraView = itemView.findViewById(R.id.tv_extra);
            quantityView = itemView.findViewById(R.id.tv_num);
            unitPriceView = itemView.findViewById(R.id.tv_unit_price);
            sumView = itemView.findViewById(R.id.tv_sum);
            payModeView = itemView.findViewById(R.id.tv_pay_mode_name);
        }
    }
}
