/*
 * Shows warehouse stock as three linked lists: warehouses across the top, product categories
 * below, and a paged product list filtered by the selected warehouse and category. The presenter
 * loads warehouses and categories at start and on refresh, and reports them through showWarehouses
 * and showProductCategories. Each of these callbacks preselects the first entry, and the
 * categories callback then requests product page 1. Every product request goes through
 * loadProducts, which needs both selections, so warehouses must already be shown when categories
 * arrive. pageIndex is set when a page arrives in showWmsDetails, or reset to 1 by refresh, a new
 * selection or a search.
 */
package com.zaldevex.agricultural.mobile.business.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.zaldevex.agricultural.mobile.R;
import com.zaldevex.agricultural.mobile.base.BaseFragment;
import com.zaldevex.agricultural.mobile.business.warehouse.act.InWarehouseActivity;
import com.zaldevex.agricultural.mobile.business.warehouse.act.WarningActivity;
import com.zaldevex.agricultural.mobile.entity.ProductCategory;
import com.zaldevex.agricultural.mobile.entity.Warehouse;
import com.zaldevex.agricultural.mobile.entity.http.req.WmsDetailsReq;
import com.zaldevex.agricultural.mobile.entity.http.resp.WmsDetailsResp;
import com.zaldevex.agricultural.mobile.widget.PullDownRcv;

import java.util.List;

import unnamed.WarehouseCategoryAdapter;
import unnamed.SingleSelectAdapter;
import unnamed.WarehouseAdapter;
import unnamed.WarehouseContract;
import unnamed.WarehousePresenter;
import unnamed.WarehouseProdAdapter;

