/*
 * Shows a local HTML asset in a WebView, inside an activity with an up button and a title chosen
 * from a shared string. onCreate sets the status bar colour, sets the layout, enables the up
 * button and binds the WebView. It then picks the title and calls loadWebView. loadWebView enables
 * JavaScript, installs a client that shows load errors as toasts, then loads the asset.
 */
package com.renrotor;

import android.os.Bundle;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrotor.Utils.Constants;
import com.renrotor.Utils.StatusBarColor;

public class PrivacyPolicyActivity extends AppCompatActivity {

    @BindView(R.id.webview_privacy_policy)
    WebView webView;
    String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new StatusBarColor().changeColor(this);
        setContentView(R.layout.activity_privacy_policy);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Has to follow setContentView so the WebView is in the window. loadWebView uses the bound
        // field.
        ButterKnife.bind(this);

        // Only the title depends on this value; the same asset loads for every branch. Any value
        // other than the three listed gives "Policy".
        if (Constants.varForPrivacy.equals("privacy")) {
            getSupportActionBar().setTitle("Privacy Policy");
        } else if (Constants.varForPrivacy.equals("licence")) {
            getSupportActionBar().setTitle("App Licence");
        } else if (Constants.varForPrivacy.equals("terms")) {
            getSupportActionBar().setTitle("Terms and Condition");
        } else {
            getSupportActionBar().setTitle("Policy");
        }
        loadWebView();
    }

    /**
     * Routes the up button through back handling, which closes this activity, then returns the
     * superclass's result.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    public void loadWebView() {

        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Toast.makeText(getApplicationContext(), description, Toast.LENGTH_SHORT).show();
            }

            // Newer callback that forwards to the older overload above, so both API paths show the
            // error description as a short toast.
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                onReceivedError(view, error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
        webView.loadUrl("file:///android_asset/videodownload.html");
    }
}
