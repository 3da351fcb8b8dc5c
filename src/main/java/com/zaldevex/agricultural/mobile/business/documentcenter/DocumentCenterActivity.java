/*
 * Lists orders under three order-type tabs, fetched through OrderPresenter 20 per request. The
 * list supports pull-to-refresh, pull-up paging and a search view that filters by order number,
 * and a scan button fills that same filter. Every load goes through loadOrders, which picks the
 * presenter call and order status from the selected tab. The presenter answers through showOrders,
 * clearOrders and finishRefresh. pageNum is shared state: refresh, tab change, search and scan
 * reset it to 1, and showOrders stores the page the presenter reports. A RefreshEvent on RxBus
 * reloads the list, and the subscription is removed in onDestroy.
 */
package com.zaldevex.agricultural.mobile.business.documentcenter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.zaldevex.agricultural.mobile.R;
import com.zaldevex.agricultural.mobile.base.ScanCodeBaseActivity;
import com.zaldevex.agricultural.mobile.entity.OrderInfo;
import com.zaldevex.agricultural.mobile.entity.http.req.OrderReq;
import com.zaldevex.agricultural.mobile.widget.PullDownRcv;

import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import me.drakeet.multitype.MultiTypeAdapter;

import java.util.Collections;
import java.util.List;

import unnamed.AccountAdapter;
import unnamed.OrderContract;
import unnamed.OrderPresenter;
import unnamed.RefreshEvent;
import unnamed.RxBus;

/**
 * 单据中心
 */

public class DocumentCenterActivity extends ScanCodeBaseActivity<OrderPresenter> implements SwipeRefreshLayout.OnRefreshListener, PullDownRcv.OnPullUpListener, OrderContract.OrderView, AccountAdapter.OnItemClickListener {

    @BindView(R.id.search_view)
    public MaterialSearchView mSearchView;
    @BindView(R.id.rcv_order)
    public PullDownRcv mRcvOrder;
    @BindView(R.id.swp_order)
    public SwipeRefreshLayout mSwpOrder;
    @BindView(R.id.tablayout_order_type)
    public TabLayout mTlOrderType;
    @BindView(R.id.ll_scan_search)
    public LinearLayout mLlScanSearch;
    @BindView(R.id.iv_scan)
    public ImageView mIvScan;
    /**
     * This is the search view's text field. A scan result is written into it so that the user sees
     * which order number filtered the list.
     */
    @BindView(R.id.searchTextView)
    public EditText mEtSearchInput;

    /**
     * Last page number reported back through showOrders. The first load in initListeners asks
     * for page 1, as refresh, tab change, scan and search do.
     */
    private int pageNum = 1;

