/*
 * Runs each link-downloader screen end to end under Robolectric against three local HTTP servers
 * that start once for the whole class. The site server serves video pages, thumbnails and slowly
 * streamed video bytes. The api server is loaded by reflection. The front server answers any path
 * a test has put in answers and forwards every other request to api. The app reaches front through
 * the renrotor.api.url property. Downloads run on background threads, so each step polls with
 * waitFor or sleepIdling while it advances the main looper.
 */
package com.renrotor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renrotor.Activity.FacebookActivity;
import com.renrotor.Activity.Fragments.DownloadFragment;
import com.renrotor.Activity.InstagramActivity;
import com.renrotor.Activity.TikTokActivity;
import com.renrotor.Activity.VideoPlayerActivity;
import com.renrotor.Utils.Constants;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Retrofit;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Base64;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

/**
 * Each link downloader, opened from its fast card on the home screen, resolves a link
 * to a page served here through the web-API stand-in (stubs/server), downloads the page's video
 * with %, pauses, resumes, completes, plays and cancels, and refuses an empty field and a foreign
 * link. Other cases give the API's answer themselves, or leave the screen mid-way.
 */
@RunWith(RobolectricTestRunner.class)
public class LinkDownloadersTest {

    /**
     * The full-size body is filled from a seeded Random, so every run serves the same bytes and a
     * download can be compared byte for byte. At 8192 bytes per chunk it is 32 chunks.
     */
    private static final byte[] VIDEO = new byte[256 * 1024];
    /** The SD file beside VIDEO, at /clip.mp4?sd. */
    private static final byte[] SD = new byte[128 * 1024];
    /** API answers ("status body") a case gives by path in place of the stand-in's. */
    private static final Map<String, String> answers = new ConcurrentHashMap<>();
    /**
     * Fixed image bytes that every thumbnail request gets back; the tests only check which
     * thumbnail paths were asked for, never the image itself.
     */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
    /**
     * Server threads add to this set, hence a concurrent set. It is never cleared, so an assertion
     * on it only shows that a path was requested at some point in the class run.
     */
    private static final Set<String> thumbnailsAsked = ConcurrentHashMap.newKeySet();
    private static HttpServer site;
    private static HttpServer api;
    private static HttpServer front;
    private static String base;

