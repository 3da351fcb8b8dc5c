/*
 * Tests the document centre, order detail and sales report screens against the stub server. Each
 * test first creates paid orders over HTTP through order(). On its first use, order() also creates
 * one product and one member and then reuses their ids. Each screen is opened from its main-screen
 * tile. The screen helpers wrap a tab switch, a search or a row tap with settle(), so the list
 * reflects the server's reply before any assertion. Refund and clear-credit go through the
 * confirmation dialog, and the tests check both that the detail screen finishes and that the list
 * it returns to has changed.
 */
package com.zaldevex.agricultural.mobile;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.zaldevex.agricultural.mobile.business.ScanActivity;
import com.zaldevex.agricultural.mobile.business.documentcenter.DocumentCenterActivity;
import com.zaldevex.agricultural.mobile.business.documentcenter.OrderInfoActivity;
import com.zaldevex.agricultural.mobile.business.salestatement.SaleStatementActivity;
import com.zaldevex.agricultural.mobile.entity.OrderInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;
import unnamed.AmountUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Document centre, order detail (reprint, refund, clear credit) and the sales report. */
public class DocumentsTest extends AppTest {
    /**
     * Static because the server lives for the whole test class: the product and member created
     * once stay valid for every later test.
     */
    private static Long skuId, memberId;

    // ------------------------------------------------------------ arranging data over HTTP

    /** A new paid order of the given type ("0" cash, "13" credit, which needs a member). */
    private static String order(String type) throws Exception {
        // Only the first call creates them; later calls go straight to building the order.
        if (skuId == null) {
            JsonObject p = new JsonObject();
            p.addProperty("registerCode", "PD20182356");
            p.addProperty("name", "10%吡虫啉可湿性粉剂");
            p.addProperty("price", 1250);
            p.addProperty("categoryName", "杀虫剂");
            p.addProperty("unitName", "瓶");
            skuId = call("POST", "product-scan/argi", p.toString()).getAsJsonObject().get("id").getAsLong();
            JsonObject m = new JsonObject();
            m.addProperty("name", "张三");
            m.addProperty("mobile", "13800000031");
            memberId = call("POST", "member-info", m.toString()).getAsJsonObject().get("id").getAsLong();
        }
        JsonObject item = new JsonObject();
        item.addProperty("skuId", skuId);
        // Two units at price 1250 make a total of 2500, which the detail screen shows as 25.00.
        item.addProperty("totalCount", 2);
        item.addProperty("extraA", "江苏绿禾农化有限公司");
        JsonArray items = new JsonArray();
        items.add(item);
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        // A credit order needs a buyer, so the shared member is attached; a cash order has none.
        if ("13".equals(type)) o.addProperty("buyer", memberId);
        o.add("items", items);
        // Returns the order number the server assigned, which the tests then search for on screen.
        return call("POST", "order/quick-pay", o.toString()).getAsJsonObject().get("orderNo").getAsString();
    }

    // ------------------------------------------------------------ screens

    private static List<String> orderNos(DocumentCenterActivity a) {
        List<String> nos = new ArrayList<>();
        // Reads the adapter's backing list in display order; every item must be an OrderInfo or
        // the cast fails.
        for (Object o : ((MultiTypeAdapter) a.mRcvOrder.getAdapter()).getItems()) nos.add(((OrderInfo) o).getOrderNo());
        return nos;
    }

    private static void tab(DocumentCenterActivity a, int i) throws Exception {
        // Going by the tests below, tab 1 lists credit orders and tab 2 refunded ones.
        a.mTlOrderType.getTabAt(i).select();
        settle();
    }

    private static void search(DocumentCenterActivity a, String text) throws Exception {
        // The search box is opened first, and IME_ACTION_SEARCH submits the text as the keyboard's
        // search key would.
        a.mSearchView.showSearch();
        a.mEtSearchInput.setText(text);
        a.mEtSearchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
    }

    /** Searches for the order, taps its row and opens the detail the app asks for. */
    private static OrderInfoActivity openOrder(DocumentCenterActivity a, String orderNo) throws Exception {
        search(a, orderNo);
        // The searched order must come back as the first row, which is then tapped.
        assertEquals(orderNo, orderNos(a).get(0));
        // row() lays out the window first, so holder 0 exists to be clicked.
        row(a.findViewById(R.id.rcv_order), 0).performClick();
        OrderInfoActivity info = startNext(OrderInfoActivity.class);
        settle();
        return info;
    }

