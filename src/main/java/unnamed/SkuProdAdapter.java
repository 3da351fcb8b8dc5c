/*
 * Shows each SkuProd as an orderable row with its name, price, registration number, manufacturer
 * and current cart quantity. The quantity is read from the ShoppingCart singleton by product id on
 * every bind, so the cart, not the row, holds the count. The plus and minus buttons call
 * updateSkuCount with +1 or -1 and display the count it returns. The minus button is enabled only
 * while that count is non-zero.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaldevex.agricultural.mobile.R;
import com.zaldevex.agricultural.mobile.entity.SkuProd;
import com.zaldevex.agricultural.mobile.widget.ReduceView;
import me.drakeet.multitype.ItemViewBinder;
import com.zhy.autolayout.utils.AutoUtils;

/**
 * [商品Adapter]
 */
public class SkuProdAdapter extends ItemViewBinder {

	@Override
	protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object model) {
		bindItem((SkuProdViewHolder) holder, (SkuProd) model);
	}

	@Override
	@NonNull
	protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
		return createItemHolder(inflater, parent);
	}

	@NonNull
	protected SkuProdViewHolder createItemHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
		View view = inflater.inflate(R.layout.item_order_prod, parent, false);
		return new SkuProdViewHolder(view);
	}

	/**
	 * The certificate label shows the product's bar code value.
	 */
	protected void bindItem(@NonNull SkuProdViewHolder holder, @NonNull final SkuProd prod) {
		holder.nameText.setText(prod.getName());
		holder.priceText.setText("¥ " + AmountUtils.formatAmount(prod.getPrice()));
		holder.certificateText.setText("登记证号: " + prod.getBarCode());
		holder.manufacturerText.setText("生产厂家: " + prod.getMfrsName());
		final ShoppingCart cart = ShoppingCart.getInstance();
		// The count is fetched again from the cart on each bind, so a recycled holder shows the
		// new product's quantity instead of a stale one.
		int orderedNum = cart.getOrderedNum(prod.getId());
		holder.orderedNumText.setText("" + orderedNum);
		holder.reduceButton.setEnabled(orderedNum != 0);
		holder.reduceButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The third argument is false for both buttons; the returned count replaces the
				// label, e.g. a count of 1 becomes 0 and the minus button is disabled.
				int orderedNum = cart.updateSkuCount(prod, -1, false);
				holder.orderedNumText.setText("" + orderedNum);
				holder.reduceButton.setEnabled(orderedNum != 0);
			}
		});

		holder.addButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int orderedNum = cart.updateSkuCount(prod, 1, false);
				holder.orderedNumText.setText("" + orderedNum);
				holder.reduceButton.setEnabled(orderedNum != 0);
			}
		});
	}

	class SkuProdViewHolder extends RecyclerView.ViewHolder {

		private final TextView nameText;

		private final TextView certificateText;

		private final TextView manufacturerText;

		private final TextView priceText;

		private final TextView orderedNumText;

		private final View addButton;

		/**
		 * The minus control is a ReduceView, so its enabled state comes from the same setEnabled
		 * calls as a plain view.
		 */
		private final ReduceView reduceButton;

		public SkuProdViewHolder(View itemView) {
			super(itemView);
			AutoUtils.autoSize(itemView);
			nameText = (TextView) itemView.findViewById(R.id.tv_prod_name);
			certificateText = (TextView) itemView.findViewById(R.id.tv_certificate_num);
			manufacturerText = (TextView) itemView.findViewById(R.id.tv_manufacturer);
			priceText = (TextView) itemView.findViewById(R.id.tv_price);
			orderedNumText = (TextView) itemView.findViewById(R.id.tv_ordered_num);
			addButton = itemView.findViewById(R.id.view_add);
			reduceButton = (ReduceView) itemView.findViewById(R.id.view_reduce);
		}
	}
}
