/*
 * Serves as the app's home screen: a box for a link or search text, voice input, and buttons that
 * each lead to an in-app browser page, a dedicated downloader screen or a utility screen. Most
 * buttons share one flow: the handler stores a destination code in acCounter, then
 * Constants.dataDisplay decides whether an interstitial from the Google or Facebook ad library, or
 * an ad step run through MyApp, comes first. The ad paths call callNextActivity once the ad closes
 * or fails, and callNextActivity bumps the shared Constants.adCounter and starts the screen that
 * matches acCounter. Typed and spoken text follow one rule: text containing "http" is opened as
 * given, anything else becomes a Google search URL, and both reach HomeActivity as the "url"
 * extra. A native ad is requested in onCreate and released in onDestroy, and the screen closes if
 * storage permission is refused.
 */
package com.renrotor;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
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
import com.renrotor.Utils.StatusBarColor;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The activity holds per-screen state (acCounter, url, the ad objects) while the ad cadence lives
 * in the static Constants fields, so it carries across activity instances.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Log tag for the permission and share messages; the ad callbacks log under literal tags
     * instead.
     */
    private static final String TAG = "MainActivity";
    /**
     * Destination code read by callNextActivity's switch. The click handlers set 1 to 8, 10 to 15,
     * 17, 19, 21 or 23, and it must be set before any ad step starts, because callNextActivity
     * runs later from an ad callback and reads whatever value is current then. The default 0 makes
     * callNextActivity open nothing.
     */
    int acCounter = 0;

    /**
     * Filled by ButterKnife.bind in onCreate from the inflated layout; it is null until that call.
     */
    @BindView(R.id.edt_pasteLink)
    EditText edt_pasteLink;

    /**
     * Last URL sent to HomeActivity, from the search box or from a callNextActivity case;
     * SearchText uses its own local variable instead.
     */
    String  url;
    /**
     * True only during the two seconds after a first back press; showExitDialog sets it and a
     * delayed runnable clears it.
     */
    boolean doubleClickExit = false;

    /**
     * Facebook interstitial, replaced by a new instance on every showFacebookAd call so each load
     * uses a fresh object.
     */
    private InterstitialAd interstitialAd;
    /**
     * Native ad currently shown in the template, kept only so onDestroy can destroy it.
     */
    public NativeAd nativeAd;


    /**
     * The order matters: the layout has to be set before ButterKnife.bind and googleNativeAD look
     * up views inside it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the app's status bar color to this window before the content is inflated.
        new StatusBarColor().changeColor(MainActivity.this);
        setContentView(R.layout.activity_main_2);
        getSupportActionBar().hide();

        // Binds edt_pasteLink and wires every @OnClick method below to its view; a click handler
        // whose id is missing from activity_main_2 would make this call fail.
        ButterKnife.bind(this);

        // Starts the native ad request early; the template stays hidden until an ad arrives.
        googleNativeAD();

        // Runtime check for storage write access. If it is missing, a request with code 150 is
        // started and the answer comes back in onRequestPermissionsResult.
        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            Log.v(TAG, "Permission is granted");
        } else {
            //If permission is not granted then ask for permission real time.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 150);
        }

        // Handles the keyboard action on the link box so pressing search opens the entered link or
        // query.
        edt_pasteLink.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; any other action returns false so the
                // keyboard and EditText apply their default behavior.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Empty input opens nothing and shows an inline error on the field instead.
                    if (edt_pasteLink.getText().toString().length() > 0) {

                        // The test is a plain substring match, so any text containing "http"
                        // anywhere, such as "what is http", is sent as a URL rather than as a
                        // search; "https" is already covered by the "http" check.
                        if (edt_pasteLink.getText().toString().toLowerCase(Locale.ROOT).contains("https") || edt_pasteLink.getText().toString().toLowerCase(Locale.ROOT).contains("http")) {
                            url = edt_pasteLink.getText().toString();
                        } else {
                            // The query is appended URL-encoded. For example, "funny cats" becomes
                            // the search URL ending in q=funny%20cats.
                            url = "https://www.google.com/search?q=" + Uri.encode(edt_pasteLink.getText().toString());
                        }

                        // Starts HomeActivity directly without any ad step and without touching
                        // Constants.adCounter, unlike the button handlers.
                        Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
                        intent.putExtra("url", url);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);

                    } else {
                        edt_pasteLink.setError("Paste Link hear...");
                    }

                    // Returning true tells the editor the search action was handled, so the
                    // keyboard takes no further action of its own.
                    return true;
                }
                return false;
            }
        });
    }

    //Permission Code start Here
//------------------------------------------------------------------------------------------------------

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Called with the result of the request made in onCreate under code 150.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case 150:
                // An empty grantResults array, which the platform returns when the request is
                // interrupted, falls into the denial branch just like an explicit refusal.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.v(TAG, "Permission: " + permissions[0] + "was " + grantResults[0]);
                } else {
                    // Denial closes this screen with a long toast, so the main screen is never
                    // left open without storage access; the request runs again next time onCreate
                    // runs.
                    Toast.makeText(getApplicationContext(), "Storage Permission need for download videos", Toast.LENGTH_LONG).show();
                    finish();
                }
                break;
        }
    }

    //Permission Code Complete Here
//------------------------------------------------------------------------------------------------------
//Voice Search
    @OnClick(R.id.iv_voice)
    void VoiceInput() {
        // Asks the platform speech recognizer for free-form US English text; the result is
        // returned to onActivityResult under REQ_CODE_SPEECH_INPUT.
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "en-US");
        try {
            // Throws ActivityNotFoundException when no installed app handles speech recognition,
            // which the catch turns into a short toast.
            startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);
        } catch (ActivityNotFoundException a) {
            Toast.makeText(getApplicationContext(),
                    "Oops! Your device doesn't support Speech to Text",
                    Toast.LENGTH_SHORT).show();
        }
    }

    //------------------------------------------------------------------------------------------------------
//Click Here
    @OnClick(R.id.iv_google)
    void googleClick() {
        // Code 1 makes callNextActivity open HomeActivity on the Google home page. The branches
        // below are the ad gate shared word for word by every button handler that sets acCounter.
        acCounter = 1;
        // Mode "1" hands the ad step to MyApp; the callback runs AdloadWork and then always moves
        // on to the destination.
        if (Constants.dataDisplay.equals("1")) {
            // The callback is wrapped in runOnUiThread so the activity is started on the main
            // thread even if the callback arrives elsewhere. adCode and showCount are ignored, so the
            // user moves on whether or not the ad data loaded.
            MyApp.getInstance().AdsDataLoad(MainActivity.this, 87, (adCode, showCount) -> runOnUiThread(() -> {
                MyApp.getInstance().AdloadWork(MainActivity.this);
                callNextActivity();
            }));
        } else if (Constants.dataDisplay.equals("2")) {
            // Modes "2", "3" and "4" show a Google interstitial only when adCounter is a multiple
            // of 2, 3 or 4. With mode "3" and adCounter at 0, the ad shows; callNextActivity then
            // raises the counter to 1, so the next two clicks (1, 2) skip the ad and the click at
            // 3 shows it again.
            if (Constants.adCounter % 2 == 0) {
                googleInterAd();
            } else {
                callNextActivity();
            }
        } else if (Constants.dataDisplay.equals("3")) {
            if (Constants.adCounter % 3 == 0) {
                googleInterAd();
            } else {
                callNextActivity();
            }
        } else if (Constants.dataDisplay.equals("4")) {
            if (Constants.adCounter % 4 == 0) {
                googleInterAd();
            } else {
                callNextActivity();
            }
        } else if (Constants.dataDisplay.equals("5")) {
            // Mode "5" loads a Facebook interstitial on every click, with no counter check.
            showFacebookAd();
        } else if (Constants.dataDisplay.equals("6")) {
            // Modes "6" and "7" use the same modulo cadence as "2" and "3" but with the Facebook
            // interstitial.
            if (Constants.adCounter % 2 == 0) {
                showFacebookAd();
            } else {
                callNextActivity();
            }
        } else if (Constants.dataDisplay.equals("7")) {
            if (Constants.adCounter % 3 == 0) {
                showFacebookAd();
            } else {
                callNextActivity();
            }
        } else {
            // Any other dataDisplay value skips ads and moves on at once; callNextActivity still
            // advances adCounter.
            callNextActivity();
        }
    }

    @OnClick(R.id.iv_facebook)
    void facebookClick() {
        // Code 2 sends HomeActivity to the Facebook home page; the ad gating is the same as in
        // googleClick.
        acCounter = 2;
        if (Constants.dataDisplay.equals("1")) {
            // As in googleClick, the MyApp callback ignores adCode and showCount and hops to the
            // main thread before starting the next screen.
            MyApp.getInstance().AdsDataLoad(MainActivity.this, 87, (adCode, showCount) -> runOnUiThread(() -> {
                MyApp.getInstance().AdloadWork(MainActivity.this);
                callNextActivity();
            }));
        } else if (Constants.dataDisplay.equals("2")) {
            if (Constants.adCounter % 2 == 0) {
                googleInterAd();
            } else {
                callNextActivity();
            }
        } else if (Constants.dataDisplay.equals("3")) {
            if (Constants.adCounter % 3 == 0) {
                googleInterAd();
            } else {
                callNextActivity();
            }
        } else if (Constants.dataDisplay.equals("4")) {
            if (Constants.adCounter % 4 == 0) {
                googleInterAd();
            } else {
                callNextActivity();
            }
        } else if (Constants.dataDisplay.equals("5")) {
            showFacebookAd();
        } else if (Constants.dataDisplay.equals("6")) {
            if (Constants.adCounter % 2 == 0) {
                showFacebookAd();
            } else {
                callNextActivity();
            }
        } else if (Constants.dataDisplay.equals("7")) {
            if (Constants.adCounter % 3 == 0) {
                showFacebookAd();
            } else {
                callNextActivity();
            }
        } else {
            callNextActivity();
        }
    }

    @OnClick(R.id.iv_instagram)
    void instagramClick() {
        // Code 3 opens the Instagram home page in HomeActivity's browser, unlike
        // instagramClickFast, whose code 11 opens InstagramActivity.
        acCounter = 3;
        if (Constants.dataDisplay.equals("1")) {
            MyApp.getInstance().AdsDataLoad(MainActivity.this, 87, (adCode, showCount) -> runOnUiThread(() -> {
                MyApp.getInstance().AdloadWork(MainActivity.this);
                callNextActivity();
            }));
        } else if (Constants.dataDisplay.equals("2")) {
            if (Constants.adCounter % 2 == 0) {
                googleInterAd();
            } else {
                callNextActivity();
            }
        } else if (Constants.dataDisplay.equals("3")) {
            if (Constants.adCounter % 3 == 0) {
                googleInterAd();
            } else {
                callNextActivity();
            }
        } else if (Constants.dataDisplay.equals("4")) {
            if (Constants.adCounter % 4 == 0) {
                googleInterAd();
            } else {
                callNextActivity();
            }
        } else if (Constants.dataDisplay.equals("5")) {
            showFacebookAd();
        } else if (Constants.dataDisplay.equals("6")) {
            if (Constants.adCounter % 2 == 0) {
                showFacebookAd();
            } else {
                callNextActivity();
            }
        } else if (Constants.dataDisplay.equals("7")) {
            if (Constants.adCounter % 3 == 0) {
                showFacebookAd();
            } else {
                callNextActivity();
            }
        } else {
            callNextActivity();
        }
    }

    @OnClick(R.id.iv_twitter)
    void twitterClick() {
        // Code 14 opens the explore page of the site configured in callNextActivity case 14.
        acCounter = 14;
        if (Constants.dataDisplay.equals("1")) {
            MyApp.getInstance().AdsDataLoad(MainActivity.this, 87, (adCode, showCount) -> runOnUiThread(() -> {
                MyApp.getInstance().AdloadWork(MainActivity.this);
                callNextActivity();
            }));
        } else if (Constants.dataDisplay.equals("2")) {
            if (Constants.adCounter % 2 == 0) {
                googleInterAd();
            } else {
                callNextActivity();
            }
        } else if (Constants.dataDisplay.equals("3")) {
            if (Constants.adCounter % 3 == 0) {
                googleInterAd();
            } else {
                callNextActivity();
            }
        } else if (Constants.dataDisplay.equals("4")) {
            if (Constants.adCounter % 4 == 0) {
                googleInterAd();
            } else {
                callNextActivity();
            }
        } else if (Constants.dataDisplay.equals("5")) {
            showFacebookAd();
        } else if (Constants.dataDisplay.equals("6")) {
            if (Constants.adCounter % 2 == 0) {
                showFacebookAd();
            } else {
                callNextActivity();
            }
        } else if (Constants.dataDisplay.equals("7")) {
            if (Constants.adCounter % 3 == 0) {
                showFacebookAd();
            } else {
                callNextActivity();
            }
        } else {
            callNextActivity();
        }
    }

    @OnClick(R.id.iv_pinterest)
    void pinterestClick() {
        // Code 15 opens the site from callNextActivity case 15 in HomeActivity.
        acCounter = 15;
        if (Constants.dataDisplay.equals("1")) {
            MyApp.getInstance().AdsDataLoad(MainActivity.this, 87, (adCode, showCount) -> runOnUiThread(() -> {
                MyApp.getInstance().AdloadWork(MainActivity.this);
                callNextActivity();
            }));
        } else if (Constants.dataDisplay.equals("2")) {
            if (Constants.adCounter % 2 == 0) {
                googleInterAd();
            } else {
                callNextActivity();
            }
        } else if (Constants.dataDisplay.equals("3")) {
            if (Constants.adCounter % 3 == 0) {
                googleInterAd();
            } else {
                callNextActivity();
            }
        } else if (Constants.dataDisplay.equals("4")) {
            if (Constants.adCounter % 4 == 0) {
                googleInterAd();
            } else {
                callNextActivity();
            }
        } else if (Constants.dataDisplay.equals("5")) {
            showFacebookAd();
        } else if (Constants.dataDisplay.equals("6")) {
            if (Constants.adCounter % 2 == 0) {
                showFacebookAd();
            } else {
                callNextActivity();
            }
        } else if (Constants.dataDisplay.equals("7")) {
            if (Constants.adCounter % 3 == 0) {
                showFacebookAd();
            } else {
                callNextActivity();
            }
        } else {
            callNextActivity();
        }
    }

    @OnClick(R.id.iv_ted)
    void tedTalkClick() {
        // Code 17 opens the talks page configured in case 17.
        acCounter = 17;
        if (Constants.dataDisplay.equals("1")) {
            MyApp.getInstance().AdsDataLoad(MainActivity.this, 87, (adCode, showCount) -> runOnUiThread(() -> {
                MyApp.getInstance().AdloadWork(MainActivity.this);
                callNextActivity();
            }));
        } else if (Constants.dataDisplay.equals("2")) {
            if (Constants.adCounter % 2 == 0) {
                googleInterAd();
            } else {
                callNextActivity();
            }
        } else if (Constants.dataDisplay.equals("3")) {
            if (Constants.adCounter % 3 == 0) {
                googleInterAd();
            } else {
                callNextActivity();
            }
        } else if (Constants.dataDisplay.equals("4")) {
            if (Constants.adCounter % 4 == 0) {
                googleInterAd();
            } else {
                callNextActivity();
            }
        } else if (Constants.dataDisplay.equals("5")) {
            showFacebookAd();
        } else if (Constants.dataDisplay.equals("6")) {
            if (Constants.adCounter % 2 == 0) {
                showFacebookAd();
            } else {
                callNextActivity();
            }
        } else if (Constants.dataDisplay.equals("7")) {
            if (Constants.adCounter % 3 == 0) {
                showFacebookAd();
            } else {
                callNextActivity();
            }
        } else {
            callNextActivity();
        }
    }

    @OnClick(R.id.iv_imdb)
    void imdbClick() {
        // Code 6 opens the site from case 6 in HomeActivity's browser.
        acCounter = 6;
        if (Constants.dataDisplay.equals("1")) {
            MyApp.getInstance().AdsDataLoad(MainActivity.this, 87, (adCode, showCount) -> runOnUiThread(() -> {
                MyApp.getInstance().AdloadWork(MainActivity.this);
                callNextActivity();
            }));
        } else if (Constants.dataDisplay.equals("2")) {
            if (Constants.adCounter % 2 == 0) {
                googleInterAd();
            } else {
                callNextActivity();
            }
        } else if (Constants.dataDisplay.equals("3")) {
            if (Constants.adCounter % 3 == 0) {
                googleInterAd();
            } else {
                callNextActivity();
            }
        } else if (Constants.dataDisplay.equals("4")) {
            if (Constants.adCounter % 4 == 0) {
                googleInterAd();
            } else {
                callNextActivity();
            }
        } else if (Constants.dataDisplay.equals("5")) {
            showFacebookAd();
        } else if (Constants.dataDisplay.equals("6")) {
            if (Constants.adCounter % 2 == 0) {
                showFacebookAd();
            } else {
                callNextActivity();
            }
        } else if (Constants.dataDisplay.equals("7")) {
            if (Constants.adCounter % 3 == 0) {
                showFacebookAd();
            } else {
                callNextActivity();
            }
        } else {
            callNextActivity();
        }
    }

    @OnClick(R.id.iv_vimeo)
    void vimeoClick() {
        // Code 8 opens the site from case 8.
        acCounter = 8;
        if (Constants.dataDisplay.equals("1")) {
            MyApp.getInstance().AdsDataLoad(MainActivity.this, 87, (adCode, showCount) -> runOnUiThread(() -> {
                MyApp.getInstance().AdloadWork(MainActivity.this);
                callNextActivity();
            }));
        } else if (Constants.dataDisplay.equals("2")) {
            if (Constants.adCounter % 2 == 0) {
                googleInterAd();
            } else {
                callNextActivity();
            }
        } else if (Constants.dataDisplay.equals("3")) {
            if (Constants.adCounter % 3 == 0) {
                googleInterAd();
            } else {
                callNextActivity();
            }
        } else if (Constants.dataDisplay.equals("4")) {
            if (Constants.adCounter % 4 == 0) {
                googleInterAd();
            } else {
                callNextActivity();
            }
        } else if (Constants.dataDisplay.equals("5")) {
            showFacebookAd();
        } else if (Constants.dataDisplay.equals("6")) {
            if (Constants.adCounter % 2 == 0) {
                showFacebookAd();
            } else {
                callNextActivity();
            }
        } else if (Constants.dataDisplay.equals("7")) {
            if (Constants.adCounter % 3 == 0) {
                showFacebookAd();
            } else {
                callNextActivity();
            }
        } else {
            callNextActivity();
        }
    }

    @OnClick(R.id.iv_9gags)
    void nineGagsClick() {
        // Code 10 opens the site from case 10.
        acCounter = 10;
        if (Constants.dataDisplay.equals("1")) {
            MyApp.getInstance().AdsDataLoad(MainActivity.this, 87, (adCode, showCount) -> runOnUiThread(() -> {
                MyApp.getInstance().AdloadWork(MainActivity.this);
                callNextActivity();
            }));
        } else if (Constants.dataDisplay.equals("2")) {
            if (Constants.adCounter % 2 == 0) {
                googleInterAd();
            } else {
                callNextActivity();
            }
        } else if (Constants.dataDisplay.equals("3")) {
            if (Constants.adCounter % 3 == 0) {
                googleInterAd();
            } else {
                callNextActivity();
            }
        } else if (Constants.dataDisplay.equals("4")) {
            if (Constants.adCounter % 4 == 0) {
                googleInterAd();
            } else {
                callNextActivity();
            }
        } else if (Constants.dataDisplay.equals("5")) {
            showFacebookAd();
        } else if (Constants.dataDisplay.equals("6")) {
            if (Constants.adCounter % 2 == 0) {
                showFacebookAd();
            } else {
                callNextActivity();
            }
        } else if (Constants.dataDisplay.equals("7")) {
            if (Constants.adCounter % 3 == 0) {
                showFacebookAd();
            } else {
                callNextActivity();
            }
        } else {
            callNextActivity();
        }
    }

    @OnClick(R.id.iv_utreon)
    void utreonClick() {
        // Code 19 opens the site from case 19.
        acCounter = 19;
        if (Constants.dataDisplay.equals("1")) {
            MyApp.getInstance().AdsDataLoad(MainActivity.this, 87, (adCode, showCount) -> runOnUiThread(() -> {
                MyApp.getInstance().AdloadWork(MainActivity.this);
                callNextActivity();
            }));
        } else if (Constants.dataDisplay.equals("2")) {
            if (Constants.adCounter % 2 == 0) {
                googleInterAd();
            } else {
                callNextActivity();
            }
        } else if (Constants.dataDisplay.equals("3")) {
            if (Constants.adCounter % 3 == 0) {
                googleInterAd();
            } else {
                callNextActivity();
            }
        } else if (Constants.dataDisplay.equals("4")) {
            if (Constants.adCounter % 4 == 0) {
                googleInterAd();
            } else {
                callNextActivity();
            }
        } else if (Constants.dataDisplay.equals("5")) {
            showFacebookAd();
        } else if (Constants.dataDisplay.equals("6")) {
            if (Constants.adCounter % 2 == 0) {
                showFacebookAd();
            } else {
                callNextActivity();
            }
        } else if (Constants.dataDisplay.equals("7")) {
            if (Constants.adCounter % 3 == 0) {
                showFacebookAd();
            } else {
                callNextActivity();
            }
        } else {
            callNextActivity();
        }
    }

    @OnClick(R.id.iv_tiktok)
    void tikTokClick() {
        // Code 21 opens the web page from case 21 in HomeActivity, whereas tiktokClickFast uses
        // code 5 to open TikTokActivity.
        acCounter = 21;
        if (Constants.dataDisplay.equals("1")) {
            MyApp.getInstance().AdsDataLoad(MainActivity.this, 87, (adCode, showCount) -> runOnUiThread(() -> {
                MyApp.getInstance().AdloadWork(MainActivity.this);
                callNextActivity();
            }));
        } else if (Constants.dataDisplay.equals("2")) {
            if (Constants.adCounter % 2 == 0) {
                googleInterAd();
            } else {
                callNextActivity();
            }
        } else if (Constants.dataDisplay.equals("3")) {
            if (Constants.adCounter % 3 == 0) {
                googleInterAd();
            } else {
                callNextActivity();
            }
        } else if (Constants.dataDisplay.equals("4")) {
            if (Constants.adCounter % 4 == 0) {
                googleInterAd();
            } else {
                callNextActivity();
            }
        } else if (Constants.dataDisplay.equals("5")) {
            showFacebookAd();
        } else if (Constants.dataDisplay.equals("6")) {
            if (Constants.adCounter % 2 == 0) {
                showFacebookAd();
            } else {
                callNextActivity();
            }
        } else if (Constants.dataDisplay.equals("7")) {
            if (Constants.adCounter % 3 == 0) {
                showFacebookAd();
            } else {
                callNextActivity();
            }
        } else {
            callNextActivity();
        }
    }

    @OnClick(R.id.iv_bandcamp)
    void bandCampClick() {
        // Code 23 opens the site from case 23.
        acCounter = 23;
        if (Constants.dataDisplay.equals("1")) {
            MyApp.getInstance().AdsDataLoad(MainActivity.this, 87, (adCode, showCount) -> runOnUiThread(() -> {
                MyApp.getInstance().AdloadWork(MainActivity.this);
                callNextActivity();
            }));
        } else if (Constants.dataDisplay.equals("2")) {
            if (Constants.adCounter % 2 == 0) {
                googleInterAd();
            } else {
                callNextActivity();
            }
        } else if (Constants.dataDisplay.equals("3")) {
            if (Constants.adCounter % 3 == 0) {
                googleInterAd();
            } else {
                callNextActivity();
            }
        } else if (Constants.dataDisplay.equals("4")) {
            if (Constants.adCounter % 4 == 0) {
                googleInterAd();
            } else {
                callNextActivity();
            }
        } else if (Constants.dataDisplay.equals("5")) {
            showFacebookAd();
        } else if (Constants.dataDisplay.equals("6")) {
            if (Constants.adCounter % 2 == 0) {
                showFacebookAd();
            } else {
                callNextActivity();
            }
        } else if (Constants.dataDisplay.equals("7")) {
            if (Constants.adCounter % 3 == 0) {
                showFacebookAd();
            } else {
                callNextActivity();
            }
        } else {
            callNextActivity();
        }
    }

    @OnClick(R.id.cv_howtodownload)
    void clickHowToDownload() {
        // Code 7 starts HowToDownloadActivity rather than a web page, but it goes through the same
        // ad gate and so also advances adCounter.
        acCounter = 7;
        if (Constants.dataDisplay.equals("1")) {
            MyApp.getInstance().AdsDataLoad(MainActivity.this, 87, (adCode, showCount) -> runOnUiThread(() -> {
                MyApp.getInstance().AdloadWork(MainActivity.this);
                callNextActivity();
            }));
        } else if (Constants.dataDisplay.equals("2")) {
            if (Constants.adCounter % 2 == 0) {
                googleInterAd();
            } else {
                callNextActivity();
            }
        } else if (Constants.dataDisplay.equals("3")) {
            if (Constants.adCounter % 3 == 0) {
                googleInterAd();
            } else {
                callNextActivity();
            }
        } else if (Constants.dataDisplay.equals("4")) {
            if (Constants.adCounter % 4 == 0) {
                googleInterAd();
            } else {
                callNextActivity();
            }
        } else if (Constants.dataDisplay.equals("5")) {
            showFacebookAd();
        } else if (Constants.dataDisplay.equals("6")) {
            if (Constants.adCounter % 2 == 0) {
                showFacebookAd();
            } else {
                callNextActivity();
            }
        } else if (Constants.dataDisplay.equals("7")) {
            if (Constants.adCounter % 3 == 0) {
                showFacebookAd();
            } else {
                callNextActivity();
            }
        } else {
            callNextActivity();
        }
    }

    /**
     * Opens SettingActivity straight away: no ad step, acCounter unchanged and adCounter not
     * advanced.
     */
    @OnClick(R.id.ic_setting)
    void downloadClick() {
        startActivity(new Intent(getApplicationContext(), SettingActivity.class));
    }


    /**
     * Applies the same link-or-search rule as the search box to text from speech input and opens
     * the result in HomeActivity with no ad step.
     */
    private void SearchText(String searchText) {

        // The length check matches the same case as equals(""), so only an empty string reaches
        // the toast branch.
        if (searchText.equals("") || searchText.length() == 0) {
            Toast.makeText(getApplicationContext(), "Something went Wrong.!", Toast.LENGTH_SHORT).show();
        } else {
            String url;
            // Same substring test as the search box: text containing "http" is taken as a URL.
            if (searchText.toLowerCase(Locale.ROOT).contains("https") || searchText.toLowerCase(Locale.ROOT).contains("http")) {
                url = searchText;
            } else {
                // Uri.encode percent-escapes the spoken phrase so spaces and symbols form a valid
                // query parameter.
                url = "https://www.google.com/search?q=" + Uri.encode(searchText);
            }


            Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
            intent.putExtra("url", url);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);

        }
    }


    //Onclick WhatsApp
