/*
 * Plays one video, taken from the path extra, in a VideoView with standard play, pause and seek
 * controls.
 */
package com.renrotor.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.renrotor.R;
import com.renrotor.Utils.StatusBarColor;

/**
 * Plays the file or link given as the "path" extra. The "name" extra, when present, becomes the
 * title.
 */
public class VideoPlayerActivity extends AppCompatActivity {

    VideoView video_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        new StatusBarColor().changeColor(VideoPlayerActivity.this);
        setContentView(R.layout.activity_video_player);

        Intent intent = getIntent();
        String path = intent.getStringExtra("path");
        String name = intent.getStringExtra("name");
        // Without a name extra, the action bar keeps its default title.
        if (name != null) {
            getSupportActionBar().setTitle(name);
        }

        video_view = findViewById(R.id.video_view);
        MediaController mediaController = new MediaController(this);
        // Anchoring the controller to the video view places its control bar over the video.
        mediaController.setAnchorView(video_view);
        video_view.setMediaController(mediaController);
        video_view.setVideoPath(path);
        // start may be called before the source is prepared, because VideoView remembers the
        // request and begins playback once the source is ready.
        video_view.start();
    }
}
