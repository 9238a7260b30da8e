package com.renrotor.Utils;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.renrotor.R;

/**
 * Colours the status bar of a screen. Called before setContentView in each screen's onCreate.
 */
public class StatusBarColor {

    public void changeColor(Activity activity) {
        Window window = activity.getWindow();
        // The window draws the status bar background itself, so the colour below is used.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(activity, R.color.statusbarcolor));
    }
}
