/*
 * Builds the column-header row for printed item lists from the layout that PrintItemAdapter also
 * uses. At inflate time the product name is centred, all five cells are made bold and the middle
 * print font size is applied. Because bindHead is empty and HeadHolder keeps no view references,
 * the row shows only the layout's own content, and the PrintItemHead object is cast but never
 * read.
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
import com.zaldevex.agricultural.mobile.print.bean.PrintItemHead;
import me.drakeet.multitype.ItemViewBinder;

public class PrintItemHeadAdapter extends ItemViewBinder
{
    @Override
    protected void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, @NonNull final Object item) {
        // This cast is the only use of the item, and it throws ClassCastException for any other
        // type.
        this.bindHead((HeadHolder)holder, (PrintItemHead)item);
    }
    
    @Override
    @NonNull
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull final LayoutInflater inflater, @NonNull final ViewGroup viewGroup) {
        return this.inflateHead(inflater, viewGroup);
    }
    
    @NonNull
    protected HeadHolder inflateHead(@NonNull final LayoutInflater inflater, @NonNull final ViewGroup viewGroup) {
        final View view = inflater.inflate(R.layout.layout_print_item_head, viewGroup, false);
        final TextView tvProdName = (TextView)view.findViewById(R.id.tv_prod_name);
        final TextView tvRegisterNo = (TextView)view.findViewById(R.id.tv_register_no);
        final TextView tvUnitPrice = (TextView)view.findViewById(R.id.tv_unit_price);
        final TextView tvProdNum = (TextView)view.findViewById(R.id.tv_prod_num);
        final TextView tvSubAmount = (TextView)view.findViewById(R.id.tv_sub_amount);
        // Styling is done once per inflated view, so recycled holders keep it and binding need not
        // repeat it.
        tvProdName.setGravity(Gravity.CENTER);
        tvProdName.setTypeface(Typeface.DEFAULT_BOLD);
        tvRegisterNo.setTypeface(Typeface.DEFAULT_BOLD);
        tvUnitPrice.setTypeface(Typeface.DEFAULT_BOLD);
        tvProdNum.setTypeface(Typeface.DEFAULT_BOLD);
        tvSubAmount.setTypeface(Typeface.DEFAULT_BOLD);
        // item_print_font_middle is read through the application context as an integer pixel
        // offset and used as the text size for all five cells.
        final float textSize = Utils.getApp().getResources().getDimensionPixelOffset(R.dimen.item_print_font_middle);
        tvProdName.setTextSize(textSize);
        tvRegisterNo.setTextSize(textSize);
        tvUnitPrice.setTextSize(textSize);
        tvProdNum.setTextSize(textSize);
        tvSubAmount.setTextSize(textSize);
        return new HeadHolder(view);
    }
    
    protected void bindHead(@NonNull final HeadHolder holder, @NonNull final PrintItemHead item) {
    }
    
    class HeadHolder extends RecyclerView.ViewHolder
    {
        public HeadHolder(final View itemView) {
            super(itemView);
        }
    }
}