//------------------------------------------------------------------------------------------------------

    @OnClick(R.id.iv_whatsapp)
    void whatsappClick() {
        // Code 4 starts WAMainActivity instead of a web page.
        acCounter = 4;
        if (Constants.dataDisplay.equals("1")) {
            MyApp.getInstance().AdsDataLoad(MainActivity.this, 87, (adCode, showCount) -> runOnUiThread(() -> {
                MyApp.getInstance().AdloadWork(MainActivity.this);
                callNextActivity();
            }));
        } else if (Constants.dataDisplay.equals("2")) {
            if (Constants.adCounter % 2 == 0) {
                googleInterAd();
            } else {
                callNextActivity();
            }
        } else if (Constants.dataDisplay.equals("3")) {
            if (Constants.adCounter % 3 == 0) {
                googleInterAd();
            } else {
                callNextActivity();
            }
        } else if (Constants.dataDisplay.equals("4")) {
            if (Constants.adCounter % 4 == 0) {
                googleInterAd();
            } else {
                callNextActivity();
            }
        } else if (Constants.dataDisplay.equals("5")) {
            showFacebookAd();
        } else if (Constants.dataDisplay.equals("6")) {
            if (Constants.adCounter % 2 == 0) {
                showFacebookAd();
            } else {
                callNextActivity();
            }
        } else if (Constants.dataDisplay.equals("7")) {
            if (Constants.adCounter % 3 == 0) {
                showFacebookAd();
            } else {
                callNextActivity();
            }
        } else {
            callNextActivity();
        }
    }

    //Onclick Instagram