    /**
     * Must finish before any test runs, because the app reads the API address from the system
     * property set at the end.
     */
    @BeforeClass
    public static void startServers() throws Exception {
        // Different fixed seeds keep VIDEO and SD stable across runs and distinct from each other,
        // so an assertion can tell which quality was saved.
        new Random(7).nextBytes(VIDEO);
        new Random(8).nextBytes(SD);
        // Port 0 lets the OS choose a free port; backlog 0 takes the system default.
        site = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Without an executor, HttpServer handles exchanges one at a time on its own thread, and a
        // slow video stream would hold up page and thumbnail requests.
        site.setExecutor(Executors.newCachedThreadPool());
        // Any other path is a video page whose thumbnail sits beside it; pages under /slow/ take
        // half a second.
        site.createContext("/", ex -> {
            String path = ex.getRequestURI().getPath();
            if (path.endsWith("thumb.png")) {
                thumbnailsAsked.add(path);
                send(ex, 200, "image/png", PNG);
            } else {
                // parkNanos(0) returns at once, so only /slow/ pages are delayed. That half second
                // lets the leave-while-resolving tests destroy the screen before the reply
                // arrives.
                LockSupport.parkNanos(path.startsWith("/slow/") ? 500_000_000L : 0);
                // og:image is relative, so for /facebook/watch/1 the thumbnail resolves to
                // /facebook/watch/thumb.png, the path the Facebook test later asserts.
                send(ex, 200, "text/html", ("<html><head><title>page</title>"
                        + "<meta property=\"og:title\" content=\"Clip title\">"
                        + "<meta property=\"og:image\" content=\"thumb.png\"></head>"
                        + "<body><video controls><source src=\"/clip.mp4\" type=\"video/mp4\"></video></body></html>")
                        .getBytes(StandardCharsets.UTF_8));
            }
        });
        // Served slowly, so that progress shows and pause lands mid-file.
        site.createContext("/clip.mp4", ex -> {
            // Only the exact query sd picks SD; any other query, or none, gets VIDEO.
            byte[] video = "sd".equals(ex.getRequestURI().getQuery()) ? SD : VIDEO;
            // A fixed Content-Length equal to the body size is sent before any bytes.
            ex.sendResponseHeaders(200, video.length);
            try (OutputStream out = ex.getResponseBody()) {
                // Both body sizes are multiples of 8192, which the fixed chunk length needs so
                // that no write runs past the array.
                for (int i = 0; i < video.length; i += 8192) {
                    out.write(video, i, 8192);
                    out.flush();
                    // At 25 ms per chunk, VIDEO takes about 800 ms (32 × 25) and SD about 400 ms,
                    // long enough to see a percentage and to pause mid-file.
                    Thread.sleep(25);
                }
            } catch (IOException | InterruptedException stoppedByTheApp) {
                // pause and cancel close the connection
            }
        });
        // An empty body makes send declare no body, giving a download that ends in 404.
        site.createContext("/gone.mp4", ex -> send(ex, 404, "text/plain", new byte[0]));
        site.start();
        base = "http://127.0.0.1:" + site.getAddress().getPort();
        // Retrofit hands its callbacks to the main thread only where java.vm.name is "Dalvik", as on
        // a device, and decides once, on first use: tell it so here, as the fragments expect.
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        // Building a Retrofit.Builder is that first use, so the platform is fixed while the
        // property still reads Dalvik.
        new Retrofit.Builder();
        // The real VM name goes back at once, so nothing else sees the changed property.
        System.setProperty("java.vm.name", vm);
        // Calls a static start(int) with port 0 through reflection. The cast requires start to
        // return an HttpServer, whose address gives the port to forward to.
        api = (HttpServer) Class.forName("ApiStandIn").getMethod("start", int.class).invoke(null, 0);
        String standIn = "http://127.0.0.1:" + api.getAddress().getPort();
        // The app's API calls pass through here: a path in answers is answered so, the rest by the
        // stand-in.
        front = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        front.setExecutor(Executors.newCachedThreadPool());
        front.createContext("/", ex -> {
            String answer = answers.get(ex.getRequestURI().getPath());
            if (answer != null) {
                // An answers value is a three-digit status, one separator character, then the JSON
                // body. For example, "404 {\"success\":0}" gives status 404 with body
                // {"success":0}.
                send(ex, Integer.parseInt(answer.substring(0, 3)), "application/json", answer.substring(4).getBytes(StandardCharsets.UTF_8));
                return;
            }
            // getRequestURI keeps both the path and the query, so the forwarded call reaches the
            // same endpoint with the same parameters.
            HttpURLConnection to = (HttpURLConnection) new URL(standIn + ex.getRequestURI()).openConnection();
            to.setRequestMethod(ex.getRequestMethod());
            // Only the url and Content-Type headers are copied across; any other header the app
            // sends does not reach api.
            for (String header : new String[]{"url", "Content-Type"}) {
                if (ex.getRequestHeaders().containsKey(header)) to.setRequestProperty(header, ex.getRequestHeaders().getFirst(header));
            }
            byte[] body = ex.getRequestBody().readAllBytes();
            // Output is opened only for a non-empty body, because HttpURLConnection with doOutput
            // turns a GET into a POST.
            if (body.length > 0) {
                to.setDoOutput(true);
                to.getOutputStream().write(body);
            }
            int status = to.getResponseCode();
            // For a status of 400 or more, getInputStream throws, so the error stream is read
            // instead; the status itself is passed back unchanged.
            send(ex, status, "application/json", (status < 400 ? to.getInputStream() : to.getErrorStream()).readAllBytes());
        });
        front.start();
        // Set last, once front is listening, so the app's API calls go through front.
        System.setProperty("renrotor.api.url", "http://127.0.0.1:" + front.getAddress().getPort());
    }

    @After
    public void standInAnswers() {
        // Canned replies would otherwise carry over into later tests that expect api's own
        // answers.
        answers.clear();
    }

    @AfterClass
    public static void stopServers() {
        // Stopping with delay 0 closes each server without waiting for exchanges still in
        // progress, such as a paused stream.
        System.clearProperty("renrotor.api.url");
        front.stop(0);
        api.stop(0);
        site.stop(0);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        // HttpServer reads length -1 as no body; any other value becomes a fixed Content-Length,
        // so the write below must supply exactly body.length bytes.
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
        // Closing the exchange ends the response, including the empty-body case.
        ex.close();
    }

