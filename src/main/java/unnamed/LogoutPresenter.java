/*
 * Logs the current user out by sending the stored user id to the API's logout call and reporting
 * the result to the submit view. A loading indicator is shown first, and every outcome hides it
 * before showing anything else.
 */
package unnamed;

import com.blankj.utilcode.util.SPUtils;
import com.zaldevex.agricultural.mobile.entity.http.resp.HttpResp;

import io.reactivex.functions.Consumer;

public class LogoutPresenter extends MvpPresenter<SubmitContract.SubmitView> {
  
  private DelegatingApi apiService;
  
  public LogoutPresenter(DelegatingApi apiService) {
    this.apiService = apiService;
  }
  
  public void logout() {
    view.showLoading("正在登出", false);
    // If no id was saved under this key, getLong returns its default value, and that value is sent
    // as the user id.
    long userId = SPUtils.getInstance().getLong("LoginUserId");
    addDisposable(apiService.logout(userId)
        .compose(RxTransformers.applySchedulers())
        .subscribe(new Consumer<HttpResp>() {
          @Override
          public void accept(HttpResp resp) throws Exception {
            view.hideLoading();
            // Only status code 1011 counts as success. Any other code shows a toast with the
            // server's message.
            if (resp.getStatusCode() == 1011) {
              view.onSubmitSuccess();
            } else {
              view.showToast("登出失败:" + resp.getMsg());
            }
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(Throwable e) throws Exception {
            view.hideLoading();
            view.showToast("登出异常:" + e.getMessage());
          }
        }));
  }
}
