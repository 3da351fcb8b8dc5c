/*
 * Provides a form that creates a new member or edits an existing one, chosen by the "MemberId"
 * intent extra, where -1 means create. In edit mode the presenter loads the member and showMember
 * fills the fields and stores it in member; saveMemberClick then takes the update path when member
 * is set and the create path otherwise. Photos come from TakePhoto capture-with-crop into fixed
 * temp files; takeSuccess tells them apart by file name and keeps the compressed path as a view
 * tag under file_path_tag, which both save methods read back. The chosen group travels the same
 * way, as the tag of mTvMemberGroup. After a successful upload or update the form is reset for
 * another entry, and finish posts a MemberChangedEvent on RxBus if any save succeeded.
 */
package com.zaldevex.agricultural.mobile.business.member.act;

import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.zaldevex.agricultural.mobile.R;
import com.zaldevex.agricultural.mobile.base.TakePhotoBaseActivity;
import com.zaldevex.agricultural.mobile.entity.MemberGroup;
import com.zaldevex.agricultural.mobile.entity.MemberInfo;

import java.io.File;
import java.util.List;

import unnamed.MemberChangedEvent;
import unnamed.MemberEditContract;
import unnamed.MemberPresenter;
import unnamed.PhotoHelper;
import unnamed.RxBus;
import unnamed.DialogUtils;
import unnamed.TextChecker;

public class MemberEditActivity extends TakePhotoBaseActivity<MemberPresenter> implements MemberEditContract.MemberEditView {

    @BindView(R.id.et_customer_name)
    public EditText mEtCustomerName;
    @BindView(R.id.et_customer_tel)
    public EditText mEtCustomerTel;
    @BindView(R.id.et_credentials_no)
    public EditText mEtCredentialsNo;
    @BindView(R.id.et_address)
    public EditText mEtAddress;
    @BindView(R.id.et_remarks)
    public EditText mEtRemarks;
    @BindView(R.id.iv_head_portrait)
    public ImageView mIvHeadPortrait;
    @BindView(R.id.iv_credentials_photo)
    public ImageView mIvCredentialsPhoto;
    @BindView(R.id.tv_member_group)
    public TextView mTvMemberGroup;

    /**
     * Id of the member being edited; -1 means create mode, and resetForm sets it back to -1 so the
     * refresh menu item does nothing afterwards.
     */
    private long memberId;
    /**
     * Set only by showMember and cleared by resetForm; when non-null, saving updates this member
     * and passes it to the presenter as the original.
     */
    private MemberInfo member;
    /**
     * Becomes true after any successful save and is only read in finish, so listeners are told
     * once, on leaving the screen.
     */
    private boolean saved = false;

    @Override
    protected void initViews() {
        // Injects the presenter that every load and save call below goes through.
        createComponent().inject(this);
    }