    @Test
    public void facebookLinkResolvesDownloadsPlaysAndCancels() throws Exception {
        run(FacebookActivity.class, R.id.iv_facebook_fast, base + "/facebook/watch/1", "facebook", "Clip title",
                R.id.tv_progress, R.id.btn_pause, R.id.btn_resume, R.id.btn_cancel);
        // This path comes from the page's relative og:image, resolved against /facebook/watch/1.
        assertTrue(thumbnailsAsked.contains("/facebook/watch/thumb.png"));
    }

    @Test
    public void instagramLinkResolvesDownloadsPlaysAndCancels() throws Exception {
        run(InstagramActivity.class, R.id.iv_instagram_fast, base + "/www.instagram.com/reel/2", "insta", "Instagram",
                R.id.tv_progress, R.id.btn_pause, R.id.btn_resume, R.id.btn_cancel);
        assertTrue(thumbnailsAsked.contains("/www.instagram.com/reel/thumb.png"));
    }

    @Test
    public void tiktokLinkResolvesThroughTheIdDownloadsPlaysAndCancels() throws Exception {
        // The TikTok screen uses the _f variants of the progress and control ids.
        run(TikTokActivity.class, R.id.iv_tiktok_fast, base + "/tiktok/video/3", "tiktok", "Tiktok",
                R.id.tv_progress_f, R.id.btn_pause_f, R.id.btn_resume_f, R.id.btn_cancel_f);
    }

