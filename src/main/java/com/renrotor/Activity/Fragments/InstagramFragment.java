/*
 * Resolves a pasted Instagram link into downloadable video files through a Retrofit call, lets the
 * user pick HD or SD, can show a rewarded or interstitial ad, and then downloads the chosen file
 * with PRDownloader. Three layout sections act as screen states: the paste section, the quality
 * section shown after a link resolves, and the download section with progress and pause, resume
 * and cancel controls. GetDownloadUrl stores the response in model and builds videoName, and
 * Download later reads both, so a link must resolve before downloading does anything. The finished
 * file's path is kept for playback and passed to the host activity through InstagramVideoDownload.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.renrotor.Model.InstagramModel;
import com.renrotor.R;
import com.renrotor.Utils.APIClient;
import com.renrotor.Utils.APIInterface;
import com.renrotor.Utils.Constants;
import com.renrotor.Utils.MyApp;

import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The host activity must implement the nested InstagramVideoDownload interface, and onAttach
 * enforces this before any view exists.
 */
public class InstagramFragment extends Fragment {

    //region Variable

    private static final String TAG = "InstagramFragment";
    /**
     * Id returned by PRDownloader for the current download; pause, resume and cancel all act on
     * it, and each new DownloadUrl call overwrites it. It stays 0 until a download has started.
     */
    int DownloadId;
    /**
     * The first three act as screen states that the handlers switch by visibility, with one of
     * them visible at a time; ll_play_video appears only after a download completes and is hidden
     * again when a new link is submitted.
     */
    LinearLayout ll_copy_section, ll_download_section, ll_video_quality_section, ll_play_video;
    AppCompatButton btn_download, btn_download_watchAds;
    AppCompatButton btn_download_another, btn_pause, btn_resume, btn_cancel, btn_paste;
    EditText edt_pasteLink;
    /**
     * paste_url is the last submitted link, videoThumbnail the last thumbnail found in a response,
     * and videoName the file name generated for each resolved link and reused by Download.
     */
    String paste_url, videoThumbnail, videoName;
    TextView tv_tag, tv_progress, tv_videoName, tv_videoName_d;

    ProgressBar progressBar;
    ImageView iv_thumbnail, iv_thumbnail_d;
    Dialog dialog;
    /**
     * Last successful response, set only when the body is non-null, and read by Download to pick
     * the file URL.
     */
    InstagramModel model;
    CheckBox cb_hd, cb_sd;
    /**
     * Holds the Facebook interstitial between loadAd and its onAdLoaded callback, which shows it.
     */
    InterstitialAd interstitialAd;
    InstagramVideoDownload instagramVideoDownload;
    /**
     * Set when a download completes and read by the play handler; null until the first download
     * completes.
     */
    String downloadedVideoPath;

    //endregion

