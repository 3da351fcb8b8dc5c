/*
 * Tests member groups and members through their list and edit screens against the stub server. The
 * helpers read each list straight from its MultiTypeAdapter. They fake the camera by writing a
 * JPEG to the file the editor asked for and answering RESULT_OK, and they pick a group from the
 * editor's dialog after laying it out. Each flow saves on the edit screen, waits for the success
 * toast, finishes the editor itself and then waits for the list screen underneath to reload. The
 * refusal tests go through the editor's checks one error at a time, confirming each toast before
 * the next field is filled.
 */
package com.zaldevex.agricultural.mobile;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zaldevex.agricultural.mobile.business.member.act.MemberActivity;
import com.zaldevex.agricultural.mobile.business.member.act.MemberEditActivity;
import com.zaldevex.agricultural.mobile.business.member.act.MemberGroupActivity;
import com.zaldevex.agricultural.mobile.business.member.act.MemberGroupEditActivity;
import com.zaldevex.agricultural.mobile.entity.MemberGroup;
import com.zaldevex.agricultural.mobile.entity.MemberInfo;

import org.junit.Test;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;

import me.drakeet.multitype.MultiTypeAdapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MembersTest extends AppTest {

    /**
     * Unchecked cast: the caller picks T to match the adapter's item type, and a wrong choice only
     * fails where an element is used.
     */
    @SuppressWarnings("unchecked")
    private static <T> List<T> items(Activity a, int rcvId) {
        return (List<T>) ((MultiTypeAdapter) ((RecyclerView) a.findViewById(rcvId)).getAdapter()).getItems();
    }

    /**
     * Linear search by name; -1 when absent, which the tests use to assert a deletion or a rename.
     */
    private static int indexOfGroup(Activity a, String name) {
        List<MemberGroup> groups = items(a, R.id.rcv_member_group);
        for (int i = 0; i < groups.size(); i++) if (name.equals(groups.get(i).getName())) return i;
        return -1;
    }

    @Test
    public void groupCreateEditDelete() throws Exception {
        MemberGroupActivity groups = openTile(R.id.ll_member_group, MemberGroupActivity.class);
        // The menu item makes the list screen start the editor; startNext builds it from that
        // intent.
        shadowOf(groups).clickMenuItem(R.id.action_member_group_new);
        MemberGroupEditActivity edit = startNext(MemberGroupEditActivity.class);
        type(edit, R.id.et_group_name, "VIP");
        type(edit, R.id.et_remarks, "gold");
        click(edit, R.id.btn_save);
        // On success the editor clears its fields instead of closing, so the test finishes it.
        waitFor(() -> "创建会员分组成功!".equals(latestToast()));
        assertEquals("", text(edit, R.id.et_group_name));
        edit.finish();
        // The group list reloads once the editor is gone; waitFor polls the adapter until the new
        // name appears.
        waitFor(() -> indexOfGroup(groups, "VIP") >= 0);

        row(groups.findViewById(R.id.rcv_member_group), indexOfGroup(groups, "VIP")).performClick();
        MemberGroupEditActivity edit2 = startNext(MemberGroupEditActivity.class);
        // An existing group's data loads asynchronously; once the remarks field fills, the load is
        // known to be finished.
        waitFor(() -> "gold".equals(text(edit2, R.id.et_remarks)));
        assertEquals("VIP", text(edit2, R.id.et_group_name));
        type(edit2, R.id.et_group_name, "VIP2");
        click(edit2, R.id.btn_save);
        waitFor(() -> "更新会员分组成功!".equals(latestToast()));
        assertEquals("", text(edit2, R.id.et_group_name));
        edit2.finish();
        waitFor(() -> indexOfGroup(groups, "VIP2") >= 0);
        // Renaming replaces the old entry rather than adding a second one.
        assertEquals(-1, indexOfGroup(groups, "VIP"));

        int i = indexOfGroup(groups, "VIP2");
        // A long press opens a confirmation dialog, and its positive button deletes the group.
        row(groups.findViewById(R.id.rcv_member_group), i).performLongClick();
        ((MaterialDialog) latestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(() -> indexOfGroup(groups, "VIP2") < 0);
        // After an explicit refresh the group is still gone, so the server really removed it and
        // not only the local list.
        shadowOf(groups).clickMenuItem(R.id.action_member_group_refresh);
        settle();
        assertEquals(-1, indexOfGroup(groups, "VIP2"));
    }

    /** Answers the camera the editor started by writing a photo to the file it asked for. */
    private static void takePhoto(MemberEditActivity edit, int viewId, String fileName) throws Exception {
        click(edit, viewId);
        Intent capture = shadowOf(edit).getNextStartedActivity();
        // The file name must match the one the editor gave the camera; an 800x600 JPEG with all
        // pixels zero is written there before success is reported.
        File file = new File(Environment.getExternalStorageDirectory(), "temp/" + fileName);
        ImageIO.write(new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB), "jpg", file);
        // No data intent: the result only signals that the file is ready.
        shadowOf(edit).receiveResult(capture, Activity.RESULT_OK, null);
    }

    private static void chooseGroup(MemberEditActivity edit, String name) throws Exception {
        click(edit, R.id.ll_member_group);
        // The group dialog only appears once the group list arrives, hence the wait for a
        // MaterialDialog.
        waitFor(() -> latestDialog() instanceof MaterialDialog);
        MaterialDialog d = (MaterialDialog) latestDialog();
        View decor = d.getWindow().getDecorView();
        // AT_MOST lets the dialog take its natural height, and the layout then uses that measured
        // height so the list's rows get holders.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        decor.layout(0, 0, 1080, decor.getMeasuredHeight());
        // The row is found by the name's index in the dialog's items, so the name must be among
        // them.
        d.getRecyclerView().findViewHolderForAdapterPosition(d.getItems().indexOf(name)).itemView.performClick();
    }

    private static void createGroup(String name) throws Exception {
        // Built directly with start() rather than from a list screen, so any test can create a
        // group before adding members.
        MemberGroupEditActivity edit = start(MemberGroupEditActivity.class);
        type(edit, R.id.et_group_name, name);
        click(edit, R.id.btn_save);
        // the form empties on this save's own success; the toast alone may be the previous group's
        waitFor(() -> text(edit, R.id.et_group_name).isEmpty() && "创建会员分组成功!".equals(latestToast()));
    }

    private static void fill(MemberEditActivity edit, String name, String mobile, String code) {
        type(edit, R.id.et_customer_name, name);
        type(edit, R.id.et_customer_tel, mobile);
        type(edit, R.id.et_address, "Farm Road 1");
        type(edit, R.id.et_credentials_no, code);
    }

    private static int indexOfMember(Activity a, String name) {
        List<MemberInfo> list = items(a, R.id.rcv_member);
        for (int i = 0; i < list.size(); i++) if (name.equals(list.get(i).getName())) return i;
        return -1;
    }

    /** Adds a member on the editor opened from the list's "new" menu; the list reloads when the editor closes. */
    private static void addMember(MemberActivity members, String name, String mobile, String code, String group) throws Exception {
        shadowOf(members).clickMenuItem(R.id.action_member_new);
        MemberEditActivity edit = startNext(MemberEditActivity.class);
        fill(edit, name, mobile, code);
        takePhoto(edit, R.id.iv_head_portrait, "HeadPortrait.jpg");
        takePhoto(edit, R.id.iv_credentials_photo, "Credentials.jpg");
        // The group must already exist; each test calls createGroup before addMember.
        chooseGroup(edit, group);
        assertEquals(group, text(edit, R.id.tv_member_group));
        click(edit, R.id.btn_save);
        waitFor(() -> "上传会员成功!".equals(latestToast()));
        // A successful upload empties the form; the editor stays open until the test finishes it.
        assertEquals("", text(edit, R.id.et_customer_name));
        edit.finish();
        waitFor(() -> indexOfMember(members, name) >= 0);
    }

    @Test
    public void memberCreateShowsInList() throws Exception {
        MemberActivity members = openTile(R.id.ll_member_center, MemberActivity.class);
        createGroup("Farmers");
        addMember(members, "Li Lei", "13800138000", "11010519491231002X", "Farmers");
        MemberInfo m = MembersTest.<MemberInfo>items(members, R.id.rcv_member).get(indexOfMember(members, "Li Lei"));
        // The stored photo fields are expected to contain the uploaded file names.
        assertTrue(m.getPhoto(), m.getPhoto().contains("HeadPortrait.jpg"));
        assertTrue(m.getIdPhoto().contains("Credentials.jpg"));
        assertEquals("Farmers", m.getGroup().getName());
        View row = row(members.findViewById(R.id.rcv_member), indexOfMember(members, "Li Lei"));
        // The row masks the mobile, keeping its first three and last four digits with four
        // asterisks between.
        assertEquals("138****8000", ((TextView) row.findViewById(R.id.tv_member_mobile)).getText().toString());
    }

    @Test
    public void memberSearchEditDelete() throws Exception {
        MemberActivity members = openTile(R.id.ll_member_center, MemberActivity.class);
        createGroup("Growers");
        addMember(members, "Han Mei", "13900139000", "110105198001010011", "Growers");
        ((Toolbar) members.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_member_search, 0);
        EditText search = members.findViewById(R.id.searchTextView);
        search.setText("Han Mei");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The search narrows the list to the one member that matches.
        waitFor(() -> items(members, R.id.rcv_member).size() == 1);
        assertEquals(0, indexOfMember(members, "Han Mei"));
        MemberInfo old = MembersTest.<MemberInfo>items(members, R.id.rcv_member).get(0);

        row(members.findViewById(R.id.rcv_member), 0).performClick();
        MemberEditActivity edit = startNext(MemberEditActivity.class);
        waitFor(() -> "Han Mei".equals(text(edit, R.id.et_customer_name)));
        assertEquals("Growers", text(edit, R.id.tv_member_group));
        // The name is cleared and then menu_refresh is used, which checks that refresh reloads the
        // member from the server over local edits.
        type(edit, R.id.et_customer_name, "");
        shadowOf(edit).clickMenuItem(R.id.menu_refresh);
        waitFor(() -> "Han Mei".equals(text(edit, R.id.et_customer_name)));
        type(edit, R.id.et_customer_tel, "13700137000");
        // Only the portrait is replaced, so the credential photo must be unchanged after the save
        // (checked below).
        takePhoto(edit, R.id.iv_head_portrait, "HeadPortrait.jpg");
        click(edit, R.id.btn_save);
        waitFor(() -> "更新会员成功!".equals(latestToast()));
        assertEquals("", text(edit, R.id.et_customer_tel));
        edit.finish();
        // Waits for both the row and its new mobile, since the list may briefly show the old data.
        waitFor(() -> indexOfMember(members, "Han Mei") >= 0
                && "13700137000".equals(MembersTest.<MemberInfo>items(members, R.id.rcv_member).get(indexOfMember(members, "Han Mei")).getMobile()));
        MemberInfo m = MembersTest.<MemberInfo>items(members, R.id.rcv_member).get(indexOfMember(members, "Han Mei"));
        // The new portrait gets a stored path that differs from the old one but still contains the
        // file name.
        assertTrue(!old.getPhoto().equals(m.getPhoto()) && m.getPhoto().contains("HeadPortrait.jpg"));
        assertEquals(old.getIdPhoto(), m.getIdPhoto());

        row(members.findViewById(R.id.rcv_member), indexOfMember(members, "Han Mei")).performLongClick();
        ((MaterialDialog) latestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // Deleting removes the row at once; the refresh below confirms the server agrees.
        waitFor(() -> "删除成功!".equals(latestToast()));
        assertEquals(-1, indexOfMember(members, "Han Mei"));
        shadowOf(members).clickMenuItem(R.id.action_member_refresh);
        settle();
        assertEquals(-1, indexOfMember(members, "Han Mei"));
    }

    private static void saveRefused(Activity edit, String toast) throws Exception {
        click(edit, R.id.btn_save);
        waitFor(() -> toast.equals(latestToast()));
    }

    @Test
    public void groupRefusals() throws Exception {
        MemberGroupActivity groups = openTile(R.id.ll_member_group, MemberGroupActivity.class);
        createGroup("Retail");
        createGroup("Wholesale");
        shadowOf(groups).clickMenuItem(R.id.action_member_group_new);
        MemberGroupEditActivity edit = startNext(MemberGroupEditActivity.class);
        // An empty name is refused first, then a name already used by the group created above.
        saveRefused(edit, "分组名称不能为空!");
        type(edit, R.id.et_group_name, "Retail");
        saveRefused(edit, "创建会员分组异常:会员分组名称已存在!");
        edit.finish();
        settle();
        shadowOf(groups).clickMenuItem(R.id.action_member_group_refresh);
        waitFor(() -> indexOfGroup(groups, "Wholesale") >= 0);
        row(groups.findViewById(R.id.rcv_member_group), indexOfGroup(groups, "Wholesale")).performClick();
        MemberGroupEditActivity update = startNext(MemberGroupEditActivity.class);
        waitFor(() -> "Wholesale".equals(text(update, R.id.et_group_name)));
        // Renaming Wholesale to Retail collides with an existing group; the typed name stays in
        // the field so it can be corrected.
        type(update, R.id.et_group_name, "Retail");
        saveRefused(update, "更新会员分组失败:分组名称已存在");
        assertEquals("Retail", text(update, R.id.et_group_name));
    }

    @Test
    public void memberRefusals() throws Exception {
        MemberActivity members = openTile(R.id.ll_member_center, MemberActivity.class);
        createGroup("Co-op");
        addMember(members, "Wang Wu", "13600136000", "110105198202020022", "Co-op");
        shadowOf(members).clickMenuItem(R.id.action_member_new);
        MemberEditActivity edit = startNext(MemberEditActivity.class);
        // The checks come in a fixed order: name, portrait, group, then the server's duplicate
        // checks on credential number and mobile. Each refusal is confirmed before the next field
        // is set.
        saveRefused(edit, "请输入正确客户姓名!");
        // The mobile and credential number repeat those of the member added above, so the
        // duplicate checks fire later.
        fill(edit, "Zhao Liu", "13600136000", "110105198202020022");
        saveRefused(edit, "请添加头像!");
        takePhoto(edit, R.id.iv_head_portrait, "HeadPortrait.jpg");
        takePhoto(edit, R.id.iv_credentials_photo, "Credentials.jpg");
        saveRefused(edit, "请选择会员分组!");
        chooseGroup(edit, "Co-op");
        // The credential number is checked before the mobile, so changing only it next brings up
        // the mobile clash.
        saveRefused(edit, "上传会员异常:该证件号已被注册!");
        type(edit, R.id.et_credentials_no, "110105198303030033");
        saveRefused(edit, "上传会员异常:该手机号已被注册!");
        // A fresh mobile lets the save succeed; the update below then tries to give this same
        // number to the first member.
        type(edit, R.id.et_customer_tel, "13500135000");
        click(edit, R.id.btn_save);
        waitFor(() -> "上传会员成功!".equals(latestToast()));
        edit.finish();
        waitFor(() -> indexOfMember(members, "Zhao Liu") >= 0);

        row(members.findViewById(R.id.rcv_member), indexOfMember(members, "Wang Wu")).performClick();
        MemberEditActivity update = startNext(MemberEditActivity.class);
        waitFor(() -> "Wang Wu".equals(text(update, R.id.et_customer_name)));
        // Giving the first member the mobile now held by the new member is refused on update too,
        // and the field keeps the typed value.
        type(update, R.id.et_customer_tel, "13500135000");
        saveRefused(update, "更新会员异常:该手机号已被注册!");
        assertEquals("13500135000", text(update, R.id.et_customer_tel));
    }
}