//------------------------------------------------------------------------------------------------------

    @OnClick(R.id.iv_instagram_fast)
    void instagramClickFast() {
        // Code 11 starts InstagramActivity.
        acCounter = 11;
        if (Constants.dataDisplay.equals("1")) {
            MyApp.getInstance().AdsDataLoad(MainActivity.this, 87, (adCode, showCount) -> runOnUiThread(() -> {
                MyApp.getInstance().AdloadWork(MainActivity.this);
                callNextActivity();
            }));
        } else if (Constants.dataDisplay.equals("2")) {
            if (Constants.adCounter % 2 == 0) {
                googleInterAd();
            } else {
                callNextActivity();
            }
        } else if (Constants.dataDisplay.equals("3")) {
            if (Constants.adCounter % 3 == 0) {
                googleInterAd();
            } else {
                callNextActivity();
            }
        } else if (Constants.dataDisplay.equals("4")) {
            if (Constants.adCounter % 4 == 0) {
                googleInterAd();
            } else {
                callNextActivity();
            }
        } else if (Constants.dataDisplay.equals("5")) {
            showFacebookAd();
        } else if (Constants.dataDisplay.equals("6")) {
            if (Constants.adCounter % 2 == 0) {
                showFacebookAd();
            } else {
                callNextActivity();
            }
        } else if (Constants.dataDisplay.equals("7")) {
            if (Constants.adCounter % 3 == 0) {
                showFacebookAd();
            } else {
                callNextActivity();
            }
        } else {
            callNextActivity();
        }
    }

    //Onclick Tiktok