    @Override
    protected void initData() {
        // A missing extra yields the default -1, which selects create mode.
        memberId = getIntent().getLongExtra("MemberId", -1L);
        if (memberId != -1L) {
            presenter.loadMember(memberId);
        }
        // The toolbar shows the create title when memberId is -1 and the edit title otherwise.
        initToolbar(mToolbar, true, memberId == -1L ? "会员新建" : "会员编辑");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member_edit;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Create mode gets no extra menu, since there is no stored member to reload.
        if (memberId == -1L) {
            return super.onCreateOptionsMenu(menu);
        }
        getMenuInflater().inflate(R.menu.menu_member_edit, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The memberId guard matters after resetForm has switched the screen to create mode.
        if (item.getItemId() == R.id.menu_refresh && memberId != -1L) {
            presenter.loadMember(memberId);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void finish() {
        // The event is posted after super.finish, and only when at least one save succeeded.
        super.finish();
        if (saved) {
            RxBus.getInstance().post(new MemberChangedEvent());
        }
    }

    @OnClick
    public void addHeadPortrait() {
        // The fixed name "HeadPortrait.jpg" is what takeSuccess matches to route the result to the
        // head image; the temp folder is created first because the capture writes into it.
        File headFile = new File(Environment.getExternalStorageDirectory(), "/temp/HeadPortrait.jpg");
        if (!headFile.getParentFile().exists()) {
            headFile.getParentFile().mkdirs();
        }
        Uri imageUri = Uri.fromFile(headFile);

        TakePhoto takePhoto = getTakePhoto();
        // Passes 100 * 1024 = 102,400 and 96dp converted to pixels for both sides; the crop
        // options ask for 288 by 288, a square like the 96dp view.
        PhotoHelper.configureCompress(takePhoto, 100 * 1024, SizeUtils.dp2px(96.0F), SizeUtils.dp2px(96.0F));
        PhotoHelper.configure(takePhoto);
        takePhoto.onPickFromCaptureWithCrop(imageUri, PhotoHelper.createCropOptions(288, 288));
    }

    @OnClick
    public void addCredentialsPhoto() {
        // Same flow as the head photo, but the name "Credentials.jpg" routes the result to the
        // credentials image.
        File credentialsFile = new File(Environment.getExternalStorageDirectory(), "/temp/Credentials.jpg");
        if (!credentialsFile.getParentFile().exists()) {
            credentialsFile.getParentFile().mkdirs();
        }
        Uri imageUri = Uri.fromFile(credentialsFile);

        TakePhoto takePhoto = getTakePhoto();
        // Uses 200dp by 150dp and a 600 by 450 crop, both 4:3.
        PhotoHelper.configureCompress(takePhoto, 100 * 1024, SizeUtils.dp2px(200.0F), SizeUtils.dp2px(150.0F));
        PhotoHelper.configure(takePhoto);
        takePhoto.onPickFromCaptureWithCrop(imageUri, PhotoHelper.createCropOptions(600, 450));
    }

    @OnClick
    public void selectGroups() {
        // Groups are fetched on every tap; the presenter answers through showGroups, which opens
        // the picker.
        presenter.loadGroups();
    }

    @OnClick
    public void saveMemberClick() {
        // Chooses the update path once showMember has stored a member, otherwise the create path.
        if (null != member) {
            updateMember();
        } else {
            saveNewMember();
        }

    }

    @Override
    public void takeSuccess(TResult result) {
        TImage image = result.getImage();
        if (null == image) {
            return;
        }
        // The compressed file's path decides the target view; a path with neither temp name is
        // ignored.
        String compressPath = image.getCompressPath();
        File imageFile = new File(compressPath);
        ImageView imageView = null;
        if (compressPath.contains("HeadPortrait.jpg")) {
            imageView = mIvHeadPortrait;
        } else if (compressPath.contains("Credentials.jpg")) {
            imageView = mIvCredentialsPhoto;
        }
        if (imageView == null) {
            return;
        }
        // Disk and memory caching are off because each capture reuses the same file path, so a
        // cached entry would show the previous photo.
        Glide.with(this)
                .load(imageFile)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(imageView);
        // The saved path is what saveNewMember and updateMember send as the photo.
        imageView.setTag(R.id.file_path_tag, imageFile.getPath());
    }

    @Override
    public void showMember(MemberInfo member) {
        MemberGroup group = member.getGroup();
        // A group with id 0 is treated as no group, leaving the tag null so a group must be picked
        // before saving.
        if (group != null && group.getId().longValue() == 0L) {
            group = null;
        }
        mTvMemberGroup.setTag(group);
        mTvMemberGroup.setText(group == null ? "" : group.getName());
        mEtCustomerName.setText(member.getName());
        mEtCredentialsNo.setText(member.getCode());
        mEtAddress.setText(member.getAddress());
        mEtCustomerTel.setText(member.getMobile());
        mEtRemarks.setText(member.getRemarks());
        String portraitUrl = member.getPhoto();
        if (null != portraitUrl) {
            Glide.with(this)
                    .load(portraitUrl)
                    .placeholder(R.mipmap.ic_load_photo)
                    .into(mIvHeadPortrait);

            // For a loaded member the tag holds the existing photo URL, so saving without a new
            // capture sends that URL back unchanged.
            mIvHeadPortrait.setTag(R.id.file_path_tag, portraitUrl);
        }
        String credentialsUrl = member.getIdPhoto();
        if (null != credentialsUrl) {
            Glide.with(this)
                    .load(credentialsUrl)
                    .placeholder(R.mipmap.ic_load_photo)
                    .into(mIvCredentialsPhoto);
            mIvCredentialsPhoto.setTag(R.id.file_path_tag, credentialsUrl);
        }
        // Stored last; from now on saveMemberClick takes the update path.
        this.member = member;
    }

    @Override
    public void onUploadSuccess() {
        // resetForm clears member and memberId, so the next save creates a new member.
        saved = true;
        resetForm();
    }

    @Override
    public void onUpdateSuccess() {
        saved = true;
        resetForm();
    }

    @Override
    public void showGroups(List<MemberGroup> groups) {
        DialogUtils.showListDialog(this, groups, "选择会员分组", new MaterialDialog.ListCallbackSingleChoice() {
            @Override
            public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                // An out-of-range index is refused by returning false and leaves the current group
                // unchanged.
                if (which < 0 || which >= groups.size()) {
                    return false;
                }
                MemberGroup item = groups.get(which);
                mTvMemberGroup.setText(item.getName());
                mTvMemberGroup.setTag(item);
                return true;
            }
        });
    }

    /**
     * Checks run in order name, phone, address, ID number, remarks, head photo, credentials photo,
     * group; the first failure shows a toast and stops, focusing the field for the first four.
     * Phone passes as either a mobile or a landline number, and the ID number as 18 or 15
     * characters.
     */
    private void saveNewMember() {
        String name = mEtCustomerName.getText().toString().trim();
        if (isBlankOrInvalid(name)) {
            showToast("请输入正确客户姓名!");
            mEtCustomerName.requestFocus();
            return;
        }
        String phone = mEtCustomerTel.getText().toString().trim();
        if (!RegexUtils.isMobileSimple(phone) && !RegexUtils.isTel(phone)) {
            showToast("请输入正确联系电话!");
            mEtCustomerTel.requestFocus();
            return;
        }
        String address = mEtAddress.getText().toString().trim();
        if (isBlankOrInvalid(address)) {
            showToast("请输入正确联系地址!");
            mEtAddress.requestFocus();
            return;
        }
        String credentialsNo = mEtCredentialsNo.getText().toString().trim();
        if (!RegexUtils.isIDCard18(credentialsNo) && !RegexUtils.isIDCard15(credentialsNo)) {
            showToast("请输入正确证件号码!");
            mEtCredentialsNo.requestFocus();
            return;
        }
        String remarks = mEtRemarks.getText().toString().trim();
        if (TextChecker.isInvalid(remarks)) {
            showToast("请输入正确备注");
            return;
        }
        String portraitPath = (String) mIvHeadPortrait.getTag(R.id.file_path_tag);
        // TextUtils.isEmpty covers both a null tag, when nothing was captured, and the "" that
        // resetForm writes.
        if (TextUtils.isEmpty(portraitPath)) {
            showToast("请添加头像!");
            return;
        }
        String credentialsPath = (String) mIvCredentialsPhoto.getTag(R.id.file_path_tag);
        if (TextUtils.isEmpty(credentialsPath)) {
            showToast("请添加证件照片!");
            return;
        }

        MemberGroup memberGroup = (MemberGroup) mTvMemberGroup.getTag();
        if (null == memberGroup) {
            showToast("请选择会员分组!");
            return;
        }
        MemberInfo memberInfo = new MemberInfo();
        memberInfo.setGroup(memberGroup);
        memberInfo.setGroupId(memberGroup.getId());
        // The brand comes from the stored "LoginBrandId" preference rather than from the form.
        long brandId = SPUtils.getInstance().getLong("LoginBrandId");
        memberInfo.setBrandId(brandId);
        memberInfo.setAddress(address);
        memberInfo.setMobile(phone);
        memberInfo.setName(name);
        memberInfo.setRemarks(remarks);
        memberInfo.setCode(credentialsNo);
        memberInfo.setPhoto(portraitPath);
        memberInfo.setIdPhoto(credentialsPath);

        presenter.uploadMember(memberInfo);
    }

    /**
     * Runs the same checks as saveNewMember; it differs only in building the result from the
     * loaded member and sending both versions.
     */
    private void updateMember() {
        String name = mEtCustomerName.getText().toString().trim();
        if (isBlankOrInvalid(name)) {
            showToast("请输入正确客户姓名!");
            mEtCustomerName.requestFocus();
            return;
        }
        String phone = mEtCustomerTel.getText().toString().trim();
        if (!RegexUtils.isMobileSimple(phone) && !RegexUtils.isTel(phone)) {
            showToast("请输入正确联系电话!");
            mEtCustomerTel.requestFocus();
            return;
        }
        String address = mEtAddress.getText().toString().trim();
        if (isBlankOrInvalid(address)) {
            showToast("请输入正确联系地址!");
            mEtAddress.requestFocus();
            return;
        }
        String credentialsNo = mEtCredentialsNo.getText().toString().trim();
        if (!RegexUtils.isIDCard18(credentialsNo) && !RegexUtils.isIDCard15(credentialsNo)) {
            showToast("请输入正确证件号码!");
            mEtCredentialsNo.requestFocus();
            return;
        }
        String remarks = mEtRemarks.getText().toString().trim();
        if (TextChecker.isInvalid(remarks)) {
            showToast("请输入正确备注!");
            return;
        }

        String portraitPath = (String) mIvHeadPortrait.getTag(R.id.file_path_tag);
        if (TextUtils.isEmpty(portraitPath)) {
            showToast("请添加头像!");
            return;
        }
        String credentialsPath = (String) mIvCredentialsPhoto.getTag(R.id.file_path_tag);
        if (TextUtils.isEmpty(credentialsPath)) {
            showToast("请添加证件照片!");
            return;
        }

        MemberGroup memberGroup = (MemberGroup) mTvMemberGroup.getTag();
        if (null == memberGroup) {
            showToast("请选择会员分组!");
            return;
        }
        // Starts from member.clone() instead of a new MemberInfo, so member itself is left as it
        // was and is passed alongside as the original.
        MemberInfo newInfo = member.clone();
        long brandId = SPUtils.getInstance().getLong("LoginBrandId");
        newInfo.setBrandId(brandId);
        newInfo.setAddress(address);
        newInfo.setName(name);
        newInfo.setRemarks(remarks);
        newInfo.setMobile(phone);
        newInfo.setCode(credentialsNo);
        newInfo.setGroup(memberGroup);
        newInfo.setGroupId(memberGroup.getId());
        newInfo.setPhoto(portraitPath);
        newInfo.setIdPhoto(credentialsPath);

        presenter.updateMember(newInfo, member);
    }

    /**
     * Clears every input, the group tag and both path tags, and returns the screen to create mode;
     * the head view gets the empty-head image while the credentials view is only cleared through
     * Glide.
     */
    private void resetForm() {
        mTvMemberGroup.setTag(null);
        mTvMemberGroup.setText("");
        member = null;
        memberId = -1L;
        mEtCustomerName.setText("");
        mEtAddress.setText("");
        mEtCustomerTel.setText("");
        mEtRemarks.setText("");
        mEtCredentialsNo.setText("");
        mIvHeadPortrait.setImageResource(R.mipmap.ic_empty_head);
        Glide.clear(mIvCredentialsPhoto);
        mEtCustomerName.requestFocus();
        mIvHeadPortrait.setTag(R.id.file_path_tag, "");
        mIvCredentialsPhoto.setTag(R.id.file_path_tag, "");

        // The intent extra is rewritten to -1 to match create mode.
        getIntent().putExtra("MemberId", -1);
    }

    /**
     * Empty text counts as invalid; non-empty text is judged by TextChecker.
     */
    private boolean isBlankOrInvalid(String s) {
        if (TextUtils.isEmpty(s)) return true;
        return TextChecker.isInvalid(s);
    }
}
