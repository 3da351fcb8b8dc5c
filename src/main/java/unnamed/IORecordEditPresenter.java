/*
 * Drives an edit screen that creates, loads and updates one WmsIOBound record, and fills the
 * warehouse, supplier and product lists it picks from. Each public method shows a loading
 * indicator, sends one request through the injected DelegatingApi, and hands the subscription to
 * addDisposable. Each success handler treats only status code 1011 as success, then either calls
 * the matching view callback or shows a toast with the server message. Each error handler shows
 * the exception message instead. Every path ends with the loader hidden, and each method calls
 * view right away, so a view must be set before any of them runs.
 */
package unnamed;

import com.zaldevex.agricultural.mobile.entity.SkuProd;
import com.zaldevex.agricultural.mobile.entity.Supplier;
import com.zaldevex.agricultural.mobile.entity.Warehouse;
import com.zaldevex.agricultural.mobile.entity.WmsIOBound;
import com.zaldevex.agricultural.mobile.entity.http.resp.HttpResp;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import io.reactivex.functions.Consumer;

public class IORecordEditPresenter extends MvpPresenter<IORecordEditContract.IORecordEditView> {
    /**
     * Every request goes through this; it is set once in the constructor and never reassigned
     * here.
     */
    private DelegatingApi wmsService;

    public IORecordEditPresenter(DelegatingApi wmsService) {
        this.wmsService = wmsService;
    }

    /**
     * Fetches all warehouses as one page (page 1, size Integer.MAX_VALUE) and shows them sorted. A
     * null or empty list gives a toast instead of showWarehouses, so the view keeps whatever it
     * showed before.
     */
    public void loadWarehouses() {
        //显示加载框
        view.showLoading("加载仓库", false);
        addDisposable(
                wmsService.getWarehouses(1, Integer.MAX_VALUE, "0")
                        .compose(RxTransformers.applySchedulers())
                        .subscribe(new Consumer<HttpResp<List<Warehouse>>>() {
                            @Override
                            public void accept(HttpResp<List<Warehouse>> resp) throws Exception {
                                // Only 1011 counts as success; any other status shows the server
                                // message and skips the data checks.
                                if (resp.getStatusCode() == 1011) {
                                    List<Warehouse> warehouses = resp.getData();
                                    if (warehouses != null && !warehouses.isEmpty()) {
                                        // sort by the default flag
                                        Collections.sort(warehouses, new Comparator<Warehouse>() {
                                            @Override
                                            public int compare(Warehouse o1, Warehouse o2) {
                                                return compareByDefault(o1, o2);
                                            }

                                            public int compareByDefault(Warehouse w1, Warehouse w2) {
                                                return w1.getIsDefault().compareTo(w2.getIsDefault());
                                            }
                                        });
                                        view.showWarehouses(warehouses);
                                    } else {
                                        view.showToast("没有仓库数据!");
                                    }
                                } else {
                                    view.showToast("加载仓库失败:" + resp.getMsg());
                                }
                                // Runs after every branch of the success handler, so the loader is
                                // dismissed whether data, a toast or a failure message was shown.
                                view.hideLoading();
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable e) throws Exception {
                                // Network errors land here, and in RxJava an exception thrown
                                // inside the success handler is routed here too. That also covers
                                // the case where the handler's own hideLoading was never reached;
                                // the loader is hidden before the error is shown.
                                view.hideLoading();
                                view.showError("加载仓库异常:" + e.getMessage());
                            }
                        }));
    }

    /**
     * Same flow as loadWarehouses, but passes null as the third argument and shows suppliers in
     * server order without sorting.
     */
    public void loadSuppliers() {
        //显示加载框
        view.showLoading("加载供应商", false);
        addDisposable(
                wmsService.getSuppliers(1, Integer.MAX_VALUE, null)
                        .compose(RxTransformers.applySchedulers())
                        .subscribe(new Consumer<HttpResp<List<Supplier>>>() {
                            @Override
                            public void accept(HttpResp<List<Supplier>> resp) throws Exception {
                                if (resp.getStatusCode() == 1011) {
                                    List<Supplier> suppliers = resp.getData();
                                    if (suppliers != null && !suppliers.isEmpty()) {
                                        view.showSuppliers(suppliers);
                                    } else {
                                        view.showToast("没有供应商数据!");
                                    }
                                } else {
                                    view.showToast("加载供应商失败:" + resp.getMsg());
                                }
                                view.hideLoading();
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable e) throws Exception {
                                view.hideLoading();
                                view.showError("加载供应商失败:" + e.getMessage());
                            }
                        }));
    }

