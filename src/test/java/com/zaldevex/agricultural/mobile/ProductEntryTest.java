/*
 * Drives the product-entry and security-check screens through their widgets, against server data
 * the assertions depend on. Each test opens its screen from a home tile with openTile, then
 * searches by registration code, picks entries from MaterialDialog lists by title and position,
 * and edits spec rows. It then asserts on field text, RecyclerView item counts and the latest
 * toast. Lookups and saves answer asynchronously, so settle and waitFor from AppTest let results
 * reach the screen before anything is checked. The search, pick, formatRow and rows helpers hide
 * the toolbar action, the dialog wait and the list lookups.
 */
package com.zaldevex.agricultural.mobile;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.zaldevex.agricultural.mobile.business.ScanActivity;
import com.zaldevex.agricultural.mobile.business.prodtypein.ProdTypeinActivity;
import com.zaldevex.agricultural.mobile.business.securitycheck.SecurityCheckActivity;
import com.zaldevex.agricultural.mobile.entity.AgriculturalProductSpec;

import org.junit.Test;

import java.util.List;

import unnamed.AgrProdSelectDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Product entry (look up, pick category/unit, spec rows, save) and the security check. */
public class ProductEntryTest extends AppTest {

    /** Opens the search from the toolbar menu, types the code and submits it from the keyboard. */
    private static void search(ProdTypeinActivity a, String code) throws Exception {
        // The search input is only reachable once this toolbar action has opened the search view;
        // performIdentifierAction fires it as a tap on the menu item would.
        a.mToolbar.getMenu().performIdentifierAction(R.id.action_typein_search, 0);
        EditText input = a.mEtSearchInput;
        input.setText(code);
        // Sending IME_ACTION_SEARCH acts as the keyboard's search key, which is what submits the
        // query; settle then waits for the lookup's answer before the caller asserts.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
    }

    private static void pick(String title, int i) throws Exception {
        // Waits until the newest dialog is a showing MaterialDialog with exactly this title, so a
        // pick never lands on an older dialog or on one whose list has not arrived yet.
        waitFor(() -> latestDialog() instanceof MaterialDialog && latestDialog().isShowing()
                && title.equals(((MaterialDialog) latestDialog()).getTitleView().getText().toString()));
        MaterialDialog d = (MaterialDialog) latestDialog();
        // i is the adapter position in the dialog's list; clicking that row chooses the entry for
        // the field the dialog was opened from.
        click(row(d.getRecyclerView(), i));
    }

    private static View formatRow(ProdTypeinActivity a, int i) {
        // The spec list already holds one empty row when the screen opens, so position 0 is valid
        // before anything is added.
        return row(a.findViewById(R.id.rcv_format_list), i);
    }

    private static int rows(Activity a, int rcv) {
        // Counts adapter items rather than laid-out children, so rows that are off screen still
        // count.
        return ((RecyclerView) a.findViewById(rcv)).getAdapter().getItemCount();
    }

    @Test
    public void lookUpOneOrPickFromSeveral() throws Exception {
        ProdTypeinActivity a = openTile(R.id.ll_prod_typein, ProdTypeinActivity.class);
        // An exact code matches one product, so the form is filled directly, including two
        // prescription rows and two effective-use rows.
        search(a, "PD20182356");
        assertEquals("PD20182356", text(a, R.id.tv_register_code));
        assertEquals("10%吡虫啉可湿性粉剂", text(a, R.id.et_name));
        assertEquals("江苏绿禾农化有限公司", text(a, R.id.tv_manufacturer));
        assertEquals("2", text(a, R.id.et_expire));
        assertEquals(2, rows(a, R.id.rcv_prescription));
        assertEquals(2, rows(a, R.id.rcv_effective));

        // A partial code matches several products, so a selection dialog appears; picking position
        // 1 closes it and fills the form with that product, replacing the earlier one.
        search(a, "PD202");
        waitFor(() -> latestDialog() instanceof AgrProdSelectDialog);
        Dialog d = latestDialog();
        click(row(d.findViewById(R.id.rcv_agrprod), 1));
        assertFalse(d.isShowing());
        assertEquals("PD20230102", text(a, R.id.tv_register_code));
        assertEquals("安徽丰田植保有限公司", text(a, R.id.tv_manufacturer));
        assertEquals(1, rows(a, R.id.rcv_prescription));

        // a blank query sends nothing and leaves the search open
        search(a, "   ");
        // The blank query is not sent, so the search stays open and the product found before is
        // left in the form.
        assertTrue(a.mSearchView.isSearchOpen());
        assertEquals("PD20230102", text(a, R.id.tv_register_code));
        search(a, "XX999");
        // An unknown code closes the search and reports that nothing was found through a toast.
        assertFalse(a.mSearchView.isSearchOpen());
        assertEquals("没有查询到农药信息!", latestToast());
    }

