/*
 * Product entry screen. A register code, typed into the search view or scanned, goes to the
 * presenter's queryProductByRegisterCode. The view callbacks fill the form: showProducts lets the
 * user pick among several matches and showProduct copies one product into the fields and lists.
 * Category and unit lists arrive through showCategories and showUnits and are picked from a
 * single-choice dialog. save checks the fields in a fixed order, stops at the first missing one,
 * builds a ProdTypeinReq and hands it to the presenter. showSaveSuccess then resets every field.
 */
package com.zaldevex.agricultural.mobile.business.prodtypein;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.TimeUtils;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.zaldevex.agricultural.mobile.R;
import com.zaldevex.agricultural.mobile.base.ScanCodeBaseActivity;
import com.zaldevex.agricultural.mobile.entity.AgriculturalProduct;
import com.zaldevex.agricultural.mobile.entity.AgriculturalProductAttribute;
import com.zaldevex.agricultural.mobile.entity.AgriculturalProductEffect;
import com.zaldevex.agricultural.mobile.entity.AgriculturalProductSpec;
import com.zaldevex.agricultural.mobile.entity.ProdUnit;
import com.zaldevex.agricultural.mobile.entity.ProductCategory;
import com.zaldevex.agricultural.mobile.entity.http.req.ProdTypeinReq;

import java.util.List;

import unnamed.AgrProdSelectDialog;
import unnamed.AmountUtils;
import unnamed.AttributeAdapter;
import unnamed.EffectAdapter;
import unnamed.ProdTypeinContract;
import unnamed.ProdTypeinPresenter;
import unnamed.SingleSelectAdapter;

