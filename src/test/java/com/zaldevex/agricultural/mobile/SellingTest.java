/*
 * Exercises the selling flow end to end. arrange seeds the server with products and a member, and
 * clears the ShoppingCart singleton that every screen reads and the assertions check directly.
 * Tests log in and open the order screen, page products by category, fill the cart through row
 * buttons, the cart popup or the scanner, then check out, bind a member, pay and use the print
 * preview. Scanner tests either feed CaptureFragment's camera a generated QR frame or hand a
 * result intent straight back to the caller. Helpers decode the printed QR code and move
 * Robolectric's external storage root so the PDF export writes under it.
 */
package com.zaldevex.agricultural.mobile;

import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeWriter;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.zaldevex.agricultural.mobile.business.ScanActivity;
import com.zaldevex.agricultural.mobile.business.main.MainActivity;
import com.zaldevex.agricultural.mobile.business.order.act.OrderActivity;
import com.zaldevex.agricultural.mobile.business.order.act.SettleAccountActivity;
import com.zaldevex.agricultural.mobile.entity.LocalOrderItem;
import com.zaldevex.agricultural.mobile.entity.SkuProd;
import com.zaldevex.agricultural.mobile.entity.http.PrintInfo;
import com.zaldevex.agricultural.mobile.entity.http.PrintItem;
import com.zaldevex.agricultural.mobile.print.HorizontalScrollLl;
import com.zaldevex.agricultural.mobile.widget.HorizontalWeightBorderView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;
import java.util.List;

import unnamed.PrintNote;
import unnamed.ShoppingCart;
import unnamed.SingleSelectAdapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Selling: the order screen, the cart, checkout and the print preview; the scanner. */
public class SellingTest extends AppTest {

    /**
     * The JSON body is built by concatenation, so name, code and category must hold no quotes or
     * backslashes. price is in hundredths: 1500 shows as 15.00. Every product gets the same unit,
     * the same manufacturer and one attribute row.
     */
    static void product(String name, String code, long price, String category) throws Exception {
        send("POST", "product-scan/argi", "{\"name\":\"" + name + "\",\"registerCode\":\"" + code + "\",\"price\":" + price
                + ",\"categoryName\":\"" + category + "\",\"unitName\":\"瓶\",\"manufacturer\":\"江苏绿禾农化有限公司\","
                + "\"attributes\":[{\"crop\":\"水稻\",\"objective\":\"稻飞虱\",\"usage\":\"喷雾\",\"effectiveUse\":\"10-20克/亩\"}]}");
    }

    /** Products and a member (the server refuses duplicates, so this may run before every test). */
    @Before
    public void arrange() throws Exception {
        // The first category ends up with these four products, which the order screen lists first.
        product("吡虫啉粉剂", "PD20182356", 1500, "杀虫剂");
        product("高效氯氰菊酯乳油", "PD20200417", 2500, "杀虫剂");
        // Two products share one registration code, so scanning that code yields a chooser with
        // two entries.
        product("阿维菌素100克", "PD20230102", 800, "杀虫剂");
        product("阿维菌素500克", "PD20230102", 3000, "杀虫剂");
        // Gives the second category 21 products: the order screen's pages of 20 leave exactly one
        // on page two. All 21 share one registration code.
        for (int i = 1; i <= 21; i++) product("代森锰锌" + i, "PD20171189", 100 + i, "杀菌剂");
        // The member can be found later by either the mobile number or the identity number.
        send("POST", "member-info", "{\"name\":\"张三\",\"mobile\":\"13800138000\",\"code\":\"410101199001011234\"}");
        // The cart is a process-wide singleton, so it is cleared here to keep counts from leaking
        // between tests.
        ShoppingCart.getInstance().clear();
    }

    static OrderActivity openOrder() throws Exception {
        MainActivity main = login();
        click(main, R.id.ll_order_tab);
        OrderActivity order = startNext(OrderActivity.class);
        // Waits for the first product page to arrive, so callers can click rows at once.
        waitFor(() -> !items(order.mRcvProds).isEmpty());
        return order;
    }

