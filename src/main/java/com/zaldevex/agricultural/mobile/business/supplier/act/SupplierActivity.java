/*
 * Lists suppliers page by page, 20 per page, with a search box that filters by name. Rows come
 * from the presenter through showSuppliers, which stores the page that was loaded. Pull-up,
 * pull-down and the refresh action all request pages relative to that stored page and pass the
 * current search text. Tapping a supplier opens the edit screen with its id, and a long press asks
 * before deleting. A SupplierChangedEvent on the RxBus reloads the current page, and that
 * subscription is dropped in onDestroy.
 */
package com.zaldevex.agricultural.mobile.business.supplier.act;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.internal.MDButton;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.zaldevex.agricultural.mobile.R;
import com.zaldevex.agricultural.mobile.base.BaseActivity;
import com.zaldevex.agricultural.mobile.entity.Supplier;
import com.zaldevex.agricultural.mobile.widget.PullDownRcv;

import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

import java.util.List;

import unnamed.RxBus;
import unnamed.SingleSelectAdapter;
import unnamed.SupplierAdapter;
import unnamed.SupplierChangedEvent;
import unnamed.SupplierListContract;
import unnamed.SupplierListPresenter;

public class SupplierActivity extends BaseActivity<SupplierListPresenter> implements
        SupplierListContract.View, SupplierAdapter.OnSupplierClickListener,
        PullDownRcv.OnPullDownListener, PullDownRcv.OnPullUpListener {
    @BindView(R.id.searchTextView)
    public EditText mSearchEt;
    @BindView(R.id.search_view)
    public MaterialSearchView mSearchView;
    @BindView(R.id.rcv_supplier)
    public PullDownRcv mRcvSupplier;
    private SingleSelectAdapter<Supplier> adapter;

    /**
     * Current page, counting from 1; a submitted search resets it to 1, and otherwise only
     * showSuppliers changes it, so it follows what was actually loaded rather than what was
     * requested.
     */
    private int page = 1;

    @Override
    public void onBackPressed() {
        // Back first closes an open search box; only when no search is open does it leave the
        // screen.
        if (mSearchView.isSearchOpen()) {
            mSearchView.closeSearch();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_supplier, menu);
        // Ties the search view to the toolbar's search item so tapping that item opens it; the
        // menu has to be inflated first or findItem finds nothing.
        mSearchView.setMenuItem(menu.findItem(R.id.action_supplier_search));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_supplier_new:
                startActivity(new Intent(this, SupplierEditActivity.class));
                break;
            case R.id.action_supplier_refresh:
                // Refresh reloads the same page with the text in the search field, so an active
                // filter is kept.
                presenter.loadSuppliers(page, 20, mSearchEt.getText().toString().trim());
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_supplier;
    }

    @Override
    protected void initViews() {
        createComponent().inject(this);
    }

    @Override
    protected void initData() {
        super.initData();
        initToolbar(mToolbar, true, "供应商");
        mSearchView.setCursorDrawable(R.drawable.custom_cursor);
        mSearchView.setEllipsize(true);
        mSearchView.setOnQueryTextListener(new QueryListener());
        mSearchView.setHint("请输入供应商名称");
        mRcvSupplier.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SingleSelectAdapter<>();
        // SupplierAdapter draws the supplier rows and reports taps and long presses back to this
        // activity, which it receives as its listener.
        adapter.register(Supplier.class, new SupplierAdapter(this));
        mRcvSupplier.setAdapter(adapter);
        mRcvSupplier.setPullUpListener(this);
        mRcvSupplier.setPullDownListener(this);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // The first load uses page, which is still 1 here, together with any text already in the
        // search field.
        presenter.loadSuppliers(page, 20, mSearchEt.getText().toString().trim());
        // Reload the list whenever a supplier was changed elsewhere
        RxBus rxBus = RxBus.getInstance();
        rxBus.register(this,
                rxBus.subscribe(SupplierChangedEvent.class, new Consumer<SupplierChangedEvent>() {
                    @Override
                    public void accept(SupplierChangedEvent event) throws Exception {
                        // The filter here is null rather than the search text, so this reload of
                        // the current page is unfiltered even while a search is shown.
                        presenter.loadSuppliers(page, 20, null);
                    }
                }, Functions.ON_ERROR_MISSING)
        );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the bus subscriptions registered under this activity so events no longer reach a
        // destroyed screen.
        RxBus.getInstance().unregister(this);
    }

    @Override
    public void onSupplierClick(Supplier item, int position) {
        Intent intent = new Intent(this, SupplierEditActivity.class);
        // Only the supplier's id is passed, under the "SupplierId" key, while the category list
        // passes the whole object.
        intent.putExtra("SupplierId", item.getId());
        startActivity(intent);
    }

    @Override
    public void onSupplierLongClick(final Supplier item, final int position) {
        // The action buttons' click listeners are replaced below, so each one has to dismiss the
        // dialog itself.
        final MaterialDialog dialog = new MaterialDialog.Builder(this).title("删除供应商").content("确认要删除此供应商?").positiveText("确定").negativeText("取消").show();
        MDButton positiveButton = dialog.getActionButton(DialogAction.POSITIVE);
        MDButton negativeButton = dialog.getActionButton(DialogAction.NEGATIVE);
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The item and position are handed on so that showSupplierDeleted can later remove
                // the right row.
                presenter.deleteSupplier(item, position);
            }
        });
    }

    @Override
    public void showSuppliers(final int page, List<Supplier> suppliers) {
        // Records the page that came back so the next pull-up or pull-down moves relative to it;
        // the list is replaced, not appended to.
        this.page = page;
        adapter.setData(suppliers);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showSupplierDeleted(Supplier supplier, int position) {
        // Removes by equality rather than by index, and notifies only if the item was present, so
        // a repeated or stale delete changes nothing.
        if (adapter.getData().remove(supplier)) {
            adapter.notifyItemRemoved(position);
        }
    }

    @Override
    public void onPullUp() {
        // A page with fewer than 20 rows is treated as the last. For example, if page 3 returns 12
        // rows, pull-up shows the last-page toast instead of asking for page 4. A last page of
        // exactly 20 rows still causes one more request.
        if (adapter.getData().size() < 20) {
            showToast("已是最后一页");
        } else {
            presenter.loadSuppliers(page + 1, 20, mSearchEt.getText().toString().trim());
        }
    }

    @Override
    public void onPullDown() {
        // Page 1 has no page before it; from page 3, pull-down requests page 2 with the current
        // search text.
        if (page == 1) {
            showToast("已是第一页!");
        } else {
            presenter.loadSuppliers(page - 1, 20, mSearchEt.getText().toString().trim());
        }
    }

    /**
     * Filters only when a query is submitted; typing alone does not reload the list.
     */
    class QueryListener implements MaterialSearchView.OnQueryTextListener {
        private QueryListener() {}

        @Override
        public boolean onQueryTextSubmit(String query) {
            // A blank or all-space query is ignored and the current list stays. A real query
            // restarts at page 1, because the old page number belongs to the previous result set.
            if (!TextUtils.isEmpty(query.trim())) {
                page = 1;
                presenter.loadSuppliers(page, 20, query.trim());
            }
            return true;
        }

        @Override
        public boolean onQueryTextChange(String newText) {
            // Returning false leaves text changes to the search view's default handling.
            return false;
        }
    }

}
