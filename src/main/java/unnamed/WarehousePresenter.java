/*
 * Loads the warehouse and category lists, and pages of stock details, from DelegatingApi into a
 * WarehouseView. The first method chains two requests: categories are requested only after the
 * warehouse response has status 1011, and any other status throws so the chain skips to the shared
 * error handler. Both methods show a loading indicator first and hide it in each subscriber
 * callback.
 */
package unnamed;

import com.zaldevex.agricultural.mobile.entity.ProductCategory;
import com.zaldevex.agricultural.mobile.entity.Warehouse;
import com.zaldevex.agricultural.mobile.entity.http.req.WmsDetailsReq;
import com.zaldevex.agricultural.mobile.entity.http.resp.HttpResp;
import com.zaldevex.agricultural.mobile.entity.http.resp.WmsDetailsResp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class WarehousePresenter extends MvpPresenter<WarehouseContract.WarehouseView> {
  
  private DelegatingApi apiService;
  
  public WarehousePresenter(DelegatingApi apiService) {
    this.apiService = apiService;
  }
  
  public void loadWarehousesAndCategories() {
    view.showLoading("加载仓库和分类", false);
    
    // Page 1 with Integer.MAX_VALUE as the size fetches every warehouse in one response; the "0"
    // argument is passed as is.
    addDisposable(apiService.getWarehouses(1, Integer.MAX_VALUE, "0")
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .flatMap(new Function<HttpResp<List<Warehouse>>, Observable<HttpResp<List<ProductCategory>>>>() {
          // Because observeOn(mainThread) comes before flatMap, this function runs on the main
          // thread and can call the view directly.
          @Override
          public Observable<HttpResp<List<ProductCategory>>> apply(HttpResp<List<Warehouse>> resp) throws Exception {
            if (resp.getStatusCode() == 1011) {
              List<Warehouse> warehouses = resp.getData();
              // A null or empty warehouse list only shows a toast; categories are still requested
              // below.
              if (warehouses == null || warehouses.isEmpty()) {
                view.showToast("没有仓库数据!");
              } else {
                // Order warehouses by their default flag
                Collections.sort(warehouses, new Comparator<Warehouse>() {
                  @Override
                  public int compare(Warehouse o1, Warehouse o2) {
                    // Sorts the response list in place, ascending by the natural order of
                    // getIsDefault; a null flag makes this call throw, which ends in the error
                    // consumer.
                    return o1.getIsDefault().compareTo(o2.getIsDefault());
                  }
                });
                view.showWarehouses(warehouses);
              }
              
              // The inner request subscribes on the io scheduler, and the observeOn after flatMap
              // moves its result back to the main thread.
              return apiService.getProductCategories("middle", 1, Integer.MAX_VALUE)
                  .subscribeOn(Schedulers.io());
            } else {
              throw new Exception("加载仓库失败:" + resp.getMsg());
            }
          }
        })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<HttpResp<List<ProductCategory>>>() {
          @Override
          public void accept(HttpResp<List<ProductCategory>> resp) throws Exception {
            if (resp.getStatusCode() == 1011) {
              List<ProductCategory> categories = resp.getData();
              // A null category list becomes empty with no toast, unlike loadDetails, which toasts
              // for null.
              if (categories == null) {
                categories = new ArrayList<>();
              }
              view.showProductCategories(categories);
            } else {
              view.showToast("加载分类失败:" + resp.getMsg());
            }
  
            view.hideLoading();
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(Throwable e) throws Exception {
            view.showError("加载数据失败:" + e.getMessage());
            view.hideLoading();
          }
        }));
  }
  
  /**
   * page is final because the anonymous consumer captures it to pass back to showWmsDetails.
   */
  public void loadDetails(final int page, int pageSize, WmsDetailsReq req) {
    view.showLoading("加载详情", false);
    addDisposable(apiService.getWmsDetails(page, pageSize, req)
        .compose(RxTransformers.applySchedulers())
        .subscribe(new Consumer<HttpResp<List<WmsDetailsResp>>>() {
          @Override
          public void accept(HttpResp<List<WmsDetailsResp>> resp) throws Exception {
            if (resp.getStatusCode() == 1011) {
              List<WmsDetailsResp> wmsDetailsResps = resp.getData();
              // Null data becomes an empty list with a toast, and showWmsDetails is still called,
              // so the view gets the page number even with no rows.
              if (wmsDetailsResps == null) {
                wmsDetailsResps = new ArrayList<>();
                view.showToast("没有数据!");
              }
  
              view.showWmsDetails(page, wmsDetailsResps);
            } else {
              view.showToast("加载详情失败:" + resp.getMsg());
            }
            
            view.hideLoading();
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(Throwable e) throws Exception {
            view.hideLoading();
            view.showError("加载详情异常:" + e.getMessage());
          }
        }));
  }
}
