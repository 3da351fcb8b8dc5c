/*
 * Drives the member edit view with DelegatingApi calls wrapped in RxJava chains: loadMember and
 * loadGroups fetch data, uploadMember adds a new member and updateMember saves changes to an
 * existing one. Every method shows a loading indicator before subscribing and calls hideLoading in
 * both its success and error consumers, and every subscription is passed to addDisposable. A
 * server reply counts as successful only with status code 1011; otherwise the message becomes a
 * toast or, inside a chain, a thrown Exception whose message reaches showError. view must be
 * non-null whenever a method runs, since each calls it synchronously.
 */
package unnamed;

import com.zaldevex.agricultural.mobile.entity.MemberGroup;
import com.zaldevex.agricultural.mobile.entity.MemberInfo;
import com.zaldevex.agricultural.mobile.entity.http.resp.HttpResp;
import com.zaldevex.agricultural.mobile.entity.http.resp.UploadFileResp;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MemberPresenter extends MvpPresenter<MemberEditContract.MemberEditView> {
    /**
     * Sole source of server calls; assigned once in the constructor.
     */
    private DelegatingApi memberModel;

    public MemberPresenter(DelegatingApi memberModel) {
        this.memberModel = memberModel;
    }

    /**
     * Fetches one member by id; showMember runs only when the status is 1011 and data is non-null,
     * so a 1011 reply without data still shows the failure toast with the server message.
     */
    public void loadMember(Long memberId) {
        view.showLoading("加载会员", false);
        addDisposable(memberModel.getMember(memberId)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new Consumer<HttpResp<MemberInfo>>() {
                    @Override
                    public void accept(HttpResp<MemberInfo> resp) throws Exception {
                        final MemberInfo member = resp.getData();
                        if (resp.getStatusCode() == 1011 && member != null) {
                            view.showMember(member);
                        } else {
                            view.showToast("加载失败:" + resp.getMsg());
                        }
                        view.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.showToast("加载异常:" + throwable.getMessage());
                        view.hideLoading();
                    }
                }));
    }

    /**
     * Runs four server steps strictly in order, each started only after the previous reply passed
     * its check: code check, mobile check, upload of both photos, then addMember. A failed check
     * throws, which skips the remaining steps and goes to the error consumer. member's photo and
     * idPhoto must be non-null local file paths; once uploaded they are replaced with the server
     * paths that addMember sends.
     */
    public void uploadMember(final MemberInfo member) {
        // The Files are built before showLoading, so a null path throws here on the calling thread
        // before any indicator appears.
        final File photoFile = new File(member.getPhoto());
        final File idPhotoFile = new File(member.getIdPhoto());
        view.showLoading("上传会员", false);
        addDisposable(memberModel.checkMemberCode(member.getCode())
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<HttpResp<Boolean>, Observable<HttpResp<Boolean>>>() {
                    @Override
                    public Observable<HttpResp<Boolean>> apply(HttpResp<Boolean> resp) throws Exception {
                        Boolean exists = resp.getData();
                        // A status other than 1011 aborts with the server message; null or true
                        // data aborts as an already registered code, so only an explicit false
                        // moves on to the mobile check.
                        if (resp.getStatusCode() != 1011) {
                            throw new Exception("" + resp.getMsg());
                        } else if (exists == null || exists) {
                            throw new Exception("该证件号已被注册!");
                        } else {
                            return memberModel.checkMobileExists(member.getMobile());
                        }
                    }
                })
                .flatMap(new Function<HttpResp<Boolean>, Observable<HttpResp<List<UploadFileResp>>>>() {
                    @Override
                    public Observable<HttpResp<List<UploadFileResp>>> apply(HttpResp<Boolean> resp) throws Exception {
                        Boolean exists = resp.getData();
                        // Same gate as the code check: only status 1011 with data exactly false
                        // moves on to the upload.
                        if (resp.getStatusCode() != 1011) {
                            throw new Exception("" + resp.getMsg());
                        } else if (exists == null || exists) {
                            throw new Exception("该手机号已被注册!");
                        } else {
                            // Both images go in one multipart request; each key appends a quoted
                            // filename to the field name, e.g. photo /sdcard/a.jpg gives the key
                            // file1"; filename="a.jpg.
                            final MediaType multipartFormData = MediaType.parse("multipart/form-data");
                            RequestBody body = RequestBody.create(multipartFormData, photoFile);
                            RequestBody idBody = RequestBody.create(multipartFormData, idPhotoFile);
                            Map<String, RequestBody> map = new HashMap<>();
                            map.put("file1\"; filename=\"" + photoFile.getName(), body);
                            map.put("file2\"; filename=\"" + idPhotoFile.getName(), idBody);
                            return memberModel.uploadFiles(map);
                        }
                    }
                })
                .flatMap(new Function<HttpResp<List<UploadFileResp>>, Observable<HttpResp<Object>>>() {
                    @Override
                    public Observable<HttpResp<Object>> apply(HttpResp<List<UploadFileResp>> resp) throws Exception {
                        List<UploadFileResp> fileList = resp.getData();
                        // Exactly two entries must come back, one per uploaded image; any other
                        // count stops before the member is added.
                        if (resp.getStatusCode() != 1011 || fileList == null || fileList.size() != 2) {
                            throw new Exception("上传图片失败:" + resp.getMsg());
                        } else {
                            // Entries are matched by file name, not list position, so their order
                            // does not matter; e.g. an entry named a.jpg replaces the photo path
                            // /sdcard/a.jpg with that entry's file path.
                            for (UploadFileResp uploadFile : fileList) {
                                if (photoFile.getName().equals(uploadFile.getName())) {
                                    member.setPhoto(uploadFile.getFilePath());
                                }
                                if (idPhotoFile.getName().equals(uploadFile.getName())) {
                                    member.setIdPhoto(uploadFile.getFilePath());
                                }
                            }
                            return memberModel.addMember(member);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<HttpResp<Object>>() {
                    @Override
                    public void accept(HttpResp<Object> memberResp) throws Exception {
                        // The add reply is checked too: only 1011 calls onUploadSuccess; any other
                        // status shows the server message as a toast, not through showError.
                        if (memberResp.getStatusCode() == 1011) {
                            view.onUploadSuccess();
                            view.showToast("上传会员成功!");
                        } else {
                            view.showToast(memberResp.getMsg());
                        }
                        view.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Receives thrown check failures and errors from any step of the chain;
                        // hideLoading runs before showError.
                        view.hideLoading();
                        view.showError("上传会员异常:" + throwable.getMessage());
                    }
                }));
    }

    /**
     * Builds one source per changed field, waits for all of them with zip, then copies the
     * remaining fields and sends member through updateMemberShop. member is modified in place as
     * each check or upload passes, so those changes stay on it even when a later step fails.
     * member's mobile and memberNew's code, photo and idPhoto must be non-null, since equals is
     * called on them.
     */
    public void updateMember(final MemberInfo memberNew, final MemberInfo member) {
        // A source is added only for a field that differs, so an unchanged member adds none here.
        List<Observable<?>> observables = new ArrayList<Observable<?>>();
        // Read again in the upload reply check, which compares the returned count with map.size().
        final Map<String, RequestBody> map = new HashMap<String, RequestBody>();
        final String mobile = memberNew.getMobile();
        if (!member.getMobile().equals(mobile)) {
            observables.add(memberModel.checkMobileExists(mobile)
                    .flatMap(new Function<HttpResp<Boolean>, Observable<MemberInfo>>() {
                        @Override
                        public Observable<MemberInfo> apply(HttpResp<Boolean> resp) throws Exception {
                            if (resp.getStatusCode() != 1011) {
                                throw new Exception("" + resp.getMsg());
                            }
                            // Unlike uploadMember, null data counts as free here: only an explicit
                            // true aborts.
                            if (resp.getData() != null && resp.getData()) {
                                throw new Exception("该手机号已被注册!");
                            }
                            // member takes the new mobile only after the server check passed.
                            member.setMobile(mobile);
                            return Observable.just(member);
                        }
                    }));
        }
        final String code = memberNew.getCode();
        if (!code.equals(member.getCode())) {
            observables.add(memberModel.checkMemberCode(code)
                    .flatMap(new Function<HttpResp<Boolean>, Observable<MemberInfo>>() {
                        @Override
                        public Observable<MemberInfo> apply(HttpResp<Boolean> resp) throws Exception {
                            if (resp.getStatusCode() != 1011) {
                                throw new Exception("" + resp.getMsg());
                            }
                            if (resp.getData() != null && resp.getData()) {
                                throw new Exception("该证件号已被注册!");
                            }
                            member.setCode(code);
                            return Observable.just(member);
                        }
                    }));
        }
        // Paths are compared as strings; a path that differs from the stored one is uploaded as a
        // local file.
        boolean changePhoto = !memberNew.getPhoto().equals(member.getPhoto());
        boolean changeIdPhoto = !memberNew.getIdPhoto().equals(member.getIdPhoto());
        if (changePhoto || changeIdPhoto) {
            // Both Files and bodies are built even when one photo is unchanged, but only changed
            // ones enter map.
            final File photoFile = new File(memberNew.getPhoto());
            final File idPhotoFile = new File(memberNew.getIdPhoto());
            final MediaType multipartFormData = MediaType.parse("multipart/form-data");
            RequestBody body = RequestBody.create(multipartFormData, photoFile);
            RequestBody idBody = RequestBody.create(multipartFormData, idPhotoFile);
            if (changePhoto) {
                map.put("file1\"; filename=\"" + photoFile.getName(), body);
            }
            if (changeIdPhoto) {
                map.put("file2\"; filename=\"" + idPhotoFile.getName(), idBody);
            }
            observables.add(memberModel.uploadFiles(map)
                    .flatMap(new Function<HttpResp<List<UploadFileResp>>, Observable<MemberInfo>>() {
                        @Override
                        public Observable<MemberInfo> apply(HttpResp<List<UploadFileResp>> resp) throws Exception {
                            List<UploadFileResp> fileList = resp.getData();
                            // The reply must list as many files as were sent: if only the photo
                            // changed, map.size() is 1 and a one-entry list is required.
                            if (resp.getStatusCode() != 1011 || fileList == null || fileList.size() != map.size()) {
                                throw new Exception("上传图片失败:" + resp.getMsg());
                            } else {
                                for (UploadFileResp uploadFile : fileList) {
                                    if (photoFile.getName().equals(uploadFile.getName())) {
                                        member.setPhoto(uploadFile.getFilePath());
                                    }
                                    if (idPhotoFile.getName().equals(uploadFile.getName())) {
                                        member.setIdPhoto(uploadFile.getFilePath());
                                    }
                                }
                                return Observable.just(member);
                            }
                        }
                    }));
        }
        // zip over an empty list emits no item, so without this just(member) an update with no
        // checked field changes would never reach updateMemberShop.
        if (observables.isEmpty()) {
            observables.add(Observable.just(member));
        }
        view.showLoading("更新会员", false);
        // zip waits for one item from each source and fails as soon as any source fails; the
        // combined value is ignored because the results already live in member.
        addDisposable(Observable.zip(observables, new Function<Object[], Object>() {
            @Override
            public Object apply(Object[] objects) throws Exception {
                return "";
            }
        })
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<Object, Observable<HttpResp>>() {
                    @Override
                    public Observable<HttpResp> apply(Object o) throws Exception {
                        // Fields with no server check are copied only after every check and upload
                        // succeeded.
                        member.setGroup(memberNew.getGroup());
                        member.setGroupId(memberNew.getGroupId());
                        member.setAddress(memberNew.getAddress());
                        member.setName(memberNew.getName());
                        member.setRemarks(memberNew.getRemarks());
                        return memberModel.updateMemberShop(member);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<HttpResp>() {
                    @Override
                    public void accept(HttpResp memberResp) throws Exception {
                        // Only status 1011 counts as updated; other replies show the server
                        // message after a fixed prefix.
                        if (memberResp.getStatusCode() == 1011) {
                            view.onUpdateSuccess();
                            view.showToast("更新会员成功!");
                        } else {
                            view.showToast("更新会员失败:" + memberResp.getMsg());
                        }
                        view.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.hideLoading();
                        view.showError("更新会员异常:" + throwable.getMessage());
                    }
                }));
    }

    /**
     * Requests groups with arguments 1 and Integer.MAX_VALUE; a 1011 reply with null data shows a
     * toast instead of calling showGroups, while an empty list still goes to showGroups.
     */
    public void loadGroups() {
        view.showLoading("获取会员分组", false);
        addDisposable(memberModel.getMemberGroups(1, Integer.MAX_VALUE)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new Consumer<HttpResp<List<MemberGroup>>>() {
                    @Override
                    public void accept(HttpResp<List<MemberGroup>> resp) throws Exception {
                        if (resp.getStatusCode() == 1011) {
                            List<MemberGroup> groups = resp.getData();
                            if (groups == null) {
                                view.showToast("请先创建会员分组!");
                            } else {
                                view.showGroups(groups);
                            }
                        } else {
                            view.showToast("获取会员分组失败:" + resp.getMsg());
                        }
                        view.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.hideLoading();
                        view.showError("获取会员分组异常:" + throwable.getMessage());
                    }
                }));
    }
}
