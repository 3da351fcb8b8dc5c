/*
 * Loads product categories and pages of products from DelegatingApi and pushes the results into a
 * ProductSelectView. Each public method shows a loading indicator, subscribes to one request (or,
 * in loadFirstCategory, two chained requests), and hides the indicator in every subscriber
 * callback. A response is read as data only when its status code is 1011; other codes surface the
 * response message, and thrown errors surface the throwable's message. loadFirstCategory chains
 * its requests so products are fetched only once a category is known.
 */
package unnamed;

import com.zaldevex.agricultural.mobile.entity.ProductCategory;
import com.zaldevex.agricultural.mobile.entity.SkuProd;
import com.zaldevex.agricultural.mobile.entity.http.resp.HttpResp;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public class ProductCategoryPresenter extends MvpPresenter<ProductSelectContract.ProductSelectView> {
    /**
     * API used for every request; set once in the constructor.
     */
    private DelegatingApi service;

    public ProductCategoryPresenter(DelegatingApi service) {
        this.service = service;
    }


    /**
     * 加载商品分类
     */
    public void loadCategories() {

        view.showLoading("加载分类", false);

        // Requests page 1 with Integer.MAX_VALUE as the page size, so all categories come back in
        // one response.
        addDisposable(
                service.getProductCategories("middle", 1, Integer.MAX_VALUE)
                        .compose(RxTransformers.applySchedulers())
                        .subscribe(new Consumer<HttpResp<List<ProductCategory>>>() {
                            @Override
                            public void accept(HttpResp<List<ProductCategory>> resp) throws Exception {

                                // Only status 1011 reads the data; any other code goes to the else
                                // branch and shows the server message through showError.
                                if (resp.getStatusCode() == 1011) {

                                    List<ProductCategory> data = resp.getData();

                                    // A null list is replaced with an empty one and a toast is
                                    // shown, so showCategories always gets a non-null list; an
                                    // empty but non-null list is passed on with no toast.
                                    if (data == null) {
                                        data = new ArrayList<>();
                                        view.showToast("没有商品分类!");
                                    }

                                    view.showCategories(data);

                                } else {
                                    view.showError("加载分类失败:" + resp.getMsg());
                                }

                                view.hideLoading();

                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                view.hideLoading();
                                view.showError("加载分类异常:" + throwable.getMessage());
                            }
                        })
        );
    }

    // 第一次分页
    private static final int FIRST_PAGE = 1;

    /**
     * 加载商品数据
     */
    public void loadProducts(int pageNum, int pageSize, Long categoryId, String name, String code) {

        // pageNum is handed back to showProducts so the view can tell which page the rows belong
        // to; name and code go to searchProducts as given, including null.
        this.view.showLoading("加载商品数据", false);

        addDisposable(
                this.service.searchProducts(pageNum, pageSize, categoryId, name, code)
                        .compose(RxTransformers.applySchedulers())
                        .subscribe(new Consumer<HttpResp<List<SkuProd>>>() {
                            @Override
                            public void accept(HttpResp<List<SkuProd>> resp) throws Exception {

                                if (resp.getStatusCode() == 1011) {

                                    List<SkuProd> data = resp.getData();

                                    // Null or empty results only show a toast and skip
                                    // showProducts, so no rows are pushed for this page.
                                    if (data == null || data.isEmpty()) {
                                        view.showToast("没有商品数据了!");

                                    } else {
                                        view.showProducts(pageNum, data);
                                    }

                                } else {
                                    // A non-1011 status is reported as a toast here, where
                                    // loadCategories uses showError.
                                    view.showToast("加载商品失败:" + resp.getMsg());
                                }

                                view.hideLoading();

                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {

                                view.hideLoading();

                                view.showError("加载商品异常:" + throwable.getMessage());
                            }
                        })
        );

    }


    /**
     * 加载第一个分类的第一页商品数据
     * <p>
     * 要先加载分类，再加载该分类的商品
     */
    public void loadFirstCategory() {

        view.showLoading("初始化分类", false);

        // Asks for page 1 with a page size of 1, since only the first category is used.
        addDisposable(
                // 加载商品分类
                service.getProductCategories("middle", 1, 1)
                        .compose(RxTransformers.applySchedulers())
                        .flatMap(new Function<HttpResp<List<ProductCategory>>, Observable<HttpResp<List<SkuProd>>>>() {
                            @Override
                            public Observable<HttpResp<List<SkuProd>>> apply(HttpResp<List<ProductCategory>> resp)
                                    throws Exception {

                                List<ProductCategory> data = resp.getData();

                                // Throwing inside flatMap ends the chain in the error consumer
                                // below, so the message gets a second prefix: for a response
                                // message "X" the view shows "加载商品异常:加载商品分类失败:X".
                                if (resp.getStatusCode() != 1011) { // 加载分类失败了
                                    throw new Exception("加载商品分类失败:" + resp.getMsg());
                                }

                                // An empty list would make data.get(0) throw, so it is turned into
                                // an explicit error first.
                                if (data == null || data.isEmpty()) {
                                    throw new Exception("没有商品分类数据!");
                                }

                                // 显示第一个分类
                                view.showCategory(data.get(0));

                                // 加载第一个分类的第一页商品
                                return service.searchProducts(FIRST_PAGE, 20, data.get(0).getId(), null, null)
                                        .compose(RxTransformers.applySchedulers());
                            }
                        })

                        .subscribe(new Consumer<HttpResp<List<SkuProd>>>() {
                            @Override
                            public void accept(HttpResp<List<SkuProd>> resp) throws Exception {

                                // Same handling as loadProducts, with the page fixed to FIRST_PAGE
                                // to match the request made in flatMap.
                                if (resp.getStatusCode() == 1011) {
                                    // 显示数据
                                    List<SkuProd> data = resp.getData();
                                    if (data == null || data.isEmpty()) {
                                        view.showToast("没有商品数据了!");

                                    } else {
                                        view.showProducts(FIRST_PAGE, data);
                                    }

                                } else {
                                    view.showToast("加载商品失败:" + resp.getMsg());
                                }

                                view.hideLoading();


                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {

                                // Receives both request failures and the exceptions thrown inside
                                // flatMap.
                                view.hideLoading();

                                view.showError("加载商品异常:" + throwable.getMessage());


                            }
                        })
        );
    }
}
