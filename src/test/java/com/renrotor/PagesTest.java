/*
 * Drives the settings, policy, feedback and how-to screens and the two downloaded-video lists
 * under Robolectric, following each click to the activity it started and building that activity
 * from the recorded intent. A static in-process MediaProvider replaces the media store: video()
 * writes a file into the public Downloads folder and inserts its path, the provider's query blocks
 * on the hold latch until listed() opens it, and the provider counts down read once its cursor
 * runs out. setUp resets the provider's static rows and latches, so each test starts from an empty
 * store.
 */
package com.renrotor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.renrotor.Activity.AppFeedbackActivity;
import com.renrotor.Activity.DownloadVideosListActivity;
import com.renrotor.Activity.FastVideoDownloadedActivity;
import com.renrotor.Activity.HowToDownloadActivity;
import com.renrotor.Activity.SettingActivity;
import com.renrotor.Activity.VideoPlayerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Settings and policy pages, feedback, how-to, and the two registered video lists. */
@RunWith(RobolectricTestRunner.class)
public class PagesTest {

    /**
     * Stands in for the media provider: keeps inserted DATA paths, returns them all once
     * {@code hold} opens (a slow query), and deletes the row a DATA path names.
     */
    public static class MediaProvider extends ContentProvider {
        /**
         * Static, so the test thread and every provider instance share it. It is a plain list, so
         * a path inserted twice appears twice and delete removes only the first match.
         */
        static final List<String> rows = new ArrayList<>();
        /**
         * Opened the first time a returned cursor's moveToNext reports no more rows, which tells
         * the test the activity has read the whole result.
         */
        static CountDownLatch read;
        /**
         * A query waits on this for at most ten seconds and ignores the await result, so if the
         * latch never opens the query still returns after the timeout.
         */
        static CountDownLatch hold;

        @Override public boolean onCreate() { return true; }
        /**
         * Keeps only the DATA value, ignores the URI's table, and hands the given URI back instead
         * of a row URI.
         */
        @Override public Uri insert(Uri uri, ContentValues v) { rows.add(v.getAsString(MediaStore.Video.Media.DATA)); return uri; }
        /**
         * Selection, arguments and sort order are ignored, so every stored path comes back and any
         * filtering by name is left to the activity.
         */
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            // Holding the caller here lets the test decide when results arrive; an interrupt
            // becomes an AssertionError so the test fails instead of hanging.
            try { hold.await(10, TimeUnit.SECONDS); } catch (InterruptedException e) { throw new AssertionError(e); }
            MatrixCursor c = new MatrixCursor(p);
            for (String r : rows) c.addRow(new Object[]{r});
            // The wrapper only watches iteration and changes no row data.
            return new CursorWrapper(c) {
                @Override public boolean moveToNext() {
                    boolean more = super.moveToNext();
                    // With two rows, the third moveToNext returns false and opens read; a second
                    // full pass counts down a latch that is already open, which has no effect.
                    if (!more) read.countDown();
                    return more;
                }
            };
        }
        @Override public String getType(Uri uri) { return null; }
        /**
         * Expects the DATA path as the first selection argument and removes that entry; returns 1
         * if it was present and 0 if not.
         */
        @Override public int delete(Uri uri, String s, String[] a) { return rows.remove(a[0]) ? 1 : 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private Application app;

    @Before
    public void setUp() {
        // Robolectric gives each test a fresh application, so the permission grant and provider
        // registration below are redone for every test.
        app = RuntimeEnvironment.getApplication();
        // Granted before any screen is built, so the screens' storage permission checks pass.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Rows and latches are static; without this reset, paths from an earlier test or an
        // already-open latch would carry into this one.
        MediaProvider.rows.clear();
        MediaProvider.read = new CountDownLatch(1);
        MediaProvider.hold = new CountDownLatch(1);
        // Runs before any file is written, so the Downloads folder that video() writes into lies
        // inside external storage as on a device.
        SharedFiles.deviceLayout();
        // Registered under the media store authority, so resolver calls on MediaStore URIs reach
        // MediaProvider.
        Robolectric.buildContentProvider(MediaProvider.class).create(MediaStore.AUTHORITY);
    }

    @After
    public void tearDown() {
        // ButterKnife's debouncing listeners take clicks again only once the main looper runs
        ShadowLooper.idleMainLooper();
    }

    /**
     * Takes the next intent started from the given activity, checks that it names the given class,
     * then creates, starts and resumes that class from the same intent, so its extras arrive as in
     * a real launch. The intent is removed from the queue, so a second call sees the next start.
     */
    private <T extends Activity> T follow(Activity from, Class<T> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from, next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    @Test
    public void settingsRowsOpenEachPolicyPageAndFeedback() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.ic_setting).performClick();
        SettingActivity settings = follow(main, SettingActivity.class);

        // Parallel arrays: the row at index i must open a policy page titled titles[i].
        int[] rows = {R.id.ll_privacy, R.id.ll_app_licence, R.id.ll_terms_condition};
        String[] titles = {"Privacy Policy", "App Licence", "Terms and Condition"};
        for (int i = 0; i < rows.length; i++) {
            settings.findViewById(rows[i]).performClick();
            // Each click is followed before the next row is clicked, so the intent checked always
            // belongs to the row just clicked.
            PrivacyPolicyActivity page = follow(settings, PrivacyPolicyActivity.class);
            assertEquals(titles[i], page.getSupportActionBar().getTitle());
            // All three rows load the same asset page; only the action bar title tells them apart.
            assertEquals("file:///android_asset/videodownload.html", shadowOf(page.webView).getLastLoadedUrl());
        }
        settings.findViewById(R.id.ll_appfeedback).performClick();
        follow(settings, AppFeedbackActivity.class);
    }

