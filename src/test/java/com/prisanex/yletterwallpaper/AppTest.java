/*
 * Robolectric tests that drive both activities, the Firebase receiver and GlobleFun against
 * ApiServer, a local HTTP server for the images under stubs/wallpapers. Each test starts a fresh
 * server in startServer and points ActivityNavigation.api_url at it before any activity is built,
 * and stopServer shuts it down. Network replies come from Volley's and Glide's threads through the
 * main looper, so tests wait with idleUntil, which sleeps and idles the looper in turns.
 * server.pages and server.devices record what the app asked for, and the tests check them against
 * the expected requests.
 */
package com.prisanex.yletterwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.firebase.messaging.RemoteMessage;
import com.prisanex.yletterwallpaper.Classes.Favourite;
import com.prisanex.yletterwallpaper.Classes.FirebaseMessageReceiver;
import com.prisanex.yletterwallpaper.Classes.GlobleFun;
import com.prisanex.yletterwallpaper.Classes.InterstitialAds;
import com.prisanex.yletterwallpaper.Classes.LoadMoreImage;
import com.unity3d.services.banners.BannerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * The server is new for each test. Its pages list records each requested page number, in
     * order.
     */
    ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = new ApiServer(new File("stubs/wallpapers"));
        // This must run before an activity is built, because loadMore reads api_url at each
        // request.
        ActivityNavigation.api_url = server.url() + "api/";
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Idles the main looper, where Volley and Glide answer from their threads, until the condition holds. */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // This runs up to 500 rounds of a 10 ms sleep plus 20 ms of looper time, so it waits at
        // least 5 s before failing.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue("timed out", condition.getAsBoolean());
        // One more idle lets layout and binding posted after the reply settle before the caller
        // inspects views.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static ActivityNavigation startWithFirstPage() throws InterruptedException {
        ActivityNavigation activity = Robolectric.buildActivity(ActivityNavigation.class).setup().get();
        // This waits for a full first page with the loading null replaced: PAGE_SIZE (6) entries
        // and a non-null first entry.
        idleUntil(() -> LoadMoreImage.mItemList.size() == ApiServer.PAGE_SIZE && LoadMoreImage.mItemList.get(0) != null);
        return activity;
    }

    @Test
    public void pagesThroughTheWallpapersUntilAnEmptyPage() throws Exception {
        ActivityNavigation activity = startWithFirstPage();
        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        // The server sorts the file names and strips the extension for cname, so "A" is the first
        // tile.
        TextView title = grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txt_subtitle);
        assertEquals("A", title.getText().toString());
        assertEquals(Arrays.asList(1), server.pages);

        // Scrolling to the end makes the last tile fully visible, which fires loadMore. The
        // loading row sits at position PAGE_SIZE (6) and spans both columns.
        grid.scrollBy(0, 10000);
        int last = ApiServer.PAGE_SIZE;
        assertEquals(LoadMoreImage.VIEW_TYPE_LOADING, grid.getAdapter().getItemViewType(last));
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanSizeLookup().getSpanSize(last));
        idleUntil(() -> grid.getAdapter().getItemCount() == 2 * ApiServer.PAGE_SIZE && LoadMoreImage.mItemList.get(last) != null);
        // Page 2 starts with the seventh name in sorted order.
        assertEquals("G", LoadMoreImage.mItemList.get(last).getCname());

        // The third scroll asks for page 3, which comes back empty. The count stays at 2 *
        // PAGE_SIZE (12) and isLoading stays set.
        grid.scrollBy(0, 10000);
        idleUntil(() -> server.pages.size() == 3 && LoadMoreImage.mItemList.get(grid.getAdapter().getItemCount() - 1) != null);
        assertEquals(2 * ApiServer.PAGE_SIZE, grid.getAdapter().getItemCount());
        // Scrolling away and back must not ask again, since isLoading is still set. The sleep
        // gives any stray request time to reach the server.
        grid.scrollBy(0, -10000);
        grid.scrollBy(0, 10000);
        Thread.sleep(200);
        assertEquals(Arrays.asList(1, 2, 3), server.pages);
    }

    @Test
    public void noNetworkShowsTheAlertWhoseOkClosesTheApp() {
        // With no active network, isNetworkAvailable is false, so onCreate shows the alert and
        // returns before any request.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        ActivityNavigation activity = Robolectric.buildActivity(ActivityNavigation.class).setup().get();
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        // The negative button is the one that finishes the activity, as isFinishing then confirms.
        alert.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        // No page was requested, because loadMore was never reached.
        assertTrue(server.pages.isEmpty());
    }

    @Test
    public void tappingATileOpensTheWallpaperAndItsAd() throws Exception {
        ActivityNavigation activity = startWithFirstPage();
        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        // The tile at position 1 is "B", and its clickable area is R.id.relativ. The intent must
        // carry the name and both server addresses.
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.relativ).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityDisplayImage.class.getName(), intent.getComponent().getClassName());
        assertEquals("B", intent.getStringExtra("img_name"));
        assertEquals(server.url() + "wallpapers/small/B.png", intent.getStringExtra("small_img"));
        assertEquals(server.url() + "wallpapers/large/B.png", intent.getStringExtra("large_img"));

        // This keeps the ad loaded before the display opens. The test then checks that this ad was
        // shown and that the static field now holds another, unshown ad.
        InterstitialAd ad = InterstitialAds.mInterstitialAd;
        ActivityDisplayImage display = Robolectric.buildActivity(ActivityDisplayImage.class, intent).setup().get();
        assertEquals("B", ((TextView) display.findViewById(R.id.txt_name)).getText().toString());
        assertTrue(ad.shown);
        assertFalse(InterstitialAds.mInterstitialAd.shown); // a fresh ad for the next wallpaper
    }

    @Test
    public void mainScreenShowsTheBanner() {
        ActivityNavigation activity = Robolectric.buildActivity(ActivityNavigation.class).setup().get();
        RelativeLayout wrapper = activity.findViewById(R.id.wrapperBanner);
        // Unity_Ads puts the banner in wrapperBanner as its first child, with ad_banner as its
        // placement.
        assertEquals(ActivityNavigation.ad_banner, ((BannerView) wrapper.getChildAt(0)).getPlacementId());
    }

    @Test
    public void tellsWhetherFacebookIsInstalled() {
        // Robolectric's package manager starts without the package. Installing a PackageInfo under
        // that name flips the result.
        assertFalse(GlobleFun.checkFbInstalled(RuntimeEnvironment.getApplication()));
        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(facebook);
        assertTrue(GlobleFun.checkFbInstalled(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void marksAndUnmarksTheOpenWallpaper() {
        Intent intent = new Intent().putExtra("img_name", "B").putExtra("small_img", "s.png").putExtra("large_img", "l.png");
        CheckBox mark = Robolectric.buildActivity(ActivityDisplayImage.class, intent).setup().get().findViewById(R.id.chk_fav);
        Favourite favourite = new Favourite(RuntimeEnvironment.getApplication());
        // The click checks the box, so the listener adds "B". Only that name is stored, as the
        // check on "C" shows.
        mark.performClick();
        assertTrue(favourite.isFavourite("B"));
        assertFalse(favourite.isFavourite("C"));

        // A second activity with the same intent reads the stored mark and starts checked. Its
        // click removes the mark.
        mark = Robolectric.buildActivity(ActivityDisplayImage.class, intent).setup().get().findViewById(R.id.chk_fav);
        assertTrue(mark.isChecked());
        mark.performClick();
        assertFalse(favourite.isFavourite("B"));
    }

    @Test
    public void listsTheFavouritesAndOpensOne() throws Exception {
        Favourite favourite = new Favourite(RuntimeEnvironment.getApplication());
        // "B" is stored before the screen starts. showFavourites reads the store on each click, so
        // the row appears.
        favourite.addToFav("B", "s.png", "l.png");
        ActivityController<ActivityNavigation> controller = Robolectric.buildActivity(ActivityNavigation.class).setup();
        ActivityNavigation activity = controller.get();
        activity.findViewById(R.id.btn_favourites).performClick();
        RecyclerView favourites = activity.findViewById(R.id.rv_fav);
        idleUntil(() -> favourites.getChildCount() == 1);
        favourites.getChildAt(0).findViewById(R.id.relativ).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityDisplayImage.class.getName(), intent.getComponent().getClassName());
        assertEquals("B", intent.getStringExtra("img_name"));
        // The stored small and large addresses come back in their own extras, which checks the
        // column mapping in showFavourites.
        assertEquals("s.png", intent.getStringExtra("small_img"));
        assertEquals("l.png", intent.getStringExtra("large_img"));

        favourite.removeFromFav("B");
        // The restart runs onRestart, which reloads the favourites because rv_fav is visible. With
        // "B" removed, the new adapter is empty.
        controller.pause().stop().restart().start().resume();
        assertEquals(0, favourites.getAdapter().getItemCount());
        activity.findViewById(R.id.btn_wallpapers).performClick();
        assertEquals(View.GONE, favourites.getVisibility());
        // Switching back shows the grid with the first page it loaded before.
        assertEquals(ApiServer.PAGE_SIZE, ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void aMessageWithANotificationShowsIt() {
        FirebaseMessageReceiver receiver = Robolectric.buildService(FirebaseMessageReceiver.class).create().get();
        ShadowNotificationManager notifications = shadowOf(receiver.getSystemService(NotificationManager.class));
        // A message without a notification posts nothing.
        receiver.onMessageReceived(new RemoteMessage());
        assertEquals(0, notifications.size());

        // The image address points at the test server, and the icon width check confirms the
        // picture was fetched from it.
        receiver.onMessageReceived(new RemoteMessage("New wallpapers", "Ten letters", server.url() + "wallpapers/small/A.png"));
        Notification notification = notifications.getAllNotifications().get(0);
        assertEquals("notification_channel", notification.getChannelId());
        assertEquals("New wallpapers", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Ten letters", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(R.layout.notification, notification.contentView.getLayoutId());
        ImageView icon = notification.contentView.apply(receiver, null).findViewById(R.id.icon);
        assertEquals(9, ((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth()); // A.png, fetched from its address
        // Tapping the notification opens ActivityNavigation.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(ActivityNavigation.class.getName(), open.getComponent().getClassName());
    }

    @Test
    public void aNewTokenIsRegisteredWithTheServer() throws Exception {
        // The server stores each SetDevice.php request as Deviceid to Appid, so the token becomes
        // a key once the request arrives.
        Robolectric.buildService(FirebaseMessageReceiver.class).create().get().onNewToken("token-1");
        idleUntil(() -> server.devices.containsKey("token-1"));
        assertEquals("YOUR_APP_ID", server.devices.get("token-1"));
    }
}
