/*
 * Turns the shared ShoppingCart into a quick-pay order, looks up members by identity code, and
 * fetches what a receipt print needs. Each call shows a loading indicator, runs its request
 * through applySchedulers and registers the subscription with addDisposable; status code 1011
 * counts as success everywhere. Printing is a two-step chain: loadPrintInfo fetches the order's
 * print info and then calls attachAttention, which adds the first remark before handing the result
 * to the view. Any failure along that chain calls finishPrint so the view can leave the print
 * flow.
 */
package unnamed;

import android.provider.Settings;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.zaldevex.agricultural.mobile.entity.LocalOrderItem;
import com.zaldevex.agricultural.mobile.entity.MemberInfo;
import com.zaldevex.agricultural.mobile.entity.http.PaySuccessInfo;
import com.zaldevex.agricultural.mobile.entity.http.PrintInfo;
import com.zaldevex.agricultural.mobile.entity.http.req.OrderItemRequest;
import com.zaldevex.agricultural.mobile.entity.http.req.QuickPayRequest;
import com.zaldevex.agricultural.mobile.entity.http.resp.HttpResp;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.functions.Consumer;

/**
 * 付款
 */

public class CheckoutPresenter extends MvpPresenter<PrintContract.PrintContractView> {
  private DelegatingApi api;

  public CheckoutPresenter(DelegatingApi api) {
    this.api = api;
  }

