/*
 * Drives the app's screens under Robolectric against a local HTTP server that serves fake MP4
 * bodies, so downloads really run over the network. Each test starts HomeActivity or
 * DownloadingProgressActivity from an Intent, feeds the WebView client page and resource events by
 * hand, and follows the Intent that comes out into the next screen. Static app state in Tab.tabs,
 * Constants.fileItemList, Constants.DownloadedVideoList and
 * DownloadFragment.downloadedVideoAdapter outlives each activity, so it is reset before and after
 * every test. Background download threads are awaited by idling the main looper in a polling loop
 * until a condition holds.
 */
package com.renrotor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.renrotor.Activity.DownloadingProgressActivity;
import com.renrotor.Activity.Fragments.DownloadFragment;
import com.renrotor.Activity.HomeActivity;
import com.renrotor.Activity.SettingActivity;
import com.renrotor.Activity.VideoPlayerActivity;
import com.renrotor.Utils.Constants;
import com.renrotor.Utils.Tab;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** The browser spots a video, the downloads screen fetches it for real and plays it. */
@RunWith(RobolectricTestRunner.class)
public class BrowserAndDownloadsTest {

    /**
     * Every served file is 204800 bytes, which the progress row shows as 200 KB and which the
     * finished files on disk are checked against.
     */
    private static final int SIZE = 200 * 1024;
    private static final String TITLE = "Holiday clip at the beach";
    /**
     * The expected saved name: "VID7_web_", then the first 15 characters of TITLE ("Holiday clip
     * at"), then ".mp4".
     */
    private static final String FILE = "VID7_web_Holiday clip at.mp4";

    private Application app;
    private HttpServer server;
    private String base;
    /**
     * Holds each /stall/ answer that starts from byte 0 after its first 64 KB (a Range request goes
     * through), and each /hold/ answer before its first byte.
     */
    private final CountDownLatch stall = new CountDownLatch(1);

    @Before
    public void setUp() throws Exception {
        // Robolectric's application for this test; the permission grant lets the download screens
        // write to the destination folder.
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SharedFiles.deviceLayout();
        // These lists and the adapter are static, so a previous test's tabs, rows or adapter would
        // otherwise show up in this test's screens.
        Tab.tabs.clear();
        Constants.fileItemList.clear();
        Constants.DownloadedVideoList.clear();
        DownloadFragment.downloadedVideoAdapter = null;
        // Port 0 lets the system pick a free port, so parallel or repeated runs do not collide.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A cached pool gives each exchange its own thread, so a request blocked on the latch does
        // not stop another request from being answered.
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", this::serve);
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        // Releases any server thread still waiting on the latch, so stop(0) does not leave a
        // handler blocked for up to 20 seconds.
        stall.countDown();
        server.stop(0);
        // app-wide lists: the next test's screens must not inherit these tabs and downloads
        Tab.tabs.clear();
        Constants.fileItemList.clear();
        Constants.DownloadedVideoList.clear();
    }

    /**
     * Answers every request the app makes; the path prefix chooses the behaviour: /media/ streams
     * at once, /stall/ and /hold/ wait on the latch at different points.
     */
    private void serve(HttpExchange ex) throws java.io.IOException {
        String path = ex.getRequestURI().getPath();
        // Anything not ending in .mp4 gets a 404 with no body (-1 length); the failing-link test
        // relies on this for "/gone/missing.webm".
        if (!path.endsWith(".mp4")) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        // Only the first, Range-less /stall/ request is held, so a resumed download that asks for
        // a Range streams straight through without the latch.
        boolean hold = path.startsWith("/stall/") && ex.getRequestHeaders().getFirst("Range") == null;
        if (path.startsWith("/hold/")) {
            try {
                // Blocks before the status line is sent, so the app sees no headers or bytes until
                // the latch opens or 20 seconds pass.
                stall.await(20, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new java.io.IOException(e);
            }
        }
        ex.getResponseHeaders().set("Content-Type", "video/mp4");
        // The full length is declared up front; 65536 bytes go first and the remaining 139264
        // follow, adding up to SIZE.
        ex.sendResponseHeaders(200, SIZE);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(new byte[64 * 1024]);
            // Flushing the first chunk lets the app report progress above 0 while the rest is held
            // back.
            out.flush();
            if (hold) stall.await(20, TimeUnit.SECONDS);
            out.write(new byte[SIZE - 64 * 1024]);
        } catch (Exception ignored) {
            // the app stopped reading (pause or cancel)
        }
    }

