/*
 * Shows the pending video downloads held in Constants.fileItemList and runs each one through a
 * download manager wrapper. onCreateView hands that shared list to an inner RecyclerView adapter.
 * Binding a row builds a Downloader for the item's token, starts the download when it is in no
 * known state, and attaches a per-row DownloadListener that keeps the item and its views in step.
 * Finished and failed items leave the shared list, and finished file paths go to the host activity
 * through DownloadProgress, which onAttach requires. Tapping a finished row opens
 * VideoPlayerActivity, possibly after an interstitial ad chosen by Constants.dataDisplay and
 * Constants.adCounter.
 */
package com.renrotor.Activity.Fragments;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.ads.Ad;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.renrotor.Activity.VideoPlayerActivity;
import com.renrotor.Model.FileItem;
import com.renrotor.R;
import com.renrotor.Utils.Constants;
import com.renrotor.Utils.MyApp;
import com.renrotor.Utils.OnItemClickListener;

import ir.siaray.downloadmanagerplus.classes.Downloader;
import ir.siaray.downloadmanagerplus.enums.DownloadReason;
import ir.siaray.downloadmanagerplus.enums.DownloadStatus;
import ir.siaray.downloadmanagerplus.interfaces.DownloadListener;
import ir.siaray.downloadmanagerplus.model.DownloadItem;
import ir.siaray.downloadmanagerplus.utils.Utils;

import java.util.List;

public class DownloadProgressFragment extends Fragment {

    @BindView(R.id.ll_nodata_found)
    LinearLayout ll_nodata_found;

    @BindView(R.id.rv_download_progress)
    RecyclerView rv_download_progress;

    /**
     * Host activity, cast in onAttach; onComplete passes each finished file's path to its Video
     * method.
     */
    DownloadProgress downloadProgress;

    DownloadProgressAdapter adapter;

    public DownloadProgressFragment() {
    }

    /**
     * When the host does not implement DownloadProgress, this fails at attach time with a
     * ClassCastException naming the activity, instead of failing later inside a completion
     * callback.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            this.downloadProgress = (DownloadProgress) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement DownloadProgress");
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View view = inflater.inflate(R.layout.fragment_download_progress, container, false);

        ButterKnife.bind(this, view);


        // The empty-state view is shown only when the shared list has no entries; the close button
        // and the completion and failure callbacks repeat this check after each removal.
        if (Constants.fileItemList.size() == 0) {
            ll_nodata_found.setVisibility(View.VISIBLE);
        } else {
            ll_nodata_found.setVisibility(View.GONE);
        }

        // The adapter gets the same list object as Constants.fileItemList, so a removal through
        // either reference changes both, and items.size() reflects it.
        adapter = new DownloadProgressAdapter(Constants.fileItemList, R.layout.download_progress_list, getActivity(), rv_download_progress);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        // Reverse layout puts the last list entry at the top, so the most recently added download
        // appears first.
        layoutManager.setReverseLayout(true);
        layoutManager.setStackFromEnd(true);
        rv_download_progress.setLayoutManager(layoutManager);
        rv_download_progress.setAdapter(adapter);


        return view;
    }


    /**
     * A row click sets this to 1; callNextActivity opens the player only while it equals 1.
     */
    int acCounter;

    /**
     * Adapter over the shared download list. Each row owns a DownloadListener and rebuilds a
     * Downloader keyed by the item's token whenever it needs the current status.
     */
    private class DownloadProgressAdapter extends RecyclerView.Adapter<DownloadProgressAdapter.ViewHolder> {
        private final List<FileItem> items;
        private final int itemLayout;
        private final Activity activity;

        private final RecyclerView mRecyclerviewDownloads;


        /**
         * Most recent Downloader built by getDownloader; each call overwrites it.
         */
        Downloader request;

        public DownloadProgressAdapter(List<FileItem> items, int itemLayout, Activity activity, RecyclerView recyclerView) {
            this.items = items;
            this.itemLayout = itemLayout;
            this.activity = activity;
            this.mRecyclerviewDownloads = recyclerView;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(itemLayout, parent, false);
            return new ViewHolder(view);
        }

