/*
 * Hub screen with three cards: two open status viewers for the com.whatsapp and com.whatsapp.w4b
 * packages, and one opens the saved-status screen. Each tap sets acCounter and then, depending on
 * Constants.dataDisplay and Constants.adCounter, shows an interstitial ad first or goes straight
 * to callNextActivity. callNextActivity checks that the package is installed and that storage
 * permission is held, then opens the viewer if a folder grant is already stored, or opens the
 * system folder picker. onActivityResult stores the picked tree URI and a flag in
 * SharedPreferences, then opens the viewer. A banner ad follows the activity lifecycle.
 */
package com.renrotor.Activity.WhatsappStatus;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.provider.DocumentsContract;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.renrotor.Activity.WhatsappStatus.Saved.SavedStatusActivity;
import com.renrotor.Activity.WhatsappStatus.WhatsApp.WhatsAppActivity;
import com.renrotor.Activity.WhatsappStatus.WhatsAppBusiness.WhatsAppBusinessActivity;
import com.renrotor.R;
import com.renrotor.Utils.Constants;
import com.renrotor.Utils.MyApp;

import java.io.File;

/**
 * acCounter must be set before any ad starts, because the ad callbacks call callNextActivity later
 * and read it to pick the destination.
 */
public class WAMainActivity extends AppCompatActivity {