    // ---- helpers ----

    private static void idle() {
        // Runs all tasks queued on the paused main looper, such as callbacks posted by download
        // threads.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (at most 15 s). */
    private static void waitFor(BooleanSupplier done) {
        // The deadline is measured once, so the total wait across all loop turns is capped at 15
        // seconds.
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(15);
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.nanoTime() < end);
            idle();
            try {
                // Gives download and server threads time to advance between idles instead of
                // spinning.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static void click(View v) {
        // performClick returns false when the view has no click listener, so this also checks the
        // view is wired up.
        assertTrue(v.performClick());
        idle();
    }

    private HomeActivity home(String url) {
        Intent intent = new Intent(app, HomeActivity.class).putExtra("url", url);
        // setup() takes the activity through create, start and resume, so its tab and WebView
        // exist on return.
        return Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
    }

    private static WebView current(HomeActivity a) {
        return a.getCurrentTab().webview;
    }

    private static WebViewClient client(WebView w) {
        // The client HomeActivity installed, whose callbacks the tests call directly in place of
        // real page loading.
        return shadowOf(w).getWebViewClient();
    }

    /** What the WebView does for a page that loads: history entry, started, finished. */
    private static void pageLoads(WebView w, String url) {
        // The history entry is pushed first so the back and forward buttons have something to act
        // on.
        shadowOf(w).pushEntryToHistory(url);
        client(w).onPageStarted(w, url, null);
        client(w).onPageFinished(w, url);
        idle();
    }

    /** The page, titled TITLE, asks for a resource. */
    private static void resourceLoads(HomeActivity a, String url) {
        // A separate WebView whose title is fixed to TITLE; the test then checks that the popup
        // shows this title.
        WebView page = new WebView(a) {
            @Override
            public String getTitle() {
                return TITLE;
            }
        };
        client(current(a)).onLoadResource(page, url);
    }

    private static int fabTint(HomeActivity a) {
        // The floating button is tinted with R.color.selected once a video is spotted and with
        // R.color.dark_gray while none is.
        return a.findViewById(R.id.floatingbutton).getBackgroundTintList().getDefaultColor();
    }

    private static String texts(View v) {
        // Depth-first, each TextView's text followed by "|", e.g. a row with "64 KB/200 KB" then
        // "12 KB/sec" gives "64 KB/200 KB|12 KB/sec|", which the regex checks match against.
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder s = new StringBuilder();
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) s.append(texts(((ViewGroup) v).getChildAt(i)));
        return s.toString();
    }

    /** Spots the video link on a page, taps the floating button and Download: HomeActivity's intent. */
    private Intent spotAndDownload(String link) {
        // A fresh browser on a page of the local server, so each call starts with nothing spotted.
        HomeActivity a = home(base + "/page.html");
        pageLoads(current(a), base + "/page.html");
        resourceLoads(a, link);
        assertEquals(app.getColor(R.color.selected), fabTint(a));
        click(a.findViewById(R.id.floatingbutton));
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        assertEquals(TITLE, ((TextView) popup.findViewById(R.id.tv_videoName)).getText().toString());
        click(popup.findViewById(R.id.cv_download));
        assertFalse(popup.isShowing());
        // The downloads screen is not started here; callers pass this Intent to downloads() to
        // carry the link and filename across.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(DownloadingProgressActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    private DownloadingProgressActivity downloads(Intent intent) {
        return Robolectric.buildActivity(DownloadingProgressActivity.class, intent).setup().get();
    }

