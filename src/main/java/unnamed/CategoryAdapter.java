/*
 * Binds product categories into list rows: each row shows the category name, a product count that
 * is hidden when the count is zero, and a bottom strip colored to mark the selected row. The
 * selected position is read from the owning adapter, which must be a SingleSelectAdapter, and row
 * clicks go to the listener given at construction along with the row's current position.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.zaldevex.agricultural.mobile.R;
import com.zaldevex.agricultural.mobile.entity.ProductCategory;
import me.drakeet.multitype.ItemViewBinder;
import com.zhy.autolayout.utils.AutoUtils;

public class CategoryAdapter extends ItemViewBinder {
  private OnCategoryClickListener categoryClickListener;

  @Override
  protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
    // The casts rely on this binder being registered for ProductCategory items and on holders
    // coming from newCategoryHolder.
    bindCategory((CategoryViewHolder) holder, (ProductCategory) item);
  }

  @NonNull
  @Override
  protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    return newCategoryHolder(inflater, parent);
  }

  public CategoryAdapter(OnCategoryClickListener categoryClickListener) {
    this.categoryClickListener = categoryClickListener;
  }

  @NonNull
  protected CategoryViewHolder newCategoryHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    View itemView = inflater.inflate(R.layout.item_category, parent, false);
    return new CategoryViewHolder(itemView);
  }

  protected void bindCategory(@NonNull final CategoryViewHolder holder, @NonNull final ProductCategory prodCate) {
    // The cast throws ClassCastException if this binder is registered on any adapter that is not a
    // SingleSelectAdapter.
    SingleSelectAdapter selectAdapter = (SingleSelectAdapter) getAdapter();
    // The selected state and the strip color use the same position test, so the two always agree
    // for a row.
    holder.itemView.setSelected(holder.getAdapterPosition() == selectAdapter.getSelectedPosition());
    holder.bottomView.setBackgroundColor(ContextCompat.getColor(Utils.getApp(),
        holder.getAdapterPosition() == selectAdapter.getSelectedPosition() ? R.color.colorPrimary : R.color.gray_light));
    holder.nameView.setText(prodCate.getName());
    holder.countView.setVisibility(prodCate.getProductCount() > 0 ? View.VISIBLE : View.GONE);
    // The count is turned into a String first, because setText with a bare int would be taken as a
    // resource id.
    holder.countView.setText("" + prodCate.getProductCount());
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The position is read when the click happens, not when the row was bound, so it follows
        // later moves of the row; it can be RecyclerView.NO_POSITION while the row is being
        // removed.
        categoryClickListener.onCategoryClick(holder.getAdapterPosition(), prodCate);
      }
    });
  }

  class CategoryViewHolder extends RecyclerView.ViewHolder {
    private final TextView nameView;
    private final TextView countView;
    private final View bottomView;

    public CategoryViewHolder(View itemView) {
      super(itemView);
      // Scales the inflated row's sizes for the screen before its child views are looked up.
      AutoUtils.autoSize(itemView);
      nameView = (TextView) itemView.findViewById(R.id.tv_category_name);
      countView = (TextView) itemView.findViewById(R.id.tv_prod_count);
      bottomView = itemView.findViewById(R.id.view_bottom);
    }
  }

  public static interface OnCategoryClickListener {
    void onCategoryClick(int position, ProductCategory category);
  }
}