    @Test
    public void pickCategoryAndUnit() throws Exception {
        ProdTypeinActivity a = openTile(R.id.ll_prod_typein, ProdTypeinActivity.class);
        click(a, R.id.iv_select_category);
        // The category dialog is matched by its title; position 2 puts that entry's text into the
        // category field.
        pick("选择商品类型", 2);
        assertEquals("除草剂", text(a, R.id.et_prod_category));
        click(a, R.id.iv_select_unit);
        pick("选择商品单位", 3);
        assertEquals("桶", text(a, R.id.et_prod_unit));
    }

    @Test
    public void specRowsAddPickRemove() throws Exception {
        ProdTypeinActivity a = openTile(R.id.ll_prod_typein, ProdTypeinActivity.class);
        // With no group chosen on the row, the value picker is refused, and adding a row is
        // refused while the last row is incomplete.
        formatRow(a, 0).findViewById(R.id.iv_select_format_value).performClick();
        assertEquals("请先选择属性组!", latestToast());
        click(a, R.id.tv_add_format);
        assertEquals("请先完成上一信息!", latestToast());

        formatRow(a, 0).findViewById(R.id.iv_select_format_froup).performClick();
        // The group must come first, because the value list offered depends on the row's group.
        pick("选择属性组", 0);
        formatRow(a, 0).findViewById(R.id.iv_select_format_value).performClick();
        pick("选择属性值", 1);
        assertEquals("规格", ((EditText) formatRow(a, 0).findViewById(R.id.et_format_group)).getText().toString());
        assertEquals("100ml", ((EditText) formatRow(a, 0).findViewById(R.id.et_format_value)).getText().toString());

        // Once row 0 has both a group and a value, adding a row succeeds and appends row 1.
        click(a, R.id.tv_add_format);
        assertEquals(2, rows(a, R.id.rcv_format_list));
        // the group already used by row 0 is not offered again
        formatRow(a, 1).findViewById(R.id.iv_select_format_froup).performClick();
        // Position 0 in row 1's list is a different group, because the group held by row 0 is left
        // out.
        pick("选择属性组", 0);
        assertEquals("重量", ((EditText) formatRow(a, 1).findViewById(R.id.et_format_group)).getText().toString());

        // Removing row 0 shifts the old row 1 up to position 0 with its group kept.
        formatRow(a, 0).findViewById(R.id.view_reduce).performClick();
        assertEquals(1, rows(a, R.id.rcv_format_list));
        assertEquals("重量", ((EditText) formatRow(a, 0).findViewById(R.id.et_format_group)).getText().toString());
        // another group for the row drops the value picked under the old one
        formatRow(a, 0).findViewById(R.id.iv_select_format_value).performClick();
        pick("选择属性值", 0);
        formatRow(a, 0).findViewById(R.id.iv_select_format_froup).performClick();
        // Position 0 is the first group again, because no other row holds it any more.
        pick("选择属性组", 0);
        assertEquals("规格", ((EditText) formatRow(a, 0).findViewById(R.id.et_format_group)).getText().toString());
        assertEquals("", ((EditText) formatRow(a, 0).findViewById(R.id.et_format_value)).getText().toString());
    }

    @Test
    public void saveSendsTheFormAndResetsIt() throws Exception {
        ProdTypeinActivity a = openTile(R.id.ll_prod_typein, ProdTypeinActivity.class);
        search(a, "PD20171189");
        type(a, R.id.et_price, "12.50");
        click(a, R.id.iv_select_category);
        pick("选择商品类型", 1);
        click(a, R.id.iv_select_unit);
        pick("选择商品单位", 1);
        formatRow(a, 0).findViewById(R.id.iv_select_format_froup).performClick();
        pick("选择属性组", 1);
        formatRow(a, 0).findViewById(R.id.iv_select_format_value).performClick();
        pick("选择属性值", 2);
        // The spec list read from the view reflects the group picked at position 1.
        List<AgriculturalProductSpec> specs = a.mAddFormatView.getAgriculturalProductSpecList();
        assertEquals("重量", specs.get(0).getGroupName());
        // After a successful save, every field resets: the price becomes "0", the text fields
        // become empty, and both lists are emptied, including the starting spec row.
        click(a, R.id.btn_save);
        waitFor(() -> "商品录入成功!".equals(latestToast()));
        assertEquals("", text(a, R.id.tv_register_code));
        assertEquals("", text(a, R.id.et_name));
        assertEquals("0", text(a, R.id.et_price));
        assertEquals("", text(a, R.id.et_expire));
        assertEquals(0, rows(a, R.id.rcv_format_list));
        assertEquals(0, rows(a, R.id.rcv_prescription));
    }

