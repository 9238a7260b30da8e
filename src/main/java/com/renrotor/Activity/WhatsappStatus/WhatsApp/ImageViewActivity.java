package com.renrotor.Activity.WhatsappStatus.WhatsApp;

import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.renrotor.R;

/**
 * Shows one status image full screen; the "image" extra is its Uri string from ImageAdapter.
 */
public class ImageViewActivity extends AppCompatActivity {

    ImageView iv_image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_view);
        getSupportActionBar().hide();

        iv_image = findViewById(R.id.iv_image);
        Glide.with(this).load(Uri.parse(getIntent().getStringExtra("image"))).into(iv_image);
    }
}