//------------------------------------------------------------------------------------------------------

    @OnClick(R.id.iv_tiktok_fast)
    void tiktokClickFast() {
        // Code 5 starts TikTokActivity.
        acCounter = 5;
        if (Constants.dataDisplay.equals("1")) {
            MyApp.getInstance().AdsDataLoad(MainActivity.this, 87, (adCode, showCount) -> runOnUiThread(() -> {
                MyApp.getInstance().AdloadWork(MainActivity.this);
                callNextActivity();
            }));
        } else if (Constants.dataDisplay.equals("2")) {
            if (Constants.adCounter % 2 == 0) {
                googleInterAd();
            } else {
                callNextActivity();
            }
        } else if (Constants.dataDisplay.equals("3")) {
            if (Constants.adCounter % 3 == 0) {
                googleInterAd();
            } else {
                callNextActivity();
            }
        } else if (Constants.dataDisplay.equals("4")) {
            if (Constants.adCounter % 4 == 0) {
                googleInterAd();
            } else {
                callNextActivity();
            }
        } else if (Constants.dataDisplay.equals("5")) {
            showFacebookAd();
        } else if (Constants.dataDisplay.equals("6")) {
            if (Constants.adCounter % 2 == 0) {
                showFacebookAd();
            } else {
                callNextActivity();
            }
        } else if (Constants.dataDisplay.equals("7")) {
            if (Constants.adCounter % 3 == 0) {
                showFacebookAd();
            } else {
                callNextActivity();
            }
        } else {
            callNextActivity();
        }
    }

    //Facebook