    @Test
    public void facebookDownloadsTheQualityChecked() throws Exception {
        // Two media entries, hd first and sd second. Checking cb_sd must make the download take
        // the second one, which the SD content assertion confirms.
        answers.put("/wp-json/aio-dl/video-data/", "200 {\"source\":\"facebook\",\"medias\":[{\"url\":\"" + base
                + "/clip.mp4\",\"quality\":\"hd\",\"extension\":\"mp4\"},{\"url\":\"" + base
                + "/clip.mp4?sd\",\"quality\":\"sd\",\"extension\":\"mp4\"}]}");
        Activity a = open(FacebookActivity.class, R.id.iv_facebook_fast).get();
        File file = resolve(a, base + "/facebook/watch/4", "facebook");
        // Clicked after resolve, because the checkbox sits in the quality section that only shows
        // once the link has resolved.
        a.findViewById(R.id.cb_sd).performClick();
        click(a, R.id.btn_download_watchAds);
        waitFor("completion", () -> text(a, R.id.tv_progress).equals("Completed"));
        assertArrayEquals(SD, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void facebookScreenLeftWhileTheLinkResolves() throws Exception {
        leaveWhileResolving(FacebookActivity.class, R.id.iv_facebook_fast, base + "/slow/facebook/watch/14");
    }

    @Test
    public void instagramPostOfTwoFilesDownloadsOneWhole() throws Exception {
        // Two video entries: the saved file must be the whole of the first, VIDEO, and must not
        // mix in bytes from the ?sd one.
        answers.put("/allinone", "200 {\"video\":[{\"video\":\"" + base + "/clip.mp4\"},{\"video\":\"" + base + "/clip.mp4?sd\"}]}");
        Activity a = open(InstagramActivity.class, R.id.iv_instagram_fast).get();
        File file = resolve(a, base + "/www.instagram.com/reel/5", "insta");
        click(a, R.id.btn_download_watchAds);
        waitFor("completion", () -> text(a, R.id.tv_progress).equals("Completed"));
        assertArrayEquals(VIDEO, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void instagramScreenLeftWhileTheLinkResolves() throws Exception {
        leaveWhileResolving(InstagramActivity.class, R.id.iv_instagram_fast, base + "/slow/www.instagram.com/reel/20");
    }

    @Test
    public void instagramScreenLeftWhileDownloading() throws Exception {
        leaveWhileDownloading(InstagramActivity.class, R.id.iv_instagram_fast, base + "/www.instagram.com/reel/25", "insta", R.id.tv_progress);
    }

    @Test
    public void tiktokLookupWithoutSuccessEnds() throws Exception {
        // An API reply of success false must end the lookup with the "not allow" toast.
        answers.put("/ajax/download.php", "200 {\"success\":false}");
        tiktokLookupEnds(base + "/tiktok/video/6", "This video not allow to download.. please try another video");
    }

    @Test
    public void tiktokPollingThatNeverSucceedsEnds() throws Exception {
        // Polling that keeps answering success 0 must still stop and toast, not loop forever.
        answers.put("/ajax/progress.php", "200 {\"success\":0}");
        tiktokLookupEnds(base + "/tiktok/video/15", "This url can not be Download");
    }

    @Test
    public void tiktokPollingErrorStatusEnds() throws Exception {
        answers.put("/ajax/progress.php", "404 {\"success\":0}");
        tiktokLookupEnds(base + "/tiktok/video/21", "This url can not be Download");
    }

    @Test
    public void tiktokFailedDownloadIsShown() throws Exception {
        // download_url points at /gone.mp4, which answers 404, so the progress label must end at
        // Not Found.
        answers.put("/ajax/progress.php", "200 {\"success\":1,\"download_url\":\"" + base + "/gone.mp4\"}");
        Activity a = open(TikTokActivity.class, R.id.iv_tiktok_fast).get();
        resolve(a, base + "/tiktok/video/28", "tiktok");
        click(a, R.id.btn_download_watchAds);
        waitFor("the failure", () -> text(a, R.id.tv_progress_f).equals("Not Found"));
    }

    @Test
    public void tiktokScreenLeftWhileDownloading() throws Exception {
        leaveWhileDownloading(TikTokActivity.class, R.id.iv_tiktok_fast, base + "/tiktok/video/29", "tiktok", R.id.tv_progress_f);
    }

    /** Leaves the screen while the link it looks up is still on its way. */
    private static void leaveWhileResolving(Class<? extends Activity> screen, int card, String link) throws Exception {
        ActivityController<? extends Activity> controller = open(screen, card);
        ((EditText) controller.get().findViewById(R.id.edt_pasteLink)).setText(link);
        click(controller.get(), R.id.btn_download);
        // The screen is torn down while the /slow/ page is still being delayed. The sleep then
        // runs main-looper work past the late reply, and the test passes only if nothing throws.
        controller.pause().stop().destroy();
        sleepIdling(1500);
    }

    /** Leaves the screen mid-download: the download goes on, and its end still reaches the host. */
    private void leaveWhileDownloading(Class<? extends Activity> screen, int card, String link, String kind,
                                       int progressId) throws Exception {
        ActivityController<? extends Activity> controller = open(screen, card);
        Activity a = controller.get();
        File file = resolve(a, link, kind);
        click(a, R.id.btn_download_watchAds);
        // Waits for both a percentage and bytes on disk, so the screen is left genuinely
        // mid-download.
        waitFor("%", () -> text(a, progressId).matches("\\d+%") && file.length() > 0);
        controller.pause().stop().destroy();
        String path = Constants.DestinationFolder + "/" + file.getName();
        // With the screen destroyed, completion can only be seen through DownloadedVideoList,
        // which gets the full path once the download ends.
        waitFor("the end", () -> Constants.DownloadedVideoList.contains(path));
        assertArrayEquals(VIDEO, Files.readAllBytes(file.toPath()));
    }

    /** Looks the link up on the TikTok screen until the loading dialog goes, a second a step. */
    private static void tiktokLookupEnds(String link, String toast) throws Exception {
        Activity a = open(TikTokActivity.class, R.id.iv_tiktok_fast).get();
        ((EditText) a.findViewById(R.id.edt_pasteLink)).setText(link);
        click(a, R.id.btn_download);
        // Runs while the latest dialog shows, advancing the looper clock a second per step so the
        // screen's polling delays pass quickly; real time is capped at 20 s.
        for (long end = System.currentTimeMillis() + 20_000; ShadowDialog.getLatestDialog().isShowing(); ) {
            assertTrue("timed out waiting for the lookup to end", System.currentTimeMillis() < end);
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /**
     * Walks one screen through field validation, resolve, download, pause, resume, completion,
     * play and cancel. It relies on click and waitFor to move the looper between steps.
     */
    private void run(Class<? extends Activity> screen, int card, String link, String kind, String tag,
                     int progressId, int pauseId, int resumeId, int cancelId) throws Exception {
        Activity a = open(screen, card).get();

        EditText field = a.findViewById(R.id.edt_pasteLink);
        click(a, R.id.btn_download);
        // An empty field must set an error on the field, and a link whose path matches no
        // downloader must toast Invalid Url, both before any lookup.
        assertEquals("Paste link here", String.valueOf(field.getError()));
        field.setText(base + "/other/page");
        click(a, R.id.btn_download);
        assertEquals("Invalid Url", ShadowToast.getTextOfLatestToast());

        RecyclerView downloads = a.findViewById(R.id.rv_downloadVideos);
        // The Download tab's adapter is attached later; its count is kept as the baseline for the
        // listed + 1 checks.
        waitFor("the Download tab", () -> downloads.getAdapter() != null);
        int listed = downloads.getAdapter().getItemCount();

        // paste, resolve, download with %, pause, resume, complete
        File file = resolve(a, link, kind);
        assertEquals(tag, text(a, R.id.tv_tag));
        click(a, R.id.btn_download_watchAds);
        waitFor("%", () -> text(a, progressId).matches("\\d+%") && file.length() > 0);
        click(a, pauseId);
        // Pausing must show the resume button in place of pause.
        assertTrue(a.findViewById(resumeId).isShown());
        // The file length must not change across two 300 ms windows and must stay below the full
        // size, which shows the transfer stopped mid-file.
        sleepIdling(300);
        long kept = file.length();
        sleepIdling(300);
        assertEquals(kept, file.length());
        assertTrue(kept < VIDEO.length);
        click(a, resumeId);
        waitFor("completion", () -> text(a, progressId).equals("Completed"));
        assertArrayEquals(VIDEO, Files.readAllBytes(file.toPath()));

        // the host's Video(path) puts it at the top of the Download tab
        String path = Constants.DestinationFolder + "/" + file.getName();
        // The finished video is inserted at index 0 of the shared list.
        assertEquals(path, Constants.DownloadedVideoList.get(0));
        // The tab's RecyclerView must be using DownloadFragment's static adapter, so the count
        // reflects the shared list.
        assertTrue(downloads.getAdapter() == DownloadFragment.downloadedVideoAdapter);
        assertEquals(listed + 1, downloads.getAdapter().getItemCount());

        click(a, R.id.ll_play_video);
        Intent play = shadowOf(a).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(path, play.getStringExtra("path"));

        // a second download, cancelled midway, leaves no file and reaches no one
        File cancelled = resolve(a, link, kind);
        click(a, R.id.btn_download_watchAds);
        waitFor("%", () -> text(a, progressId).matches("\\d+%"));
        // Cancelling must bring back the paste section, delete the partial file and leave the list
        // count at listed + 1.
        click(a, cancelId);
        assertTrue(a.findViewById(R.id.ll_copy_section).isShown());
        sleepIdling(400);
        assertFalse(cancelled.exists());
        assertEquals(listed + 1, downloads.getAdapter().getItemCount());
    }

    /** Opens the screen from its fast card on the home screen. */
    private static ActivityController<? extends Activity> open(Class<? extends Activity> screen, int card) {
        // Granting storage first keeps MainActivity from asking for the permission on start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        click(home, card);
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), open.getComponent().getClassName());
        // The screen is built from the intent the card started, so any extras it carries reach the
        // activity. visible() attaches the window, so the isShown checks in click pass.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, open).setup().visible();
        idle();
        return controller;
    }

    /** Pastes the link from the clipboard and resolves it; returns the file it will download to. */
    private File resolve(Activity a, String link, String kind) throws Exception {
        // Fills the field through the paste button, which reads the clipboard, and checks that the
        // text arrived.
        a.getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText(null, link));
        click(a, R.id.btn_paste);
        assertEquals(link, text(a, R.id.edt_pasteLink));
        click(a, R.id.btn_download);
        // Resolving counts as done only once the quality section shows, which needs the API reply
        // and the page fetch.
        waitFor("the link to resolve", () -> a.findViewById(R.id.ll_video_quality_section).isShown());
        String name = text(a, R.id.tv_videoName_d);
        // The name must be VID7_, the kind, an underscore, nine digits and .mp4, e.g.
        // VID7_tiktok_123456789.mp4. The returned file is that name inside
        // Constants.DestinationFolder.
        assertTrue(name, name.matches("VID7_" + kind + "_\\d{9}\\.mp4"));
        return new File(Constants.DestinationFolder, name);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void click(Activity a, int id) {
        // performClick also works on hidden views, so visibility is asserted first; the failure
        // message names the view's resource entry.
        assertTrue(a.getResources().getResourceEntryName(id) + " shown", a.findViewById(id).isShown());
        assertTrue(a.findViewById(id).performClick());
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper, its clock running ahead of real time, until done or 20 s. */
    private static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            // Each round sleeps 25 ms of real time and advances the looper up to 100 ms, so posted
            // delays run about four times faster than the wall clock.
            sleepIdling(25);
        }
    }

    private static void sleepIdling(long ms) throws InterruptedException {
        for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; ) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // After the loop, this final idle runs whatever has become due, including work posted in
        // the last round.
        idle();
    }
}
