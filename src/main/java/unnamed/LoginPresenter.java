/*
 * Sends a login request through the API service. On a success status with a non-empty token, it
 * saves the bearer token and the shop fields decoded from that token to shared preferences, then
 * tells the view. The loading indicator shows before the request and is hidden in both consumers.
 * The subscription is registered through addDisposable so the presenter can dispose it.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.blankj.utilcode.util.SPUtils;
import com.zaldevex.agricultural.mobile.entity.http.req.LoginReq;
import com.zaldevex.agricultural.mobile.entity.http.resp.HttpResp;
import com.zaldevex.agricultural.mobile.entity.http.resp.Shop;

import com.google.gson.Gson;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class LoginPresenter extends MvpPresenter<LoginContract.LoginView> {
    private DelegatingApi apiService;

    public LoginPresenter(DelegatingApi apiService) {
        this.apiService = apiService;
    }

    public void login(final LoginReq req) {
        view.showLoading("正在登录", false);
        Disposable disposable = apiService.login(req)
                .compose(RxTransformers.<HttpResp<String>>applySchedulers())
                .subscribe(new Consumer<HttpResp<String>>() {
                    @Override
                    public void accept(HttpResp<String> stringHttpResp) throws Exception {
                        view.hideLoading();
                        String token = stringHttpResp.getData();
                        // Success needs both status 1011 and a token; a 1011 with an empty token
                        // is treated as a failure and shows the server message.
                        if (stringHttpResp.getStatusCode() == 1011 && !TextUtils.isEmpty(token)) {
                            SPUtils.getInstance().put("Authorization", "Bearer " +token);
                            // The token is stored before this runs. If persistShopInfo throws,
                            // onLoginSuccess is skipped and persistShopInfo drops what it stored.
                            persistShopInfo(token);
                            view.onLoginSuccess();
                        } else {
                            view.showToast("登录失败:" + stringHttpResp.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Also receives exceptions thrown in the success consumer, such as the
                        // brand-store refusal from persistShopInfo, so that message appears after
                        // "登录失败:".
                        view.hideLoading();
                        view.showError("登录失败:" + throwable.getMessage());
                    }
                });
        addDisposable(disposable);
    }

    private void persistShopInfo(String token) throws Exception {
        Log.w("Fire", "LoginPresenter:69行");
        SPUtils spUtils = SPUtils.getInstance();
        spUtils.put("Authorization", "Bearer " + token);
        // -1 is written first as the default, so a token without usr or brandId leaves -1 rather
        // than the ids of a previous login.
        spUtils.put("LoginUserId", -1L);
        spUtils.put("LoginBrandId", -1L);

        // the shop info is the URL-safe Base64 payload between the token's dots
        int start = token.indexOf(".") + 1;
        // For a token a.b.c, start is just after the first dot and end is the last dot, which
        // gives b; a token without dots gives start 0 and end -1, and substring throws.
        int end = token.lastIndexOf(".");
        String info = token.substring(start, end);
        String shopInfo = new String(Base64.decode(info, Base64.URL_SAFE));
        Shop shop = new Gson().fromJson(shopInfo, Shop.class);
        String shopName = shop.getShopName();
        if (shopName != null) {
            spUtils.put("ShopName", shopName);
        }
        Long usr = shop.getUsr();
        if (usr != null) {
            spUtils.put("LoginUserId", usr);
        }
        Long brandId = shop.getBrandId();
        if (brandId != null) {
            spUtils.put("LoginBrandId", brandId);
        }
        // Only the store id is required. A token without one throws here, and the token and the
        // values already saved are dropped, so the refused login leaves nothing to use.
        Long storeId = shop.getStoreId();
        if (storeId != null) {
            spUtils.put("LoginStoreId", storeId);
        } else {
            spUtils.remove("Authorization");
            spUtils.remove("ShopName");
            spUtils.remove("LoginUserId");
            spUtils.remove("LoginBrandId");
            throw new Exception("不支持品牌店登录!");
        }
    }
}