    @SuppressWarnings("unchecked")
    static List<Object> items(RecyclerView rcv) {
        // Both lists use MultiTypeAdapter; getItems is the loaded list, so its size is the current
        // page rather than the rows on screen.
        return (List<Object>) ((me.drakeet.multitype.MultiTypeAdapter) rcv.getAdapter()).getItems();
    }

    static void menu(OrderActivity order, int id) {
        order.mToolbar.getMenu().performIdentifierAction(id, 0);
        // Idling the main looper runs the work the menu action posted before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static ShadowApplication app() {
        return shadowOf(RuntimeEnvironment.getApplication());
    }

    static String name(RecyclerView rcv, int i) {
        return ((SkuProd) items(rcv).get(i)).getName();
    }

    @Test
    public void orderScreenListsCategoriesAndPagesProducts() throws Exception {
        OrderActivity order = openOrder();
        assertEquals(5, items(order.mRcvCategory).size());
        // The default category shows its four products in server order.
        assertEquals(4, items(order.mRcvProds).size());
        assertEquals("吡虫啉粉剂", name(order.mRcvProds, 0));

        // The second category holds 21 products, so page one shows 20 of them.
        row(order.mRcvCategory, 1).performClick();
        waitFor(() -> items(order.mRcvProds).size() == 20);
        assertEquals("代森锰锌1", name(order.mRcvProds, 0));
        // Pulling down on the first page and up on the last page only show a toast and reload
        // nothing.
        order.onPullDown();
        assertEquals("已是第一页!", latestToast());
        order.onPullUp();
        waitFor(() -> items(order.mRcvProds).size() == 1);
        assertEquals("代森锰锌21", name(order.mRcvProds, 0));
        order.onPullUp();
        assertEquals("已是最后一页!", latestToast());
        order.onPullDown();
        waitFor(() -> items(order.mRcvProds).size() == 20);

        // Refresh goes back to the first category and its first page, and the selected position
        // resets to 0.
        menu(order, R.id.action_refresh);
        waitFor(() -> items(order.mRcvProds).size() == 4);
        assertEquals(0, ((SingleSelectAdapter<?>) order.mRcvCategory.getAdapter()).getSelectedPosition());
    }

    @Test
    public void searchByNameStaysInTheSelectedCategory() throws Exception {
        OrderActivity order = openOrder();
        menu(order, R.id.action_order_search);
        assertEquals(View.VISIBLE, order.mLlScanSearch.getVisibility());
        type(order, R.id.searchTextView, "氯氰");
        // The query kept in the input is sent for the selected category only.
        order.mEtSearchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> items(order.mRcvProds).size() == 1);
        assertEquals("高效氯氰菊酯乳油", name(order.mRcvProds, 0));