        private OnItemClickListener mListener;

        public void setOnItemClickListener(OnItemClickListener listener) {
            mListener = listener;
        }

        /**
         * This is overwritten on every bind, so it holds the title of the row bound most recently.
         */
        String VideoName;

        /**
         * First brings the row in line with the download state, starting the download if needed.
         * Then it attaches a listener for live updates and fills in the title, the thumbnail and
         * the three click handlers.
         */
        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            final FileItem item = items.get(position);
            clickOnActionButton(holder, item, position);
            showProgress(holder, item, position);


            // The row's view carries its FileItem as a tag.
            holder.itemView.setTag(item);
            holder.tv_videoName.setText(item.getTitle());
            VideoName = item.getTitle();


            RequestOptions defaultOptions = new RequestOptions();

            defaultOptions.isMemoryCacheable();
            // The thumbnail is loaded from the item's URI, with a placeholder drawable shown until
            // it loads.
            Glide.with(getActivity())
                    .setDefaultRequestOptions(defaultOptions)
                    .load(item.getUri())
                    .placeholder(R.drawable.ic_videoplaceholder)
                    .into(holder.iv_thumbnail);


            // Only a finished download opens the player; any other status shows a toast.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    acCounter = 1;
                    if (getDownloader(holder, item).getStatus(item.getToken()) == DownloadStatus.SUCCESSFUL) {
                        Intent intent = new Intent(getActivity(), VideoPlayerActivity.class);
                        intent.putExtra("path", item.getUri());
                        intent.putExtra("name", item.getTitle());

                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);


