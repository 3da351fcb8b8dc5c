/*
 * Renders ProductCategory rows inside a multitype RecyclerView adapter. It reads the selected
 * position from the wrapping adapter, marks the matching row selected and colours its bottom bar.
 * Clicks are passed to the listener given to the constructor. Each row inflates item_category,
 * hides the product count and shows the category name. The listener must handle clicks itself, for
 * example by updating the selection and refreshing the list; nothing here changes the selected
 * position.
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

/**
 * Selection comes from the wrapping SingleSelectAdapter. It is shown both as the row's selected
 * state and as the bottom bar colour.
 */
public class WarehouseCategoryAdapter extends ItemViewBinder<ProductCategory, WarehouseCategoryAdapter.CategoryViewHolder> {
  
  /**
   * Supplied once by the constructor; every row's click handler uses this same instance.
   */
  private CategoryItemListener listener;
  
  public WarehouseCategoryAdapter(CategoryItemListener listener) {
    this.listener = listener;
  }
  
  @NonNull
  @Override
  protected CategoryViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // attachToRoot is false because the RecyclerView attaches the row itself.
    View view = inflater.inflate(R.layout.item_category, parent, false);
    return new CategoryViewHolder(view);
  }
  
  @Override
  protected void onBindViewHolder(@NonNull final CategoryViewHolder holder, @NonNull final ProductCategory category) {
    // The cast throws unless getAdapter() returns a SingleSelectAdapter.
    SingleSelectAdapter adapter = (SingleSelectAdapter) getAdapter();
    // Position 3 with selected position 3 marks the row selected; every other row is explicitly
    // unselected, which clears state left on a reused holder.
    holder.itemView.setSelected(holder.getAdapterPosition() == adapter.getSelectedPosition());
    // Set on every bind because holders are reused; otherwise a row selected earlier would keep
    // colorPrimary.
    holder.bottomView.setBackgroundColor(ContextCompat.getColor(Utils.getApp(),
        holder.getAdapterPosition() == adapter.getSelectedPosition() ? R.color.colorPrimary : R.color.gray_light));
    // The text is replaced on every bind, so a reused holder never shows a stale name.
    holder.nameView.setText(category.getName());
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The position is read at click time and can be NO_POSITION during a pending removal.
        // listener must not be null.
        listener.onItemClick(holder.getAdapterPosition(), category);
      }
    });
  }
  
  /**
   * Holds the name label and bottom bar for one row, found once at creation so bind does not call
   * findViewById again.
   */
  class CategoryViewHolder extends RecyclerView.ViewHolder {
    private final TextView nameView;
    private final View bottomView;
    
    public CategoryViewHolder(View itemView) {
      super(itemView);
      // AutoUtils.autoSize rescales the inflated row's dimensions, so it runs before the child
      // views are read.
      AutoUtils.autoSize(itemView);
      this.nameView = itemView.findViewById(R.id.tv_category_name);
      // Hidden once when the holder is created and never shown again for these rows.
      itemView.findViewById(R.id.tv_prod_count).setVisibility(View.GONE);
      this.bottomView = itemView.findViewById(R.id.view_bottom);
    }
  }
  
  /**
   * pos is the adapter position read when the click happens, not the position at bind time.
   */
  public interface CategoryItemListener {
    void onItemClick(int pos, ProductCategory category);
  }
  
}
