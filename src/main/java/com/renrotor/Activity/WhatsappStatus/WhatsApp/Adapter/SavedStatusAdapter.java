/*
 * Lists saved status files from local paths, reusing the status row layout with the download
 * button hidden. Each bind marks ".mp4" files with a video badge, and taps open SavedViewActivity
 * in image or video mode through callNext. Repost and share send the file through
 * Constants.shareUri as a stream, with the MIME type chosen by extension.
 */
package com.renrotor.Activity.WhatsappStatus.WhatsApp.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.renrotor.Activity.WhatsappStatus.Saved.SavedViewActivity;
import com.renrotor.Activity.WhatsappStatus.WhatsApp.Model.SavedStatusModel;
import com.renrotor.R;
import com.renrotor.Utils.Constants;

import java.io.File;
import java.util.ArrayList;

public class SavedStatusAdapter extends RecyclerView.Adapter<SavedStatusAdapter.ViewHolder> {

    private final Context context;
    /**
     * Held by reference, so the caller's later changes to this list show only after the adapter is
     * notified.
     */
    private final ArrayList<SavedStatusModel> statusList;
    Activity activity;

    public SavedStatusAdapter(Context context, ArrayList<SavedStatusModel> statusList, Activity activity) {
        this.context = context;
        this.statusList = statusList;
        this.activity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_status_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Hidden on every bind because the layout is shared with ImageAdapter, and saved items
        // need no download.
        holder.ivDownloadStatus.setVisibility(View.GONE);

        SavedStatusModel model = statusList.get(position);
        // Glide loads straight from the file path; unlike ImageAdapter, no centerCrop is applied.
        Glide.with(context).load(model.getPath()).into(holder.ivStatusImage);
        // Both branches set visibility because a recycled holder keeps the badge state of its
        // previous item.
        if (model.getPath().endsWith(".mp4")) {
            holder.ivVideo.setVisibility(View.VISIBLE);
        } else {
            holder.ivVideo.setVisibility(View.GONE);
        }

        holder.ivStatusImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only ".mp4" opens as video, as the list marks it; any other file opens as an image.
                if (!model.getPath().endsWith(".mp4")) {
                    callNext(model, 0);
                } else {
                    callNext(model, 1);
                }
            }
        });

        holder.ivRepost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType(model.getPath().endsWith(".mp4") ? "video/*" : "image/jpeg");
                // The file goes out through the app's FileProvider, and the chooser is limited to
                // the WhatsApp package.
                shareIntent.putExtra(Intent.EXTRA_STREAM, Constants.shareUri(context, new File(model.getPath())));
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                shareIntent.setPackage("com.whatsapp");
                context.startActivity(Intent.createChooser(shareIntent, "Share Image"));
            }
        });

        // Sends the same stream as repost but without setPackage, so any app that accepts the MIME
        // type can be picked.
        holder.ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType(model.getPath().endsWith(".mp4") ? "video/*" : "image/jpeg");
                intent.putExtra(Intent.EXTRA_STREAM, Constants.shareUri(context, new File(model.getPath())));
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
     * requestCode 0 opens the viewer in image mode; any other value opens it in video mode.
     */
    private void callNext(SavedStatusModel model, int requestCode) {
        // Both branches send the same "path" and "pack" extras and differ only in "type". No
        // FLAG_ACTIVITY_NEW_TASK is set here, unlike ImageAdapter, so the context passed in must
        // be an Activity to start the viewer.
        if (requestCode == 0) {
            Intent intent = new Intent(context, SavedViewActivity.class);
            intent.putExtra("path", model.getPath());
            intent.putExtra("type", "image");
            intent.putExtra("pack", model.getPack());
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, SavedViewActivity.class);
            intent.putExtra("path", model.getPath());
            intent.putExtra("type", "video");
            intent.putExtra("pack", model.getPack());
            context.startActivity(intent);
        }
    }

    /**
     * Adds ivVideo to the views that ImageAdapter's holder finds; onBindViewHolder shows it for
     * ".mp4" items and hides it for all others.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView ivStatusImage, ivVideo, ivDownloadStatus, ivRepost, ivShare;

        public ViewHolder(View itemView) {
            super(itemView);
            ivStatusImage = itemView.findViewById(R.id.iv_status_image);
            ivDownloadStatus = itemView.findViewById(R.id.iv_download_status);
            ivVideo = itemView.findViewById(R.id.iv_video);
            ivRepost = itemView.findViewById(R.id.iv_repost_status);
            ivShare = itemView.findViewById(R.id.iv_share_status);
        }
    }
}
