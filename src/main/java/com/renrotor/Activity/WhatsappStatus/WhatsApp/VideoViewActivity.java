/*
 * Plays, full screen with media controls, the status video whose Uri string arrives in the video
 * extra.
 */
package com.renrotor.Activity.WhatsappStatus.WhatsApp;

import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.renrotor.R;

/**
 * Plays one status video full screen; the "video" extra is its Uri string from VideoAdapter.
 */
public class VideoViewActivity extends AppCompatActivity {

    VideoView vv_status_video;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_view);
        getSupportActionBar().hide();

        vv_status_video = findViewById(R.id.vv_status_video);
        vv_status_video.setMediaController(new MediaController(this));
        // setVideoURI accepts both file and content Uris, so either form of status location can be
        // played.
        vv_status_video.setVideoURI(Uri.parse(getIntent().getStringExtra("video")));
        vv_status_video.start();
    }
}
