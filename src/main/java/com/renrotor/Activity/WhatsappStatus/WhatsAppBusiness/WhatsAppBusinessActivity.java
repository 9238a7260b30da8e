/*
 * Lists stored statuses in two tabs, image and video, each fed its own list built by getData. On
 * Android 11 and above the list comes from a document tree whose URI string was saved under the
 * "whatsapp" key of the "Wh_Business" preferences; below that it comes from two .Statuses folders
 * read directly from external storage, merged and sorted newest first. Each entry becomes a
 * StatusModel holding the URI, path, file name and package name, with .nomedia entries left out.
 */
package com.renrotor.Activity.WhatsappStatus.WhatsAppBusiness;

import static com.renrotor.Utils.Constants.FOLDER_NAME_Whatsapp_and11_B;
import static com.renrotor.Utils.Constants.FOLDER_NAME_Whatsappbusiness;

import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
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

public class WhatsAppBusinessActivity extends AppCompatActivity {

    /**
     * Tree URI string read in onCreate and used by getFromSdcard; empty when nothing was saved.
     */
    private String namedataprefs;

    TabLayout mTabs;
    ViewPager mViewPager;
    private File[] statusFiles;
    /**
     * Replaced by a new list on every getData call, so the field ends up pointing at the list
     * handed out last.
     */
    ArrayList<Object> StatusList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whats_app);

        getSupportActionBar().setTitle("WhatsappBusiness Status");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        SharedPreferences nameDataPrefs = getSharedPreferences( "Wh_Business", MODE_PRIVATE);
        // Must run before setupTabs, because getData on Android 11 and above reads this value
        // through getFromSdcard.
        namedataprefs = nameDataPrefs.getString("whatsapp","");

        setupTabs();
    }

    public void setupTabs() {
        mTabs = findViewById(R.id.tab);
        mViewPager = findViewById(R.id.viewPager);

        TabFragmentAdapter tabFragmentAdapter = new TabFragmentAdapter(getSupportFragmentManager());
        // getData is called once per tab, so the folders are read twice and the two fragments get
        // separate lists.
        tabFragmentAdapter.addFragment(new ImageFragment(getData()), "Image");
        tabFragmentAdapter.addFragment(new VideoFragment(getData()), "Video");
        mViewPager.setAdapter(tabFragmentAdapter);
        mTabs.setupWithViewPager(mViewPager);
    }

    @Override
    public void onBackPressed(){
        super.onBackPressed();
        finish();
    }

    private ArrayList<Object> getData() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            // The field is set at declaration and only ever replaced by new lists, so this check
            // always passes and each call starts empty.
            if (StatusList != null) {
                StatusList = new ArrayList<>();
            }
            try {

                DocumentFile[] list = getFromSdcard();
                for (DocumentFile file : list) {
                    Uri mUri = file.getUri();
                    StatusModel fileItem = new StatusModel();
                    fileItem.setName("Download");
                    fileItem.setUri(mUri);
                    fileItem.setPath(file.getUri().toString());
                    fileItem.setFilename(file.getUri().getLastPathSegment());
                    fileItem.setPack("com.whatsapp");
                    System.out.println("dhasjhdahsdhas "+file.getUri());
                    // Both checks look at the URI string, so any URI containing .nomedia is
                    // dropped; this branch keeps listFiles order and does not sort.
                    if (!file.getUri().toString().contains(".nomedia") && !file.getUri().toString().equals("")) {
                        StatusList.add(fileItem);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (StatusList != null) {
                StatusList = new ArrayList<>();
            }
            SharedPreferences prefs = getSharedPreferences("Wh_Business", MODE_PRIVATE);
            String usingWhatsApp = prefs.getString("whatsapp", "main");
            String Business_Whatsapp = Environment.getExternalStorageDirectory().getAbsolutePath() + FOLDER_NAME_Whatsappbusiness + "Media/.Statuses";
            String Business_Android11 = Environment.getExternalStorageDirectory().getAbsolutePath() + FOLDER_NAME_Whatsapp_and11_B + "Media/.Statuses";
            File targetDir = new File(Business_Whatsapp);
            File targetDir_and11 = new File(Business_Android11);

            File[] allFiles_and11;

            // A folder that is missing or unreadable gives null from listFiles; it is replaced by
            // a single File with an empty path, which the filter in the loop below drops.
            if (targetDir_and11.listFiles() != null) {
                allFiles_and11 = targetDir_and11.listFiles();
            } else {
                allFiles_and11 = new File[]{new File("")};
            }

            File[] allFiles;

            if (targetDir.listFiles() != null) {
                allFiles = targetDir.listFiles();
            } else {
                allFiles = new File[]{new File("")};
            }
            // Files from the FOLDER_NAME_Whatsappbusiness folder come first, then those from the
            // Android/media folder.
            List<File> dirAsList = new ArrayList<>(Arrays.asList(allFiles));
            dirAsList.addAll(Arrays.asList(allFiles_and11));
            allFiles = new File[dirAsList.size()];
            // Arrays.setAll exists from API 24 (N); below that only targetDir is listed and the
            // Android/media folder is left out.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                Arrays.setAll(allFiles, dirAsList::get);
                statusFiles = allFiles;
            } else {
                statusFiles = targetDir.listFiles();
            }
            try {
//          статус файлов отсортирован
                Arrays.sort(statusFiles, new Comparator() {

                    @Override
                    public int compare(Object o1, Object o2) {

                        // Descending by lastModified: times 200 and 100 give -1, so the file
                        // changed at 200 sorts first.
                        if (((File) o1).lastModified() > ((File) o2).lastModified()) {
                            return -1;
                        } else if (((File) o1).lastModified() < ((File) o2).lastModified()) {
                            return +1;
                        } else {
                            return 0;
                        }
                    }
                });

                for (int i = 0; i < statusFiles.length; i++) {
                    final File file = statusFiles[i];

                    StatusModel fileItem = new StatusModel();
                    fileItem.setName("Download");
                    fileItem.setUri(Uri.fromFile(file));
                    fileItem.setPath(statusFiles[i].getAbsolutePath());
                    fileItem.setFilename(file.getName());
                    fileItem.setPack("com.whatsapp.w4b");
                    // Drops the .nomedia marker and the empty-path placeholders added when a
                    // folder could not be listed.
                    if (!file.getName().equals(".nomedia") && !file.getPath().equals("")) {
                        StatusList.add(fileItem);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return StatusList;
    }

    private DocumentFile[] getFromSdcard() {
        DocumentFile fileDocument = DocumentFile.fromTreeUri(this, Uri.parse(namedataprefs));
        // Needs the tree to exist, be a directory, and allow both reading and writing; any failed
        // check returns null instead of a listing.
        if (fileDocument != null && fileDocument.exists() && fileDocument.isDirectory() && fileDocument.canRead() && fileDocument.canWrite()) {
            return fileDocument.listFiles();
        }
        return null;
    }


    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