  /**
   * 结账
   */
  public void checkout(final String type) {
    // A member must already be set on the cart, because getMember().getId() is read without a null
    // check.
    final ShoppingCart shoppingCart = ShoppingCart.getInstance();
    QuickPayRequest requestParam = new QuickPayRequest();
    requestParam.setType(type);
    requestParam.setBuyer(shoppingCart.getMember().getId());
    // The device number is the platform's Settings.Secure.ANDROID_ID for this device.
    requestParam.setDeviceNo(Settings.Secure.getString(Utils.getApp().getContentResolver(), Settings.Secure.ANDROID_ID));
    requestParam.setOrigin("0");
    // The waiter, brand and store ids are read from the values stored under these keys in SPUtils.
    requestParam.setWaiter(SPUtils.getInstance().getLong("LoginUserId"));
    requestParam.setClientIp(NetworkUtils.getIPAddress(true));
    requestParam.setDeliveryType("0");
    requestParam.setDiningNumber(1);
    requestParam.setBrandId(SPUtils.getInstance().getLong("LoginBrandId"));
    requestParam.setStoreId(SPUtils.getInstance().getLong("LoginStoreId"));
    // Money is the sum of price times ordered count over all cart lines, e.g. lines of 250 x 3 and
    // 100 x 1 give 850, in the price's own units.
    long total = 0l;
    //订单项列表
    List<OrderItemRequest> items = new ArrayList<>();
    for (Map.Entry<Long, LocalOrderItem> entry : shoppingCart.getItems().entrySet()) {
      LocalOrderItem orderItem = entry.getValue();
      OrderItemRequest item = new OrderItemRequest();
      item.setPrice(orderItem.getPrice());
      item.setSkuCode(orderItem.getBarCode());
      item.setSkuId(orderItem.getId());
      item.setSkuName(orderItem.getName());
      item.setTotalCount((long) orderItem.getOrderedNum());
      item.setSpuId(orderItem.getSpuId());
      item.setExtraA(orderItem.getMfrsName());
      items.add(item);
      total += (orderItem.getPrice() * orderItem.getOrderedNum());
    }
    requestParam.setMoney(total);
    requestParam.setItems(items);

    // The request is built first but is only sent when the cart has at least one line.
    if (items.isEmpty()) {
      view.showToast("购物车没有数据!");
      return;
    }
    view.showLoading("支付中", false);
    addDisposable(api.quickPay(requestParam)
        .compose(RxTransformers.<HttpResp<PaySuccessInfo>>applySchedulers())
        .subscribe(new Consumer<HttpResp<PaySuccessInfo>>() {
          @Override
          public void accept(HttpResp<PaySuccessInfo> resp) throws Exception {
            // On success the view gets the order number returned by the server together with a
            // label for the payment type.
            if (resp.getStatusCode() == 1011) {
              view.showToast("订单提交成功!");
              // Type "13" is labeled as an on-account order; any other type is labeled as a cash
              // order.
              String payname = "13".equals(type) ? "挂账单" : "现金单";
              view.showResult(resp.getData().getOrderNo(), payname);
            } else {
              view.showToast("支付失败:" + resp.getMsg());
            }
            // On this path the loading indicator is hidden after the toast; on the error path
            // below it is hidden first.
            view.hideLoading();
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(Throwable e) throws Exception {
            view.hideLoading();
            view.showError("支付异常:" + e.getMessage());
          }
        }));
  }

  /**
   * 登录会员
   * @param identity 会员的身份识别码
   */
  public void loginMember(String identity) {
    view.showLoading("会员登录", false);
    addDisposable(api.getMemberByIdentity(identity)
        .compose(RxTransformers.<HttpResp<MemberInfo>>applySchedulers())
        .subscribe(new Consumer<HttpResp<MemberInfo>>() {
          @Override
          public void accept(HttpResp<MemberInfo> resp) throws Exception {
            // A 1011 reply with no data means no member matched the identity code, so it is shown
            // as a toast rather than as an error.
            if (resp.getStatusCode() == 1011) {
              MemberInfo data = resp.getData();
              if (data == null) {
                view.showToast("没有此会员!");
              } else {
                view.showMemberInfo(data);
              }
            } else {
              view.showToast("会员登录失败:" + resp.getMsg());
            }
            view.hideLoading();
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(Throwable e) throws Exception {
            view.hideLoading();
            view.showError("会员登录异常:" + e.getMessage());
          }
        }));
  }

  /**
   * 加载打印信息
   * @param orderNo 订单号
   * @param payType 支付方式，如挂账单
   */
  public void loadPrintInfo(String orderNo, final String payType) {
    view.showLoading("获取打印信息", false);
    addDisposable(api.getPrescriptionPrint(orderNo)
        .compose(RxTransformers.<HttpResp<PrintInfo>>applySchedulers())
        .subscribe(new Consumer<HttpResp<PrintInfo>>() {
          @Override
          public void accept(HttpResp<PrintInfo> resp) throws Exception {
            // Loading is hidden first because attachAttention shows its own indicator when it
            // continues the chain.
            view.hideLoading();
            if (resp.getStatusCode() == 1011) {
              PrintInfo data = resp.getData();
              if (data == null) {
                view.showToast("获取打印信息失败:PrintInfo == null!");
                view.finishPrint();
              } else {
                // The payment type label is stored on the print info, so the printed receipt
                // carries it.
                data.setPayType(payType);
                attachAttention(data);
              }
            } else {
              view.showToast("获取打印信息失败:" + resp.getMsg());
              view.finishPrint();
            }
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(Throwable e) throws Exception {
            view.hideLoading();
            view.showError("获取打印信息异常:" + e.getMessage());
            view.finishPrint();
          }
        }));
  }

  /**
   * 获取打印的注意信息
   */
  public void attachAttention(final PrintInfo printInfo) {
    view.showLoading("获取打印备注", false);
    addDisposable(api.getRemarks()
        .compose(RxTransformers.<HttpResp<List<PrintNote>>>applySchedulers())
        .subscribe(new Consumer<HttpResp<List<PrintNote>>>() {
          @Override
          public void accept(HttpResp<List<PrintNote>> resp) throws Exception {
            view.hideLoading();
            if (resp.getStatusCode() == 1011) {
              // Only the first remark is used; a null or empty list still prints, just without
              // attention text.
              if (resp.getData() == null || resp.getData().isEmpty()) {
                view.showPrintInfo(printInfo);
              } else {
                printInfo.setAttention(resp.getData().get(0).getNote());
                view.showPrintInfo(printInfo);
              }
            } else {
              // If the remarks request fails, the print flow ends instead of printing without
              // remarks.
              view.showToast("获取打印备注失败：" + resp.getMsg());
              view.finishPrint();
            }
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(Throwable e) throws Exception {
            view.hideLoading();
            view.showToast("获取打印备注失败:" + e.getMessage());
            view.finishPrint();
          }
        }));
  }
}
