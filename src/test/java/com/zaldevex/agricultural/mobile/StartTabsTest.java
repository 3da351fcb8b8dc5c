/*
 * Robolectric tests drive the app's splash, login and main-tab screens from start to finish.
 * Helpers inherited from AppTest start activities, type, click, answer permission prompts and
 * wait. The static helpers here create server-side stock and read the warehouse fragment's lists.
 * Each test starts from a login (or from the splash or login screen itself), acts on views by id,
 * and checks toasts, started intents, SPUtils values or adapter contents. Every asynchronous step
 * is followed by idling the main looper or a waitFor, so posted work and callbacks have run before
 * the asserts. Tests that need stock create it before logging in.
 */
package com.zaldevex.agricultural.mobile;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zaldevex.agricultural.mobile.business.documentcenter.DocumentCenterActivity;
import com.zaldevex.agricultural.mobile.business.login.LoginActivity;
import com.zaldevex.agricultural.mobile.business.main.MainActivity;
import com.zaldevex.agricultural.mobile.business.main.fragment.ManageFragment;
import com.zaldevex.agricultural.mobile.business.main.fragment.MineFragment;
import com.zaldevex.agricultural.mobile.business.main.fragment.WarehouseFragment;
import com.zaldevex.agricultural.mobile.business.member.act.MemberActivity;
import com.zaldevex.agricultural.mobile.business.member.act.MemberGroupActivity;
import com.zaldevex.agricultural.mobile.business.order.act.OrderActivity;
import com.zaldevex.agricultural.mobile.business.prodtypein.ProdTypeinActivity;
import com.zaldevex.agricultural.mobile.business.salestatement.SaleStatementActivity;
import com.zaldevex.agricultural.mobile.business.securitycheck.SecurityCheckActivity;
import com.zaldevex.agricultural.mobile.business.splash.SplashActivity;
import com.zaldevex.agricultural.mobile.business.supplier.act.SupplierActivity;
import com.zaldevex.agricultural.mobile.business.supplier.act.SupplierCategoryActivity;
import com.zaldevex.agricultural.mobile.business.warehouse.act.InWarehouseActivity;
import com.zaldevex.agricultural.mobile.business.warehouse.act.WarningActivity;
import com.zaldevex.agricultural.mobile.entity.Warehouse;
import com.zaldevex.agricultural.mobile.entity.http.resp.WmsDetailsResp;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import unnamed.SingleSelectAdapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTabsTest extends AppTest {

    // ---------------------------------------------------------------- helpers

    /** Adds products named prefix+i (price 12.50) to a category and puts 5 of each into warehouse 1 (门店仓库). */
    private static long stockProducts(String prefix, int count, String categoryName) throws Exception {
        // Each product gets one detail entry of 5 units. All entries go into one inbound document,
        // so one confirm books them all.
        JsonArray details = new JsonArray();
        long id = 0;
        for (int i = 0; i < count; i++) {
            // The register code joins "PD", the prefix's hashCode and the index, so i from 0 to
            // count-1 gives distinct codes for one prefix. The price 1250 is in hundredths and is
            // shown as 12.50.
            JsonObject p = call("POST", "product-scan/argi", "{\"registerCode\":\"PD" + prefix.hashCode() + i + "\",\"name\":\"" + prefix + i
                    + "\",\"price\":1250,\"categoryName\":\"" + categoryName + "\",\"unitName\":\"瓶\",\"manufacturer\":\"厂\"}").getAsJsonObject();
            JsonObject d = new JsonObject();
            // id is overwritten on each pass, so the returned value is the last product's id. With
            // count 0 it stays 0.
            d.addProperty("itemId", id = p.get("id").getAsLong());
            d.addProperty("inputCount", 5);
            details.add(d);
        }
        // The inbound document is created first. It is then confirmed through its returned id, and
        // the tests afterwards read a stock count of 5.
        JsonObject bound = call("POST", "wms/in-out-bound", "{\"warehouseId\":1,\"detailsList\":" + details + "}").getAsJsonObject();
        call("PATCH", "wms/in-out-bound/confirm/" + bound.get("id").getAsLong(), "{}");
        return id;
    }

    /**
     * The fragment currently in the main activity's content container, which the tab clicks
     * replace.
     */
    private static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.fl_content);
    }

    private static List<String> prodNames(WarehouseFragment f) {
        List<String> names = new ArrayList<>();
        // Names are read straight from the product adapter's data, each item cast to
        // WmsDetailsResp, so their order matches the rows. Tests rely on this when they pass an
        // index from this list to row(...).
        for (Object o : ((SingleSelectAdapter<?>) f.mRcvProds.getAdapter()).getData()) names.add(((WmsDetailsResp) o).getName());
        return names;
    }

    private static void menu(WarehouseFragment f, int id) {
        // Fires the toolbar menu item as if it were chosen, then drains the main looper so work
        // posted by the handler runs before the caller asserts.
        f.mToolbar.getMenu().performIdentifierAction(id, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void search(WarehouseFragment f, String text) {
        // The search action is opened first, so the search view's first child is its text field.
        // IME_ACTION_SEARCH then submits the text as the keyboard's search key would.
        menu(f, R.id.action_warehouse_search);
        EditText input = (EditText) f.mSearchView.getChildAt(0);
        input.setText(text);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
    }

    // ---------------------------------------------------------------- start, login

    @Test
    public void splashOpensLoginAfterTwoSeconds() {
        SplashActivity splash = start(SplashActivity.class);
        // After 1900 ms nothing has started yet. Another 200 ms passes the two-second mark, when
        // the splash finishes and hands over to login.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(splash.isFinishing());
        startNext(LoginActivity.class);
    }

    /** The system's page of this app's settings, where a refused permission can be turned on. */
    private static void installAppSettings() {
        // Registers a resolve entry for the exact intent the app sends, so that intent resolves to
        // an activity in the test's package manager.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + RuntimeEnvironment.getApplication().getPackageName()));
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.android.settings";
        info.activityInfo.name = "AppDetails";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    /** The permission was refused: the app says so and opens its settings page. */
    private static void assertRefusalOpensSettings() {
        assertEquals("请开启权限!", latestToast());
        // getNextStartedActivity consumes the intent, so a later check sees only activities
        // started after this one.
        Intent settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + RuntimeEnvironment.getApplication().getPackageName(), settings.getDataString());
    }

    @Test
    public void loginAsksForPermissionsStoresShopAndRemembersFields() throws Exception {
        // The settings entry must be in place before the refusal below opens that page.
        installAppSettings();
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.et_store_code, "NZ001");
        type(login, R.id.et_user_name, "admin");
        type(login, R.id.et_user_pwd, "123456");
        login.mCbRememberPwd.setChecked(true);
        click(login, R.id.btn_login);
        // answerPermissions returns the permissions the app asked for, in order. Refusing them all
        // leaves the login screen open.
        assertEquals(Arrays.asList(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CALL_PHONE, Manifest.permission.CAMERA), answerPermissions(login, false));
        assertRefusalOpensSettings();
        assertTrue(!login.isFinishing());
        // The second click asks again. Granting this time lets the login through to the main
        // screen.
        click(login, R.id.btn_login);
        answerPermissions(login, true);
        waitFor(() -> login.isFinishing());
        startNext(MainActivity.class);
        // A successful login leaves the shop name, store id, user id and a bearer token in
        // SPUtils.
        SPUtils sp = SPUtils.getInstance();
        assertEquals("丰收农资店", sp.getString("ShopName"));
        assertEquals(1L, sp.getLong("LoginStoreId"));
        assertEquals(1L, sp.getLong("LoginUserId"));
        assertTrue(sp.getString("Authorization").startsWith("Bearer x."));

        // With the remember box ticked, a new login screen is filled from the saved values.
        LoginActivity again = start(LoginActivity.class);
        assertEquals("NZ001", text(again, R.id.et_store_code));
        assertEquals("admin", text(again, R.id.et_user_name));
        assertEquals("123456", text(again, R.id.et_user_pwd));
        assertTrue(again.mCbRememberPwd.isChecked());
        // unticked, the next login screen starts empty
        again.mCbRememberPwd.setChecked(false);
        click(again, R.id.btn_login);
        waitFor(() -> again.isFinishing());
        // Unticking clears the saved password, both in the next screen and in SPUtils.
        assertEquals("", text(start(LoginActivity.class), R.id.et_user_pwd));
        assertEquals("", sp.getString("LoginUserPwd"));
    }

    @Test
    public void loginRefusesEmptyFieldsAndWrongPassword() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        // Permissions are answered only at the first click; the later clicks reach the field
        // checks directly. The checks stop at the first empty field, in the order store code, user
        // name, password.
        click(login, R.id.btn_login);
        answerPermissions(login, true);
        assertEquals("门店编号不能为空!", latestToast());
        type(login, R.id.et_store_code, "NZ001");
        click(login, R.id.btn_login);
        assertEquals("用户名不能为空!", latestToast());
        type(login, R.id.et_user_name, "admin");
        click(login, R.id.btn_login);
        assertEquals("密码不能为空!", latestToast());
        type(login, R.id.et_user_pwd, "654321");
        click(login, R.id.btn_login);
        // A wrong password fails only when the server replies, so the toast is awaited rather than
        // read at once.
        waitFor(() -> "登录失败:用户名或密码错误".equals(latestToast()));
        assertTrue(!login.isFinishing());
        // a brand-level account's token names no store: refused, and nothing of it is kept
        type(login, R.id.et_store_code, "PP001");
        type(login, R.id.et_user_name, "boss");
        type(login, R.id.et_user_pwd, "123456");
        click(login, R.id.btn_login);
        waitFor(() -> "登录失败:不支持品牌店登录!".equals(latestToast()));
        assertTrue(!login.isFinishing());
        SPUtils sp = SPUtils.getInstance();
        // Joining the two strings checks that neither the token nor the shop name was saved. -1 is
        // SPUtils' default for a missing long.
        assertEquals("", sp.getString("Authorization") + sp.getString("ShopName"));
        assertEquals(-1L, sp.getLong("LoginUserId"));
    }

    // ---------------------------------------------------------------- main

    @Test
    public void tabsSwapFragmentsAndOrderTabOpensSelling() throws Exception {
        MainActivity main = login();
        // The manage tab is shown first after login. Each tab click swaps the content fragment,
        // but the order tab starts a separate activity instead.
        assertTrue(shown(main) instanceof ManageFragment);
        click(main, R.id.ll_warehouse_tab);
        assertTrue(shown(main) instanceof WarehouseFragment);
        click(main, R.id.ll_mine_tab);
        assertTrue(shown(main) instanceof MineFragment);
        assertTrue(main.findViewById(R.id.ll_mine_tab).isSelected());
        click(main, R.id.ll_manage_tab);
        assertTrue(shown(main) instanceof ManageFragment);
        click(main, R.id.ll_order_tab);
        startNext(OrderActivity.class);
    }

    /** Blocks System.exit so the logout's exit can be seen without ending the test run. */
    static class ExitCatcher extends SecurityManager {
        /**
         * The status last passed to System.exit; -1 means exit was never called.
         */
        volatile int status = -1;

        /**
         * Letting every other permission check pass keeps the rest of the test running under this
         * manager.
         */
        @Override
        public void checkPermission(Permission perm) {
        }

        @Override
        public void checkExit(int status) {
            // The status is recorded, then the throw stops the exit from ending the test JVM.
            this.status = status;
            throw new SecurityException("exit");
        }
    }

    /**
     * The removal warning is suppressed for the SecurityManager calls below.
     */
    @Test
    @SuppressWarnings("removal")
    public void backTwiceLogsOutAndExits() throws Exception {
        MainActivity main = login();
        ExitCatcher catcher = new ExitCatcher();
        System.setSecurityManager(catcher);
        try {
            // The first back press only shows the exit prompt. A second press logs out, finishes
            // the screen and exits with status 0.
            main.onBackPressed();
            assertEquals("再按一次退出!", latestToast());
            assertTrue(!main.isFinishing());
            main.onBackPressed();
            waitFor(() -> main.isFinishing());
            assertEquals(0, catcher.status);
        } finally {
            // The manager is cleared in finally, so later tests run without it even when an
            // assertion fails.
            System.setSecurityManager(null);
        }
    }

    @Test
    public void backOnceThenLateOrFailedLogoutStays() throws Exception {
        MainActivity main = login();
        main.onBackPressed();
        // Idling three seconds lets the first press expire, so the next press shows the prompt
        // again instead of logging out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        main.onBackPressed();
        assertEquals("再按一次退出!", latestToast());
        // a logout for another user is refused by the server: only a toast, the screen stays
        SPUtils.getInstance().put("LoginUserId", 99L);
        // This press falls within the window of the one before, so it asks the server to log out
        // the changed user id.
        main.onBackPressed();
        waitFor(() -> "登出失败:只能注销当前登录的用户".equals(latestToast()));
        assertTrue(!main.isFinishing());
    }

    @Test
    public void toolbarBackArrowClosesInnerScreen() throws Exception {
        login();
        SaleStatementActivity screen = start(SaleStatementActivity.class);
        // The navigation arrow is the toolbar's ImageButton child, and clicking it must finish the
        // screen. A second screen checks the same through the home menu item.
        for (int i = 0; i < screen.mToolbar.getChildCount(); i++) {
            if (screen.mToolbar.getChildAt(i) instanceof ImageButton) screen.mToolbar.getChildAt(i).performClick();
        }
        assertTrue(screen.isFinishing());
        SaleStatementActivity other = start(SaleStatementActivity.class);
        shadowOf(other).clickMenuItem(android.R.id.home);
        assertTrue(other.isFinishing());
    }

    // ---------------------------------------------------------------- manage tab

    @Test
    public void manageShowsShopAndThisMonthsFigures() throws Exception {
        long sku = stockProducts("统计药", 1, "杀菌剂");
        // Sells 2 units at 1250 each for money 2500, which the manage tab shows as 25.00 completed
        // in 1 order.
        call("POST", "order/quick-pay", "{\"type\":\"0\",\"money\":2500,\"items\":[{\"skuId\":" + sku + ",\"totalCount\":2,\"price\":1250}]}");
        MainActivity main = login();
        waitFor(() -> "丰收农资店".equals(text(main, R.id.tv_shop_name)) && "25.00".equals(text(main, R.id.tv_completed_amount)));
        assertEquals("1", text(main, R.id.tv_order_nums));
        assertEquals("0.00", text(main, R.id.tv_refuned_amount));
        // The figures run to a date shown as year-month-day, with one or two digits for month and
        // day.
        assertTrue(text(main, R.id.tv_abort_time).matches("\\d{4}-\\d{1,2}-\\d{1,2}"));
    }

    @Test
    public void manageTilesOpenTheirScreens() throws Exception {
        MainActivity main = login();
        // tiles and screens are parallel arrays: the tile at index i must start the activity at
        // index i, so both must change together.
        int[] tiles = {R.id.ll_sale_statement, R.id.ll_document_center, R.id.ll_member_group, R.id.ll_member_center,
                R.id.ll_prod_typein, R.id.ll_security_check, R.id.ll_supplier_category, R.id.ll_supplier_manager};
        Class<?>[] screens = {SaleStatementActivity.class, DocumentCenterActivity.class, MemberGroupActivity.class,
                MemberActivity.class, ProdTypeinActivity.class, SecurityCheckActivity.class, SupplierCategoryActivity.class,
                SupplierActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            click(main, tiles[i]);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
        }
    }

    // ---------------------------------------------------------------- warehouse tab

    private static WarehouseFragment openWarehouse(MainActivity main) throws Exception {
        click(main, R.id.ll_warehouse_tab);
        WarehouseFragment f = (WarehouseFragment) shown(main);
        // Waits until categories arrive, then settles so the first category's products have loaded
        // too.
        waitFor(() -> f.mRcvCategory.getAdapter().getItemCount() > 0);
        settle();
        return f;
    }

    @Test
    public void warehouseLoadsDefaultWarehouseAndFirstCategory() throws Exception {
        stockProducts("吡虫啉", 2, "杀虫剂");
        MainActivity main = login();
        WarehouseFragment f = openWarehouse(main);
        SingleSelectAdapter<?> warehouses = (SingleSelectAdapter<?>) f.mRcvWarehouse.getAdapter();
        assertEquals("门店仓库", ((Warehouse) warehouses.getSelectedItem()).getName());
        // Two warehouses come back, and the one named 门店仓库 is preselected.
        assertEquals(2, warehouses.getItemCount());
        assertEquals(0, ((SingleSelectAdapter<?>) f.mRcvCategory.getAdapter()).getSelectedPosition());
        assertTrue(prodNames(f).contains("吡虫啉0"));
        // The row is found by product name rather than by a fixed position.
        TextView count = row(f.mRcvProds, prodNames(f).indexOf("吡虫啉1")).findViewById(R.id.tv_stock_count);
        assertEquals("5", count.getText().toString());
    }

    @Test
    public void warehousePickAndPagesAndSearch() throws Exception {
        stockProducts("螨死", 21, "杀螨剂");
        MainActivity main = login();
        WarehouseFragment f = openWarehouse(main);
        // Row 4 is clicked as the category holding the 21 products made above.
        click(row(f.mRcvCategory, 4));
        // A page holds 20 items, so 21 products give a full first page and a second page with only
        // 螨死20. Pulling down on page one or up on the last page only shows a toast and leaves the
        // list as it is.
        waitFor(() -> prodNames(f).size() == 20);
        assertEquals("螨死0", prodNames(f).get(0));
        f.onPullDown();
        assertEquals("已是第一页!", latestToast());
        f.onPullUp();
        waitFor(() -> prodNames(f).equals(Collections.singletonList("螨死20")));
        f.onPullUp();
        assertEquals("已是最后一页!", latestToast());
        f.onPullDown();
        waitFor(() -> prodNames(f).size() == 20);

        // The search matches part of the name, so "死13" finds only 螨死13 among 螨死0 to 螨死20.
        search(f, "死13");
        waitFor(() -> prodNames(f).equals(Collections.singletonList("螨死13")));
        // back first closes the search, without the exit prompt
        main.onBackPressed();
        assertTrue(!f.mSearchView.isSearchOpen());
        assertTrue(!"再按一次退出!".equals(latestToast()));

        // the other warehouse holds none of them
        click(row(f.mRcvWarehouse, 1));
        settle();
        assertEquals(0, prodNames(f).size());
    }

    @Test
    public void warehouseMenuRefreshesAndOpensScreens() throws Exception {
        MainActivity main = login();
        WarehouseFragment f = openWarehouse(main);
        // Text made only of spaces counts as empty and only shows a toast.
        search(f, "  ");
        assertEquals("请输入商品名称!", latestToast());
        menu(f, R.id.action_refresh);
        // Refresh reloads both lists. The wait checks that they come back with 2 warehouses and 5
        // categories.
        waitFor(() -> f.mRcvWarehouse.getAdapter().getItemCount() == 2 && f.mRcvCategory.getAdapter().getItemCount() == 5);
        menu(f, R.id.action_in_warehouse);
        startNext(InWarehouseActivity.class);
        menu(f, R.id.action_warehouse_warning);
        startNext(WarningActivity.class);
    }

    // ---------------------------------------------------------------- mine tab

    @Test
    public void mineShowsStoreAndVersionAndDialsHotlineAfterAsking() throws Exception {
        MainActivity main = login();
        click(main, R.id.ll_mine_tab);
        waitFor(() -> "丰收农资店".equals(text(main, R.id.tv_shop_name)));
        assertEquals("河南省周口市商水县城关镇农贸路18号", text(main, R.id.tv_shop_address));
        assertEquals("当前版本:1.0.0", text(main, R.id.tv_version_name));
        // Dashes are stripped because the dial intent's tel: URI carries the bare number.
        String phone = text(main, R.id.tv_customer_service_mobile).replaceAll("-", "");
        // with the phone permission off, the hotline asks for it first
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE);
        installAppSettings();
        click(main, R.id.ll_service_hotline);
        // Only the two phone permissions are asked for here. Refusing them opens the settings
        // page, as at login.
        assertEquals(Arrays.asList(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE), answerPermissions(main, false));
        assertRefusalOpensSettings();
        click(main, R.id.ll_service_hotline);
        answerPermissions(main, true);
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + phone, dial.getData().toString());
    }

    @Test
    public void aboutDialogSavesQrToAlbum() throws Exception {
        MainActivity main = login();
        click(main, R.id.ll_mine_tab);
        click(main, R.id.ll_about_me);
        settle();
        // The dialog is the latest one shown. Confirming it saves the QR image: the test checks
        // the toast, the dismissed dialog, and the first content-resolver insert, which goes into
        // external images with the expected display name.
        MaterialDialog dialog = (MaterialDialog) latestDialog();
        assertEquals("微信公众号", dialog.getTitleView().getText().toString());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals("保存成功!", latestToast());
        assertTrue(!dialog.isShowing());
        ShadowContentResolver.InsertStatement insert = shadowOf(main.getContentResolver()).getInsertStatements().get(0);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, insert.getUri());
        assertEquals("示例公众号", insert.getContentValues().getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
    }
}
