/*
 * Drives the member list screen: it builds member requests, calls the member service, and reports
 * each outcome to the view. Both methods follow one path. They show a loading dialog, send the
 * request through the shared schedulers transformer, and register the subscription with
 * addDisposable. On a response or an error they hide the dialog and show a list, a deletion or a
 * toast. Only status 1011 is treated as success. The service arrives through the constructor, and
 * view and addDisposable come from MvpPresenter.
 */
package unnamed;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.zaldevex.agricultural.mobile.entity.MemberInfo;
import com.zaldevex.agricultural.mobile.entity.http.req.MemberReq;
import com.zaldevex.agricultural.mobile.entity.http.resp.HttpResp;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;

public class MemberListPresenter extends MvpPresenter<MemberContract.MemberListView> {

    private DelegatingApi memberService;

    public MemberListPresenter(DelegatingApi memberService) {
        this.memberService = memberService;
    }

    /**
     * Searches members of the brand stored under "LoginBrandId", 20 per page.
     */
    public void searchMembers(final int page, String keyword) {
        MemberReq req = new MemberReq();
        // The brand id is read anew on every search, so a change to the stored login brand applies
        // from the next page load.
        req.setBrandId(SPUtils.getInstance().getLong("LoginBrandId"));

        // A keyword that matches a mobile or landline pattern becomes the mobile filter. Any other
        // keyword becomes the name filter, and only one of the two is ever set.
        if (RegexUtils.isMobileSimple(keyword) || RegexUtils.isTel(keyword)) {
            req.setMobile(keyword);
        } else {
            req.setName(keyword);
        }

        view.showLoading("加载会员", false);
        // The page size is fixed at 20. page is passed back to showMemberList unchanged.
        addDisposable(memberService.listMembers(req, page, 20)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new Consumer<HttpResp<List<MemberInfo>>>() {
                    @Override
                    public void accept(HttpResp<List<MemberInfo>> resp) throws Exception {
                        // A non-1011 status never calls showMemberList, so the view keeps whatever
                        // list it already had.
                        if (1011 == resp.getStatusCode()) {
                            List<MemberInfo> members = resp.getData();
                            // On success, a null list becomes an empty list plus a toast, so
                            // showMemberList never receives null.
                            if (members == null) {
                                members = new ArrayList<>();
                                view.showToast("没有会员数据!");
                            }
                            view.showMemberList(page, members);
                        } else {
                            // A refused search shows only the server message, with no prefix.
                            view.showToast(resp.getMsg());
                        }
                        // On every response path hideLoading runs after the list or the toast. The
                        // error consumer hides it first instead.
                        view.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        view.hideLoading();
                        view.showToast("加载异常:" + e.getMessage());
                    }
                }));
    }

    /**
     * member must not be null, because its id is read before any request is sent. member and
     * position are handed back unchanged to showMemberDeleted, so the view can remove that exact
     * row.
     */
    public void deleteMember(final MemberInfo member, final int position) {
        view.showLoading("删除会员", false);
        addDisposable(memberService.deleteMemberShop(member.getId())
                .compose(RxTransformers.applySchedulers())
                .subscribe(new Consumer<HttpResp<Integer>>() {
                    @Override
                    public void accept(HttpResp<Integer> resp) throws Exception {
                        Integer count = resp.getData();
                        // Success needs status 1011 and a positive count. A null or zero count is
                        // reported as a failure even with status 1011.
                        if (resp.getStatusCode() == 1011 && count != null && count > 0) {
                            view.showMemberDeleted(member, position);
                            view.showToast("删除成功!");
                        } else {
                            view.showToast("删除会员失败:" + resp.getMsg());
                        }
                        view.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        view.hideLoading();
                        view.showToast("删除会员异常:" + e.getMessage());
                    }
                }));
    }

}
