/*
 * Helpers for the status screens: checking whether a package is installed, picking the URI form a
 * status path needs on the running API level, and creating and media-scanning the save folder
 * built from the external storage root plus SAVE_FOLDER_NAME.
 */
package com.renrotor.Activity.WhatsappStatus.WhatsApp.Utils;

import static com.renrotor.Utils.Constants.SAVE_FOLDER_NAME;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.renrotor.Utils.Constants;

import java.io.File;

public class UtilsClass {
    public static boolean isPackageInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not on the device,
            // which turns into false.
            pm.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * A status path is a content link from Android 11 on; below it, it is a file, which goes out
     * through the app's FileProvider.
     */
    public static Uri statusUri(Context context, String path) {
        // On R and above WhatsAppBusinessActivity stores each status path as a content URI string,
        // below it as an absolute file path, which matches the two branches here.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? Uri.parse(path) : Constants.shareUri(context, new File(path));
    }

    public static void scanFile(Activity activity, String filename) {
        String root = Environment.getExternalStorageDirectory().getAbsolutePath() + SAVE_FOLDER_NAME;
        // Scanning runs in the background, so the callback fires after this method returns, and it
        // only logs the scanned path.
        MediaScannerConnection.scanFile(activity,
                new String[]{root + filename}, new String[]{"*/*"},
                new MediaScannerConnection.MediaScannerConnectionClient() {
                    @Override
                    public void onMediaScannerConnected() {
                    }
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                        Log.d("path: ", path);
                    }
                });
    }

    public static void checkFolder(){
        // Define a path name
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + SAVE_FOLDER_NAME;
        // Here path url will be the path you want to create folder at
        File file = new File(path);
        boolean doSave = true;
        if (!file.exists()) {
            // mkdir creates only the last directory, so this fails and leaves doSave false when
            // the parent Download folder is missing.
            doSave = file.mkdir();
        }
        if (doSave) {
            Log.d("Folder", "Already Created");
        }
    }
}
