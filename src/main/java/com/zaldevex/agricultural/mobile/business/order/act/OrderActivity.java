/*
 * Lets a user browse product categories and their SKU products page by page, find products by
 * search or scan, and add them to the shared ShoppingCart singleton before opening the cart popup
 * or the checkout screen. Loading starts in initListeners with presenter.loadCategories.
 * showCategories then selects the first category and requests its first page of products, and
 * showSkuProds records the page that the presenter answered for. Paging and search read the
 * category adapter's selected item, category clicks reset paging first, and every product request
 * uses a page size of 20. A CartListener is registered in initData and removed in onDestroy, and
 * it keeps the totals bar and the product rows in step with the cart.
 */
package com.zaldevex.agricultural.mobile.business.order.act;

import android.content.Intent;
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

import com.afollestad.materialdialogs.MaterialDialog;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.zaldevex.agricultural.mobile.R;
import com.zaldevex.agricultural.mobile.base.ScanCodeBaseActivity;
import com.zaldevex.agricultural.mobile.entity.LocalOrderItem;
import com.zaldevex.agricultural.mobile.entity.ProductCategory;
import com.zaldevex.agricultural.mobile.entity.SkuProd;
import com.zaldevex.agricultural.mobile.widget.PullDownRcv;

import java.util.List;

import unnamed.AmountUtils;
import unnamed.CategoryAdapter;
import unnamed.ProductContract;
import unnamed.ProductPresenter;
import unnamed.ShoppingCart;
import unnamed.ShoppingCartPopup;
import unnamed.SingleSelectAdapter;
import unnamed.SkuProdAdapter;

