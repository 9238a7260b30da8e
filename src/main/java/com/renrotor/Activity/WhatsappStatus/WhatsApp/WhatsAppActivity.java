/*
 * Builds a list of WhatsApp status entries and shows it in an Image tab and a Video tab. onCreate
 * reads the stored tree URI before setupTabs, because on Android 11 and above getData lists that
 * tree through getFromSdcard. On older versions, getData lists two status folders on external
 * storage instead. setupTabs calls getData once per tab, so each fragment gets its own freshly
 * built list. Each entry becomes a StatusModel whose path is either a file path or a Uri string,
 * depending on the branch.
 */
package com.renrotor.Activity.WhatsappStatus.WhatsApp;

import static com.renrotor.Utils.Constants.FOLDER_NAME;
import static com.renrotor.Utils.Constants.FOLDER_NAME_Whatsapp_and11;

import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;

import androidx.appcompat.app.AppCompatActivity;
import androidx.documentfile.provider.DocumentFile;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.renrotor.Activity.WhatsappStatus.WhatsApp.Adapter.TabFragmentAdapter;
import com.renrotor.Activity.WhatsappStatus.WhatsApp.Fragments.ImageFragment;
import com.renrotor.Activity.WhatsappStatus.WhatsApp.Fragments.VideoFragment;
import com.renrotor.Activity.WhatsappStatus.WhatsApp.Model.StatusModel;
import com.renrotor.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Lists WhatsApp statuses and shows them in an Image tab and a Video tab.
 */
public class WhatsAppActivity extends AppCompatActivity {

    /**
     * Tree URI string read once in onCreate, which getFromSdcard parses again on each call.
     */
    private String namedataprefs;

    TabLayout mTabs;
    ViewPager mViewPager;
    /**
     * Filled only by the branch for versions below Android 11.
     */
    private File[] statusFiles;
    /**
     * Reassigned on every getData call, so after setupTabs it holds the Video tab's list, while
     * each tab keeps the list that was returned to it.
     */
    ArrayList<Object> StatusList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whats_app);

        getSupportActionBar().setTitle("Whatsapp Status");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // The tree URI chosen in WAMainActivity, stored under "whatsapp" in "whatsapp_pref".
        SharedPreferences nameDataPrefs = getSharedPreferences("whatsapp_pref", MODE_PRIVATE);
        namedataprefs = nameDataPrefs.getString("whatsapp", "");

        setupTabs();
    }

    public void setupTabs() {
        mTabs = findViewById(R.id.tab);
        mViewPager = findViewById(R.id.viewPager);

        TabFragmentAdapter tabFragmentAdapter = new TabFragmentAdapter(getSupportFragmentManager());
        // Both tabs receive independent lists with the same entries, because getData runs once per
        // tab.
        tabFragmentAdapter.addFragment(new ImageFragment(getData()), "Image");
        tabFragmentAdapter.addFragment(new VideoFragment(getData()), "Video");
        mViewPager.setAdapter(tabFragmentAdapter);
        mTabs.setupWithViewPager(mViewPager);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    private ArrayList<Object> getData() {
        // On API 30 and above, statuses come from the granted document tree; below that, the
        // status folders are listed directly.
        StatusList = new ArrayList<>();
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            try {
                // getFromSdcard returns null when the tree is unusable; the loop then throws and
                // the list stays empty.
                DocumentFile[] list = getFromSdcard();
                // Unlike the file branch, this branch keeps the order that listFiles returns and
                // does not sort by date.
                for (DocumentFile file : list) {
                    StatusModel fileItem = new StatusModel();
                    fileItem.setName("Download");
                    fileItem.setUri(file.getUri());
                    fileItem.setPath(file.getUri().toString());
                    fileItem.setFilename(file.getUri().getLastPathSegment());
                    fileItem.setPack("com.whatsapp");
                    // Entries whose Uri string contains .nomedia anywhere are skipped.
                    if (!file.getUri().toString().contains(".nomedia") && !file.getUri().toString().equals("")) {
                        StatusList.add(fileItem);
                    }
                }
            } catch (Exception e) {
                // The error is only logged, so the tabs open with whatever entries were added
                // before the failure.
                e.printStackTrace();
            }
        } else {
            // Two locations, one per folder-name constant, are listed and their contents merged.
            String whatsapp = Environment.getExternalStorageDirectory().getAbsolutePath() + FOLDER_NAME + "Media/.Statuses";
            String android11 = Environment.getExternalStorageDirectory().getAbsolutePath() + FOLDER_NAME_Whatsapp_and11 + "Media/.Statuses";
            File targetDir = new File(whatsapp);
            File targetDir_and11 = new File(android11);

            // A missing folder stands as a single File("") placeholder, dropped below by its
            // empty path.
            File[] allFiles = targetDir.listFiles() != null ? targetDir.listFiles() : new File[]{new File("")};
            File[] allFiles_and11 = targetDir_and11.listFiles() != null ? targetDir_and11.listFiles() : new File[]{new File("")};

            List<File> dirAsList = new ArrayList<>(Arrays.asList(allFiles));
            dirAsList.addAll(Arrays.asList(allFiles_and11));
            statusFiles = dirAsList.toArray(new File[0]);
            // Newest first by lastModified.
            Arrays.sort(statusFiles, new Comparator<File>() {
                @Override
                public int compare(File o1, File o2) {
                    // Passing o2 before o1 reverses the order, so a file modified at 2000 ms sorts
                    // ahead of one at 1000 ms. The File("") placeholder reports 0 and sorts last.
                    return Long.compare(o2.lastModified(), o1.lastModified());
                }
            });

            for (File file : statusFiles) {
                StatusModel fileItem = new StatusModel();
                fileItem.setName("Download");
                fileItem.setUri(Uri.fromFile(file));
                fileItem.setPath(file.getAbsolutePath());
                fileItem.setFilename(file.getName());
                fileItem.setPack("com.whatsapp");
                // Here .nomedia is matched by exact name, unlike the Uri branch, and an empty path
                // matches only the placeholder.
                if (!file.getName().equals(".nomedia") && !file.getPath().equals("")) {
                    StatusList.add(fileItem);
                }
            }
        }
        return StatusList;
    }

    /**
     * Returns the children only when the tree exists, is a directory, and is both readable and
     * writable. Otherwise it returns null.
     */
    private DocumentFile[] getFromSdcard() {
        // fromTreeUri works on a tree URI that was granted earlier through the document picker.
        DocumentFile fileDocument = DocumentFile.fromTreeUri(this, Uri.parse(namedataprefs));
        if (fileDocument != null && fileDocument.exists() && fileDocument.isDirectory() && fileDocument.canRead() && fileDocument.canWrite()) {
            return fileDocument.listFiles();
        }
        return null;
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The Up arrow goes through onBackPressed, which finishes this activity.
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
