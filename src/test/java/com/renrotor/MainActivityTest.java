/*
 * Starts MainActivity under Robolectric through start(), which runs setup() and drains the main
 * looper. Each test then clicks views or sends editor actions and reads the next started intent
 * from the activity's shadow. setUp grants storage permission so startup asks for nothing; the
 * permission test denies it instead. The static Constants.dataDisplay is put back after each test,
 * since one test switches it to 1. Opening a site counts as starting HomeActivity with a url
 * extra.
 */
package com.renrotor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import com.google.android.ads.nativetemplates.TemplateView;
import com.renrotor.Activity.DownloadingProgressActivity;
import com.renrotor.Activity.FacebookActivity;
import com.renrotor.Activity.HomeActivity;
import com.renrotor.Activity.HowToDownloadActivity;
import com.renrotor.Activity.InstagramActivity;
import com.renrotor.Activity.SettingActivity;
import com.renrotor.Activity.TikTokActivity;
import com.renrotor.Activity.WhatsappStatus.WAMainActivity;
import com.renrotor.Utils.Constants;
import com.renrotor.Utils.MyApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/** The home screen, started as the launcher starts it. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Every id that MainActivity_ViewBinding binds a click handler to. */
    private static final int[] BOUND = {R.id.iv_voice, R.id.iv_google, R.id.iv_facebook,
            R.id.iv_instagram, R.id.iv_twitter, R.id.iv_pinterest, R.id.iv_ted, R.id.iv_imdb,
            R.id.iv_vimeo, R.id.iv_9gags, R.id.iv_utreon, R.id.iv_tiktok, R.id.iv_bandcamp,
            R.id.cv_howtodownload, R.id.ic_setting, R.id.iv_whatsapp, R.id.iv_instagram_fast,
            R.id.iv_tiktok_fast, R.id.iv_facebook_fast, R.id.cv_downloaded_video, R.id.cv_rate_us,
            R.id.iv_privacy, R.id.iv_share, R.id.btn_downloaded_video};

    private Application app;
    /**
     * Set by start(); click and next act on it, so start must run first in every test that uses
     * them.
     */
    private MainActivity activity;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Runs before start, so MainActivity sees the permission already held when it is created.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        // Constants.dataDisplay is static and outlives the activity, so a value set in one test
        // would reach the next.
        Constants.dataDisplay = "";
    }

    private MainActivity start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the work that setup() only posts, so views and listeners are in their final state
        // before the test touches them.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private void click(int id) {
        // performClick returns true only when a listener ran, so an unbound view fails here.
        assertTrue(activity.findViewById(id).performClick());
        // lets the debouncing listener take the next click
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent next() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // getNextStartedActivity returns null when nothing was started, so this fails with a clear
        // message instead of a null pointer later.
        assertNotNull("nothing started", intent);
        return intent;
    }

    private void assertOpens(Class<? extends Activity> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    private void assertHome(String url, Intent intent) {
        assertOpens(HomeActivity.class, intent);
        assertEquals(url, intent.getStringExtra("url"));
    }

    @Test
    public void appStartsOnHomeLayoutWithEveryBoundView() {
        start();
        // MyApp.getInstance must return the Application that Robolectric created.
        assertSame(app, MyApp.getInstance());
        assertNotNull(Constants.DestinationFolder);
        assertEquals(ContextCompat.getColor(app, R.color.statusbarcolor),
                activity.getWindow().getStatusBarColor());
        assertTrue(activity.findViewById(R.id.edt_pasteLink) instanceof EditText);
        assertTrue(activity.findViewById(R.id.native_ad) instanceof TemplateView);
        // no ad fills, so the native slot is hidden
        assertEquals(View.GONE, activity.findViewById(R.id.native_ad).getVisibility());
        // Every id in BOUND must carry a click listener; a failure is reported with the view's
        // resource entry name.
        for (int id : BOUND) {
            assertTrue(app.getResources().getResourceEntryName(id), activity.findViewById(id).hasOnClickListeners());
        }
        // With the permission granted in setUp, startup must not request any.
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void pasteBoxOpensLinkOrSearchAndRefusesEmptyText() {
        EditText edit = start().findViewById(R.id.edt_pasteLink);
        // An uppercase HTTP scheme must still count as a link and be passed on unchanged.
        edit.setText("HTTP://127.0.0.1/page");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertHome("HTTP://127.0.0.1/page", next());

        edit.setText("funny cats");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Text that is not a link becomes a search, with the space encoded as %20, not +.
        assertHome("https://www.google.com/search?q=funny%20cats", next());

        edit.setText("");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Empty text must set an error on the field and start nothing.
        assertEquals("Paste Link hear...", edit.getError().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void voiceSearchUsesFirstResultOrToastsWithoutRecogniser() {
        start();
        click(R.id.iv_voice);
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.intent.getAction());
        // The recognizer is started for a result with request code 17.
        assertEquals(17, asked.requestCode);

        Intent result = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<>(Arrays.asList("cats", "hats")));
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, result);
        // Of the two results, only the first one, cats, is searched.
        assertHome("https://www.google.com/search?q=cats", next());

        // With checkActivities(true), starting an intent that no activity resolves throws, so the
        // voice click has to fall back to its toast.
        shadowOf(app).checkActivities(true);
        click(R.id.iv_voice);
        assertEquals("Oops! Your device doesn't support Speech to Text", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void siteCardsOpenBrowserOnTheirUrl() {
        start();
        Object[][] cards = {
                {R.id.iv_google, "https://www.google.com/"},
                {R.id.iv_facebook, "https://www.facebook.com/"},
                {R.id.iv_instagram, "https://www.instagram.com/"},
                {R.id.iv_twitter, "https://twitter.com/explore"},
                {R.id.iv_pinterest, "https://in.pinterest.com/"},
                {R.id.iv_ted, "https://www.ted.com/talks"},
                {R.id.iv_imdb, "https://www.imdb.com/"},
                {R.id.iv_vimeo, "https://vimeo.com/"},
                {R.id.iv_9gags, "https://9gag.com/"},
                {R.id.iv_utreon, "https://utreon.com/"},
                {R.id.iv_tiktok, "https://www.tiktok.com/en/"},
                {R.id.iv_bandcamp, "https://bandcamp.com/"}};
        for (Object[] card : cards) {
            click((Integer) card[0]);
            assertHome((String) card[1], next());
        }
    }

    @Test
    public void adModeOneStillNavigatesWhenTheAdGetsNoFill() {
        start();
        // With ad mode 1 and no ad filled under test, the card must still reach the browser.
        Constants.dataDisplay = "1";
        click(R.id.iv_google);
        assertHome("https://www.google.com/", next());
    }

    @Test
    public void fastCardsWhatsAppHowToAndSettingsOpenTheirScreens() {
        start();
        Object[][] cards = {
                {R.id.iv_facebook_fast, FacebookActivity.class},
                {R.id.iv_instagram_fast, InstagramActivity.class},
                {R.id.iv_tiktok_fast, TikTokActivity.class},
                {R.id.iv_whatsapp, WAMainActivity.class},
                {R.id.cv_howtodownload, HowToDownloadActivity.class},
                {R.id.ic_setting, SettingActivity.class}};
        for (Object[] card : cards) {
            click((Integer) card[0]);
            // The cast is unchecked, but each row pairs an id with an Activity class, so it holds.
            assertOpens((Class<? extends Activity>) card[1], next());
        }
    }

    @Test
    public void downloadedVideosCardAndButtonOpenDownloadsOnTheirTab() {
        start();
        click(R.id.cv_downloaded_video);
        Intent card = next();
        assertOpens(DownloadingProgressActivity.class, card);
        // The card opens the downloads screen without the flag; only the button adds
        // DownloadedVideoClick=yes.
        assertFalse(card.hasExtra("DownloadedVideoClick"));

        click(R.id.btn_downloaded_video);
        Intent button = next();
        assertOpens(DownloadingProgressActivity.class, button);
        assertEquals("yes", button.getStringExtra("DownloadedVideoClick"));
    }

    @Test
    public void rateFallsBackToWebPagePrivacyOpensPolicyShareOffersChooser() {
        start();
        String page = "http://play.google.com/store/apps/details?id=com.videodownloader.hdvideodownload.allvideo";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.activityInfo.name = "org.example.browser.Browser";
        // Only a browser resolves the web page URL. With activity checking on, the rate click can
        // start only that intent, so it must fall back to the page.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(page)), browser);
        shadowOf(app).checkActivities(true);
        click(R.id.cv_rate_us);
        Intent rate = next();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(page, rate.getDataString());
        // Checking is turned off again so the privacy and share intents start without registered
        // resolvers.
        shadowOf(app).checkActivities(false);

        click(R.id.iv_privacy);
        assertOpens(PrivacyPolicyActivity.class, next());
        // The privacy click must also set the static Constants.varForPrivacy to privacy.
        assertEquals("privacy", Constants.varForPrivacy);

        click(R.id.iv_share);
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real ACTION_SEND intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(app.getString(R.string.app_name), send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("https://play.google.com/store/apps/details?id="));
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        start();
        activity.onBackPressed();
        assertEquals("Please click again to exit", ShadowToast.getTextOfLatestToast());
        // Moving 2.1 s ahead lets the first press expire, so the second press only arms the exit
        // again.
        shadowOf(Looper.getMainLooper()).idleFor(2100, TimeUnit.MILLISECONDS);
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        // A third press 1.5 s later falls inside the two-second window and finishes the activity.
        shadowOf(Looper.getMainLooper()).idleFor(1500, TimeUnit.MILLISECONDS);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void storagePermissionIsAskedAndDenialToastsAndCloses() {
        // Denied before start, so startup must request the permission with code 150.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        start();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(150, asked.requestCode);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
        // Feeding a denied result back must toast and finish the activity.
        activity.onRequestPermissionsResult(150, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Storage Permission need for download videos", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
