/*
 * Runs an in-app multi-tab browser that watches every resource its pages load for video-like URLs
 * and offers to download the last one found. Each tab is a WebView kept both in the static
 * Tab.tabs list and in webview_holder, and only the tab at currentTabIndex is visible. Every tab's
 * WebViewClient writes into the same activity fields (url, foundedUrl, videoName) and drives the
 * shared progress bar and button tint. The floating button and the more-downloads link set
 * acCounter and may show an interstitial chosen by Constants.dataDisplay and Constants.adCounter.
 * They then reach callNextActivity, which shows a no-video, YouTube or download dialog, or opens
 * DownloadingProgressActivity.
 */
package com.renrotor.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.renrotor.R;
import com.renrotor.Utils.Constants;
import com.renrotor.Utils.MyApp;
import com.renrotor.Utils.StatusBarColor;
import com.renrotor.Utils.Tab;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.apache.commons.io.FilenameUtils;

public class HomeActivity extends AppCompatActivity {

    private static final String TAG = "HomeActivity";
    /**
     * foundedUrl is the last video-like resource URL seen by any tab and videoName the page title
     * at that moment; url holds the page most recently started or the text last searched.
     */
    String foundedUrl, url, tabFinalUrl, videoName;
    @BindView(R.id.edt_pasteLink)
    EditText edt_pasteLink;
    @BindView(R.id.floatingbutton)
    FloatingActionButton actionButton;
    FrameLayout webview_holder;
    /**
     * Chooses what callNextActivity does once any ad is done: 1 (floating button) shows a dialog
     * about the detected video, 2 (more link) opens the downloads screen.
     */
    int acCounter = 0;
    WebView finalTabWebView, currentWebView;
    public static WebView webView;
    /**
     * Index into the static Tab.tabs list of the one tab whose WebView is visible; every
     * getCurrentWebView call depends on it being in range.
     */
    int currentTabIndex;
    WebView webview;
    @BindView(R.id.progressbar)
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        new StatusBarColor().changeColor(this);
        setContentView(R.layout.activity_home);
        getSupportActionBar().hide();
        // Binding must follow setContentView and come before FindViews and the listeners below,
        // which use the bound views.
        ButterKnife.bind(this);

