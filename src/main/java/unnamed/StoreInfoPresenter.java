/*
 * Loads the logged-in user's store through the API's getOffice call, using the stored store id,
 * and hands the result to the office view. Unlike the logout flow, no loading indicator is shown.
 */
package unnamed;

import com.blankj.utilcode.util.SPUtils;
import com.zaldevex.agricultural.mobile.entity.Office;
import com.zaldevex.agricultural.mobile.entity.http.resp.HttpResp;

import io.reactivex.functions.Consumer;

public class StoreInfoPresenter extends MvpPresenter<OfficeContract.OfficeView> {
  
  private DelegatingApi apiService;
  
  public StoreInfoPresenter(DelegatingApi apiService) {
    this.apiService = apiService;
  }
  
  public void loadStore() {
    // A missing key yields getLong's default value, and that value is used as the store id.
    Long storeId = SPUtils.getInstance().getLong("LoginStoreId");
    addDisposable(apiService.getOffice(storeId)
        .compose(RxTransformers.applySchedulers())
        .subscribe(new Consumer<HttpResp<Office>>() {
          @Override
          public void accept(HttpResp<Office> resp) throws Exception {
            Office office = resp.getData();
            // Success needs status code 1011 and a non-null payload. A 1011 reply with no data
            // still falls through to the failure toast.
            if (resp.getStatusCode() == 1011 && office != null){
              view.showOffice(office);
            } else {
              view.showToast("加载店铺信息失败:" + resp.getMsg());
            }
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(Throwable e) throws Exception {
            // Thrown errors go to showError, while rejected responses only raise a toast.
            view.showError("加载店铺信息异常:" + e.getMessage());
          }
        }));
  }
}