    @Test
    public void feedbackRefusesEmptyAndMailsTheCheckedReason() {
        AppFeedbackActivity feedback = Robolectric.setupActivity(AppFeedbackActivity.class);
        TextView problem = feedback.findViewById(R.id.edt_describe_problem);
        View send = feedback.findViewById(R.id.cv_send_feedback);

        // With an empty description, the click must only set an error on the field and start
        // nothing.
        send.performClick();
        assertNotNull(problem.getError());
        assertNull(shadowOf(feedback).getNextStartedActivity());

        RadioGroup group = feedback.findViewById(R.id.radio_group);
        // Eight reasons are shown. The test never changes the selection, so the subject is checked
        // against the reason selected by default.
        assertEquals(8, group.getChildCount());
        problem.setText("It stops at 50%");
        ShadowLooper.idleMainLooper(); // the committed binding's debounce re-enables clicks here
        send.performClick();

        // The mail intent is wrapped in a chooser; the subject and body are read from the inner
        // SENDTO intent.
        Intent chooser = shadowOf(feedback).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        String reason = app.getString(R.string.feedback1); // the reason checked from the start
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).contains(reason));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("It stops at 50%"));
    }

    @Test
    public void howToNextWalksThePagesThenCloses() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.cv_howtodownload).performClick();
        HowToDownloadActivity howTo = follow(main, HowToDownloadActivity.class);
        ViewPager pager = howTo.findViewById(R.id.vp_howtodownload);
        // With four pages, the three Next clicks in the loop move to pages 1, 2 and 3 while the
        // screen stays open, and the fourth click, on the last page, finishes the screen instead
        // of paging.
        assertEquals(4, pager.getAdapter().getCount());
        for (int page = 1; page < 4; page++) {
            howTo.findViewById(R.id.cv_next).performClick();
            assertEquals(page, pager.getCurrentItem());
            assertFalse(howTo.isFinishing());
        }
        howTo.findViewById(R.id.cv_next).performClick();
        assertTrue(howTo.isFinishing());
    }

    /**
     * Writes 2048 zero bytes to a named file in the public Downloads folder and inserts its
     * absolute path into MediaProvider, where the list screens' query will find it.
     */
    private File video(String name) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // The mkdirs result is ignored because the folder already exists on the second call in a
        // test.
        dir.mkdirs();
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) { out.write(new byte[2048]); }
        ContentValues v = new ContentValues();
        v.put(MediaStore.Video.Media.DATA, f.getAbsolutePath());
        app.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, v);
        return f;
    }

    /** Answers the activity's MediaStore query only after its one-second delay, then waits for the list. */
    private RecyclerView listed(Activity a) throws Exception {
        // Moves the main looper clock past the one-second delay so the delayed query starts, then
        // opens hold so that query can return its rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        MediaProvider.hold.countDown();
        // Fails if the activity has not read to the end of the cursor within ten seconds.
        assertTrue(MediaProvider.read.await(10, TimeUnit.SECONDS));
        RecyclerView rv = a.findViewById(R.id.rv_downloaded_video);
        // The adapter is set only after the background read, so this polls up to 100 times,
        // sleeping 20 ms and running 100 ms of main-looper time on each pass, until an adapter
        // appears.
        for (int i = 0; i < 100 && rv.getAdapter() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // The empty-state view must be hidden once rows have been listed.
        assertEquals(View.GONE, a.findViewById(R.id.ll_nodata_found).getVisibility());
        // Without a measure and a layout pass the RecyclerView has no child views, and
        // playShareDelete reads the first row with getChildAt.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    /** Plays, shares and deletes the only row, which must show {@code shown}. */
    private void playShareDelete(Activity a, RecyclerView rv, File shown) throws Exception {
        // Needs exactly one listed item, so the filter in each test must drop the second file that
        // test wrote.
        assertEquals(1, rv.getAdapter().getItemCount());
        View row = rv.getChildAt(0);
        assertEquals(shown.getName(), ((TextView) row.findViewById(R.id.tv_videoName)).getText().toString());

        row.findViewById(R.id.ll_video_section).performClick();
        // Started intents are read in click order: play first, then share.
        Intent play = shadowOf(a).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(shown.getAbsolutePath(), play.getStringExtra("path"));

        row.findViewById(R.id.iv_share).performClick();
        Intent share = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(shown.getName(), share.getStringExtra(Intent.EXTRA_TEXT));
        SharedFiles.assertStreamIs(share, shown);

        row.findViewById(R.id.iv_delete).performClick();
        // Deleting must remove the file on disk, its provider row and the adapter item, and then
        // show the empty-state view.
        assertFalse(shown.exists());
        assertFalse(MediaProvider.rows.contains(shown.getAbsolutePath())); // not listed again on reopening
        assertEquals(0, rv.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_nodata_found).getVisibility());
    }

    @Test
    public void downloadedListStartsByIntentAndPlaysSharesDeletes() throws Exception {
        // A second file is written and registered as well; the list must leave it out, since
        // playShareDelete expects a single row showing this one.
        File mine = video("VID7_web_1.mp4");
        video("camera_clip.mp4");
        Intent intent = new Intent(app, DownloadVideosListActivity.class);
        DownloadVideosListActivity a = Robolectric.buildActivity(DownloadVideosListActivity.class, intent).setup().get();
        playShareDelete(a, listed(a), mine);
    }

    @Test
    public void fastListKeepsOnlyItsTypeAndPlaysSharesDeletes() throws Exception {
        File fb = video("clip_Facebook.mp4");
        video("clip_Instagram.mp4");
        // download_type sets both the title and which files are kept: with Facebook,
        // clip_Facebook.mp4 must be listed and clip_Instagram.mp4 must not.
        Intent intent = new Intent(app, FastVideoDownloadedActivity.class).putExtra("download_type", "Facebook");
        FastVideoDownloadedActivity a = Robolectric.buildActivity(FastVideoDownloadedActivity.class, intent).setup().get();
        assertEquals("Facebook Video", a.getSupportActionBar().getTitle());
        playShareDelete(a, listed(a), fb);
    }
}
