/*
 * Lets a user paste a TikTok link, resolve it to a direct video URL through two HTTP endpoints,
 * and download that file into Constants.DestinationFolder while showing progress. The paste and
 * download buttons lead to GetUrl, which sends the encoded link, waits, then passes the returned
 * id to GetDownloadUrl. That method polls until a download URL arrives and then swaps the copy
 * section for the quality section. The watch-ads button uses Constants flags and the shared ad
 * counter to choose a rewarded, interstitial or Facebook ad, and the ad paths call Download once
 * the ad is dismissed or fails; Download then starts PRDownloader through DownloadUrl. The host
 * activity must implement TiktokVideoDownload and receives the saved file path, while downloadUrl,
 * videoName and DownloadId carry state from one step to the next.
 */
package com.renrotor.Activity.Fragments;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;

import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.Progress;
import com.facebook.ads.Ad;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.renrotor.Activity.VideoPlayerActivity;
import com.renrotor.Model.TiktokModel;
import com.renrotor.Model.TiktokUrlModel;
import com.renrotor.R;
import com.renrotor.Utils.APIClient;
import com.renrotor.Utils.APIInterface;
import com.renrotor.Utils.Constants;
import com.renrotor.Utils.MyApp;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Random;

import org.apache.commons.io.Charsets;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TiktokFragment extends Fragment {
    ImageView iv_thumbnail, iv_thumbnail_d;
    TextView tv_tag, tv_videoName, tv_tag_d, tv_videoName_d;
    String videoName, paste_url;
    LinearLayout ll_copy_section, ll_download_section, ll_video_quality_section, ll_play_video;
    Dialog dialog;
    private static final String TAG = "TiktokFragment";
    TextView tv_sd_videosize, tv_hd_videosize, tv_progress_f;
    /**
     * Id returned by PRDownloader.download for the most recent download started; pause, resume,
     * cancel and download another all act on this value.
     */
    int DownloadId;
    ProgressBar progressbar;
    AppCompatButton btn_download_another, btn_pause_f, btn_cancel_f, btn_resume_f;
    /**
     * Set only by GetDownloadUrl on a successful reply; while it is null, Download changes the
     * visible section but starts nothing.
     */
    String downloadUrl;
    /**
     * Path of the last completed file; the play row opens the player only once this has been set.
     */
    String downloadedVideoPath;
    AppCompatButton btn_download_watchAds;
    /**
     * The attached activity, cast in onAttach and told the saved path when a download completes.
     */
    TiktokVideoDownload tiktokVideoDownload;
    // Polls of the second endpoint left to the current lookup, about a minute's worth.
    int pollsLeft;

    /**
     * Callback the host activity must implement; Video receives the destination folder joined to
     * the generated file name with a slash.
     */
    public interface TiktokVideoDownload {
        void Video(String path);
    }

    /**
     * HD and SD boxes act like radio buttons through the listeners set in onCreateView; HD starts
     * checked.
     */
    CheckBox cb_sd, cb_hd;
    EditText edt_pasteLink;
    AppCompatButton btn_paste, btn_download;
    /**
     * Facebook interstitial held in a field so the listener created in showFacebookAd can show it
     * once it has loaded.
     */
    InterstitialAd interstitialAd;

    /**
     * Casts the host to TiktokVideoDownload at attach time, so a host that does not implement it
     * fails here with a message naming the activity.
     */
    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        try {
            tiktokVideoDownload = (TiktokVideoDownload) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement TiktokVideoDownload");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tiktok, container, false);
        FindViews(view);
        // Only the copy section starts visible; GetDownloadUrl reveals the quality section and
        // Download reveals the download section.
        ll_copy_section.setVisibility(View.VISIBLE);
        ll_video_quality_section.setVisibility(View.GONE);
        ll_download_section.setVisibility(View.GONE);
        btn_paste.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // An empty clipboard or a non-text clip is treated as an invalid link
                ClipData clip = clipboard.getPrimaryClip();
                CharSequence clipText = (clip != null && clip.getItemCount() > 0) ? clip.getItemAt(0).getText() : null;
                String pastedText = clipText != null ? clipText.toString() : "";
                if (pastedText.contains("tiktok")) {
                    edt_pasteLink.setText(pastedText);
                    clipboard.setPrimaryClip(ClipData.newPlainText(null, ""));
                } else {
                    Toast.makeText(getActivity(), "Copy valid tiktok link", Toast.LENGTH_SHORT).show();
                }
            }
        });
        btn_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the play row left by an earlier download before a new lookup starts.
                ll_play_video.setVisibility(View.GONE);
                // An empty field gets an inline error; a non-empty one must also contain "tiktok"
                // before GetUrl is called.
                if (edt_pasteLink.getText().toString().length() == 0) {
                    edt_pasteLink.setError("Paste link here");
                } else {
                    paste_url = edt_pasteLink.getText().toString();
                    if (paste_url.contains("tiktok")) {
                        GetUrl(paste_url);
                    } else {
                        Toast.makeText(getActivity(), "Invalid Url", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        // Constants.isReward is compared as the string "true"; when it matches, the label mentions
        // ads and every click goes to the rewarded ad.
        if (Constants.isReward.equals("true")) {
            btn_download_watchAds.setText("Download Video \nWatch ads");
        } else {
            btn_download_watchAds.setText("Download Video");
        }
        btn_download_watchAds.setOnClickListener(v -> {
            if (Constants.isReward.equals("true")) {
                GoogleRewardAD();
            } else {
                // Constants.dataDisplay picks the ad policy: "1" loads ad data through MyApp, then
                // downloads; "2" to "4" show a Google interstitial when adCounter is divisible by
                // 2, 3 or 4; "5" always shows a Facebook ad; "6" and "7" show one when adCounter
                // is divisible by 2 or 3; any other value downloads at once. With "3", adCounter 6
                // gives 6 % 3 = 0, so the ad comes first, while adCounter 7 starts the download
                // directly.
                if (Constants.dataDisplay.equals("1")) {
                    // The callback's work runs through runOnUiThread because Download changes view
                    // visibility.
                    MyApp.getInstance().AdsDataLoad(getActivity(), 87, (adCode, showCount) -> getActivity().runOnUiThread(() -> {
                        MyApp.getInstance().AdloadWork(getActivity());
                        Download();
                    }));
                } else if (Constants.dataDisplay.equals("2")) {
                    if (Constants.adCounter % 2 == 0) {
                        googleInterAd();
                    } else {
                        Download();
                    }
                } else if (Constants.dataDisplay.equals("3")) {
                    if (Constants.adCounter % 3 == 0) {
                        googleInterAd();
                    } else {
                        Download();
                    }
                } else if (Constants.dataDisplay.equals("4")) {
                    if (Constants.adCounter % 4 == 0) {
                        googleInterAd();
                    } else {
                        Download();
                    }
                } else if (Constants.dataDisplay.equals("5")) {
                    showFacebookAd();
                } else if (Constants.dataDisplay.equals("6")) {
                    if (Constants.adCounter % 2 == 0) {
                        showFacebookAd();
                    } else {
                        Download();
                    }
                } else if (Constants.dataDisplay.equals("7")) {
                    if (Constants.adCounter % 3 == 0) {
                        showFacebookAd();
                    } else {
                        Download();
                    }
                } else {
                    Download();
                }
            }
        });
        // Pause and resume swap which of the two buttons is visible and forward the stored
        // DownloadId to PRDownloader.
        btn_pause_f.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btn_pause_f.setVisibility(View.GONE);
                btn_resume_f.setVisibility(View.VISIBLE);
                Log.e("pause", "" + DownloadId);
                PRDownloader.pause(DownloadId);
            }
        });
        btn_resume_f.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btn_resume_f.setVisibility(View.GONE);
                btn_pause_f.setVisibility(View.VISIBLE);
                Log.e("resume", "" + DownloadId);
                PRDownloader.resume(DownloadId);
            }
        });
        // Each listener clears the other box when its own box becomes checked, so at most one is
        // checked. Clicking the checked box unchecks it and leaves neither checked, and Download
        // then only shows a toast.
        cb_hd.setChecked(true);
        cb_hd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (cb_hd.isChecked()) {
                    cb_sd.setChecked(false);
                }
            }
        });
        cb_sd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (cb_sd.isChecked()) {
                    cb_hd.setChecked(false);
                }
            }
        });
        // Returns to the copy section and opens VideoPlayerActivity with the saved file under the
        // "path" extra, but only after a download has completed.
        ll_play_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ll_copy_section.setVisibility(View.VISIBLE);
                ll_video_quality_section.setVisibility(View.GONE);
                ll_download_section.setVisibility(View.GONE);
                if (downloadedVideoPath != null) {
                    Intent intent = new Intent(getActivity(), VideoPlayerActivity.class);
                    intent.putExtra("path", downloadedVideoPath);
                    startActivity(intent);
                }
            }
        });
        // Cancels the current PRDownloader task by DownloadId, resets the bar to 0 and returns to
        // the copy section; the cancel button below does the same.
        btn_download_another.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PRDownloader.cancel(DownloadId);
                progressbar.setProgress(0);
                ll_copy_section.setVisibility(View.VISIBLE);
                ll_video_quality_section.setVisibility(View.GONE);
                ll_download_section.setVisibility(View.GONE);

            }
        });
        btn_cancel_f.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PRDownloader.cancel(DownloadId);
                progressbar.setProgress(0);
                ll_copy_section.setVisibility(View.VISIBLE);
                ll_video_quality_section.setVisibility(View.GONE);
                ll_download_section.setVisibility(View.GONE);
            }
        });
        return view;
    }

    /**
     * Binds every view field from the inflated layout; onCreateView calls it before setting
     * visibility or listeners, since those steps use the fields.
     */
    private void FindViews(View view) {
        edt_pasteLink = view.findViewById(R.id.edt_pasteLink);
        btn_paste = view.findViewById(R.id.btn_paste);
        btn_download = view.findViewById(R.id.btn_download);
        btn_download_watchAds = view.findViewById(R.id.btn_download_watchAds);
        btn_download_another = view.findViewById(R.id.btn_download_another);
        btn_pause_f = view.findViewById(R.id.btn_pause_f);
        btn_cancel_f = view.findViewById(R.id.btn_cancel_f);
        btn_resume_f = view.findViewById(R.id.btn_resume_f);
        iv_thumbnail = view.findViewById(R.id.iv_thumbnail);
        iv_thumbnail_d = view.findViewById(R.id.iv_thumbnail_d);
        tv_tag = view.findViewById(R.id.tv_tag);
        tv_tag_d = view.findViewById(R.id.tv_tag_d);
        tv_videoName = view.findViewById(R.id.tv_videoName);
        tv_videoName_d = view.findViewById(R.id.tv_videoName_d);
        tv_sd_videosize = view.findViewById(R.id.tv_sd_videosize);
        tv_hd_videosize = view.findViewById(R.id.tv_hd_videosize);
        tv_progress_f = view.findViewById(R.id.tv_progress_f);
        cb_sd = view.findViewById(R.id.cb_sd);
        cb_hd = view.findViewById(R.id.cb_hd);
        progressbar = view.findViewById(R.id.progressbar);
        ll_copy_section = view.findViewById(R.id.ll_copy_section);
        ll_video_quality_section = view.findViewById(R.id.ll_video_quality_section);
        ll_download_section = view.findViewById(R.id.ll_download_section);
        ll_play_video = view.findViewById(R.id.ll_play_video);

    }

    /**
     * First step of the lookup. It sends the pasted link to the first endpoint and, on a
     * successful reply, waits 2000 ms before asking for the download URL with the returned id. The
     * loading dialog shown here is hidden by GetDownloadUrl, by a network failure or by a reply
     * with no body or no success.
     */
    protected void GetUrl(String paste_url) {
        ShowLoadingDialog();
        // Resets the poll budget used by GetDownloadUrl; 60 polls one second apart limit how long
        // the loading dialog waits.
        pollsLeft = 60;
        String encodedURL = null;
        try {
            // The link is URL-encoded as UTF-8, a charset every Java platform must support, before
            // being passed to Parms on the first client.
            encodedURL = URLEncoder.encode(paste_url, Charsets.UTF_8.name());
            APIClient.getTiktokClient().create(APIInterface.class).Parms(encodedURL).enqueue(new Callback<TiktokModel>() {
                @Override
                public void onResponse(Call<TiktokModel> call, Response<TiktokModel> response) {
                    // The screen was left while the link resolved: nothing is left to show it on.
                    if (getActivity() == null) return;
                    // The input field is cleared as soon as any reply arrives, whether it succeeds
                    // or not.
                    edt_pasteLink.setText("");

                    final TiktokModel model = response.body();
                    // No body or no success gives no id to poll with, so the lookup ends here.
                    if (model == null || !model.getSuccess()) {
                        HideLoadingDialog();
                        Toast.makeText(getActivity(), "This video not allow to download.. please try another video", Toast.LENGTH_SHORT).show();
                    }
                    // On success the id is fetched after a 2000 ms delay; the Handler posts to the
                    // main thread, where Retrofit delivers callbacks on Android, and the loading
                    // dialog stays up meanwhile.
                    if (model != null) {
                        if (model.getSuccess()) {
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    GetDownloadUrl(model.getId());
                                }
                            }, 2000);
                        }

                    }
                }

                @Override
                public void onFailure(Call<TiktokModel> call, Throwable t) {
                    if (getActivity() == null) return;
                    HideLoadingDialog();
                    Toast.makeText(getActivity(), "This video not allow to download.. please try another video", Toast.LENGTH_SHORT).show();
                }
            });

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }


    }

    /**
     * Polls the second endpoint with the id returned by GetUrl. A success value of 1 with a
     * download URL fills the quality section. Any other success value repeats the call with the
     * same id after one second, and the loading dialog stays up across the retries; once
     * pollsLeft runs out, or on a reply with no body, it is hidden with a toast.
     */
    protected void GetDownloadUrl(final String id) {
        // Logs the id and the full request URL built by ParmsMain before the call is sent.
        Log.e("id", id);
        Call<TiktokUrlModel> tiktokUrlModelCall = APIClient.getTiktokMainClient().create(APIInterface.class).ParmsMain(id);
        Log.e("id", "" + tiktokUrlModelCall.request().url().toString());

        tiktokUrlModelCall.enqueue(new Callback<TiktokUrlModel>() {
            @Override
            public void onResponse(Call<TiktokUrlModel> call, Response<TiktokUrlModel> response) {
                if (getActivity() == null) return;
                TiktokUrlModel model = response.body();
                if (model != null) {
                    // Only a success value of 1 ends polling with a result; with 1 but no
                    // download_url, the lookup ends with an error toast.
                    if (model.getSuccess() == 1) {
                        if (model.getDownload_url() != null) {
                            HideLoadingDialog();
                            downloadUrl = model.getDownload_url();
                            // The name joins the video_key string, "_tiktok_" and a nine-digit
                            // random number, giving for example <video_key>_tiktok_482913004.mp4;
                            // both name labels show it.
                            videoName = getActivity().getString(R.string.video_key) + "_tiktok_" + getRandomNumber() + ".mp4";
                            tv_videoName.setText(videoName);
                            // Context.getDrawable(int) needs API 21, so on older devices the
                            // thumbnails stay as set in the layout.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                iv_thumbnail.setImageDrawable(getActivity().getDrawable(R.drawable.ic_tiktok));
                                iv_thumbnail_d.setImageDrawable(getActivity().getDrawable(R.drawable.ic_tiktok));
                            }
                            tv_videoName_d.setText(videoName);
                            // Switches to the quality section, where the watch-ads button starts
                            // the download.
                            ll_copy_section.setVisibility(View.GONE);
                            ll_video_quality_section.setVisibility(View.VISIBLE);
                            ll_download_section.setVisibility(View.GONE);
                        } else {
                            HideLoadingDialog();
                            Toast.makeText(getActivity(), "Something went wrong try again.", Toast.LENGTH_SHORT).show();
                        }

                    } else if (--pollsLeft > 0) {
                        // Not ready yet, poll again
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                GetDownloadUrl(id);
                            }
                        }, 1000);
                    } else {
                        HideLoadingDialog();
                        Toast.makeText(getActivity(), "This url can not be Download", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    HideLoadingDialog();
                    Toast.makeText(getActivity(), "This url can not be Download", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<TiktokUrlModel> call, Throwable t) {
                if (getActivity() == null) return;
                HideLoadingDialog();
                Toast.makeText(getActivity(), "This url can not be Download", Toast.LENGTH_SHORT).show();
            }
        });


    }


    /**
     * nextInt(888888889) returns 0 to 888888888, and adding 111111111 gives 111111111 to
     * 999999999, always nine digits.
     */
    private String getRandomNumber() {
        return (new Random().nextInt(888888889) + 111111111) + "";
    }

    /**
     * Starts a PRDownloader task that saves link into Constants.DestinationFolder as videoName,
     * and keeps the returned id in DownloadId for pause, resume and cancel.
     */
    public void DownloadUrl(String link, String videoName) {
        Log.e("download", "download ketlivar");
        // The bar and pause button are shown here because Download has just made the download
        // section visible around them.
        progressbar.setVisibility(View.VISIBLE);
        btn_pause_f.setVisibility(View.VISIBLE);
        DownloadId = PRDownloader.download(link, Constants.DestinationFolder.getAbsolutePath(), videoName)
                .build()
                .setOnStartOrResumeListener(new OnStartOrResumeListener() {
                    @Override
                    public void onStartOrResume() {

                    }
                })
                .setOnPauseListener(new OnPauseListener() {
                    @Override
                    public void onPause() {
                    }
                })
                .setOnCancelListener(new OnCancelListener() {
                    @Override
                    public void onCancel() {
                    }
                })
                .setOnProgressListener(new OnProgressListener() {
                    @Override
                    public void onProgress(Progress progress) {
                        // Progress callbacks are posted onto the UI thread because the text view
                        // and progress bar are updated here. The download runs on after the screen
                        // is left, with no screen to show it.
                        if (getActivity() == null) return;
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Multiplying before dividing keeps the percentage from collapsing
                                // to zero under integer division. For 2,500,000 of 10,000,000
                                // bytes this gives 250,000,000 / 10,000,000 = 25. An unknown size (0
                                // or less) shows 0.
                                long percent = progress.totalBytes > 0 ? progress.currentBytes * 100 / progress.totalBytes : 0;
                                tv_progress_f.setText(percent + "%");
                                progressbar.setProgress((int) percent);
                            }
                        });
                    }
                })
                .start(new OnDownloadListener() {
                    // On completion the bar reads 100, the play row appears, and the host receives
                    // the path built from the folder and name; the text then changes from "100%"
                    // to "Completed".
                    @Override
                    public void onDownloadComplete() {
                        progressbar.setProgress(100);
                        tv_progress_f.setText("100%");
                        ll_play_video.setVisibility(View.VISIBLE);
                        // Built by string concatenation of the folder's File and the name with a
                        // slash, matching where PRDownloader was told to save it.
                        downloadedVideoPath = Constants.DestinationFolder + "/" + videoName;
                        tiktokVideoDownload.Video(downloadedVideoPath);

                        tv_progress_f.setText("Completed");
                    }

                    @Override
                    public void onError(com.downloader.Error error) {
                        // An error shows the server message in place of the percentage, and the
                        // section stays open so the user can cancel or download another.
                        tv_progress_f.setText(error.getServerErrorMessage());
                    }

                });
        Log.e("Downloadid", "" + DownloadId);
    }

    /**
     * Creates a new non-cancelable dialog on each call and stores it in dialog; HideLoadingDialog
     * dismisses whatever was stored last, so a show must come before a hide.
     */
    public void ShowLoadingDialog() {
        dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.loading_dailog);
        // The window background is set transparent, so only the loading layout's own content is
        // visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(false);
        dialog.show();
    }

    public void HideLoadingDialog() {
        // Dismisses only while showing, so a second hide after the same lookup does nothing.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Shows a wait dialog, loads a rewarded ad with Constants.googleReward, and downloads whether
     * the ad fails to load, fails to show or is dismissed; the reward callback does nothing, so
     * downloading never depends on a reward.
     */
    public void GoogleRewardAD() {
        // This local dialog is separate from the loading dialog field used by the lookup.
        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setMessage("Please Wait...");
        dialog.setCancelable(false);
        dialog.show();
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(getActivity(), Constants.googleReward, adRequest, new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                dialog.dismiss();
                Download();
            }

            @Override
            public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                super.onAdLoaded(rewardedAd);
                rewardedAd.show(getActivity(), new OnUserEarnedRewardListener() {
                    @Override
                    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                    }
                });
                rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        // The wait dialog stays up beneath the ad until dismissal closes it, and
                        // only then does the download start.
                        dialog.dismiss();
                        Download();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);
                        dialog.dismiss();
                        Download();
                    }

                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent();
                    }
                });

            }
        });

    }

    /**
     * Switches to the download section and passes downloadUrl and videoName to DownloadUrl; HD and
     * SD both use the same resolved URL, and with neither box checked a toast is shown instead.
     */
    private void Download() {
        ll_copy_section.setVisibility(View.GONE);
        ll_video_quality_section.setVisibility(View.GONE);
        ll_download_section.setVisibility(View.VISIBLE);
        if (cb_hd.isChecked()) {
            if (downloadUrl != null) {
                DownloadUrl(downloadUrl, videoName);
            }
        } else if (cb_sd.isChecked()) {
            if (downloadUrl != null) {
                DownloadUrl(downloadUrl, videoName);
            }
        } else {
            Toast.makeText(getActivity(), "Please Select video quality", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Loads a Google interstitial with Constants.googleInter behind a wait dialog; Download runs
     * when the ad is dismissed, fails to show or fails to load.
     */
    public void googleInterAd() {
        ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();
        AdRequest adRequest = new AdRequest.Builder().build();
        com.google.android.gms.ads.interstitial.InterstitialAd.load(getActivity(), Constants.googleInter, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                        // The wait dialog closes as soon as an ad arrives, before the ad is shown.
                        progressDialog.dismiss();
                        Log.e(TAG, "onAdLoaded");
                        if (interstitialAd != null) {
                            interstitialAd.show(getActivity());
                        } else {
                            Download();
                        }
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                Log.e("TAG", "The ad was dismissed.");
                                Download();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                Log.e("TAG", "The ad failed to show.");
                                Download();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                Log.e("TAG", "The ad was shown.");
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        progressDialog.dismiss();
                        Download();
                    }
                });
    }

    /**
     * Loads a Facebook interstitial with Constants.facebookAd into the interstitialAd field behind
     * a wait dialog; the listener shows it once loaded and calls Download on dismissal or on
     * error.
     */
    public void showFacebookAd() {
        ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();
        interstitialAd = new InterstitialAd(getActivity(), Constants.facebookAd);
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e(TAG, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Download();
                Log.e(TAG, "Interstitial ad dismissed.");
            }

            @Override
            public void onError(Ad ad, com.facebook.ads.AdError adError) {
                // On error the download starts and the wait dialog closes, since no ad will be
                // shown.
                Download();
                progressDialog.dismiss();
                Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                progressDialog.dismiss();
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

        // Loading starts only here, with the listener attached through the load config.
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
    }
}
