/*
 * Holds app-wide settings and shared state as statics: folder paths relative to the external
 * storage root, ad unit strings, mutable counters and lists, and helpers for package checks,
 * FileProvider URIs, storage permission, folder creation and numeric ids. Every value here is
 * shared by all callers in the process, so a change made by one screen is seen by the others.
 */
package com.renrotor.Utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.webkit.WebView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.renrotor.BuildConfig;
import com.renrotor.Model.FileItem;

import ir.siaray.downloadmanagerplus.model.DownloadItem;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

public class Constants {

    /**
     * Folder constants start and end with '/' so callers can join root + constant +
     * "Media/.Statuses", as the status activity does, without adding separators.
     */
    public static final String FOLDER_NAME = "/WhatsApp/";
    public static final String FOLDER_NAME_Whatsapp_and11 = "/Android/media/com.whatsapp/WhatsApp/";
    public static final String FOLDER_NAME_Whatsapp_and11_B = "/Android/media/com.whatsapp.w4b/WhatsApp Business/";
    public static final String FOLDER_NAME_Whatsappbusiness = "/WhatsApp Business/";

    public static final String PREF_NAME = "mappcallidPREF";

    //TODO change save folder name here
    public static final String SAVE_FOLDER_NAME = "/Download/WhatsSaver/";
    public static  int adCounter =0;
    public static  boolean  isLock =false;

    public static String firsttime;


    public static List<FileItem> fileItemList = new ArrayList<>();
    public static List<DownloadItem> downloadItemList = new ArrayList<>();


    public static int NOTIFICATION_VISIBILITY = 1;
    public static String DOWNLOAD_DIRECTORY = Environment.DIRECTORY_DOWNLOADS;



    public static boolean isPackageInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }



    /**
     * A content link to the file through the app's FileProvider (the manifest's authority), which
     * the app an intent goes to can read when the intent grants it.
     */
    public static Uri shareUri(Context context, File file) {
        // getUriForFile throws IllegalArgumentException when the file lies outside the paths
        // configured for this provider.
        return FileProvider.getUriForFile(context, BuildConfig.APPLICATION_ID + ".provider", file);
    }

    public static File DestinationFolder;

    public static File MakeFolder() {
        // Points at the public Downloads folder and stores it in DestinationFolder as a side
        // effect; a failed mkdirs is not reported.
        DestinationFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath());
        if (!DestinationFolder.exists()) {
            DestinationFolder.mkdirs();

        }
        return DestinationFolder;
    }



    // this for ads
    public static final String savedData = "/storage/emulated/0/Download/WhatsSaver/";
    /**
     * Same folder as SAVE_FOLDER_NAME under the storage root, without the trailing slash.
     */
    public static File RootDirectoryWhatsappShow = new File(Environment.getExternalStorageDirectory() + "/Download/WhatsSaver");
    public static String googleInter = "";
    public static String googleNative = "";
    public static String googleAppOpen = "";
    public static String googleBanner = "";
    public static String facebookAd = "";


    //storage permission
    public static boolean isStoragePermissionGranted(Activity activity) {
        // When the permission is missing this starts the system request with code 1 and returns
        // false at once; the user's answer arrives later in the activity's
        // onRequestPermissionsResult.
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            return false;
        } else {
            return true;
        }
    }



    /**
     * Turns account name, type and file name into a stable int: the three are joined with
     * File.separator, hashed with MD5, written as 32 lowercase hex digits, and that string's
     * hashCode is returned. Equal inputs always give the same id, but distinct inputs can collide
     * because the result has only 32 bits.
     */
    public static int getUniqueId(String accountName, String type, String fileName) {
        String path = accountName + File.separator + type + File.separator + fileName;
        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("NoSuchAlgorithmException", e);
        }
        byte[] hash = digest.digest(path.getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder(hash.length * 2);

        for (byte aHash : hash) {
            // The mask turns a negative byte such as -1 into 255 before hex conversion.
            int i = (aHash & 0xFF);
            // Pads values below 0x10 to two digits: 0x0A becomes "0a", not "a", so every byte adds
            // exactly two characters.
            if (i < 0x10) hex.append('0');
            hex.append(Integer.toHexString(i));
        }
        return hex.toString().hashCode();
    }

    public static WebView webView;

    public static String varForPrivacy;

    public static String isReward = "";
    public static String dataDisplay = "";
    public static String googleReward = "";


    //TIktok
    public static ArrayList<String> DownloadedVideoList = new ArrayList<String>();

    public static File getFolderPath(){
        String path = Environment.getExternalStorageDirectory() + "/Download/Video Downloader/";
        File dir = new File(path);
        // Unlike checkFolder, mkdirs here also creates any missing parent folders.
        if(!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }


    public static List<String> tabList =new ArrayList<>();
}
