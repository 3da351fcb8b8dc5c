/*
 * Binds a PrintItemRemarks into the remarks layout, showing only its total price formatted by
 * AmountUtils and followed by "元".
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaldevex.agricultural.mobile.R;
import com.zaldevex.agricultural.mobile.print.bean.PrintItemRemarks;
import me.drakeet.multitype.ItemViewBinder;

public class PrintRemarksAdapter extends ItemViewBinder
{
    @Override
    protected void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, @NonNull final Object item) {
        this.bindRemarks((RemarksHolder)holder, (PrintItemRemarks)item);
    }
    
    @Override
    @NonNull
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull final LayoutInflater inflater, @NonNull final ViewGroup viewGroup) {
        return this.inflateRemarks(inflater, viewGroup);
    }
    
    @NonNull
    protected RemarksHolder inflateRemarks(@NonNull final LayoutInflater inflater, @NonNull final ViewGroup viewGroup) {
        return new RemarksHolder(inflater.inflate(R.layout.layout_print_remarks, viewGroup, false));
    }
    
    protected void bindRemarks(@NonNull final RemarksHolder holder, @NonNull final PrintItemRemarks item) {
        // The total is read as hundredths: 12345 shows as "123.45元" and a null total as "0.00元".
        holder.totalAmountText.setText(AmountUtils.formatAmount(item.getTotalPrice()) + "元");
    }
    
    class RemarksHolder extends RecyclerView.ViewHolder
    {
        private final TextView totalAmountText;
        
        public RemarksHolder(final View itemView) {
            super(itemView);
            // Only tv_total_amount is looked up; anything else in the remarks layout keeps its
            // inflated content.
            this.totalAmountText = (TextView)itemView.findViewById(R.id.tv_total_amount);
        }
    }
}