//------------------------------------------------------------------------------------------------------

    @OnClick(R.id.iv_facebook_fast)
    void facebookClickFast() {
        // Code 12 starts FacebookActivity.
        acCounter = 12;
        if (Constants.dataDisplay.equals("1")) {
            MyApp.getInstance().AdsDataLoad(MainActivity.this, 87, (adCode, showCount) -> runOnUiThread(() -> {
                MyApp.getInstance().AdloadWork(MainActivity.this);
                callNextActivity();
            }));
        } else if (Constants.dataDisplay.equals("2")) {
            if (Constants.adCounter % 2 == 0) {
                googleInterAd();
            } else {
                callNextActivity();
            }
        } else if (Constants.dataDisplay.equals("3")) {
            if (Constants.adCounter % 3 == 0) {
                googleInterAd();
            } else {
                callNextActivity();
            }
        } else if (Constants.dataDisplay.equals("4")) {
            if (Constants.adCounter % 4 == 0) {
                googleInterAd();
            } else {
                callNextActivity();
            }
        } else if (Constants.dataDisplay.equals("5")) {
            showFacebookAd();
        } else if (Constants.dataDisplay.equals("6")) {
            if (Constants.adCounter % 2 == 0) {
                showFacebookAd();
            } else {
                callNextActivity();
            }
        } else if (Constants.dataDisplay.equals("7")) {
            if (Constants.adCounter % 3 == 0) {
                showFacebookAd();
            } else {
                callNextActivity();
            }
        } else {
            callNextActivity();
        }
    }

    //Downloaded Videos