    private static View row(Activity a, int list, int position) {
        RecyclerView rv = a.findViewById(list);
        // Rows are bound after the adapter gets data from another thread, so this waits until the
        // holder exists.
        waitFor(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    // ---- the browser ----

    @Test
    public void browserOpensTheGivenUrlInATabAndNavigates() {
        String url = "https://www.google.com/search?q=cats";
        HomeActivity a = home(url);
        assertEquals(1, Tab.tabs.size());
        WebView w = current(a);
        assertEquals(View.VISIBLE, w.getVisibility());
        // The URL from the "url" extra is loaded in the only tab straight away.
        assertEquals(url, shadowOf(w).getLastLoadedUrl());
        pageLoads(w, url);
        EditText bar = a.findViewById(R.id.edt_pasteLink);
        assertEquals(url, bar.getText().toString());

        bar.setText("kittens");
        bar.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Plain words in the bar become a Google search query.
        assertEquals("https://www.google.com/search?q=kittens", shadowOf(w).getLastLoadedUrl());
        pageLoads(w, "https://www.google.com/search?q=kittens");
        bar.setText("http://127.0.0.1/x");
        bar.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Text that is already a URL is loaded as typed.
        assertEquals("http://127.0.0.1/x", shadowOf(w).getLastLoadedUrl());

        click(a.findViewById(R.id.imgClearEditText));
        assertEquals("", bar.getText().toString());
        click(a.findViewById(R.id.img_webViewBack));
        assertEquals(1, shadowOf(w).getGoBackInvocations());
        click(a.findViewById(R.id.img_webViewForward));
        assertEquals(1, shadowOf(w).getGoForwardInvocations());
        click(a.findViewById(R.id.img_changeSetting));
        assertEquals(SettingActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        click(a.findViewById(R.id.img_webViewBack));
        click(a.findViewById(R.id.img_webViewBack)); // at the start of the history: closes
        assertTrue(a.isFinishing());
        // Closing the browser removes its tab from the static list.
        assertTrue(Tab.tabs.isEmpty());

        HomeActivity b = home(url);
        click(b.findViewById(R.id.img_cancelWebview));
        assertTrue(b.isFinishing());
        // The cancel button also finishes the screen and empties the static list.
        assertTrue(Tab.tabs.isEmpty()); // the next browser starts with only its own tab
    }

    @Test
    public void rotatedBrowserShowsItsOwnTab() {
        Intent intent = new Intent(app, HomeActivity.class).putExtra("url", "https://vimeo.com/");
        // recreate() destroys the activity and builds a new one, as a rotation does; the list must
        // still hold one tab and its view must be shown.
        HomeActivity a = Robolectric.buildActivity(HomeActivity.class, intent).setup().recreate().get();
        assertEquals(1, Tab.tabs.size());
        assertEquals(View.VISIBLE, ((ViewGroup) a.findViewById(R.id.webview_holder)).getChildAt(0).getVisibility());
    }

    @Test
    public void searchGoesToTheShownTabBeforeItsPageFinishes() {
        HomeActivity a = home("https://vimeo.com/");
        pageLoads(current(a), "https://vimeo.com/");
        click(tabSheet(a).findViewById(R.id.iv_add));
        EditText bar = a.findViewById(R.id.edt_pasteLink);
        bar.setText("cats");
        bar.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The second tab has had no page events yet; the search must still go to it, since it is
        // the one shown.
        assertEquals("https://www.google.com/search?q=cats", shadowOf(Tab.tabs.get(1).webview).getLastLoadedUrl());
    }

    // ---- tabs ----

    private BottomSheetDialog tabSheet(HomeActivity a) {
        // Tapping the tab counter opens the tab sheet; the latest dialog is that sheet.
        click(a.findViewById(R.id.tabCount));
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        return sheet;
    }

    private View tabRow(HomeActivity a, int i) {
        // The sheet is reopened for each row lookup, because choosing or deleting a tab closes it.
        RecyclerView rv = tabSheet(a).findViewById(R.id.rv_tabList);
        assertEquals(Tab.tabs.size(), rv.getAdapter().getItemCount());
        View row = rv.findViewHolderForAdapterPosition(i).itemView;
        assertNotNull(((ImageView) row.findViewById(R.id.faviconTab)).getDrawable());
        return row;
    }

    @Test
    public void tabSheetAddsSwitchesAndDeletesTabs() {
        HomeActivity a = home("https://vimeo.com/");
        WebView first = current(a);
        pageLoads(first, "https://vimeo.com/");

        BottomSheetDialog sheet = tabSheet(a);
        click(sheet.findViewById(R.id.iv_add));
        assertEquals(2, Tab.tabs.size());
        WebView second = Tab.tabs.get(1).webview;
        // A new tab opens on the Google start page, is shown, and hides the previous tab.
        assertEquals("https://www.google.com/", shadowOf(second).getLastLoadedUrl());
        assertEquals(View.VISIBLE, second.getVisibility());
        assertEquals(View.GONE, first.getVisibility());
        assertFalse(sheet.isShowing());

        click(tabRow(a, 0).findViewById(R.id.faviconTab));
        assertEquals(View.VISIBLE, first.getVisibility());
        assertEquals(View.GONE, second.getVisibility());
        // Switching back restores the shown tab's URL in the address bar.
        assertEquals("https://vimeo.com/", ((EditText) a.findViewById(R.id.edt_pasteLink)).getText().toString());

        click(tabRow(a, 1).findViewById(R.id.deleteAction));
        assertEquals(1, Tab.tabs.size());
        // A deleted tab's WebView is destroyed and removed from the holder, not just hidden.
        assertTrue(shadowOf(second).wasDestroyCalled());
        assertEquals(1, ((ViewGroup) a.findViewById(R.id.webview_holder)).getChildCount());
        assertEquals(View.VISIBLE, first.getVisibility());

        // deleting the last tab leaves a fresh start-page tab
        click(tabRow(a, 0).findViewById(R.id.deleteAction));
        assertEquals(1, Tab.tabs.size());
        assertEquals("https://www.google.com/", shadowOf(current(a)).getLastLoadedUrl());
        assertEquals(View.VISIBLE, current(a).getVisibility());
    }

    // ---- video spotting ----

    @Test
    public void spottedVideoOpensDownloadsWithLinkAndFileName() {
        Intent next = spotAndDownload(base + "/media/clip.mp4?sig=1");
        // The link is passed on unchanged, query string included.
        assertEquals(base + "/media/clip.mp4?sig=1", next.getStringExtra("link"));
        assertEquals(FILE, next.getStringExtra("filename"));
    }

    @Test
    public void videoSpottedBeforeThePageHasATitleStillDownloads() {
        HomeActivity a = home(base + "/page.html");
        WebView untitled = new WebView(a) {
            @Override
            public String getTitle() {
                return null;
            }
        };
        client(current(a)).onLoadResource(untitled, base + "/clip.mp4");
        click(a.findViewById(R.id.floatingbutton));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.cv_download));
        // With a null page title the name has nothing between "VID7_web_" and ".mp4".
        assertEquals("VID7_web_.mp4", shadowOf(a).getNextStartedActivity().getStringExtra("filename"));
    }

    @Test
    public void onlyVideoResourcesAreSpottedAndStreamHostsAreRefused() {
        HomeActivity a = home(base + "/page.html");
        pageLoads(current(a), base + "/page.html");
        int grey = app.getColor(R.color.dark_gray);
        // Stylesheets, scripts, images and pages are not treated as videos, so the button stays
        // grey and the popup says no video was found.
        for (String r : new String[]{"/style.css", "/app.js", "/logo.png", "/next.html"}) resourceLoads(a, base + r);
        assertEquals(grey, fabTint(a));
        click(a.findViewById(R.id.floatingbutton));
        Dialog none = ShadowDialog.getLatestDialog();
        assertTrue(texts(none.getWindow().getDecorView()).contains(app.getString(R.string.no_video_msg)));
        click(none.findViewById(R.id.btn_ok));
        assertFalse(none.isShowing());

        // WebM, 3GP and a .ts segment with a video type in its query are all spotted and passed on
        // as the exact link.
        for (String r : new String[]{"/v/a.webm", "/v/b.3gp", "/hls/seg-1.ts?type=video/mp2t"}) {
            resourceLoads(a, base + r);
            click(a.findViewById(R.id.floatingbutton));
            click(ShadowDialog.getLatestDialog().findViewById(R.id.cv_download));
            assertEquals(base + r, shadowOf(a).getNextStartedActivity().getStringExtra("link"));
        }

        // A googlevideo.com link is refused: the popup shows the unsupported message and no screen
        // is started.
        resourceLoads(a, "https://rr3.googlevideo.com/videoplayback?mime=video%2Fmp4");
        click(a.findViewById(R.id.floatingbutton));
        Dialog yt = ShadowDialog.getLatestDialog();
        assertTrue(texts(yt.getWindow().getDecorView()).contains(app.getString(R.string.youtube_not_support)));
        assertNull(shadowOf(a).getNextStartedActivity());

        // The "more" link opens the downloads screen even though nothing was downloaded.
        click(a.findViewById(R.id.txt_moreActivity));
        Intent more = shadowOf(a).getNextStartedActivity();
        assertEquals(DownloadingProgressActivity.class.getName(), more.getComponent().getClassName());
    }

    // ---- download, Download tab, player ----

    @Test
    public void spottedVideoDownloadsForRealThenPlaysFromTheDownloadTab() throws Exception {
        DownloadingProgressActivity d = downloads(spotAndDownload(base + "/media/clip.mp4"));
        // The row leaves the list when the download completes, so an empty list means done.
        waitFor(Constants.fileItemList::isEmpty); // the finished row leaves
        File file = new File(Constants.DestinationFolder, FILE);
        assertEquals(SIZE, Files.size(file.toPath()));
        // The finished file's path is added to the downloaded list.
        assertEquals(file.getPath(), Constants.DownloadedVideoList.get(0));
        assertEquals(View.VISIBLE, d.findViewById(R.id.ll_nodata_found).getVisibility());

        ((ViewPager) d.findViewById(R.id.vp_progress)).setCurrentItem(1);
        View tile = row(d, R.id.rv_downloadVideos, 0);
        assertEquals("Web", ((TextView) tile.findViewById(R.id.tv_tag)).getText().toString());
        click(tile);
        Intent play = shadowOf(d).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        VideoPlayerActivity p = Robolectric.buildActivity(VideoPlayerActivity.class, play).setup().get();
        // The player gets the same path that was just written.
        assertEquals(file.getPath(), shadowOf((VideoView) p.findViewById(R.id.video_view)).getVideoPath());
    }

    @Test
    public void pauseAndResumeCompleteTheDownload() throws Exception {
        // The /stall/ path keeps the first answer at 64 KB, so the row can be paused while the
        // download is still running.
        DownloadingProgressActivity d = downloads(spotAndDownload(base + "/stall/clip.mp4"));
        View r = row(d, R.id.rv_download_progress, 0);
        ProgressBar bar = r.findViewById(R.id.progressbar);
        waitFor(() -> bar.getProgress() > 0);
        // The row text must show bytes received out of 200 KB, then a speed in KB/sec.
        assertTrue(texts(r), texts(r).matches(".*\\|[\\d.,]+ K?B/200 KB\\|\\d+ KB/sec\\|.*"));

        ImageView action = r.findViewById(R.id.iv_download);
        click(action);
        // Pausing swaps the action icon to play; resuming swaps it back to pause.
        assertEquals(R.drawable.ic_download_play, shadowOf(action.getDrawable()).getCreatedFromResId());
        click(r); // not finished yet
        assertEquals("Please wait while downloading Complete", ShadowToast.getTextOfLatestToast());

        click(action);
        assertEquals(R.drawable.ic_download_pause, shadowOf(action.getDrawable()).getCreatedFromResId());
        // After the resume the download completes in full, so the file has all SIZE bytes.
        waitFor(Constants.fileItemList::isEmpty);
        assertEquals(SIZE, Files.size(new File(Constants.DestinationFolder, FILE).toPath()));
    }

    @Test
    public void cancelStopsTheDownloadAndRemovesTheRow() {
        DownloadingProgressActivity d = downloads(spotAndDownload(base + "/stall/clip.mp4"));
        View r = row(d, R.id.rv_download_progress, 0);
        ProgressBar bar = r.findViewById(R.id.progressbar);
        waitFor(() -> bar.getProgress() > 0);
        click(r.findViewById(R.id.iv_close));
        // Cancel removes the row at once, before the partial file is gone.
        assertTrue(Constants.fileItemList.isEmpty());
        assertEquals(View.VISIBLE, d.findViewById(R.id.ll_nodata_found).getVisibility());
        // The partial file is deleted later, off the main thread, so this waits for it.
        waitFor(() -> !new File(Constants.DestinationFolder, FILE).exists());
        assertTrue(Constants.DownloadedVideoList.isEmpty());
    }

    @Test
    public void failingLinkToastsAndLeavesTheList() {
        // Built by hand as HomeActivity would; the .webm path gets a 404 from the server.
        Intent fromHome = new Intent(app, DownloadingProgressActivity.class)
                .putExtra("link", base + "/gone/missing.webm").putExtra("filename", "VID7_web_missing.mp4");
        DownloadingProgressActivity d = downloads(fromHome);
        waitFor(Constants.fileItemList::isEmpty);
        // The failure shows a toast and also removes the row.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Download Failed Try again"));
        assertEquals(View.VISIBLE, d.findViewById(R.id.ll_nodata_found).getVisibility());
    }

    @Test
    public void aSecondDownloadLeavesTheFirstRunningAndEachArrivesUnderItsOwnName() throws Exception {
        // The first download waits on the latch before any byte arrives.
        downloads(new Intent(app, DownloadingProgressActivity.class)
                .putExtra("link", base + "/hold/first.mp4").putExtra("filename", "VID7_web_first.mp4"));
        DownloadingProgressActivity d = downloads(new Intent(app, DownloadingProgressActivity.class)
                .putExtra("link", base + "/media/second.mp4").putExtra("filename", "VID7_web_second.mp4"));
        // One row left means the second finished while the first is still blocked.
        waitFor(() -> Constants.fileItemList.size() == 1); // the second is done, the first still waits
        assertFalse(texts(row(d, R.id.rv_download_progress, 0)).contains("Download Failed"));
        // Opening the latch lets the first answer stream, so both files can finish.
        stall.countDown();
        waitFor(Constants.fileItemList::isEmpty);
        File first = new File(Constants.DestinationFolder, "VID7_web_first.mp4");
        assertEquals(SIZE, Files.size(first.toPath()));
        File second = new File(Constants.DestinationFolder, "VID7_web_second.mp4");
        // Both files are listed, each under the filename its own Intent gave.
        assertTrue(Constants.DownloadedVideoList.containsAll(Arrays.asList(first.getPath(), second.getPath())));
    }

    @Test
    public void downloadTabLeftWhileItListsTheFolder() throws Exception {
        List<Runnable> listing = new ArrayList<>();
        // AsyncTasks are queued in this list instead of run, so the folder listing can be run
        // after the screen is gone.
        ShadowPausedAsyncTask.overrideExecutor(listing::add);
        Files.write(new File(Constants.DestinationFolder, "VID7_web_news.mp4").toPath(), new byte[10]);
        Intent fromMain = new Intent(app, DownloadingProgressActivity.class).putExtra("DownloadedVideoClick", "yes");
        // Destroyed before the queued listing runs; the test passes when running that listing
        // afterwards throws nothing.
        Robolectric.buildActivity(DownloadingProgressActivity.class, fromMain).setup().destroy();
        listing.forEach(Runnable::run);
        idle();
    }

    @Test
    public void downloadTabListsTheAppsVideosToPlayShareAndDelete() throws Exception {
        File web = new File(Constants.DestinationFolder, "VID7_web_news.mp4");
        Files.write(web.toPath(), new byte[10]);
        // Of these three files only VID7_web_news.mp4 is expected in the list, so the count below
        // is 1.
        Files.write(new File(Constants.DestinationFolder, "holiday.mp4").toPath(), new byte[10]);
        Files.write(new File(Constants.DestinationFolder, "VID7_notes.txt").toPath(), new byte[10]);
        Intent fromMain = new Intent(app, DownloadingProgressActivity.class).putExtra("DownloadedVideoClick", "yes");
        DownloadingProgressActivity d = downloads(fromMain);
        // The "DownloadedVideoClick" extra opens the pager on the Download tab.
        assertEquals(1, ((ViewPager) d.findViewById(R.id.vp_progress)).getCurrentItem());

        View tile = row(d, R.id.rv_downloadVideos, 0);
        // The tile's grandparent is the tab's layout, which holds the no-data view checked after
        // the delete.
        View tab = (View) tile.getParent().getParent();
        assertEquals(1, DownloadFragment.downloadedVideoAdapter.getItemCount());
        click(tile);
        // A tap opens the player with the file's path.
        assertEquals(web.getPath(), shadowOf(d).getNextStartedActivity().getStringExtra("path"));
        click(tile.findViewById(R.id.iv_share));
        Intent chooser = shadowOf(d).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/*", send.getType());
        SharedFiles.assertStreamIs(send, web);
        click(tile.findViewById(R.id.iv_delete));
        assertFalse(web.exists());
        // Delete removes the file, drops it from the adapter and shows the empty-state view.
        assertEquals(0, DownloadFragment.downloadedVideoAdapter.getItemCount());
        assertEquals("Delete Success", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.ll_nodata_found).getVisibility());
    }

    @Test
    public void playerPlaysThePathTitledWithTheName() {
        Intent fromList = new Intent(app, VideoPlayerActivity.class)
                .putExtra("path", "/sdcard/Download/VID7_web_news.mp4").putExtra("name", "VID7_web_news.mp4");
        VideoPlayerActivity p = Robolectric.buildActivity(VideoPlayerActivity.class, fromList).setup().get();
        VideoView v = p.findViewById(R.id.video_view);
        assertEquals("/sdcard/Download/VID7_web_news.mp4", shadowOf(v).getVideoPath());
        // The player starts playback at once and uses the "name" extra as the action bar title.
        assertTrue(v.isPlaying());
        assertEquals("VID7_web_news.mp4", p.getSupportActionBar().getTitle().toString());
    }
}
