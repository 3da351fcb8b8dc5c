/*
 * Runs the network calls behind the order detail screen: loading an order, building print data,
 * refunding and clearing an account. Each public method shows a loading dialog, sends one request,
 * registers the subscription through addDisposable, and reports to OrderInfoView. Printing is the
 * one chained flow. loadPrintInfo fetches the print data, stamps the caller's pay type on it, and
 * on success calls loadPrintRemark, which adds the first remark note and only then hands the
 * result to showPrintInfo. Status 1011 is the success test throughout, and any other status toasts
 * the server message.
 */
package unnamed;

import com.zaldevex.agricultural.mobile.entity.http.PrintInfo;
import com.zaldevex.agricultural.mobile.entity.http.req.ClearAccountReq;
import com.zaldevex.agricultural.mobile.entity.http.req.RefundOrderReq;
import com.zaldevex.agricultural.mobile.entity.http.resp.HttpResp;
import com.zaldevex.agricultural.mobile.entity.http.resp.OrderDetail;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Each request shows a loading dialog, and every outcome path hides it before or after reporting.
 */
public class OrderInfoPresenter extends MvpPresenter<OrderInfoContract.OrderInfoView> {
    /**
     * Set once in the constructor and shared by all five request methods.
     */
    private DelegatingApi apiService;

    public OrderInfoPresenter(DelegatingApi apiService) {
        this.apiService = apiService;
    }

    /**
     * A failure of the request itself goes to showError, while a refused load only toasts.
     */
    public void loadOrderDetail(String orderNo) {
        view.showLoading("加载详情", false);
        Disposable disposable = apiService.getOrderDetail(orderNo)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new Consumer<HttpResp<OrderDetail>>() {
                    @Override
                    public void accept(HttpResp<OrderDetail> orderDetailHttpResp) {
                        // Only status 1011 counts as success. Any other code shows the server
                        // message, and null data with 1011 is passed to the view as is.
                        if (orderDetailHttpResp.getStatusCode() == 1011) {
                            view.showOrderDetail(orderDetailHttpResp.getData());
                        } else {
                            view.showToast("加在订单失败:" + orderDetailHttpResp.getMsg());
                        }
                        view.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        view.hideLoading();
                        view.showError("加载订单异常:" + throwable.getMessage());
                    }
                });
        addDisposable(disposable);
    }

    /**
     * payType is captured for the callback and is applied only when the server returns print data.
     */
    public void loadPrintInfo(String orderNo, final String payType) {
        view.showLoading("获取打印信息", false);
        Disposable disposable = apiService.getPrescriptionPrint(orderNo)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new Consumer<HttpResp<PrintInfo>>() {
                    @Override
                    public void accept(HttpResp<PrintInfo> resp) {
                        // Hiding first means this dialog is gone before loadPrintRemark shows its
                        // own.
                        view.hideLoading();
                        // payType is not in the response, so the caller's value is set on the
                        // print info before the remarks request.
                        if (resp.getStatusCode() == 1011) {
                            // Status 1011 with null data ends in a toast and never starts the
                            // remarks request.
                            PrintInfo printInfo = resp.getData();
                            if (printInfo == null) {
                                view.showToast("获取打印信息失败:" + "PrintInfo == null!");
                            } else {
                                printInfo.setPayType(payType);
                                // The print info reaches the view only through loadPrintRemark, so
                                // a failed remark request means nothing is shown for printing.
                                loadPrintRemark(printInfo);
                            }
                        } else {
                            view.showToast("获取打印信息失败:" + resp.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        view.hideLoading();
                        view.showError("获取打印信息异常:" + throwable.getMessage());
                    }
                });
        addDisposable(disposable);
    }

    /**
     * Changes the given printInfo in place. Its attention is set from the first note before
     * showPrintInfo, so the caller's object carries the note afterwards.
     */
    public void loadPrintRemark(final PrintInfo printInfo) {
        view.showLoading("获取打印备注", false);
        // getRemarks takes no argument, so the note does not depend on the order being printed.
        Disposable disposable = apiService.getRemarks()
                .compose(RxTransformers.applySchedulers())
                .subscribe(new Consumer<HttpResp<List<PrintNote>>>() {
                    @Override
                    public void accept(HttpResp<List<PrintNote>> resp) {
                        view.hideLoading();
                        if (resp.getStatusCode() == 1011) {
                            // Null or empty remarks still show the print info, just without an
                            // attention note. When several notes come back, only the first is
                            // used.
                            if (resp.getData() == null || resp.getData().isEmpty()) {
                                view.showPrintInfo(printInfo);
                            } else {
                                printInfo.setAttention(resp.getData().get(0).getNote());
                                view.showPrintInfo(printInfo);
                            }
                        } else {
                            view.showToast("获取打印备注失败：" + resp.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Like clearAccount, a failed remarks request toasts here rather than
                        // calling showError.
                        view.hideLoading();
                        view.showToast("获取打印备注失败:" + throwable.getMessage());
                    }
                });
        addDisposable(disposable);
    }

    /**
     * tradeNo is the only value sent, and it is not checked for null or empty here.
     */
    public void refundOrder(String tradeNo) {
        view.showLoading("订单退货", false);
        RefundOrderReq refundOrderReq = new RefundOrderReq();
        refundOrderReq.setTradeNo(tradeNo);
        Disposable disposable = apiService.refundOrder(refundOrderReq)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new Consumer<HttpResp>() {
                    @Override
                    public void accept(HttpResp resp) {
                        // The request carries only the trade number. The view learns of success
                        // through onRefundSuccess.
                        if (resp.getStatusCode() == 1011) {
                            view.onRefundSuccess();
                        } else {
                            view.showToast("退货失败:" + resp.getMsg());
                        }
                        // hideLoading comes after the success callback or the toast, so
                        // onRefundSuccess runs while the loading dialog is still shown.
                        view.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        view.hideLoading();
                        view.showError("退货异常:" + throwable.getMessage());
                    }
                });
        addDisposable(disposable);
    }

    public void clearAccount(String orderNo) {
        // Only the order number goes into the request. No other ClearAccountReq field is set here.
        ClearAccountReq clearAccountReq = new ClearAccountReq();
        clearAccountReq.setOrderNo(orderNo);
        view.showLoading("清账中", false);
        // Schedulers are set explicitly here instead of through RxTransformers. Results still
        // arrive on the main thread, where the view is touched.
        Disposable disposable = apiService.clearAccount(clearAccountReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<HttpResp>() {
                    @Override
                    public void accept(HttpResp resp) {
                        if (resp.getStatusCode() == 1011) {
                            view.onClearAccountSuccess();
                            // The success toast follows onClearAccountSuccess, so the view's
                            // handler runs first.
                            view.showToast("清账成功!");
                        } else {
                            view.showToast("清账失败:" + resp.getMsg());
                        }
                        view.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Errors here show a toast rather than showError.
                        view.hideLoading();
                        view.showToast("清账异常:" + throwable.getMessage());
                    }
                });
        addDisposable(disposable);
    }
}
