/*
 * Lists downloaded videos for the source named by the "download_type" extra, either "Instagram" or
 * "Facebook", and lets the user play, share or delete each one. The matching get method starts the
 * loader thread, which fills the shared inFiles list from a MediaStore query. A main-thread
 * Runnable waits until that thread ends and then attaches DownloadedVideoAdapter to the same list.
 * Row taps may first show a Google or Facebook interstitial, chosen from Constants.dataDisplay and
 * Constants.adCounter. Every route ends in callNextActivity, which opens VideoPlayerActivity.
 */
package com.renrotor.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class FastVideoDownloadedActivity extends AppCompatActivity {
    /**
     * Both views are filled by ButterKnife.bind in onCreate, so they must not be used before that
     * call.
     */
    @BindView(R.id.rv_downloaded_video) RecyclerView rv_downloaded_video;
    @BindView(R.id.ll_nodata_found) LinearLayout ll_nodata_found;
    Dialog dialog;
    DownloadedVideoAdapter downloadedVideoAdapter;

    /**
     * Holds the "download_type" extra read by FindViews, and onCreate compares it to "Instagram"
     * and "Facebook".
     */
    String type;
    /**
     * Written only by the loader thread, then shared by reference with the adapter, whose delete
     * handler removes entries from it.
     */
    ArrayList<File> inFiles;
    /**
     * The scan thread. onCreate's Runnable reads inFiles only once isAlive() returns false.
     */
    Thread loader;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new StatusBarColor().changeColor(this);
        setContentView(R.layout.activity_fast_video_downloaded);
        // Must follow setContentView so the views exist, and precede any use of
        // rv_downloaded_video or ll_nodata_found.
        ButterKnife.bind(this);
        // Must run before the type comparisons below, since it sets type.
        FindViews();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        if (type.equals("Instagram")){
            getSupportActionBar().setTitle("Instagram Video");
            getInstagramVideo();
            showLoadingDialog(FastVideoDownloadedActivity.this);
            // Waits one second, and then until the background scan has ended, before the adapter
            // first reads inFiles.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The Runnable reposts itself every 100 ms instead of blocking the main
                    // thread. A scan that ends at 1.25 s is seen on the check at 1.3 s (1000 + 3 ×
                    // 100 ms).
                    if (loader.isAlive()) {
                        new Handler().postDelayed(this, 100);
                        return;
                    }

                    // The loading dialog shown above is closed when the list finishes its first
                    // layout, which also happens for an empty list.
                    rv_downloaded_video.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false) {
                        @Override
                        public void onLayoutCompleted(RecyclerView.State state) {
                            hideLoadingDialog();
                        }
                    });

                    // The adapter keeps the same inFiles instance the scan thread wrote to.
                    downloadedVideoAdapter = new DownloadedVideoAdapter(FastVideoDownloadedActivity.this, inFiles);
                    rv_downloaded_video.setAdapter(downloadedVideoAdapter);

                    // An empty scan result shows the "no data" layout in place of the list.
                    if (inFiles.size()==0){
                        ll_nodata_found.setVisibility(View.VISIBLE);
                    }else {
                        ll_nodata_found.setVisibility(View.GONE);
                    }
                }
            }, 1000);
        } else if (type.equals("Facebook")){
            getSupportActionBar().setTitle("Facebook Video");
            getFacebookVideo();

            showLoadingDialog(FastVideoDownloadedActivity.this);
            // Same wait-then-attach sequence as the Instagram branch; only the scan's path marker
            // differs.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (loader.isAlive()) {
                        new Handler().postDelayed(this, 100);
                        return;
                    }

                    rv_downloaded_video.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false) {
                        @Override
                        public void onLayoutCompleted(RecyclerView.State state) {
                            hideLoadingDialog();
                        }
                    });

                    downloadedVideoAdapter = new DownloadedVideoAdapter(FastVideoDownloadedActivity.this, inFiles);
                    rv_downloaded_video.setAdapter(downloadedVideoAdapter);

                    if (inFiles.size()==0){
                        ll_nodata_found.setVisibility(View.VISIBLE);
                    }else {
                        ll_nodata_found.setVisibility(View.GONE);
                    }
                }
            }, 1000);
        }else{
            // Any other type shows the placeholder only, with no scan, no loading dialog and no
            // adapter.
            getSupportActionBar().setTitle("Video");
            ll_nodata_found.setVisibility(View.VISIBLE);
        }
    }
    /**
     * If there is no intent, type keeps its prior value, which is null on a fresh activity.
     */
    private void FindViews() {
        Intent intent = getIntent();
        if (intent != null){
            type = intent.getStringExtra("download_type");
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar up arrow is handled the same way as the back button.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    /**
     * Inner, non-static class, so row handlers can change the activity's ll_nodata_found and call
     * its shareVideo and size/duration helpers.
     */
    public class DownloadedVideoAdapter extends RecyclerView.Adapter<DownloadedVideoAdapter.ViewHolder> {

        Activity activity;
        ArrayList<File> list;

        public DownloadedVideoAdapter(Activity activity, ArrayList<File> list) {
            this.activity = activity;
            this.list = list;
        }

        /**
         * Facebook interstitial created fresh by each showFacebookAd call.
         */
        InterstitialAd interstitialAd;
        /**
         * callNextActivity starts the player only while this equals 1, and a row tap sets it to 1.
         */
        int acCounter;

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(activity).inflate(R.layout.layout_downloaded_video_list, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

            // Duration and size are recomputed on every bind. Duration text is empty when
            // MediaPlayer cannot open the file.
            holder.tv_videoDuration.setText(getVideoDuration(list.get(position).getAbsolutePath()));
            holder.tv_videoSize.setText(getVideoSize(list.get(position)));

            Glide.with(activity).asBitmap().load(list.get(position).getAbsolutePath()).placeholder(R.drawable.ic_videoplaceholder).into(holder.iv_videoThumbnail);
            holder.tv_videoName.setText(list.get(position).getName());


            holder.iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener captured position at bind time. notifyItemRangeChanged below
                    // rebinds the rows after it, so their listeners pick up the shifted positions.
                    File file = list.get(position).getAbsoluteFile();
                    if (file.exists()) {
                        file.delete();
                    }
                    DownloadVideosListActivity.delete(activity, file);
                    list.remove(position);
                    notifyItemRemoved(position);
                    notifyItemRangeChanged(position, list.size());
                    // Shows the placeholder once the last row has been deleted.
                    if (list.size()==0){
                        ll_nodata_found.setVisibility(View.VISIBLE);
                    }else {
                        ll_nodata_found.setVisibility(View.GONE);
                    }
                }
            });

            holder.ll_video_section.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Arms callNextActivity so that the ad callbacks below actually open the
                    // player.
                    acCounter = 1;
                    Intent intent = new Intent(activity, VideoPlayerActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("path",list.get(position).getAbsolutePath());
                    intent.putExtra("name",list.get(position).getName());
                    // Mode "1" hands off to MyApp's ad flow. Modes "2" to "4" show a Google
                    // interstitial when adCounter is divisible by 2, 3 or 4, and "6"/"7" do the
                    // same with Facebook for 2 and 3. For example, in mode "3" with adCounter at
                    // 0, tap one shows an ad, taps two and three skip it (counter 1, 2), and tap
                    // four shows one again (counter 3).
                    if (Constants.dataDisplay.equals("1")) {

                        // The callback's work is wrapped in runOnUiThread so AdloadWork and the
                        // activity start run on the main thread.
                        MyApp.getInstance().AdsDataLoad(FastVideoDownloadedActivity.this,87, (adCode, showCount) -> {
                            runOnUiThread(() -> {
                                MyApp.getInstance().AdloadWork(FastVideoDownloadedActivity.this);
                                callNextActivity(intent);
                            });

                        });
                    } else if (Constants.dataDisplay.equals("2")) {
                        if (Constants.adCounter % 2 == 0) {
                            googleInterAd(intent);

                        } else {
                            callNextActivity(intent);

                        }

                    } else if (Constants.dataDisplay.equals("3")) {
                        if (Constants.adCounter % 3 == 0) {
                            googleInterAd(intent);

                        } else {
                            callNextActivity(intent);

                        }
                    } else if (Constants.dataDisplay.equals("4")) {
                        if (Constants.adCounter % 4 == 0) {
                            googleInterAd(intent);

                        } else {
                            callNextActivity(intent);

                        }
                    } else if (Constants.dataDisplay.equals("5")) {

                                // Mode "5" requests a Facebook interstitial on every tap, whatever
                                // the counter.
                                showFacebookAd(intent);

                    } else if (Constants.dataDisplay.equals("6")) {

                        if (Constants.adCounter % 2 == 0) {
                            showFacebookAd(intent);

                        } else {
                            callNextActivity(intent);

                        }
                    } else if (Constants.dataDisplay.equals("7")) {
                        if (Constants.adCounter % 3 == 0) {
                            showFacebookAd(intent);

                        } else {
                            callNextActivity(intent);

                        }
                    } else {
                        // An unknown or unset mode opens the player directly, though the counter
                        // is still incremented.
                        callNextActivity(intent);

                    }

                }
            });


            holder.iv_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Shares the file at this row's bind-time position.
                    shareVideo(list.get(position));
                }
            });
        }

        @Override
        public int getItemCount() {
            // Reads the shared list, so deletions change the count at once.
            return list.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            ImageView iv_videoThumbnail, iv_delete;
            TextView tv_videoName, tv_videoDuration, tv_videoSize;
            ImageView iv_share;
            LinearLayout ll_video_section;

            public ViewHolder(@NonNull View itemView) {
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
         * Shows a non-cancelable progress dialog while the ad loads. Once loaded, the dialog
         * closes and the ad shows, and the player opens when the ad is dismissed. A load error
         * closes the dialog and opens the player straight away.
         */
        public void showFacebookAd(final Intent intent){

            final ProgressDialog progressDialog = new ProgressDialog(activity);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Please Wait...");
            progressDialog.show();


            interstitialAd = new InterstitialAd(activity, Constants.facebookAd);

            InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    // Interstitial ad displayed callback

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // The progress dialog was already closed in onAdLoaded, so only navigation is
                    // left here.
                    callNextActivity(intent);
                    // Interstitial dismissed callback
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    progressDialog.dismiss();
                    callNextActivity(intent);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    progressDialog.dismiss();
                    interstitialAd.show();

                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            };

            // Loading is asynchronous, and the listener above drives every step after this call.
            interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());

        }

        /**
         * Same flow as showFacebookAd using Google Mobile Ads. The player opens after the ad is
         * dismissed, when it fails to show, or when it fails to load.
         */
        public void googleInterAd(final Intent intent){

            final ProgressDialog progressDialog = new ProgressDialog(activity);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Please Wait...");
            progressDialog.show();


            AdRequest adRequest = new AdRequest.Builder().build();

            com.google.android.gms.ads.interstitial.InterstitialAd.load(activity,Constants.googleInter, adRequest,new InterstitialAdLoadCallback(){

                @Override
                public void onAdLoaded(@NonNull com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                    progressDialog.dismiss();

                    // If no ad object arrived, the player opens without an ad.
                    if (interstitialAd != null) {
                        interstitialAd.show(activity);
                    } else {
                        callNextActivity(intent);
                    }


                    interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                        @Override
                        public void onAdFailedToShowFullScreenContent(@NonNull com.google.android.gms.ads.AdError adError) {
                            callNextActivity(intent);
                        }

                        @Override
                        public void onAdDismissedFullScreenContent() {

                            callNextActivity(intent);

                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                        }
                    });
                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    progressDialog.dismiss();
                    callNextActivity(intent);
                }
            });

        }

        /**
         * Every play route ends here, so each tap advances the global adCounter that the modulo
         * checks read, even when no activity is started.
         */
        public void callNextActivity(Intent intent){
            Constants.adCounter++;
            if (acCounter==1) {
                startActivity(intent);
            }
        }
    }

    /**
     * Kept in the dialog field so hideLoadingDialog can close it later. It is not cancelable, so
     * the user waits until the list's first layout completes.
     */
    public void showLoadingDialog(Activity activity) {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.loading_dailog);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    /**
     * Called on every completed layout of the list. The null and isShowing checks turn every call
     * after the first into a no-op.
     */
    public void hideLoadingDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * inFiles is replaced before the thread starts, so onCreate's Runnable and the adapter always
     * see the list this scan fills.
     */
    public void getInstagramVideo(){
        final File file = new File(Environment.DIRECTORY_DOWNLOADS);
        inFiles = new ArrayList<>();
        loader = new Thread(){
            public void run(){
                super.run();
                final String[] projection = { MediaStore.Video.Media.DATA };
                // Matches any DATA path that contains this File's absolute path, with the newest
                // DATE_TAKEN first.
                String selection  = MediaStore.Video.Media.DATA + " like?";
                String selectionArgs[] = new String[] { "%" + file.getAbsolutePath() + "%" };
                final Cursor cursor = managedQuery(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        projection,
                        selection,
                        selectionArgs, MediaStore.Video.Media.DATE_TAKEN + " DESC");
                if (cursor != null){
                    final int index = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
                    while (cursor.moveToNext()) {
                        final String path = cursor.getString(index);
                        // Only videos whose path contains "_Instagram" are kept. The
                        // getFacebookVideo scan is identical except for its "_Facebook" marker.
                        if (path.contains("_Instagram")) {
                            inFiles.add(new File(path));
                        }
                    }
                }
            }
        };
        loader.start();
    }

    /**
     * Mirror of getInstagramVideo, keeping paths that contain "_Facebook".
     */
    public void getFacebookVideo(){
        final File file = new File(Environment.DIRECTORY_DOWNLOADS);
        inFiles = new ArrayList<>();
        loader = new Thread(){
            public void run(){
                super.run();
                final String[] projection = { MediaStore.Video.Media.DATA };
                String selection  = MediaStore.Video.Media.DATA + " like?";
                String selectionArgs[] = new String[] { "%" + file.getAbsolutePath() + "%" };
                final Cursor cursor = managedQuery(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        projection,
                        selection,
                        selectionArgs, MediaStore.Video.Media.DATE_TAKEN + " DESC");
                if (cursor != null){
                    final int index = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
                    while (cursor.moveToNext()) {
                        final String path = cursor.getString(index);
                        if (path.contains("_Facebook")) {
                            inFiles.add(new File(path));
                        }
                    }
                }
            }
        };
        loader.start();
    }

    /**
     * Opens the system share chooser flow for one video, with read access granted on its content
     * URI.
     */
    public void shareVideo(File file){

        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("video/*");

        // EXTRA_STREAM is the app's content URI for the file, readable by the receiving app;
        // EXTRA_TEXT carries the file name.
        share.putExtra(Intent.EXTRA_STREAM, Constants.shareUri(this, file));
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        share.putExtra(Intent.EXTRA_TEXT, file.getName());

        startActivity(share);
    }

    @SuppressLint("DefaultLocale")
    public String getVideoDuration(String videoUrl){
        String videoDuration = "";
        MediaPlayer mp = MediaPlayer.create(FastVideoDownloadedActivity.this, Uri.parse(videoUrl));
        if (mp != null) {
            int duration = mp.getDuration();
            mp.release();

            videoDuration = String.format("%d min, %d sec",
                    TimeUnit.MILLISECONDS.toMinutes(duration),
                    TimeUnit.MILLISECONDS.toSeconds(duration) -
                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration))
            );
        }
        return videoDuration;
    }

    public String getVideoSize(File file){

        // File.length() gives 0 for a missing file, which formats as "0.00 Bytes".
        return formatFileSize(file.length());
    }

    /**
     * Picks the largest unit whose value is strictly above 1. For example, 1536 gives kb 1.5 and
     * "1.50 KB", while exactly 1024 gives kb 1.0, which fails the > test, so the result is
     * "1024.00 Bytes". DecimalFormat uses the default locale's decimal separator.
     */
    public static String formatFileSize(long size) {
        double kb = size / 1024.0;
        double mb = kb / 1024.0;
        double gb = mb / 1024.0;
        double tb = gb / 1024.0;
        DecimalFormat dec = new DecimalFormat("0.00");
        if(tb > 1.0)
            return dec.format(tb).concat(" TB");
        else
        if(gb > 1.0)
            return dec.format(gb).concat(" GB");
        else
        if(mb > 1.0)
            return dec.format(mb).concat(" MB");
        else
        if(kb > 1.0)
            return dec.format(kb).concat(" KB");
        else
            return dec.format(size).concat(" Bytes");
    }

    /**
     * This and the next two lifecycle overrides only call the superclass.
     */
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
