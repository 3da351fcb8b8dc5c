/*
 * Multi-type list adapter that tracks one selected row, with -1 meaning none; replacing the items
 * either resets the selection or sets it to a given position.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class SingleSelectAdapter<T> extends MultiTypeAdapter {

  private int selectedPosition = -1;

  public SingleSelectAdapter(@NonNull List<?> items) {
    super(items);
  }

  /**
   * Default adapter with empty items
   */
  public SingleSelectAdapter() {
    this(new ArrayList<>());
  }

  @Override
  public void setItems(@NonNull List<?> data) {
    // Goes through setData, which calls super.setItems; calling setItems there would recurse.
    setData(data, -1);
  }

  public void setData(@NonNull List<?> data, int currentPosition) {
    super.setItems(data);
    this.selectedPosition = currentPosition;
  }

  public void setData(@NonNull List<?> data) {
    setItems(data);
  }

  public void clear() {
    selectedPosition = -1;
    List<T> items = getItems();
    if (!items.isEmpty()) {
      items.clear();
    }
  }

  public int getSelectedPosition() {
    return selectedPosition;
  }

  /**
   * Redraws the old row, if there is one, and the new one; for example, moving from 2 to 5 updates
   * rows 2 and 5.
   */
  public void setSelectedPosition(int selectedPosition) {
    int oldPositon = this.selectedPosition;
    this.selectedPosition = selectedPosition;
    if (oldPositon != -1) {
      notifyItemChanged(oldPositon);
    }
    notifyItemChanged(this.selectedPosition);
  }

  @Nullable
  public T getSelectedItem() {
    if (selectedPosition == -1) return null;
    return getItems().get(selectedPosition);
  }

  @Override
  @NonNull
  public List<T> getItems() {
    // Unchecked cast: the list must hold T elements, or callers get a ClassCastException when they
    // read an item.
    return (List<T>) super.getItems();
  }

  public List<T> getData() {
    return getItems();
  }
}
