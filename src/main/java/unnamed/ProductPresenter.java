/*
 * Loads data for the product screen through the api: the category list, a page of SKUs filtered by
 * category, keyword and manufacturer, and SKU lookups by scanned code. Each request shows a
 * loading indicator, runs through applySchedulers and is registered with addDisposable. Status
 * 1011 marks success, and hideLoading is called on every outcome, success or failure.
 */
package unnamed;

import com.zaldevex.agricultural.mobile.entity.ProductCategory;
import com.zaldevex.agricultural.mobile.entity.SkuProd;
import com.zaldevex.agricultural.mobile.entity.http.resp.HttpResp;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * 商品Presenter实现
 */

public class ProductPresenter extends MvpPresenter<ProductContract.ProductContractView> {
  private DelegatingApi api;

  public ProductPresenter(DelegatingApi api) {
    this.api = api;
  }

  public void loadCategories() {
    view.showLoading("加载分类", false);
    // Page 1 with a page size of Integer.MAX_VALUE asks for all categories in a single page.
    addDisposable(api.getProductCategories("middle", 1, Integer.MAX_VALUE)
        .compose(RxTransformers.applySchedulers())
        .subscribe(new Consumer<HttpResp<List<ProductCategory>>>() {
          @Override
          public void accept(HttpResp<List<ProductCategory>> resp) throws Exception {
            if (resp.getStatusCode() == 1011) {
              List<ProductCategory> data = resp.getData();
              // A null list is replaced with an empty one, so the view always receives a list; the
              // toast tells the user that it is empty.
              if (data == null) {
                data = new ArrayList<>();
                view.showToast("没有分类了!");
              }
              view.showCategories(data);
            } else {
              // A non-success status is reported through showError here, while loadProducts
              // reports it as a toast.
              view.showError("加载分类失败:" + resp.getMsg());
            }
            view.hideLoading();
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(Throwable e) throws Exception {
            view.hideLoading();
            view.showError("加载分类异常:" + e.getMessage());
          }
        }));
  }

  /**
   * pageNum is final because the callback passes it back to showSkuProds with the results, so the
   * view knows which page they belong to.
   */
  public void loadProducts(Long categoryId, String keyword, String manufactor, final int pageNum, int pageSize) {
    view.showLoading("加载商品", false);
    addDisposable(api.getSkus(categoryId, keyword, manufactor, pageNum, pageSize)
        .compose(RxTransformers.<HttpResp<List<SkuProd>>>applySchedulers())
        .subscribe(new Consumer<HttpResp<List<SkuProd>>>() {
          @Override
          public void accept(HttpResp<List<SkuProd>> resp) throws Exception {
            if (resp.getStatusCode() == 1011) {
              List<SkuProd> data = resp.getData();
              // As with categories, null data becomes an empty list, so showSkuProds is still
              // called for this page.
              if (data == null) {
                data = new ArrayList<>();
                view.showToast("没有商品数据!");
              }
              view.showSkuProds(pageNum, data);
            } else {
              view.showToast("加载商品失败:" + resp.getMsg());
            }
            view.hideLoading();
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(Throwable e) throws Exception {
            view.hideLoading();
            view.showError("加载商品异常:" + e.getMessage());
          }
        }));
  }

  public void searchProducts(String barCode) {
    view.showLoading("查询商品", false);
    addDisposable(api.getSkuByQrCode(barCode)
        .compose(RxTransformers.<HttpResp<List<SkuProd>>>applySchedulers())
        .subscribe(new Consumer<HttpResp<List<SkuProd>>>() {
          @Override
          public void accept(HttpResp<List<SkuProd>> resp) throws Exception {
            List<SkuProd> data = resp.getData();
            // Success needs status 1011 and at least one SKU; a 1011 reply with an empty list is
            // shown as a failed query with the server's message.
            if (resp.getStatusCode() == 1011
                && data != null && !data.isEmpty()) {
              view.showSearchResults(data);
            } else {
              view.showToast("查询失败:" + resp.getMsg());
            }
            view.hideLoading();
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(Throwable e) throws Exception {
            view.hideLoading();
            view.showError("查询异常:" + e.getMessage());
          }
        }));
  }
}
