/*
 * Lets the user pick products of one category, 20 per page, with an optional name filter, and
 * sends the selected ones out as a SkuProdList on RxBus. The ProductCategory stored as
 * mTvCategory's tag is required before any query. Pull down and pull up step the page number
 * around the page the presenter last reported through showProducts. Posting does not close the
 * screen, so several batches can be sent.
 */
package com.zaldevex.agricultural.mobile.business.warehouse.act;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zaldevex.agricultural.mobile.R;
import com.zaldevex.agricultural.mobile.base.BaseActivity;
import com.zaldevex.agricultural.mobile.entity.ProductCategory;
import com.zaldevex.agricultural.mobile.entity.SkuProd;
import com.zaldevex.agricultural.mobile.widget.PullDownRcv;

import java.util.ArrayList;
import java.util.List;

import unnamed.DialogUtils;
import unnamed.ProductCategoryPresenter;
import unnamed.ProductSelectContract;
import unnamed.RxBus;
import unnamed.SingleSelectAdapter;
import unnamed.SkuProdList;
import unnamed.SkuSelectAdapter;

public class SelectInProdActivity extends BaseActivity<ProductCategoryPresenter> implements ProductSelectContract.ProductSelectView, PullDownRcv.OnPullDownListener, PullDownRcv.OnPullUpListener {

    /**
     * Page currently shown; showProducts updates it from the presenter's reply.
     */
    private int pageNo = 1;
    private SingleSelectAdapter<SkuProd> adapter;
    @BindView(R.id.rcv_spu_prod) public PullDownRcv mRcvSpuProd;
    @BindView(R.id.tv_prod_category) public TextView mTvCategory;
    @BindView(R.id.et_prod_name) public EditText mEtProdName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_inprod;
    }

    @Override
    protected void initViews() {
        createComponent().inject(this);
    }

    @Override
    protected void initData() {
        super.initData();
        initToolbar(mToolbar, true, "选择商品");

        mRcvSpuProd.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SingleSelectAdapter<>();
        adapter.register(SkuProd.class, new SkuSelectAdapter());
        mRcvSpuProd.setAdapter(adapter);
        mRcvSpuProd.setPullUpListener(this);
        mRcvSpuProd.setPullDownListener(this);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        presenter.loadFirstCategory();
    }

    @Override
    public void showCategories(final List<ProductCategory> categories) {
        DialogUtils.showListDialog(this, categories, "选择商品类型", new MaterialDialog.ListCallbackSingleChoice() {
            @Override
            public boolean onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                if (position >= 0 && position < categories.size()) {
                    ProductCategory category = categories.get(position);
                    mTvCategory.setText(category.getName());
                    mTvCategory.setTag(category);
                    // Switching category clears the rows and restarts at page 1 before the query.
                    pageNo = 1;
                    adapter.clear();
                    adapter.notifyDataSetChanged();
                    queryProds(pageNo);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void showProducts(int pageNo, List<SkuProd> skuProds) {
        // Taking the page from the reply means the pull handlers step from the page actually
        // shown.
        this.pageNo = pageNo;
        // Replaces the rows, so only one page is shown at a time.
        adapter.setData(skuProds);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showCategory(ProductCategory category) {
        mTvCategory.setTag(category);
        mTvCategory.setText(category.getName());
    }

    @Override
    public void onPullDown() {
        if (pageNo == 1) {
            showToast("已是第一页!");
        } else {
            queryProds(pageNo - 1);
        }
    }

    @Override
    public void onPullUp() {
        // Fewer than 20 rows means this is the last page; a final page with exactly 20 rows still
        // triggers one more request.
        if (adapter.getItems().size() < 20) {
            showToast("已是最后一页!");
        } else {
            queryProds(pageNo + 1);
        }
    }

    @OnClick
    public void selectCategory() {
        presenter.loadCategories();
    }

    @OnClick
    public void query() {
        // Re-reads the name filter and starts again at page 1.
        queryProds(1);
    }

    @OnCheckedChanged
    public void cbAllChanged(boolean selected) {
        for (SkuProd prod : adapter.getItems()) {
            prod.setSelected(selected);
        }
        adapter.notifyDataSetChanged();
    }

    @OnClick
    public void addSpuProd() {
        List<SkuProd> list = adapter.getItems();
        List<SkuProd> newList = new ArrayList<>();
        for (SkuProd prod : list) {
            if (prod.isSelected()) {
                newList.add(prod);
            }
        }
        if (newList.isEmpty()) {
            showToast("请选择添加的商品!");
            return;
        }
        // Duplicates across batches are filtered out by the receiver's addProds, not here.
        RxBus.getInstance().post(new SkuProdList(newList));
    }

    private void queryProds(int page) {
        ProductCategory category = (ProductCategory) mTvCategory.getTag();
        // With no category chosen, no request is sent.
        if (category == null) {
            showToast("请选择商品类型!");
            return;
        }
        String name = mEtProdName.getText().toString().trim();
        // Page size 20 matches the threshold in onPullUp.
        presenter.loadProducts(page, 20, category.getId(), name, null);
    }

}
