/*
 * Binds warehouse stock entries to rows of a multitype RecyclerView list. onCreateViewHolder
 * inflates the row layout and wraps it in a ProdViewHolder, which looks up its five text views
 * once. onBindViewHolder casts each item and writes its price, bar code, name, manufacturer name
 * and stock count into those cached views.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaldevex.agricultural.mobile.R;
import com.zaldevex.agricultural.mobile.entity.http.resp.WmsDetailsResp;
import me.drakeet.multitype.ItemViewBinder;
import com.zhy.autolayout.utils.AutoUtils;

/**
 * Extends the raw ItemViewBinder type, so both callbacks receive a plain ViewHolder and Object and
 * must cast them.
 */
public class WarehouseProdAdapter extends ItemViewBinder {


    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object data) {
        // These casts assume the holder came from onCreateViewHolder and the item is a
        // WmsDetailsResp. Any other type throws ClassCastException.
        bindHolder((ProdViewHolder) holder,(WmsDetailsResp) data);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup parent) {
        return createHolder(layoutInflater,parent);
   }


    @NonNull
    protected ProdViewHolder createHolder(@NonNull LayoutInflater inflater,
                                            @NonNull ViewGroup parent) {
        // Passing false leaves attaching the row to RecyclerView, while parent still supplies the
        // layout params.
        View itemView = inflater.inflate(R.layout.item_warehouse_prod, parent, false);
        return new ProdViewHolder(itemView);
    }


    protected void bindHolder(@NonNull ProdViewHolder holder, @NonNull WmsDetailsResp data) {
        // The yuan sign and a space prefix the amount that AmountUtils formats.
        holder.price.setText("\u00a5 "+ AmountUtils.formatAmount(data.getPrice()));
        holder.certificateNum.setText("登记证号: "+data.getBarCode());
        holder.prodName.setText(data.getName());
        holder.manufacturer.setText("生产厂家: "+data.getMfrsName());
        // Concatenation turns the count into text; passing the int straight to setText would be
        // read as a string resource id.
        holder.stockCount.setText(""+data.getStockCount());
    }




    /**
     * Is an inner class rather than static, so each holder keeps a reference to its adapter.
     */
    class ProdViewHolder extends RecyclerView.ViewHolder {
        private final TextView prodName;
        private final TextView certificateNum;
        private final TextView manufacturer;
        private final TextView price;
        private final TextView stockCount;



        public ProdViewHolder(View itemView) {
            super(itemView);
            // Runs once per holder, so a row is scaled when it is created, not again each time it
            // is rebound.
            AutoUtils.autoSize(itemView);

            this.prodName = itemView.findViewById(R.id.tv_prod_name);
            this.certificateNum = itemView.findViewById(R.id.tv_certificate_num);
            this.manufacturer = itemView.findViewById(R.id.tv_manufacturer);
            this.price = itemView.findViewById(R.id.tv_price);
            this.stockCount = itemView.findViewById(R.id.tv_stock_count);
        }
    }
}