//------------------------------------------------------------------------------------------------------

    @OnClick(R.id.cv_downloaded_video)
    void downloadedVideosClick() {
        // Code 13 starts DownloadingProgressActivity without the "DownloadedVideoClick" extra that
        // btnDownloadedVideoClick adds.
        acCounter = 13;
        if (Constants.dataDisplay.equals("1")) {
            MyApp.getInstance().AdsDataLoad(MainActivity.this, 87, (adCode, showCount) -> runOnUiThread(() -> {
                MyApp.getInstance().AdloadWork(MainActivity.this);
                callNextActivity();
            }));
        } else if (Constants.dataDisplay.equals("2")) {
            if (Constants.adCounter % 2 == 0) {
                googleInterAd();
            } else {
                callNextActivity();
            }
        } else if (Constants.dataDisplay.equals("3")) {
            if (Constants.adCounter % 3 == 0) {
                googleInterAd();
            } else {
                callNextActivity();
            }
        } else if (Constants.dataDisplay.equals("4")) {
            if (Constants.adCounter % 4 == 0) {
                googleInterAd();
            } else {
                callNextActivity();
            }
        } else if (Constants.dataDisplay.equals("5")) {
            showFacebookAd();
        } else if (Constants.dataDisplay.equals("6")) {
            if (Constants.adCounter % 2 == 0) {
                showFacebookAd();
            } else {
                callNextActivity();
            }
        } else if (Constants.dataDisplay.equals("7")) {
            if (Constants.adCounter % 3 == 0) {
                showFacebookAd();
            } else {
                callNextActivity();
            }
        } else {
            callNextActivity();
        }
    }

    // Rate US
