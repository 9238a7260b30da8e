package com.renrotor.Utils;

import android.webkit.WebView;

import java.util.ArrayList;

/**
 * One browser tab of HomeActivity: the WebView that shows it. All open tabs are kept in the static
 * list tabs, in the order their views were added to the holder.
 */
public class Tab {

    public static ArrayList<Tab> tabs = new ArrayList<>();

    public WebView webview;

    public Tab(WebView webview) {
        this.webview = webview;
    }
}
