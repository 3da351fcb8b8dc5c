/*
 * Looks up products by registration code for an attached view. queryByRegisterCode wraps the code
 * in a RegisterCodeReq and shows a loading state. It sends the search through the service and
 * registers the subscription with addDisposable. The reply is routed by how many products came
 * back.
 */
package unnamed;

import com.zaldevex.agricultural.mobile.entity.AgriculturalProduct;
import com.zaldevex.agricultural.mobile.entity.http.req.RegisterCodeReq;
import com.zaldevex.agricultural.mobile.entity.http.resp.HttpResp;

import java.util.List;

import io.reactivex.functions.Consumer;

public class ProductQueryPresenter extends MvpPresenter<ProductQueryContract.ProductQueryView> {
    private DelegatingApi service;

    public ProductQueryPresenter(DelegatingApi service) {
        super();
        this.service = service;
    }

    public void queryByRegisterCode(String registerCode) {
        view.showLoading("获取农药信息", false);
        RegisterCodeReq req = new RegisterCodeReq();
        req.setRegisterCode(registerCode);
        addDisposable(service.searchEsProducts(req).compose(
                RxTransformers.<HttpResp<List<AgriculturalProduct>>>applySchedulers()
        ).subscribe(new Consumer<HttpResp<List<AgriculturalProduct>>>() {
            @Override
            public void accept(HttpResp<List<AgriculturalProduct>> resp) throws Exception {
                List<AgriculturalProduct> dataList = resp.getData();
                // A status other than 1011 shows the failure toast with the server message,
                // whatever the list holds.
                if (resp.getStatusCode() == 1011) {
                    // Traced by list size: null or 0 items gives the empty toast, 1 item goes to
                    // onProductLoaded with that product, and 3 items go whole to onProductsLoaded.
                    if (dataList != null && !dataList.isEmpty()) {
                        if (dataList.size() == 1) {
                            // 只有一个农药信息
                            view.onProductLoaded(dataList.get(0));
                        } else {
                            // 有多个农药信息
                            view.onProductsLoaded(dataList);
                        }
                    } else {
                        view.showToast("没有查询到农药信息!");
                    }
                } else {
                    view.showToast("获取农药信息失败:" + resp.getMsg());
                }
                view.hideLoading();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Here loading is hidden before the error is shown, while the success path hides
                // it after its callback.
                view.hideLoading();
                view.showError("获取异常:" + throwable.getMessage());
            }
        }));
    }

}
