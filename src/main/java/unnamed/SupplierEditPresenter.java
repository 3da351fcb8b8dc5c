/*
 * Drives the supplier create and edit screen: it loads the category choices and an existing
 * supplier, and submits new or changed suppliers after server-side uniqueness checks. Every
 * request first shows a loading state on the view and is registered with addDisposable. Each
 * result goes to a success consumer and an error consumer, and both hide the loading state. A
 * response is treated as usable only when its status code is 1011; any other code surfaces the
 * server message. Create and update build a list of check observables and zip them, and
 * addSupplier or updateSupplier is sent only after every check has emitted.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.zaldevex.agricultural.mobile.entity.Supplier;
import com.zaldevex.agricultural.mobile.entity.SupplierCategory;
import com.zaldevex.agricultural.mobile.entity.http.resp.HttpResp;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SupplierEditPresenter extends MvpPresenter<SupplierDetailContract.View> {

    /**
     * The only API used for every call here; the constructor sets it once.
     */
    private DelegatingApi supplierApi;

    public SupplierEditPresenter(DelegatingApi api) {
        this.supplierApi = api;
    }

    /**
     * Fetches the category list for the form and passes it to view.showCategories. Nothing is
     * cached, so each call makes a new request.
     */
    public void loadSupplierCategories() {
        view.showLoading("加载供应商类别", false);
        // The fixed arguments 1, Integer.MAX_VALUE and "0" are sent on every call. The response
        // passes through RxTransformers.applySchedulers before it reaches the consumers below.
        addDisposable(supplierApi.getSupplierCategories(1, Integer.MAX_VALUE, "0").compose(RxTransformers.applySchedulers()).subscribe(new Consumer<HttpResp<List<SupplierCategory>>>() {
            @Override
            public void accept(HttpResp<List<SupplierCategory>> listHttpResp) throws Exception {
                if (listHttpResp.getStatusCode() == 1011) {
                    List<SupplierCategory> data = listHttpResp.getData();
                    // A null list and an empty list are treated alike: only a toast is shown,
                    // showCategories is not called, and the view keeps what it already had.
                    if(data == null || data.isEmpty()) {
                        view.showToast("没有供应商分类数据!");
                    } else {
                        view.showCategories(data);
                    }
                } else {
                    view.showToast("加载供应商类别失败:" + listHttpResp.getMsg());
                }
                // Reached after both branches above, so the loading state shown at the start
                // closes whether or not the status was 1011.
                view.hideLoading();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Category load errors are reported with showToast, while the other operations
                // here use showError.
                view.hideLoading();
                view.showToast("加载供应商类别异常:" + throwable.getMessage());
            }
        }));
    }

    /**
     * Fetches one supplier by id for editing and hands it to view.showSupplier; the id is passed
     * to the API unchanged.
     */
    public void loadSupplier(Long id) {
        view.showLoading("获取供应商", false);
        addDisposable(supplierApi.getSupplier(id).compose(RxTransformers.applySchedulers()).subscribe(new Consumer<HttpResp<Supplier>>() {
            @Override
            public void accept(HttpResp<Supplier> resp) throws Exception {
                if (resp.getStatusCode() == 1011) {
                    Supplier data = resp.getData();
                    // A 1011 response with no supplier body shows a toast and does not call
                    // showSupplier.
                    if (data == null) {
                        view.showToast("获取供应商数据为空!");
                    } else {
                        view.showSupplier(data);
                    }
                } else {
                    view.showToast("获取供应商失败:" + resp.getMsg());
                }
                view.hideLoading();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                view.hideLoading();
                view.showError("获取供应商异常:" + throwable.getMessage());
            }
        }));
    }

    /**
     * Checks a new supplier against the server, then adds it. The name check and the business
     * licence check are chained, so the licence request starts only after the name check passes.
     * The production licence and business warrant checks are added only when those fields are
     * non-empty, and they run alongside the chain. Any failed check throws, which skips
     * addSupplier and ends in the error consumer with that check's message.
     */
    public void createSupplier(Supplier supplier) {
        view.showLoading("创建供应商", false);
        List<Observable<?>> all = new ArrayList<>();
        all.add(supplierApi.checkSupplierName(supplier.getName()).flatMap(new Function<HttpResp<Boolean>, Observable<HttpResp<Boolean>>>() {
            @Override
            public Observable<HttpResp<Boolean>> apply(HttpResp<Boolean> booleanHttpResp) throws Exception {
                if (booleanHttpResp.getStatusCode() == 1011) {
                    Boolean data = booleanHttpResp.getData();
                    // Boolean.TRUE and a missing answer both count as taken, so only an explicit
                    // false lets the chain continue. For example, data null throws "供应商名称已存在!".
                    if (data == null || data) {//为空或true
                        throw new Exception("供应商名称已存在!");
                    }
                } else {
                    // Appending "" turns a null server message into the text "null" in the error
                    // shown later.
                    throw new Exception(booleanHttpResp.getMsg() + "");
                }
                // The business licence is always checked here, empty or not, and only once the
                // name check has passed.
                return supplierApi.checkBusinessLicence(supplier.getBusinessLicence());
            }
        }).flatMap(new Function<HttpResp<Boolean>, Observable<Supplier>>() {
            @Override
            public Observable<Supplier> apply(HttpResp<Boolean> booleanHttpResp) throws Exception {
                if (booleanHttpResp.getStatusCode() == 1011) {
                    Boolean data = booleanHttpResp.getData();
                    if (data == null || data) {//为空或true
                        throw new Exception("供应商营业执照已存在!");
                    }
                } else {
                    throw new Exception(booleanHttpResp.getMsg() + "");
                }
                // Emits the supplier, so this chain contributes exactly one item to the zip below.
                return Observable.just(supplier);
            }
        }));

        String productionLicense = supplier.getProductionLicense();
        // TextUtils.isEmpty is true for both null and "", so a blank production licence skips this
        // check and the list has one entry fewer. For example, licence "" with warrant "W1" gives
        // two entries.
        if (!TextUtils.isEmpty(productionLicense)) {
            all.add(supplierApi.checkProductionLicence(productionLicense).flatMap(new Function<HttpResp<Boolean>, Observable<Supplier>>() {
                @Override
                public Observable<Supplier> apply(HttpResp<Boolean> booleanHttpResp) throws Exception {
                    // Logs each production licence response at warning level under the tag "Fire"
                    // before it is checked.
                    Log.w("Fire", "SupplierEditPresenter:162行:" + booleanHttpResp.toString());
                    if (booleanHttpResp.getStatusCode() == 1011) {
                        Boolean data = booleanHttpResp.getData();
                        if (data == null || data) {//为空或true
                            throw new Exception("供应商生产许可证已存在!");
                        }
                    } else {
                        throw new Exception(booleanHttpResp.getMsg() + "");
                    }
                    return Observable.just(supplier);
                }
            }));
        }
        String businessWarrant = supplier.getBusinessWarrant();
        if (!TextUtils.isEmpty(businessWarrant)) {
            all.add(supplierApi.checkBusinessWarrant(businessWarrant).flatMap(new Function<HttpResp<Boolean>, Observable<Supplier>>() {
                @Override
                public Observable<Supplier> apply(HttpResp<Boolean> booleanHttpResp) throws Exception {
                    if (booleanHttpResp.getStatusCode() == 1011) {
                        Boolean data = booleanHttpResp.getData();
                        if (data == null || data) {//为空或true
                            throw new Exception("供应商经营许可证已存在!");
                        }
                    } else {
                        throw new Exception(booleanHttpResp.getMsg() + "");
                    }
                    return Observable.just(supplier);
                }
            }));
        }
        // zip subscribes to every entry in all and emits once each entry has produced its first
        // item. An exception from any check fails the whole stream at once. subscribeOn(io) runs
        // these subscriptions and the add request off the main thread, and observeOn below
        // delivers the result on the main thread.
        addDisposable(Observable.zip(all, new Function<Object[], Object>() {
            @Override
            public Object apply(Object[] objects) throws Exception {
                // The combined values are discarded. A non-null placeholder is returned because
                // RxJava 2 rejects a null result from a zipper.
                return "";
            }
        }).subscribeOn(Schedulers.io()).flatMap(new Function<Object, Observable<HttpResp>>() {
            @Override
            public Observable<HttpResp> apply(Object o) throws Exception {
                // Runs only after every check has passed, and sends the same supplier object that
                // was checked.
                return supplierApi.addSupplier(supplier);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<HttpResp>() {
            @Override
            public void accept(HttpResp resp) throws Exception {
                // The server can still reject the add. In that case its message is shown with
                // showToast and onCreateSuccess is not called.
                if (resp.getStatusCode() == 1011) {
                    view.showToast("创建供应商成功!");
                    view.onCreateSuccess();
                } else {
                    view.showToast("创建供应商失败:" + resp.getMsg());
                }
                view.hideLoading();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Receives both network errors and the exceptions thrown by the checks, so
                // duplicate messages such as "供应商营业执照已存在!" appear through showError.
                view.hideLoading();
                view.showError("创建供应商异常:" + throwable.getMessage());
            }
        }));
    }
    /**
     * Checks only the fields that differ from oldSupplier, then sends newSupplier with
     * updateSupplier. oldSupplier is used only for comparison and is never sent.
     */
    public void updateSupplier(Supplier oldSupplier, Supplier newSupplier) {
        view.showLoading("更新供应商", false);
        // 构建所有验证任务的列表
        List<Observable<?>> all = new ArrayList<>();

        // Seeds the list with an immediate item, so zip always has at least one source. When no
        // checked field changed, zip emits at once and the update is sent with no checks.
        all.add(Observable.just(newSupplier));

        // 检查名称是否变化和唯一性
        String oldName = oldSupplier.getName();
        String newName = newSupplier.getName();
        // Unlike the licence checks below, the name is checked only when both the old and new
        // names are non-empty. For example, old "A" with new "B" is checked, but old "" with new
        // "B" is not.
        if (!TextUtils.isEmpty(oldName) && !TextUtils.isEmpty(newName) &&
                !oldName.equals(newName)) {//名称不相同
            all.add(supplierApi.checkSupplierName(newName)
                    .flatMap(new Function<HttpResp<Boolean>, Observable<Supplier>>() {
                        @Override
                        public Observable<Supplier> apply(HttpResp<Boolean> booleanHttpResp) throws Exception {
                            if (booleanHttpResp.getStatusCode() == 1011) {
                                Boolean data = booleanHttpResp.getData();
                                if (data == null || data) { // null或true表示已存在
                                    throw new Exception("供应商名称已存在!");
                                }
                            } else {
                                throw new Exception(booleanHttpResp.getMsg() + "");
                            }
                            return Observable.just(newSupplier);
                        }
                    })
            );
        }

        // 检查生产许可证是否变化和唯一性
        String oldProductionLicense = oldSupplier.getProductionLicense();
        String newProductionLicense = newSupplier.getProductionLicense();
        // True when a new value is present and the old one was empty or different. For example,
        // old null with new "P1" gives true, old "P1" with new "P1" gives false, and old "P1" with
        // new "" gives false, so clearing a licence is never checked.
        boolean productionLicenseChanged = !TextUtils.isEmpty(newProductionLicense) &&
                (TextUtils.isEmpty(oldProductionLicense) || !newProductionLicense.equals(oldProductionLicense));
        if (productionLicenseChanged) {//生产许可证与原先不同
            all.add(supplierApi.checkProductionLicence(newProductionLicense)
                    .flatMap(new Function<HttpResp<Boolean>, Observable<Supplier>>() {
                        @Override
                        public Observable<Supplier> apply(HttpResp<Boolean> booleanHttpResp) throws Exception {
                            if (booleanHttpResp.getStatusCode() == 1011) {
                                Boolean data = booleanHttpResp.getData();
                                if (data == null || data) {
                                    throw new Exception("供应商生产许可证已存在!");
                                }
                            } else {
                                throw new Exception(booleanHttpResp.getMsg() + "");
                            }
                            return Observable.just(newSupplier);
                        }
                    })
            );
        }
        // 检查经营许可证是否变化和唯一性
        String oldBusinessWarrant = oldSupplier.getBusinessWarrant();
        String newBusinessWarrant = newSupplier.getBusinessWarrant();
        // Applies the same rule as the production licence to the business warrant.
        boolean businessWarrantChanged = !TextUtils.isEmpty(newBusinessWarrant) &&
                (TextUtils.isEmpty(oldBusinessWarrant) || !newBusinessWarrant.equals(oldBusinessWarrant));

        if (businessWarrantChanged) {
            all.add(supplierApi.checkBusinessWarrant(newBusinessWarrant)
                    .flatMap(new Function<HttpResp<Boolean>, Observable<Supplier>>() {
                        @Override
                        public Observable<Supplier> apply(HttpResp<Boolean> booleanHttpResp) throws Exception {
                            if (booleanHttpResp.getStatusCode() == 1011) {
                                Boolean data = booleanHttpResp.getData();
                                if (data == null || data) {
                                    throw new Exception("供应商经营许可证已存在!");
                                }
                            } else {
                                throw new Exception(booleanHttpResp.getMsg() + "");
                            }
                            return Observable.just(newSupplier);
                        }
                    })
            );
        }

        // 检查营业执照是否变化和唯一性
        String oldBusinessLicence = oldSupplier.getBusinessLicence();
        String newBusinessLicence = newSupplier.getBusinessLicence();

        // Applies the same rule again to the business licence. Unlike createSupplier, an empty new
        // value skips this check.
        boolean businessLicenceChanged = !TextUtils.isEmpty(newBusinessLicence) &&
                (TextUtils.isEmpty(oldBusinessLicence) || !newBusinessLicence.equals(oldBusinessLicence));
        if (businessLicenceChanged) {
            all.add(supplierApi.checkBusinessLicence(newBusinessLicence)
                    .flatMap(new Function<HttpResp<Boolean>, Observable<Supplier>>() {
                        @Override
                        public Observable<Supplier> apply(HttpResp<Boolean> booleanHttpResp) throws Exception {
                            if (booleanHttpResp.getStatusCode() == 1011) {
                                Boolean data = booleanHttpResp.getData();
                                if (data == null || data) {
                                    throw new Exception("供应商营业执照已存在!");
                                }
                            } else {
                                throw new Exception(booleanHttpResp.getMsg() + "");
                            }
                            return Observable.just(newSupplier);
                        }
                    })
            );
        }

        // 执行所有检查，然后提交更新
        addDisposable(Observable.zip(all, new Function<Object[], Object>() {
            @Override
            public Object apply(Object[] objects) throws Exception {
                // A placeholder result; only the fact that every check emitted matters.
                return "";
            }
        })
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<Object, Observable<HttpResp>>() {
                    @Override
                    public Observable<HttpResp> apply(Object o) throws Exception {
                        // Sent only after every queued check has passed; a failed check goes to
                        // the error consumer instead.
                        return supplierApi.updateSupplier(newSupplier);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<HttpResp>() {
                    @Override
                    public void accept(HttpResp resp) {
                        // Only status 1011 calls onUpdateSuccess; any other code shows a toast
                        // with the server message.
                        if (resp.getStatusCode() == 1011) {
                            view.showToast("更新供应商成功!");
                            view.onUpdateSuccess();
                        } else {
                            view.showToast("更新供应商失败:" + resp.getMsg());
                        }
                        view.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Check failures arrive here too, so their duplicate messages are shown
                        // through showError.
                        view.hideLoading();
                        view.showError("更新供应商异常:" + throwable.getMessage());
                    }
                }));
    }

}
