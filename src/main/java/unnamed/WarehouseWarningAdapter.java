/*
 * Binds stock warning entries into list rows showing price, labelled bar code, name, manufacturer,
 * stock count, safety limit and the shortfall between the last two. onCreateViewHolder and
 * onBindViewHolder only forward to createHolder and bindWarning, and WarningHolder caches the
 * row's views so binding only sets text.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaldevex.agricultural.mobile.R;
import com.zaldevex.agricultural.mobile.entity.http.resp.WarehouseWarningResp;
import me.drakeet.multitype.ItemViewBinder;
import com.zhy.autolayout.utils.AutoUtils;

/**
 * 库存预警的Adapter
 */
public class WarehouseWarningAdapter extends ItemViewBinder<WarehouseWarningResp, WarehouseWarningAdapter.WarningHolder> {

    @Override
    protected void onBindViewHolder(@NonNull WarningHolder holder, @NonNull WarehouseWarningResp warning) {
        bindWarning(holder, warning);
    }

    @NonNull
    @Override
    protected WarningHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
                                               @NonNull ViewGroup parent) {
        return createHolder(inflater, parent);
    }


    @NonNull
    protected WarningHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {

        // 创建ViewHolder
        View warningView = inflater.inflate(R.layout.item_warehouse_prod, parent, false);

        WarningHolder warningHolder = new WarningHolder(warningView);

        return warningHolder;
    }

    /**
     * The warning number is the safety limit minus the stock count: a limit of 50 with 30 in stock
     * shows 20, and stock above the limit gives a negative number. Numbers are appended to an
     * empty string so setText receives text; for an int, setText(int) would treat the value as a
     * resource id.
     */
    protected void bindWarning(@NonNull WarningHolder holder, @NonNull WarehouseWarningResp warning) {



        // 商品价格
        holder.priceView.setText("¥ " + AmountUtils.formatAmount(warning.getPrice()));

        // 设置商品登记证号
        holder.certificateView.setText("登记证号: " + warning.getBarCode());

        // 商品名称
        holder.prodNameView.setText(warning.getItemName());

        // 生产厂家
        holder.manufacturerView.setText("生产厂家: " + warning.getMfrsName());

        // 库存
        holder.stockCountView.setText(warning.getStockCount() + "");

        // 安全库存
        holder.saftyLimitView.setText(warning.getSaftyLimit() + "");

        // 预警数量
        holder.warningNumView.setText((warning.getSaftyLimit() - warning.getStockCount()) + "");

    }

    /**
     * 库存预警的ViewHolder
     */
    class WarningHolder extends RecyclerView.ViewHolder {

        /**
         * Found once in the constructor and reused on every bind.
         */
        private final TextView prodNameView;
        private final TextView certificateView;
        private final TextView manufacturerView;
        private final TextView priceView;
        private final TextView stockCountView;
        private final TextView saftyLimitView;
        private final TextView warningNumView;

        public WarningHolder(View itemView) {
            super(itemView);
            // Applies AutoUtils sizing to the row before its views are looked up.
            AutoUtils.autoSize(itemView);

            // These two rows of the layout are made visible once per holder; bindWarning fills
            // their text but never sets their visibility.
            itemView.findViewById(R.id.ll_warning_num).setVisibility(View.VISIBLE);
            itemView.findViewById(R.id.ll_safty_limit).setVisibility(View.VISIBLE);

            prodNameView = itemView.findViewById(R.id.tv_prod_name);
            certificateView = itemView.findViewById(R.id.tv_certificate_num);
            manufacturerView = itemView.findViewById(R.id.tv_manufacturer);
            priceView = itemView.findViewById(R.id.tv_price);
            stockCountView = itemView.findViewById(R.id.tv_stock_count);
            saftyLimitView = itemView.findViewById(R.id.tv_safty_limit);
            warningNumView = itemView.findViewById(R.id.tv_warning_num);
        }

    }
}
