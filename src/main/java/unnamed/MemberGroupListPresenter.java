/*
 * Loads pages of member groups and deletes single groups for a MemberGroupListView. Each call
 * shows a loading indicator, subscribes to a DelegatingApi request through
 * RxTransformers.applySchedulers, and hands the resulting Disposable to addDisposable. The success
 * or error consumer then updates the view and hides the indicator. Only status code 1011 counts as
 * success.
 */
package unnamed;

import com.zaldevex.agricultural.mobile.entity.MemberGroup;
import com.zaldevex.agricultural.mobile.entity.http.resp.HttpResp;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;

public class MemberGroupListPresenter extends MvpPresenter<MemberGroupContract.MemberGroupListView> {

    private DelegatingApi memberService;

    public MemberGroupListPresenter(DelegatingApi memberService) {
        this.memberService = memberService;
    }

    /**
     * page and pageSize go to the request unchanged; page is also handed back to showGroupList
     * with the results.
     */
    public void loadMemberGroups(final int page, final int pageSize) {
        view.showLoading("加载会员分组", false);
        addDisposable(memberService
                .getMemberGroups(page, pageSize)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new Consumer<HttpResp<List<MemberGroup>>>() {
                    @Override
                    public void accept(HttpResp<List<MemberGroup>> resp) throws Exception {
                        if (resp.getStatusCode() == 1011) {
                            List<MemberGroup> data = resp.getData();
                            // A successful response with a null payload becomes an empty list plus
                            // a toast, so showGroupList is still called and gets a list rather
                            // than null.
                            if (data == null) {
                                data = new ArrayList<>();
                                view.showToast("没有会员分组数据!");
                            }
                            view.showGroupList(page, data);
                        } else {
                            view.showError("加载会员分组失败:" + resp.getMsg());
                        }
                        // hideLoading runs after the result on both status branches; the error
                        // consumer hides first and then reports.
                        view.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        view.hideLoading();
                        view.showError("加载会员分组异常:" + e.getMessage());
                    }
                }));
    }

    /**
     * position plays no part in the request; it is only passed back to showGroupDeleted together
     * with the same group.
     */
    public void deleteMemberGroup(final MemberGroup group, final int position) {
        view.showLoading("删除会员分组", false);
        addDisposable(memberService.deleteMemberGroup(group.getId())
                .compose(RxTransformers.applySchedulers())
                .subscribe(new Consumer<HttpResp>() {
                    @Override
                    public void accept(HttpResp resp) throws Exception {
                        if (resp.getStatusCode() == 1011) {
                            view.showGroupDeleted(group, position);
                        } else {
                            // A failed delete status is shown as a toast, while a thrown error
                            // still goes to showError.
                            view.showToast("删除会员分组失败:" + resp.getMsg());
                        }
                        view.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        view.hideLoading();
                        view.showError("删除会员分组异常:" + e.getMessage());
                    }
                }));
    }
}
