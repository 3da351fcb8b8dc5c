/*
 * Loads pages of orders for the order screen, either the general list or credit orders. Each load
 * shows a loading indicator, runs the API call on a new thread and handles the reply on the main
 * thread, where a refresh first empties the list. The subscription goes into the presenter's
 * disposables, so detachView cancels it. The view must be attached before a load starts.
 */
package unnamed;

import com.zaldevex.agricultural.mobile.entity.OrderInfo;
import com.zaldevex.agricultural.mobile.entity.http.req.OrderReq;
import com.zaldevex.agricultural.mobile.entity.http.resp.HttpResp;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class OrderPresenter extends MvpPresenter<OrderContract.OrderView> {

    private DelegatingApi orderApi;

    public OrderPresenter(DelegatingApi orderApi) {
        this.orderApi = orderApi;
    }

    /**
     * pageNum is passed back to showOrders so the view knows which page the rows belong to;
     * refresh true clears the rows already shown before the new ones arrive.
     */
    public void loadOrders(final OrderReq req, final int pageNum, int pageSize, final boolean refresh) {
        view.showLoading("加载订单", false);
        addDisposable(orderApi.listOrders(req, pageNum, pageSize)
          .subscribeOn(Schedulers.newThread())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new Consumer<HttpResp<List<OrderInfo>>>() {
              @Override
              public void accept(HttpResp<List<OrderInfo>> listHttpResp) throws Exception {
                  if (refresh) {
                      view.clearOrders();
                  }
                  List<OrderInfo> data = listHttpResp.getData();
                  // Only status code 1011 counts as success; any other code shows the server's
                  // message in a toast.
                  if (listHttpResp.getStatusCode() == 1011) {
                      if (data != null && !data.isEmpty()) {
                          view.showOrders(data, pageNum);
                      } else {
                          view.showToast("没有订单了!");
                      }
                  } else {
                      view.showToast("加载订单失败:" + listHttpResp.getMsg());
                  }
                  // The loading and refresh indicators end on every outcome, error included.
                  view.hideLoading();
                  view.finishRefresh();
              }
          }, new Consumer<Throwable>() {
              @Override
              public void accept(Throwable throwable) throws Exception {
                  // Cleared on error too, so a failed refresh leaves an empty list rather than
                  // stale rows.
                  if (refresh) {
                      view.clearOrders();
                  }
                  view.hideLoading();
                  view.finishRefresh();
                  // The error is shown only after both indicators are dismissed.
                  view.showError("加载订单异常:" + throwable.getMessage());
              }
          })
        );
    }


    /**
     * Same flow as loadOrders but against the credit order call, whose arguments come page first
     * and request last.
     */
    public void loadCreditOrders(final OrderReq req, final int pageNum, int pageSize, final boolean refresh) {
        view.showLoading("加载订单", false);
        addDisposable(orderApi.getCreditOrders(pageNum, pageSize, req)
          .subscribeOn(Schedulers.newThread())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new Consumer<HttpResp<List<OrderInfo>>>() {
              @Override
              public void accept(HttpResp<List<OrderInfo>> listHttpResp) throws Exception {
                  if (refresh) {
                      view.clearOrders();
                  }
                  // The success code and the empty-page handling match loadOrders.
                  if (listHttpResp.getStatusCode() == 1011) {
                      List<OrderInfo> data = listHttpResp.getData();
                      if (data != null && !data.isEmpty()) {
                          view.showOrders(data, pageNum);
                      } else {
                          view.showToast("没有数据了");
                      }
                  } else {
                      view.showToast("加载订单失败:" + listHttpResp.getMsg());
                  }
                  view.hideLoading();
                  view.finishRefresh();
              }
          }, new Consumer<Throwable>() {
              @Override
              public void accept(Throwable throwable) throws Exception {
                  if (refresh) {
                      view.clearOrders();
                  }
                  view.hideLoading();
                  view.finishRefresh();
                  view.showError("加载订单异常:" + throwable.getMessage());
              }
          })
        );
    }
}
