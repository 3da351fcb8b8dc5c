/*
 * Loads paged supplier categories and deletes single categories through the repository, then
 * reports each outcome to the list view. Both methods follow the same pattern. They show a loading
 * indicator, subscribe to the repository call, and hand the subscription to addDisposable. A
 * response with a status code of 1011 counts as success and any other code as failure. Every path,
 * including a thrown error, ends by hiding the indicator.
 */
package unnamed;

import com.zaldevex.agricultural.mobile.entity.SupplierCategory;
import com.zaldevex.agricultural.mobile.entity.http.resp.HttpResp;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;

public class SupplierCategoryListPresenter extends MvpPresenter<SupplierCategoryListContract.View> {

    /**
     * All network work in this presenter goes through this repository, which the factory supplies.
     */
    private DelegatingApi repository;

    public SupplierCategoryListPresenter(DelegatingApi repository) {
        this.repository = repository;
    }

    /**
     *
     * @param page  	当前页数
     * @param size	每页数量
     */
    public void loadCategories(final int page, int size) {
        // The indicator is shown before subscribing, and each branch below hides it again.
        view.showLoading("加载供应商类别", false);
        // 根据页数加载列表数据
        addDisposable(
                repository.getSupplierCategories(page, size, null)
                        .compose(RxTransformers.applySchedulers())
                        .subscribe(new Consumer<HttpResp<List<SupplierCategory>>>() {
                            @Override
                            public void accept(HttpResp<List<SupplierCategory>> resp)
                                    throws Exception {
                                // Any code other than 1011 is treated as a failure and produces a
                                // toast with the server message, and the view's list is left
                                // untouched.
                                if (resp.getStatusCode() != 1011) {
                                    view.showToast("加载供应商类别失败:" + resp.getMsg());
                                } else {
                                    List<SupplierCategory> data = resp.getData();
                                    // A successful response with no data still reaches the view as
                                    // an empty list. For example, page 2 with null data results in
                                    // showCategories(2, []) after a notice toast, so the view can
                                    // clear or finish that page.
                                    if (data == null) {
                                        data = new ArrayList<SupplierCategory>();
                                        view.showToast("没有供应商类别数据!");
                                    }
                                    // The original page number is passed back so the view can tell
                                    // whether to replace its list (for example, page 1) or append
                                    // to it.
                                    view.showCategories(page, data);
                                }
                                view.hideLoading();
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // The loading indicator is hidden before the error is shown, so
                                // the error message is not covered by it.
                                view.hideLoading();
                                view.showError("加载供应商类别异常:" + throwable.getMessage());
                            }
                        }));
    }

    /**
     * 删除供应商类别
     */
    public void deleteCategory(final SupplierCategory category, final int position) {
        view.showLoading("删除供应商类别", false);
        addDisposable(
                repository.deleteSupplierCategory(category.getId())
                        .compose(RxTransformers.applySchedulers())
                        .subscribe(new Consumer<HttpResp<Object>>() {
                            @Override
                            public void accept(HttpResp<Object> resp)
                                    throws Exception {
                                if (resp.getStatusCode() != 1011) {
                                    view.showToast("删除供应商类别失败:" + resp.getMsg());
                                } else {
                                    view.showToast("删除供应商类别成功!");
                                    // The view is told about the removal only after a 1011
                                    // response, so a failed delete leaves the row in place.
                                    view.showCategoryDeleted(category, position);
                                }
                                view.hideLoading();
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                view.hideLoading();
                                view.showError("删除供应商类别异常:" + throwable.getMessage());
                            }
                        }));
    }
}
