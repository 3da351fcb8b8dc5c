/*
 * Binds Warehouse items into rows of a multitype RecyclerView list. Each row shows the warehouse
 * name, an optional default badge and a selected state. The selection is read from the owning
 * adapter, which must be a SingleSelectAdapter. Row clicks are passed to the WarehouseItemListener
 * supplied at construction, along with the row's current position.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaldevex.agricultural.mobile.R;
import com.zaldevex.agricultural.mobile.entity.Warehouse;
import me.drakeet.multitype.ItemViewBinder;
import com.zhy.autolayout.utils.AutoUtils;

public class WarehouseAdapter extends ItemViewBinder<Warehouse, WarehouseAdapter.WarehouseViewHolder> {
  
  private WarehouseItemListener listener;
  
  public WarehouseAdapter(WarehouseItemListener listener) {
    this.listener = listener;
  }
  
  @NonNull
  @Override
  protected WarehouseViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    View view = inflater.inflate(R.layout.item_warehouse, parent, false);
    return new WarehouseViewHolder(view);
  }
  
  @Override
  protected void onBindViewHolder(@NonNull final WarehouseViewHolder holder, @NonNull final Warehouse warehouse) {
    // If this binder is registered with any other adapter type, this cast throws a
    // ClassCastException.
    SingleSelectAdapter adapter = (SingleSelectAdapter)getAdapter();
    // The selected state is reset on every bind, so a recycled row loses a stale highlight. Only
    // the row whose position matches the stored selection is marked.
    holder.itemView.setSelected(holder.getAdapterPosition() == adapter.getSelectedPosition());
    holder.nameView.setText(warehouse.getName());
    // The badge marks the warehouse whose default flag is "0"
    holder.defaultBadgeView.setVisibility("0".equals(warehouse.getIsDefault()) ? View.VISIBLE : View.GONE);
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The position is read at click time, so it reflects any moves since binding. It can be
        // RecyclerView.NO_POSITION (-1) while the row is being removed.
        listener.onItemClick(holder.getAdapterPosition(), warehouse);
      }
    });
  }
  
  class WarehouseViewHolder extends RecyclerView.ViewHolder {
    private final TextView nameView;
    private final View defaultBadgeView;
    
    public WarehouseViewHolder(View itemView) {
      super(itemView);
      // The layout is scaled before its child views are looked up.
      AutoUtils.autoSize(itemView);
      this.nameView = itemView.findViewById(R.id.tv_warehouse_name);
      this.defaultBadgeView = itemView.findViewById(R.id.fl_default_warehouse);
    }
  }
  
  public interface WarehouseItemListener {
    void onItemClick(int pos, Warehouse warehouse);
  }
  
}