                        // dataDisplay picks the ad path. "1" goes through MyApp's loader. "2" to
                        // "4" show a Google interstitial when adCounter is divisible by 2, 3 or 4.
                        // "5" always shows a Facebook ad, and "6" and "7" show one when adCounter
                        // is divisible by 2 or 3. Anything else opens the player directly. With
                        // "3" and adCounter at 0, the first tap shows an ad; callNextActivity then
                        // raises the counter, so taps at 1 and 2 skip the ad and the tap at 3
                        // shows one again.
                        if (Constants.dataDisplay.equals("1")) {
                            // The follow-up is posted to the UI thread, where AdloadWork runs
                            // before the player opens.
                            MyApp.getInstance().AdsDataLoad(getActivity(), 87, (adCode, showCount) -> getActivity().runOnUiThread(() -> {
                                MyApp.getInstance().AdloadWork(getActivity());
                                callNextActivity(intent);
                            }));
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
                            callNextActivity(intent);
                        }
                    } else {
                        Toast.makeText(getActivity(), "Please wait while downloading Complete", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            // Toggles pause and resume from the live status and swaps the icon to match; statuses
            // other than running or paused are ignored.
            holder.iv_download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //check current status
                    Downloader downloader = getDownloader(holder, item);
                    if (downloader.getStatus(item.getToken()) == DownloadStatus.RUNNING) {
                        downloader.pause();
                        holder.iv_download.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_download_play));

                    } else if (downloader.getStatus(item.getToken()) == DownloadStatus.PAUSED) {
                        downloader.resume();
                        holder.iv_download.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_download_pause));

                    }
                }
            });


            // Any of the five listed statuses cancels the download by token and drops the row at
            // its bound position. Other statuses, such as canceled, leave the row in place.
            holder.iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Downloader downloader = getDownloader(holder, item);

                    if (downloader.getStatus(item.getToken()) == DownloadStatus.RUNNING || downloader.getStatus(item.getToken()) == DownloadStatus.PAUSED || downloader.getStatus(item.getToken()) == DownloadStatus.PENDING || downloader.getStatus(item.getToken()) == DownloadStatus.FAILED || downloader.getStatus(item.getToken()) == DownloadStatus.SUCCESSFUL) {
                        downloader.cancel(item.getToken());

                        items.remove(position);
                        notifyDataSetChanged();
                        if (items.size() == 0) {
                            ll_nodata_found.setVisibility(View.VISIBLE);
                        } else {
                            ll_nodata_found.setVisibility(View.GONE);
                        }
                    }
                }
            });
        }


        @Override
        public int getItemCount() {
            return items.size();
        }


        /**
         * Views of one download row, plus the listener that initListener replaces on each bind.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            ImageView iv_close;
            TextView tv_videoName;
            ProgressBar progressBar;
            ImageView iv_thumbnail;
            ImageView iv_download;
            TextView tv_videoSize;
            TextView tv_downloadingVideoSize;
            TextView tv_downloadSpeed;


            /**
             * Passed to every Downloader built for this row, so status callbacks update these
             * views.
             */
            private DownloadListener listener;

            public ViewHolder(View itemView) {
                super(itemView);
                iv_close = itemView.findViewById(R.id.iv_close);
                tv_videoName = itemView.findViewById(R.id.tv_videoName);
                progressBar = itemView.findViewById(R.id.progressbar);
                iv_thumbnail = itemView.findViewById(R.id.iv_thumbnail);
                iv_download = itemView.findViewById(R.id.iv_download);
                tv_videoSize = itemView.findViewById(R.id.tv_videoSize);
                tv_downloadingVideoSize = itemView.findViewById(R.id.tv_videoDownloadingSize);
                tv_downloadSpeed = itemView.findViewById(R.id.tv_downloadSpeed);
            }
        }


        /**
         * Without storage permission this returns before touching the downloader. A status outside
         * running, paused, pending and successful, such as failed or never started, leads to
         * start(), so binding a new item begins its download.
         */
        private void clickOnActionButton(@NonNull final ViewHolder holder, final FileItem item, final int position) {
            if (!Constants.isStoragePermissionGranted(activity)) {
                //storage permission not granted
                return;
            }

            final Downloader downloader = getDownloader(holder, item);
            if (downloader.getStatus(item.getToken()) == DownloadStatus.RUNNING || downloader.getStatus(item.getToken()) == DownloadStatus.PAUSED || downloader.getStatus(item.getToken()) == DownloadStatus.PENDING) {
                // A running, paused or pending download is kept; a paused one that has bytes shows
                // where it stopped.
                if (downloader.getStatus(item.getToken()) != DownloadStatus.PENDING && downloader.getDownloadedBytes() > 0) {
                    if (downloader.getStatus(item.getToken()) == DownloadStatus.PAUSED) {
                        holder.tv_downloadSpeed.setText("00 Kb/sec");
                        holder.iv_download.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_download_play));
                        Log.e("ContentValues", "clickOnActionButton: pause ma aayvi " + downloader.getDownloadPercent());
                        // A paused row shows the stored percent and a downloaded/total size pair,
                        // with the speed shown as zero.
                        holder.progressBar.setProgress(Math.toIntExact(downloader.getDownloadPercent()));
                        holder.tv_downloadingVideoSize.setText(Utils.readableFileSize(downloader.getDownloadedBytes()) + "/" + Utils.readableFileSize(downloader.getTotalBytes()));
                    } else if (downloader.getStatus(item.getToken()) != DownloadStatus.RUNNING) {
                        downloader.pause();
                    }
                }
            } else if (downloader.getStatus(item.getToken()) == DownloadStatus.SUCCESSFUL) {
                // A finished download shows full progress with the size text cleared.
                holder.tv_downloadSpeed.setText("Download Complete");
                holder.tv_downloadingVideoSize.setText("");
                holder.progressBar.setProgress(100);
            } else {
                downloader.start();
            }
        }

        /**
         * Builds a fresh Downloader for the item on every call, keyed by its token, so status
         * queries and controls reach the same download across binds. It downloads over mobile or
         * Wi-Fi, even when roaming, and hides the system notification. It lists the file in the
         * downloads UI, asks the media scanner to index it, and saves it under the public
         * Downloads directory with a name taken from the title.
         */
        private Downloader getDownloader(final @NonNull ViewHolder holder, final FileItem item) {
            request = Downloader.getInstance(this.activity).setListener(holder.listener).setUrl(item.getUri()).setToken(item.getToken()).setKeptAllDownload(false).setAllowedOverRoaming(true).setVisibleInDownloadsUi(true).setDescription(Utils.readableFileSize(item.getFileSize())).setScanningByMediaScanner(true).setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN).setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI).setDestinationDir(Environment.DIRECTORY_DOWNLOADS, Utils.getFileName(item.getTitle())).setNotificationTitle(item.getTitle());
            // Metered networks are allowed only when the device runs API 16 or newer.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                request.setAllowedOverMetered(true);
            }
            return request;
        }

        /**
         * Attaches this row's new listener and asks the downloader to report progress for the
         * item's token. Here the destination and notification names come from the URI rather than
         * the title.
         */
        private void showProgress(final @NonNull ViewHolder holder, FileItem item, int position) {
            //set listener
            initListener(holder, item, position);
            //init downloader
            Downloader.getInstance(this.activity).setUrl(item.getUri()).setListener(holder.listener).setToken(item.getToken()).setDestinationDir(Environment.DIRECTORY_DOWNLOADS, Utils.getFileName(item.getUri())).setNotificationTitle(Utils.getFileName(item.getUri())).showProgress();
        }

        /**
         * Callbacks write the status and percent into the FileItem and update this holder's views.
         * The captured position is the one from the bind that created the listener.
         */
        private void initListener(final @NonNull ViewHolder holder, final FileItem item, final int position) {
            holder.listener = new DownloadListener() {
                @Override
                public void onComplete(int id, DownloadItem downloadItem) {
                    item.setDownloadStatus(DownloadStatus.SUCCESSFUL);
                    item.setPercent(100);
                    holder.iv_download.setVisibility(View.INVISIBLE);
                    holder.tv_downloadSpeed.setText("Download Complete");
                    holder.tv_downloadingVideoSize.setText("");
                    holder.progressBar.setProgress(100);

                    // The host receives the finished file's path: DestinationFolder plus the name
                    // derived from the title.
                    downloadProgress.Video(Constants.DestinationFolder + "/" + Utils.getFileName(item.getTitle()));

                    // Finished items leave the shared list, which is also this adapter's items, so
                    // the empty check below sees the new size.
                    Constants.fileItemList.remove(item);
                    notifyDataSetChanged();

                    if (items.size() == 0) {
                        ll_nodata_found.setVisibility(View.VISIBLE);
                    } else {
                        ll_nodata_found.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onPause(int id, DownloadReason reason, int downloadedBytes, int progress, DownloadItem downloadItem) {
                    if (isCurrentListViewItemVisible(position)) {
                        item.getDownloadStatus();
                    }
                    item.setDownloadStatus(DownloadStatus.PAUSED);
                }

                @Override
                public void onPending(int id, int downloadedBytes, int progress, DownloadItem downloadItem) {
                    if (isCurrentListViewItemVisible(position)) {
                        item.getDownloadStatus();
                    }
                    item.setDownloadStatus(DownloadStatus.PENDING);
                }

                @Override
                public void onFail(int id, DownloadReason reason, int downloadedBytes, int progress, DownloadItem downloadItem) {
                    item.setDownloadStatus(DownloadStatus.FAILED);
                    item.setPercent(0);
                    holder.tv_downloadSpeed.setText("Download Failed");
                    holder.tv_downloadingVideoSize.setText("");

                    isCurrentListViewItemVisible(position);

                    Constants.fileItemList.remove(item);
                    notifyDataSetChanged();
                    Toast.makeText(getActivity(), "Download Failed Try again " + reason, Toast.LENGTH_SHORT).show();

                    if (items.size() == 0) {
                        ll_nodata_found.setVisibility(View.VISIBLE);
                    } else {
                        ll_nodata_found.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onCancel(int id, int downloadedBytes, DownloadItem downloadItem) {
                    item.setDownloadStatus(DownloadStatus.CANCELED);
                    item.setPercent(0);
                    holder.iv_download.setVisibility(View.INVISIBLE);
                    holder.tv_downloadSpeed.setText("Download Failed");
                    holder.tv_downloadingVideoSize.setText("");

                    if (isCurrentListViewItemVisible(position)) {
                        Log.e("ContentValues", "onCancel: visible");
                    }
                }

                @Override
                public void onRunning(int percent, int totalBytes, int downloadedBytes, float downloadSpeed, DownloadItem downloadItem) {
                    item.setDownloadStatus(DownloadStatus.RUNNING);
                    item.setPercent(percent);
                    holder.progressBar.setVisibility(View.VISIBLE);
                    holder.progressBar.setProgress(percent);


                    // Negative sizes show "loading..." instead; otherwise the downloaded and total
                    // bytes appear as readable sizes separated by a slash.
                    if (totalBytes >= 0 && downloadedBytes >= 0) {
                        holder.tv_downloadingVideoSize.setText(Utils.readableFileSize(downloadedBytes) + "/" + Utils.readableFileSize(totalBytes));
                    } else {
                        holder.tv_downloadingVideoSize.setText("loading...");
                    }
                    // The speed is rounded to a whole number, so 123.6 shows as "124 KB/sec".
                    holder.tv_downloadSpeed.setText(Math.round(downloadSpeed) + " KB/sec");


                    isCurrentListViewItemVisible(position);
                }
            };
        }

        /**
         * True when the position lies between the first and last visible rows, bounds included.
         * The cast relies on the LinearLayoutManager set in onCreateView. When nothing is visible,
         * both bounds are RecyclerView.NO_POSITION (-1), so no real position matches.
         */
        private boolean isCurrentListViewItemVisible(int position) {
            LinearLayoutManager rvLayoutManager = (LinearLayoutManager) mRecyclerviewDownloads.getLayoutManager();
            int firstVisiblePosition = rvLayoutManager.findFirstVisibleItemPosition();
            int lastVisiblePosition = rvLayoutManager.findLastVisibleItemPosition();
            return position >= firstVisiblePosition && position <= lastVisiblePosition;
        }

        /**
         * Returning the position gives every row its own view type, so RecyclerView reuses a
         * holder only for the same adapter position.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        /**
         * Each call counts one step toward the next ad in Constants.adCounter, whether or not the
         * player opens.
         */
        public void callNextActivity(Intent intent) {
            Constants.adCounter++;
            if (acCounter == 1) {
                startActivity(intent);
            }
        }

        /**
         * Shows a non-cancelable wait dialog while a Google interstitial loads with the
         * Constants.googleInter unit. The player opens once the ad is dismissed or fails to show,
         * or right away if loading fails.
         */
        public void googleInterAd(Intent intent) {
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
                    progressDialog.dismiss();
                    callNextActivity(intent);
                }
            });
        }

        /**
         * Kept in a field so the load callback can show the same ad it loaded.
         */
        private InterstitialAd interstitialAd;

        /**
         * Works like googleInterAd for Facebook: the dialog stays up until the ad loads or errors,
         * and the player opens when the ad is dismissed or on error.
         */
        public void showFacebookAd(Intent intent) {
            ProgressDialog progressDialog = new ProgressDialog(activity);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Please Wait...");
            progressDialog.show();

            interstitialAd = new InterstitialAd(activity, Constants.facebookAd);

            InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    callNextActivity(intent);
                }

                @Override
                public void onError(Ad ad, com.facebook.ads.AdError adError) {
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

            interstitialAd.loadAd(interstitialAd.buildLoadAdConfig()
                    .withAdListener(interstitialAdListener)
                    .build());

        }

    }

    /**
     * Host-side callback; Video receives the full path of a finished download.
     */
    public interface DownloadProgress {
        void Video(String Title);
    }
}
