/*
 * Holds the one in-memory cart shared by the app: ordered lines keyed by SKU id, the chosen
 * member, and running totals. Lines change only through updateSkuCount, updateItemCount or clear;
 * each of these recomputes the totals before it notifies the listeners, so the totals are current
 * when listeners run. The single instance is created by a holder class the first time getInstance
 * is called.
 */
package unnamed;

import android.support.v4.util.ArrayMap;

import com.zaldevex.agricultural.mobile.entity.LocalOrderItem;
import com.zaldevex.agricultural.mobile.entity.MemberInfo;
import com.zaldevex.agricultural.mobile.entity.SkuProd;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 购物车（单例）
 */
public final class ShoppingCart {
  /**
   * There is one line per SKU id, and every line in the map has an ordered count above zero.
   */
  private ArrayMap<Long, LocalOrderItem> items = new ArrayMap<>();
  /**
   * Stays null until the first change recomputes the totals.
   */
  private Long totalPrice;
  private int totalCount;
  private MemberInfo member;
  private List<CartListener> listeners;

  private ShoppingCart() {
  }

  public static ShoppingCart getInstance() {
    return SingletonHolder.instance;
  }

  /**
   * Duplicates are allowed, and a listener added twice is notified twice. remove() drops one
   * occurrence. A listener may remove itself while it is being told.
   */
  public void addListener(CartListener listener) {
    if (listeners == null) {
      // The list is created on first add; until then it is null, which removeListener and the
      // notify loops check for.
      listeners = new CopyOnWriteArrayList<>();
    }
    listeners.add(listener);
  }

  public void removeListener(CartListener listener) {
    if (listeners == null) {
      return;
    }
    listeners.remove(listener);
  }

  /**
   * Returns the live map, so changes made through it skip the total recalculation and the listener
   * notifications.
   */
  public ArrayMap<Long, LocalOrderItem> getItems() {
    return items;
  }

  public boolean isEmpty() {
    return items.isEmpty();
  }

  public MemberInfo getMember() {
    return member;
  }

  public void setMember(MemberInfo member) {
    this.member = member;
  }

  /**
   * 获取购物车总数
   */
  public int getTotalCount() {
    return totalCount;
  }

  /**
   * 获取购物车总额度
   */
  public Long getTotalPrice() {
    return totalPrice;
  }

  /**
   * Clearing also drops the member; each listener gets onCartChanged and then onCartCleared.
   */
  public void clear() {
    member = null;
    items.clear();
    recalculateTotals();
    if (listeners != null) {
      for (CartListener listener : listeners) {
        listener.onCartChanged();
        listener.onCartCleared();
      }
    }
  }

  /**
   * 获取已订购的数量
   */
  public int getOrderedNum(Long skuId) {
    if (skuId == null) {
      return 0;
    }
    LocalOrderItem orderItem = items.get(skuId);
    return orderItem != null ? orderItem.getOrderedNum() : 0;
  }

  /**
   * updateNum is a delta added to the current count. For example, a line at 2 with -3 gives -1, so
   * the line is removed and 0 is returned; an absent SKU with +2 gets a new line with count 2. If
   * isInform is set, listeners are still passed a removed line, whose stored count keeps its
   * previous value.
   */
  public int updateSkuCount(SkuProd skuProd, int updateNum, boolean isInform) {
    Long skuId = skuProd.getId();
    LocalOrderItem orderItem = items.get(skuId);
    int orderedNum = updateNum;
    orderedNum += ((orderItem == null) ? 0 : orderItem.getOrderedNum());
    // A delta of zero or less on a SKU that is not in the cart adds nothing and returns 0.
    if (orderedNum <= 0) {
      if (orderItem != null) {
        items.remove(skuId);
      }
      orderedNum = 0;
    } else {
      // A new line copies the SKU's fields, so later changes to the SKU object do not change the
      // cart.
      if (orderItem == null) {
        orderItem = new LocalOrderItem();
        orderItem.setId(skuProd.getId());
        orderItem.setSpuId(skuProd.getSpuId());
        orderItem.setName(skuProd.getName());
        orderItem.setCode(skuProd.getCode());
        orderItem.setBarCode(skuProd.getBarCode());
        orderItem.setPrice(skuProd.getPrice());
        orderItem.setSort(skuProd.getSort());
        orderItem.setShortName(skuProd.getShortName());
        orderItem.setMfrsName(skuProd.getMfrsName());
        items.put(skuId, orderItem);
      }
      orderItem.setOrderedNum(orderedNum);
    }

    recalculateTotals();
    if (listeners != null) {
      for (CartListener listener : listeners) {
        listener.onCartChanged();
        // orderItem is null only when the SKU was absent and the result was 0 or less, so no item
        // event is sent in that case.
        if (orderItem != null && isInform) {
          listener.onItemChanged(orderItem);
        }
      }
    }
    return orderedNum;
  }

  /**
   * 更新商品个数
   */
  public int updateItemCount(LocalOrderItem item, int updateNum) {
    Long skuId = item.getId();
    LocalOrderItem orderItem = items.get(skuId);
    // The line must already be in the cart. The assert runs only when assertions are enabled;
    // otherwise a missing line throws NullPointerException on the next line.
    assert orderItem != null;
    int orderedNum = updateNum;
    orderedNum += orderItem.getOrderedNum();
    if (orderedNum <= 0) {
      items.remove(skuId);
      orderedNum = 0;
    } else {
      orderItem.setOrderedNum(orderedNum);
    }
    recalculateTotals();

    if (listeners != null) {
      for (CartListener listener : listeners) {
        listener.onCartChanged();
        // Unlike updateSkuCount, this always sends onItemChanged, including for a line that was
        // just removed.
        listener.onItemChanged(orderItem);
      }
    }
    return orderedNum;
  }

  /**
   * Recomputes both totals from scratch, e.g. 3 at 250 plus 1 at 100 gives a count of 4 and a
   * price of 850.
   */
  private void recalculateTotals() {
    int totalNum = 0;
    long totalAmount = 0;
    for (Map.Entry<Long, LocalOrderItem> entry : items.entrySet()) {
      LocalOrderItem item = entry.getValue();
      totalNum += item.getOrderedNum();
      totalAmount += item.getOrderedNum() * item.getPrice();
    }
    totalCount = totalNum;
    totalPrice = totalAmount;
  }

  public static interface CartListener {
    void onItemChanged(LocalOrderItem item);
    void onCartChanged();
    void onCartCleared();
  }

  /**
   * The holder class is initialized on first access, and JVM class initialization makes that
   * creation happen only once across threads.
   */
  static final class SingletonHolder {
    private static final ShoppingCart instance = new ShoppingCart();
  }
}