    private static void confirm() {
        // Confirms the most recent dialog through its tv_confirm view, then runs what the click
        // posted.
        latestDialog().findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    // ------------------------------------------------------------ document centre and order detail

    @Test
    public void tabsListPagesAndRefresh() throws Exception {
        // Twenty-one cash orders are more than the first page holds (20, asserted below), so a
        // second page exists; orders from earlier tests in the class add to the total.
        for (int i = 0; i < 21; i++) order("0");
        String credit = order("13");
        DocumentCenterActivity a = openTile(R.id.ll_document_center, DocumentCenterActivity.class);
        List<String> first = orderNos(a);
        assertEquals(20, first.size());
        // After a pull-up the adapter holds the next page, not page one plus more: its first order
        // must not be on page one.
        a.onPullUp();
        settle();
        List<String> second = orderNos(a);
        assertFalse(second.isEmpty());
        assertFalse(first.contains(second.get(0)));
        // Asserted without settle, so the last-page toast must appear during the pull-up itself.
        a.onPullUp();
        assertEquals("已是最后一页!", latestToast());

        // Refresh goes back to page one and must show the same orders as the first load.
        a.onRefresh();
        settle();
        assertEquals(first, orderNos(a));

        tab(a, 1);
        assertTrue(orderNos(a).contains(credit));
        // The credit tab holds the credit order but not the cash orders seen on the first tab.
        assertFalse(orderNos(a).contains(first.get(0)));
    }

    @Test
    public void searchByOrderNumberAndScan() throws Exception {
        String wanted = order("0");
        order("0");
        DocumentCenterActivity a = openTile(R.id.ll_document_center, DocumentCenterActivity.class);
        // The spaces around the number check that the search ignores surrounding blanks.
        search(a, " " + wanted + " ");
        assertEquals(Collections.singletonList(wanted), orderNos(a));

        click(a, R.id.iv_scan);
        Intent scan = shadowOf(a).getNextStartedActivity();
        assertEquals(ScanActivity.class.getName(), scan.getComponent().getClassName());
        String other = order("0");
        // The scan screen's reply is faked with result_type 1 and the order number in
        // result_string; the screen must put that number in the search box and search for it.
        shadowOf(a).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result_type", 1).putExtra("result_string", other));
        settle();
        assertEquals(other, text(a, R.id.searchTextView));
        assertEquals(Collections.singletonList(other), orderNos(a));

        // A number that matches nothing must bring up the no-orders toast.
        search(a, "NO-SUCH-ORDER");
        assertEquals("没有订单了!", latestToast());
    }

    @Test
    public void orderDetailAndReprint() throws Exception {
        String no = order("0");
        OrderInfoActivity info = openOrder(openTile(R.id.ll_document_center, DocumentCenterActivity.class), no);
        // The detail header shows the prefixed order number, the seeded admin's display name and
        // the 2500 total formatted as currency.
        assertEquals("单号 " + no, text(info, R.id.tv_serial_no));
        assertEquals("管理员", text(info, R.id.tv_billing_user));
        assertEquals("¥25.00元", text(info, R.id.tv_total_prodamount));
        // A cash order offers refund but not clear-account; the credit test below checks the
        // reverse.
        assertEquals(View.VISIBLE, info.mBtnRefund.getVisibility());
        assertEquals(View.GONE, info.mBtnClearAccount.getVisibility());
        // The row shows the subtotal of 2 × 1250 = 2500 as 25.00 and the extraA text set in
        // order().
        View row = row(info.findViewById(R.id.rcv_item), 0);
        assertEquals("小计:25.00", ((TextView) row.findViewById(R.id.tv_sum)).getText().toString());
        assertEquals("江苏绿禾农化有限公司", ((TextView) row.findViewById(R.id.tv_extra)).getText().toString());

        click(info, R.id.btn_again_print);
        settle();
        // Reprint must leave a fragment tagged Print; only its presence is checked.
        Fragment print = info.getFragmentManager().findFragmentByTag("Print");
        assertNotNull(print);
    }

    @Test
    public void refundReloadsListAndRefusedRefundKeepsScreen() throws Exception {
        order("0");
        String no = order("0");
        DocumentCenterActivity a = openTile(R.id.ll_document_center, DocumentCenterActivity.class);
        OrderInfoActivity info = openOrder(a, no);
        click(info, R.id.btn_refund);
        confirm();
        // A successful refund closes the detail screen; settle then lets the list screen reload.
        waitFor(info::isFinishing);
        settle();
        // The refunded order leaves the first tab and appears under tab 2.
        assertFalse(orderNos(a).contains(no));
        tab(a, 2);
        assertTrue(orderNos(a).contains(no));

        // This order is refunded over HTTP after its detail screen is open. The screen still
        // offers a refund, but the server has already refunded the order.
        String stale = order("0");
        tab(a, 0);
        OrderInfoActivity other = openOrder(a, stale);
        JsonObject refund = new JsonObject();
        refund.addProperty("tradeNo", stale);
        call("POST", "order/refund", refund.toString());
        click(other, R.id.btn_refund);
        confirm();
        settle();
        // The server's refusal reason reaches the toast, and the detail screen stays open.
        assertEquals("退货失败:只有已完成的现金单可以退款", latestToast());
        assertFalse(other.isFinishing());
    }

    @Test
    public void clearingTheOnlyCreditOrderEmptiesTheList() throws Exception {
        String no = order("13");
        // Clears every other outstanding credit order, including those earlier tests left on the
        // shared server, so this one is alone in the credit tab.
        for (com.google.gson.JsonElement e : call("POST", "order-info/on-credit", "{}").getAsJsonArray()) {
            String other = e.getAsJsonObject().get("orderNo").getAsString();
            if (other.equals(no)) continue;
            JsonObject clear = new JsonObject();
            clear.addProperty("orderNo", other);
            call("POST", "order-info/clear-account", clear.toString());
        }
        DocumentCenterActivity a = openTile(R.id.ll_document_center, DocumentCenterActivity.class);
        tab(a, 1);
        OrderInfoActivity info = openOrder(a, no);
        // A credit order offers clear-account instead of refund.
        assertEquals(View.VISIBLE, info.mBtnClearAccount.getVisibility());
        assertEquals(View.GONE, info.mBtnRefund.getVisibility());
        click(info, R.id.btn_clear_account);
        confirm();
        waitFor(info::isFinishing);
        settle();
        assertTrue(ShadowToast.showedToast("清账成功!"));
        // After the clear, the credit tab reloads with no orders left.
        assertTrue(orderNos(a).isEmpty());
    }

    // ------------------------------------------------------------ sales report

    private static void pickDate(SaleStatementActivity a, int id, Calendar day) throws Exception {
        // Clicking the date field opens the picker fragment tagged Datepickerdialog.
        click(a, id);
        DatePickerDialog picker = (DatePickerDialog) a.getFragmentManager().findFragmentByTag("Datepickerdialog");
        // The month is passed on zero-based, straight from Calendar.
        picker.onDayOfMonthSelected(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        // notifyOnDateListener hands the chosen day to the screen's listener; the dialog is then
        // dismissed and the reload is settled.
        picker.notifyOnDateListener();
        picker.dismiss();
        settle();
    }

    @Test
    public void reportShowsTodaysFigures() throws Exception {
        order("0");
        String refunded = order("0");
        JsonObject refund = new JsonObject();
        refund.addProperty("tradeNo", refunded);
        call("POST", "order/refund", refund.toString());
        Calendar now = Calendar.getInstance();
        JsonObject req = new JsonObject();
        // The month is shifted from Calendar's zero-based index and no part is zero-padded, e.g.
        // month index 2 and day 5 give …-3-5; the start-date field must show the same text.
        String today = now.get(Calendar.YEAR) + "-" + (now.get(Calendar.MONTH) + 1) + "-" + now.get(Calendar.DAY_OF_MONTH);
        req.addProperty("startDate", today);
        req.addProperty("endDate", today);
        // The expected figures are today's statistics from the server, so they include orders that
        // earlier tests created.
        JsonObject stats = call("POST", "order-info/statistics", req.toString()).getAsJsonObject();

        SaleStatementActivity a = openTile(R.id.ll_sale_statement, SaleStatementActivity.class);
        assertEquals(today, text(a, R.id.tv_time_start));
        // Formatted through the app's own AmountUtils.formatAmount, so the checks test which
        // figure lands in which field, not the formatting itself.
        String completed = AmountUtils.formatAmount(stats.get("completed").getAsLong());
        assertEquals(completed, text(a, R.id.tv_sale_total_amount));
        assertEquals(completed, text(a, R.id.tv_cash_completed_amount));
        assertEquals(stats.get("completedNum").getAsString(), text(a, R.id.tv_completed_num));
        assertEquals(stats.get("refunedNum").getAsString(), text(a, R.id.tv_returned_order_num));
        assertEquals(AmountUtils.formatAmount(stats.get("refuned").getAsLong()), text(a, R.id.tv_returned_order_amount));

        // the chart's ring and its two slices are strokes along the arc, with no line to the centre
        Canvas canvas = new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));
        a.findViewById(R.id.chart_view).draw(canvas);
        // shadowOf(canvas) records each drawArc call with its flags, which both the count and
        // getDrawnArc read.
        assertEquals(3, shadowOf(canvas).getArcPaintHistoryCount());
        for (int i = 0; i < 3; i++) assertFalse(shadowOf(canvas).getDrawnArc(i).useCenter);
    }

    @Test
    public void pickedDatesClearFiguresAndDetailValidatesRange() throws Exception {
        order("0");
        SaleStatementActivity a = openTile(R.id.ll_sale_statement, SaleStatementActivity.class);
        String todayTotal = text(a, R.id.tv_sale_total_amount);
        // The order above makes today's total non-zero, so the later drop to 0.00 means something.
        assertFalse("0.00".equals(todayTotal));

        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        // With the end date set to yesterday and the start still today, the range is reversed: the
        // figures reset to zero and the detail button refuses with a toast.
        pickDate(a, R.id.tv_time_end, yesterday);
        assertEquals("0.00", text(a, R.id.tv_sale_total_amount));
        assertEquals("0", text(a, R.id.tv_completed_num));
        click(a, R.id.btn_view_detail_data);
        settle();
        assertEquals("请输入正确时间!", latestToast());

        // Yesterday to today is a valid range; the server holds only today's orders, so the total
        // returns to today's figure.
        pickDate(a, R.id.tv_time_start, yesterday);
        pickDate(a, R.id.tv_time_end, Calendar.getInstance());
        click(a, R.id.btn_view_detail_data);
        settle();
        assertEquals(todayTotal, text(a, R.id.tv_sale_total_amount));
    }
}
