/*
 * Loads paged WmsIOBound records for a list view and runs confirm and delete actions on single
 * rows. Each method shows a loader, sends one request through the injected DelegatingApi,
 * registers the subscription with addDisposable, and hides the loader on every outcome. Only
 * status code 1011 counts as success. The row actions pass the original record and its index back,
 * so the view can update that position.
 */
package unnamed;

import com.zaldevex.agricultural.mobile.entity.WmsIOBound;
import com.zaldevex.agricultural.mobile.entity.http.resp.HttpResp;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;

public class IORecordListPresenter extends MvpPresenter<IORecordListContract.IORecordListView> {
    private DelegatingApi wmsService;

    public IORecordListPresenter(DelegatingApi wmsService) {
        this.wmsService = wmsService;
    }

    /**
     * pageNo is final because the anonymous Consumer captures it and passes it to showRecords, so
     * the view gets the page each result belongs to. The request adds a fixed "0" argument, the
     * warehouseName filter and null.
     */
    public void loadRecords(final int pageNo, int pageSize, String warehouseName) {
        //显示加载框
        view.showLoading("获取入库记录", false);
        addDisposable(
                wmsService.getInOutBounds(pageNo, pageSize, "0", warehouseName, null)
                        .compose(RxTransformers.applySchedulers())
                        .subscribe(new Consumer<HttpResp<List<WmsIOBound>>>() {
                            @Override
                            public void accept(HttpResp<List<WmsIOBound>> resp) throws Exception {
                                if (resp.getStatusCode() == 1011) {
                                    List<WmsIOBound> records = resp.getData();
                                    // Null data on success becomes an empty list plus a toast, and
                                    // showRecords still runs; an empty but non-null list passes
                                    // through with no toast.
                                    if (records == null) {
                                        records = new ArrayList<>();
                                        view.showToast("没有入库记录了!");
                                    }
                                    view.showRecords(pageNo, records);
                                } else {
                                    view.showToast("获取入库记录失败:" + resp.getMsg());
                                }
                                view.hideLoading();
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable e) throws Exception {
                                view.hideLoading();
                                view.showError("获取入库记录异常:" + e.getMessage());
                            }
                        }));
    }

    /**
     * record.getId() is read at call time, before the request is sent. record and idx are captured
     * unchanged and reach showConfirmed only on status 1011, so idx must still point at the same
     * row when the response arrives.
     */
    public void confirmRecord(final WmsIOBound record, final int idx) {
        view.showLoading("确认入库", false);
        addDisposable(wmsService.confirmInOutBound(record.getId()).compose(RxTransformers.applySchedulers())
                .subscribe(new Consumer<HttpResp>() {
                    @Override
                    public void accept(HttpResp resp) throws Exception {
                        if (resp.getStatusCode() == 1011) {
                            view.showToast("确认入库成功!");
                            view.showConfirmed(record, idx);
                        } else {
                            view.showToast("确认入库失败:" + resp.getMsg());
                        }
                        view.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        view.hideLoading();
                        view.showError("确认入库异常:" + e.getMessage());
                    }
                }));
    }

    /**
     * Same pattern as confirmRecord, using deleteInOutBound and showDeleted; on failure the view
     * gets only a toast and the row stays as it is.
     */
    public void deleteRecord(final WmsIOBound record, final int idx) {
        view.showLoading("删除入库记录", false);
        addDisposable(wmsService.deleteInOutBound(record.getId()).compose(RxTransformers.applySchedulers())
                .subscribe(new Consumer<HttpResp>() {
                    @Override
                    public void accept(HttpResp resp) throws Exception {
                        if (resp.getStatusCode() == 1011) {
                            view.showToast("删除入库记录成功!");
                            view.showDeleted(record, idx);
                        } else {
                            view.showToast("删除入库记录失败:" + resp.getMsg());
                        }
                        view.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        view.hideLoading();
                        view.showError("删除入库记录异常:" + e.getMessage());
                    }
                }));
    }
}
