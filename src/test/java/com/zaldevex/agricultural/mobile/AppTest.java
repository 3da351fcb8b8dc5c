/*
 * Base class for the app's UI tests. It starts one stub server per test class and publishes its
 * URL in api.baseUrl. Its helpers drive screens the way the system and a user would. Screens are
 * built through start(), which records each controller so that closeScreens can destroy them
 * newest first after every test. Server replies come back on background threads, so tests pair
 * each action with waitFor or settle; both pump the main looper until a condition holds or the I/O
 * threads go quiet. send and call arrange data directly over HTTP, without the UI.
 */
package com.zaldevex.agricultural.mobile;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zaldevex.agricultural.mobile.business.login.LoginActivity;
import com.zaldevex.agricultural.mobile.business.main.MainActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Callable;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the stand-in server, started once per test class on
 * 127.0.0.1. Each test gets a new App, so it logs in through the login screen as a user does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Shared by every test in a subclass; send and call reach it through baseUrl().
     */
    protected static StubServer server;
    /**
     * Static, so it outlives each test instance; closeScreens empties it after every test.
     */
    private static final List<ActivityController<?>> screens = new ArrayList<>();

    @BeforeClass
    public static void startServer() {
        server = StubServer.start(0);
        System.setProperty("api.baseUrl", server.baseUrl());
    }

    /** Each test gets a new storage folder, but FileProvider keeps the roots it resolved first. */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        // Reflection on the support library's private static cache; clearing the map drops the
        // resolved roots for every FileProvider authority.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** Screens left open would still take later tests' RxBus events: close them as the system would. */
    @After
    public void closeScreens() {
        // Copied and cleared before any destroy runs, so the list is already empty even if a
        // destroy throws.
        List<ActivityController<?>> open = new ArrayList<>(screens);
        screens.clear();
        // Newest screen first, as a back stack unwinds; screens the app already destroyed are
        // skipped.
        for (int i = open.size() - 1; i >= 0; i--) {
            if (!open.get(i).get().isDestroyed()) {
                open.get(i).pause().stop().destroy();
            }
        }
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Replies arrive on I/O threads and are handed to the main looper: run it until the condition holds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // The 15-second deadline is wall-clock time; on expiry the failure message carries the
        // latest toast, to show what the app last reported.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out; last toast: " + ShadowToast.getTextOfLatestToast());
            }
            // Each pass runs the replies posted so far, then sleeps 10 ms so the I/O threads can
            // make progress.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // A final idle runs anything posted between the last pass and the condition turning true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets pending requests finish and their replies reach the screens: runs until the I/O threads have been quiet for 300 ms. */
    public static void settle() throws Exception {
        long end = System.currentTimeMillis() + 15000;
        // quiet counts consecutive 10 ms passes with no RxCachedThreadScheduler thread in
        // RUNNABLE, and any busy thread resets it to 0. Thirty quiet passes in a row is about 300
        // ms. Unlike waitFor, reaching the 15 s deadline ends the loop without failing.
        for (int quiet = 0; quiet < 30 && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            quiet = Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getName().startsWith("RxCachedThreadScheduler")
                    && t.getState() == Thread.State.RUNNABLE) ? 0 : quiet + 1;
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static <T extends Activity> T start(Class<T> screen) {
        return start(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup() takes the activity through create, start and resume and makes it visible; the
        // controller is kept so closeScreens can tear it down.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    /** Starts the activity the app asked for last, as the system would, checking its class. */
    public static <T extends Activity> T startNext(Class<T> screen) {
        // Consumes the recorded intent; if the app started nothing, next is null and the test
        // fails at getComponent.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Class names are compared, so the test fails if the app went to a different screen.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return start(screen, next);
    }

    /**
     * Answers the system's permission prompt that the screen opened last, as the system hands on a
     * user's answer: allowing grants all it asked for. Returns what it asked for.
     */
    public static List<String> answerPermissions(Activity activity, boolean allow) {
        // The permission request is recorded as a start for result, and it is also in the
        // application's list of started activities. The assert consumes that copy as well, so a
        // later startNext sees the next real screen rather than the prompt.
        Intent prompt = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(prompt, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        String[] asked = prompt.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        int[] results = new int[asked.length];
        // Every permission gets the same answer; for example, two names with allow false give
        // results {PERMISSION_DENIED, PERMISSION_DENIED}.
        Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (allow) {
            // Granting on the application too keeps later permission checks consistent with the
            // result handed back.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        }
        // The reply uses the framework's own extra keys for names and results, as the system's
        // prompt would.
        shadowOf(activity).receiveResult(prompt, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked).putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
        shadowOf(Looper.getMainLooper()).idle();
        return Arrays.asList(asked);
    }

    /** Logs in on the login screen with the stand-in's seeded admin, allowing the permissions it asks for, and returns the main screen. */
    public static MainActivity login() throws Exception {
        LoginActivity activity = start(LoginActivity.class);
        // These credentials must match the admin account seeded in the stub server.
        type(activity, R.id.et_store_code, "NZ001");
        type(activity, R.id.et_user_name, "admin");
        type(activity, R.id.et_user_pwd, "123456");
        click(activity, R.id.btn_login);
        // The login screen is expected to ask for permissions at this point; answerPermissions
        // fails if it did not.
        answerPermissions(activity, true);
        // The login screen finishing marks success, and the MainActivity it started is then built
        // from its intent.
        waitFor(() -> activity.isFinishing());
        return startNext(MainActivity.class);
    }

    /** Logs in and opens the screen behind a tile of the main screen, letting its first load finish. */
    public static <T extends Activity> T openTile(int tile, Class<T> screen) throws Exception {
        click(login(), tile);
        T activity = startNext(screen);
        // settle lets the new screen's first request and its reply complete before the caller
        // asserts anything.
        settle();
        return activity;
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** Clicks the view and runs what the click posted to the main looper. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the TextView with this id inside root (a row, a dialog's view, a page). */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Lays out the window the list is in at 1080x1920 and returns the view of its row at position. */
    public static View row(RecyclerView rcv, int position) {
        // The whole window is laid out so the RecyclerView gets a size and binds rows; without a
        // layout pass no view holders exist.
        View root = rcv.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        // Only rows that fit within 1920 pixels have a holder; a position off screen returns null
        // here and fails the call.
        return rcv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Sends a request to the stand-in as the seeded admin (logged in over HTTP) and returns the reply's envelope as is. */
    public static JsonObject send(String method, String path, String json) throws Exception {
        // A new client and a new login on every call, so each request carries a freshly issued
        // token.
        OkHttpClient client = new OkHttpClient();
        MediaType type = MediaType.parse("application/json");
        String login = "{\"storeCode\":\"NZ001\",\"userName\":\"admin\",\"password\":\"e14fcd72fc01736928c70c08a0328de5\"}";
        // The login reply's data field is used as the bearer token; if the login fails, this line
        // throws.
        String token = JsonParser.parseString(client.newCall(new Request.Builder().url(server.baseUrl() + "login")
                .post(RequestBody.create(type, login)).build()).execute().body().string()).getAsJsonObject().get("data").getAsString();
        Request.Builder req = new Request.Builder().url(server.baseUrl() + path).header("Authorization", "Bearer " + token)
                .method(method, json == null ? null : RequestBody.create(type, json));
        return JsonParser.parseString(client.newCall(req.build()).execute().body().string()).getAsJsonObject();
    }

    /** Arranges data over HTTP as the seeded admin (see send): asserts the stand-in accepted it (1011), returns its "data". */
    public static JsonElement call(String method, String path, String json) throws Exception {
        JsonObject env = send(method, path, json);
        // The whole envelope is the assertion message, so a refusal shows the stub's reply in the
        // failure.
        assertEquals(env.toString(), 1011, env.get("statusCode").getAsInt());
        return env.get("data");
    }

    public static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The latest toast's text, or "" before any toast, so that a wait can test it while a reply is still on its way. */
    public static String latestToast() {
        // getTextOfLatestToast is null before any toast; mapping it to "" lets callers compare or
        // call methods on the result without a null check.
        return Objects.toString(ShadowToast.getTextOfLatestToast(), "");
    }
}