public class ProdTypeinActivity extends
    ScanCodeBaseActivity<ProdTypeinPresenter> implements ProdTypeinContract.ProdTypeinView {
  @BindView(R.id.ll_scan_search) public LinearLayout mLlScanSearch;
  @BindView(R.id.searchTextView) public EditText mEtSearchInput;
  @BindView(R.id.tv_register_code) public TextView mTvRegisterCode;
  @BindView(R.id.et_name) public EditText mEtName;
  @BindView(R.id.et_chemistry_name) public EditText mEtChemistryName;
  @BindView(R.id.et_price) public EditText mEtPrice;
  @BindView(R.id.et_prod_category) public EditText mEtCategory;
  @BindView(R.id.et_prod_unit) public EditText mEtProdUnit;
  @BindView(R.id.tv_manufacturer) public TextView mTvManufacturer;
  @BindView(R.id.et_licence) public TextView mEtLicense;
  /**
   * The text shows the formatted start date, and the view tag holds the raw millisecond Long that
   * save sends. The two are always set together.
   */
  @BindView(R.id.tv_manufacture_date) public TextView mTvManufactureDate;
  /**
   * Holds the shelf life in whole years, separate from mTvExpireDate. save turns it back into
   * days.
   */
  @BindView(R.id.et_expire) public TextView mEtExpireDate;
  @BindView(R.id.tv_expire_date) public TextView mTvExpireDate;
  @BindView(R.id.tv_dosage) public TextView mTvDosage;
  @BindView(R.id.tv_toxicity) public TextView mTvToxicity;
  @BindView(R.id.rcv_prescription) public RecyclerView mRcvPrescription;
  @BindView(R.id.rcv_effective) public RecyclerView mRcvEffective;
  @BindView(R.id.search_view) public MaterialSearchView mSearchView;
  @BindView(R.id.add_format_view) public AddFormatView mAddFormatView;

  /**
   * Both adapters start empty and are filled only by showProduct; save sends their data lists as
   * they are.
   */
  private SingleSelectAdapter<AgriculturalProductAttribute> attributeAdapter;
  private SingleSelectAdapter<AgriculturalProductEffect> effectAdapter;

  @Override protected int getLayoutId() {
    return R.layout.activity_prod_typein;
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_prod_typein, menu);
    MenuItem item = menu.findItem(R.id.action_typein_search);
    // Linking the search view to the toolbar item lets that menu action open it.
    this.mSearchView.setMenuItem(item);
    return true;
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    return super.onOptionsItemSelected(item);
  }

  @Override public void onBackPressed() {
    // Back closes an open search first and leaves the screen only when no search is open.
    if (this.mSearchView.isSearchOpen()) {
      this.mSearchView.closeSearch();
    } else {
      super.onBackPressed();
    }
  }

  @Override protected void onScanResult(String result) {
    // A scan result takes the same path as a typed query: it fills the search field, queries by
    // register code and closes the search.
    this.mEtSearchInput.setText(result);
    this.presenter.queryProductByRegisterCode(result);
    this.mSearchView.closeSearch();
  }

  @Override protected void initViews() {
    createComponent().inject(this);
  }

  @Override protected void initData() {
    super.initData();
    this.initToolbar(mToolbar, true, "商品录入");

    this.mSearchView.setCursorDrawable(R.drawable.custom_cursor);
    this.mSearchView.setEllipsize(true);
    this.mSearchView.setOnQueryTextListener(new QueryTextListener());
    this.mSearchView.setOnSearchViewListener(new SearchViewListener());
    this.mSearchView.setHint("请输入商品登记证号");

    this.mRcvEffective.setLayoutManager(new LinearLayoutManager(this));
    this.effectAdapter = new SingleSelectAdapter<>();
    this.effectAdapter.register(AgriculturalProductEffect.class, new EffectAdapter());
    this.mRcvEffective.setAdapter(this.effectAdapter);

    this.mRcvPrescription.setLayoutManager(new LinearLayoutManager(this));
    this.attributeAdapter = new SingleSelectAdapter<>();
    this.attributeAdapter.register(AgriculturalProductAttribute.class, new AttributeAdapter());
    this.mRcvPrescription.setAdapter(this.attributeAdapter);
  }

  class SearchViewListener implements MaterialSearchView.SearchViewListener {
    @Override
    public void onSearchViewShown() {
      // The scan bar is visible only while the search view is open.
      mLlScanSearch.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSearchViewClosed() {
      mLlScanSearch.setVisibility(View.GONE);
    }
  }

  class QueryTextListener implements MaterialSearchView.OnQueryTextListener {
    @Override
    public boolean onQueryTextSubmit(String query) {
      query = query.trim();
      // A blank or whitespace-only query is ignored and the search stays open. Returning true
      // marks the submit as handled either way.
      if (!TextUtils.isEmpty(query)) {
        presenter.queryProductByRegisterCode(query);
        mSearchView.closeSearch();
      }
      return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
      return false;
    }
  }

  @Override public void showProducts(final List<AgriculturalProduct> products) {
    // When several products match, the user picks one, and that product fills the form through
    // showProduct.
    new
        AgrProdSelectDialog(this, products, new AgrProdSelectDialog.OnProdSelectListener() {
          @Override
          public void onProductSelected(AgriculturalProduct product) {
            showProduct(product);
          }
        }).show();
  }

  @Override public void showProduct(AgriculturalProduct product) {
    List<AgriculturalProductAttribute> attributes = product.getAttributes();
    List<AgriculturalProductEffect> effects = product.getEffects();
    // A null attribute or effect list leaves the rows already shown in place rather than clearing
    // them.
    if (attributes != null) {
      this.attributeAdapter.setData(attributes);
      this.attributeAdapter.notifyDataSetChanged();
    }
    if (effects != null) {
      this.effectAdapter.setData(effects);
      this.effectAdapter.notifyDataSetChanged();
    }
    this.mTvRegisterCode.setText(product.getRegisterCode());
    this.mEtName.setText(product.getName());
    this.mEtChemistryName.setText(product.getName());
    this.mTvManufacturer.setText(product.getManufacturer());
    this.mTvToxicity.setText(product.getToxicity());
    this.mTvDosage.setText(product.getDosage());
    this.mTvManufactureDate.setText(TimeUtils.millis2String(product.getStartDate()));
    // The raw millis go into the tag so save can send them back without parsing the formatted
    // text.
    this.mTvManufactureDate.setTag(product.getStartDate());
    this.mTvExpireDate.setText(TimeUtils.millis2String(product.getEndDate()));
    this.mTvExpireDate.setTag(product.getEndDate());
    // expire is kept in days and shown in whole years
    if(product.getExpire()!=null&&!product.getExpire().equals("")){
      // Example: "800" days gives 800 / 365 = 2.19, floored to 2 years. A non-numeric value makes
      // Double.valueOf throw.
      int year= (int) Math.floor(Double.valueOf(product.getExpire())/365);

      mEtExpireDate.setText(year+"");
    }
  }

  @Override public void showUnits(final List<ProdUnit> units) {
    this.showListDialog(units, "选择商品单位", new MaterialDialog.ListCallbackSingleChoice() {
      @Override
      public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
        // The index is checked against the list before use; returning true keeps the selection.
        if (which >= 0 && which < units.size()) {
          mEtProdUnit.setText(units.get(which).getName());
          return true;
        }
        return false;
      }
    });
  }

  @Override public void showCategories(final List<ProductCategory> categories) {
    this.showListDialog(categories, "选择商品类型", new MaterialDialog.ListCallbackSingleChoice() {
      @Override
      public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
        if (which >= 0 && which < categories.size()) {
          mEtCategory.setText(categories.get(which).getName());
          return true;
        }
        return false;
      }
    });
  }

  @Override public void showSaveSuccess() {
    this.mTvRegisterCode.setText("");
    this.mEtName.setText("");
    this.mEtChemistryName.setText("");
    // The price resets to "0" rather than empty. Clearing the date tags makes save send null dates
    // until another product is loaded.
    this.mEtPrice.setText("0");
    this.mEtCategory.setText("");
    this.mEtProdUnit.setText("");
    this.mTvManufacturer.setText("");
    this.mEtLicense.setText("");
    this.mTvManufactureDate.setTag(null);
    this.mTvManufactureDate.setText("");
    this.mTvExpireDate.setTag(null);
    this.mTvExpireDate.setText("");
    this.mEtExpireDate.setText("");
    this.mTvDosage.setText("");
    this.mTvToxicity.setText("");
    // The spec view is cleared to zero rows, so the add button must be used before new specs can
    // be entered.
    this.mAddFormatView.clear();
    this.attributeAdapter.clear();
    this.attributeAdapter.notifyDataSetChanged();
    this.effectAdapter.clear();
    this.effectAdapter.notifyDataSetChanged();
    this.mEtSearchInput.setText("");
  }

  @OnClick public void scanClick() {
    startScan();
  }

  @OnClick public void selectCategory() {
    presenter.loadCategories();
  }

  @OnClick public void selectUnit() {
    presenter.loadUnits();
  }

  /**
   * Validation runs in the order of the fields. The first empty or invalid value shows a toast and
   * returns, so no request is built.
   */
  @OnClick public void save() {
    ProdTypeinReq req = new ProdTypeinReq();
    String registerCode = this.mTvRegisterCode.getText().toString().trim();
    if (TextUtils.isEmpty(registerCode)) {
      showToast("登记证号不能为空!");
      return;
    }
    req.setRegisterCode(registerCode);

    String name = this.mEtName.getText().toString().trim();
    if (TextUtils.isEmpty(name)) {
      showToast("商品名称!不能为空!");
      return;
    }
    req.setName(name);

    String shortName = this.mEtChemistryName.getText().toString().trim();
    if (TextUtils.isEmpty(shortName)) {
      showToast("化学名称不能为空!");
      return;
    }
    req.setShortName(shortName);

    // Whatever parseAmount returns is rejected when it is at or below zero, so the reset value "0"
    // blocks saving until a price is entered.
    Long price = AmountUtils.parseAmount(this.mEtPrice.getText().toString().trim());
    if (price <= 0) {
      showToast("请输入正确的金额!");
      return;
    }
    req.setPrice(price);

    String category = this.mEtCategory.getText().toString().trim();
    if (TextUtils.isEmpty(category)) {
      showToast("商品类型不能为空!");
      return;
    }
    req.setCategoryName(category);

    String unit = this.mEtProdUnit.getText().toString().trim();
    if (TextUtils.isEmpty(unit)) {
      showToast("商品单位不能为空!");
      return;
    }
    req.setUnitName(unit);

    String manufacturer = this.mTvManufacturer.getText().toString().trim();
    if (TextUtils.isEmpty(manufacturer)) {
      showToast("生产厂家不能为空!");
      return;
    }
    req.setManufacturer(manufacturer);

    String license = this.mEtLicense.getText().toString().trim();
    // The licence is optional and is sent as extraA only when non-blank.
    if (!TextUtils.isEmpty(license)) {
      req.setExtraA(license);
    }

    // The tags hold the Long millis from showProduct, or null after a reset or before any product
    // is loaded.
    req.setStartDate((Long) this.mTvManufactureDate.getTag());
    req.setEndData((Long) this.mTvExpireDate.getTag());
    req.setDosage(this.mTvDosage.getText().toString());
    req.setToxicity(this.mTvToxicity.getText().toString());

    req.setAttributes(this.attributeAdapter.getData());
    req.setEffects(this.effectAdapter.getData());

    List<AgriculturalProductSpec> specList = this.mAddFormatView.getAgriculturalProductSpecList();
    // An empty spec list is not set on the request at all.
    if (!specList.isEmpty()) {
      req.setSpecList(specList);
    }
    String expireYears = mEtExpireDate.getText().toString().trim();
    if(!TextUtils.isEmpty(expireYears)){
      // Whole years go back to days. Example: "2" becomes 730. A product loaded with 800 days is
      // shown as 2 years and saved as 730.
      int year = Integer.valueOf(expireYears);
      req.setExpire(String.valueOf(year*365));
    }
    this.presenter.saveProduct(req);
  }

  /**
   * Single-choice list dialog. With alwaysCallSingleChoiceCallback the callback runs as soon as an
   * item is tapped.
   */
  private void showListDialog(List<?> items, String title, MaterialDialog.ListCallbackSingleChoice callback) {
    final MaterialDialog dialog = new MaterialDialog.Builder(this)
        .title(title)
        .items(items)
        .itemsCallbackSingleChoice(-1, callback)
        .alwaysCallSingleChoiceCallback()
        .negativeText("取消")
        .show();
    // The cancel button's listener is replaced so it only dismisses the dialog.
    dialog.getActionButton(DialogAction.NEGATIVE)
        .setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            dialog.dismiss();
          }
        });
  }

}
