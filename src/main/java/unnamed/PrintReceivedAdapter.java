/*
 * Binds a PrintItemReceived into the received layout. The received amount, in hundredths, is
 * formatted by AmountUtils with "元" appended, and the item's RMB string is shown as given. Both
 * TextViews are cached as final fields in the holder, so binding only sets text.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaldevex.agricultural.mobile.R;
import com.zaldevex.agricultural.mobile.print.bean.PrintItemReceived;
import me.drakeet.multitype.ItemViewBinder;

public class PrintReceivedAdapter extends ItemViewBinder
{
    @Override
    protected void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, @NonNull final Object item) {
        this.bindReceived((ReceivedHolder)holder, (PrintItemReceived)item);
    }
    
    @Override
    @NonNull
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull final LayoutInflater inflater, @NonNull final ViewGroup viewGroup) {
        return this.inflateReceived(inflater, viewGroup);
    }
    
    @NonNull
    protected ReceivedHolder inflateReceived(@NonNull final LayoutInflater inflater, @NonNull final ViewGroup viewGroup) {
        return new ReceivedHolder(inflater.inflate(R.layout.layout_print_received, viewGroup, false));
    }
    
    protected void bindReceived(@NonNull final ReceivedHolder holder, @NonNull final PrintItemReceived item) {
        // formatAmount does not throw here: 150000 shows as "1,500.00元", null as "0.00元", and a
        // formatting failure as "0元".
        holder.receivedText.setText(AmountUtils.formatAmount(item.getReceived()) + "元");
        // The RMB text is displayed exactly as the item supplies it, with no formatting.
        holder.rmbText.setText(item.getRmbStr());
    }
    
    class ReceivedHolder extends RecyclerView.ViewHolder
    {
        private final TextView receivedText;
        private final TextView rmbText;
        
        public ReceivedHolder(final View itemView) {
            super(itemView);
            this.receivedText = (TextView)itemView.findViewById(R.id.tv_received);
            this.rmbText = (TextView)itemView.findViewById(R.id.tv_rmbstr);
        }
    }
}