    /**
     * Holds the OrderInfo rows shown in the list. Each row is rendered by an AccountAdapter that
     * reports clicks to onItemClick.
     */
    private MultiTypeAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_document_center;
    }

    @Override
    protected void initViews() {
        // Injection supplies the presenter, so it must run before any loadOrders call uses it.
        createComponent().inject(this);
    }

    @Override
    protected void initData() {
        initToolbar(mToolbar, true, "单据中心");

        mSwpOrder.setOnRefreshListener(this);
        mSwpOrder.setColorSchemeResources(R.color.colorAccent);
        mRcvOrder.setLayoutManager(new LinearLayoutManager(this));
        mRcvOrder.setHasFixedSize(true);
        adapter = new MultiTypeAdapter();
        // Only OrderInfo items are registered. Any other item type put into the adapter would have
        // no binder.
        adapter.register(OrderInfo.class, new AccountAdapter(this));
        mRcvOrder.setAdapter(adapter);
        mRcvOrder.setPullUpListener(this);

        mSearchView.setCursorDrawable(R.drawable.custom_cursor);
        mSearchView.setEllipsize(true);
        mSearchView.setOnQueryTextListener(new QueryListener());
        mSearchView.setOnSearchViewListener(new SearchViewListener());

        mSearchView.setHint("请输入订单号");

        // Tab positions 0, 1 and 2 are the values matched in loadOrders and onItemClick, so
        // reordering these tabs changes both mappings. The tabs are added before the listener is
        // registered, so selecting the first tab at creation does not start a load.
        mTlOrderType.addTab(mTlOrderType.newTab().setText("现金单"));
        mTlOrderType.addTab(mTlOrderType.newTab().setText("挂账单"));
        mTlOrderType.addTab(mTlOrderType.newTab().setText("退货单"));
        mTlOrderType.addOnTabSelectedListener(new TabSelectedListener());
    }

    @Override
    protected void initListeners() {
        // A RefreshEvent reloads the current pageNum with no order-number filter, as a refresh.
        // OrderInfoActivity posts this event after a refund or account clearing.
        RxBus.getInstance().register(this, RxBus.getInstance().subscribe(RefreshEvent.class, new Consumer<RefreshEvent>() {
            @Override
            public void accept(RefreshEvent refreshEvent) throws Exception {
                loadOrders(null, pageNum, true);
            }
        }, Functions.ON_ERROR_MISSING));

        // The first load asks for page 1, without a filter and not as a refresh.
        loadOrders(null, pageNum, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the RxBus subscription registered under this activity, so events no longer reach
        // a destroyed screen.
        RxBus.getInstance().unregister(this);
    }

    @Override
    public void showOrders(List<OrderInfo> orders, int pageNum) {
        // The adapter's list is replaced by the given orders, not appended to, and the page the
        // presenter reports becomes the base for the next pull-up.
        adapter.setItems(orders);
        adapter.notifyDataSetChanged();
        this.pageNum = pageNum;
    }

    @Override
    public void clearOrders() {
        // Shows an empty list without touching pageNum.
        adapter.setItems(Collections.<OrderInfo>emptyList());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void finishRefresh() {
        // The spinner is stopped only if it is running, so this is harmless after loads that did
        // not start a refresh.
        if (mSwpOrder.isRefreshing()) mSwpOrder.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        // Pulling down always goes back to the first page, without a filter.
        pageNum = 1;
        loadOrders(null, pageNum, true);
    }

    @Override
    public void onPullUp() {
        // Fewer than the page size of 20 rows means that no further page is expected. For example,
        // 13 rows shows the last-page toast, while 20 rows asks for page pageNum + 1, which
        // becomes page 3 after page 2 was shown.
        if (adapter.getItems().size() < 20) {
            showToast("已是最后一页!");
        } else
            loadOrders(null, pageNum + 1, false);
    }

    @Override
    public void onItemClick(OrderInfo item, int position) {
        Intent intent = new Intent(this, OrderInfoActivity.class);
        intent.putExtra("OrderNo", item.getOrderNo());
        // The order type follows the same tab positions as loadOrders. OrderInfoActivity compares
        // this string with the same resources to decide which buttons to show, and it stays null
        // for any other position.
        String orderType = null;
        switch (mTlOrderType.getSelectedTabPosition()) {
            case 0:
                orderType = getString(R.string.cash_order);
                break;
            case 1:
                orderType = getString(R.string.hanging_order);
                break;
            case 2:
                orderType = getString(R.string.refunded_order);
                break;
            default:
                break;
        }
        intent.putExtra("OrderType", orderType);
        startActivity(intent);
    }

    @OnClick
    public void scanClick() {
        // The decoded text comes back through onScanResult.
        startScan();
    }

    @Override
    protected void onScanResult(String result) {
        // A scan acts like a search: the text appears in the input, and page 1 of the current tab
        // is loaded filtered by that order number.
        mEtSearchInput.setText(result);
        pageNum = 1;
        loadOrders(result, pageNum, true);
    }

    private void loadOrders(@Nullable String orderNo, int pageNum, boolean isRefresh) {
        OrderReq orderReq = new OrderReq();
        // A null or empty order number leaves the request unfiltered.
        if (!TextUtils.isEmpty(orderNo)) orderReq.setOrderNo(orderNo);
        // Tab 0 requests status COMPLETED and tab 2 requests REFUNED through loadOrders. Tab 1
        // uses loadCreditOrders with no status set. Any other position sends no request.
        switch (mTlOrderType.getSelectedTabPosition()) {
            case 0:
                orderReq.setOrderStatus("COMPLETED");
                // 20 is the page size that onPullUp compares the row count against.
                presenter.loadOrders(orderReq, pageNum, 20, isRefresh);
                break;
            case 1:
                presenter.loadCreditOrders(orderReq, pageNum, 20, isRefresh);
                break;
            case 2:
                orderReq.setOrderStatus("REFUNED");
                presenter.loadOrders(orderReq, pageNum, 20, isRefresh);
                break;
            default:
                break;
        }
    }

    /**
     * Only a new selection reloads, from page 1 without a filter. Reselecting the current tab does
     * nothing.
     */
    class TabSelectedListener implements TabLayout.OnTabSelectedListener {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            pageNum = 1;
            loadOrders(null, pageNum, true);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    }

    class SearchViewListener implements MaterialSearchView.SearchViewListener {
        @Override
        public void onSearchViewShown() {
            // The scan row is visible only while the search view is open.
            mLlScanSearch.setVisibility(View.VISIBLE);
        }

        @Override
        public void onSearchViewClosed() {
            mLlScanSearch.setVisibility(View.GONE);
        }
    }

    class QueryListener implements MaterialSearchView.OnQueryTextListener {
        @Override
        public boolean onQueryTextSubmit(String s) {
            // The query is trimmed, and a blank query sends no request. Returning true happens in
            // both cases.
            s = s.trim();
            if (!TextUtils.isEmpty(s)) {
                pageNum = 1;
                loadOrders(s, pageNum, true);
            }
            return true;
        }

        @Override
        public boolean onQueryTextChange(String s) {
            // Typing does not trigger loads. Only a submitted query does.
            return false;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        final MenuItem item = menu.findItem(R.id.action_search);
        // Ties the search view to the toolbar's search action, so that tapping the action opens
        // the search view.
        mSearchView.setMenuItem(item);
        return true;
    }

    @Override
    public void onBackPressed() {
        // While the search view is open, back closes it instead of leaving the screen.
        if (mSearchView.isSearchOpen()) {
            mSearchView.closeSearch();
        } else {
            super.onBackPressed();
        }
    }
}