//------------------------------------------------------------------------------------------------------
    @OnClick(R.id.cv_rate_us)
    void rateUSClick() {
        // The market: scheme opens the store app's listing; it throws ActivityNotFoundException
        // when no app handles that scheme.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.videodownloader.hdvideodownload.allvideo")));
        } catch (ActivityNotFoundException e) {
            // Falls back to the store's web page so the link still opens in a browser.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.videodownloader.hdvideodownload.allvideo")));
        }
    }

    //Privacy
//------------------------------------------------------------------------------------------------------
    @OnClick(R.id.iv_privacy)
    void privacyClick() {
        // Sets the shared flag to "privacy" before starting PrivacyPolicyActivity, so the value is
        // in place when that screen starts.
        Constants.varForPrivacy = "privacy";
        startActivity(new Intent(getApplicationContext(), PrivacyPolicyActivity.class));
    }

    //Share
//------------------------------------------------------------------------------------------------------
    @OnClick(R.id.iv_share)
    void shareClick() {
        // Sends the app's store link through the system share sheet; any failure is only logged,
        // so the screen stays as it was.
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            // The wildcard text type lets any app that accepts text appear in the chooser.
            shareIntent.setType("text/*");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, getApplicationContext().getResources().getString(R.string.app_name));
            shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.videodownloader.hdvideodownload.allvideo\n\n");
            // createChooser shows the picker every time instead of reusing a default share target.
            startActivity(Intent.createChooser(shareIntent, "choose one"));
        } catch (Exception e) {
            Log.e(TAG, "shareClick: "+e.getLocalizedMessage() );
        }


    }


    // btnDownloadedVideo
//------------------------------------------------------------------------------------------------------
    @OnClick(R.id.btn_downloaded_video)
    void btnDownloadedVideoClick() {
        // Opens the same screen as the downloaded-videos card, but directly, without an ad, and
        // with the extra set to "yes".
        Intent intent = new Intent(getApplicationContext(), DownloadingProgressActivity.class);
        intent.putExtra("DownloadedVideoClick", "yes");
        startActivity(intent);
    }


//------------------------------------------------------------------------------------------------------

    @Override
    public void onBackPressed() {
        // Back goes through the double-press check rather than closing at once.
        showExitDialog();
    }