        // Creates the first tab from the launching intent's "url" extra.
        FindViews();

        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Marks this press as a download request so callNextActivity shows a video dialog
                // after the ad step.
                acCounter = 1;
                // Mode "1" hands the ad to MyApp and continues on the UI thread from its callback.
                // Modes "2" to "4" show a Google interstitial when adCounter is a multiple of 2, 3
                // or 4. Mode "5" always shows a Facebook ad, while "6" and "7" show one on
                // multiples of 2 or 3. Any other value skips ads. Example: mode "3" with adCounter
                // 6 gives 6 % 3 == 0, so an ad shows; with 7 the action runs at once.
                if (Constants.dataDisplay.equals("1")) {
                    MyApp.getInstance().AdsDataLoad(HomeActivity.this, 87, (adCode, showCount) -> runOnUiThread(() -> {
                        MyApp.getInstance().AdloadWork(HomeActivity.this);
                        callNextActivity();
                    }));
                } else if (Constants.dataDisplay.equals("2")) {
                    if (Constants.adCounter % 2 == 0) {
                        googleInterAd();
                    } else {
                        callNextActivity();
                    }
                } else if (Constants.dataDisplay.equals("3")) {
                    if (Constants.adCounter % 3 == 0) {
                        googleInterAd();
                    } else {
                        callNextActivity();
                    }
                } else if (Constants.dataDisplay.equals("4")) {
                    if (Constants.adCounter % 4 == 0) {
                        googleInterAd();
                    } else {
                        callNextActivity();
                    }
                } else if (Constants.dataDisplay.equals("5")) {
                    showFacebookAd();
                } else if (Constants.dataDisplay.equals("6")) {
                    if (Constants.adCounter % 2 == 0) {
                        showFacebookAd();
                    } else {
                        callNextActivity();
                    }
                } else if (Constants.dataDisplay.equals("7")) {
                    if (Constants.adCounter % 3 == 0) {
                        showFacebookAd();
                    } else {
                        callNextActivity();
                    }
                } else {
                    callNextActivity();
                }
            }
        });

        edt_pasteLink.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action loads the text; returning true consumes it,
                // while other actions fall through to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    urlSearch();
                    return true;
                }
                return false;
            }
        });
    }

    @OnClick(R.id.imageVoice)
    void VoiceInput() {
        // Request code 17 is matched in onActivityResult; without a speech recognizer installed,
        // the launch throws and a toast is shown instead.
        Intent speechToTextIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        speechToTextIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        speechToTextIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "en-US");
        try {
            startActivityForResult(speechToTextIntent, 17);
        } catch (ActivityNotFoundException exception) {
            Toast.makeText(getApplicationContext(), "Oops! Your device doesn't support Speech to Text", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Kept as a field so hideDownloadDialog and onBackPressed can dismiss the download dialog
     * opened by showDownloadDialog.
     */
    Dialog dialog;

    public void showDownloadDialog(Activity activity, String videoUrl) {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so only its two buttons, or a back press routed through
        // hideDownloadDialog, close it.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.download_popup);

        ImageView ivVideoThumbnail = dialog.findViewById(R.id.iv_videoThumbnail);
        TextView tvVideoName = dialog.findViewById(R.id.tv_videoName);
        CardView cvCancel = dialog.findViewById(R.id.cv_cancel);
        CardView cvDownload = dialog.findViewById(R.id.cv_download);

        RequestOptions requestOptions = new RequestOptions();
        requestOptions.isMemoryCacheable();
        // The video URL itself is handed to Glide as the thumbnail source, with a placeholder
        // drawable shown meanwhile.
        Glide.with(getApplicationContext())
                .setDefaultRequestOptions(requestOptions)
                .load(videoUrl)
                .placeholder(R.drawable.ic_videoplaceholder)
                .into(ivVideoThumbnail);

        tvVideoName.setText(videoName);

        if (dialog != null) {
            dialog.show();
        }

        // The title is cut to its first 15 characters for the file name. Example: "My Holiday
        // Video Clip" (21 characters) becomes "My Holiday Vide", giving "<video_key>_web_My
        // Holiday Vide.mp4". A null title gives "<video_key>_web_.mp4".
        String tmpVideo = videoName == null ? "" : videoName;
        if (tmpVideo.length() > 15) {
            tmpVideo = videoName.substring(0, 15);
        }

        String filename = getApplicationContext().getString(R.string.video_key) + "_web_" + tmpVideo + ".mp4";

        cvDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the dialog, then passes the detected URL and built file name to
                // DownloadingProgressActivity as the "link" and "filename" extras.
                hideDownloadDialog();
                Intent intent = new Intent(HomeActivity.this, DownloadingProgressActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("link", videoUrl);
                intent.putExtra("filename", filename);
                startActivity(intent);
            }
        });

        cvCancel.setOnClickListener(v -> hideDownloadDialog());
    }


    public void hideDownloadDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Each call builds a new non-cancelable dialog that only its OK button dismisses; shown when
     * no video resource has been detected.
     */
    public void showNoVideoDialog(Activity activity) {
        final Dialog finalDialogDetails = new Dialog(activity);
        finalDialogDetails.requestWindowFeature(Window.FEATURE_NO_TITLE);
        finalDialogDetails.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        finalDialogDetails.setCancelable(false);
        finalDialogDetails.setContentView(R.layout.download_detail_dialog);

        Button btnOk = finalDialogDetails.findViewById(R.id.btn_ok);

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finalDialogDetails.dismiss();
            }
        });

        finalDialogDetails.show();
    }

    /**
     * Same pattern as showNoVideoDialog but with the YouTube layout, shown when the detected URL
     * mentions youtube or googlevideo.
     */
    public void showYoutubeDialog(Activity activity) {
        final Dialog finalDialogDetails = new Dialog(activity);
        finalDialogDetails.requestWindowFeature(Window.FEATURE_NO_TITLE);
        finalDialogDetails.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        finalDialogDetails.setCancelable(false);
        finalDialogDetails.setContentView(R.layout.youtube_video_download_dialog);
        Button btnOk = finalDialogDetails.findViewById(R.id.btn_ok);

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finalDialogDetails.dismiss();
            }
        });

        finalDialogDetails.show();
    }

    /**
     * Returns the last path segment, ignoring any query; for example, a path "/media/clip.mp4"
     * yields "clip.mp4". Throws MalformedURLException when the string cannot be parsed as a URL.
     */
    public String getVideoName(String urlString) throws MalformedURLException {
        URL url = new URL(urlString);
        String path = url.getPath();
        String filename = FilenameUtils.getName(path);
        return filename;
    }


    @OnClick(R.id.txt_moreActivity)
    void redirectDownloadActivity() {
        // Runs the same ad dispatch as the floating button, but acCounter 2 makes callNextActivity
        // open DownloadingProgressActivity with no extras.
        acCounter = 2;
        if (Constants.dataDisplay.equals("1")) {
            MyApp.getInstance().AdsDataLoad(HomeActivity.this, 87, (adCode, showCount) -> runOnUiThread(() -> {
                MyApp.getInstance().AdloadWork(HomeActivity.this);
                callNextActivity();
            }));
        } else if (Constants.dataDisplay.equals("2")) {
            if (Constants.adCounter % 2 == 0) {
                googleInterAd();
            } else {
                callNextActivity();
            }
        } else if (Constants.dataDisplay.equals("3")) {
            if (Constants.adCounter % 3 == 0) {
                googleInterAd();
            } else {
                callNextActivity();
            }
        } else if (Constants.dataDisplay.equals("4")) {
            if (Constants.adCounter % 4 == 0) {
                googleInterAd();
            } else {
                callNextActivity();
            }
        } else if (Constants.dataDisplay.equals("5")) {
            showFacebookAd();
        } else if (Constants.dataDisplay.equals("6")) {
            if (Constants.adCounter % 2 == 0) {
                showFacebookAd();
            } else {
                callNextActivity();
            }
        } else if (Constants.dataDisplay.equals("7")) {
            if (Constants.adCounter % 3 == 0) {
                showFacebookAd();
            } else {
                callNextActivity();
            }
        } else {
            callNextActivity();
        }

    }

    void FindViews() {
        webview_holder = findViewById(R.id.webview_holder);
        Constants.webView = webView;
        Intent intent = getIntent();
        if (intent != null) {
            url = intent.getStringExtra("url");
            // Without a "url" extra the method returns before any tab exists, so no WebView is
            // added or shown.
            if (url != null) {
            } else {
                return;
            }
        }
        newTab(url);
        // newTab adds its WebView hidden, so the first tab has to be made visible here.
        getCurrentWebView().setVisibility(View.VISIBLE);
    }

    public Tab getCurrentTab() {
        // Reads the shared static list, so the index must stay valid after every add and remove.
        return Tab.tabs.get(currentTabIndex);
    }

    private WebView getCurrentWebView() {
        return getCurrentTab().webview;
    }

    @Override
    public void onBackPressed() {
        // Closes an open download dialog first, then steps back in the current tab's history, or
        // finishes when none is left.
        hideDownloadDialog();
        webViewBack();
    }

    @Override
    public void onActivityResult(int request_code, int result_code, Intent i) {

        super.onActivityResult(request_code, result_code, i);

        switch (request_code) {

            case 17:
                if (result_code == RESULT_OK && i != null) {
                    ArrayList<String> result = i.getStringArrayListExtra(
                            RecognizerIntent.EXTRA_RESULTS);
                    // The first entry is the recognizer's top match; an empty match is ignored.
                    String commandWas = result.get(0);
                    if (!commandWas.equals("")) {
                        urlSearch(commandWas);
                    }
                }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Routes the back key through onBackPressed and consumes it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return false;
    }

    void urlSearch() {
        url = edt_pasteLink.getText().toString();
        // Text containing "http" anywhere is loaded as typed. Anything else becomes a Google
        // search with the text URI-encoded, so "funny cats" becomes the query "funny%20cats".
        if (!url.contains("https") && !url.contains("http")) {
            url = "https://www.google.com/search?q=" + Uri.encode(edt_pasteLink.getText().toString());
            loadWebView(url);
        } else {
            loadWebView(url);
        }
    }

    void urlSearch(String command) {
        // Same rule as urlSearch() but for a spoken phrase; the edit box is not read here.
        if (!command.contains("https") && !command.contains("http")) {
            loadWebView("https://www.google.com/search?q=" + Uri.encode(command));
        } else {
            loadWebView(command);
        }
    }

    @OnClick(R.id.imgClearEditText)
    void clearEdittext() {
        edt_pasteLink.setText("");
    }

    public void loadWebView(String url) {
        // Loads only into the visible tab; other tabs keep their pages.
        getCurrentWebView().loadUrl(url);
    }


    @OnClick(R.id.img_webViewBack)
    void webViewBack() {
        // Does nothing when there are no tabs; otherwise goes back a page, and leaving from the
        // first page of history closes the screen.
        if (!Tab.tabs.isEmpty()) {
            if (getCurrentWebView().canGoBack()) {
                getCurrentWebView().goBack();
            } else {
                finishActivity();
            }
        }
    }

    public void finishActivity() {
        // Empties the static tab list before finishing so a later HomeActivity does not pick up
        // this screen's tabs.
        Tab.tabs.clear();
        finish();
    }

    /**
     * Also reached without finishActivity, as when a rotation recreates the screen: the tabs'
     * WebViews are destroyed and the static list cleared, so the new screen starts on its own tab.
     */
    @Override
    protected void onDestroy() {
        // Each child is cast to WebView; newTab is the only code here that adds children to the
        // holder.
        for (int i = 0; i < webview_holder.getChildCount(); i++) {
            ((WebView) webview_holder.getChildAt(i)).destroy();
        }
        Tab.tabs.clear();
        super.onDestroy();
    }

    @OnClick(R.id.img_webViewForward)
    void webViewForward() {
        if (!Tab.tabs.isEmpty()) {
            // No-op without forward history.
            if (getCurrentWebView().canGoForward()) {
                getCurrentWebView().goForward();
            }
        }
    }


    @OnClick(R.id.img_changeSetting)
    void settingClick() {
        startActivity(new Intent(getApplicationContext(), SettingActivity.class));
    }

    @OnClick(R.id.img_cancelWebview)
    void HomeClick() {
        // Closes all tabs and leaves the browser.
        finishActivity();
    }

    /**
     * Page opened by new tabs; tabs still showing it are not recorded in closedTabs when deleted.
     */
    String startPage = "https://www.google.com/";

    BottomSheetDialog tabBottomSheet;

    @OnClick(R.id.tabCount)
    void tabCountClick() {
        showTabBottomSheet();
    }

    public void showTabBottomSheet() {
        // A new sheet and adapter are built on each opening, over the live static tab list.
        tabBottomSheet = new BottomSheetDialog(HomeActivity.this);
        tabBottomSheet.setContentView(R.layout.tab_bottom_sheet);

        ImageView addButton = tabBottomSheet.findViewById(R.id.iv_add);
        RecyclerView rvTabList = tabBottomSheet.findViewById(R.id.rv_tabList);
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // newTab appends, so the new tab is at index size - 1.
                newTab(startPage);
                switchToTab(Tab.tabs.size() - 1);
                hideTabBottomSheet();
            }
        });
        // Two tab cards per row.
        rvTabList.setLayoutManager(new GridLayoutManager(HomeActivity.this, 2));
        tabAdapter = new TabAdapter(Tab.tabs, getApplicationContext());
        rvTabList.setAdapter(tabAdapter);

        tabBottomSheet.show();
    }

    /**
     * Replaced on each sheet opening; the delete handler refreshes this instance after removing a
     * tab.
     */
    TabAdapter tabAdapter;

    public void hideTabBottomSheet() {
        if (tabBottomSheet != null && tabBottomSheet.isShowing()) {
            tabBottomSheet.dismiss();
        }
    }

    /**
     * Shows each tab as a card with its page title and a thumbnail drawn from its WebView, and
     * handles tap-to-switch and delete on the shared list.
     */
    public class TabAdapter extends RecyclerView.Adapter<TabAdapter.MyViewHolder> {
        Context context;
        /**
         * The same list object as Tab.tabs, so removals made through Tab.tabs appear after
         * notifyDataSetChanged.
         */
        private final ArrayList<Tab> tabs;

        private TabAdapter(ArrayList<Tab> tabs, Context context) {
            this.context = context;
            this.tabs = tabs;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int ViewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tabs_listview, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int i) {
            Tab tab = tabs.get(i);
            // Uses the WebView's current page title, which can be empty before a page has loaded.
            holder.name.setText(tab.webview.getTitle());
            int desiredWidth = getResources().getDimensionPixelSize(R.dimen.layout_width_144dp);
            int desiredHeight = getResources().getDimensionPixelSize(R.dimen.layout_height_108dp);

            float thumbnailWidth = (getResources().getDimensionPixelSize(R.dimen.layout_width_144dp));
            float thumbnailHeight = (getResources().getDimensionPixelSize(R.dimen.layout_height_108dp));
            // Draw a scaled-down snapshot of the tab's WebView as its thumbnail
            tab.webview.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            // RGB_565 keeps no alpha channel and uses two bytes per pixel for the thumbnail.
            Bitmap bitmap = Bitmap.createBitmap(desiredWidth, desiredHeight, Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            // Shifting by the WebView's left and top offsets puts its own top-left corner at the
            // bitmap origin before scaling.
            int dx = tab.webview.getLeft();
            int dy = tab.webview.getTop();
            int c = canvas.save();
            canvas.translate(-dx, -dy);
            // Scale factors map the full WebView onto the thumbnail size: a 1080 px wide WebView
            // drawn into a 432 px thumbnail gives sx = 0.4.
            float sx = thumbnailWidth / tab.webview.getWidth();
            float sy = thumbnailHeight / tab.webview.getHeight();
            canvas.scale(sx, sy);
            tab.webview.draw(canvas);
            canvas.restoreToCount(c);
            Paint paint = new Paint();
            paint.setColor(Color.TRANSPARENT);
            canvas.drawRect(0, 0, 1, thumbnailHeight, paint);
            canvas.drawRect(thumbnailWidth - 1, 0, thumbnailWidth, thumbnailHeight, paint);
            canvas.drawRect(0, 0, thumbnailWidth, 1, paint);
            canvas.drawRect(0, thumbnailHeight - 1, thumbnailWidth, thumbnailHeight, paint);
            // Detaches the canvas from the bitmap before the bitmap is handed to the ImageView.
            canvas.setBitmap(null);
            holder.faviconTab.setImageBitmap(bitmap);

            // Tapping a thumbnail closes the sheet and shows that tab.
            holder.faviconTab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideTabBottomSheet();
                    switchToTab(i);
                }
            });

            holder.deleteAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Makes the tab being deleted the current one so the steps below act on it.
                    switchToTab(i);
                    // Tabs with no URL or still on startPage are not recorded; others go to the
                    // front of closedTabs, newest first.
                    if (getCurrentWebView().getUrl() == null || getCurrentWebView().getUrl().equals(startPage)) {
                    } else {
                        TitleAndUrl titleAndUrl = new TitleAndUrl();
                        titleAndUrl.title = getCurrentWebView().getTitle();
                        titleAndUrl.url = getCurrentWebView().getUrl();
                        closedTabs.add(0, titleAndUrl);
                    }
                    // The WebView is taken out of the holder and destroyed before its Tab entry is
                    // removed from the list.
                    webview_holder.removeView(getCurrentWebView());
                    getCurrentWebView().destroy();
                    Tab.tabs.remove(currentTabIndex);
                    // Clamps the index after removal. Example: deleting index 2 of three tabs
                    // leaves size 2, so the index becomes 1; deleting the only tab leaves size 0,
                    // so the index becomes -1.
                    if (currentTabIndex >= Tab.tabs.size()) {
                        currentTabIndex = Tab.tabs.size() - 1;
                    }
                    // An empty list gets a fresh startPage tab at index 0 and the sheet is closed,
                    // so a visible tab always remains.
                    if (currentTabIndex == -1) {
                        newTab(startPage);
                        currentTabIndex = 0;
                        hideTabBottomSheet();
                    }
                    // Shows whichever tab now sits at currentTabIndex, including a tab newTab just
                    // created hidden.
                    getCurrentWebView().setVisibility(View.VISIBLE);
                    getCurrentWebView().requestFocus();
                    tabAdapter.notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return tabs.size();
        }

        private class MyViewHolder extends RecyclerView.ViewHolder {
            private final TextView name;
            private final ImageView deleteAction;
            private final ImageView faviconTab;

            private MyViewHolder(View itemView) {
                super(itemView);
                name = itemView.findViewById(R.id.textTab);
                deleteAction = itemView.findViewById(R.id.deleteAction);
                faviconTab = itemView.findViewById(R.id.faviconTab);
            }
        }
    }

    /**
     * Appends to both the static list and the holder, keeping list order and child order the same;
     * the caller is responsible for showing the tab.
     */
    public void newTab(String text) {
        WebView newWebView = createWebView(text);
        // Fills the holder; tabs stack in the same frame and visibility decides which one is seen.
        newWebView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        newWebView.setVisibility(View.GONE);
        Tab tab = new Tab(newWebView);
        Tab.tabs.add(tab);
        webview_holder.addView(newWebView);
    }

    /**
     * Title and URL of a tab deleted from the tab sheet.
     */
    static class TitleAndUrl {
        String title;
        String url;
    }

    /**
     * Newest entry first, filled only by the tab delete handler.
     */
    ArrayList<TitleAndUrl> closedTabs = new ArrayList<>();

    /**
     * Expects currentTabIndex to be valid on entry, because the old tab is hidden before the index
     * changes. Copies the new tab's URL into the address box.
     */
    private void switchToTab(int tabIndex) {
        getCurrentWebView().setVisibility(View.GONE);
        currentTabIndex = tabIndex;
        getCurrentWebView().setVisibility(View.VISIBLE);
        getCurrentWebView().requestFocus();
        edt_pasteLink.setText(getCurrentWebView().getUrl());
    }

    private WebView createWebView(String url) {
        // Each new WebView is also stored in the webview field, overwriting the previous one.
        webview = new WebView(getApplicationContext());
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setLoadWithOverviewMode(true);
        webview.getSettings().setUseWideViewPort(true);
        webview.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads every link in the same WebView and returns true, so navigation stays
                // inside the tab instead of leaving for another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The progress bar and address box are shared, so any tab starting a page updates
                // them.
                progressBar.setVisibility(View.VISIBLE);
                edt_pasteLink.setText(url);
                edt_pasteLink.setSelection(edt_pasteLink.getText().length()); // move cursor to end of url
                HomeActivity.this.url = url;
                // Resets the floating button to dark gray on each new page; foundedUrl is not
                // cleared, so an earlier match stays the download target until another is found.
                actionButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.dark_gray)));
            }

            // currentWebView follows whichever WebView last finished a page, not currentTabIndex.
            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
                tabFinalUrl = url;
                finalTabWebView = view;
                currentWebView = view;
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                // Plain substring tests on every loaded resource URL; for example, a resource
                // whose path contains "segment.mp4" matches "mp4", as does any URL with "mp2t" or
                // "webm" anywhere in it.
                if (url.contains(".webm") || url.contains("mp4") || url.contains(".3gp") || url.contains("mp2t") || url.contains("webm")){
                    Log.e("HomeActivity", "video url= " + url);
                    // Tints the floating button with the selected color to signal that a
                    // downloadable resource was seen; any tab, visible or not, can set these
                    // fields.
                    actionButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.selected)));
                    foundedUrl = url;
                    videoName = view.getTitle();
                }
            }
        });
        webview.loadUrl(url);
        return webview;
    }

    public void callNextActivity() {
        // Incremented on every path that reaches here, so the ad modes count completed actions.
        // Example: mode "2" with adCounter 0 shows an ad and moves it to 1; the next press finds 1
        // odd and skips the ad.
        Constants.adCounter++;
        if (acCounter == 1) {
            // With no detection a dialog says so; URLs mentioning youtube or googlevideo get their
            // own dialog; anything else opens the download dialog for that URL.
            if (foundedUrl == null || foundedUrl.equals("")) {
                showNoVideoDialog(this);
            } else {
                if (foundedUrl.contains("youtube") || foundedUrl.contains("googlevideo")) {
                    showYoutubeDialog(this);
                } else {
                    showDownloadDialog(this, foundedUrl);
                }
            }
        } else if (acCounter == 2) {
            startActivity(new Intent(getApplicationContext(), DownloadingProgressActivity.class));
        }
    }

    //===================== Facebook & Admob ==================//

    public void showFacebookAd() {
        // A non-cancelable wait dialog blocks the screen until the Facebook ad loads or fails.
        ProgressDialog prog = new ProgressDialog(this);
        prog.setCancelable(false);
        prog.setMessage("Please Wait...");
        prog.show();

        // Stored in the field so onAdLoaded can show it.
        interstitialAd = new InterstitialAd(this, Constants.facebookAd);

        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e(TAG, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                callNextActivity();
                Log.e(TAG, "Interstitial ad dismissed.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                prog.dismiss();
                // A failed load still continues to the pending action.
                callNextActivity();
                Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                // Show the ad
                prog.dismiss();
                // Showing happens only after loading; callNextActivity runs later from
                // onInterstitialDismissed.
                if (interstitialAd != null) {
                    interstitialAd.show();
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback

            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };

        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
    }

    InterstitialAd interstitialAd;

    public void googleInterAd() {
        // Same wait dialog as showFacebookAd, held up until the Google Mobile Ads load callback
        // arrives.
        ProgressDialog prog = new ProgressDialog(this);
        prog.setCancelable(false);
        prog.setMessage("Please Wait...");
        prog.show();

        AdRequest adRequest = new AdRequest.Builder().build();
        com.google.android.gms.ads.interstitial.InterstitialAd.load(HomeActivity.this, Constants.googleInter, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                prog.dismiss();
                if (interstitialAd != null) {
                    interstitialAd.show(HomeActivity.this);
                } else {
                    callNextActivity();
                }
                // Both a dismissed ad and an ad that fails to show continue to callNextActivity,
                // so the pending action runs either way.
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        callNextActivity();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull com.google.android.gms.ads.AdError adError) {
                        // Called when fullscreen content failed to show.
                        callNextActivity();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                prog.dismiss();
                // A load failure skips the ad and runs the pending action at once.
                callNextActivity();
            }
        });
    }

}
