/*
 * Shows each LocalOrderItem on the settlement screen as a read-only row: its name, its quantity
 * with an x prefix, and the line subtotal with a yen sign. The subtotal is computed as ordered
 * count times unit price at bind time. The row has no click handling, so it only reflects whatever
 * values the item holds when it is bound.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaldevex.agricultural.mobile.R;
import com.zaldevex.agricultural.mobile.entity.LocalOrderItem;
import me.drakeet.multitype.ItemViewBinder;
import com.zhy.autolayout.utils.AutoUtils;

/**
 * [商品Adapter]
 */
public class SettleOrderItemAdapter extends ItemViewBinder {

	@Override
	protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object model) {
		bindItem((SettleOrderItemViewHolder) holder, (LocalOrderItem) model);
	}

	@Override
	@NonNull
	protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
		return createItemHolder(inflater, parent);
	}

	@NonNull
	protected SettleOrderItemViewHolder createItemHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
		View view = inflater.inflate(R.layout.item_settle_account_order_item, parent, false);
		return new SettleOrderItemViewHolder(view);
	}

	/**
	 * All three texts are reset on every bind, so a recycled holder never keeps the previous
	 * item's values.
	 */
	protected void bindItem(@NonNull SettleOrderItemViewHolder holder, @NonNull LocalOrderItem item) {
		holder.nameText.setText(item.getName());
		holder.numText.setText("x" + item.getOrderedNum());
		// The subtotal is not stored on the item but recomputed each bind, e.g. 3 ordered at a
		// unit price of 4 gives 12, which AmountUtils.formatAmount formats after the yen sign.
		holder.subAmtText.setText("¥" + AmountUtils.formatAmount(item.getOrderedNum() * item.getPrice()));
	}

	class SettleOrderItemViewHolder extends RecyclerView.ViewHolder {

		private final TextView nameText;

		private final TextView numText;

		private final TextView subAmtText;

		public SettleOrderItemViewHolder(View itemView) {
			super(itemView);
			AutoUtils.autoSize(itemView);
			nameText = (TextView) itemView.findViewById(R.id.tv_item_name);
			numText = (TextView) itemView.findViewById(R.id.tv_item_num);
			subAmtText = (TextView) itemView.findViewById(R.id.tv_sub_amt);
		}
	}
}