//Google Voice Activity Result
//------------------------------------------------------------------------------------------------------

    private static final int REQ_CODE_SPEECH_INPUT = 17;

    /**
     * Only results tagged REQ_CODE_SPEECH_INPUT are handled; cancelled recognitions return a code
     * other than RESULT_OK and are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_CODE_SPEECH_INPUT) {
            if (resultCode == RESULT_OK && null != data) {
                // The recognizer returns its candidate texts in a list; the first one is used.
                ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                String inSpeech = result.get(0);

                // Blank speech is dropped here, before SearchText would show its error toast.
                if (!inSpeech.equals("")) {
                    SearchText(inSpeech);
                }
            }
        }
    }

//Double Click For Exit
//------------------------------------------------------------------------------------------------------

    public void showExitDialog() {
        // The first press only arms the flag and shows a hint; a second press within 2000 ms
        // reaches the platform back handling, which finishes the activity. For example, presses
        // 1.5 s apart exit, while presses 3 s apart each show the hint again.
        if (doubleClickExit) {
            super.onBackPressed();
            return;
        }
        this.doubleClickExit = true;
        Toast.makeText(this, "Please click again to exit", Toast.LENGTH_SHORT).show();

        // Posted on the main looper, so the reset runs on the same thread that reads the flag in
        // showExitDialog.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                doubleClickExit = false;
            }
        }, 2000);
    }


    //------------------------------------------------------------------------------------------------------

    public void showFacebookAd() {
        // A non-cancelable "Please Wait..." dialog blocks input while the ad loads and is
        // dismissed in onAdLoaded or onError.
        final ProgressDialog progressDialog = new ProgressDialog(MainActivity.this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();

        // Uses the placement id stored in Constants.facebookAd.
        interstitialAd = new InterstitialAd(MainActivity.this, Constants.facebookAd);

        // Create the interstitial ad load config with a listener
        InterstitialAdListener listener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e("MainActivity", "Interstitial ad displayed.");
            }

            // Moves on only after the user closes the ad, so the next screen opens behind nothing.
            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                callNextActivity();
                Log.e("MainActivity", "Interstitial ad dismissed.");
            }

            // A load failure still moves on, so the click always ends at its destination even
            // without an ad.
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                callNextActivity();
                progressDialog.dismiss();
                Log.e("MainActivity", "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            // The ad is shown as soon as it is ready; the dialog is closed first so it does not
            // remain on top after the ad.
            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                progressDialog.dismiss();
                // Show the ad
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };

        // Load an interstitial ad
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(listener).build());
    }

    /**
     * Shared end of every button flow, reached directly or from an ad callback. It runs once for
     * each completed transition and reads acCounter at the moment it runs.
     */
    public void callNextActivity() {

        // Every call advances the cadence counter checked by the modulo tests in the click
        // handlers, including calls with acCounter 0 that open nothing.
        Constants.adCounter = Constants.adCounter + 1;
        // Stores the string "false" in the shared Constants.firsttime field on every transition.
        Constants.firsttime = "false";

        // Prepared for the web cases only; the other cases start their own intents. The new-task
        // flag is set because the intent is started from the application context.
        Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Maps the destination code to a screen. Web cases put the page in the "url" extra for
        // HomeActivity, and the other cases start a dedicated activity; a code with no case starts
        // nothing.
        switch (acCounter) {
            // The default code 0 opens nothing.
            case 0:
                break;
            case 1:
                // Each web case also updates the url field with the address it sends.
                url = "https://www.google.com/";
                intent.putExtra("url", url);
                startActivity(intent);
                break;
            case 2:
                url = "https://www.facebook.com/";
                intent.putExtra("url", url);
                startActivity(intent);
                break;
            case 3:
                url = "https://www.instagram.com/";
                intent.putExtra("url", url);
                startActivity(intent);
                break;
            case 4:
                // Codes for dedicated screens start them without the "url" extra.
                startActivity(new Intent(getApplicationContext(), WAMainActivity.class));
                break;
            case 5:
                startActivity(new Intent(getApplicationContext(), TikTokActivity.class));
                break;
            case 6:
                url = "https://www.imdb.com/";
                intent.putExtra("url", url);
                startActivity(intent);
                break;
            case 7:
                startActivity(new Intent(getApplicationContext(), HowToDownloadActivity.class));
                break;
            case 8:
                url = "https://vimeo.com/";
                intent.putExtra("url", url);
                startActivity(intent);
                break;
            case 9:
                // Case 9 starts SettingActivity.
                startActivity(new Intent(getApplicationContext(), SettingActivity.class));
                break;
            case 10:
                url = "https://9gag.com/";
                intent.putExtra("url", url);
                startActivity(intent);
                break;
            case 11:
                startActivity(new Intent(getApplicationContext(), InstagramActivity.class));
                break;
            case 12:
                startActivity(new Intent(getApplicationContext(), FacebookActivity.class));
                break;
            case 13:
                // Same screen as btnDownloadedVideoClick, but without the "DownloadedVideoClick"
                // extra.
                startActivity(new Intent(getApplicationContext(), DownloadingProgressActivity.class));
                break;
            case 14:
                url = "https://twitter.com/explore";
                intent.putExtra("url", url);
                startActivity(intent);
                break;
            case 15:
                url = "https://in.pinterest.com/";
                intent.putExtra("url", url);
                startActivity(intent);
                break;
            case 17:
                url = "https://www.ted.com/talks";
                intent.putExtra("url", url);
                startActivity(intent);
                break;
            case 19:
                url = "https://utreon.com/";
                intent.putExtra("url", url);
                startActivity(intent);
                break;
            case 21:
                url = "https://www.tiktok.com/en/";
                intent.putExtra("url", url);
                startActivity(intent);
                break;
            case 23:
                url = "https://bandcamp.com/";
                intent.putExtra("url", url);
                startActivity(intent);
                break;
        }
    }


    /**
     * Loads a Google Mobile Ads interstitial using the id in Constants.googleInter and shows it
     * while a non-cancelable wait dialog covers the screen during loading.
     */
    public void googleInterAd() {
        final ProgressDialog progressDialog = new ProgressDialog(MainActivity.this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();

        // A default request with no targeting extras.
        AdRequest adRequest = new AdRequest.Builder().build();
        com.google.android.gms.ads.interstitial.InterstitialAd.load(this, Constants.googleInter, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                // The dialog is closed before showing so it does not sit above the full-screen ad.
                progressDialog.dismiss();
                Log.e("MainActivity", "onAdLoaded");

                // A null ad skips showing and moves straight on to the destination.
                if (interstitialAd != null) {
                    interstitialAd.show(MainActivity.this);
                } else {
                    callNextActivity();
                }

                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        Log.e("TAG", "The ad was dismissed.");
                        // Dismissal is where the normal ad path reaches the destination.
                        callNextActivity();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                        // Called when fullscreen content failed to show.
                        Log.e("TAG", "The ad failed to show.");
                        // A show failure also moves on, so the click is not lost.
                        callNextActivity();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        Log.e("TAG", "The ad was shown.");
                    }
                });
            }

            // A load failure closes the dialog and moves on, so the user reaches the destination
            // without an ad.
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Handle the error
                progressDialog.dismiss();
                callNextActivity();
            }
        });
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onDestroy() {
        // The native ad is destroyed before the activity goes away; nativeAd stays null if none
        // loaded, which the check covers.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }

    /**
     * Fills the R.id.native_ad template with a Google native ad using the id in
     * Constants.googleNative. The template is hidden first and shown only after an ad arrives, so
     * a failed or slow load leaves no empty box.
     */
    public void googleNativeAD() {

        TemplateView template = findViewById(R.id.native_ad);
        template.setVisibility(View.GONE);

        AdLoader adLoader = new AdLoader.Builder(this, Constants.googleNative)
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        Log.e("nativescuess", "wah");

                        // Shown only once there is an ad to draw.
                        template.setVisibility(View.VISIBLE);

                        // A builder with no settings gives the template its default style.
                        NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
                        template.setStyles(styles);
                        template.setNativeAd(nativeAd);
                        // Kept so onDestroy destroys it.
                        MainActivity.this.nativeAd = nativeAd;
                    }
                }).withAdListener(new AdListener() {
                    // On failure the template stays hidden, so no blank ad area is left in the
                    // layout.
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        Log.e("onAdFailedToLoad", loadAdError.getMessage());
                        template.setVisibility(View.GONE);
                    }
                })
                .build();


        // Starts the single request; the result arrives through the listeners set above.
        adLoader.loadAd(new AdRequest.Builder()
                .build());


    }


}