        row(order.mRcvCategory, 1).performClick();
        waitFor(() -> items(order.mRcvProds).size() == 20);
        // The same query finds nothing in the second category, because the match lives in the
        // first one.
        order.mEtSearchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> items(order.mRcvProds).isEmpty());
    }

    @Test
    public void plusAndMinusOnARowChangeTheCartTotals() throws Exception {
        OrderActivity order = openOrder();
        View row = row(order.mRcvProds, 0);
        View add = row.findViewById(R.id.view_add), reduce = row.findViewById(R.id.view_reduce);
        // The minus button stays disabled while the row's count is 0.
        assertFalse(reduce.isEnabled());
        add.performClick();
        add.performClick();
        row(order.mRcvProds, 1).findViewById(R.id.view_add).performClick();
        assertEquals("2", text(row, R.id.tv_ordered_num));
        assertEquals("共 3 件商品", text(order, R.id.tv_prod_sum_num));
        // The totals come to 2 × 15.00 + 1 × 25.00 = 55.00 across 3 pieces.
        assertEquals("¥55.00元", text(order, R.id.tv_prod_sum_price));
        // Two minus clicks take the first row from 2 back to 0, leaving 1 piece at 25.00, and
        // disable the minus button again.
        reduce.performClick();
        reduce.performClick();
        assertFalse(reduce.isEnabled());
        assertEquals("共 1 件商品", text(order, R.id.tv_prod_sum_num));
        assertEquals("¥25.00元", text(order, R.id.tv_prod_sum_price));
    }

    @Test
    public void cartPopupChangesCountsDropsEmptyRowsAndClears() throws Exception {
        OrderActivity order = openOrder();
        click(order, R.id.cl_shopping_cart);
        // An empty cart shows a toast instead of the popup.
        assertEquals("请先选择商品!", latestToast());
        row(order.mRcvProds, 0).findViewById(R.id.view_add).performClick();
        row(order.mRcvProds, 1).findViewById(R.id.view_add).performClick();

        click(order, R.id.cl_shopping_cart);
        PopupWindow popup = app().getLatestPopupWindow();
        assertTrue(popup.isShowing());
        RecyclerView rcv = popup.getContentView().findViewById(R.id.rcv_order_item);
        assertEquals(2, items(rcv).size());
        View first = row(rcv, 0);
        String firstName = text(first, R.id.tv_prod_name);
        first.findViewById(R.id.view_add).performClick();
        assertEquals("共 3 件商品", text(order, R.id.tv_prod_sum_num));
        // Taking the first row from 2 down to 0 drops it from the popup, so the only row left is
        // the other product.
        first.findViewById(R.id.view_reduce).performClick();
        first.findViewById(R.id.view_reduce).performClick();
        assertEquals(1, items(rcv).size());
        assertFalse(firstName.equals(((LocalOrderItem) items(rcv).get(0)).getName()));
        assertEquals("共 1 件商品", text(order, R.id.tv_prod_sum_num));

        popup.getContentView().findViewById(R.id.tv_clean_cart).performClick();
        MaterialDialog confirm = (MaterialDialog) latestDialog();
        // Confirming the clear empties the cart, closes the popup and resets both the totals and
        // the count shown on each product row.
        confirm.getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(ShoppingCart.getInstance().isEmpty());
        assertFalse(popup.isShowing());
        assertEquals("共 0 件商品", text(order, R.id.tv_prod_sum_num));
        assertEquals("0", text(row(order.mRcvProds, 0), R.id.tv_ordered_num));

        // the popup's last row taken to 0 closes the popup
        row(order.mRcvProds, 0).findViewById(R.id.view_add).performClick();
        click(order, R.id.cl_shopping_cart);
        PopupWindow last = app().getLatestPopupWindow();
        // Reducing the only row to 0 closes the popup and zeroes both totals.
        row(last.getContentView().findViewById(R.id.rcv_order_item), 0).findViewById(R.id.view_reduce).performClick();
        assertFalse(last.isShowing());
        assertEquals("共 0 件商品", text(order, R.id.tv_prod_sum_num));
        assertEquals("¥0.00元", text(order, R.id.tv_prod_sum_price));
    }

    /** The camera the scan screen holds open. */
    static Camera camera() throws Exception {
        // Reads the library's camera field by reflection; get(null) only works because the field
        // is static.
        Field f = CaptureFragment.class.getDeclaredField("camera");
        f.setAccessible(true);
        return (Camera) f.get(null);
    }

    /** A preview frame (NV21 size; Y plane = picture) showing a QR code of text. */
    static byte[] frame(String text, int width, int height) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height);
        // An NV21 buffer is width × height luma bytes followed by half as many chroma bytes; 640 ×
        // 480, for example, gives 460800. Only the luma plane is filled here, and the chroma bytes
        // stay 0.
        byte[] data = new byte[width * height * 3 / 2];
        for (int y = 0; y < height; y++)
            for (int x = 0; x < width; x++) data[y * width + x] = (byte) (m.get(x, y) ? 0 : 255);
        return data;
    }

    static ScanActivity scanFrom(android.app.Activity caller, int scanButton) throws Exception {
        click(caller, scanButton);
        // Peeking leaves the start request queued, so a test can still take it later with
        // getNextStartedActivityForResult.
        return start(ScanActivity.class, shadowOf(caller).peekNextStartedActivityForResult().intent);
    }

    @Test
    public void scannedCodeWithOneProductGoesIntoTheCart() throws Exception {
        OrderActivity order = openOrder();
        menu(order, R.id.action_order_search);
        ScanActivity scan = scanFrom(order, R.id.iv_scan);
        Camera.Size size = camera().getParameters().getPreviewSize();
        // An all-zero frame holds no code, so scanning goes on; the QR frame makes the scan screen
        // finish with a result.
        shadowOf(camera()).invokePreviewCallback(new byte[size.width * size.height * 3 / 2]);
        assertFalse(scan.isFinishing());
        shadowOf(camera()).invokePreviewCallback(frame("PD20182356", size.width, size.height));
        assertTrue(scan.isFinishing());
        ShadowActivity.IntentForResult request = shadowOf(order).getNextStartedActivityForResult();
        // The finished scan screen's result code and intent are passed back to the order screen by
        // hand.
        shadowOf(order).receiveResult(request.intent, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        // A code with one match goes straight into the cart with count 1, and the code is shown in
        // the search input.
        waitFor(() -> ShoppingCart.getInstance().getTotalCount() == 1);
        assertEquals("PD20182356", order.mEtSearchInput.getText().toString());
        assertEquals("吡虫啉粉剂", ShoppingCart.getInstance().getItems().valueAt(0).getName());
        assertEquals("共 1 件商品", text(order, R.id.tv_prod_sum_num));
    }

    static void scanned(OrderActivity order, int type, String code) throws Exception {
        click(order, R.id.iv_scan);
        // Type 1 leads to a lookup of the code, and type 2 to the parse-failure toast, as the test
        // below shows.
        Intent data = new Intent().putExtra("result_type", type).putExtra("result_string", code);
        shadowOf(order).receiveResult(shadowOf(order).getNextStartedActivityForResult().intent, android.app.Activity.RESULT_OK, data);
    }

    @Test
    public void scannedCodeWithSeveralProductsAsksWhichToAdd() throws Exception {
        OrderActivity order = openOrder();
        scanned(order, 1, "PD20230102");
        waitFor(() -> latestDialog() instanceof MaterialDialog && latestDialog().isShowing());
        MaterialDialog chooser = (MaterialDialog) latestDialog();
        assertEquals(2, chooser.getItems().size());
        // Selecting index 1 and confirming adds exactly that product, once.
        chooser.setSelectedIndices(new Integer[]{1});
        chooser.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(1, ShoppingCart.getInstance().getTotalCount());
        assertEquals(chooser.getItems().get(1).toString(), ShoppingCart.getInstance().getItems().valueAt(0).getName());

        // An unknown code and a failed parse each end in a toast and leave the cart unchanged.
        scanned(order, 1, "XX0000");
        waitFor(() -> latestToast().startsWith("查询失败"));
        scanned(order, 2, "");
        assertEquals("解析二维码失败", latestToast());
        assertEquals(1, ShoppingCart.getInstance().getTotalCount());
    }

    @Test
    public void scanScreenTorchMenuSwitchesTheFlash() throws Exception {
        OrderActivity order = openOrder();
        ScanActivity scan = scanFrom(order, R.id.iv_scan);
        // The light menu item toggles between torch and off on each click.
        shadowOf(scan).clickMenuItem(R.id.action_light);
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera().getParameters().getFlashMode());
        shadowOf(scan).clickMenuItem(R.id.action_light);
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera().getParameters().getFlashMode());
    }

    /** Puts one of each of the first two products in the cart and opens the checkout screen. */
    static SettleAccountActivity openSettle() throws Exception {
        OrderActivity order = openOrder();
        click(order, R.id.tv_settle_account);
        // With an empty cart, checkout is refused and no activity is started.
        assertEquals("请先选择商品!", latestToast());
        assertNull(app().peekNextStartedActivity());
        row(order.mRcvProds, 0).findViewById(R.id.view_add).performClick();
        row(order.mRcvProds, 1).findViewById(R.id.view_add).performClick();
        click(order, R.id.tv_settle_account);
        // The cart now holds 15.00 + 25.00 = 40.00 across 2 pieces.
        return startNext(SettleAccountActivity.class);
    }

    static MaterialDialog bindDialog(SettleAccountActivity settle, int clickId) {
        // Both the member area and the pay button (when no member is bound) open this bind dialog.
        click(settle, clickId);
        MaterialDialog d = (MaterialDialog) latestDialog();
        assertEquals("会员绑定", d.getTitleView().getText().toString());
        return d;
    }

    static void enter(MaterialDialog d, String text) {
        d.getInputEditText().setText(text);
        d.getActionButton(DialogAction.POSITIVE).performClick();
        // Idles the main looper so the lookup's posted work runs before the test checks the toast
        // or the next dialog.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void settleBindsMemberAndRefusesBadIdentitiesFailedPayAndMissingPrintInfo() throws Exception {
        SettleAccountActivity settle = openSettle();
        assertEquals(2, items(settle.mRcvOrderItem).size());

        MaterialDialog bind = bindDialog(settle, R.id.cl_login_member);
        // This 11-digit number is refused as a mobile number; the toast appears and the dialog
        // stays open.
        enter(bind, "23456789012");
        assertEquals("请输入正确电话或身份证号!", latestToast());
        assertTrue(bind.isShowing());
        enter(bind, "13900000000");
        waitFor(() -> "没有此会员!".equals(latestToast()));

        // The identity number finds the member, but the cart gets the member only when the info
        // dialog is confirmed.
        enter(bindDialog(settle, R.id.cl_login_member), "410101199001011234");
        // The info dialog is told apart from the bind dialog by its custom view.
        waitFor(() -> latestDialog() != bind && latestDialog() instanceof MaterialDialog && ((MaterialDialog) latestDialog()).getCustomView() != null);
        MaterialDialog info = (MaterialDialog) latestDialog();
        assertEquals("张三", text(info.getCustomView(), R.id.tv_member_name));
        assertNull(ShoppingCart.getInstance().getMember());
        info.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals("姓名:张三", text(settle, R.id.tv_member_name));
        assertEquals("电话:13800138000", text(settle, R.id.tv_member_mobile));
        assertEquals("张三", ShoppingCart.getInstance().getMember().getName());

        // Deleting the bound member on the server makes payment fail, while the cart and its 40.00
        // total stay as they were.
        call("DELETE", "member-info/shop/" + ShoppingCart.getInstance().getMember().getId(), null);
        click(settle, R.id.tv_confirm_pay);
        waitFor(() -> "支付失败:会员不存在".equals(latestToast()));
        assertEquals(2, ShoppingCart.getInstance().getTotalCount());
        assertEquals("¥40.00", text(settle, R.id.tv_all_amt));

        // Asking for print info with order id "0" fails, so the screen finishes with the reprint
        // hint.
        settle.presenter.loadPrintInfo("0", "现金单");
        waitFor(settle::isFinishing);
        assertEquals("获取打印信息失败,请到单据中心补打!", latestToast());
    }

    static void bindMember(SettleAccountActivity settle) throws Exception {
        // With no member bound, the pay button asks for one first; the mobile number is used this
        // time.
        enter(bindDialog(settle, R.id.tv_confirm_pay), "13800138000");
        waitFor(() -> latestDialog() instanceof MaterialDialog && ((MaterialDialog) latestDialog()).getCustomView() != null);
        ((MaterialDialog) latestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
    }

    @Test
    public void creditPayMakesACreditOrderAndClosesBack() throws Exception {
        SettleAccountActivity settle = openSettle();
        bindMember(settle);
        click(settle, R.id.ll_select_pay_mode);
        MaterialDialog modes = (MaterialDialog) latestDialog();
        // Position 1 in the pay-mode list is credit, shown as the chosen mode.
        modes.getRecyclerView().findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("挂账", text(settle, R.id.tv_pay_mode_name));

        click(settle, R.id.tv_confirm_pay);
        waitFor(() -> "订单提交成功!".equals(latestToast()));
        assertTrue(ShoppingCart.getInstance().isEmpty());
        assertEquals("¥0.0", text(settle, R.id.tv_all_amt));
        // The order read back from the credit-order endpoint has type "13" and a total of 4000
        // hundredths, matching the 40.00 in the cart.
        JsonObject order = call("POST", "order-info/on-credit", "{}").getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("13", order.get("type").getAsString());
        assertEquals(4000, order.get("totalAmount").getAsLong());

        ((MaterialDialog) latestDialog()).getCustomView().findViewById(R.id.iv_close_dialog).performClick();
        assertTrue(settle.isFinishing());
    }

    @Test
    public void cashPayPrintsAPagedPreviewWithQrCodeAndOpensThePdf() throws Exception {
        OrderActivity order = openOrder();
        row(order.mRcvCategory, 1).performClick();
        waitFor(() -> items(order.mRcvProds).size() == 20);
        // All 20 products on page one go into the cart directly, and the 21st is added from page
        // two, giving 21 lines.
        for (Object p : items(order.mRcvProds)) ShoppingCart.getInstance().updateSkuCount((SkuProd) p, 1, true);
        order.onPullUp();
        waitFor(() -> items(order.mRcvProds).size() == 1);
        row(order.mRcvProds, 0).findViewById(R.id.view_add).performClick();
        click(order, R.id.tv_settle_account);
        SettleAccountActivity settle = startNext(SettleAccountActivity.class);
        bindMember(settle);
        click(settle, R.id.tv_confirm_pay);
        waitFor(() -> "订单提交成功!".equals(latestToast()));
        ((MaterialDialog) latestDialog()).getCustomView().findViewById(R.id.tv_print).performClick();
        waitFor(() -> settle.getFragmentManager().findFragmentByTag("Print") != null);
        DialogFragment print = (DialogFragment) settle.getFragmentManager().findFragmentByTag("Print");
        View page = print.getView();
        RecyclerView rcv = page.findViewById(R.id.rcv);
        // substring(4) drops the four-character label in front of the order number.
        String orderNo = text(page, R.id.tv_order_no).substring(4);
        assertEquals("现金单", text(page, R.id.tv_order_type));
        assertEquals("客户姓名:张三", text(page, R.id.tv_customer_name));
        // The 48 preview rows split into 37 on the first page and 11 on the second, where the
        // header is hidden and the last row is a note.
        assertEquals(37, rcv.getAdapter().getItemCount());
        ImageView qr = page.findViewById(R.id.iv_order_barcode);
        waitFor(() -> qr.getDrawable() != null);
        // The preview's QR code decodes to the order number at error-correction level H.
        Result code = decode(((BitmapDrawable) qr.getDrawable()).getBitmap());
        assertEquals(orderNo, code.getText());
        assertEquals("H", code.getResultMetadata().get(ResultMetadataType.ERROR_CORRECTION_LEVEL));

        List<Object> rows = new java.util.ArrayList<>(items(rcv));
        page.findViewById(R.id.tv_last_page).performClick();
        assertEquals("已是第一页!", latestToast());
        page.findViewById(R.id.tv_next_page).performClick();
        assertEquals(48 - 37, rcv.getAdapter().getItemCount());
        assertEquals(View.GONE, page.findViewById(R.id.ll_head).getVisibility());
        // Row 0 on the first page is not a product; the first product sits at row 1.
        assertEquals("代森锰锌1", ((PrintItem) rows.get(1)).getSkuName());
        assertTrue(((PrintNote) items(rcv).get(10)).getNote().startsWith("请按标签说明使用"));
        page.findViewById(R.id.tv_next_page).performClick();
        assertEquals("没有数据了!", latestToast());

        externalStorageHoldsAppFiles(settle);
        settle(); // the page is laid out before it is printed, as a user sees it first
        page.findViewById(R.id.tv_print).performClick();
        waitFor(() -> app().peekNextStartedActivity() != null);
        Intent view = app().getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        assertEquals("com.zaldevex.agricultural.mobile.fileProvider", view.getData().getAuthority());
        // The PDF is written under the app's external files in pdf/, named from the order number
        // plus _2, and begins with the PDF signature.
        File pdf = new File(settle.getExternalFilesDir(null), "pdf/" + orderNo + "_2.pdf");
        assertTrue(new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.ISO_8859_1).startsWith("%PDF"));

        // a refused remark request, after the print info came, ends the print flow as well
        call("GET", "logout/" + SPUtils.getInstance().getLong("LoginUserId"), null);
        // Logging out makes the remark request fail, so even with print info at hand the screen
        // finishes with the reprint hint.
        settle.presenter.attachAttention(new PrintInfo());
        waitFor(settle::isFinishing);
        assertEquals("获取打印信息失败,请到单据中心补打!", latestToast());
    }

    /** The print page's widgets: a cell row offered its width at most, a row with no cells, a strip dragged sideways. */
    @Test
    public void printRowsMeasureAndDrawAndADraggedStripClicksNothing() throws Exception {
        android.app.Activity a = start(android.app.Activity.class);
        View cells = a.getLayoutInflater().inflate(R.layout.layout_print_prescription_item, new LinearLayout(a), false);
        cells.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Offered at most 360 pixels, the cell row takes all of them.
        assertEquals(360, cells.getMeasuredWidth());
        HorizontalWeightBorderView empty = new HorizontalWeightBorderView(a, null);
        empty.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        empty.layout(0, 0, 360, empty.getMeasuredHeight());
        // A row with no cells must still measure, lay out and draw without throwing.
        empty.draw(new Canvas(Bitmap.createBitmap(360, 10, Bitmap.Config.ARGB_8888)));

        HorizontalScrollLl strip = new HorizontalScrollLl(a, null);
        boolean[] clicked = {false};
        TextView cell = new TextView(a);
        cell.setOnClickListener(v -> clicked[0] = true);
        strip.addView(cell, new LinearLayout.LayoutParams(600, 50));
        FrameLayout parent = new FrameLayout(a);
        parent.addView(strip, new FrameLayout.LayoutParams(600, 50));
        a.setContentView(parent);
        shadowOf(Looper.getMainLooper()).idle();
        long t = SystemClock.uptimeMillis();
        // Down at x 80, a move to 40 and up at 40 make a 40-pixel drag to the left at y 25, inside
        // the strip's height of 50.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 80}, {MotionEvent.ACTION_MOVE, 40}, {MotionEvent.ACTION_UP, 40}}) {
            parent.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], e[1], 25, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
        // The strip scrolls by the drag distance and swallows the gesture, so the cell's click
        // never fires.
        assertEquals(40, strip.getScrollX());
        assertFalse(clicked[0]);
    }

    /** Robolectric puts app files outside its external storage root; put them under it, as a device does. */
    static void externalStorageHoldsAppFiles(android.app.Activity a) throws Exception {
        // getExternalFilesDir ends in Android/data/<package>/files, so three parents up is the
        // storage root that holds it.
        ShadowEnvironment.setExternalStorageDirectory(a.getExternalFilesDir(null).toPath().getParent().getParent().getParent());
    }

    static Result decode(Bitmap bitmap) throws Exception {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // The ARGB pixels are binarized by HybridBinarizer; MultiFormatReader throws if no code is
        // found, which fails the test.
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))));
    }
}
