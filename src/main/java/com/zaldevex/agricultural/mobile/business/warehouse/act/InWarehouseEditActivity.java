/*
 * Edits an inbound warehouse record: the intent's "WmsIoBoundId" extra picks create mode (-1) or
 * edit mode, and the "WmsOption" extra can make an existing record read-only. Product rows reach
 * the adapter in two ways: a scan goes through presenter.queryProducts to showProducts, and
 * products chosen in SelectInProdActivity arrive as a SkuProdList on RxBus; both paths end in
 * addProds. The chosen supplier and warehouse ids are kept as tags on their TextViews, and
 * saveSelected reads them back. saveSelected builds a WmsIOBound from the valid checked rows and
 * calls createRecord or updateRecord. The presenter's success callbacks set needsRefresh, so that
 * finish posts an InWarehouseChangedEvent.
 */
package com.zaldevex.agricultural.mobile.business.warehouse.act;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zaldevex.agricultural.mobile.R;
import com.zaldevex.agricultural.mobile.base.ScanCodeBaseActivity;
import com.zaldevex.agricultural.mobile.entity.SkuProd;
import com.zaldevex.agricultural.mobile.entity.Supplier;
import com.zaldevex.agricultural.mobile.entity.Warehouse;
import com.zaldevex.agricultural.mobile.entity.WmsIOBound;
import com.zaldevex.agricultural.mobile.entity.WmsIOBoundDetails;

import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

import java.util.ArrayList;
import java.util.List;

import unnamed.DialogUtils;
import unnamed.InWarehouseChangedEvent;
import unnamed.IORecordEditContract;
import unnamed.IORecordEditPresenter;
import unnamed.RxBus;
import unnamed.SingleSelectAdapter;
import unnamed.SkuProdList;
import unnamed.WmsIOBoundDetailsAdapter;

public class InWarehouseEditActivity extends ScanCodeBaseActivity<IORecordEditPresenter> implements IORecordEditContract.IORecordEditView {

    /**
     * Holds the detail rows on screen; addProds adds to its item list in place, while showRecord
     * and deleteSelected replace the list.
     */
    private SingleSelectAdapter<WmsIOBoundDetails> adapter;

    @BindView(R.id.tv_warehouse) public TextView mTvWarehouse;
    @BindView(R.id.tv_supplier) public TextView mTvSupplier;
    @BindView(R.id.rcv_prod) public RecyclerView mRcvProd;
    @BindView(R.id.ll_select_warehouse) public LinearLayout mLlWarehouse;
    @BindView(R.id.ll_select_supplier) public LinearLayout mLlSupplier;
    @BindView(R.id.btn_save) public Button mBtnSave;
    @BindView(R.id.btn_delete) public Button mBtnDelete;
    @BindView(R.id.cb_all) public CheckBox mCbAll;

    /**
     * -1 means a new record is being created; any other value is the id of the record that
     * loadRecord fetches and updateRecord targets.
     */
    private long boundId;
    /**
     * Compared with R.string.wms_io_bound_view to decide whether an existing record is only
     * viewed.
     */
    private String option;

    /**
     * Set only by onRecordCreated and onRecordUpdated, so leaving without a save posts no change
     * event.
     */
    private boolean needsRefresh = false;
    /**
     * Last record delivered by showRecord; for an existing id, saveSelected refuses to save while
     * this is still null.
     */
    private WmsIOBound bound;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_in_warehouse_edit, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // View-only needs both an existing id and the view option; in that mode scan and add fall
        // through to super, while refresh only needs an existing id.
        boolean isViewing = boundId != -1 && getString(R.string.wms_io_bound_view).equals(option);
        if (item.getItemId() == R.id.action_inwarehouse_edit_scan && !isViewing) {
            // 扫码
            startScan();
            return true;
        }
        if (item.getItemId() == R.id.action_inwarehouse_edit_add && !isViewing) {
            // 添加
            startActivity(new Intent(this, SelectInProdActivity.class));
            return true;
        }
        if (item.getItemId() == R.id.action_inwarehouse_edit_refresh && boundId != -1) {
            // 刷新
            presenter.loadRecord(boundId);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_in_warehouse_edit;
    }

    @Override
    protected void initViews() {
        createComponent().inject(this);
    }

