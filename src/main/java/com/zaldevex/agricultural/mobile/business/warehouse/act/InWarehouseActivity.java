/*
 * Lists inbound warehouse records in pages of 20, filtered by the text in the search field. Every
 * load goes through presenter.loadRecords, and the page number only changes when the presenter
 * reports a page back through showRecords, which replaces the whole list. Pulling up or down steps
 * one page forward or back, a search submit restarts at page 1, and an InWarehouseChangedEvent on
 * the bus reloads the current page. Tapping a record opens a list of actions chosen by its status;
 * these either open InWarehouseEditActivity or ask the presenter to delete or confirm, with
 * results returning through showDeleted and showConfirmed.
 */
package com.zaldevex.agricultural.mobile.business.warehouse.act;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.zaldevex.agricultural.mobile.R;
import com.zaldevex.agricultural.mobile.base.BaseActivity;
import com.zaldevex.agricultural.mobile.entity.WmsIOBound;
import com.zaldevex.agricultural.mobile.widget.PullDownRcv;

import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

import java.util.List;

import unnamed.DialogUtils;
import unnamed.IORecordListContract;
import unnamed.IORecordListPresenter;
import unnamed.InWarehouseChangedEvent;
import unnamed.RxBus;
import unnamed.SingleSelectAdapter;
import unnamed.WmsIOBoundAdapter;

