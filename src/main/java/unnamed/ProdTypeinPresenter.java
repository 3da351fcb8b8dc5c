/*
 * Drives the product-entry screen with four independent requests: search by registration code,
 * load categories, load units, and save a product. Each request shows a loading indicator first
 * and sends its call through RxTransformers.applySchedulers. Each subscription goes to
 * addDisposable from the base presenter. A status code of 1011 is the only response treated as
 * success. Every other code shows a toast with the server message. In both cases the loading
 * indicator is hidden afterward, and a thrown error also hides it and calls showError.
 */
package unnamed;

import com.zaldevex.agricultural.mobile.entity.AgriculturalProduct;
import com.zaldevex.agricultural.mobile.entity.ProdUnit;
import com.zaldevex.agricultural.mobile.entity.ProductCategory;
import com.zaldevex.agricultural.mobile.entity.http.req.ProdTypeinReq;
import com.zaldevex.agricultural.mobile.entity.http.req.RegisterCodeReq;
import com.zaldevex.agricultural.mobile.entity.http.resp.HttpResp;

import java.util.List;

import io.reactivex.functions.Consumer;

public class ProdTypeinPresenter extends MvpPresenter<ProdTypeinContract.ProdTypeinView> {

	private DelegatingApi prodService;

	public ProdTypeinPresenter(DelegatingApi prodService) {
		this.prodService = prodService;
	}

	/**
	 * The number of results picks the view call: exactly one product goes to showProduct so it can
	 * be used directly, two or more go to showProducts so the user can choose, and a null or empty
	 * list only shows a toast.
	 */
	public void queryProductByRegisterCode(String search) {
		view.showLoading("获取农药信息", false);
		RegisterCodeReq registerCodeReq = new RegisterCodeReq();
		registerCodeReq.setRegisterCode(search);
		addDisposable(
				prodService.searchEsProducts(registerCodeReq)
						.compose(RxTransformers.applySchedulers())
						.subscribe(new Consumer<HttpResp<List<AgriculturalProduct>>>() {
							@Override
							public void accept(HttpResp<List<AgriculturalProduct>> resp) throws Exception {
								List<AgriculturalProduct> list = resp.getData();
								if (resp.getStatusCode() == 1011) {
									if (list != null && !list.isEmpty()) {
										if (list.size() == 1) {
											view.showProduct(list.get(0));
										} else {
											view.showProducts(list);
										}
									} else {
										view.showToast("没有查询到农药信息!");
									}
								} else {
									view.showToast("获取农药信息失败:" + resp.getMsg());
								}
								// hideLoading runs after every branch of the success handler,
								// including the failure-code and empty-list branches.
								view.hideLoading();
							}
						}, new Consumer<Throwable>() {
							@Override
							public void accept(Throwable throwable) throws Exception {
								view.hideLoading();
								view.showError("获取异常:" + throwable.getMessage());
							}
						})
		);
	}

	/**
	 * An empty or null category list counts as a message rather than an error, so showCategories
	 * is never called with an empty list.
	 */
	public void loadCategories() {
		view.showLoading("加载商品分类", false);
		addDisposable(
				prodService.getProductCategories("middle",1,Integer.MAX_VALUE)
						.compose(RxTransformers.applySchedulers())
						.subscribe(new Consumer<HttpResp<List<ProductCategory>>>() {
							@Override
							public void accept(HttpResp<List<ProductCategory>> resp) throws Exception {
								if (resp.getStatusCode() == 1011) {
									List<ProductCategory> list = resp.getData();
									if (list != null && !list.isEmpty()) {
										view.showCategories(list);
									} else {
										view.showToast("没有商品分类!");
									}
								} else {
									view.showToast("加载商品分类失败:" + resp.getMsg());
								}
								view.hideLoading();
							}
						}, new Consumer<Throwable>() {
							@Override
							public void accept(Throwable throwable) throws Exception {
								view.hideLoading();
								view.showError("加载商品分列异常:" + throwable.getMessage());
							}
						})
		);
	}

	/**
	 * Like loadCategories, units are passed on only when the list is non-empty; otherwise a toast
	 * explains why.
	 */
	public void loadUnits() {
		view.showLoading("加载商品单位", false);
		addDisposable(
				prodService.getProductUnits(1, Integer.MAX_VALUE)
						.compose(RxTransformers.applySchedulers())
						.subscribe(new Consumer<HttpResp<List<ProdUnit>>>() {
							@Override
							public void accept(HttpResp<List<ProdUnit>> resp) throws Exception {
								if (resp.getStatusCode() == 1011) {
									List<ProdUnit> list = resp.getData();
									if (list != null && !list.isEmpty()) {
										view.showUnits(list);
									} else {
										view.showToast("没有商品单位!");
									}
								} else {
									view.showToast("加载商品单位失败:" + resp.getMsg());
								}
								view.hideLoading();
							}
						}, new Consumer<Throwable>() {
							@Override
							public void accept(Throwable throwable) throws Exception {
								view.hideLoading();
								view.showError("加载商品单位异常:" + throwable.getMessage());
							}
						})
		);
	}

	/**
	 * The request object is sent as-is; on code 1011 showSaveSuccess runs before the confirmation
	 * toast, so the view reacts to the save first.
	 */
	public void saveProduct(final ProdTypeinReq product) {
		view.showLoading("录入商品", false);
		addDisposable(
				prodService.scanProdType(product)
						.compose(RxTransformers.applySchedulers())
						.subscribe(new Consumer<HttpResp<Object>>() {
							@Override
							public void accept(HttpResp<Object> resp) throws Exception {
								if (resp.getStatusCode() == 1011) {
									view.showSaveSuccess();
									view.showToast("商品录入成功!");
								} else {
									view.showToast("录入商品失败:" + resp.getMsg());
								}
								view.hideLoading();
							}
						}, new Consumer<Throwable>() {
							@Override
							public void accept(Throwable throwable) throws Exception {
								view.hideLoading();
								view.showError("录入商品异常:" + throwable.getMessage());
							}
						})
		);
	}
}
