/*
 * Creates, updates and loads a single member group for a MemberGroupEditView. Each operation shows
 * a loading indicator, runs its request on Schedulers.io, observes the result on the Android main
 * thread, and registers the subscription with addDisposable. For create and update, status 1011
 * triggers a toast and onSaveSuccess, and for load it triggers showGroup. Other statuses and
 * thrown errors go to showError, and every path ends with hideLoading.
 */
package unnamed;

import com.zaldevex.agricultural.mobile.entity.MemberGroup;
import com.zaldevex.agricultural.mobile.entity.http.resp.HttpResp;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class MemberGroupPresenter extends MvpPresenter<MemberGroupEditContract.MemberGroupEditView> {

    private DelegatingApi memberService;

    public MemberGroupPresenter(DelegatingApi memberService) {
        this.memberService = memberService;
    }

    /**
     * Creation chains two requests: checkMemberGroupName must succeed and report the name as free
     * before addMemberGroup is sent.
     */
    public void createMemberGroup(final MemberGroup memberGroup) {
        view.showLoading("创建会员分组", false);
        addDisposable(memberService.checkMemberGroupName(memberGroup.getName())
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<HttpResp<Boolean>, Observable<HttpResp>>() {
                    @Override
                    public Observable<HttpResp> apply(HttpResp<Boolean> resp) throws Exception {
                        // A non-1011 status or a taken name becomes a thrown Exception inside
                        // flatMap. That skips addMemberGroup and reaches the error consumer, so
                        // the message is shown with the exception prefix instead of the failure
                        // prefix.
                        if (resp.getStatusCode() == 1011) {
                            Boolean existed = resp.getData();
                            // 只有明确返回名称未被占用时才创建
                            if (existed != null && !existed) {
                                return memberService.addMemberGroup(memberGroup);
                            } else {
                                throw new Exception("会员分组名称已存在!");
                            }
                        } else {
                            // Concatenating "" turns a null message into the text "null" instead
                            // of passing null to the Exception.
                            throw new Exception(resp.getMsg() + "");
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<HttpResp>() {
                    @Override
                    public void accept(HttpResp resp) throws Exception {
                        if (resp.getStatusCode() == 1011) {
                            view.showToast("创建会员分组成功!");
                            view.onSaveSuccess();
                        } else {
                            view.showError("创建会员分组失败:" + resp.getMsg());
                        }
                        view.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        view.hideLoading();
                        view.showError("创建会员分组异常:" + e.getMessage());
                    }
                }));
    }

    /**
     * group is the existing record and updated carries the edits; only name and remarks are copied
     * across, with the previous name saved as oldName first.
     */
    public void updateMemberGroup(MemberGroup group, final MemberGroup updated) {
        view.showLoading("更新会员分组", false);
        // Observable.just only starts the chain, so the field copies in flatMap run on the io
        // scheduler along with the request.
        addDisposable(Observable.just(updated)
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<Object, Observable<HttpResp>>() {
                    @Override
                    public Observable<HttpResp> apply(Object o) throws Exception {
                        // setOldName has to come before setName, because afterwards getName
                        // returns the new name. Since group itself is changed, the caller's object
                        // keeps the new values even if the request fails.
                        group.setOldName(group.getName());
                        group.setName(updated.getName());
                        group.setRemarks(updated.getRemarks());
                        return memberService.updateMemberGroup(group);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<HttpResp>() {
                    @Override
                    public void accept(HttpResp resp) throws Exception {
                        if (resp.getStatusCode() == 1011) {
                            view.showToast("更新会员分组成功!");
                            view.onSaveSuccess();
                        } else {
                            view.showError("更新会员分组失败:" + resp.getMsg());
                        }
                        view.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        view.hideLoading();
                        view.showError("更新会员分组异常:" + e.getMessage());
                    }
                }));
    }

    /**
     * The id goes to the request as given, and the response data is passed to showGroup without a
     * null check.
     */
    public void loadMemberGroup(Long id) {
        view.showLoading("获取会员分组", false);
        addDisposable(memberService.getMemberGroup(id)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new Consumer<HttpResp<MemberGroup>>() {
                    @Override
                    public void accept(HttpResp<MemberGroup> resp) throws Exception {
                        if (1011 == resp.getStatusCode()) {
                            view.showGroup(resp.getData());
                        } else {
                            view.showError("获取会员分组失败:" + resp.getMsg());
                        }
                        view.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        view.hideLoading();
                        view.showError("获取会员分组异常:" + e.getMessage());
                    }
                }));
    }
}