    @Override
    protected void initData() {
        super.initData();
        initToolbar(mToolbar, true, "入库");
        Intent intent = getIntent();
        // A missing extra yields -1, which puts the screen in create mode.
        boundId = intent.getLongExtra("WmsIoBoundId", -1);
        option = intent.getStringExtra("WmsOption");

        if (boundId != -1) {
            // Disables the selectors and buttons; the scan and add menu items are blocked
            // separately in onOptionsItemSelected.
            if (getString(R.string.wms_io_bound_view).equals(option)) {
                // 只允许查看
                // 不允许修改
                mLlWarehouse.setEnabled(false);
                mLlSupplier.setEnabled(false);
                mCbAll.setEnabled(false);
                mBtnSave.setEnabled(false);
                mBtnDelete.setEnabled(false);
            }
        }

        mRcvProd.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SingleSelectAdapter<>();
        adapter.register(WmsIOBoundDetails.class, new WmsIOBoundDetailsAdapter());
        mRcvProd.setAdapter(adapter);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // The subscription is registered under this activity so that unregister in onDestroy
        // removes it; each SkuProdList posted by SelectInProdActivity lands in addProds.
        RxBus.getInstance().register(this, RxBus.getInstance().subscribe(SkuProdList.class, new Consumer<SkuProdList>() {
            @Override
            public void accept(SkuProdList event) throws Exception {
                addProds(event.getSkuProds());
            }
        }, Functions.ON_ERROR_MISSING));
        // Only existing records are loaded; in create mode the list starts empty and both tags
        // stay null until the dialogs set them.
        if (boundId != -1) {
            presenter.loadRecord(boundId);
        }
    }

