/*
 * Loads the store's details and then its order statistics for the statistics screen, as one
 * chained request. The store id comes from shared preferences, and getOffice fetches the store.
 * The flatMap step reports that result to the view before it starts getOrderStatistics with the
 * caller's request. The final subscriber reports the statistics, and one error consumer covers
 * both requests. No loading dialog is shown or hidden along this path.
 */
package unnamed;

import com.blankj.utilcode.util.SPUtils;
import com.zaldevex.agricultural.mobile.entity.Office;
import com.zaldevex.agricultural.mobile.entity.http.req.OrderStatisticsReq;
import com.zaldevex.agricultural.mobile.entity.http.resp.HttpResp;
import com.zaldevex.agricultural.mobile.entity.http.resp.OrderStatisticsResp;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public class OfficeStatisticsPresenter extends MvpPresenter<OfficeStatisticsContract.OfficeStatisticsView> {
  
  private DelegatingApi apiService;
  
  public OfficeStatisticsPresenter(DelegatingApi apiService) {
    this.apiService = apiService;
  }
  
  /**
   * The store id is read from shared preferences under "LoginStoreId"; req is passed through
   * unchanged.
   */
  public void loadOrderStatistics(final OrderStatisticsReq req) {
    final Long storeId = SPUtils.getInstance().getLong("LoginStoreId");
    // Load the store first, then query the statistics whatever the store result was
    addDisposable(apiService.getOffice(storeId)
        .compose(RxTransformers.applySchedulers())
        .flatMap(new Function<HttpResp<Office>, Observable<HttpResp<OrderStatisticsResp>>>() {
          @Override
          public Observable<HttpResp<OrderStatisticsResp>> apply(HttpResp<Office> resp) throws Exception {
            // Because the store is reported before the statistics request is made, the view
            // receives showOffice or a toast first.
            Office office = resp.getData();
            // Status 1011 with null data still counts as a failure and only toasts.
            if (resp.getStatusCode() == 1011 && office != null){
              view.showOffice(office);
            } else {
              view.showToast("加载店铺信息失败:" + resp.getMsg());
            }
            // The inner request gets the same schedulers transformer as the outer one.
            return apiService.getOrderStatistics(req)
                .compose(RxTransformers.applySchedulers());
          }
        })
        .subscribe(new Consumer<HttpResp<OrderStatisticsResp>>() {
          @Override
          public void accept(HttpResp<OrderStatisticsResp> resp) throws Exception {
            OrderStatisticsResp data = resp.getData();
            // A non-1011 status or missing data ends in a toast, and showOrderStatistics is not
            // called.
            if (resp.getStatusCode() == 1011 && data != null) {
              view.showOrderStatistics(data);
            } else {
              view.showToast("查询失败:" + resp.getMsg());
            }
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(Throwable e) throws Exception {
            // Reached only on a thrown error. An error from getOffice means the statistics are
            // never requested.
            view.showError("获取信息异常:" + e.getMessage());
          }
        }));
  }
}
