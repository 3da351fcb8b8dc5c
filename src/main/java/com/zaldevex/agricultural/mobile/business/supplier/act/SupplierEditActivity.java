/*
 * Shows a form for creating a supplier or, when the starting intent carries a SupplierId extra,
 * editing one. initData reads the id (-1 means create), and in edit mode initListeners asks the
 * presenter to load the record. The presenter answers through showSupplier, showCategories,
 * onCreateSuccess or onUpdateSuccess. save validates the form and sends either an update or a
 * create, depending on whether a loaded supplier is held. After any successful save the form is
 * cleared back to create mode, and finish posts a SupplierChangedEvent on the bus so other screens
 * can reload.
 */
package com.zaldevex.agricultural.mobile.business.supplier.act;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zaldevex.agricultural.mobile.R;
import com.zaldevex.agricultural.mobile.base.BaseActivity;
import com.zaldevex.agricultural.mobile.entity.Supplier;
import com.zaldevex.agricultural.mobile.entity.SupplierCategory;

import java.util.List;

import unnamed.DialogUtils;
import unnamed.RxBus;
import unnamed.SupplierChangedEvent;
import unnamed.SupplierDetailContract;
import unnamed.SupplierEditPresenter;

public class SupplierEditActivity extends BaseActivity<SupplierEditPresenter> implements SupplierDetailContract.View {

    /**
     * Its tag holds the selected SupplierCategory and a null tag means none is chosen; save reads
     * the category from the tag, not from the text.
     */
    @BindView(R.id.tv_category_name)
    public TextView mTvCategoryName;

    @BindView(R.id.et_name)
    public EditText mEtName;

    @BindView(R.id.et_full_name)
    public EditText mEtFullName;

    /**
     * Display only: save never reads this view, so the code is not part of the data sent to the
     * presenter.
     */
    @BindView(R.id.tv_code)
    public TextView mTvCode;

    @BindView(R.id.et_licence)
    public EditText mEtLicence;

    @BindView(R.id.et_warrant)
    public EditText mEtWarrant;

    @BindView(R.id.et_production_license)
    public EditText mEtProductionLicense;

    @BindView(R.id.et_contact)
    public EditText mEtContact;

    @BindView(R.id.et_telphone)
    public EditText mEtTelphone;

    @BindView(R.id.et_url)
    public EditText mEtUrl;

    @BindView(R.id.et_zip_code)
    public EditText mEtZipCode;

    @BindView(R.id.et_email)
    public EditText mEtEmail;

    @BindView(R.id.et_contract_no)
    public EditText mEtContractNo;

    @BindView(R.id.et_qq)
    public EditText mEtQq;

    @BindView(R.id.et_address)
    public EditText mEtAddress;

    @BindView(R.id.et_tax_title)
    public EditText mEtTaxTitle;

    @BindView(R.id.et_tax_bank_name)
    public EditText mEtTaxBankName;

    @BindView(R.id.et_tax_identification)
    public EditText mEtTaxIdentification;

    @BindView(R.id.et_tax_bank_amt)
    public EditText mEtTaxBankAmt;

    @BindView(R.id.et_tax_telphone)
    public EditText mEtTaxTelphone;

    @BindView(R.id.et_tax_address)
    public EditText mEtTaxAddress;

    /**
     * The label, arrow and container below make up the collapsible optional section toggled by
     * moreOption; the label's text is itself the fold state.
     */
    @BindView(R.id.tv_unfold_status)
    public TextView mTvUnfoldStatus;

    /**
     * Its default tag caches the rotation animator, and its rotate_from_degrees tag holds the
     * start angle of the last run.
     */
    @BindView(R.id.iv_unfold_status)
    public ImageView mIvUnfoldStatus;

    @BindView(R.id.ll_unfold_status)
    public LinearLayout mLlUnfoldStatus;

    /**
     * -1 means create mode; any other value is the id of the supplier being edited, read from the
     * intent and reset to -1 by clearForm.
     */
    private long supplierId;
    /**
     * The record last delivered to showSupplier; when it is non-null, save sends an update instead
     * of a create.
     */
    private Supplier supplier;

