/*
 * Lets the user paste a Facebook video link, resolves it through a Retrofit API call into a
 * Response holding a thumbnail, a title and a media list, then downloads one mp4 from that list
 * with PRDownloader into Constants.DestinationFolder. The screen moves between three sections: the
 * copy section for pasting, the quality section shown after a link resolves, and the download
 * section with progress, pause, resume and cancel. Before the download starts, the download button
 * may first show a Google rewarded ad, a Google interstitial or a Facebook interstitial, chosen
 * from Constants.isReward, Constants.dataDisplay and Constants.adCounter. The ad callbacks here
 * call Download when the ad is dismissed or fails to load or show. The finished file's path goes
 * to the host activity through FacebookVideoDownload and can be opened in VideoPlayerActivity.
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
import android.os.Bundle;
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

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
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
import com.renrotor.Model.Response;
import com.renrotor.R;
import com.renrotor.Utils.APIClient;
import com.renrotor.Utils.APIInterface;
import com.renrotor.Utils.Constants;
import com.renrotor.Utils.MyApp;

import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * A fragment whose host activity must implement FacebookVideoDownload, which onAttach enforces.
 */
public class FacebookFragment extends Fragment {

    private static final String TAG = "FacebookFragment";
    /**
     * Exactly one of the copy, quality and download sections is made visible at a time; each
     * handler below sets all three together.
     */
    LinearLayout ll_copy_section, ll_download_section, ll_video_quality_section, ll_play_video;
    CheckBox cb_hd, cb_sd;
    AppCompatButton btn_download_watchAds, btn_download, btn_download_another, btn_pause, btn_resume, btn_cancel, btn_paste;
    EditText edt_pasteLink;
    ImageView iv_thumbnail, iv_thumbnail_d;
    TextView tv_videoName, tv_tag, tv_videoName_d, tv_progress;
    Dialog dialog;
    /**
     * The last successfully resolved link, set in GetDownloadUrl and read by Download; it stays
     * null until a link resolves.
     */
    Response model;
    /**
     * The file name chosen when a link resolves; the same name is shown in both sections and used
     * as the saved file name.
     */
    String videoName;
    /**
     * The id PRDownloader returns for the current download. Pause, resume and cancel all act on
     * it, and it stays 0 until the first download starts.
     */
    int DownloadId;
    ProgressBar progressBar;
    FacebookVideoDownload facebookVideoDownload;
    /**
     * Set only when a download completes, so the play handler opens the player only after a
     * finished download.
     */
    String downloadedVideoPath;
    String paste_url;
    /**
     * Kept in a field so the listener built in showFacebookAd can show the same object once it has
     * loaded.
     */
    InterstitialAd interstitialAd;
    public FacebookFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The cast fails unless the activity implements FacebookVideoDownload. It is rethrown
            // with a message naming the activity, so a wrong host fails at attach time rather than
            // when a download completes.
            facebookVideoDownload = (FacebookVideoDownload) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement FacebookVideoDownload");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_facebook, container, false);
        // Every view field must be bound here before any listener below touches it.
        this.FindViews(v);
        // The fragment always opens on the paste section, whatever state an earlier view was in.
        ll_copy_section.setVisibility(View.VISIBLE);
        ll_video_quality_section.setVisibility(View.GONE);
        ll_download_section.setVisibility(View.GONE);
        // HD is the default quality. The two listeners below make the boxes exclude each other
        // only when one is checked, so unchecking a box can leave both empty, which Download
        // treats as HD.
        cb_hd.setChecked(true);
        cb_hd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (cb_hd.isChecked()) {
                    cb_sd.setChecked(false);
                }
            }
        });

        cb_sd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (cb_sd.isChecked()) {
                    cb_hd.setChecked(false);
                }
            }
        });

        btn_paste.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads only the first clipboard item as text. A clip with no text gives an empty
                // string, which fails the link check and shows the toast.
                ClipboardManager clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = clipboardManager.getPrimaryClip();
                // An empty clipboard is treated like an invalid link
                CharSequence text = null;
                if (clipData != null && clipData.getItemCount() > 0) {
                    ClipData.Item item = clipData.getItemAt(0);
                    text = item.getText();
                }
                String pasteLink = text == null ? "" : text.toString();
                // Any text containing "facebook" or "fb" is accepted, for example a short fb.watch
                // link.
                if (pasteLink.contains("facebook") || pasteLink.contains("fb") || pasteLink.contains("fb.watch")) {
                    edt_pasteLink.setText(pasteLink);
                    // After an accepted paste, the clipboard is overwritten with empty plain text,
                    // so the same link is not pasted twice.
                    clipData = ClipData.newPlainText(null, "");
                    clipboardManager.setPrimaryClip(clipData);
                } else {
                    Toast.makeText(getActivity(), "Copy valid facebook link", Toast.LENGTH_SHORT).show();
                }
            }
        });

        btn_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Hides any play button left over from an earlier finished download before a new
                // link is resolved.
                ll_play_video.setVisibility(View.GONE);
                if (edt_pasteLink.getText().toString().length() == 0) {
                    edt_pasteLink.setError("Paste link here");
                } else {
                    paste_url = edt_pasteLink.getText().toString();
                    // Uses the same substring test as the paste button, so a link typed by hand
                    // passes by the same rule.
                    if (paste_url.contains("facebook") || paste_url.contains("fb") || paste_url.contains("fb.watch")) {
                        GetDownloadUrl(paste_url);
                    } else {
                        Toast.makeText(getActivity(), "Invalid Url", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        // The label only announces the rewarded ad. The click handler below reads the same flag
        // again to decide whether to show it.
        if (Constants.isReward.equals("true")) {
            btn_download_watchAds.setText("Download Video \nWatch ads");
        } else {
            btn_download_watchAds.setText("Download Video");
        }
        btn_download_watchAds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Constants.isReward.equals("true")) {
                    GoogleRewardAD();
                } else {
                    if (Constants.dataDisplay.equals("1")) {
                        // Mode "1" defers to MyApp's own ad loader, with 87 passed as given. The
                        // download starts only from its callback, switched onto the UI thread
                        // because it touches views.
                        MyApp.getInstance().AdsDataLoad(getActivity(), 87, (adCode, showCount) -> {
                            getActivity().runOnUiThread(() -> {
                                MyApp.getInstance().AdloadWork(getActivity());
                                Download();
                            });
                        });

                    } else if (Constants.dataDisplay.equals("2")) {
                        // Modes "2" to "4" show a Google interstitial only when adCounter is a
                        // multiple of 2, 3 or 4. For example, with adCounter 6, modes "2" and "3"
                        // show the ad and mode "4" downloads at once.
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
                        // Mode "5" tries a Facebook interstitial on every click; modes "6" and "7"
                        // do so only when adCounter is a multiple of 2 or 3.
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
                        // Any other dataDisplay value skips ads and downloads right away.
                        Download();
                    }

                }

            }
        });

        btn_download_another.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops the running download, if any, before returning to the paste section.
                PRDownloader.cancel(DownloadId);
                ll_copy_section.setVisibility(View.VISIBLE);
                ll_video_quality_section.setVisibility(View.GONE);
                ll_download_section.setVisibility(View.GONE);
            }
        });

        ll_play_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view is reset to the paste section before the player opens, so returning
                // from the player shows a fresh paste screen.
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
        // The same cancel-and-reset as the download-another button, offered from the download
        // section itself.
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PRDownloader.cancel(DownloadId);
                ll_copy_section.setVisibility(View.VISIBLE);
                ll_video_quality_section.setVisibility(View.GONE);
                ll_download_section.setVisibility(View.GONE);
            }
        });
        btn_pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pause and resume swap visibility, so only the action that applies to the
                // download's current state can be pressed.
                btn_pause.setVisibility(View.GONE);
                btn_resume.setVisibility(View.VISIBLE);
                Log.e("pause", "" + DownloadId);
                PRDownloader.pause(DownloadId);
            }
        });
        btn_resume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_resume.setVisibility(View.GONE);
                btn_pause.setVisibility(View.VISIBLE);
                Log.e("resume", "" + DownloadId);
                PRDownloader.resume(DownloadId);
            }
        });
        return v;
    }

    /**
     * Binds every view field once per onCreateView; the ids come from the fragment_facebook
     * layout.
     */
    private void FindViews(View v) {
        ll_copy_section = v.findViewById(R.id.ll_copy_section);
        ll_download_section = v.findViewById(R.id.ll_download_section);
        ll_video_quality_section = v.findViewById(R.id.ll_video_quality_section);
        ll_play_video = v.findViewById(R.id.ll_play_video);

        cb_hd = v.findViewById(R.id.cb_hd);
        cb_sd = v.findViewById(R.id.cb_sd);

        btn_download_watchAds = v.findViewById(R.id.btn_download_watchAds);
        btn_download = v.findViewById(R.id.btn_download);
        btn_download_another = v.findViewById(R.id.btn_download_another);
        edt_pasteLink = v.findViewById(R.id.edt_pasteLink);
        iv_thumbnail = v.findViewById(R.id.iv_thumbnail);
        tv_tag = v.findViewById(R.id.tv_tag);
        tv_videoName = v.findViewById(R.id.tv_videoName);
        tv_videoName_d = v.findViewById(R.id.tv_videoName_d);
        tv_progress = v.findViewById(R.id.tv_progress);
        iv_thumbnail_d = v.findViewById(R.id.iv_thumbnail_d);
        progressBar = v.findViewById(R.id.progressbar_download);

        btn_pause = v.findViewById(R.id.btn_pause);
        btn_resume = v.findViewById(R.id.btn_resume);
        btn_cancel = v.findViewById(R.id.btn_cancel);
        btn_paste = v.findViewById(R.id.btn_paste);
    }

    /**
     * Shows a blocking dialog, then asks the API to resolve the link asynchronously. The callbacks
     * hide the dialog and either fill the quality section or show a failure toast.
     */
    protected void GetDownloadUrl(String videoUrl) {
        ShowLoadingDialog();
        APIInterface apiInterface = APIClient.getClient().create(APIInterface.class);
        // The second argument is passed to the API exactly as written.
        Call<Response> call = apiInterface.Parms(videoUrl, "YOUR_API_KEY");
        call.enqueue(new Callback<Response>() {
            @Override
            public void onResponse(Call<Response> call, retrofit2.Response<Response> response) {
                // The screen was left while the link resolved: nothing is left to show it on.
                if (getActivity() == null) return;
                HideLoadingDialog();
                edt_pasteLink.setText("");
                // Retrofit gives a null body for a non-success HTTP reply, so such a reply takes
                // the same toast path as an unsupported video.
                Response model = response.body();
                if (model != null) {
                    // The paste-section thumbnail is loaded only when one is present; the
                    // download-section thumbnail below is loaded regardless, showing the
                    // placeholder when the thumbnail is missing.
                    if (model.getThumbnail() != null) {
                        Glide
                                .with(getActivity())
                                .load(model.getThumbnail())
                                .centerCrop()
                                .placeholder(R.drawable.ic_videoplaceholder)
                                .error(R.drawable.ic_videoplaceholder)
                                .into(iv_thumbnail);
                    }

                    if (model.getTitle() != null) {
                        tv_tag.setText(model.getTitle().toString());
                    }

                    // The name is built as the video_key string, then "_facebook_", then a
                    // nine-digit random number, then ".mp4". A new name is made on each resolve,
                    // which keeps repeated downloads of one video from sharing a name in most
                    // cases.
                    videoName = getActivity().getString(R.string.video_key) + "_facebook_" + getRandomNumber() + ".mp4";


                    tv_videoName.setText(videoName);

                    // Stored only after the views are filled; Download later reads this stored
                    // model, not the local one.
                    FacebookFragment.this.model = model;

                    Glide
                            .with(getActivity())
                            .load(model.getThumbnail())
                            .centerCrop()
                            .placeholder(R.drawable.ic_videoplaceholder)
                            .error(R.drawable.ic_videoplaceholder)
                            .into(iv_thumbnail_d);

                    tv_videoName_d.setText(videoName);

                    // Switches to the quality section, from where the download button continues
                    // the flow.
                    ll_copy_section.setVisibility(View.GONE);
                    ll_video_quality_section.setVisibility(View.VISIBLE);
                    ll_download_section.setVisibility(View.GONE);
                } else {
                    Toast.makeText(getActivity(), "This video not allow to download.. please try another video", Toast.LENGTH_SHORT).show();
                }


            }

            @Override
            public void onFailure(Call<Response> call, Throwable t) {
                // The same guard as onResponse, because the failure can arrive after the fragment
                // is detached.
                if (getActivity() == null) return;
                HideLoadingDialog();
                Log.e("error", "" + t.getLocalizedMessage());
                Toast.makeText(getActivity(), "This video not allow to download.. please try another video", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * nextInt(888888889) returns 0 to 888888888, so n ranges from 111111111 to 999999999 and
     * always has nine digits.
     */
    private String getRandomNumber() {
        Random random = new Random();
        int n = 111111111 + random.nextInt(888888889);
        return "" + n;
    }

    /**
     * Starts a PRDownloader download into Constants.DestinationFolder under the given name. It
     * records the returned id for pause, resume and cancel, drives the progress views from the
     * progress callback, and reports the saved path when the download completes.
     */
    public void DownloadUrl(String url, String videoName) {
        Log.e("download", "download ketlivar");
        // The progress bar and pause button are revealed only once a download starts; resume stays
        // hidden until pause is pressed.
        progressBar.setVisibility(View.VISIBLE);
        btn_pause.setVisibility(View.VISIBLE);
        DownloadId = PRDownloader.download(url, Constants.DestinationFolder.getAbsolutePath(), videoName)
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
                        // The download runs on after the screen is left, with no screen to show it.
                        if (getActivity() == null) return;
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                // Multiplying before dividing keeps the integer result accurate.
                                // For example, 512 of 2048 bytes gives 51200 / 2048 = 25. An unknown
                                // size (0 or less) shows 0.
                                long per = progress.totalBytes > 0 ? progress.currentBytes * 100 / progress.totalBytes : 0;
                                int percent = (int) per;
                                tv_progress.setText(percent + "%");
                                progressBar.setProgress(percent);
                                Log.e("progress", "" + percent);
                            }
                        });


                    }
                })
                .start(new OnDownloadListener() {
                    @Override
                    public void onDownloadComplete() {
                        progressBar.setProgress(100);
                        tv_progress.setText(100 + "%");
                        ll_play_video.setVisibility(View.VISIBLE);

                        // The path is built from the same folder and name passed to PRDownloader,
                        // so it points at the file just written.
                        downloadedVideoPath = Constants.DestinationFolder + "/" + videoName;
                        // Hands the saved path to the host activity through the interface checked
                        // in onAttach.
                        facebookVideoDownload.Video(downloadedVideoPath);
                        // Replaces the "100%" just set, so the user finally sees "Completed".
                        tv_progress.setText("Completed");
                    }

                    @Override
                    public void onError(com.downloader.Error error) {
                        // Shows the server's error message in place of the percentage; the section
                        // stays open so the user can cancel or try another video.
                        tv_progress.setText(error.getServerErrorMessage());
                    }
                });
        Log.e("Downloadid", "" + DownloadId);

    }

    /**
     * Each call makes a new Dialog and stores it in the field, so HideLoadingDialog dismisses the
     * most recent one. Cancel is disabled, so only the API callbacks close it.
     */
    public void ShowLoadingDialog() {
        dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.loading_dailog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Needs ShowLoadingDialog to have run first, since dialog is null until then; the isShowing
     * check makes a second call harmless.
     */
    public void HideLoadingDialog() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }


    /**
     * Loads a Google rewarded ad behind a wait dialog. The download starts when the ad fails to
     * load, fails to show, or is dismissed, so earning the reward is not required to get the
     * video.
     */
    public void GoogleRewardAD() {
        // This local dialog shadows the loading-dialog field, so the ad callbacks below close this
        // one and leave the field alone.
        ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setMessage("Please Wait...");
        dialog.setCancelable(false);
        dialog.show();
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(getActivity(), Constants.googleReward, adRequest, new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                dialog.dismiss();
                Download();
            }

            @Override
            public void onAdLoaded(RewardedAd rewardedAd) {
                super.onAdLoaded(rewardedAd);
                // The reward callback does nothing; the download is started from the full-screen
                // callbacks set just below instead.
                rewardedAd.show(getActivity(), new OnUserEarnedRewardListener() {
                    @Override
                    public void onUserEarnedReward(RewardItem rewardItem) {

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
                        // The wait dialog stays open behind the ad and is closed only when the ad
                        // ends.
                        dialog.dismiss();
                        Download();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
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
     * Moves to the download section and downloads from the model stored by GetDownloadUrl, so it
     * must run only after a link has resolved. Only models whose source is "facebook" are
     * downloaded; any other source shows a toast and returns to the paste section.
     */
    private void Download() {
        ll_copy_section.setVisibility(View.GONE);
        ll_video_quality_section.setVisibility(View.GONE);
        ll_download_section.setVisibility(View.VISIBLE);
        if (model.getSource().equals("facebook")) {
            // One "mp4" entry is downloaded, in the quality of the checked box ("hd" when neither
            // is checked), or the first mp4 when the video lacks that quality; pause, resume and
            // cancel act on that one download.
            String quality = cb_sd.isChecked() ? "sd" : "hd";
            // For example, with medias [mp4 "sd", mp4 "hd", m4a] and HD wanted, the first mp4 sets
            // pick to 0, the "hd" entry sets it to 1, and the m4a is skipped, giving 1. With SD
            // wanted, pick stays 0. When several mp4 entries match, the last one wins.
            int pick = -1;
            for (int j = 0; j < model.getMedias().size(); j++) {
                if (model.getMedias().get(j).getExtension().equals("mp4")) {
                    if (pick < 0 || model.getMedias().get(j).getQuality().equals(quality)) {
                        pick = j;
                    }
                }
            }
            // When no mp4 entry exists, pick stays -1 and no download starts.
            if (pick >= 0) {
                DownloadUrl(model.getMedias().get(pick).getUrl(), videoName);
                Log.e(quality, quality);
            }

        } else {
            Log.e("No Video", "No Video");
            Toast.makeText(getActivity(), "No Video Found", Toast.LENGTH_SHORT).show();
            ll_copy_section.setVisibility(View.VISIBLE);
            ll_video_quality_section.setVisibility(View.GONE);
            ll_download_section.setVisibility(View.GONE);
        }
    }
    /**
     * Loads a Google interstitial behind a wait dialog, shows it when loaded, and starts the
     * download when the ad is dismissed, fails to show, or fails to load.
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
                    public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                        // The wait dialog is closed before the ad is shown, so it does not stay
                        // over the ad.
                        progressDialog.dismiss();
                        Log.e("FacebookFragment", "onAdLoaded");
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
                        // Handle the error
                        progressDialog.dismiss();
                        Download();
                    }
                });

    }

    /**
     * Loads a Facebook interstitial behind a wait dialog and shows it as soon as it loads. The
     * download starts when the ad is dismissed or reports an error, so the download never depends
     * on the ad succeeding.
     */
    public void showFacebookAd() {

        ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();

        // Instantiate an InterstitialAd object.
        interstitialAd = new InterstitialAd(getActivity(), Constants.facebookAd
        );

        // The listener refers to the interstitialAd field, which is assigned just above and must
        // stay assigned until onAdLoaded runs.
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e("FacebookFragment", "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Download();
                Log.e("FacebookFragment", "Interstitial ad dismissed.");
            }

            @Override
            public void onError(Ad ad, com.facebook.ads.AdError adError) {
                // Ad error callback
                Download();
                // On an error the download starts first and then the wait dialog is closed, since
                // onAdLoaded, which would otherwise close it, will not run.
                progressDialog.dismiss();
                Log.e("FacebookFragment", "Interstitial ad failed to load: " + adError.getErrorMessage());


            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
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

        // The listener takes effect only through this load config, so loading starts after the
        // listener has been attached.
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
    }

    /**
     * Callback the host activity implements to receive the full path of each finished download.
     */
    public interface FacebookVideoDownload {
        void Video(String video);
    }
}
