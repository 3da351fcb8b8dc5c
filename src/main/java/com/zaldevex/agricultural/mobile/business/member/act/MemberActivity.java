/*
 * Lists members page by page through MemberListPresenter, which answers via showMemberList and
 * showMemberDeleted. Every load passes the text currently in the search field, so refresh, paging
 * and change events keep the active filter. pageIndex changes only when a page arrives or a search
 * submit resets it, and pull gestures request the pages on either side of it. The RxBus
 * subscription made in initListeners is keyed by this activity and removed in onDestroy.
 */
package com.zaldevex.agricultural.mobile.business.member.act;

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
import com.bumptech.glide.Glide;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.zaldevex.agricultural.mobile.R;
import com.zaldevex.agricultural.mobile.base.BaseActivity;
import com.zaldevex.agricultural.mobile.entity.MemberInfo;
import com.zaldevex.agricultural.mobile.widget.PullDownRcv;

import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

import java.util.List;

import unnamed.MemberAdapter;
import unnamed.MemberChangedEvent;
import unnamed.MemberChangeListener;
import unnamed.MemberContract;
import unnamed.MemberListPresenter;
import unnamed.RxBus;
import unnamed.SingleSelectAdapter;

/**
 * Paged member list with search, add, edit and delete. It reloads when a MemberChangedEvent is
 * posted.
 */
public class MemberActivity extends BaseActivity<MemberListPresenter>
        implements MemberContract.MemberListView, MemberChangeListener, PullDownRcv.OnPullDownListener, PullDownRcv.OnPullUpListener {

    @BindView(R.id.search_view)
    public MaterialSearchView mSearchView;

    @BindView(R.id.searchTextView)
    public EditText mEtSearchInput;

    @BindView(R.id.rcv_member)
    public PullDownRcv mRcvMember;

    private SingleSelectAdapter<MemberInfo> memberAdapter;

    private int pageIndex = 1;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_member, menu);
        // Ties the search overlay to the toolbar search item.
        mSearchView.setMenuItem(menu.findItem(R.id.action_member_search));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_member_new:
                // Opens the editor with no MemberId extra, unlike onMemberClick, which passes the
                // member's id.
                startActivity(new Intent(this, MemberEditActivity.class));
                break;
            case R.id.action_member_refresh:
                // Reloads the current page, not page 1, with the current search text.
                presenter.searchMembers(pageIndex, mEtSearchInput.getText().toString().trim());
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onBackPressed() {
        // An open search is closed first; the activity closes only when no search is open.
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

        initToolbar(mToolbar, true, "会员中心");

        mSearchView.setCursorDrawable(R.drawable.custom_cursor);
        mSearchView.setEllipsize(true);
        mSearchView.setOnQueryTextListener(new MemberSearchListener());
        mSearchView.setHint("请输入搜索内容");

        mRcvMember.setLayoutManager(new LinearLayoutManager(this));
        mRcvMember.setHasFixedSize(true);
        memberAdapter = new SingleSelectAdapter<>();
        mRcvMember.setAdapter(memberAdapter);
        // The member binder gets a Glide request manager tied to this activity and reports clicks
        // and long clicks back here.
        memberAdapter.register(MemberInfo.class, new MemberAdapter(Glide.with(this), this));
        mRcvMember.setPullUpListener(this);
        mRcvMember.setPullDownListener(this);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        presenter.searchMembers(1, mEtSearchInput.getText().toString().trim());
        // Registering under this activity lets unregister(this) in onDestroy drop the
        // subscription. Without that, events would keep calling into the destroyed activity.
        RxBus rxBus = RxBus.getInstance();
        // Any member change reloads the current page with the search text.
        rxBus.register(this, rxBus.subscribe(MemberChangedEvent.class, new Consumer<MemberChangedEvent>() {
            @Override
            public void accept(MemberChangedEvent event) throws Exception {
                // 刷新当前页的数据
                presenter.searchMembers(pageIndex, mEtSearchInput.getText().toString().trim());
            }
        }, Functions.ON_ERROR_MISSING));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 反注册事件
        RxBus.getInstance().unregister(this);
    }

    @Override
    public void onMemberClick(int position, MemberInfo member) {
        // 跳转到编辑界面
        final Intent intent = new Intent(this, MemberEditActivity.class);
        // The editor receives the member's id under the key MemberId.
        intent.putExtra("MemberId", member.getId());
        startActivity(intent);
    }

    @Override
    public void onMemberLongClick(final int position, final MemberInfo member) {
        // 显示警告框
        final MaterialDialog dialog = new MaterialDialog.Builder(this)
                .title("删除会员")
                .content("确认要删除此会员吗?")
                .positiveText("确定")
                .negativeText("取消")
                .show();
        MDButton negativeButton = dialog.getActionButton(DialogAction.NEGATIVE);
        MDButton positiveButton = dialog.getActionButton(DialogAction.POSITIVE);

        // Each button listener dismisses the dialog itself.
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 删除会员
                dialog.dismiss();
                presenter.deleteMember(member, position);
            }
        });
    }


    @Override
    public void onPullUp() {
        // A page with fewer than 20 rows counts as the last one, so no request is made. A final
        // page of exactly 20 rows still triggers a request.
        if (memberAdapter.getData().size() < 20) {
            showToast("已是最后一页");
            return;
        }
        presenter.searchMembers(pageIndex + 1, mEtSearchInput.getText().toString().trim());
    }

    @Override
    public void onPullDown() {
        // No request is made on page 1; otherwise the previous page is requested with the current
        // search text.
        if (pageIndex == 1) {
            showToast("已是第一页!");
            return;
        }
        presenter.searchMembers(pageIndex - 1, mEtSearchInput.getText().toString().trim());
    }


    @Override
    public void showMemberList(int pageIndex, List<MemberInfo> list) {
        // Takes the page number from the presenter, and the rows replace the list.
        this.pageIndex = pageIndex;
        memberAdapter.setData(list);
        memberAdapter.notifyDataSetChanged();
    }

    @Override
    public void showMemberDeleted(MemberInfo member, int position) {
        // 从列表中移除
        if (memberAdapter.getData().remove(member)) {
            memberAdapter.notifyItemRemoved(position);
        }
    }

    class MemberSearchListener implements MaterialSearchView.OnQueryTextListener {
        @Override
        public boolean onQueryTextSubmit(String input) {
            // Whitespace-only input is ignored with no message. A real search goes back to page 1,
            // and later paging and refresh read the field again, so they keep this filter.
            String searchInput = input.trim();
            if (!TextUtils.isEmpty(searchInput)) {
                pageIndex = 1;
                presenter.searchMembers(pageIndex, searchInput);
            }
            return true;
        }

        @Override
        public boolean onQueryTextChange(String newText) {
            return false;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member;
    }

}
