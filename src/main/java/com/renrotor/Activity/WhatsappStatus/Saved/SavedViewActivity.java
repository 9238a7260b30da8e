/*
 * Opens one saved status full screen. It shows an image view or a video view depending on the type
 * extra and hides the other.
 */
package com.renrotor.Activity.WhatsappStatus.Saved;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.renrotor.R;

/**
 * Shows one saved status: the "path" extra as an image when "type" is "image", else as a video.
 */
public class SavedViewActivity extends AppCompatActivity {

    ImageView iv_saved_image;
    VideoView vv_saved_video;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_view);
        getSupportActionBar().hide();

        iv_saved_image = findViewById(R.id.iv_saved_image);
        vv_saved_video = findViewById(R.id.vv_saved_video);
        String path = getIntent().getStringExtra("path");

        // Comparing from the literal side means a missing type extra is treated as video rather
        // than throwing.
        if ("image".equals(getIntent().getStringExtra("type"))) {
            vv_saved_video.setVisibility(View.GONE);
            // Glide loads the file off the main thread and fills the image view when the load
            // finishes.
            Glide.with(this).load(path).into(iv_saved_image);
        } else {
            iv_saved_image.setVisibility(View.GONE);
            vv_saved_video.setMediaController(new MediaController(this));
            vv_saved_video.setVideoPath(path);
            vv_saved_video.start();
        }
    }
}
