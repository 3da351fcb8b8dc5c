/*
 * Loads stock warnings and the warehouse list through the injected service and reports each result
 * to the view. Each load shows a loading indicator, subscribes through
 * RxTransformers.applySchedulers, and passes the subscription to addDisposable. Both loads follow
 * the same pattern: status code 1011 takes the data path, any other code shows a toast with the
 * response message, and an error shows an error message. Every path hides the loading indicator
 * again. The presenter keeps no state between calls apart from the service, so each load is
 * independent and can be repeated.
 */
package unnamed;

import com.zaldevex.agricultural.mobile.entity.Warehouse;
import com.zaldevex.agricultural.mobile.entity.http.resp.HttpResp;
import com.zaldevex.agricultural.mobile.entity.http.resp.WarehouseWarningResp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * 库存预警
 */
public class WarningPresenter extends MvpPresenter<WarningContract.WarningView> {

    /**
     * Stock warning screen: loads pages of warnings and the warehouse list, and reports each
     * outcome to the view.
     */
    private DelegatingApi service;

    /**
     * The service is stored once and used by both loaders.
     */
    public WarningPresenter(DelegatingApi service) {
        this.service = service;
    }

    /**
     * pageNum is final so the anonymous consumer can read it. It is passed to showWarnings
     * unchanged.
     */
    public void loadWarnings(final int pageNum, int pageSize, String name, Long warehouseId) {

        // hideLoading is called in every branch below, including the error consumer.
        this.view.showLoading("加载预警", false);

        // The query arguments go to the service unchanged; a null warehouseId or name is passed
        // through as it is.
        this.addDisposable(
                this.service.getWarehouseWarnings(pageNum, pageSize, name, warehouseId)
                        .compose(RxTransformers.applySchedulers())
                        .subscribe(new Consumer<HttpResp<List<WarehouseWarningResp>>>() {
                            // Runs for every response that arrives, whatever its status code; the
                            // status code decides which branch runs.
                            @Override
                            public void accept(HttpResp<List<WarehouseWarningResp>> resp) throws Exception {
                                // Only status 1011 takes the data path. Any other code shows a
                                // toast with the response message.
                                if (resp.getStatusCode() == 1011) {

                                    // 处理响应
                                    List<WarehouseWarningResp> warnings = resp.getData();

                                    // A null list becomes empty, so showWarnings still runs with
                                    // pageNum and the view gets a list for that page.
                                    if (warnings == null) {
                                        warnings = new ArrayList<>();
                                        view.showToast("没有预警数据!");
                                    }

                                    // An empty but non-null list reaches here without a toast;
                                    // only a null list shows the no-data toast first.
                                    view.showWarnings(pageNum, warnings);

                                } else {

                                    // The server message is appended as it is; a null message
                                    // makes the toast end in "null".
                                    view.showToast("加载预警失败:" + resp.getMsg());
                                }

                                // Runs once per response, after the success or failure branch, so
                                // the indicator shown by showLoading is dismissed.
                                view.hideLoading();

                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {

                                // The indicator is hidden before the error message appears, the
                                // reverse of the success path's order.
                                view.hideLoading();

                                view.showError("加载预警异常:" + throwable.getMessage());

                            }
                        })
        );
    }

    /**
     * No arguments; the filter "0" is fixed, so every call asks for the same warehouse set.
     */
    public void loadWarehouses() {

        // The second showLoading argument is false here as well as in loadWarnings.
        this.view.showLoading("加载仓库", false);

        // Page 1 with Integer.MAX_VALUE as the page size requests every warehouse at once.
        this.addDisposable(
                this.service.getWarehouses(1, Integer.MAX_VALUE, "0")
                        .compose(RxTransformers.applySchedulers())
                        .subscribe(new Consumer<HttpResp<List<Warehouse>>>() {
                            @Override
                            public void accept(HttpResp<List<Warehouse>> resp) throws Exception {

                                // The success test is the same as in loadWarnings; only 1011 leads
                                // to data.
                                if (resp.getStatusCode() == 1011) {

                                    // 处理
                                    final List<Warehouse> data = resp.getData();

                                    // Null or empty data only shows a toast, and showWarehouses is
                                    // not called.
                                    if (data == null || data.isEmpty()) {
                                        view.showToast("没有仓库数据!");

                                    } else {

                                        // 按是否默认仓库对仓库进行排序
                                        Collections.sort(data, new Comparator<Warehouse>() {

                                            @Override
                                            public int compare(Warehouse o1, Warehouse o2) {
                                                // Delegates to the helper declared inside the same
                                                // anonymous comparator.
                                                return compareByDefault(o1, o2);
                                            }

                                            // For example, warehouses A, B and C with getIsDefault
                                            // values 1, 0 and 1 come out as B, A, C.
                                            public int compareByDefault(Warehouse w1, Warehouse w2) {
                                                // Sorts in ascending order of getIsDefault.
                                                // Collections.sort is stable, so warehouses with
                                                // equal values keep the order the server returned.
                                                return w1.getIsDefault().compareTo(w2.getIsDefault());
                                            }
                                        });

                                        // The list was sorted in place, so the view receives the
                                        // response's own list, already reordered.
                                        view.showWarehouses(data);
                                    }

                                } else {


                                    // Statuses other than 1011 leave the view's existing warehouse
                                    // list in place, because showWarehouses is not called.
                                    view.showToast("加载仓库失败:" + resp.getMsg());
                                }

                                view.hideLoading();

                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {

                                // An error skips showWarehouses and the toast; the view receives
                                // only the exception message.
                                view.hideLoading();
                                view.showError("加载仓库异常:" + throwable.getMessage());

                            }
                        })
        );

    }
}
