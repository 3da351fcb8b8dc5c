/*
 * Drives the supplier category edit screen with create, update, enable and disable requests sent
 * through the repository. Create and update first ask the server whether a name is taken. Only an
 * explicit false lets the write go ahead, so both null and true abort the request with an error.
 * Every flow treats status code 1011 as success. Every flow ends in hideLoading, and thrown
 * exceptions reach the same error consumer as network errors. Update, enable and disable change
 * the passed category objects in place, so the caller's instances reflect the new name or status
 * afterwards.
 */
package unnamed;

import com.zaldevex.agricultural.mobile.entity.SupplierCategory;
import com.zaldevex.agricultural.mobile.entity.http.resp.HttpResp;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class SupplierCategoryPresenter extends MvpPresenter<SupplierCategoryEditContract.View> {

    private DelegatingApi repository;

    public SupplierCategoryPresenter(DelegatingApi repository) {
        this.repository = repository;
    }

    /**
     * 创建供应商类别
     */
    public void createCategory(final SupplierCategory category) {
        // The subscription chains the name check and the insert, so a single error handler covers
        // both requests.
        view.showLoading("创建供应商类别", false);
        addDisposable(
                repository.checkSupplierCategoryName(category.getName())
                        .compose(RxTransformers.applySchedulers())
                        .flatMap(new Function<HttpResp<Boolean>, Observable<HttpResp<Object>>>() {
                            @Override
                            public Observable<HttpResp<Object>> apply(HttpResp<Boolean> resp) throws Exception {
                                // A failed name check is turned into an exception, so it skips the
                                // insert and shows up through the error consumer with the server
                                // message.
                                if (resp.getStatusCode() != 1011) {
                                    throw new Exception(resp.getMsg());
                                }
                                Boolean data = resp.getData();

                                // Null is handled like true. For example, data == false goes on to
                                // addSupplierCategory, while data == null or data == true throws
                                // "name exists" and nothing is inserted.
                                if (data==null || data) {
                                    throw new Exception("类别名称已存在!");
                                } else {
                                    // The inner request gets the same scheduler transformer as the
                                    // outer one before its response is flattened into the stream.
                                    return repository.addSupplierCategory(category)
                                            .compose(RxTransformers.<HttpResp<Object>>applySchedulers());
                                }
                            }
                        }).subscribe(new Consumer<HttpResp<Object>>() {
                            @Override
                            public void accept(HttpResp<Object> resp) throws Exception {
                                // This checks the status of the insert response. The name check
                                // has already passed by the time this runs.
                                if (resp.getStatusCode() != 1011) {
                                    view.showToast("创建供应商类别失败:" + resp.getMsg());
                                } else {
                                    view.showToast("创建供应商类别成功!");
                                    view.onCreateSuccess();
                                }
                                view.hideLoading();
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                view.hideLoading();
                                view.showError("创建供应商类别异常:" + throwable.getMessage());
                            }
                        })
        );

    }

    /**
     * 更新供应商类别
     */
    public void updateCategory(final SupplierCategory oldCategory, final SupplierCategory newCategory) {
        view.showLoading("更新供应商类别", false);
        // This list holds the preconditions that must succeed before the update request. Zip waits
        // for all of them.
        List<Observable<SupplierCategory>> observables = new ArrayList<Observable<SupplierCategory>>();
        final String name = newCategory.getName();
        // The duplicate-name check runs only when the name changed. Renaming "A" to "B" triggers
        // the check, while keeping "A" skips it.
        if (!name.equals(oldCategory.getName())) {
            observables.add(repository.checkSupplierCategoryName(name)
                    .flatMap(new Function<HttpResp<Boolean>, Observable<SupplierCategory>>() {
                        @Override
                        public Observable<SupplierCategory> apply(HttpResp<Boolean> resp) throws Exception {
                            if (resp.getStatusCode() != 1011) {
                                // Concatenating with an empty string keeps the exception message
                                // non-null even when the server sends no message.
                                throw new Exception(""+resp.getMsg());
                            }
                            Boolean data = resp.getData();

                            if (data==null || data) {
                                throw new Exception("供应商类别名称重复");
                            }  else {
                                // The new name is copied onto oldCategory only after the server
                                // confirms it is free, so a rejected name leaves oldCategory
                                // unchanged.
                                oldCategory.setName(name);
                                return Observable.just(oldCategory);
                            }
                        }
                    }));
        }

        // Zip over an empty source list completes without emitting anything, so this placeholder
        // makes sure the update step below runs once when the name did not change.
        if (observables.isEmpty()) {
            observables.add(Observable.just(newCategory));
        }

        // The zipped values are discarded, and the empty string only signals that every check
        // passed.
        addDisposable(Observable.zip(observables, new Function<Object[], Object>() {
            @Override
            public Object apply(Object[] objects) throws Exception {
                return "";
            }
        })
        .subscribeOn(Schedulers.io())
        .flatMap(new Function<Object, Observable<HttpResp>>() {
            @Override
            public Observable<HttpResp> apply(Object o) throws Exception {
                // The status is always copied from newCategory onto oldCategory. The name was
                // already copied, or needed no change, before this point.
                oldCategory.setStatus(newCategory.getStatus());
                return repository.updateSupplierCategory(oldCategory);
            }
        })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<HttpResp>() {
            @Override
            public void accept(HttpResp resp) throws Exception {
                // Any status other than 1011 from the update request gives a failure toast, and
                // onUpdateSuccess is not called.
                if (resp.getStatusCode() != 1011) {
                    view.showToast("更新供应商类别失败:" + resp.getMsg());
                } else {
                    view.showToast("更新供应商类别成功!");
                    view.onUpdateSuccess();
                }
                view.hideLoading();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                view.hideLoading();
                view.showError("更新供应商类别异常:" + throwable.getMessage());
            }
        }) );
    }

    /**
     * 启用供应商类别
     */
    public void enableCategory(final SupplierCategory category) {
        view.showLoading("启用供应商类别", false);
        addDisposable(
                repository.enableSupplierCategory(category.getId())
                        .compose(RxTransformers.applySchedulers())
                        .subscribe(new Consumer<HttpResp<Object>>() {
                    @Override
                    public void accept(HttpResp<Object> resp) throws Exception {
                        if (resp.getStatusCode() != 1011) {
                            view.showToast("启用供应商类别失败:" + resp.getMsg());
                        } else {
                            view.showToast("启用供应商类别成功!");
                            // The local status changes only after a 1011 response, so on a failure
                            // the view redraws the previous status.
                            category.setStatus("0");
                        }
                        // This refresh is called on both outcomes, so the view always shows the
                        // category's current status and not a value it assumed.
                        view.showCategoryStatus(category);
                        view.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On an error the status is left untouched, and the view is redrawn from
                        // it before the message is shown.
                        view.showCategoryStatus(category);
                        view.hideLoading();
                        view.showError("启用供应商类别异常:" + throwable.getMessage());
                    }
                })
        );
    }

    /**
     * 停用供应商类别
     */
    public void disableCategory(final SupplierCategory category) {
        view.showLoading("停用供应商类别", false);
        addDisposable(
                repository.disableSupplierCategory(category.getId())
                        .compose(RxTransformers.applySchedulers())
                        .subscribe(new Consumer<HttpResp<Object>>() {
                            @Override
                            public void accept(HttpResp<Object> resp) throws Exception {
                                if (resp.getStatusCode() != 1011) {
                                    view.showToast("停用供应商类别失败:" + resp.getMsg());
                                } else {
                                    view.showToast("停用供应商类别成功!");
                                    // The status changes only on a 1011 response. Otherwise the
                                    // view below redraws the unchanged status.
                                    category.setStatus("1");
                                }
                                view.showCategoryStatus(category);
                                view.hideLoading();
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                view.showCategoryStatus(category);
                                view.hideLoading();
                                view.showError("停用供应商类别异常:" + throwable.getMessage());
                            }
                        })
        );
    }

}