    /**
     * On 1011 the success toast comes first, then onRecordCreated, and hideLoading runs only after
     * that callback returns. A callback that closes the screen still runs before the loader is
     * hidden.
     */
    public void createRecord(WmsIOBound record) {
        //显示加载框
        view.showLoading("创建入库记录", false);
        addDisposable(
                wmsService.addInOutBound(record)
                        .compose(RxTransformers.applySchedulers())
                        .subscribe(new Consumer<HttpResp>() {
                            @Override
                            public void accept(HttpResp resp) throws Exception {
                                if (resp.getStatusCode() == 1011) {
                                    view.showToast("创建入库记录成功!");
                                    view.onRecordCreated();
                                } else {
                                    view.showToast("创建入库记录失败:" + resp.getMsg());
                                }
                                view.hideLoading();
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable e) throws Exception {
                                view.hideLoading();
                                view.showError("创建入库记录失败:" + e.getMessage());
                            }
                        }));
    }

    /**
     * Mirrors createRecord with updateInOutBound and onRecordUpdated; only the response status and
     * message are read, never its body.
     */
    public void updateRecord(WmsIOBound record) {
        //显示加载框
        view.showLoading("更新入库记录", false);
        addDisposable(
                wmsService.updateInOutBound(record)
                        .compose(RxTransformers.applySchedulers())
                        .subscribe(new Consumer<HttpResp>() {
                            @Override
                            public void accept(HttpResp resp) throws Exception {
                                if (resp.getStatusCode() == 1011) {
                                    view.showToast("更新入库记录成功!");
                                    view.onRecordUpdated();
                                } else {
                                    view.showToast("更新入库记录失败:" + resp.getMsg());
                                }
                                view.hideLoading();
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable e) throws Exception {
                                view.hideLoading();
                                view.showError("更新入库记录失败:" + e.getMessage());
                            }
                        }));
    }

    /**
     * Fetches one record by id. A 1011 response with null data shows a toast and skips showRecord,
     * so the form keeps its current contents.
     */
    public void loadRecord(Long wmsIoBoundId) {
        //显示加载框
        view.showLoading("加载入库记录", false);
        addDisposable(
                wmsService.getInOutBound(wmsIoBoundId)
                        .compose(RxTransformers.applySchedulers())
                        .subscribe(new Consumer<HttpResp<WmsIOBound>>() {
                            @Override
                            public void accept(HttpResp<WmsIOBound> resp) throws Exception {
                                if (resp.getStatusCode() == 1011) {
                                    WmsIOBound wmsIOBound = resp.getData();
                                    if (wmsIOBound != null) {
                                        view.showRecord(wmsIOBound);
                                    } else {
                                        view.showToast("加载入库记录为空数据!");
                                    }
                                } else {
                                    view.showToast("加载入库记录失败:" + resp.getMsg());
                                }
                                view.hideLoading();
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable e) throws Exception {
                                view.hideLoading();
                                view.showError("加载入库记录失败:" + e.getMessage());
                            }
                        }));
    }

    /**
     * Looks up SKUs for the given code through getSkuByQrCode.
     */
    public void queryProducts(String code) {
        //显示加载框
        view.showLoading("查询商品", false);
        addDisposable(
                wmsService.getSkuByQrCode(code)
                        .compose(RxTransformers.applySchedulers())
                        .subscribe(new Consumer<HttpResp<List<SkuProd>>>() {
                            @Override
                            public void accept(HttpResp<List<SkuProd>> resp) throws Exception {
                                // Data is read before the status check, and status 1011, non-null
                                // and non-empty must all hold. A successful but empty result
                                // therefore shows the same failure toast, with resp.getMsg(), as a
                                // server error.
                                List<SkuProd> data = resp.getData();
                                if (resp.getStatusCode() == 1011 && data != null && !data.isEmpty()) {
                                    view.showProducts(data);
                                } else {
                                    view.showToast("查询失败:" + resp.getMsg());
                                }
                                view.hideLoading();
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable e) throws Exception {
                                view.hideLoading();
                                view.showError("查询失败:" + e.getMessage());
                            }
                        }));
    }
}