public class InWarehouseActivity extends BaseActivity<IORecordListPresenter>
        implements IORecordListContract.IORecordListView,
        WmsIOBoundAdapter.BoundClickListener, PullDownRcv.OnPullDownListener, PullDownRcv.OnPullUpListener {

    @BindView(R.id.rcv_list)
    public PullDownRcv mRcvIn;
    @BindView(R.id.search_view)
    public MaterialSearchView mSearchView;
    @BindView(R.id.et_search_in_warehouse)
    public EditText mSearchEt;
    /**
     * Holds only the records of the page last shown; onPullUp uses its size to decide whether
     * another page may exist.
     */
    private SingleSelectAdapter<WmsIOBound> adapter;
    /**
     * Current page, starting at 1 and changed only in showRecords.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_in_warehouse;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_in_warehouse_main, menu);
        MenuItem item = menu.findItem(R.id.action_in_wms_search);
        // Links the search menu item to the search view so tapping it opens the search bar; the
        // method returns true so the menu is shown.
        mSearchView.setMenuItem(item);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_in_warehouse_main) {
            startActivity(new Intent(this, InWarehouseEditActivity.class));
            return true;
        }

        if (item.getItemId() == R.id.action_refresh) {
            String name = mSearchEt.getText().toString().trim();
            // Refresh reloads the page currently shown rather than returning to page 1.
            presenter.loadRecords(page, 20, name);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open search bar and leaves the screen only when no search is open.
        if (mSearchView.isSearchOpen()) {
            mSearchView.closeSearch();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void initViews() {
        createComponent().inject(this);
    }

    @Override
    protected void initData() {
        super.initData();
        initToolbar(mToolbar, true, "入库记录");
        mSearchView.setCursorDrawable(R.drawable.custom_cursor);
        mSearchView.setEllipsize(true);
        mSearchView.setOnQueryTextListener(new SearchQueryListener());
        mSearchView.setHint("请输入仓库名称");
        mRcvIn.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SingleSelectAdapter<>();
        adapter.register(WmsIOBound.class, new WmsIOBoundAdapter(this));
        mRcvIn.setAdapter(adapter);
        mRcvIn.setPullDownListener(this);
        mRcvIn.setPullUpListener(this);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // reload the current page with the search text whenever an inbound record changes elsewhere
        RxBus rxBus = RxBus.getInstance();
        // The subscription is registered under this activity so onDestroy can drop it with
        // unregister(this); errors go to RxJava's on-error-missing consumer.
        rxBus.register(this, rxBus.subscribe(InWarehouseChangedEvent.class, new Consumer<InWarehouseChangedEvent>() {
            @Override
            public void accept(InWarehouseChangedEvent changedEvent) throws Exception {
                presenter.loadRecords(page, 20, mSearchEt.getText().toString().trim());
            }
        }, Functions.ON_ERROR_MISSING));
        String name = mSearchEt.getText().toString().trim();
        // The first load always asks for page 1.
        presenter.loadRecords(1, 20, name);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.getInstance().unregister(this);
    }

    @Override
    public void showRecords(int page, List<WmsIOBound> data) {
        // The page reported with the data becomes the current page, so page only moves when a load
        // actually arrives here.
        this.page = page;
        adapter.setData(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showConfirmed(WmsIOBound data, int pos) {
        // The status is changed locally to "1", so the row redraws without a reload and a later
        // tap offers the confirmed options.
        data.setStatus("1");
        adapter.notifyItemChanged(pos);
    }

    @Override
    public void showDeleted(WmsIOBound bound, int pos) {
        // The record is removed by equality, and the given pos drives the removal animation only
        // when the record was found.
        boolean success = adapter.getData().remove(bound);
        if (success) {
            adapter.notifyItemRemoved(pos);
        }
    }

    @Override
    public void onPullUp() {
        // Fewer than 20 rows means the shown page was the last. For example, 15 rows gives the
        // toast and no request, while exactly 20 rows asks for page + 1.
        if (adapter.getData().size() < 20) {
            showToast("已是最后一页");
            return;
        }
        String name = mSearchEt.getText().toString().trim();
        presenter.loadRecords(page + 1, 20, name);
    }

    @Override
    public void onPullDown() {
        // Page 1 has nothing before it; otherwise page - 1 is requested, so from page 3 it loads
        // page 2.
        if (page == 1) {
            showToast("已是第一页!");
            return;
        }
        String name = mSearchEt.getText().toString().trim();
        presenter.loadRecords(page - 1, 20, name);
    }

    @Override
    public void onBoundClick(final WmsIOBound bound, final int pos) {
        // status "0" is a draft, anything else offers the confirmed options
        final String[] options = getResources().getStringArray("0".equals(bound.getStatus())
                ? R.array.wms_in_bound_draft_options
                : R.array.wms_in_bound_confirm_options);
        String title = "选择操作事项";
        DialogUtils.showListDialog(this, options, title, new MaterialDialog.ListCallbackSingleChoice() {
            @Override
            public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                // An index outside the options returns false and triggers no action.
                if (which >= 0 && which < options.length) {
                    handleItemOption(options[which], bound, pos);
                    return true;
                }
                return false;
            }
        });
    }

    private void handleItemOption(String option, WmsIOBound data, int pos) {
        // Options are matched by their display label against string resources, so the array
        // entries must equal these strings. View and modify both open the edit screen with the
        // record id and the chosen label, and an unmatched label does nothing.
        if (option.equals(getString(R.string.wms_io_bound_view))
                || option.equals(getString(R.string.wms_io_bound_modify))) {
            Intent intent = new Intent(this, InWarehouseEditActivity.class);
            intent.putExtra("WmsIoBoundId", data.getId());
            intent.putExtra("WmsOption", option);
            startActivity(intent);
        } else if (option.equals(getString(R.string.wms_io_bound_delete))) {
            presenter.deleteRecord(data, pos);
        } else if (option.equals(getString(R.string.wms_io_bound_in_warehouse))) {
            presenter.confirmRecord(data, pos);
        }
    }

    /**
     * Submitting a non-blank query restarts at page 1. The filter text is read from mSearchEt; the
     * submitted query only decides whether to search at all.
     */
    class SearchQueryListener implements MaterialSearchView.OnQueryTextListener {
        private SearchQueryListener() {
        }

        @Override
        public boolean onQueryTextSubmit(String query) {
            if (!TextUtils.isEmpty(query.trim())) {
                page = 1;
                presenter.loadRecords(page, 20, mSearchEt.getText().toString().trim());
            }
            return true;
        }

        @Override
        public boolean onQueryTextChange(String newText) {
            // Returning false leaves typing to the search view's default handling, so nothing
            // reloads on each keystroke.
            return false;
        }
    }

}
