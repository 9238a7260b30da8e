/*
 * Lists video statuses in a grid, each row with a Glide thumbnail and four tap targets: download,
 * open, repost and share. Opening goes through an interstitial-ad policy chosen by the static
 * dataDisplay setting and the shared adCounter. Each ad path ends in callNext once the ad is
 * dismissed or fails. callNext handles both saving (request code 0) and viewing (1), and it raises
 * adCounter on every call, which moves the modulo gates for later taps. From Android 11 a save
 * moves the file through DocumentFile and FilePath.moveFile; below that it copies, then renames,
 * the file in SaveFilePath.
 */
package com.renrotor.Activity.WhatsappStatus.WhatsApp.Adapter;

import static com.renrotor.Utils.Constants.adCounter;
import static com.renrotor.Utils.Constants.dataDisplay;
import static com.renrotor.Utils.Constants.facebookAd;
import static com.renrotor.Utils.Constants.googleInter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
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
import com.renrotor.Activity.WhatsappStatus.WhatsApp.Model.StatusModel;
import com.renrotor.Activity.WhatsappStatus.WhatsApp.Utils.FilePath;
import com.renrotor.Activity.WhatsappStatus.WhatsApp.Utils.UtilsClass;
import com.renrotor.Activity.WhatsappStatus.WhatsApp.VideoViewActivity;
import com.renrotor.R;
import com.renrotor.Utils.Constants;
import com.renrotor.Utils.MyApp;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.apache.commons.io.FileUtils;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.ViewHolder> {

    private static final String TAG = "VideoAdapter";
    /**
     * Used for Glide, toasts and intents. On Android 11 and up, callNext casts it to Activity, so
     * it must be one there.
     */
    Context context;
    /**
     * Static, so each new adapter replaces it through the constructor, and every instance reads
     * the list passed last.
     */
    public static ArrayList<Object> statusList = new ArrayList<>();
    /**
     * The trailing slash lets file names be appended directly, as in SaveFilePath + savedName.
     */
    public String SaveFilePath = Constants.RootDirectoryWhatsappShow + "/";
    /**
     * Needed wherever an Activity is required: ad loads, the progress dialog and runOnUiThread.
     */
    Activity activity;
    /**
     * Holds the Facebook ad from loadAd until onAdLoaded shows it; each showFacebookAd call
     * replaces it.
     */
    InterstitialAd interstitialAd;

    public VideoAdapter(Context context, ArrayList<Object> statusList, Activity activity) {
        this.context = context;
        this.statusList = statusList;
        this.activity = activity;
    }


    /**
     * One row layout serves every item; viewType is ignored.
     */
    @NonNull
    @Override
    public VideoAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_status_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VideoAdapter.ViewHolder holder, int position) {
        // Every entry must be a StatusModel, or the cast throws ClassCastException.
        final StatusModel files = (StatusModel) statusList.get(position);

        Glide.with(context)
                .load(files.getUri())
                .centerCrop()
                .into(holder.ivStatusImage);

        holder.ivVideo.setVisibility(View.VISIBLE);

        // The listeners capture position as it was at bind time and pass it on to the viewer.
        holder.ivDownloadStatus.setOnClickListener(v -> {
            callNext(files, 0, position);
        });

        holder.ivStatusImage.setOnClickListener(v -> {

            // Values "2"–"4" gate a Google interstitial on adCounter modulo 2, 3 or 4, while "6"
            // and "7" gate a Facebook one on modulo 2 or 3. For example, with "3" and adCounter at
            // 0 an ad shows, then callNext makes it 1; taps at 1 and 2 open directly, and the tap
            // at 3 shows an ad again.
            if (dataDisplay.equals("1")) {
                // Opens on the UI thread once the callback fires, whatever adCode or showCount it
                // reports.
                MyApp.getInstance().AdsDataLoad(activity, 87, (adCode, showCount) -> activity.runOnUiThread(() -> {
                    // The remote ad step runs first, and the viewer opens only once the callback
                    // returns.
                    MyApp.getInstance().AdloadWork(activity);
                    callNext(files, 1, position);
                }));
            } else if (dataDisplay.equals("2")) {
                if (adCounter % 2 == 0) {
                    googleInterAd(files, 1, position);
                } else {
                    callNext(files, 1, position);
                }
            } else if (dataDisplay.equals("3")) {
                if (adCounter % 3 == 0) {
                    googleInterAd(files, 1, position);
                } else {
                    callNext(files, 1, position);
                }
            } else if (dataDisplay.equals("4")) {
                if (adCounter % 4 == 0) {
                    googleInterAd(files, 1, position);
                } else {
                    callNext(files, 1, position);
                }
            } else if (dataDisplay.equals("5")) {
                // "5" shows a Facebook interstitial on every tap, with no counter gate.
                showFacebookAd(files, 1, position);
            } else if (dataDisplay.equals("6")) {
                if (adCounter % 2 == 0) {
                    showFacebookAd(files, 1, position);
                } else {
                    callNext(files, 1, position);
                }
            } else if (dataDisplay.equals("7")) {
                if (adCounter % 3 == 0) {
                    showFacebookAd(files, 1, position);
                } else {
                    callNext(files, 1, position);
                }
            } else {
                // Any other value, including an empty one, opens the viewer without an ad.
                callNext(files, 1, position);
            }
        });

        holder.ivRepost.setOnClickListener(view -> {
            Intent whatsappIntent = new Intent(Intent.ACTION_SEND);
            whatsappIntent.setType("video/*");
            // From Android 11 the path is already a content link; below it, the file goes out
            // through the app's FileProvider.
            whatsappIntent.putExtra(Intent.EXTRA_STREAM, UtilsClass.statusUri(context, files.getPath()));
            // Lets the receiving app read the content URI without holding storage permission
            // itself.
            whatsappIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // Limits the chooser to this one package, unlike the share button below, which offers
            // every app that accepts video.
            whatsappIntent.setPackage("com.whatsapp");
            context.startActivity(Intent.createChooser(whatsappIntent, "Share Image"));
        });

        holder.ivShare.setOnClickListener(view -> {

            Intent whatsappIntent = new Intent(Intent.ACTION_SEND);
            whatsappIntent.setType("video/*");
            whatsappIntent.putExtra(Intent.EXTRA_STREAM, UtilsClass.statusUri(context, files.getPath()));
            whatsappIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(Intent.createChooser(whatsappIntent, "Share Image"));

        });
    }

    /**
     * mkdirs also creates missing parent folders. Its result is not checked, and only the
     * pre-Android-11 save path calls this method.
     */
    public static void createFileFolder() {
        if (!Constants.RootDirectoryWhatsappShow.exists()) {
            Constants.RootDirectoryWhatsappShow.mkdirs();
        }
    }

    @Override
    public int getItemCount() {
        // Reads the static list, so the count follows whichever adapter was constructed last.
        return statusList.size();
    }

    /**
     * Looks up the five image views once per inflated row, so binding does not search the view
     * tree again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView ivStatusImage, ivDownloadStatus, ivVideo, ivRepost, ivShare;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            ivStatusImage = itemView.findViewById(R.id.iv_status_image);
            ivDownloadStatus = itemView.findViewById(R.id.iv_download_status);
            ivVideo = itemView.findViewById(R.id.iv_video);
            ivRepost = itemView.findViewById(R.id.iv_repost_status);
            ivShare = itemView.findViewById(R.id.iv_share_status);
        }
    }

    /**
     * Request code 0 saves and 1 opens the player; any other value only raises adCounter.
     */
    public void callNext(StatusModel files, int requestCode, int pos) {
        adCounter++;

        if (requestCode == 0) {
            // Build.VERSION_CODES.R is API 30 (Android 11).
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

                UtilsClass.checkFolder();

                String fileLink = files.getPath();

                // The path is parsed as a URI string here, so on this branch it is expected to be
                // a content URI.
                DocumentFile df = DocumentFile.fromSingleUri(context, Uri.parse(fileLink));

                // A failed move shows "Save Failed" and stops before the scan and the toast below.
                boolean moved = false;
                // Any exception from moveFile counts the same as a false return.
                try {
                    moved = FilePath.moveFile(context, df.getUri().toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!moved) {
                    Toast.makeText(context, "Save Failed", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Passes only the file name, not a full path.
                UtilsClass.scanFile((Activity) context, files.getFilename());

                Toast.makeText(context, "Saved...", Toast.LENGTH_SHORT).show();
            } else {
                createFileFolder();
                String toPath = files.getPath();
                // Takes the text after the last '/'; a path with no slash yields the whole string.
                String fName = toPath.substring(toPath.lastIndexOf("/") + 1);
                File source = new File(toPath);
                File destinationFolder = new File(SaveFilePath);
                try {
                    // copyFileToDirectory keeps the source name, so the copy lands at SaveFilePath
                    // + fName.
                    FileUtils.copyFileToDirectory(source, destinationFolder);
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(context, "Save Failed", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Drops the first 12 characters, so a 20-character name keeps its last 8. A name
                // shorter than 12 characters makes substring throw
                // StringIndexOutOfBoundsException.
                String savedName = fName.substring(12);
                String file = SaveFilePath + savedName;
                File f = new File(file);
                // The MIME type comes only from a ".mp4" suffix on the URI; anything else is
                // treated as an image.
                String type = files.getUri().toString().endsWith(".mp4") ? "video/*" : "image/*";

                // Renames the copy from fName to savedName so the scan and the toast point at the
                // shorter name.
                new File(SaveFilePath, fName).renameTo(new File(SaveFilePath, savedName));

                // Registers the new file with the media store so gallery apps can find it. Both
                // callbacks are empty, so the toast below shows without waiting for the scan.
                MediaScannerConnection.scanFile(context, new String[]{f.getAbsolutePath()}, new String[]{type}, new MediaScannerConnection.MediaScannerConnectionClient() {
                    @Override
                    public void onMediaScannerConnected() {

                    }

                    @Override
                    public void onScanCompleted(String path, Uri uri) {

                    }
                });

                Toast.makeText(context, "Saved To : " + SaveFilePath + savedName, Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == 1) {
            // VideoViewActivity gets the URI string, the pack and the position; the "type" extra
            // is passed as "image".
            Intent intent = new Intent(context, VideoViewActivity.class);
            intent.putExtra("video", files.getUri().toString());
            intent.putExtra("type", "image");
            intent.putExtra("pack", files.getPack());
            intent.putExtra("position", pos);
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when context is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            callNextActivity(intent);
        }
    }

    private void callNextActivity(Intent intent) {
        context.startActivity(intent);
    }

    /**
     * Loads a Facebook interstitial and shows it as soon as it loads. Dismissal and load errors
     * both continue to callNext, and no progress dialog is shown while loading.
     */
    public void showFacebookAd(StatusModel files, int requestCode, int pos) {
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e(TAG, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                callNext(files, requestCode, pos);
                Log.e(TAG, "Interstitial ad dismissed.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                callNext(files, requestCode, pos);
                Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Shows the ad right away, so it appears as soon as loading finishes.
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };

        // The placement id comes from the facebookAd constant.
        interstitialAd = new InterstitialAd(activity, facebookAd);
        interstitialAd.loadAd(
                interstitialAd
                        .buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
    }

    /**
     * Blocks the screen with a non-cancelable dialog while a Google Mobile Ads interstitial loads.
     * The dialog is dismissed in both load callbacks, and the flow always continues through
     * callNext once the ad closes, fails to show or fails to load.
     */
    public void googleInterAd(StatusModel files, int requestCode, int pos) {

        final ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();

        AdRequest adRequest = new AdRequest.Builder().build();
        com.google.android.gms.ads.interstitial.InterstitialAd.load(activity, googleInter, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                        progressDialog.dismiss();
                        Log.e(TAG, "onAdLoaded");

                        if (interstitialAd != null) {
                            interstitialAd.show(activity);
                        } else {
                            callNext(files, requestCode, pos);
                        }

                        // Sends dismissal and show failure on to callNext; a successful show only
                        // logs.
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                Log.e("TAG", "The ad was dismissed.");
                                callNext(files, requestCode, pos);
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                                Log.e("TAG", "The ad failed to show.");
                                callNext(files, requestCode, pos);
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                Log.e("TAG", "The ad was shown.");
                            }
                        });

                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // A load failure skips the ad and continues right away.
                        progressDialog.dismiss();
                        callNext(files, requestCode, pos);
                    }
                });
    }
}
