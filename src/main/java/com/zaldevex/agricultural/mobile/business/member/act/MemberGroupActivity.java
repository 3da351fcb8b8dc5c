/*
 * Lists member groups 20 per page in a pull-to-refresh list backed by a single-selection adapter.
 * Loading starts in initListeners with page 1; the presenter answers through showGroupList, which
 * replaces the list and records the page shown. Pulling down loads the previous page and pulling
 * up the next one. Tapping a group opens MemberGroupEditActivity with its id, a long press asks
 * before deleting, and the menu opens a blank editor or reloads the current page. A
 * MemberGroupChangedEvent subscription on RxBus reloads the current page when an editor saves, and
 * it is released in onDestroy.
 */
package com.zaldevex.agricultural.mobile.business.member.act;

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
import com.zaldevex.agricultural.mobile.entity.MemberGroup;
import com.zaldevex.agricultural.mobile.widget.PullDownRcv;

import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

import java.util.List;

import unnamed.MemberGroupAdapter;
import unnamed.MemberGroupChangedEvent;
import unnamed.MemberGroupContract;
import unnamed.MemberGroupListPresenter;
import unnamed.RxBus;
import unnamed.SingleSelectAdapter;

public class MemberGroupActivity extends BaseActivity<MemberGroupListPresenter> implements
        MemberGroupContract.MemberGroupListView, MemberGroupAdapter.MemberGroupListener,
        PullDownRcv.OnPullDownListener, PullDownRcv.OnPullUpListener {

    @BindView(R.id.rcv_member_group)
    public PullDownRcv mRcvMg;
    private SingleSelectAdapter<MemberGroup> adapter;
    /**
     * Page currently shown, starting at 1; only showGroupList changes it, so a request that never
     * calls back leaves it as it was.
     */
    private int pageIndex = 1;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_member_group, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_member_group_new:
                // Without a "MemberGroupId" extra the editor opens in create mode.
                Intent intent = new Intent(this, MemberGroupEditActivity.class);
                startActivity(intent);
                break;
            case R.id.action_member_group_refresh:
                // Refresh reloads the page currently shown, not page 1.
                presenter.loadMemberGroups(pageIndex, 20);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void initViews() {
        createComponent().inject(this);
    }

    @Override
    protected void initData() {
        super.initData();
        initToolbar(mToolbar, true, "会员分组");
        mRcvMg.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SingleSelectAdapter<>();
        // MemberGroupAdapter renders MemberGroup items and reports clicks back to this activity as
        // its listener.
        adapter.register(MemberGroup.class, new MemberGroupAdapter(this));
        mRcvMg.setAdapter(adapter);
        mRcvMg.setPullDownListener(this);
        mRcvMg.setPullUpListener(this);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        RxBus rxBus = RxBus.getInstance();
        // The subscription is registered under this activity so that unregister(this) in onDestroy
        // can release it.
        rxBus.register(this, rxBus.subscribe(MemberGroupChangedEvent.class,
                new Consumer<MemberGroupChangedEvent>() {
                    @Override
                    public void accept(MemberGroupChangedEvent event) throws Exception {
                        // Reloads the page on screen so changes made in the editor appear.
                        presenter.loadMemberGroups(pageIndex, 20);
                    }
                }, Functions.ON_ERROR_MISSING));
        presenter.loadMemberGroups(1, 20);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.getInstance().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member_group;
    }


    @Override
    public void showGroupList(int pageIndex, List<MemberGroup> groups) {
        // The page number comes from the callback, and the new list replaces the old one rather
        // than being appended.
        this.pageIndex = pageIndex;
        adapter.setData(groups);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showGroupDeleted(MemberGroup group, int position) {
        // Removal is by equality; the row animation is sent only if the group was still in the
        // list.
        if (adapter.getData().remove(group)) {
            adapter.notifyItemRemoved(position);
        }
    }

    @Override
    public void onItemClick(MemberGroup item, int position) {
        Intent intent = new Intent(this, MemberGroupEditActivity.class);
        intent.putExtra("MemberGroupId", item.getId());
        startActivity(intent);
    }

    @Override
    public void onItemLongClick(MemberGroup item, int position) {
        MaterialDialog dialog = new MaterialDialog.Builder(this)
                .title("删除会员分组")
                .content("确认要删除此会员分组?")
                .positiveText("确定")
                .negativeText("取消")
                .show();
        // Both buttons get explicit listeners; each dismisses the dialog, and only confirm asks
        // the presenter to delete.
        MDButton cancelBtn = dialog.getActionButton(DialogAction.NEGATIVE);
        MDButton confirmBtn = dialog.getActionButton(DialogAction.POSITIVE);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                presenter.deleteMemberGroup(item, position);
            }
        });
    }

    @Override
    public void onPullUp() {
        // A page holding fewer than 20 groups counts as the last: with 12 shown a toast appears,
        // while exactly 20 shown on page 2 requests page 3.
        if (adapter.getData().size() < 20) {
            showToast("已是最后一页");
        } else {
            presenter.loadMemberGroups(pageIndex + 1, 20);
        }
    }

    @Override
    public void onPullDown() {
        // Page 1 has no previous page, so pulling down there only shows a toast.
        if (pageIndex == 1) {
            showToast("已是第一页!");
        } else {
            presenter.loadMemberGroups(pageIndex - 1, 20);
        }
    }
}