    @Override
    public void finish() {
        // Posted before super.finish so that screens listening for InWarehouseChangedEvent can
        // reload after a create or update.
        if (needsRefresh) {
            RxBus.getInstance().post(new InWarehouseChangedEvent());
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.getInstance().unregister(this);
    }

    @Override
    protected void onScanResult(String result) {
        // The scanned text is sent as a product query, and the matches come back through
        // showProducts.
        presenter.queryProducts(result);
    }

    @Override
    public void showWarehouses(final List<Warehouse> warehouses) {
        DialogUtils.showListDialog(this, warehouses, "选择仓库", new MaterialDialog.ListCallbackSingleChoice() {
            @Override
            public boolean onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                // Out-of-range positions are rejected, which leaves the text and tag unchanged.
                if (position >= 0 && position < warehouses.size()) {
                    Warehouse warehouse = warehouses.get(position);
                    mTvWarehouse.setText(warehouse.getName());
                    // The tag keeps the warehouse id, which saveSelected casts back to Long.
                    mTvWarehouse.setTag(warehouse.getId());
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void showSuppliers(final List<Supplier> suppliers) {
        DialogUtils.showListDialog(this, suppliers, "选择供应商", new MaterialDialog.ListCallbackSingleChoice() {
            @Override
            public boolean onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                if (position >= 0 && position < suppliers.size()) {
                    Supplier supplier = suppliers.get(position);
                    mTvSupplier.setText(supplier.getName());
                    // The tag keeps the supplier id that saveSelected reads.
                    mTvSupplier.setTag(supplier.getId());
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onRecordCreated() {
        // Marks the list screen for reload before closing; finish does the posting.
        needsRefresh = true;
        finish();
    }

    @Override
    public void onRecordUpdated() {
        needsRefresh = true;
        finish();
    }

    @Override
    public void showRecord(WmsIOBound record) {
        // Kept so that saveSelected knows the existing record has been fetched.
        this.bound = record;
        mTvSupplier.setText(record.getSupplierName());
        mTvWarehouse.setText(record.getWarehouseName());
        // The loaded ids fill the tags, so a save keeps the stored supplier and warehouse unless
        // the user picks new ones.
        mTvSupplier.setTag(record.getSupplierId());
        mTvWarehouse.setTag(record.getWarehouseId());
        List<WmsIOBoundDetails> details = record.getDetailsList();
        if (details != null && !details.isEmpty()) {
            // Copying the list keeps later in-place adds and removals off the record's own list; a
            // null or empty list leaves the current rows untouched.
            List<WmsIOBoundDetails> list = new ArrayList<>(details);
            adapter.setData(list);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showProducts(List<SkuProd> skuProds) {
        // An exact single match is added at once; zero or several matches open the multi-choice
        // dialog.
        if (skuProds.size() == 1) {
            // 只查到了一个结果 直接处理
            List<SkuProd> prods = new ArrayList<>();
            prods.add(skuProds.get(0));
            addProds(prods);
        } else {
            // 展示选择列表
            showProdChoices(skuProds);
        }
    }

    public void showProdChoices(final List<SkuProd> prods) {
        new MaterialDialog.Builder(this)
                .title("选择商品")
                .items(prods)
                .itemsCallbackMultiChoice(null,
                        new com.afollestad.materialdialogs.MaterialDialog.ListCallbackMultiChoice() {
                            @Override
                            public boolean onSelection(com.afollestad.materialdialogs.MaterialDialog dialog, Integer[] which, CharSequence[] text) {
                                // 确认信息
                                if (which != null && which.length > 0) {
                                    // 有载荷
                                    List<SkuProd> prodList = new ArrayList<>();
                                    // which holds indices into prods, so each index maps straight
                                    // to a chosen product.
                                    for (Number i : which) {
                                        prodList.add(prods.get(i.intValue()));
                                    }
                                    addProds(prodList);
                                }
                                return true;
                            }
                        })
                .positiveText("确定")
                .show();
    }

    @OnClick
    public void selectWarehouse() {
        presenter.loadWarehouses();
    }

    @OnClick
    public void selectSupplier() {
        presenter.loadSuppliers();
    }

    @OnCheckedChanged
    public void cbAllChange(boolean selected) {
        // Applies the check-all state to every current row, then redraws.
        List<WmsIOBoundDetails> list = adapter.getItems();
        for (WmsIOBoundDetails details : list) {
            details.setChecked(selected);
        }
        adapter.notifyDataSetChanged();
    }

    @OnClick
    public void deleteSelected() {
        List<WmsIOBoundDetails> list = adapter.getItems();
        // The loop walks the original list and removes from the copy, so the list being iterated
        // is never changed; remove(Object) drops the first equal element.
        List<WmsIOBoundDetails> newList = new ArrayList<>(list);
        for (WmsIOBoundDetails details : list) {
            if (details.isChecked()) {
                newList.remove(details);
            }
        }
        adapter.setData(newList);
        adapter.notifyDataSetChanged();
    }

    @OnClick
    public void saveSelected() {
        // Editing an existing record requires showRecord to have run, for example after a failed
        // load followed by a refresh.
        if (boundId != -1 && bound == null) {
            showToast("请先刷新获取入库记录详情!");
            return;
        }
        // Null until a dialog choice or showRecord sets the tag.
        Long supplierId = (Long) mTvSupplier.getTag();
        Long warehouseId = (Long) mTvWarehouse.getTag();
        if (supplierId == null) {
            showToast("请选择供应商!");
            return;
        }
        if (warehouseId == null) {
            showToast("请选择仓库!");
            return;
        }
        List<WmsIOBoundDetails> list = adapter.getItems();
        List<WmsIOBoundDetails> selectedList = new ArrayList<>(list.size());
        for (WmsIOBoundDetails details : list) {
            if (details.isChecked()) {
                // Rows with a negative price or a count of 0 or less are unchecked and left out.
                // For example, a freshly added row (price 0, count 0) is skipped until a count is
                // entered; a price of 0 is allowed.
                if (details.getPrice() < 0 || details.getInputCount() <= 0) {
                    details.setChecked(false);
                } else {
                    selectedList.add(details);
                }
            }
        }
        // Redraws so that rows unchecked above show their new state.
        adapter.notifyDataSetChanged();
        if (selectedList.isEmpty()) {
            showToast("未选择商品!");
            return;
        }

        WmsIOBound ioBound = new WmsIOBound();
        // Status and type are always sent as "0". Only the valid checked rows are sent; the other
        // rows stay on screen.
        ioBound.setStatus("0");
        ioBound.setType("0");
        ioBound.setDetailsList(selectedList);
        ioBound.setWarehouseId(warehouseId);
        ioBound.setSupplierId(supplierId);
        if (boundId == -1) {
            // 新增
            presenter.createRecord(ioBound);
        } else {
            // 编辑
            ioBound.setId(boundId);
            presenter.updateRecord(ioBound);
        }
    }

    private void addProds(List<SkuProd> prods) {
        List<WmsIOBoundDetails> list = adapter.getItems();
        // A batch is refused once 200 rows exist; the check runs before adding, so a large batch
        // can still push the total past 200.
        if (list.size() >= 200) {
            showToast("添加失败,请先保存已选商品!");
            return;
        }
        int count = 0;
        for (SkuProd prod : prods) {
            // 已在列表中的商品不重复添加
            boolean exist = false;
            // The list grows inside the outer loop, so duplicates within the same batch are caught
            // as well as rows already on screen.
            for (WmsIOBoundDetails details : list) {
                if (details.getItemId() == prod.getId()) {
                    exist = true;
                    break;
                }
            }
            if (!exist) {
                WmsIOBoundDetails ioBoundDetails = new WmsIOBoundDetails();
                ioBoundDetails.setItemId(prod.getId());
                // New rows start at price 0 and count 0, which saveSelected skips until a count
                // above 0 is entered.
                ioBoundDetails.setPrice(0L);
                ioBoundDetails.setInputCount(0L);
                ioBoundDetails.setItemName(prod.getName());
                ioBoundDetails.setMfrsName(prod.getMfrsName());
                ioBoundDetails.setItemUnit(prod.getUnit().getName());
                // In create mode this stores -1 on the row.
                ioBoundDetails.setBoundId(boundId);
                // Adds directly to the adapter's item list, which is why a notify is needed
                // afterwards.
                list.add(ioBoundDetails);
                count++;
            }
        }
        if (count > 0) {
            adapter.notifyDataSetChanged();
        }
        // The toast also shows when count is 0; at 100 or more rows it adds a prompt to save
        // first.
        showToast("成功添加 " + count + " 种商品!" + (list.size() >= 100 ? "\n数据已很多，请先保存已选商品!" : ""));
    }

}
