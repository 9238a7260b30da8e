/*
 * Hosts the Facebook downloader as two ViewPager tabs, FacebookFragment and DownloadFragment.
 * Views are looked up by id in FindViews and must be found before the adapter is attached.
 * Finished videos arrive through Video, the FacebookFragment.FacebookVideoDownload callback, and
 * go into the static Constants.DownloadedVideoList, which DownloadingProgressActivity uses too.
 * Both activities empty that list in onDestroy, so destroying either one clears it for both.
 */
package com.renrotor.Activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.renrotor.Activity.Fragments.DownloadFragment;
import com.renrotor.Activity.Fragments.FacebookFragment;
import com.renrotor.R;
import com.renrotor.Utils.Constants;
import com.renrotor.Utils.StatusBarColor;

public class FacebookActivity extends AppCompatActivity implements FacebookFragment.FacebookVideoDownload {


    private static final String TAG = "FacebookActivity";

    private TabLayout tl_facebook;
    /**
     * Null until FindViews runs in onCreate.
     */
    ViewPager vp_facebook;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        new StatusBarColor().changeColor(FacebookActivity.this);
        setContentView(R.layout.activity_facebook);

        getSupportActionBar().setTitle("FB Downloader");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        ButterKnife.bind(FacebookActivity.this);
        // Must run before the adapter setup below, which dereferences both view fields.
        FindViews();

        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        vp_facebook.setAdapter(viewPagerAdapter);
        tl_facebook.setupWithViewPager(vp_facebook);

    }

    private void FindViews() {
        tl_facebook = findViewById(R.id.tl_facebook);
        vp_facebook = findViewById(R.id.vp_facebook);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    public class ViewPagerAdapter extends FragmentPagerAdapter {

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Only positions 0 and 1 yield a fragment; getCount of 2 bounds the positions asked
            // for.
            Fragment fragment = null;

            if (position == 0) {
                fragment = new FacebookFragment();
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
                return "Facebook";
            } else if (position == 1) {
                return "Download";
            }

            return null;
        }
    }

    @Override
    public void Video(String video) {
        // Index 0 keeps the newest video first. This list is shared with
        // DownloadingProgressActivity and changes on the UI thread, where the adapter reads it.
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


    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation goes through onBackPressed, so it ends the activity just as Back does.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the list shared with DownloadingProgressActivity, so a later screen starts with
        // no downloaded videos listed.
        Constants.DownloadedVideoList.clear();
    }

}
