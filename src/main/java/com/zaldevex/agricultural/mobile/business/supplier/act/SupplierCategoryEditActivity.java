/*
 * Creates a supplier category, or edits the one passed in the intent under "SupplierCategory". The
 * screen has a name field and, only when editing, a status switch. save checks the name and asks
 * the presenter to create or update. Each reported success or status change sets modified, and a
 * successful save clears the form back to create mode. On finish, a SupplierCategoryChangedEvent
 * is posted if anything changed, so the category list can reload.
 */
package com.zaldevex.agricultural.mobile.business.supplier.act;

import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaldevex.agricultural.mobile.R;
import com.zaldevex.agricultural.mobile.base.BaseActivity;
import com.zaldevex.agricultural.mobile.entity.SupplierCategory;

import unnamed.RxBus;
import unnamed.SupplierCategoryChangedEvent;
import unnamed.SupplierCategoryEditContract;
import unnamed.SupplierCategoryPresenter;

public class SupplierCategoryEditActivity extends BaseActivity<SupplierCategoryPresenter> implements
        SupplierCategoryEditContract.View, CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.tv_category_code)
    public TextView mTvCode;
    @BindView(R.id.et_category_name)
    public EditText mEtName;
    @BindView(R.id.ll_status)
    public LinearLayout mLlStatus;
    @BindView(R.id.sw_status)
    public SwitchCompat mSwStatus;
    /**
     * The category being edited, or null when creating; resetForm sets it back to null, so a later
     * save creates a new category.
     */
    private SupplierCategory category;

    /**
     * Set by any successful create, update or status change; finish posts the change event only
     * when this is true.
     */
    boolean modified = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_supplier_category_edit;
    }

    @Override
    protected void initViews() {
        createComponent().inject(this);
    }

    @Override
    protected void initData() {
        super.initData();
        category = (SupplierCategory) getIntent().getSerializableExtra("SupplierCategory");
        String title;
        if (category == null) {
            title = "新建供应商类别";
        } else {
            title = "编辑供应商类别";
            mEtName.setText(category.getName());
            mTvCode.setText(category.getCode());
            mLlStatus.setVisibility(View.VISIBLE);
            // Status "0" shows as switched on, and any other value as off. The listener is
            // attached after setChecked, so setting the starting state does not call the
            // presenter.
            mSwStatus.setChecked("0".equals(category.getStatus()));
            mSwStatus.setOnCheckedChangeListener(this);
        }
        initToolbar(mToolbar, true, title);
    }

    @OnClick
    public void save() {
        String name = mEtName.getText().toString().trim();
        // The name is trimmed first, so a name made only of spaces is rejected.
        if (TextUtils.isEmpty(name)) {
            showToast("类别名称不能为空!");
            return;
        }
        // The form carries only the name; for an update, the existing category is passed alongside
        // it.
        SupplierCategory form = new SupplierCategory();
        form.setName(name);
        if (category == null) {
            presenter.createCategory(form);
        } else {
            presenter.updateCategory(category, form);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checked means enable and unchecked means disable; this listener is only attached when a
        // category was passed in.
        switch (buttonView.getId()) {
            case R.id.sw_status:
                if (isChecked) {
                    presenter.enableCategory(category);
                } else {
                    presenter.disableCategory(category);
                }
                break;
        }
    }

    @Override
    public void onCreateSuccess() {
        // The form is cleared into create mode after a save, so the screen stays open for another
        // entry.
        modified = true;
        resetForm();
    }

    @Override
    public void onUpdateSuccess() {
        modified = true;
        resetForm();
    }

    @Override
    public void showCategoryStatus(SupplierCategory category) {
        this.modified = true;
        // Detaching the listener while the switch is set stops this programmatic change from
        // calling enable or disable again; it is attached again afterwards.
        mSwStatus.setOnCheckedChangeListener(null);
        mSwStatus.setChecked("0".equals(category.getStatus()));
        mSwStatus.setOnCheckedChangeListener(this);
    }

    @Override
    public void finish() {
        // Posting one event here means the list reloads once, however many changes were made on
        // this screen.
        if (modified) {
            RxBus.getInstance().post(new SupplierCategoryChangedEvent());
        }
        super.finish();
    }

    /**
     * Returns the screen to create mode and hides the status row, since a category not yet created
     * has no status to toggle.
     */
    private void resetForm() {
        category = null;
        mLlStatus.setVisibility(View.GONE);
        mEtName.setText("");
        mTvCode.setText("");
    }
}
