/*
 * Loads a sales report for an attached view. loadStatistics shows a loading state, sends the
 * request through the service and applies RxTransformers.applySchedulers to the call. It registers
 * the subscription with addDisposable. The reply then either hands the data to the view or shows a
 * message. The view must be set before the call, since it is dereferenced at once.
 */
package unnamed;

import com.zaldevex.agricultural.mobile.entity.http.req.OrderStatisticsReq;
import com.zaldevex.agricultural.mobile.entity.http.resp.HttpResp;
import com.zaldevex.agricultural.mobile.entity.http.resp.OrderStatisticsResp;

import io.reactivex.functions.Consumer;

public class OrderStatisticsPresenter extends MvpPresenter<OrderStatisticsContract.OrderStatisticsView> {
    private DelegatingApi service;

    public OrderStatisticsPresenter(DelegatingApi service) {
        super();
        this.service = service;
    }

    public void loadStatistics(OrderStatisticsReq req) {
        view.showLoading("销售报表", false);

        addDisposable(service.getOrderStatistics(req).compose(
                RxTransformers.<HttpResp<OrderStatisticsResp>>applySchedulers()
        ).subscribe(new Consumer<HttpResp<OrderStatisticsResp>>() {
            @Override
            public void accept(HttpResp<OrderStatisticsResp> resp) throws Exception {
                OrderStatisticsResp data = resp.getData();
                // Success needs both status code 1011 and non-null data. A 1011 reply with no data
                // still takes the failure toast.
                if (resp.getStatusCode() == 1011 && data != null) {
                    view.onStatisticsLoaded(data);
                } else {
                    view.showToast("查询失败:" + resp.getMsg());
                }
                // Loading is hidden on both branches, and again in the error consumer, so the
                // indicator never stays up.
                view.hideLoading();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                view.showError("查询异常:" + throwable.getMessage());
                view.hideLoading();
            }
        }));
    }
}
