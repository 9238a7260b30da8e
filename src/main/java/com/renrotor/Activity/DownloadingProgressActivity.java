/*
 * Shows download progress and finished downloads as two ViewPager tabs. On creation it reads the
 * "link", "filename" and "DownloadedVideoClick" extras. A link and a name together replace the
 * static Constants.downloadItemList with a one-item list, and that item is also wrapped as a
 * FileItem in Constants.fileItemList. A non-null "DownloadedVideoClick" opens the Download tab
 * directly. Finished videos arrive through Video, the DownloadProgressFragment.DownloadProgress
 * callback, and go into the shared Constants.DownloadedVideoList that the Download tab's adapter
 * shows; that list is emptied when the activity is destroyed.
 */
package com.renrotor.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.renrotor.Activity.Fragments.DownloadFragment;
import com.renrotor.Activity.Fragments.DownloadProgressFragment;
import com.renrotor.Model.FileItem;
import com.renrotor.R;
import com.renrotor.Utils.Constants;
import com.renrotor.Utils.StatusBarColor;

import ir.siaray.downloadmanagerplus.model.DownloadItem;

import java.util.ArrayList;
import java.util.List;

public class DownloadingProgressActivity extends AppCompatActivity implements DownloadProgressFragment.DownloadProgress {


    private static final String TAG = "DownloadingProgressActi";
    /**
     * Filled from the launching intent in FindViews; either may stay null when its extra is
     * absent.
     */
    String videoLink, videoName;

    @BindView(R.id.vp_progress)
    ViewPager vp_progress;
    @BindView(R.id.tl_progress)
    TabLayout tl_progress;
    /**
     * Only its nullness matters: any non-null value, even an empty string, opens the Download tab.
     */
    String downloadedVideoClick;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        new StatusBarColor().changeColor(DownloadingProgressActivity.this);
        setContentView(R.layout.activity_downloading_progress);

        getSupportActionBar().setTitle("Progress");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Binding has to follow setContentView so both views are found in the inflated layout; the
        // adapter setup below dereferences them.
        ButterKnife.bind(DownloadingProgressActivity.this);

        // Must run before the tab check below, because it is what sets downloadedVideoClick.
        FindViews();

        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        vp_progress.setAdapter(viewPagerAdapter);
        // Builds one tab per adapter page, titled by getPageTitle.
        tl_progress.setupWithViewPager(vp_progress);

        if (downloadedVideoClick != null) {
            // Page 1 is DownloadFragment in ViewPagerAdapter.
            vp_progress.setCurrentItem(1);
        }

    }


    private void FindViews() {
        Intent intent = getIntent();
        if (intent != null) {
            videoLink = intent.getStringExtra("link");
            videoName = intent.getStringExtra("filename");
            downloadedVideoClick = intent.getStringExtra("DownloadedVideoClick");

            // Both extras are required; the static list is then replaced rather than appended to,
            // so any earlier queued items are dropped.
            if (videoLink != null && videoName != null) {
                Constants.downloadItemList = new ArrayList<>();
                addIntoList(Constants.downloadItemList, videoName, videoLink);
            }

        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return super.onSupportNavigateUp();
    }

    public void addIntoList(List<DownloadItem> downloadItemList, String videoName, String videoLink) {
        int fileId = Constants.getUniqueId(videoLink, Environment.DIRECTORY_DOWNLOADS, videoName);
        DownloadItem downloadItem = new DownloadItem();
        downloadItem.setUri(videoLink);
        downloadItem.setTitle(videoName);
        // The int id is widened and added to the long time, not concatenated: id 42 at time 1000
        // gives the token "1042", so repeat calls for one link get different tokens as the clock
        // advances.
        downloadItem.setToken("" + (fileId + System.currentTimeMillis()));
        downloadItemList.add(downloadItem);

        // Copies the whole list passed in, which here holds only the item just added.
        copyDownloadListToMyCustomList(downloadItemList, Constants.fileItemList);

    }

    private void copyDownloadListToMyCustomList(List<DownloadItem> downloadItemList, List<FileItem> fileItemList) {
        // Appends without clearing, so entries already in fileItemList stay ahead of the new ones.
        for (DownloadItem item : downloadItemList) fileItemList.add(new FileItem(item));
    }


    public class ViewPagerAdapter extends FragmentPagerAdapter {

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Only positions 0 and 1 yield a fragment; getCount of 2 keeps the pager from asking
            // for any other.
            Fragment fragment = null;

            if (position == 0) {
                fragment = new DownloadProgressFragment();
            } else if (position == 1) {
                fragment = new DownloadFragment();
            }

            return fragment;
        }

        @Override
        public int getCount() {
            return 2;
        }

        // Forces pages to be rebuilt whenever the adapter is notified of changes
        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {

            if (position == 0) {
                return "Progress";
            } else if (position == 1) {
                return "Download";
            }

            return null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The list is static and shared, so clearing it here also empties it for FacebookActivity.
        Constants.DownloadedVideoList.clear();
    }

    @Override
    public void Video(String video) {
        // Index 0 keeps the newest video first. The list change and the adapter notification
        // both run on the UI thread, where the adapter reads the list.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Constants.DownloadedVideoList.add(0, video);
                // The null check skips only the refresh; the video is still kept in the list.
                if (DownloadFragment.downloadedVideoAdapter != null) {
                    DownloadFragment.downloadedVideoAdapter.notifyDataSetChanged();
                }
            }
        });
    }
}
