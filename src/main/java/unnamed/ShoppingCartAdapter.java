/*
 * Shows the cart's LocalOrderItems with their names and quantities, plus plus and minus buttons
 * that change the quantity through the ShoppingCart singleton. The count returned by the cart
 * after each change is written back into the row. When a decrement brings it to zero or below, the
 * item is removed from the MultiType adapter's item list and the row is animated out.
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
import me.drakeet.multitype.MultiTypeAdapter;

public class ShoppingCartAdapter extends ItemViewBinder {

	@Override
	protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object model) {
		bindItem((ShoppingCartViewHolder) holder, (LocalOrderItem) model);
	}

	@Override
	@NonNull
	protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
		return createItemHolder(inflater, parent);
	}

	@NonNull
	protected ShoppingCartViewHolder createItemHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
		View view = inflater.inflate(R.layout.item_shopping_cart, parent, false);
		return new ShoppingCartViewHolder(view);
	}

	protected void bindItem(@NonNull ShoppingCartViewHolder holder, @NonNull final LocalOrderItem item) {
		holder.nameText.setText(item.getName());
		holder.orderedNumText.setText("" + item.getOrderedNum());
		// The minus button is disabled at zero so the count shown here cannot be decremented below
		// zero from this row.
		holder.reduceButton.setEnabled(item.getOrderedNum() != 0);
		holder.reduceButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ShoppingCart shoppingCart = ShoppingCart.getInstance();
				// updateItemCount returns the new count, and that count, not a local calculation,
				// drives both the label and the button state.
				int orderedNum = shoppingCart.updateItemCount(item, -1);
				holder.orderedNumText.setText("" + orderedNum);
				holder.reduceButton.setEnabled(orderedNum != 0);
				if (orderedNum <= 0) {
					MultiTypeAdapter adapter = ShoppingCartAdapter.this.getAdapter();
					// The position is read before notifyItemRemoved is called, so it is still the
					// item's old index; the notification is sent only if the item was actually in
					// the list.
					if (adapter.getItems().remove(item)) {
						adapter.notifyItemRemoved(holder.getAdapterPosition());
					}
				}
			}
		});

		// Incrementing never removes the row; it only updates the count label and re-enables the
		// minus button once the count is above zero.
		holder.addButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ShoppingCart shoppingCart = ShoppingCart.getInstance();
				int orderedNum = shoppingCart.updateItemCount(item, 1);
				holder.orderedNumText.setText("" + orderedNum);
				holder.reduceButton.setEnabled(orderedNum != 0);
			}
		});
	}

	class ShoppingCartViewHolder extends RecyclerView.ViewHolder {

		private final TextView nameText;

		private final TextView orderedNumText;

		private final View reduceButton;

		private final View addButton;

		public ShoppingCartViewHolder(View itemView) {
			super(itemView);
			nameText = (TextView) itemView.findViewById(R.id.tv_prod_name);
			orderedNumText = (TextView) itemView.findViewById(R.id.tv_ordered_num);
			reduceButton = itemView.findViewById(R.id.view_reduce);
			addButton = itemView.findViewById(R.id.view_add);
		}
	}
}
