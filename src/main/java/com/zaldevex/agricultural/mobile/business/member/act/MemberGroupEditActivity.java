/*
 * Provides a form that creates or edits one member group, where a "MemberGroupId" extra of -1
 * means create. In edit mode initListeners asks the presenter for the group, and showGroup stores
 * it and fills the name and remarks. save checks the name and sends a fresh MemberGroup either for
 * creation or, together with the loaded group as the original, for update. onSaveSuccess and
 * onGroupError both mark the screen saved and clear the form; finish then posts
 * MemberGroupChangedEvent so the list screen reloads.
 */
package com.zaldevex.agricultural.mobile.business.member.act;

import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaldevex.agricultural.mobile.R;
import com.zaldevex.agricultural.mobile.base.BaseActivity;
import com.zaldevex.agricultural.mobile.entity.MemberGroup;

import unnamed.MemberGroupChangedEvent;
import unnamed.MemberGroupEditContract;
import unnamed.MemberGroupPresenter;
import unnamed.RxBus;

public class MemberGroupEditActivity extends BaseActivity<MemberGroupPresenter> implements MemberGroupEditContract.MemberGroupEditView {

    @BindView(R.id.et_group_name)
    public EditText mEtGroupName;
    @BindView(R.id.et_remarks)
    public EditText mEtRemarks;

    /**
     * Boxed id assigned in initData and read through longValue; -1 means create mode.
     */
    private Long groupId;
    /**
     * The loaded original, set by showGroup; update needs it, and resetForm clears it.
     */
    private MemberGroup group;
    private boolean saved = false;

    @Override
    public void finish() {
        // The event is posted before super.finish, and only if something was saved.
        if (saved) {
            RxBus.getInstance().post(new MemberGroupChangedEvent());
        }
        super.finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_member_group_edit, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Reloading applies only in edit mode; returning true marks the item as handled.
        if (item.getItemId() == R.id.menu_member_group_edit_refresh && groupId.longValue() != -1L) {
            presenter.loadMemberGroup(groupId);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void initViews() {
        createComponent().inject(this);
    }

    @Override
    protected void initData() {
        super.initData();
        groupId = getIntent().getLongExtra("MemberGroupId", -1L);
        initToolbar(mToolbar, true, groupId.longValue() == -1L ? "创建会员分组" : "编辑会员分组");
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        if (groupId.longValue() != -1L) {
            presenter.loadMemberGroup(groupId);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member_group_edit;
    }

    @Override
    public void onSaveSuccess() {
        saved = true;
        resetForm();
    }

    @Override
    public void onGroupError() {
        saved = true;
        resetForm();
    }

    @Override
    public void showGroup(MemberGroup group) {
        this.group = group;
        mEtGroupName.setText(group.getName());
        mEtRemarks.setText(group.getRemarks());
    }

    @OnClick
    public void save() {
        // Editing requires the original group to have arrived, since updateMemberGroup receives
        // it.
        if (groupId.longValue() != -1L && group == null) { //更新时候
            showToast("请先刷新获取以前信息!");
            return;
        }
        String name = mEtGroupName.getText().toString().trim();
        // Only the name is required; remarks may be empty.
        if (TextUtils.isEmpty(name)) {
            showToast("分组名称不能为空!");
            return;
        }
        MemberGroup newGroup = new MemberGroup();
        newGroup.setName(name);
        String remarks = mEtRemarks.getText().toString().trim();
        newGroup.setRemarks(remarks);
        if (groupId.longValue() == -1L) { //创建时候
            presenter.createMemberGroup(newGroup);
        } else {
            presenter.updateMemberGroup(group/*原有的*/, newGroup);
        }
    }

    private void resetForm() {
        // Returns to create mode, so the next save creates a new group.
        groupId = -1L;
        group = null;
        mEtGroupName.setText("");
        mEtRemarks.setText("");
    }
}
