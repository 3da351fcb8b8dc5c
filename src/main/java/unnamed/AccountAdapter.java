/*
 * Binds order records to account list rows. onCreateViewHolder inflates item_account into a holder
 * that caches its three text views, and onBindViewHolder casts each item to OrderInfo and fills in
 * the order number, formatted total and timestamp. A click on a row passes the order and its
 * current adapter position to the listener given to the constructor.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.zaldevex.agricultural.mobile.R;
import com.zaldevex.agricultural.mobile.entity.OrderInfo;
import me.drakeet.multitype.ItemViewBinder;
import com.zhy.autolayout.utils.AutoUtils;

public class AccountAdapter extends ItemViewBinder {
    private OnItemClickListener onItemClickListener;

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object data) {
        // These casts assume the holder came from onCreateViewHolder and the bound item is an
        // OrderInfo; any other item type sent to this binder throws ClassCastException.
        bindOrderInfo((AccountViewHolder) holder, (OrderInfo) data);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return inflateViewHolder(inflater, parent);
    }

    public AccountAdapter(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    protected AccountViewHolder inflateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false, so the RecyclerView adds the row to the parent itself, and the
        // parent only supplies layout params.
        View itemView = inflater.inflate(R.layout.item_account, parent, false);

        return new AccountViewHolder(itemView);
    }

    protected void bindOrderInfo(@NonNull final AccountViewHolder itemViewHolder, @NonNull final OrderInfo orderInfo) {
        itemViewHolder.billSerialView.setText("单号: " + orderInfo.getOrderNo());
        itemViewHolder.moneyView.setText(AmountUtils.formatAmount(orderInfo.getTotalAmount()));
        // The update time wins, and the creation time is used only when no update time is set.
        Long dateTime = orderInfo.getUpdateDate();
        if (dateTime == null) {
            dateTime = orderInfo.getCreateDate();
        }
        itemViewHolder.timeView.setText("时间: " + TimeUtils.millis2String(dateTime));

        itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getAdapterPosition is read when the click happens, not when the row is bound, so
                // it reflects later insertions or removals; it can be NO_POSITION while the row is
                // being removed.
                onItemClickListener.onItemClick(orderInfo,itemViewHolder.getAdapterPosition());
            }
        });
    }


    class AccountViewHolder extends RecyclerView.ViewHolder {
        private final TextView billSerialView;
        private final TextView timeView;
        private final TextView moneyView;

        public AccountViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            billSerialView = itemView.findViewById(R.id.tv_bill_serial);
            timeView = itemView.findViewById(R.id.tv_time);
            moneyView = itemView.findViewById(R.id.tv_money);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(OrderInfo orderInfo, int adapterPosition);
    }
}
