/*
 * Runs the app under Robolectric against a live HTTP backend and checks what the home screen shows
 * and where its taps lead. Requests run on real threads, so waitFor polls a condition while
 * draining the main looper, where HttpClient posts its answers. View lookups go by child position
 * in MainActivity's layout: the title at 0, the grid at 1, and the header as the grid's first row.
 * tearDown undoes any change a test makes to HttpClient's base URL or the ad host.
 */
package com.quavivan.coupon;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ax.ad.cpc.sdk.AxAdConfig;
import com.ax.ad.cpc.util.PreferencesUtils;
import com.quavivan.coupon.api.CategoryListApi;
import com.quavivan.coupon.dto.CategoryListDTO;
import com.quavivan.coupon.induce.AppUpDate;
import com.quavivan.coupon.induce.AppUpdateInfo;
import com.quavivan.coupon.model.home.MYProductInfo;
import com.quavivan.coupon.module.hometab.HomeHeaderView;
import com.quavivan.coupon.module.hometab.HomeHotProductItemView;
import com.quavivan.coupon.network.HttpClient;
import com.quavivan.coupon.network.HttpDelegate;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.util.function.BooleanSupplier;

/**
 * The app against the stub backend (stubs/server.py), or against a test server.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Captured at class load, before any test changes sBaseUrl, so tearDown can restore it.
     */
    private static final String BACKEND = HttpClient.sBaseUrl;

    @After
    public void tearDown() {
        HttpClient.sBaseUrl = BACKEND;
        // Resets the ad host that the environment dialog test sets, so it does not carry into
        // later tests.
        AxAdConfig.getInstance().setHost(null);
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls every 20 ms for up to 10 seconds, failing with timed out once the deadline passes.
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Runs the main-looper tasks posted by HttpClient's worker threads, which would
            // otherwise stay queued.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Points the app at a server that gives every request this answer. */
    private static void serve(String body) throws Exception {
        // Port 0 lets the system pick a free port, read back below for the base URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Length 0 selects chunked transfer, so the body can be written without giving its
            // size first.
            exchange.sendResponseHeaders(200, 0);
            exchange.getResponseBody().write(body.getBytes());
            exchange.close();
        });
        server.start();
        HttpClient.sBaseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Starts the app and waits for the home data and the update dialog. */
    static MainActivity startHome() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for every home section: products beyond the header in the grid, both horizontal
        // lists, the banner URLs, the category cells and the update dialog.
        waitFor(() -> count(grid(activity)) > 1 && count(activity, R.id.nine_product_list_view) > 0
                && count(activity, R.id.product_list_view) > 0 && header(activity).getImageUrl() != null
                && ((ViewGroup) activity.findViewById(R.id.homepage_top_promote)).getChildCount() > 0 && getLatestAlertDialog() != null);
        return activity;
    }

    /**
     * Walks down one child index per path value; child(v, 0, 1) is the second child of v's first
     * child.
     */
    static View child(View parent, int... path) {
        for (int index : path) {
            parent = ((ViewGroup) parent).getChildAt(index);
        }
        return parent;
    }

    static View grid(Activity activity) {
        // Child 0 of content is MainActivity's LinearLayout, whose child 1 is the product grid.
        return child(activity.findViewById(android.R.id.content), 0, 1);
    }

    static HomeHeaderView header(Activity activity) {
        // The grid's first child is the header while the grid is scrolled to the top.
        return (HomeHeaderView) child(grid(activity), 0);
    }

    static int count(View list) {
        // Counts adapter items, not laid-out children, so off-screen rows are included.
        return ((RecyclerView) list).getAdapter().getItemCount();
    }

    static int count(Activity activity, int id) {
        return count(activity.findViewById(id));
    }

    private static String started(Activity activity) {
        // Each call consumes the next recorded start, so a second call returns the following one
        // or null.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getDataString();
    }

    @Test
    public void homeShowsBackendDataAndItsTapsOpenPages() throws Exception {
        MainActivity activity = startHome();
        // The header row plus three products from the first page.
        assertEquals(1 + 3, count(grid(activity)));
        assertEquals(2, header(activity).getImageUrl().size());
        assertEquals(2, count(activity, R.id.product_list_view));
        assertEquals(2, count(activity, R.id.nine_product_list_view));
        View categories = child(activity.findViewById(R.id.homepage_top_promote), 0);
        assertEquals(3, ((ViewGroup) categories).getChildCount());
        // Cell 1 of the first category row; its tap fires a view intent for that category's url.
        child(categories, 1).performClick();
        assertEquals("http://www.coupon-shop.example/category/food", started(activity));
        activity.findViewById(R.id.look_more_view).performClick();
        assertTrue(started(activity).endsWith("#/fengqianglist"));
        activity.findViewById(R.id.nine_look_more_view).performClick();
        assertTrue(started(activity).endsWith("#/ninePackageMail/?index=0"));
        // The update dialog's title is the newer version the backend offers.
        assertEquals("1.1.0", shadowOf(getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void bannerTapOpensTopicProductList() throws Exception {
        MainActivity activity = startHome();
        ImageView image = activity.findViewById(R.id.banner_image_view);
        // Once the width differs from the bundled placeholder's, the downloaded banner image has
        // replaced it.
        int bundled = activity.getDrawable(R.drawable.pic).getIntrinsicWidth();
        waitFor(() -> image.getDrawable().getIntrinsicWidth() != bundled);
        // Goes through the BannerView's pager and its first page frame to the view the item
        // adapter put there.
        child(activity.findViewById(R.id.banner_view), 0, 0, 0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("t1", intent.getStringExtra(ProductListActivity.TOPIC_ID));
        // Starts the topic screen with the intent from the banner tap; its content child 0 is the
        // product RecyclerView.
        View rows = child(Robolectric.buildActivity(ProductListActivity.class, intent).setup().get().findViewById(android.R.id.content), 0);
        waitFor(() -> count(rows) > 0);
        // Two rows and no header row, since the topic list has none.
        assertEquals(2, count(rows));
    }

    @Test
    public void productRowHidesZeroTagsAndOnlyAKnownGoodsOpensItsCouponLink() throws Exception {
        MainActivity activity = startHome();
        // The first row's coupon, commission and original price tags are zero, the second row's
        // are not.
        View free = child(activity.findViewById(R.id.nine_product_list_view), 0);
        View paid = child(activity.findViewById(R.id.nine_product_list_view), 1);
        for (int id : new int[]{R.id.coupon_view, R.id.commission_view, R.id.seconding_orignal_price}) {
            assertEquals(View.GONE, free.findViewById(id).getVisibility());
            assertEquals(View.VISIBLE, paid.findViewById(id).getVisibility());
        }
        assertEquals("¥12.9", ((TextView) paid.findViewById(R.id.seconding_orignal_price)).getText().toString());

        // A goods id the backend does not know; its link request should fail and open nothing.
        MYProductInfo unknown = new MYProductInfo();
        unknown.goodsId = "9999";
        HomeHotProductItemView row = new HomeHotProductItemView(activity);
        row.setData(unknown);
        row.performClick();
        paid.performClick();
        // Waits for the paid row's link, then sleeps and idles so a late answer for the unknown id
        // would also land before the checks.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        // Only the known goods opened a page, and the second started() shows nothing else
        // followed.
        assertEquals("http://www.coupon-shop.example/coupon/1004", started(activity));
        assertNull(started(activity));
    }

    @Test
    public void threeTitleTapsOpenEnvironmentDialogAndTestSavesStagingHost() throws Exception {
        MainActivity activity = startHome();
        AlertDialog update = getLatestAlertDialog();
        // The title is the first child of MainActivity's layout.
        View title = child(activity.findViewById(android.R.id.content), 0, 0);
        title.performClick();
        title.performClick();
        // Two taps leave the update dialog on top; the third opens the environment dialog.
        assertSame(update, getLatestAlertDialog());
        title.performClick();
        AlertDialog dialog = getLatestAlertDialog();
        assertNotSame(update, dialog);
        // Item 1 is the staging host; confirming it sets the ad host and saves it under
        // spAdHostKey, the key CouponApplication reads at start.
        shadowOf(dialog).clickOnItem(1);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://ads-staging.example/", AxAdConfig.getInstance().getHost());
        assertEquals("http://ads-staging.example/", PreferencesUtils.getString("spAdHostKey"));
    }

    @Test
    public void updateDialogOnlyForNewerVersion() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppUpdateInfo info = new AppUpdateInfo(1, "", "1MB", 1, "v", "a.apk", "", "", 1, "", "", "com.quavivan.coupon");
        assertFalse(AppUpDate.Companion.checkAppInfo(activity, info));
        assertNull(getLatestAlertDialog());
        // Only the version code changes between the two checks, so it alone decides whether the
        // prompt appears.
        info.setVersionCode(2);
        assertTrue(AppUpDate.Companion.checkAppInfo(activity, info));
        assertTrue(getLatestAlertDialog().isShowing());
    }

    @Test
    public void emptyCategoryListHidesColumn() throws Exception {
        // An empty but valid category answer; every other request gets the same body.
        serve("{\"code\":200,\"data\":[]}");
        View column = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.homepage_top_promote);
        // The column hides itself once the empty list arrives, which the wait detects.
        waitFor(() -> column.getVisibility() == View.GONE);
    }

    @Test
    public void errorAnswerAndClosedPortReachOnlyTheErrorCallback() throws Exception {
        serve("{\"code\":500,\"msg\":\"busy\"}");
        // An error envelope reaches onRequestError with its code and msg.
        assertRequestFails("500 busy");
        // Port 1 is expected to refuse the connection, giving a ConnectException in the message.
        HttpClient.sBaseUrl = "http://127.0.0.1:1/";
        assertRequestFails("ConnectException");
    }

    private static void assertRequestFails(String reason) throws InterruptedException {
        // A one-element array lets the anonymous delegate store a result that the wait lambda can
        // read.
        String[] error = new String[1];
        CategoryListApi.getCategoryList(new HttpDelegate<CategoryListDTO>() {
            public void onRequestSuccess(CategoryListDTO response) {
                // Records success so a wrongly successful answer fails the contains check instead
                // of timing out.
                error[0] = "success";
            }

            public void onRequestError(String message) {
                error[0] = message;
            }
        });
        waitFor(() -> error[0] != null);
        // The message doubles as the failure text, showing what arrived instead.
        assertTrue(error[0], error[0].contains(reason));
    }
}
