/*
 * Shows the cart's lines in a full-screen popup whose list ends just above an anchor view, with a
 * button that empties the cart after confirmation. When it is built, the popup copies the cart's
 * current lines into a MultiTypeAdapter and registers itself as a cart listener. dismiss
 * unregisters it, so the popup should be closed through dismiss. The listener callbacks do not
 * refresh the list; they only close the popup once an item change leaves the cart empty.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.internal.MDButton;
import com.blankj.utilcode.util.ScreenUtils;
import com.zaldevex.agricultural.mobile.R;
import com.zaldevex.agricultural.mobile.entity.LocalOrderItem;
import com.zaldevex.agricultural.mobile.widget.MaxHeightRcv;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 购物车弹出提示
 */

public class ShoppingCartPopup extends PopupWindow implements ShoppingCart.CartListener {
  private Activity activity;
  private final MultiTypeAdapter adapter;

  public ShoppingCartPopup(Activity activity) {
    super(activity);
    this.activity = activity;
    View view = activity.getLayoutInflater().inflate(R.layout.popup_shopping_cart, null);
    setContentView(view);
    // The popup covers the whole screen, and turning clipping off lets the window extend past the
    // screen edges.
    setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
    setFocusable(true);
    // A background drawable is set so that outside touches and the back key can dismiss the popup.
    setBackgroundDrawable(new BitmapDrawable());
    setOutsideTouchable(true);
    setClippingEnabled(false);
    setAnimationStyle(R.style.PopAnimation);

    //click nothing can also dismiss
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ShoppingCartPopup.this.dismiss();
      }
    });

    MaxHeightRcv rcv = (MaxHeightRcv) view.findViewById(R.id.rcv_order_item);
    view.findViewById(R.id.tv_clean_cart).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ShoppingCartPopup.this.clearCart();
      }
    });

    //the rcv should limit to half screen
    rcv.setMaxHeight(ScreenUtils.getScreenHeight() / 2);
    rcv.setLayoutManager(new LinearLayoutManager(activity));
    adapter = new MultiTypeAdapter();
    adapter.register(LocalOrderItem.class, new ShoppingCartAdapter());
    rcv.setAdapter(adapter);

    //set the initial data
    ShoppingCart instance = ShoppingCart.getInstance();
    ArrayMap<Long, LocalOrderItem> items = instance.getItems();
    // The adapter holds its own list of lines, so later changes to the cart are not shown until
    // the popup is built again.
    List<Object> list = new ArrayList<>(items.size());
    for (Map.Entry<Long, LocalOrderItem> entry : items.entrySet()) {
      list.add(entry.getValue());
    }
    adapter.setItems(list);
    adapter.notifyDataSetChanged();

    //add listener to receive update
    instance.addListener(ShoppingCartPopup.this);
  }

  @Override
  public void dismiss() {
    // Unregistering first stops the shared cart from notifying, and keeping a reference to, a
    // closed popup.
    ShoppingCart.getInstance().removeListener(this);
    super.dismiss();
  }

  /**
   * show the popup above the view
   */
  public void showAbove(View view) {
    int[] location = new int[2];
    view.getLocationOnScreen(location);
    MaxHeightRcv rcv = (MaxHeightRcv) getContentView().findViewById(R.id.rcv_order_item);
    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) rcv.getLayoutParams();
    //bottom margin means the bottom position of the view
    lp.bottomMargin = ScreenUtils.getScreenHeight() - location[1];
    rcv.setLayoutParams(lp);
    // The popup is placed at 0,0 over the decor view, because its full-screen size and the list
    // margin already position the content.
    showAtLocation(activity.getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);
  }

  private void clearCart() {
    final MaterialDialog dialog = new MaterialDialog.Builder(activity)
        .title("清空购物车")
        .content("确认清空购物车")
        .positiveText("确定")
        .negativeText("取消")
        .show();
    MDButton positiveAction = dialog.getActionButton(DialogAction.POSITIVE);
    MDButton negativeAction = dialog.getActionButton(DialogAction.NEGATIVE);
    positiveAction.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Clearing notifies every listener, including this popup, whose cleared and changed
        // callbacks do nothing; the dialog and the popup are then dismissed.
        ShoppingCart.getInstance().clear();
        dialog.dismiss();
        ShoppingCartPopup.this.dismiss();
      }
    });
    negativeAction.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dialog.dismiss();
      }
    });
  }

  @Override
  public void onCartChanged() {
  }

  @Override
  public void onItemChanged(LocalOrderItem item) {
    // nothing left to show once the cart is empty
    if (ShoppingCart.getInstance().isEmpty()) {
      dismiss();
    }
  }

  @Override
  public void onCartCleared() {
  }
}