    @Test
    public void saveRefusesMissingFieldsAndServerFailures() throws Exception {
        ProdTypeinActivity a = openTile(R.id.ll_prod_typein, ProdTypeinActivity.class);
        // Checks run in a fixed order (registration code, price, category, unit), and each toast
        // names the first missing field; the server is only asked after all of them pass.
        click(a, R.id.btn_save);
        assertEquals("登记证号不能为空!", latestToast());
        search(a, "PD20200417");
        click(a, R.id.btn_save);
        assertEquals("请输入正确的金额!", latestToast());
        type(a, R.id.et_price, "8");
        click(a, R.id.btn_save);
        assertEquals("商品类型不能为空!", latestToast());
        // A typed category is accepted without picking it from the list.
        type(a, R.id.et_prod_category, "杀虫剂");
        click(a, R.id.btn_save);
        assertEquals("商品单位不能为空!", latestToast());
        // a unit the server does not know is refused and the form stays
        type(a, R.id.et_prod_unit, "吨");
        // The server's rejection reason is appended after the failure prefix, and the form keeps
        // its values so the user can correct them.
        click(a, R.id.btn_save);
        waitFor(() -> latestToast().startsWith("录入商品失败:"));
        assertEquals("录入商品失败:计量单位不存在:吨", latestToast());
        assertEquals("PD20200417", text(a, R.id.tv_register_code));
        // saved once, the same product again is a duplicate
        type(a, R.id.et_prod_unit, "瓶");
        // This save succeeds and resets the form, so the lines below enter everything again before
        // the duplicate is refused.
        click(a, R.id.btn_save);
        waitFor(() -> "商品录入成功!".equals(latestToast()));
        search(a, "PD20200417");
        type(a, R.id.et_price, "8");
        type(a, R.id.et_prod_category, "杀虫剂");
        type(a, R.id.et_prod_unit, "瓶");
        click(a, R.id.btn_save);
        waitFor(() -> latestToast().startsWith("录入商品失败:"));
        assertEquals("录入商品失败:该产品已录入", latestToast());
    }

    @Test
    public void scanFillsTheProductEntryForm() throws Exception {
        ProdTypeinActivity a = openTile(R.id.ll_prod_typein, ProdTypeinActivity.class);
        // The scan icon sits inside the search view, so the search must be opened first.
        a.mToolbar.getMenu().performIdentifierAction(R.id.action_typein_search, 0);
        click(a, R.id.iv_scan);
        Intent scan = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(ScanActivity.class.getName(), scan.getComponent().getClassName());
        // The result intent carries the same success type and code extras the scanner returns; the
        // screen looks up the code as if it had been typed.
        shadowOf(a).receiveResult(scan, Activity.RESULT_OK, new Intent()
                .putExtra(CodeUtils.RESULT_TYPE, CodeUtils.RESULT_SUCCESS).putExtra(CodeUtils.RESULT_STRING, "PD20240655"));
        settle();
        assertEquals("1.8%阿维菌素乳油", text(a, R.id.et_name));
    }

    @Test
    public void securityCheckByCodeAndByScan() throws Exception {
        SecurityCheckActivity a = openTile(R.id.ll_security_check, SecurityCheckActivity.class);
        click(a, R.id.btn_security_check);
        assertEquals("请输入登记证号!", latestToast());

        // The spaces around the code are dropped before the lookup, since the product is still
        // found.
        type(a, R.id.et_prod_register_code, " PD20182356 ");
        click(a, R.id.btn_security_check);
        settle();
        assertEquals("10%吡虫啉可湿性粉剂", text(a, R.id.et_name));
        assertEquals("低毒", text(a, R.id.tv_toxicity));
        assertEquals(2, rows(a, R.id.rcv_prescription));
        assertEquals(2, rows(a, R.id.rcv_effective));

        shadowOf(a).clickMenuItem(R.id.action_security_scan);
        Intent scan = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(ScanActivity.class.getName(), scan.getComponent().getClassName());
        // The scanned text here is a link that carries the code in its query string; the screen
        // extracts the code into the input and looks it up.
        shadowOf(a).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra(CodeUtils.RESULT_TYPE, CodeUtils.RESULT_SUCCESS)
                .putExtra(CodeUtils.RESULT_STRING, "http://www.icama.cn/check?code=PD20171189&t=1"));
        settle();
        assertEquals("PD20171189", text(a, R.id.et_prod_register_code));
        assertEquals("河南中垦农药有限公司", text(a, R.id.tv_manufacturer));

        // A partial code clears the shown product and offers a selection dialog; clicking position
        // 2 fills the screen with that product.
        type(a, R.id.et_prod_register_code, "PD202");
        click(a, R.id.btn_security_check);
        settle();
        assertEquals("", text(a, R.id.et_name));
        Dialog d = latestDialog();
        assertTrue(d instanceof AgrProdSelectDialog);
        click(row(d.findViewById(R.id.rcv_agrprod), 2));
        assertEquals("1.8%阿维菌素乳油", text(a, R.id.et_name));
    }
}
