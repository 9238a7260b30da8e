/*
 * Shows WhatsApp status images in a RecyclerView and handles four actions per row: download, open
 * in a viewer, repost to WhatsApp, and share. Tapping the image may first show an interstitial ad,
 * chosen by Constants.dataDisplay and the shared Constants.adCounter. Both the ad callbacks and
 * direct taps end in callNext, which advances the counter and then either saves the file or starts
 * ImageViewActivity. Saving depends on the Android version: from Android 11 a content URI is moved
 * through FilePath, and below it the file is copied with Commons IO, renamed and passed to the
 * media scanner. The list lives in a static field that each new adapter replaces.
 */
package com.renrotor.Activity.WhatsappStatus.WhatsApp.Adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.documentfile.provider.DocumentFile;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.renrotor.Activity.WhatsappStatus.WhatsApp.ImageViewActivity;
import com.renrotor.Activity.WhatsappStatus.WhatsApp.Model.StatusModel;
import com.renrotor.Activity.WhatsappStatus.WhatsApp.Utils.FilePath;
import com.renrotor.Activity.WhatsappStatus.WhatsApp.Utils.UtilsClass;
import com.renrotor.R;
import com.renrotor.Utils.Constants;
import com.renrotor.Utils.MyApp;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.apache.commons.io.FileUtils;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ViewHolder> {

    private static final String TAG = "ImageAdapter";
    /**
     * Static, so all adapter instances share one list, and the constructor overwrites it with the
     * latest list passed in. Items are cast to StatusModel on bind, so any other element type
     * throws ClassCastException there.
     */
    public static ArrayList<Object> statusList = new ArrayList<>();
    /**
     * Ends in "/" so that appending a file name yields a full path, as the pre-Android-11 save
     * branch does when building the renamed file and the toast text.
     */
    public String SaveFilePath = Constants.RootDirectoryWhatsappShow + "/";
    Context context;
    InterstitialAd interstitialAd;
    Activity activity;

    public ImageAdapter(Context context, ArrayList<Object> statusList, Activity activity) {
        this.context = context;
        ImageAdapter.statusList = statusList;
        this.activity = activity;
    }

    /**
     * Creates the save directory and any missing parents. The pre-Android-11 save calls it first
     * so the copy has a target directory.
     */
    public static void createFileFolder() {
        if (!Constants.RootDirectoryWhatsappShow.exists()) {
            Constants.RootDirectoryWhatsappShow.mkdirs();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_status_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {


        // The listeners below capture this item and position. Binding a recycled holder sets new
        // listeners that replace them.
        StatusModel files = (StatusModel) statusList.get(position);
        // Glide loads the status URI asynchronously and crops it to fill the thumbnail.
        Glide.with(context).load(files.getUri()).centerCrop().into(holder.ivStatusImage);


        holder.ivDownloadStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // requestCode 0 saves without any ad check, but callNext still advances adCounter.
                callNext(files, 0, position);
            }
        });

        holder.ivStatusImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // dataDisplay picks the ad policy. "1" hands off to MyApp; "2" to "4" show a
                // Google interstitial when adCounter is a multiple of 2, 3 or 4; "5" always shows
                // a Facebook interstitial; "6" and "7" show one on multiples of 2 and 3; any other
                // value opens the viewer directly. Because callNext increments adCounter, with "3"
                // and adCounter 6 the tap shows an ad. The next taps, at 7 and 8, open directly,
                // and the tap at 9 shows an ad again.
                if (Constants.dataDisplay.equals("1")) {

                    // callNext runs only once the MyApp callback fires, posted to the activity's
                    // UI thread. The callback's adCode and showCount are not used here.
                    MyApp.getInstance().AdsDataLoad(activity, 87, (adCode, showCount) -> {
                        activity.runOnUiThread(() -> {
                            MyApp.getInstance().AdloadWork(activity);
                            callNext(files, 1, position);
                        });
                    });

                } else if (Constants.dataDisplay.equals("2")) {
                    if (Constants.adCounter % 2 == 0) {
                        googleInterAd(files, 1, position);
                    } else {
                        callNext(files, 1, position);

                    }

                } else if (Constants.dataDisplay.equals("3")) {
                    if (Constants.adCounter % 3 == 0) {
                        googleInterAd(files, 1, position);
                    } else {
                        callNext(files, 1, position);

                    }

                } else if (Constants.dataDisplay.equals("4")) {
                    if (Constants.adCounter % 4 == 0) {
                        googleInterAd(files, 1, position);
                    } else {
                        callNext(files, 1, position);

                    }
                } else if (Constants.dataDisplay.equals("5")) {
                    showFacebookAd(files, 1, position);
                } else if (Constants.dataDisplay.equals("6")) {
                    if (Constants.adCounter % 2 == 0) {
                        showFacebookAd(files, 1, position);
                    } else {
                        callNext(files, 1, position);

                    }

                } else if (Constants.dataDisplay.equals("7")) {
                    if (Constants.adCounter % 3 == 0) {
                        showFacebookAd(files, 1, position);
                    } else {
                        callNext(files, 1, position);

                    }

                } else {
                    callNext(files, 1, position);

                }
            }
        });

        holder.ivRepost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/jpeg");
                // From Android 11 the path is already a content link; below it, the file goes out
                // through the app's FileProvider. setPackage limits the chooser to WhatsApp.
                shareIntent.putExtra(Intent.EXTRA_STREAM, UtilsClass.statusUri(context, files.getPath()));
                // Without this flag the receiving app could not read the content URI passed in
                // EXTRA_STREAM.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                shareIntent.setPackage("com.whatsapp");
                context.startActivity(Intent.createChooser(shareIntent, "Share Image"));
            }
        });

        // Sends the same payload as repost but without setPackage, so the chooser lists every app
        // that accepts image/jpeg.
        holder.ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/jpeg");
                intent.putExtra(Intent.EXTRA_STREAM, UtilsClass.statusUri(context, files.getPath()));
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                context.startActivity(Intent.createChooser(intent, "Share Image"));

            }
        });

    }

    @Override
    public int getItemCount() {
        return statusList.size();
    }

    /**
     * requestCode 0 saves the file and 1 opens ImageViewActivity with position as the list index.
     * Any other value only advances the counter.
     */
    public void callNext(StatusModel files, int requestCode, int position) {

        // Incremented before any branch, so every save, every viewer open and every continuation
        // after an ad shifts the modulo checks in the image click handler.
        Constants.adCounter++;

        if (requestCode == 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                UtilsClass.checkFolder();
                String path = files.getPath();
                // fromSingleUri wraps the URI string from getPath, and its URI is handed back to
                // FilePath.moveFile as a string.
                DocumentFile documentFile = DocumentFile.fromSingleUri(context, Uri.parse(path));

                // A failed move shows "Save Failed" and stops, so the scan and the toast below run
                // only for a saved copy.
                boolean moved = false;
                try {
                    moved = FilePath.moveFile(context, documentFile.getUri().toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!moved) {
                    Toast.makeText(context, "Save Failed", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The cast requires the adapter's context to be an Activity; otherwise this line
                // throws ClassCastException after the file has already been moved.
                UtilsClass.scanFile((Activity) context, files.getFilename());
                Toast.makeText(context, "Saved...", Toast.LENGTH_SHORT).show();
            } else {

                createFileFolder();
                String path = files.getPath();
                // Takes the text after the last "/", so "/a/b/IMG-1.jpg" gives "IMG-1.jpg". With
                // no "/", lastIndexOf returns -1 and the whole path is kept.
                final String fileName = path.substring(path.lastIndexOf("/") + 1);
                File sourceFile = new File(path);
                File destFile = new File(this.SaveFilePath);

                try {
                    // Copies into SaveFilePath and keeps the source name. On IOException the
                    // method shows "Save Failed" and returns before renaming, scanning or the
                    // success toast.
                    FileUtils.copyFileToDirectory(sourceFile, destFile);
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(context, "Save Failed", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Drops the first 12 characters of the name, so the name must be at least 12
                // characters long or substring throws StringIndexOutOfBoundsException. For
                // example, a 20-character name keeps its last 8.
                String savedName = fileName.substring(12);
                File file = new File(this.SaveFilePath + savedName);
                String mimeType = files.getUri().toString().endsWith(".mp4") ? "video/*" : "image/*";
                // Gives the copy the shortened name that the scan and the toast below refer to.
                File from = new File(this.SaveFilePath, fileName);
                File to = new File(this.SaveFilePath, savedName);
                from.renameTo(to);
                // Asks the media scanner to index the renamed copy so gallery apps can list it.
                // Both callbacks are empty, so nothing waits for the scan and the toast appears at
                // once.
                MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, new String[]{mimeType},
                        new MediaScannerConnection.MediaScannerConnectionClient() {
                            @Override
                            public void onMediaScannerConnected() {
                            }

                            @Override
                            public void onScanCompleted(String path, Uri uri) {
                            }
                        });

                Toast.makeText(context, "Saved To : " + this.SaveFilePath + savedName, Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == 1) {

            // The extras "image", "type", "position" and "pack" carry the item to the viewer.
            // FLAG_ACTIVITY_NEW_TASK lets the start work even when context is not an Activity.
            Intent i = new Intent(context, ImageViewActivity.class);
            i.putExtra("image", files.getUri().toString());
            i.putExtra("type", "image");
            i.putExtra("position", position);
            i.putExtra("pack", files.getPack());
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            callNextActivity(i);
        }
    }

    private void callNextActivity(Intent i) {
        context.startActivity(i);
    }

    /**
     * Shows a non-cancelable progress dialog while a Facebook interstitial loads, and continues
     * with callNext once the ad is dismissed or fails. Each call replaces the interstitialAd
     * field, so only the latest ad is kept there.
     */
    public void showFacebookAd(StatusModel files, int requestCode, int position) {
        ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();

        interstitialAd = new InterstitialAd(activity, Constants.facebookAd);

// Create listeners for the Interstitial Ad
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {

            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Continuing only after dismissal keeps the viewer or save from running behind the
                // visible ad.
                callNext(files, requestCode, position);
                // Interstitial dismissed callback
            }

            @Override
            public void onError(Ad ad, AdError adError) {

                // The dialog is closed here and on load, since it cannot be cancelled by the user
                // and would otherwise stay on screen.
                progressDialog.dismiss();
                // On an ad error the tapped action still proceeds, so a missing ad does not block
                // the user.
                callNext(files, requestCode, position);

                // Ad error callback

            }

            @Override
            public void onAdLoaded(Ad ad) {
                progressDialog.dismiss();
                interstitialAd.show();
                // Interstitial ad is loaded and ready to be displayed
                // Show the ad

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

// load the ad
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
    }

    /**
     * Google counterpart of showFacebookAd: the same blocking dialog is shown while
     * InterstitialAd.load runs. callNext then runs with the same arguments after the ad is
     * dismissed, fails to show, or fails to load.
     */
    public void googleInterAd(StatusModel files, int requestCode, int position) {

        ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();

        AdRequest adRequest = new AdRequest.Builder().build();

        com.google.android.gms.ads.interstitial.InterstitialAd.load(activity, Constants.googleInter, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                progressDialog.dismiss();

                if (interstitialAd != null) {
                    interstitialAd.show(activity);

                } else {
                    callNext(files, requestCode, position);
                }
                // Dismissal and show failure both hand control to callNext, so the tapped action
                // completes either way.
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        callNext(files, requestCode, position);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                        // Called when fullscreen content failed to show.
                        callNext(files, requestCode, position);
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                    }
                });

            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {

                // Closes the non-cancelable dialog before continuing without an ad.
                progressDialog.dismiss();
                callNext(files, requestCode, position);


            }
        });
    }


    /**
     * Looks up the four image views of layout_status_list once per holder, so binding does not
     * repeat findViewById.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivStatusImage, ivDownloadStatus, ivRepost, ivShare;

        public ViewHolder(View itemView) {
            super(itemView);
            ivStatusImage = itemView.findViewById(R.id.iv_status_image);
            ivDownloadStatus = itemView.findViewById(R.id.iv_download_status);
            ivRepost = itemView.findViewById(R.id.iv_repost_status);
            ivShare = itemView.findViewById(R.id.iv_share_status);

        }
    }
}
