/*
 * Shows a dialog listing the given products through a SingleSelectAdapter, with rows rendered by
 * SelectProductAdapter. Tapping a row comes back here, marks that position as selected, passes the
 * product to the caller's listener and closes the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.zaldevex.agricultural.mobile.R;
import com.zaldevex.agricultural.mobile.entity.AgriculturalProduct;

import java.util.List;

public class AgrProdSelectDialog extends Dialog implements SelectProductAdapter.OnProductClickListener {

	private SingleSelectAdapter<AgriculturalProduct> adapter;
	private OnProdSelectListener listener;

	public AgrProdSelectDialog(Context context, List<AgriculturalProduct> products, OnProdSelectListener listener) {
		super(context);
		this.listener = listener;
		// There is no parent view yet, so the layout is inflated with a null root and then set as
		// the dialog's content.
		View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_select_agrprod, null);
		setContentView(dialogView);
		RecyclerView rcvProducts = dialogView.findViewById(R.id.rcv_agrprod);
		rcvProducts.setLayoutManager(new LinearLayoutManager(context));
		adapter = new SingleSelectAdapter<>();
		// This dialog is the row-tap callback for SelectProductAdapter, which is how
		// onProductSelected below gets called.
		adapter.register(AgriculturalProduct.class, new SelectProductAdapter(this));
		rcvProducts.setAdapter(adapter);
		adapter.setData(products);
		adapter.notifyDataSetChanged();
	}

	/**
	 * The selection is recorded before the listener runs, and dismiss comes last, so the listener
	 * is always called while the dialog is still showing.
	 */
	@Override
	public void onProductSelected(AgriculturalProduct product, int position) {
		adapter.setSelectedPosition(position);
		listener.onProductSelected(product);
		dismiss();
	}

	public interface OnProdSelectListener {
		void onProductSelected(AgriculturalProduct product);
	}
}
