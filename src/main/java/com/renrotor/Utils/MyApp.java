package com.renrotor.Utils;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * The application. It keeps one static instance for the screens, makes the download folder at
 * start, and holds the interstitial that AdsDataLoad loads until AdloadWork shows it.
 */
public class MyApp extends Application {

    private static MyApp instance;

    /**
     * The last interstitial that loaded and was not shown yet. Null after a failed load or a show.
     */
    private InterstitialAd mInterstitialAd;

    public static MyApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // DestinationFolder is read by the screens, so it is set before any of them starts.
        Constants.MakeFolder();
    }

    /**
     * Loads a Google interstitial for Constants.googleInter. The listener is called once the load
     * ends, loaded or not, with the code given and 1 when an ad is ready (0 when none is).
     */
    public void AdsDataLoad(Activity activity, int adCode, AdsInterface adsInterface) {
        InterstitialAd.load(activity, Constants.googleInter, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
                adsInterface.AdEventListener(adCode, 1);
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                mInterstitialAd = null;
                adsInterface.AdEventListener(adCode, 0);
            }
        });
    }

    /**
     * Shows the interstitial that AdsDataLoad loaded, if one did. Each ad is shown once.
     */
    public void AdloadWork(Activity activity) {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(activity);
            mInterstitialAd = null;
        }
    }
}