public class WarehouseFragment extends BaseFragment<WarehousePresenter>
        implements PullDownRcv.OnPullDownListener, PullDownRcv.OnPullUpListener, WarehouseContract.WarehouseView,
        WarehouseAdapter.WarehouseItemListener, WarehouseCategoryAdapter.CategoryItemListener {

    @BindView(R.id.search_view)
    public MaterialSearchView mSearchView;

    @BindView(R.id.rcv_warehouse)
    public RecyclerView mRcvWarehouse;

    @BindView(R.id.rcv_category)
    public RecyclerView mRcvCategory;

    @BindView(R.id.rcv_prods)
    public PullDownRcv mRcvProds;

    /**
     * Holds the warehouse selection that loadProducts reads through getSelectedItem.
     */
    private SingleSelectAdapter<Warehouse> warehouseAdapter;

    private SingleSelectAdapter<ProductCategory> categoryAdapter;

    private SingleSelectAdapter<WmsDetailsResp> productAdapter;

    /**
     * Page number of the rows now shown, starting at 1. Pull-up and pull-down request the next or
     * previous page but leave this unchanged until showWmsDetails receives that page.
     */
    private int pageIndex = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Without this the fragment's onCreateOptionsMenu and onOptionsItemSelected are never
        // called, so the search, refresh and navigation items would not appear.
        setHasOptionsMenu(true);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Attaches an empty argument bundle; nothing in this class reads arguments.
     */
    public static WarehouseFragment newInstance() {
        Bundle bundle = new Bundle();
        WarehouseFragment fragment = new WarehouseFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_warehouse, menu);
        MenuItem item = menu.findItem(R.id.action_warehouse_search);
        // Ties the search overlay to the toolbar item, so tapping the item opens the search.
        mSearchView.setMenuItem(item);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_refresh:
                // 刷新数据
                pageIndex = 1;
                // All three lists are emptied first, so the old selections are gone. The reload
                // then rebuilds them through the presenter callbacks, which select the first
                // warehouse and the first category again.
                productAdapter.clear();
                productAdapter.notifyDataSetChanged();
                categoryAdapter.clear();
                categoryAdapter.notifyDataSetChanged();
                warehouseAdapter.clear();
                warehouseAdapter.notifyDataSetChanged();
                // 重新请求数据
                presenter.loadWarehousesAndCategories();
                break;
            case R.id.action_in_warehouse:
            case R.id.action_warehouse_warning:
                // Both menu ids share this case, and the item id decides which screen is opened.
                if (item.getItemId() == R.id.action_in_warehouse) {
                    startActivity(new Intent(activity, InWarehouseActivity.class));
                }
                if (item.getItemId() == R.id.action_warehouse_warning) {
                    startActivity(new Intent(activity, WarningActivity.class));
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public boolean onBackPressed() {
        // A back press first closes an open search and is consumed by returning true. The press
        // reaches the base class only when the search is closed.
        if (mSearchView.isSearchOpen()) {
            mSearchView.closeSearch();
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    protected void initViews() {
        createComponent().injectWarehouseFragment(this);
    }

    @Override
    protected void initData() {
        super.initData();

        activity.initToolbar(mToolbar, false, "仓库");

        mSearchView.setCursorDrawable(R.drawable.custom_cursor);
        mSearchView.setEllipsize(true);
        mSearchView.setOnQueryTextListener(new WarehouseSearchListener());
        mSearchView.setHint("请输入商品名称");

        // Warehouses scroll horizontally; the category and product lists use the default vertical
        // layout.
        mRcvWarehouse.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        mRcvWarehouse.setHasFixedSize(true);
        warehouseAdapter = new SingleSelectAdapter<>();
        // Each list uses a SingleSelectAdapter with one item binder registered for its element
        // type. The warehouse and category binders report clicks to the two onItemClick overloads
        // here.
        warehouseAdapter.register(Warehouse.class, new WarehouseAdapter(this));
        mRcvWarehouse.setAdapter(warehouseAdapter);

        mRcvCategory.setLayoutManager(new LinearLayoutManager(activity));
        mRcvCategory.setHasFixedSize(true);
        categoryAdapter = new SingleSelectAdapter<>();
        categoryAdapter.register(ProductCategory.class, new WarehouseCategoryAdapter(this));
        mRcvCategory.setAdapter(categoryAdapter);

        mRcvProds.setLayoutManager(new LinearLayoutManager(activity));
        mRcvProds.setHasFixedSize(true);
        productAdapter = new SingleSelectAdapter<>();
        productAdapter.register(WmsDetailsResp.class, new WarehouseProdAdapter());
        mRcvProds.setAdapter(productAdapter);
        // Only the product list is paged: pull-down asks for the previous page and pull-up for the
        // next.
        mRcvProds.setPullDownListener(this);
        mRcvProds.setPullUpListener(this);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // First load; the results arrive in showWarehouses and showProductCategories.
        presenter.loadWarehousesAndCategories();
    }


    @Override
    public void onItemClick(int position, Warehouse warehouse) {
        // 点击仓库切换展示
        warehouseAdapter.setSelectedPosition(position);
        pageIndex = 1;
        productAdapter.clear();
        productAdapter.notifyDataSetChanged();
        loadProducts(pageIndex, null);
    }

    @Override
    public void onItemClick(int position, ProductCategory category) {
        // 点击分类切换展示
        categoryAdapter.setSelectedPosition(position);
        pageIndex = 1;
        productAdapter.clear();
        productAdapter.notifyDataSetChanged();
        loadProducts(pageIndex, null);
    }

    @Override
    public void onPullUp() {
        // Pages hold at most 20 rows, the size sent by loadProducts, so a shorter page counts as
        // the last one. With 13 rows no request is made, but a final page of exactly 20 rows still
        // asks for the next page.
        if (productAdapter.getData().size() < 20) {
            showToast("已是最后一页!");
            return;
        }
        loadProducts(pageIndex + 1, null);
    }

    @Override
    public void onPullDown() {
        // No request is made on page 1. On page 3, for example, page 2 is requested.
        if (pageIndex == 1) {
            showToast("已是第一页!");
            return;
        }
        loadProducts(pageIndex - 1, null);
    }

    @Override
    public void showWarehouses(List<Warehouse> list) {
        // Selects the first warehouse, or none (-1) when the list is empty. With no selection,
        // loadProducts stops and shows the "choose a warehouse" toast.
        warehouseAdapter.setData(list, list.isEmpty() ? -1 : 0);
        warehouseAdapter.notifyDataSetChanged();
    }

    @Override
    public void showProductCategories(List<ProductCategory> list) {
        categoryAdapter.setData(list, list.isEmpty() ? -1 : 0);
        categoryAdapter.notifyDataSetChanged();
        // Requests page 1 directly instead of using pageIndex. The request succeeds only if a
        // warehouse is already selected.
        loadProducts(1, null);
    }

    @Override
    public void showWmsDetails(int pageIndex, List<WmsDetailsResp> list) {
        // Takes the page number from the presenter, so pageIndex matches the data that actually
        // arrived. The rows replace the list instead of being added to it.
        this.pageIndex = pageIndex;
        productAdapter.setData(list);
        productAdapter.notifyDataSetChanged();
    }


    /**
     * Checks both selections; if either is missing it shows a toast and sends nothing. Otherwise
     * it builds the request from the selected ids and the name and asks the presenter for pageNo
     * with page size 20. Paging and selection calls pass null, and only the search listener passes
     * a name.
     */
    private void loadProducts(int pageNo, @Nullable String name) {
        // 未选择仓库
        Warehouse warehouse = warehouseAdapter.getSelectedItem();
        if (warehouse == null) {
            showToast("请先选择仓库!");
            return;
        }
        // 未选择商品分类
        ProductCategory category = categoryAdapter.getSelectedItem();
        if (category == null) {
            showToast("请先选择商品分类!");
            return;
        }
        // 查询仓库的商品列表
        WmsDetailsReq req = new WmsDetailsReq();
        req.setWhId(warehouse.getId());
        req.setCategoryId(category.getId());
        req.setName(name);
        presenter.loadDetails(pageNo, 20, req);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_warehouse;
    }


    class WarehouseSearchListener implements MaterialSearchView.OnQueryTextListener {
        @Override
        public boolean onQueryTextSubmit(String input) {
            // Trimming makes whitespace-only input count as empty, which shows the prompt toast
            // instead of sending a request. A real search resets paging and lists page 1 for the
            // selected warehouse and category.
            String searchInput = input.trim();
            if (!TextUtils.isEmpty(searchInput)) {
                pageIndex = 1;
                productAdapter.clear();
                productAdapter.notifyDataSetChanged();
                loadProducts(pageIndex, searchInput);
            } else {
                showToast("请输入商品名称!");
            }
            // Returning true marks the submit as handled.
            return true;
        }

        @Override
        public boolean onQueryTextChange(String newText) {
            // Returning false leaves typing to the search view's default handling; nothing is
            // requested until submit.
            return false;
        }
    }

}