    /**
     * Set by either save callback and read by finish to decide whether to post the change event.
     */
    boolean dataChanged = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_supplier_edit;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_supplier_edit, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Refresh only applies in edit mode; once a save has cleared the form, supplierId is -1
        // and the item falls through to the default handling.
        if (item.getItemId() == R.id.menu_supplier_edit_refresh && supplierId != -1) {
            presenter.loadSupplier(supplierId);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void finish() {
        // notify listeners that suppliers were created or updated
        if (dataChanged) {
            RxBus.getInstance().post(new SupplierChangedEvent());
        }
        super.finish();
    }

    @Override
    protected void initViews() {
        createComponent().inject(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // A missing extra yields -1, which selects create mode and the create title.
        supplierId = getIntent().getLongExtra("SupplierId", -1);
        initToolbar(mToolbar, true, supplierId != -1 ? "编辑供应商": "创建供应商");
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        if (supplierId != -1) {
            // In create mode nothing is loaded, so the form starts empty.
            presenter.loadSupplier(supplierId);
        }
    }

    @Override
    public void showCategories(final List<SupplierCategory> categories) {
        String title = "选择供应商分类";
        // The callback stores the chosen category in the label's tag as well as showing its name,
        // and save later reads that tag.
        DialogUtils.showListDialog(this, categories, title, new MaterialDialog.ListCallbackSingleChoice() {
            @Override
            public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                // An index outside the list returns false and leaves both the text and the tag
                // unchanged.
                if (which >= 0 && which < categories.size()){
                    SupplierCategory category = categories.get(which);
                    mTvCategoryName.setText(category.getName());
                    mTvCategoryName.setTag(category);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void showSupplier(Supplier supplier) {
        // Keeping the record switches save to the update path and satisfies its load-first check.
        this.supplier = supplier;

        SupplierCategory category = supplier.getCategory();

        // a category id of 0 means no category is set
        mTvCategoryName.setText(category.getId() == 0L ? "未设置": category.getName());
        // A null tag for an unset category makes save ask the user to pick one before anything is
        // sent.
        mTvCategoryName.setTag(category.getId() == 0L ? null: category);

        mEtName.setText(supplier.getName());
        mEtFullName.setText(supplier.getFullName());

        mTvCode.setText(supplier.getCode());
        mEtLicence.setText(supplier.getBusinessLicence());
        mEtWarrant.setText(supplier.getBusinessWarrant());
        mEtProductionLicense.setText(supplier.getProductionLicense());
        mEtContact.setText(supplier.getContact());
        mEtTelphone.setText(supplier.getTelphone());
        mEtUrl.setText(supplier.getUrl());
        mEtZipCode.setText(supplier.getZipCode());
        mEtEmail.setText(supplier.getEmail());
        mEtContractNo.setText(supplier.getContractNo());
        mEtQq.setText(supplier.getQq());
        mEtAddress.setText(supplier.getAddress());
        mEtTaxTitle.setText(supplier.getTaxTitle());
        mEtTaxBankName.setText(supplier.getTaxBankName());
        mEtTaxIdentification.setText(supplier.getTaxIdentification());
        mEtTaxBankAmt.setText(supplier.getTaxBankAmt());
        mEtTaxTelphone.setText(supplier.getTaxTelphone());
        mEtTaxAddress.setText(supplier.getTaxAddress());
    }

    @Override
    public void onCreateSuccess() {
        // clearForm resets supplierId to -1 and supplier to null, so the next save creates a new
        // supplier instead of updating this one.
        dataChanged = true;
        clearForm();
    }

    @Override
    public void onUpdateSuccess() {
        dataChanged = true;
        clearForm();
    }

    @OnClick(R.id.ll_more_option)
    public void moreOption() {
        // The animator is built on the first click and cached in the arrow's default tag, so later
        // clicks reuse it with new start and end values.
        ObjectAnimator showAction = (ObjectAnimator) mIvUnfoldStatus.getTag();
        if (showAction == null) {
            showAction = ObjectAnimator.ofFloat(mIvUnfoldStatus, "rotation", 0, 180);
            showAction.setDuration(200);
            showAction.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // While the label still reads the unfold string, the section is shown and the
                    // label switches to the pack-up string; otherwise the section is hidden. This
                    // runs at animation end, so the section changes after the arrow has turned.
                    boolean unfolding = mTvUnfoldStatus.getText().equals(getString(R.string.unfold));
                    mTvUnfoldStatus.setText(getString(unfolding ? R.string.packup: R.string.unfold));
                    mLlUnfoldStatus.setVisibility(unfolding ? View.VISIBLE: View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            mIvUnfoldStatus.setTag(showAction);
        }

        // toggle the arrow rotation between 0 and 180 degrees
        Float fromDegrees = (Float) mIvUnfoldStatus.getTag(R.id.rotate_from_degrees);
        // Stays 0 in the else branch, so that branch runs 180 to 0.
        float toDegrees = 0;
        // Trace: the first click finds no stored angle, runs 0 to 180 and stores 0. The second
        // finds 0, takes the else branch, runs 180 to 0 and stores 180. The third finds 180 and
        // runs 0 to 180 again.
        if (fromDegrees == null || fromDegrees == 180) {
            fromDegrees = 0f;
            toDegrees = 180f;
        } else {
            fromDegrees = 180f;
        }

        mIvUnfoldStatus.setTag(R.id.rotate_from_degrees, fromDegrees);

        showAction.setFloatValues(fromDegrees, toDegrees);
        showAction.start();
    }


    @OnClick(R.id.ll_choose_category)
    public void selectCategory(){
        presenter.loadSupplierCategories();
    }

    @OnClick(R.id.fab_save)
    public void save(){
        // In edit mode, a load that has not yet arrived would otherwise fall through to
        // createSupplier, because the update branch keys on supplier; the user is told to refresh
        // first.
        if (supplierId != -1 && supplier == null){
            showToast("请先刷新原信息!");
            return;
        }

        // Name, business licence and category are the required fields, checked in that order; the
        // first one missing shows a toast and stops the save.
        String name = mEtName.getText().toString().trim();
        if (TextUtils.isEmpty(name)){
            showToast("供应商名称不能为空!");
            return;
        }

        String licence = mEtLicence.getText().toString().trim();
        if (TextUtils.isEmpty(licence)){
            showToast("营业执照不能为空!");
            return;
        }

        SupplierCategory category = (SupplierCategory) mTvCategoryName.getTag();
        if (category == null){
            showToast("请选择供应商类别!");
            return;
        }

        // Optional fields are trimmed and sent as they are, including empty strings.
        String fullName = mEtFullName.getText().toString().trim();
        String warrant = mEtWarrant.getText().toString().trim();
        String prodLicence = mEtProductionLicense.getText().toString().trim();
        String contact = mEtContact.getText().toString().trim();
        String phone = mEtTelphone.getText().toString().trim();
        String url = mEtUrl.getText().toString().trim();
        String zipcode = mEtZipCode.getText().toString().trim();
        String email = mEtEmail.getText().toString().trim();
        String contractno = mEtContractNo.getText().toString().trim();
        String qq = mEtQq.getText().toString().trim();
        String address = mEtAddress.getText().toString().trim();
        String taxTitle = mEtTaxTitle.getText().toString().trim();
        String taxBank = mEtTaxBankName.getText().toString().trim();
        String taxIdentification = mEtTaxIdentification.getText().toString().trim();
        String bankAccount =  mEtTaxBankAmt.getText().toString().trim();
        String taxPhone = mEtTaxTelphone.getText().toString().trim();
        String taxAddress = mEtTaxAddress.getText().toString().trim();

        // A fresh object is filled from the form and the loaded record is left untouched, so on
        // update the presenter receives both the original and the edited copy.
        Supplier data = new Supplier();
        data.setName(name);
        data.setFullName(fullName);
        data.setCategoryId(category.getId());
        data.setBusinessLicence(licence);
        data.setBusinessWarrant(warrant);
        data.setProductionLicense(prodLicence);
        data.setContact(contact);
        data.setTelphone(phone);
        data.setUrl(url);
        data.setZipCode(zipcode);
        data.setEmail(email);
        data.setContractNo(contractno);
        data.setQq(qq);
        data.setAddress(address);
        data.setTaxTitle(taxTitle);
        data.setTaxBankName(taxBank);
        data.setTaxBankAmt(bankAccount);
        data.setTaxIdentification(taxIdentification);
        data.setTaxTelphone(taxPhone);
        data.setTaxAddress(taxAddress);

        if (supplier != null){ //update
            // The id is copied from the loaded record so the edited copy refers to the same
            // supplier.
            data.setId(supplier.getId());
            presenter.updateSupplier(supplier, data);
            return;
        }

        presenter.createSupplier(data);
    }

    /**
     * Resets the screen to an empty create form. It drops the id and record, folds the optional
     * section with its arrow at 0 degrees, and empties every field and the category tag. The
     * cached animator stays in the arrow's default tag, but its start-angle tag is cleared, so the
     * next toggle opens from 0 to 180.
     */
    private void clearForm(){
        supplier = null;
        supplierId = -1;

        mTvUnfoldStatus.setText(getString(R.string.unfold));
        mIvUnfoldStatus.setImageResource(R.mipmap.ic_unfold);
        mIvUnfoldStatus.setRotation(0);
        mIvUnfoldStatus.setTag(R.id.rotate_from_degrees, null);
        mLlUnfoldStatus.setVisibility(View.GONE);

        mTvCategoryName.setText("");
        mTvCategoryName.setTag(null);

        mEtName.setText("");
        mEtFullName.setText("");

        mTvCode.setText("");
        mEtLicence.setText("");
        mEtWarrant.setText("");
        mEtProductionLicense.setText("");
        mEtContact.setText("");
        mEtTelphone.setText("");
        mEtUrl.setText("");
        mEtZipCode.setText("");
        mEtEmail.setText("");
        mEtContractNo.setText("");
        mEtQq.setText("");
        mEtAddress.setText("");
        mEtTaxTitle.setText("");
        mEtTaxBankName.setText("");
        mEtTaxIdentification.setText("");
        mEtTaxBankAmt.setText("");
        mEtTaxTelphone.setText("");
        mEtTaxAddress.setText("");
    }
}
