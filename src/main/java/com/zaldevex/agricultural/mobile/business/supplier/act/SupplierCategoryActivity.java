/*
 * Lists supplier categories page by page, 20 per page, in a list with pull-down and pull-up.
 * showCategories stores the page the presenter delivers. Pull-up, pull-down, the refresh action
 * and a SupplierCategoryChangedEvent on the RxBus all request pages relative to that stored page.
 * Tapping a category opens the edit screen with the category object, the new action opens it with
 * nothing, and a long press asks before deleting. The bus subscription is registered in
 * initListeners and dropped in onDestroy.
 */
package com.zaldevex.agricultural.mobile.business.supplier.act;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.internal.MDButton;
import com.zaldevex.agricultural.mobile.R;
import com.zaldevex.agricultural.mobile.base.BaseActivity;
import com.zaldevex.agricultural.mobile.entity.SupplierCategory;
import com.zaldevex.agricultural.mobile.widget.PullDownRcv;

import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

import java.util.List;

import unnamed.RxBus;
import unnamed.SingleSelectAdapter;
import unnamed.SupplierCategoryAdapter;
import unnamed.SupplierCategoryChangedEvent;
import unnamed.SupplierCategoryListContract;
import unnamed.SupplierCategoryListPresenter;

public class SupplierCategoryActivity extends BaseActivity<SupplierCategoryListPresenter> implements
        SupplierCategoryListContract.View, SupplierCategoryAdapter.OnCategoryClickListener,
        PullDownRcv.OnPullDownListener, PullDownRcv.OnPullUpListener {
    @BindView(R.id.rcv_supplier_category)
    public PullDownRcv mRcvSupplierCategory;

    private SingleSelectAdapter<SupplierCategory> adapter;
    /**
     * Page currently shown, counting from 1; only showCategories changes it.
     */
    private int page = 1;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_supplier_category, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_supplier_category_new:
                startActivity(new Intent(this, SupplierCategoryEditActivity.class));
                break;
            case R.id.action_supplier_category_refresh:
                // Reloads the page currently shown; as the last case, it needs no break to reach
                // the super call.
                presenter.loadCategories(page, 20);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_supplier_category;
    }

    @Override
    protected void initViews() {
        createComponent().inject(this);
    }

    @Override
    protected void initData() {
        super.initData();
        initToolbar(mToolbar, true, "供应商类别");
        mRcvSupplierCategory.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SingleSelectAdapter<>();
        // SupplierCategoryAdapter reports taps and long presses back here, with this activity as
        // its listener.
        adapter.register(SupplierCategory.class, new SupplierCategoryAdapter(this));
        mRcvSupplierCategory.setAdapter(adapter);
        mRcvSupplierCategory.setPullDownListener(this);
        mRcvSupplierCategory.setPullUpListener(this);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // Always starts from the first page, whatever page holds.
        presenter.loadCategories(1, 20);
        // Reload the list whenever a category was changed elsewhere
        RxBus rxBus = RxBus.getInstance();
        rxBus.register(this, rxBus
                .subscribe(SupplierCategoryChangedEvent.class, new Consumer<SupplierCategoryChangedEvent>() {
                    @Override
                    public void accept(SupplierCategoryChangedEvent event) throws Exception {
                        // A change made on the edit screen reloads the page currently shown, so
                        // the user keeps their place in the list.
                        presenter.loadCategories(page, 20);
                    }
                }, Functions.ON_ERROR_MISSING)
        );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops this activity's bus subscriptions so a destroyed screen is never asked to reload.
        RxBus.getInstance().unregister(this);
    }

    @Override
    public void showCategories(int page, List<SupplierCategory> categories) {
        this.page = page;
        // Replaces the whole list with the delivered page rather than appending to it.
        adapter.setData(categories);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showCategoryDeleted(SupplierCategory category, int position) {
        // Removes by equality and animates the removal only if the category was actually in the
        // list.
        if (adapter.getData().remove(category)) {
            adapter.notifyItemRemoved(position);
        }
    }

    @Override
    public void onCategoryClick(SupplierCategory item, int position) {
        Intent intent = new Intent(this, SupplierCategoryEditActivity.class);
        // The whole category goes into the intent as a Serializable under "SupplierCategory", and
        // the edit screen reads it back with that key. Without this extra, as with the new action,
        // that screen creates a category instead of editing one.
        intent.putExtra("SupplierCategory", item);
        startActivity(intent);
    }

    @Override
    public void onCategoryLongClick(final SupplierCategory item, final int position) {
        // Both button listeners are replaced below, so each dismisses the dialog itself before
        // acting.
        final MaterialDialog dialog = new MaterialDialog.Builder(this).title("删除供应商类别")
                .content("确认要删除此供应商类别?").positiveText("确定").negativeText("取消").show();
        MDButton negativeButton = dialog.getActionButton(DialogAction.NEGATIVE);
        MDButton positiveButton = dialog.getActionButton(DialogAction.POSITIVE);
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
                presenter.deleteCategory(item, position);
            }
        });
    }


    @Override
    public void onPullUp() {
        // Fewer than 20 rows means this is the last page. For example, 7 rows gives the toast,
        // while a full page of 20 asks for page + 1.
        if (adapter.getData().size() < 20) {
            showToast("已是最后一页");
        } else {
            presenter.loadCategories(page + 1, 20);
        }
    }

    @Override
    public void onPullDown() {
        // There is nothing before page 1; from any later page, pull-down loads the page before it.
        if (page == 1) {
            showToast("已是第一页!");
        } else {
            presenter.loadCategories(page - 1, 20);
        }
    }

}
