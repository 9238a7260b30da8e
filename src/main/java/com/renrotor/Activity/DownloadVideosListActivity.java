/*
 * Lists downloaded videos found through the MediaStore and lets the user play, share or delete
 * each one. onCreate starts a background query that fills inFiles and shows a blocking loading
 * dialog. It then polls until the query thread ends before attaching DownloadedVideoAdapter to
 * that same list, and the dialog closes once the list has been laid out. Tapping a row goes
 * through one of several interstitial-ad paths, chosen by Constants.dataDisplay, before
 * callNextActivity opens VideoPlayerActivity. Deleting a row removes the file from disk, app
 * storage and the MediaStore, and drops the row from the shared list.
 */
package com.renrotor.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.renrotor.R;
import com.renrotor.Utils.Constants;
import com.renrotor.Utils.MyApp;
import com.renrotor.Utils.StatusBarColor;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class DownloadVideosListActivity extends AppCompatActivity {

    private static final String TAG = "DownloadVideosListActiv";

    @BindView(R.id.rv_downloaded_video)
    RecyclerView rv_downloaded_video;

    @BindView(R.id.ll_nodata_found)
    LinearLayout ll_nodata_found;

    /**
     * Filled only by the loader thread while it runs; afterwards the adapter holds this same
     * object, so row deletions shrink it too.
     */
    ArrayList<File> inFiles;
    /**
     * The query thread; the polling runnable in onCreate reads isAlive to decide whether inFiles
     * is complete.
     */
    Thread loader;

    /**
     * Kept so hideLoadingDialog can dismiss the dialog that showLoadingDialog created.
     */
    Dialog dialog;
    DownloadedVideoAdapter downloadedVideoAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        new StatusBarColor().changeColor(this);
        setContentView(R.layout.activity_download_videos_list);
        getSupportActionBar().setTitle("Downloaded Videos");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Must follow setContentView, or the @BindView lookups would not find the list and
        // empty-state views.
        ButterKnife.bind(this);
        // Loading runs on its own thread and appends to inFiles. The adapter below is built on
        // that same list object once the thread has ended (looked at a second later, then every
        // 100 ms), and the empty-state view is chosen from its size at that moment.
        loadVideos("Download");
        showLoadingDialog(this);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (loader.isAlive()) {
                    // Re-posts the same runnable, so the check repeats every 100 ms until the
                    // thread has finished.
                    new Handler().postDelayed(this, 100);
                    return;
                }
                // The dialog is hidden from onLayoutCompleted, after the list has been laid out;
                // later layouts call it again, and hideLoadingDialog then does nothing.
                rv_downloaded_video.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false) {
                    @Override
                    public void onLayoutCompleted(RecyclerView.State state) {
                        hideLoadingDialog();
                    }
                });

                downloadedVideoAdapter = new DownloadedVideoAdapter(DownloadVideosListActivity.this, inFiles);
                rv_downloaded_video.setAdapter(downloadedVideoAdapter);

                if (inFiles.size() == 0) {
                    ll_nodata_found.setVisibility(View.VISIBLE);
                } else {
                    ll_nodata_found.setVisibility(View.GONE);
                }
            }
        }, 1000);
    }

    /**
     * Builds a MediaPlayer only to read the length, then releases it. Returns "" when the player
     * cannot be created. Example: 125000 ms gives 2 minutes and 125 − 120 = 5 seconds, so "2 min,
     * 5 sec". It runs on the UI thread each time a row is bound.
     */
    public String getVideoDuration(String filePath) {
        MediaPlayer durationPlayer = MediaPlayer.create(this, Uri.parse(filePath));
        if (durationPlayer != null) {
            int duration = durationPlayer.getDuration();
            durationPlayer.release();
            return String.format("%d min, %d sec", TimeUnit.MILLISECONDS.toMinutes(duration), TimeUnit.MILLISECONDS.toSeconds(duration) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration)));
        }
        return "";
    }


    public String getVideoSize(File file) {
        return formatFileSize(file.length());
    }

    /**
     * Picks the largest unit whose value is strictly above 1 and formats it with two decimals.
     * Example: 1572864 bytes gives 1536 KB and 1.5 MB, so "1.50 MB". Exactly 1024 bytes gives 1.0
     * KB, which is not above 1, so the result is "1024.00 Bytes".
     */
    public static String formatFileSize(long size) {
        double kiloBytes = size / 1024.0;
        double megaBytes = kiloBytes / 1024.0;
        double gigaBytes = megaBytes / 1024.0;
        double teraBytes = gigaBytes / 1024.0;
        DecimalFormat form = new DecimalFormat("0.00");
        if (teraBytes > 1) {
            return form.format(teraBytes).concat(" TB");
        } else if (gigaBytes > 1) {
            return form.format(gigaBytes).concat(" GB");
        } else if (megaBytes > 1) {
            return form.format(megaBytes).concat(" MB");
        } else if (kiloBytes > 1) {
            return form.format(kiloBytes).concat(" KB");
        } else {
            return form.format(size).concat(" Bytes");
        }
    }

    /**
     * Starts a fresh list and thread on each call. The folder name matches anywhere inside the
     * stored path, results come newest first by DATE_TAKEN, and only paths containing "VID7_" are
     * kept. Example: "Download" becomes the pattern "%Download%".
     */
    private void loadVideos(final String foldername) {
        Log.e("video doenlaod eerpath", foldername);

        inFiles = new ArrayList<>();
        loader = new Thread() {
            @Override
            public void run() {
                super.run();
                // Set the projection
                final String[] projection = {MediaStore.Video.Media.DATA};
                // The "?" is filled from selectionArgs rather than being joined into the SQL text.
                final String selection = MediaStore.Video.Media.DATA + " like?";
                // Query videos whose path contains the folder name
                final String[] selectionArgs = {"%" + foldername + "%"};
                final Cursor cursor = managedQuery(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, MediaStore.Video.Media.DATE_TAKEN + " DESC");
                if (cursor != null) {
                    // Throws if the cursor lacks the DATA column, which would end the thread with
                    // the list left as filled so far.
                    int column_index_data = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
                    while (cursor.moveToNext()) {
                        String absoluteFilePathName = cursor.getString(column_index_data);
                        if (absoluteFilePathName.contains("VID7_")) {
                            File f = new File(absoluteFilePathName);
                            inFiles.add(f);
                        }
                    }
                }
            }
        };
        loader.start();

    }

    /**
     * The dialog has no title, cannot be cancelled and has a transparent background, so only the
     * loading layout shows. Each call replaces the stored dialog.
     */
    public void showLoadingDialog(Activity activity) {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.loading_dailog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    public void hideLoadingDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Row adapter over the list it is given. Because it holds the activity's own inFiles, removals
     * here also change the activity's list. acCounter is set to 1 by a row tap, and
     * callNextActivity starts the player only when it is 1.
     */
    public class DownloadedVideoAdapter extends RecyclerView.Adapter<DownloadedVideoAdapter.ViewHolder> {

        Activity activity;
        ArrayList<File> list;
        InterstitialAd interstitialAd;
        int acCounter;

        public DownloadedVideoAdapter(Activity activity, ArrayList<File> list) {
            this.activity = activity;
            this.list = list;
        }

        @Override
        public DownloadedVideoAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(activity).inflate(R.layout.layout_downloaded_video_list, parent, false);
            return new DownloadedVideoAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(DownloadedVideoAdapter.ViewHolder holder, int position) {

            // Duration and size are read from the file during every bind, on the UI thread.
            holder.tv_videoDuration.setText(getVideoDuration(list.get(position).getAbsolutePath()));
            holder.tv_videoSize.setText(getVideoSize(list.get(position)));
            Glide.with(activity).asBitmap().load(list.get(position).getAbsolutePath()).placeholder(R.drawable.ic_videoplaceholder).into(holder.iv_videoThumbnail);
            holder.tv_videoName.setText(list.get(position).getName());

            holder.iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    deleteFile(list.get(position).getAbsolutePath());
                    // The entry is removed from the shared list before notifying, so getItemCount
                    // already reports the new size. notifyItemRangeChanged rebinds the following
                    // rows so that their listeners capture their shifted positions.
                    list.remove(position);
                    notifyItemRemoved(position);
                    notifyItemRangeChanged(position, list.size());
                    // The empty-state view appears again once the last row has been deleted.
                    if (DownloadedVideoAdapter.this.list.size() == 0) {
                        ll_nodata_found.setVisibility(View.VISIBLE);
                    } else {
                        ll_nodata_found.setVisibility(View.GONE);
                    }
                }
            });

            holder.ll_video_section.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Marks a pending open, so any later callNextActivity call actually starts the
                    // player.
                    acCounter = 1;
                    Intent intent = new Intent(activity, VideoPlayerActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Log.e("downloadfilepath", "" + list.get(position).getAbsolutePath());
                    Log.e("downloadfilename", "" + list.get(position).getName());
                    intent.putExtra("path", list.get(position).getAbsolutePath());
                    intent.putExtra("name", list.get(position).getName());

                    // "1" loads ads through MyApp and then opens the player on the UI thread.
                    // "2"–"4" show a Google interstitial when adCounter is divisible by 2, 3 or 4,
                    // and otherwise open directly. "5" always shows a Facebook interstitial, while
                    // "6" and "7" show one on every 2nd or 3rd count. Any other value opens
                    // directly. Example: under "3", counter values 3 and 6 show an ad, while 4 and
                    // 5 go straight to the player.
                    if (Constants.dataDisplay.equals("1")) {

                        MyApp.getInstance().AdsDataLoad(DownloadVideosListActivity.this,87, (adCode, showCount) ->
                                DownloadVideosListActivity.this.runOnUiThread(() -> {
                                    MyApp.getInstance().AdloadWork(DownloadVideosListActivity.this);
                                    callNextActivity(intent);
                                }));

                    }else if (Constants.dataDisplay.equals("2")) {
                        if (Constants.adCounter%2==0) {
                            googleInterAd(intent);
                        } else {
                            callNextActivity(intent);
                        }
                    } else if (Constants.dataDisplay.equals("3")) {
                        if (Constants.adCounter%3==0) {
                            googleInterAd(intent);
                        } else {
                            callNextActivity(intent);
                        }
                    } else if (Constants.dataDisplay.equals("4")) {
                        if (Constants.adCounter%4==0) {
                            googleInterAd(intent);
                        } else {
                            callNextActivity(intent);
                        }
                    } else if (Constants.dataDisplay.equals("5")) {
                        showFacebookAd(intent);
                    } else if (Constants.dataDisplay.equals("6")) {
                        if (Constants.adCounter%2==0) {
                            showFacebookAd(intent);
                        } else {
                            callNextActivity(intent);
                        }
                    } else if (Constants.dataDisplay.equals("7")) {
                        if (Constants.adCounter%3==0) {
                            showFacebookAd(intent);
                        } else {
                            callNextActivity(intent);
                        }
                    }else {
                        callNextActivity(intent);
                    }
                }
            });

            holder.iv_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Shares the file behind this row's position through shareVideo.
                    shareVideo(list.get(position));


                }
            });


        }

        @Override
        public int getItemCount() {
            // Reflects deletions at once, because it reads the shared list.
            return list.size();
        }

        /**
         * Looks up the row's views once when the row is inflated, so binding only sets their
         * contents.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            ImageView iv_videoThumbnail, iv_share, iv_delete;
            TextView tv_videoName, tv_videoSize, tv_videoDuration;
            LinearLayout ll_video_section;

            public ViewHolder(View itemView) {
                super(itemView);
                iv_videoThumbnail = itemView.findViewById(R.id.iv_videoThumbnail);
                tv_videoName = itemView.findViewById(R.id.tv_videoName);
                tv_videoSize = itemView.findViewById(R.id.tv_videoSize);
                tv_videoDuration = itemView.findViewById(R.id.tv_videoDuration);
                iv_share = itemView.findViewById(R.id.iv_share);
                iv_delete = itemView.findViewById(R.id.iv_delete);
                ll_video_section = itemView.findViewById(R.id.ll_video_section);
            }
        }
        /**
         * Every call advances adCounter, which drives the modulo checks in the tap handler. The
         * intent is started only after a row tap has set acCounter to 1.
         */
        public void callNextActivity(Intent intent) {
            Constants.adCounter++;
            if (acCounter == 1) {
                startActivity(intent);
            }
        }
        /**
         * Shows a non-cancellable "Please Wait..." dialog while a Facebook interstitial loads.
         * When it loads, the dialog closes and the ad is shown; the player opens when the ad is
         * dismissed, or straight away on a load error. The stored interstitialAd is replaced on
         * each call.
         */
        public void showFacebookAd(final Intent intent) {

            final ProgressDialog progress = new ProgressDialog(activity);
            progress.setCancelable(false);
            progress.setMessage("Please Wait...");
            progress.show();
            interstitialAd = new InterstitialAd(activity, Constants.facebookAd);
            InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    // Ad displayed

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Ad dismissed

                    callNextActivity(intent);
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    progress.dismiss();
                    // Ad error
                    callNextActivity(intent);
                }

                @Override
                public void onAdLoaded(Ad ad) {

                    progress.dismiss();

                    // Only shows the ad here; the player opens from onInterstitialDismissed.
                    interstitialAd.show();


                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Ad clicked

                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Ad impression

                }
            };
            interstitialAd.loadAd(interstitialAd
                    .buildLoadAdConfig()
                    .withAdListener(interstitialAdListener)
                    .build());
        }

        /**
         * Same flow as showFacebookAd, using a Google interstitial: a load failure, a failure to
         * show, or the ad being dismissed each lead to callNextActivity.
         */
        public void googleInterAd(final Intent intent) {

            final ProgressDialog progress = new ProgressDialog(activity);
            progress.setCancelable(false);
            progress.setMessage("Please Wait...");
            progress.show();
            AdRequest adRequest = new AdRequest.Builder().build();
            com.google.android.gms.ads.interstitial.InterstitialAd.load(activity, Constants.googleInter, adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                    progress.dismiss();
                    if (interstitialAd != null) {
                        interstitialAd.show(activity);
                    } else {
                        callNextActivity(intent);
                    }
                    interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            callNextActivity(intent);
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                            callNextActivity(intent);
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {

                        }
                    });


                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    progress.dismiss();
                    // Handle the error
                    callNextActivity(intent);
                }
            });
        }
    }

    /**
     * The stream is the app's content URI for the file, readable by the receiving app. The file
     * name goes in as the share text.
     */
    public void shareVideo(File filepath) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("video/*");
        Uri photoURI = Constants.shareUri(this, filepath);
        intent.putExtra(Intent.EXTRA_STREAM, photoURI);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(Intent.EXTRA_TEXT, filepath.getName());
        startActivity(intent);
    }

    @Override
    public boolean deleteFile(String fileName) {
        File path = new File(fileName);


        // Context.deleteFile takes a bare name and acts inside the app's private files directory,
        // not at the given path.
        getApplicationContext().deleteFile(path.getName());

        path.delete();
        delete(getApplicationContext(), path);
        if (path.exists()) {
            try {
                // Resolving the canonical path follows symbolic links, so this deletes the real
                // target if it differs from the listed path.
                path.getCanonicalFile().delete();
                if (path.exists()) {
                    getApplicationContext().deleteFile(path.getName());
                }
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), "Delete Failed", Toast.LENGTH_SHORT).show();
            }
        }
        return false;
    }

    /**
     * Removes MediaStore rows on the "external" volume, where the listed videos are, whose DATA
     * equals the path, and tries a second time if the file is still on disk. It returns true only
     * when the file no longer exists.
     */
    public static boolean delete(Context c, File f) {
        Log.e("filepath", f.getAbsolutePath());
        String where = MediaStore.MediaColumns.DATA + "=?";
        String[] selectionArgs = new String[]{f.getAbsolutePath()};
        final ContentResolver contentResolver = c.getContentResolver();
        // The "external" volume is where the listed videos come from, so their rows are matched
        // there.
        final Uri filesUri = MediaStore.Files.getContentUri("external");
        contentResolver.delete(filesUri, where, selectionArgs);
        if (f.exists()) {
            // The second delete runs with the same selection only while the file is still present
            // on disk.
            contentResolver.delete(filesUri, where, selectionArgs);
        } else {
            Log.e("file ", "nathi");
        }
        return !f.exists();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow acts like back, which closes this screen.
        onBackPressed();
        return super.onSupportNavigateUp();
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
        super.onDestroy();
    }
}
