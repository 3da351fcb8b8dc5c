/*
 * Binds PrintItem rows into the same layout that PrintItemHeadAdapter uses for its header. At
 * inflate time the cells are restyled as body text: product name left-aligned, a plain typeface on
 * all five cells and the normal print font size. ItemHolder caches the five TextViews once.
 * bindItem fills them with name, count, code, unit price, and price times count, with both amounts
 * formatted by AmountUtils.
 */
package unnamed;

import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.zaldevex.agricultural.mobile.R;
import com.zaldevex.agricultural.mobile.entity.http.PrintItem;
import me.drakeet.multitype.ItemViewBinder;

public class PrintItemAdapter extends ItemViewBinder{

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        bindItem((ItemHolder) holder,(PrintItem) item);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return inflateItem(inflater,parent);
    }

    @NonNull
    protected ItemHolder inflateItem(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent)
    {
        View view = inflater.inflate(R.layout.layout_print_item_head,parent,false);
        // These lookups serve only to restyle the fresh view before ItemHolder wraps it and looks
        // the same cells up again for binding.
        final TextView tvProdName = (TextView) view.findViewById(R.id.tv_prod_name);
        final TextView tvRegisterNo = (TextView) view.findViewById(R.id.tv_register_no);
        final TextView tvUnitPrice = (TextView) view.findViewById(R.id.tv_unit_price);
        final TextView tvProdNum = (TextView) view.findViewById(R.id.tv_prod_num);
        final TextView tvSubAmount = (TextView) view.findViewById(R.id.tv_sub_amount);
        tvProdName.setGravity(Gravity.LEFT);
        tvProdName.setTypeface(Typeface.DEFAULT);
        tvRegisterNo.setTypeface(Typeface.DEFAULT);
        tvUnitPrice.setTypeface(Typeface.DEFAULT);
        tvProdNum.setTypeface(Typeface.DEFAULT);
        tvSubAmount.setTypeface(Typeface.DEFAULT);
        // The size is the item_print_font_normal dimension, read through the application context
        // from Utils.getApp() as an integer pixel offset and passed unchanged to every setTextSize
        // call.
        final float defFont = Utils.getApp().getResources().getDimensionPixelOffset(R.dimen.item_print_font_normal);
        tvProdName.setTextSize(defFont);
        tvRegisterNo.setTextSize(defFont);
        tvUnitPrice.setTextSize(defFont);
        tvProdNum.setTextSize(defFont);
        tvSubAmount.setTextSize(defFont);
        return new ItemHolder(view);
    }
    protected void bindItem(@NonNull final ItemHolder holder, @NonNull final PrintItem item)
    {
        holder.prodNameText.setText(item.getSkuName());
        // Concatenating with "" hands setText a CharSequence; a bare int would select
        // TextView.setText(int), which treats the number as a string resource ID.
        holder.prodNumText.setText(item.getTotalCount() + "");
        holder.registerNoText.setText(item.getSkuCode() + "");
        holder.unitPriceText.setText(AmountUtils.formatAmount(item.getPrice()));
        // The subtotal stays in hundredths: a price of 1250 and a count of 3 give 3750, shown as
        // "37.50".
        holder.subAmountText.setText(AmountUtils.formatAmount(item.getPrice()*item.getTotalCount()));
    }
    class ItemHolder extends RecyclerView.ViewHolder
    {
        private TextView prodNameText;
        private TextView registerNoText;
        private TextView unitPriceText;
        private TextView prodNumText;
        private TextView subAmountText;
        public ItemHolder(View itemView) {
            super(itemView);
            prodNameText = (TextView) itemView.findViewById(R.id.tv_prod_name);
            registerNoText = (TextView) itemView.findViewById(R.id.tv_register_no);
            unitPriceText = (TextView) itemView.findViewById(R.id.tv_unit_price);
            prodNumText = (TextView) itemView.findViewById(R.id.tv_prod_num);
            subAmountText = (TextView) itemView.findViewById(R.id.tv_sub_amount);
        }
    }
}