    /**
     * Separate request codes let onRequestPermissionsResult tell which card asked, so a grant
     * continues into the right folder picker.
     */
    private static final int STORAGE_PERMISSION_CODE = 5820;
    private static final int STORAGE_PERMISSION_CODE_BUSINESS = 5821;
    private static final String TAG = "WAUpdaterMainActivity";
    CardView cv_whatsApp, cv_whatsAppBusiness, cv_savedStatus;
    /**
     * Read once in FindViews from SharedPreferences; true means a folder grant for that package
     * was stored by an earlier onActivityResult, so the picker can be skipped.
     */
    boolean isCheck, isCheckBusiness;
    InterstitialAd interstitialAd;
    private String namedataprefs;
    /**
     * Request codes for the two folder pickers; onActivityResult uses them to choose the
     * preferences file and the viewer screen to open.
     */
    final int REQUEST_ACTION_OPEN_DOCUMENT_TREE = 1011;
    final int REQUEST_ACTION_OPEN_DOCUMENT_TREEBusiness = 1012;
    /**
     * Destination selector read by callNextActivity: 1 is the com.whatsapp viewer, 2 the
     * com.whatsapp.w4b viewer, 3 the saved-status screen.
     */
    int acCounter;
    private FrameLayout adContainerView;
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wh_main);
        getSupportActionBar().setTitle("Status Saver");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        FindViews();

        // Each of the three card handlers runs the same ad-gating chain and differs only in the
        // acCounter value it sets first.
        cv_whatsApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                acCounter = 1;
                // dataDisplay must be non-null because equals is called on it. Modes 2 to 4 show a
                // Google ad when adCounter is a multiple of 2, 3 or 4. For example, in mode "3"
                // with adCounter 0 the ad shows, and callNextActivity raises the counter to 1. The
                // next two taps (1, 2) skip the ad, and the tap at 3 shows one again.
                if (Constants.dataDisplay.equals("1")) {
                    // Mode "1" hands the ad work to MyApp. The callback is posted with
                    // runOnUiThread so that AdloadWork and the navigation run on the main thread.
                    MyApp.getInstance().AdsDataLoad(WAMainActivity.this, 87, (adCode, showCount) -> runOnUiThread(() -> {
                        MyApp.getInstance().AdloadWork(WAMainActivity.this);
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
                    // Mode "5" shows a Facebook interstitial on every tap, and modes "6" and "7"
                    // use the same modulo cadence as modes 2 and 3.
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
        });

        // Same chain as the first card, with acCounter 2 so that navigation targets the
        // com.whatsapp.w4b package.
        cv_whatsAppBusiness.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                acCounter = 2;
                if (Constants.dataDisplay.equals("1")) {
                    MyApp.getInstance().AdsDataLoad(WAMainActivity.this, 87, (adCode, showCount) -> runOnUiThread(() -> {
                        MyApp.getInstance().AdloadWork(WAMainActivity.this);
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
        });

        // Same chain again, with acCounter 3. The saved-status destination needs no install or
        // permission check.
        cv_savedStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                acCounter = 3;
                if (Constants.dataDisplay.equals("1")) {
                    MyApp.getInstance().AdsDataLoad(WAMainActivity.this, 87, (adCode, showCount) -> runOnUiThread(() -> {
                        MyApp.getInstance().AdloadWork(WAMainActivity.this);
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
        });
    }

    /**
     * Besides binding views, this loads both grant flags. They are not re-read later in this
     * instance.
     */
    private void FindViews() {
        cv_savedStatus = findViewById(R.id.cv_savedStatus);
        cv_whatsApp = findViewById(R.id.cv_whatsApp);
        cv_whatsAppBusiness = findViewById(R.id.cv_whatsAppBusiness);

        SharedPreferences updateSp = getSharedPreferences("whatsapp_pref", Context.MODE_PRIVATE);
        isCheck = updateSp.getBoolean("isCheck", false);

        SharedPreferences updatebBusinessSp = getSharedPreferences("Wh_Business", Context.MODE_PRIVATE);
        isCheckBusiness = updatebBusinessSp.getBoolean("isCheckBusiness", false);
        adContainerView = findViewById(R.id.banner_ad_view);
        // Posting defers banner creation to the container's message queue, after onCreate
        // finishes, instead of building it inline.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                googleBannerAd();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the two storage request codes are handled. Other codes fall through with no action.
        if (requestCode == STORAGE_PERMISSION_CODE) {
            // Only the first result (WRITE_EXTERNAL_STORAGE, first in the requested array)
            // decides. An empty array, as when the prompt is interrupted, counts as denied. On a
            // grant the picker opens directly, whatever isCheck says.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                grantAnd11permission();
            } else {
                Toast.makeText(this, "Storage Permission Denied", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == STORAGE_PERMISSION_CODE_BUSINESS) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                grantAnd11permissionBusiness();
            } else {
                Toast.makeText(this, "Storage Permission Denied", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Builds an ACTION_OPEN_DOCUMENT_TREE intent whose initial location points at the status
     * folder, so the user lands near it in the picker. The result comes back to onActivityResult
     * with REQUEST_ACTION_OPEN_DOCUMENT_TREE.
     */
    public void grantAnd11permission() {
        Constants.isPackageInstalled(this, "com.whatsapp");
        StorageManager storageManager = (StorageManager) getSystemService(STORAGE_SERVICE);
        String statusFolder = getWhatsupFolder();
        Intent intent = null;
        // From Android Q, the storage volume supplies a picker intent whose initial URI is the
        // volume root. Swapping "/root/" for "/document/" and appending "%3A" (an encoded colon)
        // plus the encoded folder path turns it into a document URI. For example, a URI ending in
        // /root/primary becomes one ending in /document/primary%3AWhatsApp%2FMedia%2F.Statuses.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            intent = storageManager.getPrimaryStorageVolume().createOpenDocumentTreeIntent();
            Uri uri = Uri.parse(intent.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI).toString().replace("/root/", "/document/") + "%3A" + statusFolder);
            intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, uri);
        } else {
            // Below Q there is no volume root to build on, so the bare relative encoded path is
            // passed as the initial URI.
            intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
            intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, Uri.parse(statusFolder));
        }

        // These flags ask for read and write access that can be persisted and that covers every
        // document under the chosen tree.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_ACTION_OPEN_DOCUMENT_TREE);
    }

    /**
     * Same flow as grantAnd11permission, but for the com.whatsapp.w4b folder and with its own
     * request code, so the result is stored in the "Wh_Business" preferences.
     */
    public void grantAnd11permissionBusiness() {
        Constants.isPackageInstalled(this, "com.whatsapp.w4b");
        StorageManager storageManager = (StorageManager) getSystemService(STORAGE_SERVICE);
        String statusFolder = getWhatsupFolderBusiness();
        Intent intent = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            intent = storageManager.getPrimaryStorageVolume().createOpenDocumentTreeIntent();
            Uri uri = Uri.parse(intent.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI).toString().replace("/root/", "/document/") + "%3A" + statusFolder);
            intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, uri);
        } else {
            intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
            intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, Uri.parse(statusFolder));
        }

        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_ACTION_OPEN_DOCUMENT_TREEBusiness);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1239) {

        } else if (requestCode == REQUEST_ACTION_OPEN_DOCUMENT_TREE && resultCode == RESULT_OK) {
            Uri uri = data.getData();
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // Persisting the read grant keeps the tree URI usable after the app restarts.
                    // Only read is persisted. A failure here is printed and the URI is still saved
                    // and the viewer opened.
                    getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The URI string is saved under key "whatsapp" and isCheck is set to true. On later
            // visits callNextActivity sees the flag and skips the picker.
            namedataprefs = uri.toString();
            SharedPreferences prefs = getSharedPreferences("whatsapp_pref", Activity.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("whatsapp", uri.toString());
            editor.putBoolean("isCheck", true);
            editor.apply();
            // Finishing this hub means Back from the viewer does not return here.
            Intent mainIntent = new Intent(WAMainActivity.this, WhatsAppActivity.class);
            startActivity(mainIntent);
            finish();
        } else if (requestCode == REQUEST_ACTION_OPEN_DOCUMENT_TREEBusiness && resultCode == RESULT_OK) {
            Uri uri = data.getData();
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The business grant also uses key "whatsapp", but in the separate "Wh_Business" file,
            // so it does not overwrite the com.whatsapp entry.
            namedataprefs = uri.toString();
            SharedPreferences prefs = getSharedPreferences("Wh_Business", Activity.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("whatsapp", uri.toString());
            editor.putBoolean("isCheckBusiness", true);
            editor.apply();
            Intent mainIntent = new Intent(WAMainActivity.this, WhatsAppBusinessActivity.class);
            startActivity(mainIntent);
            finish();
        }
    }

    /**
     * Returns the status folder as a storage-relative path with slashes encoded as %2F, ready to
     * append after "%3A" in a document URI. The Android/media location wins when it exists as a
     * directory on disk, for example when readable. Otherwise the root-level folder path is
     * returned.
     */
    public String getWhatsupFolder() {
        String folderPath = String.valueOf(Environment.getExternalStorageDirectory() + File.separator + "Android/media/com.whatsapp/WhatsApp" + File.separator + "Media" + File.separator + ".Statuses");
        File folder = new File(folderPath);
        if (folder.isDirectory()) {
            return "Android%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2F.Statuses";
        }
        return "WhatsApp%2FMedia%2F.Statuses";
    }

    /**
     * Same choice for the com.whatsapp.w4b folders. The space in "WhatsApp Business" is left
     * unencoded in both returned strings.
     */
    public String getWhatsupFolderBusiness() {
        String folderPath = String.valueOf(Environment.getExternalStorageDirectory() + File.separator + "Android/media/com.whatsapp.w4b/WhatsApp Business" + File.separator + "Media" + File.separator + ".Statuses");
        File folder = new File(folderPath);
        if (folder.isDirectory()) {
            return "Android%2Fmedia%2Fcom.whatsapp.w4b%2FWhatsApp Business%2FMedia%2F.Statuses";
        }
        return "WhatsApp Business%2FMedia%2F.Statuses";
    }

    /**
     * getPackageInfo throws NameNotFoundException when the package is absent. The method turns
     * that into false and logs the message.
     */
    private boolean appInstalledOrNot(String packageName) {
        PackageManager pm = getPackageManager();
        boolean app_installed;
        try {
            pm.getPackageInfo(packageName, 0);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
            Log.e("eroror in pakage", e.getMessage());
        }
        return app_installed;
    }

    @Override
    public void onBackPressed() {
        // finish after super ends this screen even if the default back handling did not.
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation reuses the back path, so it also finishes the hub.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    /**
     * adCounter rises on every navigation, including taps that end in a permission prompt or a
     * "Not Found" toast, so those also move the ad cadence forward.
     */
    public void callNextActivity() {
        Constants.adCounter++;
        switch (acCounter) {
            case 1:
                if (appInstalledOrNot("com.whatsapp")) {
                    // Only WRITE_EXTERNAL_STORAGE is checked, but both storage permissions are
                    // requested. The answer comes back through onRequestPermissionsResult with
                    // STORAGE_PERMISSION_CODE.
                    if (ContextCompat.checkSelfPermission(WAMainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(WAMainActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, STORAGE_PERMISSION_CODE);
                    } else {
                        Log.e("IsCheck", "" + isCheck);
                        // With a stored grant the viewer opens and this hub stays open. Without
                        // one, the picker runs and onActivityResult later opens the viewer and
                        // finishes the hub.
                        if (isCheck) {
                            Intent mainIntent = new Intent(WAMainActivity.this, WhatsAppActivity.class);
                            startActivity(mainIntent);
                        } else {
                            grantAnd11permission();
                        }
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "WhatsApp Not Found", Toast.LENGTH_SHORT).show();
                }
                break;
            case 2:
                // Same checks for com.whatsapp.w4b, using the business request code and flag.
                if (appInstalledOrNot("com.whatsapp.w4b")) {
                    if (ContextCompat.checkSelfPermission(WAMainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(WAMainActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, STORAGE_PERMISSION_CODE_BUSINESS);
                    } else {
                        Log.e("isCheckBusiness", "" + isCheckBusiness);
                        if (isCheckBusiness) {
                            Intent mainIntent = new Intent(WAMainActivity.this, WhatsAppBusinessActivity.class);
                            startActivity(mainIntent);
                        } else {
                            grantAnd11permissionBusiness();
                        }
                    }
                } else {
                    // When the package is missing, the stored isCheckBusiness flag is cleared. A
                    // later session then reads false in FindViews and goes through the folder
                    // picker again.
                    SharedPreferences prefs = getSharedPreferences("Wh_Business", Activity.MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putBoolean("isCheckBusiness", false);
                    editor.apply();
                    Toast.makeText(getApplicationContext(), "WhatsApp Business Not Found", Toast.LENGTH_SHORT).show();
                }
                break;
            case 3:
                // The saved-status screen opens with no install or permission check.
                startActivity(new Intent(getApplicationContext(), SavedStatusActivity.class));
                break;
        }
    }

    /**
     * Shows a non-cancellable "Please Wait..." dialog while a Facebook interstitial loads. Both
     * paths end in callNextActivity: a load error dismisses the dialog and navigates at once, and
     * a shown ad navigates when the user dismisses it. So an ad failure never blocks the user.
     */
    public void showFacebookAd() {
        final ProgressDialog progressDialog = new ProgressDialog(WAMainActivity.this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();

        // A new ad object is created for each tap and stored in the field, which onAdLoaded uses
        // to show it.
        interstitialAd = new InterstitialAd(this, Constants.facebookAd);
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e(TAG, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                callNextActivity();
                Log.e(TAG, "Interstitial ad dismissed.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // The dialog must be dismissed here as well as in onAdLoaded, otherwise it would
                // stay on screen after a failed load.
                progressDialog.dismiss();
                callNextActivity();
                // Ad error callback
                Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                progressDialog.dismiss();
                // Show the ad
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };
        // Loading runs asynchronously, and every outcome arrives through the listener above.
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
    }

    /**
     * Google interstitial counterpart of showFacebookAd. The same non-cancellable dialog covers
     * the load, and every outcome (shown then dismissed, failed to show, failed to load) ends in
     * callNextActivity.
     */
    public void googleInterAd() {
        final ProgressDialog progressDialog = new ProgressDialog(WAMainActivity.this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();
        AdRequest adRequest = new AdRequest.Builder().build();
        com.google.android.gms.ads.interstitial.InterstitialAd.load(WAMainActivity.this, Constants.googleInter, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                progressDialog.dismiss();
                if (interstitialAd != null) {
                    interstitialAd.show(WAMainActivity.this);
                } else {
                    callNextActivity();
                }
                // The full-screen callback is attached after show is called. Dismissal and failure
                // to show both continue the navigation.
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Code to be invoked when the ad showed full screen content.
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Code to be invoked when the ad dismissed full screen content.
                        callNextActivity();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull com.google.android.gms.ads.AdError adError) {
                        callNextActivity();
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // On a load failure the dialog closes and navigation proceeds without an ad.
                progressDialog.dismiss();
                callNextActivity();
            }
        });
    }

    /**
     * Each call creates a new AdView and clears the container first, so repeated calls never stack
     * banners. SMART_BANNER lets the SDK size the banner to the screen width.
     */
    private void googleBannerAd() {
        adView = new AdView(this);
        adView.setAdUnitId(Constants.googleBanner);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        adView.setAdSize(AdSize.SMART_BANNER);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    @Override
    public void onPause() {
        // The banner is paused before super.onPause and resumed after super.onResume. The null
        // checks cover a pause that comes before the posted googleBannerAd has run.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * Called before the activity is destroyed.
     */

    @Override
    public void onDestroy() {
        // The AdView is destroyed before super.onDestroy, which releases the banner along with the
        // activity.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
