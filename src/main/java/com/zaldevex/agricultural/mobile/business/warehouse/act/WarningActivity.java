/*
 * Shows stock warnings page by page, 20 at a time, from presenter.loadWarnings. Results can be
 * filtered by product name and by a warehouse held as mTvWmsName's tag. The first load has no
 * filters; query restarts at page 1 with the current filters, and the pull handlers step from the
 * page last reported in showWarnings.
 */
package com.zaldevex.agricultural.mobile.business.warehouse.act;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zaldevex.agricultural.mobile.R;
import com.zaldevex.agricultural.mobile.base.BaseActivity;
import com.zaldevex.agricultural.mobile.entity.Warehouse;
import com.zaldevex.agricultural.mobile.entity.http.resp.WarehouseWarningResp;
import com.zaldevex.agricultural.mobile.widget.PullDownRcv;

import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

import unnamed.DialogUtils;
import unnamed.WarningPresenter;
import unnamed.WarehouseWarningAdapter;
import unnamed.WarningContract;

public class WarningActivity extends BaseActivity<WarningPresenter> implements WarningContract.WarningView, PullDownRcv.OnPullDownListener, PullDownRcv.OnPullUpListener {

    /**
     * Page last delivered by showWarnings; the pull handlers step from it.
     */
    private int pageNo = 1;
    private MultiTypeAdapter adapter;
    @BindView(R.id.rcv) public PullDownRcv mRcv;
    @BindView(R.id.tv_wms_name) public TextView mTvWmsName;
    @BindView(R.id.et_prod_name) public EditText mEtProdName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_warning;
    }

    @Override
    protected void initViews() {
        createComponent().inject(this);
    }

    @Override
    protected void initData() {
        initToolbar(mToolbar, true, "预警");
        mRcv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MultiTypeAdapter();
        mRcv.setAdapter(adapter);
        adapter.register(WarehouseWarningResp.class, new WarehouseWarningAdapter());
        mRcv.setPullUpListener(this);
        mRcv.setPullDownListener(this);
    }

    @Override
    protected void initListeners() {
        // First page with no name filter and no warehouse filter.
        presenter.loadWarnings(1, 20, null, null);
    }

    @Override
    public void onPullUp() {
        // Fewer than 20 rows means this is the last page.
        if (adapter.getItems().size() < 20) {
            showToast("已是最后一页");
        } else {
            Warehouse warehouse = (Warehouse) mTvWmsName.getTag();
            // No warehouse chosen gives a null id, which sends no warehouse filter.
            Long id = warehouse == null ? null : warehouse.getId();
            String prodName = mEtProdName.getText().toString().trim();
            presenter.loadWarnings(pageNo + 1, 20, prodName, id);
        }
    }

    @Override
    public void onPullDown() {
        if (pageNo == 1) {
            showToast("已是第一页!");
        } else {
            Warehouse warehouse = (Warehouse) mTvWmsName.getTag();
            Long id = warehouse == null ? null : warehouse.getId();
            String prodName = mEtProdName.getText().toString().trim();
            presenter.loadWarnings(pageNo - 1, 20, prodName, id);
        }
    }

    @Override
    public void showWarnings(int pageNo, List<WarehouseWarningResp> data) {
        // The page comes from the presenter's reply, and the rows replace the current ones.
        this.pageNo = pageNo;
        adapter.setItems(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showWarehouses(final List<Warehouse> warehouses) {
        DialogUtils.showListDialog(this, warehouses, "选择仓库", new MaterialDialog.ListCallbackSingleChoice() {
            @Override
            public boolean onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                if (position >= 0 && position < warehouses.size()) {
                    Warehouse warehouse = warehouses.get(position);
                    mTvWmsName.setText(warehouse.getName());
                    // Stores the whole Warehouse as the tag; the query paths read its id from it.
                    mTvWmsName.setTag(warehouse);
                    return true;
                }
                return false;
            }
        });
    }

    @OnClick
    public void selectWms() {
        presenter.loadWarehouses();
    }

    @OnClick
    public void query() {
        Warehouse warehouse = (Warehouse) mTvWmsName.getTag();
        Long id = warehouse == null ? null : warehouse.getId();
        String prodName = mEtProdName.getText().toString().trim();
        // Restarts at page 1 with the current name and warehouse filters.
        presenter.loadWarnings(1, 20, prodName, id);
    }

}
