/*
 * Finds the videos and gifs that this app saved in one folder, shows them in a two-column grid,
 * and lets the user play, share or delete each one. onCreateView inflates the layout and finds its
 * views, then starts a background scan of Constants.DestinationFolder. The scan adds matching
 * absolute paths to the shared Constants.DownloadedVideoList. Back on the main thread, a new
 * adapter is built over that same list and the empty-state view is shown or hidden. Deleting a row
 * removes the file from disk and its path from the shared list, and the empty-state view is
 * updated again.
 */
package com.renrotor.Activity.Fragments;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.renrotor.Activity.VideoPlayerActivity;
import com.renrotor.R;
import com.renrotor.Utils.Constants;

import java.io.File;
import java.util.ArrayList;

public class DownloadFragment extends Fragment {
    /**
     * Set anew each time a scan finishes, so it is null until the first scan has completed.
     */
    public static DownloadedVideoAdapter downloadedVideoAdapter;
    RecyclerView rv_downloadVideos;
    LinearLayout ll_nodata_found;

    public DownloadFragment() {
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_download, container, false);
        // The views must be found before the scan starts, because onPostExecute uses them.
        FindViews(view);
        GetAllDownloadedVideos(Constants.DestinationFolder);
        return view;
    }

    private void FindViews(View view) {
        rv_downloadVideos = view.findViewById(R.id.rv_downloadVideos);
        ll_nodata_found = view.findViewById(R.id.ll_nodata_found);
    }

    /**
     * Scans only the folder's direct entries and appends to the shared list without clearing it.
     * For example, a file whose name contains the key and ends in .mp4 is added, a .mp4 without
     * the key is skipped, and a .jpg with the key is skipped.
     */
    private void GetAllDownloadedVideos(File folder) {
        File[] files;

        // The folder and the app's name key are read on the calling thread before the task
        // starts; listFiles gives null for a missing or unreadable folder, which the background
        // step checks.
        files = folder.listFiles();
        final String videoKey = getString(R.string.video_key);

        AsyncTask<Void, Void, Void> loadAllDownloadedVideos = new AsyncTask<Void, Void, Void>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();

            }

            @Override
            protected Void doInBackground(Void... voids) {
                if (files != null) {
                    for (File file : files) {
                        // Only videos/gifs saved by this app, each path added once
                        if ((file.getName().endsWith(".mp4") || file.getName().endsWith(".gif")) && file.getName().contains(videoKey)) {
                            // The contains check stops a path from being added twice when the
                            // fragment is created again, since this method never empties the list.
                            if (!Constants.DownloadedVideoList.contains(file.getAbsolutePath())) {
                                Constants.DownloadedVideoList.add(file.getAbsolutePath());
                            }
                        }

                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void unused) {
                super.onPostExecute(unused);
                if (getActivity() == null) {
                    // The fragment left its screen while the folder was read.
                    return;
                }

                rv_downloadVideos.setLayoutManager(new GridLayoutManager(getActivity(), 2));
                // The adapter wraps the shared list itself, so removals made in the adapter also
                // change Constants.DownloadedVideoList.
                downloadedVideoAdapter = new DownloadedVideoAdapter(getActivity(), Constants.DownloadedVideoList);
                rv_downloadVideos.setAdapter(downloadedVideoAdapter);
                // The empty-state view is shown only when no path is in the list, which may
                // include paths from earlier scans.
                if (Constants.DownloadedVideoList.size() != 0) {
                    ll_nodata_found.setVisibility(View.GONE);
                } else {
                    ll_nodata_found.setVisibility(View.VISIBLE);
                }
            }
        };
        loadAllDownloadedVideos.execute();
    }


    /**
     * It is an inner class rather than a static one, so its delete handler can reach the enclosing
     * fragment's ll_nodata_found.
     */
    public class DownloadedVideoAdapter extends RecyclerView.Adapter<DownloadedVideoAdapter.ViewHolder> {

        Activity activity;
        ArrayList<String> list;


        public DownloadedVideoAdapter(Activity activity, ArrayList<String> list) {
            this.activity = activity;
            this.list = list;
        }


        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final View view = LayoutInflater.from(activity).inflate(R.layout.layout_download_video, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            // The first case-sensitive match in the full path wins, and the path's folder names
            // count too. A path containing both "insta" and "web" shows "Insta", and a path with
            // none of the four words shows "Video".
            if (list.get(position).contains("insta")) {
                holder.tv_tag.setText("Insta");
            } else if (list.get(position).contains("facebook")) {
                holder.tv_tag.setText("FB");
            } else if (list.get(position).contains("web")) {
                holder.tv_tag.setText("Web");
            } else if (list.get(position).contains("tiktok")) {
                holder.tv_tag.setText("Tiktok");
            } else {
                holder.tv_tag.setText("Video");
            }

            Uri uri = Uri.fromFile(new File(list.get(position)));
            // thumbnail(0.1f) first shows a preview at a tenth of the full size while the full
            // image loads.
            Glide.with(activity).load(uri).thumbnail(0.1f).into(holder.iv_thumbnail);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, VideoPlayerActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The player gets the absolute path under the "path" extra.
                    intent.putExtra("path", list.get(position));
                    activity.startActivity(intent);
                }
            });

            holder.iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (list.get(position) != null) {
                        // The entry is removed only when the file was really deleted. A file that
                        // no longer exists returns false, keeps its row and shows no toast.
                        // notifyDataSetChanged rebinds every row, so each listener picks up the
                        // position that row now has.
                        if (deleteFile(list.get(position))) {
                            list.remove(position);
                            notifyDataSetChanged();
                        }
                    }
                    if (list.size() == 0) {
                        ll_nodata_found.setVisibility(View.VISIBLE);
                    } else {
                        ll_nodata_found.setVisibility(View.GONE);
                    }
                }
            });

            holder.iv_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Uri imageUri = Constants.shareUri(activity, new File(list.get(position)));
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    shareIntent.setType("video/*");
                    activity.startActivity(Intent.createChooser(shareIntent, "Share Video"));
                }
            });

            // Binding any row hides the empty-state view, which covers rows bound after a delete
            // has shown it.
            if (list.size() != 0) {
                ll_nodata_found.setVisibility(View.GONE);
            }
        }

        /**
         * Returns true only when the file existed and File.delete succeeded. A toast is shown only
         * when the file existed.
         */
        public boolean deleteFile(String path) {
            boolean deletion = false;
            File deletefile = new File(path);
            if (deletefile.exists()) {
                if (deletefile.delete()) {
                    Toast.makeText(activity, "Delete Success", Toast.LENGTH_SHORT).show();
                    deletion = true;
                } else {
                    Toast.makeText(activity, "Delete Failed", Toast.LENGTH_SHORT).show();
                }
            }
            return deletion;
        }

        @Override
        public int getItemCount() {
            return list.size();
        }


        public class ViewHolder extends RecyclerView.ViewHolder {
            ImageView iv_share, iv_delete;
            ImageView iv_thumbnail, iv_video;
            TextView tv_tag;

            public ViewHolder(View itemView) {
                super(itemView);
                iv_share = itemView.findViewById(R.id.iv_share);
                iv_delete = itemView.findViewById(R.id.iv_delete);
                iv_thumbnail = itemView.findViewById(R.id.iv_thumbnail);
                iv_video = itemView.findViewById(R.id.iv_video);
                tv_tag = itemView.findViewById(R.id.tv_tag);
            }
        }
    }

}