    //region Interface


    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        try {
            // The cast fails at attach time if the host does not implement the interface, and it
            // is rethrown with a message naming the host.
            instagramVideoDownload = (InstagramVideoDownload) activity;

        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement InstagramVideoDownload");
        }

    }

    //endregion

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_instagram, container, false);

        /*========================== Find All Views =====================================================*/
        FindViews(view);

        /*========================== Show and Hide Layout =====================================================*/

        ll_copy_section.setVisibility(View.VISIBLE);
        // Initial state: only the paste section is visible until a link resolves.
        ll_video_quality_section.setVisibility(View.GONE);
        ll_download_section.setVisibility(View.GONE);

        /*========================== checkbox onclick Listener =====================================================*/

        cb_hd.setChecked(true);


        // The two boxes act like a radio pair, so checking one clears the other. Tapping the
        // checked box clears it and leaves both clear, and Download then takes the HD order
        // because it tests only cb_sd.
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

        /*========================== Paste Button OnClick Listener =====================================================*/

        btn_paste.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // An empty clipboard or a non-text clip counts as an invalid link
                ClipData clip = clipboard.getPrimaryClip();
                CharSequence clipText = clip != null && clip.getItemCount() > 0 ? clip.getItemAt(0).getText() : null;
                String text = clipText != null ? clipText.toString() : "";
                if (text.contains("www.instagram.com") || text.contains("instagram")) {
                    edt_pasteLink.setText(text);
                    clipboard.setPrimaryClip(ClipData.newPlainText(null, ""));
                } else {
                    Toast.makeText(getActivity(), "Copy valid instagram link", Toast.LENGTH_SHORT).show();
                }
            }
        });

        /*==========================  Download URl Start =====================================================*/
        btn_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the play link of any earlier download before a new link is resolved.
                ll_play_video.setVisibility(View.GONE);
                if (edt_pasteLink.getText().toString().length() == 0) {
                    edt_pasteLink.setError("Paste link here");
                } else {
                    paste_url = edt_pasteLink.getText().toString();
                    if (paste_url.contains("www.instagram.com")) {
                        GetDownloadUrl(paste_url);
                    } else {
                        Toast.makeText(getActivity(), "Invalid Url", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        /*==========================  Ads Display Logic Start =====================================================*/

        /*==========================  Reward Ads Display Logic Start =====================================================*/
        if (Constants.isReward.equals("true")) {
            btn_download_watchAds.setText("Download Video \nWatch ads");
        } else {
            btn_download_watchAds.setText("Download Video");
        }


        btn_download_watchAds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With rewards off, dataDisplay picks the ad path. "1" goes through MyApp, "2" to
                // "4" show a Google interstitial when adCounter divides by that number, "5" always
                // shows a Facebook interstitial, "6" and "7" show one when adCounter divides by 2
                // or 3, and any other value downloads at once. For example, with "3" and adCounter
                // 6, 6 % 3 is 0 and the ad is shown; with adCounter 7 the download starts
                // directly.
                if (Constants.isReward.equals("true")) {
                    GoogleRewardAD();
                } else {

                    if (Constants.dataDisplay.equals("1")) {
                        // The callback's work is posted to the UI thread because Download changes
                        // views, and AdloadWork runs before the download starts.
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
            }
        });
        //endregion

        /*==========================  Download url Start =====================================================*/
        btn_download_another.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancels the current download by its id and returns to the paste section; the
                // resolved model and videoName stay in place.
                PRDownloader.cancel(DownloadId);
                ll_copy_section.setVisibility(View.VISIBLE);
                ll_video_quality_section.setVisibility(View.GONE);
                ll_download_section.setVisibility(View.GONE);
            }
        });
        //endregion

        /*==========================  Play Video Start =====================================================*/
        ll_play_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ll_copy_section.setVisibility(View.VISIBLE);
                ll_video_quality_section.setVisibility(View.GONE);
                ll_download_section.setVisibility(View.GONE);
                // The sections are reset even when nothing has been downloaded; the player starts
                // only when a path was stored, and receives it under the "path" extra.
                if (downloadedVideoPath != null) {
                    Intent i = new Intent(getActivity(), VideoPlayerActivity.class);
                    i.putExtra("path", downloadedVideoPath);
                    startActivity(i);
                }
            }
        });
        //endregion
        /*==========================  Download Cancel url Start =====================================================*/
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does the same as the download-another handler: cancel by id, then show the paste
                // section again.
                PRDownloader.cancel(DownloadId);

                ll_copy_section.setVisibility(View.VISIBLE);
                ll_video_quality_section.setVisibility(View.GONE);
                ll_download_section.setVisibility(View.GONE);
            }
        });
        //endregion

        /*==========================  Pause Download =====================================================*/
        btn_pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pause and resume swap visibility so only the matching button shows; both act on
                // the id from the latest DownloadUrl call.
                btn_pause.setVisibility(View.GONE);
                btn_resume.setVisibility(View.VISIBLE);

                Log.e("pause", "" + DownloadId);
                PRDownloader.pause(DownloadId);
            }
        });
        //endregion

        /*==========================  Resume Download Start =====================================================*/
        btn_resume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_resume.setVisibility(View.GONE);
                btn_pause.setVisibility(View.VISIBLE);
                Log.e("resume", "" + DownloadId);
                PRDownloader.resume(DownloadId);
            }
        });
        //endregion
        return view;
    }

    //region Init Views
    private void FindViews(View view) {
        // Must run before any listener is set in onCreateView, since every handler reads these
        // fields.
        ll_copy_section = view.findViewById(R.id.ll_copy_section);
        ll_download_section = view.findViewById(R.id.ll_download_section);
        ll_video_quality_section = view.findViewById(R.id.ll_video_quality_section);
        ll_play_video = view.findViewById(R.id.ll_play_video);
        cb_hd = view.findViewById(R.id.cb_hd);
        cb_sd = view.findViewById(R.id.cb_sd);
        btn_download_watchAds = view.findViewById(R.id.btn_download_watchAds);
        btn_download = view.findViewById(R.id.btn_download);
        btn_download_another = view.findViewById(R.id.btn_download_another);
        edt_pasteLink = view.findViewById(R.id.edt_pasteLink);
        iv_thumbnail = view.findViewById(R.id.iv_thumbnail);
        tv_tag = view.findViewById(R.id.tv_tag);
        tv_videoName = view.findViewById(R.id.tv_videoName);
        tv_videoName_d = view.findViewById(R.id.tv_videoName_d);
        tv_progress = view.findViewById(R.id.tv_progress);
        iv_thumbnail_d = view.findViewById(R.id.iv_thumbnail_d);
        progressBar = view.findViewById(R.id.progressbar_download);
        btn_pause = view.findViewById(R.id.btn_pause);
        btn_resume = view.findViewById(R.id.btn_resume);
        btn_cancel = view.findViewById(R.id.btn_cancel);
        btn_paste = view.findViewById(R.id.btn_paste);
    }

    //endregion

    //region Methods
    protected void GetDownloadUrl(String url) {
        // The loading dialog can't be cancelled, so input is blocked until the request finishes.
        // Both onResponse and onFailure hide it, unless the screen has been left meanwhile.
        // Retrofit's enqueue delivers these callbacks on the Android main thread, so views are
        // changed here directly.
        ShowLoadingDialog();
        // A service proxy is built from the Instagram client on each call, and InstagramParams
        // receives the pasted link unchanged.
        APIInterface service = APIClient.getInstagramMainClient().create(APIInterface.class);
        Call<InstagramModel> mService = service.InstagramParams(url);
        mService.enqueue(new Callback<InstagramModel>() {
            @Override
            public void onResponse(Call<InstagramModel> call, Response<InstagramModel> response) {
                // The screen was left while the link resolved: nothing is left to show it on.
                if (getActivity() == null) return;
                HideLoadingDialog();

                // The input is cleared before the body is checked, so it is emptied on a null body
                // too.
                edt_pasteLink.setText("");
                InstagramModel value = response.body();
                Log.e("instagram response", String.valueOf(response.body()));

                // A null body, as Retrofit gives for a non-success status, gets the same toast as
                // a network failure.
                if (value != null) {
                    // Each entry with a thumbnail overwrites videoThumbnail and loads into
                    // iv_thumbnail, so the last such entry ends up shown. For example, with
                    // thumbnails on entries 0 and 2, entry 2's image wins.
                    for (int i = 0; i < value.getVideo().size(); i++) {
                        if (value.getVideo().get(i).getThumbnail() != null) {
                            videoThumbnail = value.getVideo().get(i).getThumbnail();

                            Glide.with(getActivity())
                                    .load(value.getVideo().get(i).getThumbnail())
                                    .centerCrop()
                                    .placeholder(R.drawable.ic_videoplaceholder)
                                    .error(R.drawable.ic_videoplaceholder)
                                    .into(iv_thumbnail);
                        }
                    }

                    // The kept thumbnail is also loaded into the download section's image.
                    if (videoThumbnail != null) {
                        Glide.with(getActivity())
                                .load(videoThumbnail)
                                .centerCrop()
                                .placeholder(R.drawable.ic_videoplaceholder)
                                .error(R.drawable.ic_videoplaceholder)
                                .into(iv_thumbnail_d);
                    }
                    tv_tag.setText("Instagram");
                    // The name joins a string resource, "_insta_" and nine random digits, for
                    // example <video_key>_insta_482913507.mp4; a new name is made for each
                    // resolved link.
                    videoName = getActivity().getString(R.string.video_key) + "_insta_" + getRandomNumber() + ".mp4";
                    tv_videoName.setText(videoName);
                    // model is stored only here, on a non-null body, which is what lets Download
                    // pick a file later.
                    model = value;
                    tv_videoName_d.setText(videoName);

                    // Moves to the quality step, with the paste and download sections hidden.
                    ll_copy_section.setVisibility(View.GONE);
                    ll_video_quality_section.setVisibility(View.VISIBLE);
                    ll_download_section.setVisibility(View.GONE);
                } else {

                    Toast.makeText(getActivity(), "This video not allow to download.. please try another video", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<InstagramModel> call, Throwable t) {
                // Same detached-screen guard as onResponse; here the input keeps its text.
                if (getActivity() == null) return;
                HideLoadingDialog();
                Toast.makeText(getActivity(), "This video not allow to download.. please try another video", Toast.LENGTH_SHORT).show();

            }
        });
    }


    /**
     * nextInt(888888889) returns 0 to 888888888, so adding 111111111 always gives nine digits and
     * never overflows int; a draw of 0 gives 111111111, a draw of 888888888 gives 999999999.
     */
    private String getRandomNumber() {
        //and this will generate number
        // between 111111111 to 999999999
        int number = new Random().nextInt(888888889) + 111111111;
        return "" + number;
    }

    /**
     * Starts a PRDownloader request into Constants.DestinationFolder under videoName and stores
     * the id that start returns. The start, pause and cancel listeners are empty, so the buttons
     * manage their own visibility, and only progress, completion and error update the views.
     */
    public void DownloadUrl(String downloadURL, String videoName) {
        Log.e("download", "download ketlivar");
        // The progress bar and pause button are made visible as the request begins.
        progressBar.setVisibility(View.VISIBLE);
        btn_pause.setVisibility(View.VISIBLE);


        DownloadId = PRDownloader.download(downloadURL, Constants.DestinationFolder.getAbsolutePath(), videoName)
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

                        // Progress updates go through runOnUiThread before they touch the views.
                        // The download runs on after the screen is left, with no screen to show it.
                        if (getActivity() == null) return;
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                // The multiply comes before the divide, in long arithmetic, so the
                                // whole percent is kept for any file size. For example, 2,500,000
                                // of 10,000,000 bytes gives 25. An unknown size (0 or less) shows 0.
                                int value = progress.totalBytes > 0 ? (int) ((progress.currentBytes * 100) / progress.totalBytes) : 0;

                                tv_progress.setText(value + "%");
                                progressBar.setProgress(value);

                                Log.e("progress", "" + value);

                            }
                        });

                    }
                })

                .start(new OnDownloadListener() {
                    @Override
                    public void onDownloadComplete() {
                        // Completion sets the bar to full, reveals the play link, records the path
                        // and notifies the host, then replaces the "100%" text with "Completed".
                        progressBar.setProgress(100);
                        tv_progress.setText("100%");
                        ll_play_video.setVisibility(View.VISIBLE);
                        // Built from the same folder and videoName that were passed to the
                        // request, joined with "/".
                        downloadedVideoPath = Constants.DestinationFolder + "/" + videoName;

                        // The host receives the full path through the interface that onAttach
                        // checked.
                        instagramVideoDownload.Video(downloadedVideoPath);
                        tv_progress.setText("Completed");
                    }

                    @Override
                    public void onError(com.downloader.Error error) {

                        // The server's message text replaces the percentage in the progress label.
                        tv_progress.setText(error.getServerErrorMessage());
                    }
                });
        Log.e("Downloadid", "" + DownloadId);
    }

    public void ShowLoadingDialog() {

        // A new Dialog replaces the field on each call, so HideLoadingDialog closes only the most
        // recent one; setCancelable(false) keeps back presses from closing it.
        dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.loading_dailog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(false);
        dialog.show();
    }

    public void HideLoadingDialog() {

        // Needs a prior ShowLoadingDialog call, which assigns dialog; the isShowing check makes a
        // second hide do nothing.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Callback the host activity implements; Video receives the full path of each finished file.
     */
    public interface InstagramVideoDownload {
        void Video(String videoPath);
    }

    public void GoogleRewardAD() {
        // This local dialog shadows the field dialog. It stays up under the ad and is dismissed
        // only when the ad closes, fails to show or fails to load, and each of those cases then
        // calls Download.
        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setMessage("Please Wait...");
        dialog.setCancelable(false);
        dialog.show();
        AdRequest adRequest = new AdRequest.Builder().build();

        // Constants.googleReward is the ad unit id given to the load request.
        RewardedAd.load(getActivity(), Constants.googleReward,
                adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull RewardedAd ad) {
                        super.onAdLoaded(ad);
                        // The reward callback is empty, so the download does not wait on a reward
                        // being earned; it starts when the ad is dismissed.
                        ad.show(getActivity(), new OnUserEarnedRewardListener() {
                            @Override
                            public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                            }
                        });
                        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdClicked() {
                                super.onAdClicked();
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                super.onAdDismissedFullScreenContent();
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

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        dialog.dismiss();
                        Download();
                    }
                });
    }

    /**
     * One entry of the model's video list is downloaded under videoName: for HD the first with a
     * URL, for SD the last (the list runs from the best file down). A list with no URL shows a
     * toast and returns to the paste section. Nothing happens when no link has been fetched yet
     * (model is null).
     */
    public void Download() {
        // The download section is shown before the model is checked.
        ll_copy_section.setVisibility(View.GONE);
        ll_video_quality_section.setVisibility(View.GONE);
        ll_download_section.setVisibility(View.VISIBLE);

        if (model != null) {
            for (int i = 0; i < model.getVideo().size(); i++) {
                // For SD the index counts from the end, so with 3 entries i = 0, 1, 2 gives j = 2,
                // 1, 0; HD uses j = i. The first j whose entry has a URL is downloaded.
                int j = cb_sd.isChecked() ? model.getVideo().size() - 1 - i : i;
                if (model.getVideo().get(j).getVideo() != null) {
                    DownloadUrl(model.getVideo().get(j).getVideo(), videoName);
                    break;
                } else if (i == model.getVideo().size() - 1) {
                    Toast.makeText(getActivity(), "No Video Found", Toast.LENGTH_SHORT).show();
                    ll_copy_section.setVisibility(View.VISIBLE);
                    ll_video_quality_section.setVisibility(View.GONE);
                    ll_download_section.setVisibility(View.GONE);
                }
            }
        }
    }

    public void googleInterAd() {

        // The wait dialog blocks input until a load callback fires, and is dismissed both on load
        // and on load failure.
        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();
        AdRequest adRequest = new AdRequest.Builder().build();

        // The class is fully qualified because the Facebook InterstitialAd is imported under the
        // same simple name; the loaded ad arrives as a parameter that shadows the field.
        com.google.android.gms.ads.interstitial.InterstitialAd.load(getActivity(), Constants.googleInter, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                progressDialog.dismiss();
                Log.e(TAG, "onAdLoaded");
                if (interstitialAd != null) {
                    interstitialAd.show(getActivity());
                } else {
                    Download();
                }
                // Download runs after the ad is dismissed or fails to show; the shown callback
                // only logs.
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
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                progressDialog.dismiss();
                Download();
            }
        });
    }

    public void showFacebookAd() {
        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();
        // The Facebook ad is kept in the field so onAdLoaded can show it once loading finishes.
        interstitialAd = new InterstitialAd(getActivity(), Constants.facebookAd);
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e(TAG, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Dismissal of the shown ad starts the download; onError does the same and also
                // closes the wait dialog.
                Download();
                Log.e(TAG, "Interstitial ad dismissed.");
            }

            @Override
            public void onError(Ad ad, com.facebook.ads.AdError adError) {
                Download();
                progressDialog.dismiss();
                Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                progressDialog.dismiss();
                // The wait dialog closes before the ad is shown, so it does not sit under the
                // interstitial.
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };

        // Loading is asynchronous, and the listener attached through the config receives every
        // outcome.
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
    }
    //endregion
}
