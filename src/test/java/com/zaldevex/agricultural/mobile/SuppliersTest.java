/*
 * Exercises supplier categories and suppliers through their list and edit screens: creating,
 * renaming, disabling, deleting, searching and paging. Every outcome is read from toasts and from
 * the texts the list rows show. NAME_ASCENDING runs the four category tests, then paging, then the
 * two supplier tests, so later tests count on what earlier ones left on the server. Helpers lay
 * windows out at a tall fixed size so every list row is bound, flatten each row's TextViews into
 * one string, and find rows by their name prefix.
 */
package com.zaldevex.agricultural.mobile;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zaldevex.agricultural.mobile.business.main.MainActivity;
import com.zaldevex.agricultural.mobile.business.supplier.act.SupplierActivity;
import com.zaldevex.agricultural.mobile.business.supplier.act.SupplierCategoryActivity;
import com.zaldevex.agricultural.mobile.business.supplier.act.SupplierCategoryEditActivity;
import com.zaldevex.agricultural.mobile.business.supplier.act.SupplierEditActivity;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Suppliers and supplier categories, through their screens against the stand-in.
 * The server keeps its data across the tests of this class; the paging test (which adds more
 * than a page of categories) runs after the other category tests.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SuppliersTest extends AppTest {
    /** As startNext, then lets the screen load. */
    private static <T extends Activity> T next(Class<T> screen) throws Exception {
        // settle lets the screen's first load finish before the caller reads it.
        T activity = startNext(screen);
        settle();
        return activity;
    }

    /**
     * Shared across tests; open replaces it once it has been destroyed.
     */
    private static MainActivity main;

    /** Opens a tile of the Manage tab, logging in first in each test (AppTest closes the last test's screens). */
    private static <T extends Activity> T open(int tile, Class<T> screen) throws Exception {
        if (main == null || main.isDestroyed()) main = login();
        click(main, tile);
        return next(screen);
    }

    private static void layout(View decor) {
        // EXACTLY 1080 × 8000 forces a tall window, so every row of a list up to that height gets
        // a bound view holder. rows and pickCategory need a non-null holder at each position.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 8000);
    }

    private static String texts(View view) {
        // Works depth-first. A TextView, which includes EditTexts and buttons, gives its own text;
        // a group joins its children's non-empty texts with "|", so blank views leave no empty
        // segments.
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            String text = texts(((ViewGroup) view).getChildAt(i));
            if (!text.isEmpty()) out.append(out.length() == 0 ? "" : "|").append(text);
        }
        return out.toString();
    }

    /** What every row of the list shows, its texts joined by "|". */
    private static List<String> rows(Activity activity, int rcvId) {
        // Lays out first so findViewHolderForAdapterPosition returns a holder for every position
        // the adapter counts.
        layout(activity.getWindow().getDecorView());
        RecyclerView rcv = activity.findViewById(rcvId);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rcv.getAdapter().getItemCount(); i++) {
            out.add(texts(rcv.findViewHolderForAdapterPosition(i).itemView));
        }
        return out;
    }

    private static View row(Activity activity, int rcvId, String name) {
        List<String> rows = rows(activity, rcvId);
        for (int i = 0; i < rows.size(); i++) {
            // Matching up to the "|" separator keeps a search for 批量1 from hitting the row for
            // 批量12.
            if (rows.get(i).startsWith("名称: " + name + "|")) {
                return ((RecyclerView) activity.findViewById(rcvId)).findViewHolderForAdapterPosition(i).itemView;
            }
        }
        // Also serves as an assertion: a caller that ignores the result is checking that the row
        // exists.
        throw new AssertionError(name + " not in " + rows);
    }

    /**
     * Presses the positive button of the newest dialog, which is the prompt a long-press delete
     * opens.
     */
    private static void confirm() throws Exception {
        ((MaterialDialog) latestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        settle();
    }

    private static void save(Activity activity) throws Exception {
        click(activity, R.id.btn_save);
        settle();
    }

    /** Creates a category on the edit screen the list opens, closes it, and is back on the list. */
    private static void newCategory(SupplierCategoryActivity list, String name) throws Exception {
        shadowOf(list).clickMenuItem(R.id.action_supplier_category_new);
        SupplierCategoryEditActivity edit = next(SupplierCategoryEditActivity.class);
        type(edit, R.id.et_category_name, name);
        save(edit);
        assertEquals("创建供应商类别成功!", latestToast());
        // The edit screen stays open after a create, so it is finished by hand to get back to the
        // list.
        edit.finish();
        settle();
    }

    private static SupplierActivity openSuppliers() throws Exception {
        return open(R.id.ll_supplier_manager, SupplierActivity.class);
    }

    /** Opens the category dialog of the supplier editor and returns the categories it offers. */
    private static List<CharSequence> categoryChoices(SupplierEditActivity edit) throws Exception {
        click(edit, R.id.ll_select_category);
        settle();
        // The dialog is left open; callers either pick from it or dismiss it.
        return ((MaterialDialog) latestDialog()).getItems();
    }

    private static void pickCategory(SupplierEditActivity edit, String name) throws Exception {
        int i = categoryChoices(edit).indexOf(name);
        assertTrue(name + " not offered", i >= 0);
        MaterialDialog dialog = (MaterialDialog) latestDialog();
        // Scrolls and then lays out the dialog so the holder at i is bound even in a long list.
        dialog.getRecyclerView().scrollToPosition(i);
        layout(dialog.getWindow().getDecorView());
        dialog.getRecyclerView().findViewHolderForAdapterPosition(i).itemView.performClick();
        settle();
        assertEquals(name, text(edit, R.id.tv_category_name));
    }

    /** Fills the supplier form; the extra fields are unfolded first, as a user must. */
    private static void fill(SupplierEditActivity edit, String name, String licence, String warrant, String prodLicence) {
        type(edit, R.id.et_name, name);
        type(edit, R.id.et_licence, licence);
        // The hidden fields are unfolded only while they are hidden, so a second fill on the same
        // form leaves them as they are.
        if (edit.findViewById(R.id.ll_unfold_Status).getVisibility() != View.VISIBLE) {
            click(edit, R.id.fl_unfold);
            // Idles the main looper 300 ms so the unfolding finishes before the visibility check.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        }
        assertEquals(View.VISIBLE, edit.findViewById(R.id.ll_unfold_Status).getVisibility());
        type(edit, R.id.et_warrant, warrant);
        type(edit, R.id.et_production_license, prodLicence);
        // The contact is the same for every supplier, so it appears unchanged in the list rows.
        type(edit, R.id.et_contact, "张三");
    }

    @Test
    public void categoryEditRefusesEmptyAndTakenNames() throws Exception {
        SupplierCategoryActivity list = open(R.id.ll_supplier_category, SupplierCategoryActivity.class);
        newCategory(list, "化肥厂");
        newCategory(list, "农机厂");
        shadowOf(list).clickMenuItem(R.id.action_supplier_category_new);
        SupplierCategoryEditActivity edit = next(SupplierCategoryEditActivity.class);
        // The empty name is refused first; the duplicate check follows on the next save.
        save(edit);
        assertEquals("类别名称不能为空!", latestToast());
        type(edit, R.id.et_category_name, "化肥厂");
        save(edit);
        assertEquals("创建供应商类别异常:类别名称已存在!", latestToast());

        row(list, R.id.rcv_supplier_category, "农机厂").performClick();
        edit = next(SupplierCategoryEditActivity.class);
        // Renaming a category to another category's name is refused; renaming it back to its own
        // name is accepted.
        type(edit, R.id.et_category_name, "化肥厂");
        save(edit);
        assertEquals("更新供应商类别异常:供应商类别名称重复", latestToast());
        type(edit, R.id.et_category_name, "农机厂");
        save(edit);
        assertEquals("更新供应商类别成功!", latestToast());
    }

    @Test
    public void categoryRulesSeenFromSuppliers() throws Exception {
        SupplierCategoryActivity list = open(R.id.ll_supplier_category, SupplierCategoryActivity.class);
        newCategory(list, "停用类");
        newCategory(list, "在用类");
        row(list, R.id.rcv_supplier_category, "停用类").performClick();
        SupplierCategoryEditActivity catEdit = next(SupplierCategoryEditActivity.class);
        ((CompoundButton) catEdit.findViewById(R.id.sw_status)).setChecked(false);
        // Turning the switch off disables the category at once, with no save pressed.
        settle();
        assertEquals("停用供应商类别成功!", latestToast());

        SupplierActivity suppliers = openSuppliers();
        shadowOf(suppliers).clickMenuItem(R.id.action_supplier_new);
        SupplierEditActivity edit = next(SupplierEditActivity.class);
        // A disabled category is not offered when choosing a supplier's category.
        assertFalse(categoryChoices(edit).contains("停用类"));
        // Closes the choice dialog that categoryChoices left open.
        latestDialog().dismiss();
        // Warrant and production licence are left empty; only name, licence and category are
        // required.
        fill(edit, "绿源农资", "L-100", "", "");
        pickCategory(edit, "在用类");
        save(edit);
        assertEquals("创建供应商成功!", latestToast());

        // list is the category screen opened at the start of the test, still alive under the
        // supplier screens.
        row(list, R.id.rcv_supplier_category, "在用类").performLongClick();
        confirm();
        assertEquals("删除供应商类别失败:该分类下还有供应商，不能删除", latestToast());
        // row throws if the category is gone, so this asserts it survived the refused delete.
        row(list, R.id.rcv_supplier_category, "在用类");
    }

    @Test
    public void supplierCreateSearchEditDelete() throws Exception {
        SupplierCategoryActivity cats = open(R.id.ll_supplier_category, SupplierCategoryActivity.class);
        newCategory(cats, "经销商");

        SupplierActivity list = openSuppliers();
        shadowOf(list).clickMenuItem(R.id.action_supplier_new);
        SupplierEditActivity edit = next(SupplierEditActivity.class);
        fill(edit, "丰收农资", "L-001", "W-001", "P-001");
        pickCategory(edit, "经销商");
        save(edit);
        assertEquals("创建供应商成功!", latestToast());
        // After a create, the form is cleared and stays open for the next entry.
        assertEquals("", text(edit, R.id.et_name));
        edit.finish();
        settle();
        assertTrue(rows(list, R.id.rcv_supplier).contains("名称: 丰收农资|联系人: 张三|营业执照: L-001"));

        EditText search = list.findViewById(R.id.searchTextView);
        // The search runs on the keyboard's search action in the list's search field.
        search.setText("丰收");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertEquals(1, rows(list, R.id.rcv_supplier).size());

        row(list, R.id.rcv_supplier, "丰收农资").performClick();
        edit = next(SupplierEditActivity.class);
        assertEquals("W-001", text(edit, R.id.et_warrant));
        assertEquals("经销商", text(edit, R.id.tv_category_name));
        type(edit, R.id.et_licence, "L-002");
        save(edit);
        assertEquals("更新供应商成功!", latestToast());
        edit.finish();
        settle();
        assertTrue(rows(list, R.id.rcv_supplier).contains("名称: 丰收农资|联系人: 张三|营业执照: L-002"));

        row(list, R.id.rcv_supplier, "丰收农资").performLongClick();
        confirm();
        assertEquals("删除供应商成功!", latestToast());
        // The deleted row disappears from the screen at once.
        assertTrue(rows(list, R.id.rcv_supplier).stream().noneMatch(r -> r.contains("丰收")));
        shadowOf(list).clickMenuItem(R.id.action_supplier_refresh);
        settle();
        // Refresh keeps the search text, so an empty list means no supplier matches 丰收 any more,
        // even though suppliers from other tests remain.
        assertTrue(rows(list, R.id.rcv_supplier).isEmpty());
    }

    @Test
    public void categoryListNewTapAndDelete() throws Exception {
        SupplierCategoryActivity list = open(R.id.ll_supplier_category, SupplierCategoryActivity.class);
        newCategory(list, "农药厂");
        // A new category gets a code of FL followed by digits and starts as 启用.
        assertTrue(rows(list, R.id.rcv_supplier_category).stream().anyMatch(r -> r.matches("名称: 农药厂\\|编码: FL\\d+\\|状态: 启用")));

        row(list, R.id.rcv_supplier_category, "农药厂").performClick();
        SupplierCategoryEditActivity edit = next(SupplierCategoryEditActivity.class);
        assertEquals("农药厂", text(edit, R.id.et_category_name));
        assertTrue(text(edit, R.id.tv_category_code).startsWith("FL"));

        // Long-press and then confirm deletes the category.
        row(list, R.id.rcv_supplier_category, "农药厂").performLongClick();
        confirm();
        assertEquals("删除供应商类别成功!", latestToast());
        shadowOf(list).clickMenuItem(R.id.action_supplier_category_refresh);
        settle();
        // Checked again after a refresh, so the reloaded list lacks the category too, not just the
        // old screen.
        assertTrue(rows(list, R.id.rcv_supplier_category).stream().noneMatch(r -> r.contains("农药厂")));
    }

    @Test
    public void categoryRenameAndDisable() throws Exception {
        SupplierCategoryActivity list = open(R.id.ll_supplier_category, SupplierCategoryActivity.class);
        newCategory(list, "种子商");
        // another list screen, opened and closed again, leaves this one listening for changes
        Robolectric.buildActivity(SupplierCategoryActivity.class).setup().pause().stop().destroy();
        row(list, R.id.rcv_supplier_category, "种子商").performClick();
        SupplierCategoryEditActivity edit = next(SupplierCategoryEditActivity.class);
        ((CompoundButton) edit.findViewById(R.id.sw_status)).setChecked(false);
        settle();
        assertEquals("停用供应商类别成功!", latestToast());
        // Renamed after being disabled; the list row must show both changes.
        type(edit, R.id.et_category_name, "种子公司");
        save(edit);
        assertEquals("更新供应商类别成功!", latestToast());
        edit.finish();
        settle();
        assertTrue(rows(list, R.id.rcv_supplier_category).stream().anyMatch(r -> r.matches("名称: 种子公司\\|编码: FL\\d+\\|状态: 停用")));
    }

    @Test
    public void pagingCategoriesTwentyPerPage() throws Exception {
        SupplierCategoryActivity list = open(R.id.ll_supplier_category, SupplierCategoryActivity.class);
        shadowOf(list).clickMenuItem(R.id.action_supplier_category_new);
        SupplierCategoryEditActivity edit = next(SupplierCategoryEditActivity.class);
        // The same edit screen takes 21 creates in a row, since each successful save leaves it
        // open.
        for (int i = 1; i <= 21; i++) {
            type(edit, R.id.et_category_name, "批量" + i);
            save(edit);
            assertEquals("创建供应商类别成功!", latestToast());
        }
        edit.finish();
        settle();
        // N existing categories plus 21 new ones give pages of 20 and N + 1. Page 2 is then the
        // last page and under 20 rows only when N ≤ 18. The five categories left by the earlier
        // tests give 20 and 6.
        assertEquals(20, rows(list, R.id.rcv_supplier_category).size());
        list.onPullUp();
        settle();
        List<String> page2 = rows(list, R.id.rcv_supplier_category);
        // Categories list oldest first, so 批量21 closes the last page.
        assertTrue(page2.size() < 20 && page2.get(page2.size() - 1).startsWith("名称: 批量21|"));
        list.onPullUp();
        // Pulling up past the last page only toasts.
        assertEquals("已是最后一页", latestToast());
        list.onPullDown();
        settle();
        assertEquals(20, rows(list, R.id.rcv_supplier_category).size());
        list.onPullDown();
        assertEquals("已是第一页!", latestToast());
    }

    @Test
    public void supplierSaveRefusesMissingFieldsAndTakenNumbers() throws Exception {
        SupplierCategoryActivity cats = open(R.id.ll_supplier_category, SupplierCategoryActivity.class);
        newCategory(cats, "批发商");
        SupplierActivity list = openSuppliers();
        shadowOf(list).clickMenuItem(R.id.action_supplier_new);
        SupplierEditActivity edit = next(SupplierEditActivity.class);
        fill(edit, "甲农资", "L-A", "W-A", "P-A");
        pickCategory(edit, "批发商");
        // 甲农资 is created first so that its name and numbers can serve as taken values below.
        save(edit);
        assertEquals("创建供应商成功!", latestToast());

        // The create cleared the form, so an immediate second save fails on the name.
        save(edit);
        assertEquals("供应商名称不能为空!", latestToast());
        type(edit, R.id.et_name, "乙农资");
        save(edit);
        // Fields are checked in order: name, then licence, then category.
        assertEquals("营业执照不能为空!", latestToast());
        fill(edit, "乙农资", "L-B", "W-B", "P-B");
        save(edit);
        assertEquals("请选择供应商类别!", latestToast());
        pickCategory(edit, "批发商");
        // Each row sets exactly one field to 甲农资's value, so each save trips exactly one
        // uniqueness message.
        String[][] taken = {{"甲农资", "L-B", "W-B", "P-B", "供应商名称已存在!"}, {"乙农资", "L-A", "W-B", "P-B", "供应商营业执照已存在!"},
                {"乙农资", "L-B", "W-A", "P-B", "供应商经营许可证已存在!"}, {"乙农资", "L-B", "W-B", "P-A", "供应商生产许可证已存在!"}};
        for (String[] t : taken) {
            fill(edit, t[0], t[1], t[2], t[3]);
            save(edit);
            assertEquals("创建供应商异常:" + t[4], latestToast());
        }
        fill(edit, "乙农资", "L-B", "W-B", "P-B");
        save(edit);
        assertEquals("创建供应商成功!", latestToast());
        edit.finish();
        settle();

        row(list, R.id.rcv_supplier, "乙农资").performClick();
        edit = next(SupplierEditActivity.class);
        // Saving unchanged succeeds, because a supplier's own values do not count as taken.
        save(edit);
        assertEquals("更新供应商成功!", latestToast());
        row(list, R.id.rcv_supplier, "乙农资").performClick();
        edit = next(SupplierEditActivity.class);
        // Updating the licence to the other supplier's number is refused with the update form of
        // the message.
        type(edit, R.id.et_licence, "L-A");
        save(edit);
        assertEquals("更新供应商异常:供应商营业执照已存在!", latestToast());
    }
}