public class OrderActivity extends ScanCodeBaseActivity<ProductPresenter> implements ProductContract.ProductContractView,
        CategoryAdapter.OnCategoryClickListener,
        PullDownRcv.OnPullDownListener, PullDownRcv.OnPullUpListener {
    @BindView(R.id.rcv_prod_category)
    public RecyclerView mRcvCategory;
    @BindView(R.id.rcv_prods)
    public PullDownRcv mRcvProds;
    @BindView(R.id.tv_prod_sum_num)
    public TextView mTvProdSumNum;
    @BindView(R.id.tv_prod_sum_price)
    public TextView mTvProdSumPrice;
    @BindView(R.id.search_view)
    public MaterialSearchView mSearchView;
    @BindView(R.id.searchTextView)
    public EditText mEtSearchInput;
    @BindView(R.id.ll_scan_search)
    public LinearLayout mLlScanSearch;

    private SingleSelectAdapter<ProductCategory> categoryAdapter;
    private SingleSelectAdapter<SkuProd> productAdapter;
    /**
     * Current product page number. It goes back to 1 on refresh, category click and search submit,
     * and showSkuProds overwrites it with the page it receives; pull-up asks for pageNo + 1 and
     * pull-down for pageNo - 1.
     */
    private int pageNo = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order;
    }

    @Override
    public void onBackPressed() {
        // While the search bar is open, a back press only closes it; a second press leaves the
        // activity.
        if (mSearchView.isSearchOpen()) {
            mSearchView.closeSearch(); // 如果搜索栏显示则关闭
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_order, menu);

        MenuItem item = menu.findItem(R.id.action_order_search);
        // Linking the toolbar item lets MaterialSearchView open from the search action.
        mSearchView.setMenuItem(item);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_refresh:
                // Refresh empties both lists and resets paging before reloading, so showCategories
                // starts over by selecting the first category and loading its first page.
                productAdapter.clear();
                productAdapter.notifyDataSetChanged();
                categoryAdapter.clear();
                categoryAdapter.notifyDataSetChanged();
                pageNo = 1;
                presenter.loadCategories();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onDestroy() {
        // The cart is a singleton that outlives this activity, so the listener registered in
        // initData must be removed here; otherwise cart changes would keep reaching this destroyed
        // activity's views.
        ShoppingCart.getInstance().removeListener(itemListener);
        itemListener = null;
        super.onDestroy();
    }

    @Override
    protected void initViews() {
        createComponent().inject(this);
    }

    @Override
    protected void onScanResult(String skuCode) {
        mEtSearchInput.setText(skuCode); // 顺便将搜索框显示商品条码
        // Putting the scanned code into the search box also makes later pull-up and pull-down
        // requests reuse it as the search word.
        presenter.searchProducts(skuCode);
    }

    @Override
    protected void initData() {
        super.initData();
        initToolbar(mToolbar, true, "下单");
        mSearchView.setCursorDrawable(R.drawable.custom_cursor);
        mSearchView.setEllipsize(true);
        mSearchView.setOnQueryTextListener(new QueryTextListener());
        mSearchView.setOnSearchViewListener(new SearchViewListener());
        mSearchView.setHint("请输入搜索内容");

        // 商品分类RecyclerView
        mRcvCategory.setLayoutManager(new LinearLayoutManager(this));
        categoryAdapter = new SingleSelectAdapter<>();
        categoryAdapter.register(ProductCategory.class, new CategoryAdapter(this));
        mRcvCategory.setAdapter(categoryAdapter);

        // sku商品RecyclerView
        mRcvProds.setLayoutManager(new LinearLayoutManager(this));
        productAdapter = new SingleSelectAdapter<>();
        productAdapter.register(SkuProd.class, new SkuProdAdapter());
        mRcvProds.setAdapter(productAdapter);
        mRcvProds.setPullUpListener(this);
        mRcvProds.setPullDownListener(this);

        ShoppingCart shoppingCart = ShoppingCart.getInstance();
        // The totals are written once here from the current cart, so they are correct before any
        // change notification arrives.
        shoppingCart.addListener(itemListener);
        mTvProdSumNum.setText("共 " + shoppingCart.getTotalCount() + " 件商品");
        mTvProdSumPrice.setText(String.format("¥%s元", AmountUtils.formatAmount(shoppingCart.getTotalPrice())));
    }

    @Override
    protected void initListeners() {
        super.initListeners();

        // Loading categories starts the chain: showCategories requests the first category's
        // products.
        presenter.loadCategories();
    }

    // 搜索监听器
    class SearchViewListener implements MaterialSearchView.SearchViewListener {
        private SearchViewListener() {}

        @Override
        public void onSearchViewShown() {
            mLlScanSearch.setVisibility(View.VISIBLE);
        }

        @Override
        public void onSearchViewClosed() {
            mLlScanSearch.setVisibility(View.GONE);
        }
    }

    // 搜索内容监听器
    class QueryTextListener implements MaterialSearchView.OnQueryTextListener {
        private QueryTextListener() {}

        @Override
        public boolean onQueryTextSubmit(String query) {
            // A blank query, or no selected category, sends no request; a valid query restarts at
            // page 1 within the selected category.
            String searchWrd = query.trim();
            ProductCategory selectedCate = categoryAdapter.getSelectedItem();
            if (TextUtils.isEmpty(searchWrd) || selectedCate == null) {
                return true;
            }
            pageNo = 1;
            presenter.loadProducts(selectedCate.getId(), searchWrd, null, pageNo, 20);
            return true;
        }

        @Override
        public boolean onQueryTextChange(String newText) {
            // Returning false leaves typing to the search view's default handling, so no request
            // is sent per keystroke.
            return false;
        }
    }

    // 上拉加载监听器
    @Override
    public void onPullUp() {
        ProductCategory selectedCate = categoryAdapter.getSelectedItem();
        if (selectedCate == null) {
            showToast("请先选择商品分类!");
            return;
        }

        // A full page of 20 rows is taken as a sign that more may follow. For example, 20 rows on
        // page 3 request page 4, while 13 rows mean the last page and only show a toast.
        if (productAdapter.getItems().size() == 20) { // 已加载的条目数是否等于页容量
            // The search box text is sent as the search word, so paging keeps the current filter;
            // an empty box sends an empty string.
            presenter.loadProducts(selectedCate.getId(), mEtSearchInput.getText().toString().trim(),
                    null, pageNo + 1, 20);
        } else {
            showToast("已是最后一页!");
        }
    }

    // 下拉加载监听器
    @Override
    public void onPullDown() {
        ProductCategory selectedCate = categoryAdapter.getSelectedItem();
        if (selectedCate == null) {
            showToast("请先选择商品分类!");
            return;
        }

        // Page 1 is the lowest page. For example, pulling down on page 3 requests page 2 with the
        // same category and search word.
        if (pageNo == 1) {
            showToast("已是第一页!");
            return;
        }
        presenter.loadProducts(selectedCate.getId(), mEtSearchInput.getText().toString().trim(),
                null, pageNo - 1, 20);
    }

    // 商品分类监听器
    @Override
    public void onCategoryClick(int position, ProductCategory category) {
        // The selection changes before the load, so the paging and search handlers read the new
        // category. resetProductList sets pageNo to 1, so this asks for the first page with no
        // search word.
        categoryAdapter.setSelectedPosition(position);
        resetProductList(); // 重置商品列表
        presenter.loadProducts(category.getId(), null, null, pageNo, 20);
    }

    @Override
    public void showCategories(List<ProductCategory> categories) {
        // The first category is preselected (position 0), or -1 for an empty list. Its products
        // load at once; an empty list loads nothing.
        categoryAdapter.setData(categories, categories.isEmpty() ? -1 : 0);
        categoryAdapter.notifyDataSetChanged();
        if (!categories.isEmpty()) {
            presenter.loadProducts(categories.get(0).getId(), null, null, pageNo, 20);
        }
    }

    @Override
    public void showSkuProds(int page, List<SkuProd> skuProds) {
        // pageNo moves only when a page actually arrives, so a failed request leaves it unchanged.
        // The rows are replaced rather than appended, with the first row selected or -1 when
        // empty.
        pageNo = page;
        productAdapter.setData(skuProds, skuProds.isEmpty() ? -1 : 0);
        productAdapter.notifyDataSetChanged();
    }

    @Override
    public void showSearchResults(List<SkuProd> results) {
        //  如果模糊查询后的商品只到一件则直接选中，否则弹出选择框
        if (results.size() == 1) {
            // A single match adds one unit to the cart at once. An empty result list falls through
            // to the chooser, which then lists nothing.
            ShoppingCart.getInstance().updateSkuCount(results.get(0), 1, true);
        } else {
            showProductChooser(results);
        }
    }

    public void showProductChooser(List<SkuProd> results) {
        new MaterialDialog.Builder(this)
                .title("选择商品")
                .items(results)
                .itemsCallbackMultiChoice(null, new MaterialDialog.ListCallbackMultiChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, Integer[] which, CharSequence[] text) {
                        // Each checked index adds one unit of that product; a null or empty
                        // selection adds nothing.
                        if (which != null && which.length > 0) {
                            for (int i = 0; i < which.length; i++) {
                                Integer index = which[i];
                                ShoppingCart.getInstance().updateSkuCount(results.get(index), 1, true);
                            }
                        }

                        return true;
                    }
                })
                .positiveText("确定").show();
    }

    /**
     * 扫一扫按钮点击
     */
    @OnClick
    public void scanClick() {
        startScan();
    }

    /**
     * 结算按钮点击
     */
    @OnClick
    public void goSettleAccount() {
        // Checkout opens only with a non-empty cart; showShoppingCart makes the same check before
        // opening the popup.
        if (ShoppingCart.getInstance().isEmpty()) {
            showToast("请先选择商品!");
        } else {
            startActivity(new Intent(this, SettleAccountActivity.class));
        }
    }

    /**
     * 购物车按钮点击
     *
     * @param anchor 锚点View
     */
    @OnClick
    public void showShoppingCart(View anchor) {
        if (ShoppingCart.getInstance().isEmpty()) {
            showToast("请先选择商品!");
        } else {
            // The popup is positioned above the tapped cart button passed in as anchor.
            new ShoppingCartPopup(this).showAbove(anchor);
        }
    }

    // 清除商品列表
    private void resetProductList() {
        // Paging resets to 1 along with the cleared list, so the next load starts from the first
        // page.
        pageNo = 1;
        productAdapter.clear();
        productAdapter.notifyDataSetChanged();
    }

    // 监听购物车数据变化
    private ShoppingCart.CartListener itemListener = new ShoppingCart.CartListener() {
        @Override
        public void onCartChanged() {
            ShoppingCart shoppingCart = ShoppingCart.getInstance();
            // Both totals are recomputed from the cart on each change. The price goes through
            // AmountUtils.formatAmount into the "¥%s元" pattern.
            mTvProdSumNum.setText("共 " + shoppingCart.getTotalCount() + " 件商品");
            mTvProdSumPrice.setText(String.format("¥%s元", AmountUtils.formatAmount(shoppingCart.getTotalPrice())));
        }

        @Override
        public void onItemChanged(LocalOrderItem item) {
            // The changed cart item is matched to a visible row by id, and only the first match is
            // redrawn; an item that is not on the current page changes nothing here.
            List<SkuProd> prods = productAdapter.getItems();
            int size = prods.size();
            for (int i = 0; i < size; i++) {
                if (prods.get(i).getId() == item.getId()) {
                    productAdapter.notifyItemChanged(i);
                    break;
                }
            }
        }

        @Override
        public void onCartCleared() {
            // After the cart is cleared, all visible rows are redrawn so they reflect the empty
            // cart; an empty list skips the redraw.
            if (!productAdapter.getItems().isEmpty()) {
                productAdapter.notifyDataSetChanged();
            }
        }
    };
}
