/*
 * Looks up an agricultural product by a register code that is typed or scanned, then shows its
 * details. A scan, started from the toolbar menu item, fills the code field and runs the same
 * check as the click handler. The check clears earlier results and asks the presenter to query.
 * The presenter answers either with onProductsLoaded, which opens a selection dialog whose choice
 * is routed to onProductLoaded, or with onProductLoaded directly. That method fills the text
 * fields and both single-select lists, whose adapters are built once in initData and reused for
 * every lookup.
 */
package com.zaldevex.agricultural.mobile.business.securitycheck;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.TimeUtils;
import com.zaldevex.agricultural.mobile.R;
import com.zaldevex.agricultural.mobile.base.ScanCodeBaseActivity;
import com.zaldevex.agricultural.mobile.entity.AgriculturalProduct;
import com.zaldevex.agricultural.mobile.entity.AgriculturalProductAttribute;
import com.zaldevex.agricultural.mobile.entity.AgriculturalProductEffect;

import java.util.List;

import unnamed.AgrProdSelectDialog;
import unnamed.AttributeAdapter;
import unnamed.EffectAdapter;
import unnamed.ProductQueryContract;
import unnamed.ProductQueryPresenter;
import unnamed.RegisterCodeParser;
import unnamed.SingleSelectAdapter;

public class SecurityCheckActivity extends ScanCodeBaseActivity<ProductQueryPresenter> implements ProductQueryContract.ProductQueryView {

    @BindView(R.id.et_register_code)
    public EditText mEtRegisterCode;

    @BindView(R.id.tv_register_code)
    public TextView mTvRegisterCode;

    @BindView(R.id.et_name)
    public EditText mEtName;

    @BindView(R.id.tv_manufacturer)
    public TextView mTvManufacturer;

    @BindView(R.id.tv_dosage)
    public TextView mTvDosage;

    @BindView(R.id.tv_date_of_manufacture)
    public TextView mTvManufactureDate;

    @BindView(R.id.tv_expire_date)
    public TextView mTvExpireDate;

    @BindView(R.id.tv_toxicity)
    public TextView mTvToxicity;

    @BindView(R.id.rcv_prescription)
    public RecyclerView mRcvPrescription;

    @BindView(R.id.rcv_effective)
    public RecyclerView mRcvEffective;

    /**
     * Created in initData, and resetResults and onProductLoaded both expect them to be non-null.
     */
    private SingleSelectAdapter<AgriculturalProductAttribute> attributeAdapter;
    private SingleSelectAdapter<AgriculturalProductEffect> effectAdapter;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_security_check, menu);
        // Returning true makes the menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_security_scan) {
            startScan();

            // The scan item is consumed here, and all other items fall through to the superclass.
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

        initToolbar(mToolbar, true, "防伪查询");

        // Each list gets its own SingleSelectAdapter, with a delegate registered for the item type
        // it holds.
        mRcvEffective.setLayoutManager(new LinearLayoutManager(this));
        effectAdapter = new SingleSelectAdapter<>();
        effectAdapter.register(AgriculturalProductEffect.class, new EffectAdapter());
        mRcvEffective.setAdapter(effectAdapter);

        mRcvPrescription.setLayoutManager(new LinearLayoutManager(this));
        attributeAdapter = new SingleSelectAdapter<>();
        attributeAdapter.register(AgriculturalProductAttribute.class, new AttributeAdapter());
        mRcvPrescription.setAdapter(attributeAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_security_check;
    }

    @Override
    protected void onScanResult(String result) {
        // Fall back to the raw scan text when no register code can be extracted
        String registerCode = RegisterCodeParser.parse(result);
        mEtRegisterCode.setText(TextUtils.isEmpty(registerCode) ? result :  registerCode);

        // A scan runs the lookup right away, through the same empty-input check as a manual click.
        securityCheck();
    }

    @OnClick
    public void securityCheck() {
        // Trimming makes whitespace-only input count as empty, so "   " shows the toast and sends
        // no query.
        String registerCode = mEtRegisterCode.getText().toString().trim();

        if (TextUtils.isEmpty(registerCode)) {
            showToast("请输入登记证号!");
            return;
        }

        // Clearing before the query means a failed or empty lookup never leaves the previous
        // product on screen.
        resetResults();

        presenter.queryByRegisterCode(registerCode);
    }

    @Override
    public void onProductsLoaded(List<AgriculturalProduct> products) {
        // With several matches the user picks one, and that pick takes the same path as a single
        // returned product.
        new AgrProdSelectDialog(this, products, new AgrProdSelectDialog.OnProdSelectListener() {
            @Override
            public void onProductSelected(AgriculturalProduct product) {
                onProductLoaded(product);
            }
        }).show();
    }

    @Override
    public void onProductLoaded(AgriculturalProduct product) {
        List<AgriculturalProductAttribute> attributes = product.getAttributes();
        List<AgriculturalProductEffect> effects = product.getEffects();

        // A null list leaves the adapter as it was, which after securityCheck is the empty state
        // set by resetResults.
        if (attributes != null) {
            attributeAdapter.setData(attributes);
            attributeAdapter.notifyDataSetChanged();
        }

        if (effects != null) {
            effectAdapter.setData(effects);
            effectAdapter.notifyDataSetChanged();
        }

        mTvRegisterCode.setText(product.getRegisterCode());
        mEtName.setText(product.getName());
        mTvManufacturer.setText(product.getManufacturer());
        mTvToxicity.setText(product.getToxicity());
        mTvDosage.setText(product.getDosage());

        // The start and end dates are millisecond timestamps, shown with TimeUtils.millis2String's
        // default pattern.
        mTvManufactureDate.setText(TimeUtils.millis2String(product.getStartDate()));
        mTvExpireDate.setText(TimeUtils.millis2String(product.getEndDate()));
    }

    private void resetResults() {
        mTvRegisterCode.setText("");
        mEtName.setText("");
        mTvManufacturer.setText("");
        mTvManufactureDate.setText("");
        mTvExpireDate.setText("");
        mTvDosage.setText("");
        mTvToxicity.setText("");

        // Each clear is followed by notifyDataSetChanged so the RecyclerView redraws as empty.
        attributeAdapter.clear();
        attributeAdapter.notifyDataSetChanged();

        effectAdapter.clear();
        effectAdapter.notifyDataSetChanged();
    }
}
