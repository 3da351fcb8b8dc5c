/*
 * Drives the warehouse in-bound screens and the stock warning screen under Robolectric, against a
 * server that each test first fills over HTTP. Tests seed shared products and a supplier and post
 * draft records. They then log in and open the warehouse tab's menu. From there they act through
 * the record list, its action dialog, the record editor and the product picker, waiting on list
 * contents or toasts until loads land. Results are checked on screen and by reading records back
 * with call, whose detail lines details flattens into one comparable string.
 */
package com.zaldevex.agricultural.mobile;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.zaldevex.agricultural.mobile.business.main.MainActivity;
import com.zaldevex.agricultural.mobile.business.warehouse.act.InWarehouseActivity;
import com.zaldevex.agricultural.mobile.business.warehouse.act.InWarehouseEditActivity;
import com.zaldevex.agricultural.mobile.business.warehouse.act.SelectInProdActivity;
import com.zaldevex.agricultural.mobile.business.warehouse.act.WarningActivity;
import com.zaldevex.agricultural.mobile.entity.SkuProd;
import com.zaldevex.agricultural.mobile.entity.WmsIOBound;
import com.zaldevex.agricultural.mobile.entity.WmsIOBoundDetails;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StockTest extends AppTest {
    /**
     * Set on the first seed call and never cleared, so the products and supplier are posted once
     * while this class is loaded. The itemId 1 and supplierId 1 in draft rely on those first
     * posts.
     */
    private static boolean seeded;

    // ---------------------------------------------------------------- arranging data over HTTP

    /** Three products (two insecticides, one herbicide) and one supplier, made once per class. */
    private static void seed() throws Exception {
        if (seeded) return;
        seeded = true;
        product("PD20182356", "10%吡虫啉可湿性粉剂", "杀虫剂");
        product("PD20200417", "4.5%高效氯氰菊酯乳油", "杀虫剂");
        product("PD20230102", "41%草甘膦异丙胺盐水剂", "除草剂");
        call("POST", "wms/supplier", "{\"name\":\"绿丰农资\"}");
    }

    private static void product(String code, String name, String category) throws Exception {
        // The JSON is built by concatenation without escaping, so code, name and category must
        // hold no quotes or backslashes. Every product gets the same price 1500, unit and
        // manufacturer.
        call("POST", "product-scan/argi", "{\"registerCode\":\"" + code + "\",\"name\":\"" + name
                + "\",\"price\":1500,\"categoryName\":\"" + category + "\",\"unitName\":\"瓶\",\"manufacturer\":\"厂家\"}");
    }

    /** A draft in-bound record of 5 of product 1 into the given warehouse. */
    private static long draft(long warehouseId) throws Exception {
        // Posts one detail line (item 1, price 1200, count 5) and returns the id the server
        // assigns. In the tests below, warehouse 1 shows as 门店仓库 and warehouse 2 as 城东仓库.
        return call("POST", "wms/in-out-bound", "{\"warehouseId\":" + warehouseId
                + ",\"supplierId\":1,\"detailsList\":[{\"itemId\":1,\"price\":1200,\"inputCount\":5}]}")
                .getAsJsonObject().get("id").getAsLong();
    }

    // ---------------------------------------------------------------- screen helpers

    private static <T> List<T> items(RecyclerView rcv) {
        // Unchecked cast; the rows are read from the adapter on every call, so a waitFor lambda
        // that calls this sees the list after each reload.
        return (List<T>) ((MultiTypeAdapter) rcv.getAdapter()).getItems();
    }

    /** Clicks the row with this text in the latest list dialog, as a user taps it. */
    private static void pick(String text) throws Exception {
        MaterialDialog d = (MaterialDialog) latestDialog();
        View decor = d.getWindow().getDecorView();
        // Measures and lays out the dialog window so its RecyclerView binds view holders; without
        // a layout, findViewHolderForAdapterPosition would return null. With AT_MOST 1920, only
        // rows that fit that height get holders.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        decor.layout(0, 0, 1080, 1920);
        // Scans for an exact toString match. A text that is not offered runs off the end, and get
        // then throws IndexOutOfBoundsException.
        int i = 0;
        while (!d.getItems().get(i).toString().equals(text)) i++;
        d.getRecyclerView().findViewHolderForAdapterPosition(i).itemView.performClick();
        settle();
    }

    private static void waitDialog(String title) throws Exception {
        // Polls until the newest dialog is a showing MaterialDialog with this exact title, so a
        // dialog left from an earlier step cannot satisfy the wait.
        waitFor(() -> latestDialog() instanceof MaterialDialog && latestDialog().isShowing()
                && title.equals(((MaterialDialog) latestDialog()).getTitleView().getText().toString()));
    }

    /** Opens the in-bound records from the warehouse tab's menu and waits until the record shows. */
    private static InWarehouseActivity openInBound(long record) throws Exception {
        // Logs in afresh on each call, then reaches the list through the same tab and menu a user
        // would.
        MainActivity main = login();
        click(main, R.id.ll_warehouse_tab);
        settle();
        shadowOf(main).clickMenuItem(R.id.action_in_warehouse);
        InWarehouseActivity list = startNext(InWarehouseActivity.class);
        // Waiting for the given record, not just any row, proves that a load made after that
        // record was posted has arrived.
        waitFor(() -> shown(list, record) != null);
        return list;
    }

    private static WmsIOBound shown(InWarehouseActivity list, long id) {
        // Searches the current page only. Null means the record is filtered out or sits on another
        // page, and the tests use that as an assertion.
        for (Object o : items(list.mRcvIn)) if (((WmsIOBound) o).getId() == id) return (WmsIOBound) o;
        return null;
    }

    // ---------------------------------------------------------------- in-bound record list

    /** Taps the one-row draft id in the list and picks "修改"; returns the loaded editor. */
    private static InWarehouseEditActivity modify(InWarehouseActivity list, long id) throws Exception {
        // Finds the adapter position from the record object itself, then clicks the bound row
        // view.
        row(list.mRcvIn, items(list.mRcvIn).indexOf(shown(list, id))).performClick();
        waitDialog("选择操作事项");
        pick("修改");
        InWarehouseEditActivity edit = startNext(InWarehouseEditActivity.class);
        // A record made by draft has exactly one detail line, so one row means the editor has
        // finished loading it.
        waitFor(() -> items(edit.mRcvProd).size() == 1);
        return edit;
    }

    @Test
    public void inBoundListShowsRecordsSearchesByWarehouseAndOpensNew() throws Exception {
        seed();
        // east goes to warehouse 2 and shop to warehouse 1. shop is the newer one, so once it
        // shows, both are on the first page.
        long east = draft(2);
        long shop = draft(1);
        InWarehouseActivity list = openInBound(shop);
        int pos = items(list.mRcvIn).indexOf(shown(list, east));
        View row = row(list.mRcvIn, pos);
        assertEquals("仓库名称: 城东仓库", ((TextView) row.findViewById(R.id.tv_wms_name)).getText().toString());
        assertEquals("状态: 未入库", ((TextView) row.findViewById(R.id.tv_status)).getText().toString());

        // A warehouse-name search hides the warehouse 1 record.
        list.mSearchView.showSearch();
        list.mSearchEt.setText("城东");
        list.mSearchEt.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> shown(list, shop) == null);
        assertTrue(shown(list, east) != null);
        // Posted after the search and then picked up by a menu refresh: the new record appears
        // while shop stays hidden, so refresh keeps the search text.
        long later = draft(2);
        shadowOf(list).clickMenuItem(R.id.action_refresh);
        waitFor(() -> shown(list, later) != null);
        assertTrue(shown(list, shop) == null);
        // a record saved in the editor reloads the list under the search still shown
        InWarehouseEditActivity edit = modify(list, later);
        click(edit, R.id.cb_all);
        click(edit, R.id.btn_save);
        waitFor(edit::isFinishing);
        settle();
        assertTrue(shown(list, later) != null && shown(list, shop) == null);

        shadowOf(list).clickMenuItem(R.id.action_in_warehouse_main);
        // startNext is the check that the new-record menu item opens the editor.
        startNext(InWarehouseEditActivity.class);
    }

    @Test
    public void inBoundListPagesByTwenty() throws Exception {
        seed();
        // Makes 21 drafts in warehouse 1; first is the oldest of them and last the newest.
        long first = draft(1), last = first;
        for (int i = 0; i < 20; i++) last = draft(1);
        InWarehouseActivity list = openInBound(last);
        // The list is newest first with 20 rows a page, so the 20 later drafts fill page 1 and
        // push first onto page 2.
        assertEquals(20, items(list.mRcvIn).size());
        assertTrue(shown(list, first) == null);
        list.onPullUp();
        waitFor(() -> shown(list, first) != null);
        list.onPullDown();
        // Copied because last is reassigned in the loop, and a lambda needs an effectively final
        // variable.
        final long top = last;
        waitFor(() -> shown(list, top) != null);
        // A second pull down while already on page 1 only toasts.
        list.onPullDown();
        assertEquals("已是第一页!", latestToast());
    }

    @Test
    public void tapRecordConfirmsDeletesAndOpensReadOnlyView() throws Exception {
        seed();
        long gone = draft(1);
        long kept = draft(1);
        InWarehouseActivity list = openInBound(kept);

        row(list.mRcvIn, items(list.mRcvIn).indexOf(shown(list, kept))).performClick();
        waitDialog("选择操作事项");
        // A draft offers four actions, among them 入库, 删除, 查看 and 修改 as picked in this class.
        assertEquals(4, ((MaterialDialog) latestDialog()).getItems().size());
        pick("入库");
        // Confirming sets the record's status to "1", which the row shows as 已入库.
        waitFor(() -> "1".equals(shown(list, kept).getStatus()));
        assertEquals("确认入库成功!", latestToast());
        View row = row(list.mRcvIn, items(list.mRcvIn).indexOf(shown(list, kept)));
        assertEquals("状态: 已入库", ((TextView) row.findViewById(R.id.tv_status)).getText().toString());
        row.performClick();
        waitDialog("选择操作事项");
        // Once the record is confirmed, 查看 is the only action left.
        assertEquals("[查看]", ((MaterialDialog) latestDialog()).getItems().toString());

        row(list.mRcvIn, items(list.mRcvIn).indexOf(shown(list, gone))).performClick();
        waitDialog("选择操作事项");
        pick("删除");
        waitFor(() -> shown(list, gone) == null);
        assertEquals("删除入库记录成功!", latestToast());

        row(list.mRcvIn, items(list.mRcvIn).indexOf(shown(list, kept))).performClick();
        waitDialog("选择操作事项");
        pick("查看");
        // Peeks at the intent before startNext consumes it, to check that the record id travels
        // under the extra WmsIoBoundId.
        Intent next = shadowOf(list).peekNextStartedActivity();
        assertEquals(kept, next.getLongExtra("WmsIoBoundId", -1));
        InWarehouseEditActivity view = startNext(InWarehouseEditActivity.class);
        waitFor(() -> items(view.mRcvProd).size() == 1);
        assertEquals("门店仓库", view.mTvWarehouse.getText().toString());
        assertEquals("绿丰农资", view.mTvSupplier.getText().toString());
        // The read-only editor disables both saving and changing the supplier.
        assertFalse(view.mBtnSave.isEnabled());
        assertFalse(view.mLlSupplier.isEnabled());
    }

    // ---------------------------------------------------------------- in-bound record editor

    private static void fill(InWarehouseEditActivity edit, int i, String price, String num) {
        // Amounts are typed as decimals and stored times 100: 12.50 becomes 1250, 30 becomes 3000
        // and 15 becomes 1500, as the stored details show.
        View row = row(edit.mRcvProd, i);
        ((EditText) row.findViewById(R.id.et_price)).setText(price);
        ((EditText) row.findViewById(R.id.et_num)).setText(num);
    }

    @Test
    public void newInBoundFromSelectedAndScannedProductsIsSavedAndListed() throws Exception {
        seed();
        InWarehouseActivity list = openInBound(draft(1));
        shadowOf(list).clickMenuItem(R.id.action_in_warehouse_main);
        InWarehouseEditActivity edit = startNext(InWarehouseEditActivity.class);
        click(edit, R.id.ll_select_warehouse);
        waitDialog("选择仓库");
        pick("城东仓库");
        click(edit, R.id.ll_select_supplier);
        waitDialog("选择供应商");
        pick("绿丰农资");

        shadowOf(edit).clickMenuItem(R.id.action_inwarehouse_edit_add);
        SelectInProdActivity select = startNext(SelectInProdActivity.class);
        // The picker opens on the insecticide category, which holds the two seeded insecticides.
        waitFor(() -> items(select.mRcvSpuProd).size() == 2);
        assertEquals("杀虫剂", select.mTvCategory.getText().toString());
        // Row 1 is the second insecticide, and only its checkbox is ticked.
        row(select.mRcvSpuProd, 1).findViewById(R.id.cb).performClick();
        click(select, R.id.btn_add);
        assertEquals("成功添加 1 种商品!", latestToast());

        shadowOf(edit).clickMenuItem(R.id.action_inwarehouse_edit_scan);
        // The scan screen itself is not run. Its started intent is answered with a success result
        // whose text is the herbicide's register code, and the editor looks that code up and
        // appends it as a second row.
        Intent scan = shadowOf(edit).getNextStartedActivityForResult().intent;
        shadowOf(edit).receiveResult(scan, Activity.RESULT_OK,
                new Intent().putExtra(CodeUtils.RESULT_TYPE, CodeUtils.RESULT_SUCCESS).putExtra(CodeUtils.RESULT_STRING, "PD20230102"));
        waitFor(() -> items(edit.mRcvProd).size() == 2);
        fill(edit, 0, "12.50", "4");
        fill(edit, 1, "30", "2");
        // cb_all is ticked before every save in this class.
        click(edit, R.id.cb_all);
        click(edit, R.id.btn_save);
        waitFor(edit::isFinishing);
        assertEquals("创建入库记录成功!", latestToast());

        // The list reloads after the editor closes; the new record, in warehouse 2, is expected at
        // the top.
        waitFor(() -> ((WmsIOBound) items(list.mRcvIn).get(0)).getWarehouseName().equals("城东仓库"));
        WmsIOBound saved = (WmsIOBound) items(list.mRcvIn).get(0);
        JsonObject stored = call("GET", "wms/in-out-bound/" + saved.getId(), null).getAsJsonObject();
        assertEquals("绿丰农资", stored.get("supplierName").getAsString());
        // Lines follow the editor rows: the second insecticide at 12.50 × 4, then the herbicide at
        // 30 × 2.
        assertEquals("[{4.5%高效氯氰菊酯乳油,1250,4},{41%草甘膦异丙胺盐水剂,3000,2}]", details(stored));
    }

    @Test
    public void modifyDraftAddsByCategoryAndNameDropsCheckedRowsAndPatches() throws Exception {
        seed();
        long id = draft(1);
        InWarehouseActivity list = openInBound(id);
        InWarehouseEditActivity edit = modify(list, id);

        shadowOf(edit).clickMenuItem(R.id.action_inwarehouse_edit_add);
        SelectInProdActivity select = startNext(SelectInProdActivity.class);
        waitFor(() -> items(select.mRcvSpuProd).size() == 2);
        // Both insecticides are checked, but product 1 is already in the draft, so the toast
        // counts one added.
        click(select, R.id.cb_all);
        click(select, R.id.btn_add);
        assertEquals("成功添加 1 种商品!", latestToast());
        // a name queried from page 2 is looked for from page 1
        for (int i = 10; i <= 30; i++) product("PD202401" + i, "杀菌剂" + i, "杀菌剂");
        // The 21 fungicides just posted (codes ending 10 to 30) span a page of 20 and a page of 1.
        click(select, R.id.ll_select_category);
        waitDialog("选择商品类型");
        pick("杀菌剂");
        waitFor(() -> items(select.mRcvSpuProd).size() == 20);
        select.onPullUp();
        waitFor(() -> items(select.mRcvSpuProd).size() == 1);
        type(select, R.id.et_prod_name, "杀菌剂10");
        click(select, R.id.tv_query);
        settle();
        assertEquals("杀菌剂10", ((SkuProd) items(select.mRcvSpuProd).get(0)).getName());
        // The name is cleared before switching category, so the next list is filtered by category
        // alone.
        type(select, R.id.et_prod_name, "");
        click(select, R.id.ll_select_category);
        waitDialog("选择商品类型");
        pick("除草剂");
        waitFor(() -> items(select.mRcvSpuProd).size() == 1);
        // Name and category filter together: the insecticide's name under the herbicide category
        // matches nothing and only toasts.
        type(select, R.id.et_prod_name, "吡虫啉");
        click(select, R.id.tv_query);
        waitFor(() -> latestToast().equals("没有商品数据了!"));
        type(select, R.id.et_prod_name, "草甘膦");
        click(select, R.id.tv_query);
        settle();
        row(select.mRcvSpuProd, 0).findViewById(R.id.cb).performClick();
        click(select, R.id.btn_add);
        // The editor now holds the draft's product 1, the second insecticide and the herbicide.
        assertEquals(3, items(edit.mRcvProd).size());

        // Row 0 is the draft's original product 1; ticking it and pressing delete removes it from
        // the editor.
        row(edit.mRcvProd, 0).findViewById(R.id.cb).performClick();
        click(edit, R.id.btn_delete);
        assertEquals(2, items(edit.mRcvProd).size());
        fill(edit, 0, "15", "6");
        // A price of 0 is accepted and stored as 0.
        fill(edit, 1, "0", "1");
        click(edit, R.id.cb_all);
        click(edit, R.id.btn_save);
        waitFor(edit::isFinishing);
        assertEquals("更新入库记录成功!", latestToast());
        // The draft's own id is read back, so the save patched the existing record instead of
        // creating one.
        JsonObject stored = call("GET", "wms/in-out-bound/" + id, null).getAsJsonObject();
        assertEquals("[{4.5%高效氯氰菊酯乳油,1500,6},{41%草甘膦异丙胺盐水剂,0,1}]", details(stored));
    }

    @Test
    public void scanWithSeveralHitsAddsTheChosenOnes() throws Exception {
        seed();
        InWarehouseActivity list = openInBound(draft(1));
        shadowOf(list).clickMenuItem(R.id.action_in_warehouse_main);
        InWarehouseEditActivity edit = startNext(InWarehouseEditActivity.class);
        shadowOf(edit).clickMenuItem(R.id.action_inwarehouse_edit_scan);
        Intent scan = shadowOf(edit).getNextStartedActivityForResult().intent;
        // One scan result carrying two codes separated by a space.
        shadowOf(edit).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra(CodeUtils.RESULT_TYPE,
                CodeUtils.RESULT_SUCCESS).putExtra(CodeUtils.RESULT_STRING, "PD20182356 PD20200417"));
        // Several hits open a choice dialog instead of adding directly. Only the item picked
        // before the positive button is added.
        waitDialog("选择商品");
        pick("4.5%高效氯氰菊酯乳油");
        ((MaterialDialog) latestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(1, items(edit.mRcvProd).size());
        assertEquals("4.5%高效氯氰菊酯乳油", ((WmsIOBoundDetails) items(edit.mRcvProd).get(0)).getItemName());
    }

    @Test
    public void saveRefusesMissingChoicesAndRowsWithoutCount() throws Exception {
        seed();
        long id = draft(1);
        InWarehouseActivity list = openInBound(id);
        shadowOf(list).clickMenuItem(R.id.action_in_warehouse_main);
        InWarehouseEditActivity edit = startNext(InWarehouseEditActivity.class);
        // The supplier is checked before the warehouse, so with neither chosen the supplier
        // message comes first.
        click(edit, R.id.btn_save);
        assertEquals("请选择供应商!", latestToast());
        click(edit, R.id.ll_select_supplier);
        waitDialog("选择供应商");
        pick("绿丰农资");
        click(edit, R.id.btn_save);
        assertEquals("请选择仓库!", latestToast());
        click(edit, R.id.ll_select_warehouse);
        waitDialog("选择仓库");
        pick("门店仓库");

        shadowOf(edit).clickMenuItem(R.id.action_inwarehouse_edit_add);
        SelectInProdActivity select = startNext(SelectInProdActivity.class);
        waitFor(() -> items(select.mRcvSpuProd).size() == 2);
        // Adding with nothing ticked is refused with a toast, and the editor gets no rows.
        click(select, R.id.btn_add);
        assertEquals("请选择添加的商品!", latestToast());
        click(select, R.id.cb_all);
        click(select, R.id.btn_add);
        click(edit, R.id.cb_all);
        // Only row 1 gets a count. Row 0 keeps none and is left out of the stored record.
        fill(edit, 1, "20", "3");
        click(edit, R.id.btn_save);
        // Waits until a record other than the draft tops the list, meaning the new one was saved
        // and listed.
        waitFor(() -> ((WmsIOBound) items(list.mRcvIn).get(0)).getId() != id);
        JsonObject stored = call("GET", "wms/in-out-bound/" + ((WmsIOBound) items(list.mRcvIn).get(0)).getId(), null).getAsJsonObject();
        // Row 1 is the second insecticide, with 20 stored as 2000 and a count of 3.
        assertEquals("[{4.5%高效氯氰菊酯乳油,2000,3}]", details(stored));
    }

    @Test
    public void recordConfirmedElsewhereCanNeitherBeDeletedNorUpdated() throws Exception {
        seed();
        long id = draft(1);
        InWarehouseActivity list = openInBound(id);
        InWarehouseEditActivity edit = modify(list, id);
        // Confirmed over HTTP while the editor is open, so both screens still treat the record as
        // a draft.
        call("PATCH", "wms/in-out-bound/confirm/" + id, "{}");

        click(edit, R.id.cb_all);
        click(edit, R.id.btn_save);
        waitFor(() -> latestToast().startsWith("更新入库记录失败"));
        assertEquals("更新入库记录失败:该入库单已入库，不能修改或删除", latestToast());
        // A refused update shows the server's reason in the toast and keeps the editor open.
        assertFalse(edit.isFinishing());

        row(list.mRcvIn, items(list.mRcvIn).indexOf(shown(list, id))).performClick();
        waitDialog("选择操作事项");
        pick("删除");
        waitFor(() -> latestToast().startsWith("删除入库记录失败"));
        // The list was not reloaded and the server kept the record, so the row is still shown.
        assertTrue(shown(list, id) != null);
    }

    // ---------------------------------------------------------------- stock warnings

    @Test
    public void warningsListProductsUnderTheLimitByWarehouseAndName() throws Exception {
        seed();
        // Confirms a fresh draft of 5 of product 1 into warehouse 2, giving that warehouse stock
        // of product 1.
        call("PATCH", "wms/in-out-bound/confirm/" + draft(2), "{}");
        MainActivity main = login();
        click(main, R.id.ll_warehouse_tab);
        settle();
        shadowOf(main).clickMenuItem(R.id.action_warehouse_warning);
        WarningActivity warn = startNext(WarningActivity.class);
        // Waits for the unfiltered first load before filtering by warehouse and name.
        waitFor(() -> !items(warn.mRcv).isEmpty());
        click(warn, R.id.ll_select_wms);
        waitDialog("选择仓库");
        pick("城东仓库");
        type(warn, R.id.et_prod_name, "吡虫啉");
        click(warn, R.id.tv_query);
        waitFor(() -> items(warn.mRcv).size() == 1);
        View row = row(warn.mRcv, 0);
        assertEquals("10%吡虫啉可湿性粉剂", text(row, R.id.tv_prod_name));
        assertEquals("5", text(row, R.id.tv_stock_count));
        assertEquals("10", text(row, R.id.tv_safty_limit));
        // Here the warning count equals the limit minus the stock: 10 − 5 = 5.
        assertEquals("5", text(row, R.id.tv_warning_num));
    }

    /**
     * Flattens the record's detail lines to [{name,price,count},...] so a whole record compares as
     * one string. Price and count are read as longs.
     */
    private static String details(JsonObject bound) {
        List<String> out = new ArrayList<>();
        for (com.google.gson.JsonElement e : bound.getAsJsonArray("detailsList")) {
            JsonObject d = e.getAsJsonObject();
            out.add("{" + d.get("itemName").getAsString() + "," + d.get("price").getAsLong() + "," + d.get("inputCount").getAsLong() + "}");
        }
        // List.toString joins entries with ", ". Removing that separator gives, e.g.,
        // [{a,1250,4},{b,3000,2}]. A name that itself contains ", " would be altered too.
        return out.toString().replace(", ", ",");
    }
}
