/*
 * Loads pages of suppliers and deletes single suppliers for the supplier list screen, reporting
 * results to SupplierListContract.View. Both requests show a loading state and are registered with
 * addDisposable. Both treat status code 1011 as the success path, and both hide the loading state
 * in their success and error consumers.
 */
package unnamed;

import com.zaldevex.agricultural.mobile.entity.Supplier;
import com.zaldevex.agricultural.mobile.entity.http.resp.HttpResp;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class SupplierListPresenter extends MvpPresenter<SupplierListContract.View> {

    private DelegatingApi supplierApi;

    public SupplierListPresenter(DelegatingApi api) {
        this.supplierApi = api;
    }

    /**
     * The page number is echoed back to showSuppliers with the data, so the result can be matched
     * to its page. page, pageSize and keyword go to the API unchanged.
     */
    public void loadSuppliers(int page, int pageSize, String keyword) {
        view.showLoading("获取供应商",false);
        addDisposable(supplierApi.getSuppliers(page,pageSize,keyword).compose(RxTransformers.applySchedulers()).subscribe(new Consumer<HttpResp<List<Supplier>>>() {
            @Override
            public void accept(HttpResp<List<Supplier>> listHttpResp) throws Exception {
                if(listHttpResp.getStatusCode() == 1011) {
                    List<Supplier> data = listHttpResp.getData();
                    // A missing list becomes an empty one and a toast is shown, but showSuppliers
                    // is still called, so the view receives an empty page rather than nothing. A
                    // non-null empty list is passed on with no toast.
                    if (data == null) {
                        data = new ArrayList<>();
                        view.showToast("没有供应商数据!");
                    }
                    view.showSuppliers(page,data);
                } else {
                    view.showToast("获取供应商失败:" + listHttpResp.getMsg());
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

    public void deleteSupplier(Supplier supplier, int position) {
        view.showLoading("删除供应商",false);
        // supplier must be non-null, because its id is read before the request is made.
        addDisposable(supplierApi.deleteSupplier(supplier.getId()).compose(RxTransformers.applySchedulers()).subscribe(new Consumer<HttpResp>() {
            @Override
            public void accept(HttpResp httpResp) throws Exception {
                if(httpResp.getStatusCode() == 1011){
                    view.showToast("删除供应商成功!");
                    // showSupplierDeleted is called only after a 1011 reply. On any other code,
                    // position goes unused and only a toast is shown.
                    view.showSupplierDeleted(supplier,position);
                } else {
                    view.showToast("删除供应商失败:" + httpResp.getMsg());
                }
                view.hideLoading();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // The loading state is hidden before the error is shown, matching the order in
                // loadSuppliers.
                view.hideLoading();
                view.showError("删除供应商异常:" + throwable.getMessage());
            }
        }));
    }
}
