/*
 * Walks the status saver end to end under Robolectric: from the home screen's WhatsApp card,
 * through the storage permission and the document-tree picker, to the image and video tabs,
 * saving, viewing, reposting and sharing, and the saved-status list. setUp lays storage out as on
 * a device, points the save folder into that storage, registers StorageDocuments and a primary
 * emulated volume, and writes one image, one video and a .nomedia file into the statuses folder.
 * statusSaver, pickStatusFolder and statusLists chain these steps. Each helper pops the started
 * intents it checks, so later assertions see only the starts that follow.
 */
package com.renrotor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.Process;
import android.os.storage.StorageManager;
import android.provider.DocumentsContract;
import android.provider.DocumentsContract.Document;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.renrotor.Activity.WhatsappStatus.Saved.SavedStatusActivity;
import com.renrotor.Activity.WhatsappStatus.Saved.SavedViewActivity;
import com.renrotor.Activity.WhatsappStatus.WAMainActivity;
import com.renrotor.Activity.WhatsappStatus.WhatsApp.Fragments.ImageFragment;
import com.renrotor.Activity.WhatsappStatus.WhatsApp.Fragments.VideoFragment;
import com.renrotor.Activity.WhatsappStatus.WhatsApp.ImageViewActivity;
import com.renrotor.Activity.WhatsappStatus.WhatsApp.VideoViewActivity;
import com.renrotor.Activity.WhatsappStatus.WhatsApp.WhatsAppActivity;
import com.renrotor.Utils.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.StorageVolumeBuilder;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;

/**
 * The status saver, from the home screen's WhatsApp card through the folder picker to
 * the status tabs, saving, viewing, reposting, sharing and the saved list.
 */
@RunWith(RobolectricTestRunner.class)
public class WhatsAppStatusTest {

    /**
     * The provider is registered under this authority and every tree and document URI is built
     * with it; the two must match for resolver calls to reach StorageDocuments.
     */
    private static final String AUTHORITY = "com.android.externalstorage.documents";
    /**
     * Relative to external storage; a document id is "primary:" followed by this path.
     */
    private static final String STATUSES = "Android/media/com.whatsapp/WhatsApp/Media/.Statuses";
    /**
     * Written as the status files in setUp and compared byte for byte after saving; the image and
     * the video get distinct contents.
     */
    private static final byte[] JPG = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3};
    private static final byte[] MP4 = {0, 0, 0, 24, 'f', 't', 'y', 'p'};

    private Application app;

    /**
     * The system's external-storage documents provider as the picker's tree reaches it: document
     * id "primary:PATH" is the file PATH under external storage.
     */
    public static class StorageDocuments extends ContentProvider {
        /**
         * Drops the eight characters of "primary:" from the document id, so the id
         * "primary:Download/x.jpg" maps to Download/x.jpg under external storage.
         */
        static File file(Uri uri) {
            return new File(Environment.getExternalStorageDirectory(), DocumentsContract.getDocumentId(uri).substring(8));
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            File f = file(uri);
            File[] files = "children".equals(uri.getLastPathSegment()) ? f.listFiles() : new File[]{f};
            String root = Environment.getExternalStorageDirectory().getPath();
            MatrixCursor cursor = new MatrixCursor(projection);
            for (File x : files) {
                if (!x.exists()) continue;
                // Rebuilds the id from the path below the storage root, where the +1 drops the
                // separator: root /sdcard and file /sdcard/A/b.jpg give "primary:A/b.jpg".
                // MatrixCursor's RowBuilder ignores columns missing from the projection.
                cursor.newRow().add(Document.COLUMN_DOCUMENT_ID, "primary:" + x.getPath().substring(root.length() + 1))
                        .add(Document.COLUMN_MIME_TYPE, x.isDirectory() ? Document.MIME_TYPE_DIR : "application/octet-stream")
                        .add(Document.COLUMN_FLAGS, Document.FLAG_SUPPORTS_DELETE);
            }
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Opens the real file in the requested mode; if the file is gone, the open throws
            // FileNotFoundException back to the caller.
            return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes are not served: insert returns no URI, and delete and update report zero
            // rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() throws Exception {
        // Must run first, because the save folder, the volume and the status files below are all
        // placed relative to the external storage directory it sets.
        SharedFiles.deviceLayout();
        // the save folder is a static set once per run: here in this test's storage root, as on a device
        Constants.RootDirectoryWhatsappShow = new File(Environment.getExternalStorageDirectory(), "Download/WhatsSaver");
        app = RuntimeEnvironment.getApplication();
        // Registered so that the picker's tree and document URIs resolve to files in this test's
        // storage.
        Robolectric.setupContentProvider(StorageDocuments.class, AUTHORITY);
        StorageManager sm = app.getSystemService(StorageManager.class);
        // A mounted primary emulated volume rooted at external storage, the same root
        // StorageDocuments maps "primary:" onto.
        shadowOf(sm).addStorageVolume(new StorageVolumeBuilder("emulated;0", Environment.getExternalStorageDirectory(),
                "Internal", Process.myUserHandle(), Environment.MEDIA_MOUNTED).setIsPrimary(true).setIsEmulated(true).build());
        // a device's storage root holds Download; Robolectric's has none
        new File(Environment.getExternalStorageDirectory(), "Download").mkdirs();
        // One image and one video are the statuses the tabs should list. The tabs later show one
        // item each, so .nomedia must be left out of both.
        File statuses = new File(Environment.getExternalStorageDirectory(), STATUSES);
        statuses.mkdirs();
        Files.write(new File(statuses, "a1b2c3.jpg").toPath(), JPG);
        Files.write(new File(statuses, "d4e5f6.mp4").toPath(), MP4);
        Files.write(new File(statuses, ".nomedia").toPath(), new byte[0]);
    }

    /**
     * Runs the tasks already queued on the main looper without advancing its clock.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Pops the next started intent and checks its target class; a second call sees the start that
     * follows.
     */
    private static Intent next(Activity from, Class<?> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Home screen's WhatsApp card, then the status saver it opens. */
    private WAMainActivity statusSaver() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets the home screen's posted startup work run before the card is clicked.
        idle();
        main.findViewById(R.id.iv_whatsapp).performClick();
        idle();
        Intent intent = next(main, WAMainActivity.class);
        // the home screen's own storage request is not this screen's concern
        shadowOf(main).clearNextStartedActivities();
        return Robolectric.buildActivity(WAMainActivity.class, intent).setup().get();
    }

    /**
     * Registers a package named com.whatsapp with the package manager; tests that skip this reach
     * the not-found path.
     */
    private void installWhatsApp() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.whatsapp";
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /** The status saver as a user meets it the first time: permission, the picker, the chosen tree kept. */
    private Intent pickStatusFolder(WAMainActivity wa) {
        // Without permission, the first click must request the write permission rather than open
        // anything.
        wa.findViewById(R.id.cv_whatsApp).performClick();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(wa).getLastRequestedPermission().requestedPermissions[0]);
        // Grants both permissions in the shadow, then calls the activity's permission callback
        // directly with a grant, as if the user had accepted.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        wa.onRequestPermissionsResult(5820, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        Intent picker = shadowOf(wa).getNextStartedActivity();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.getAction());
        Uri initial = picker.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI);
        // The picker must open on the statuses folder, named by its "primary:" document id.
        assertEquals("primary:" + STATUSES, DocumentsContract.getDocumentId(initial));
        // the user takes the folder the picker opened on
        Uri tree = DocumentsContract.buildTreeDocumentUri(AUTHORITY, DocumentsContract.getDocumentId(initial));
        // Returns the picked tree as the picker's result; the activity must store it under
        // whatsapp_pref/whatsapp, finish, and start the tabs.
        shadowOf(wa).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(tree));
        assertEquals(tree.toString(), app.getSharedPreferences("whatsapp_pref", Context.MODE_PRIVATE).getString("whatsapp", null));
        assertTrue(wa.isFinishing());
        // The tabs' launch intent is returned so callers can build WhatsAppActivity from it.
        return next(wa, WhatsAppActivity.class);
    }

    private WhatsAppActivity statusLists() {
        installWhatsApp();
        WhatsAppActivity list = Robolectric.buildActivity(WhatsAppActivity.class, pickStatusFolder(statusSaver())).setup().get();
        // Lets the tabs' posted loading run before the grids are read.
        idle();
        return list;
    }

    /**
     * Searches the activity's attached fragments for the requested tab and returns its grid; if no
     * such fragment is attached, it throws AssertionError.
     */
    private static RecyclerView grid(FragmentActivity activity, Class<? extends Fragment> tab) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) return f.getView().findViewById(R.id.rv_recent_status);
        }
        throw new AssertionError("no " + tab.getSimpleName());
    }

    /**
     * Measures and lays out at 720 by 1280 so view holders exist, then returns the view with the
     * given id inside the first row; the grid needs at least one item.
     */
    private static View cell(RecyclerView rv, int id) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 1280);
        return rv.findViewHolderForAdapterPosition(0).itemView.findViewById(id);
    }

    /** The chooser's inner intent, checked to carry the item to the given package (null: any). */
    private static Intent assertSends(Activity from, String stream, String pack) {
        Intent chooser = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(stream, send.getParcelableExtra(Intent.EXTRA_STREAM).toString());
        assertEquals(pack, send.getPackage());
        return send;
    }

    @Test
    public void withoutWhatsAppTheCardToastsNotFound() {
        WAMainActivity wa = statusSaver();
        wa.findViewById(R.id.cv_whatsApp).performClick();
        // Without installWhatsApp, the click only shows a toast and starts nothing.
        assertEquals("WhatsApp Not Found", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(wa).getNextStartedActivity());
    }

    @Test
    public void permissionThenPickerOnceThenStatusLists() {
        installWhatsApp();
        // Stores the picked tree in preferences, where the second statusSaver finds it.
        pickStatusFolder(statusSaver());
        // the folder is asked for once: the next visit goes straight to the lists
        WAMainActivity again = statusSaver();
        // With the permission granted and a tree already stored, one click now opens the tabs with
        // no picker in between.
        again.findViewById(R.id.cv_whatsApp).performClick();
        next(again, WhatsAppActivity.class);
        again.findViewById(R.id.cv_savedStatus).performClick();
        next(again, SavedStatusActivity.class);
    }

    @Test
    public void imageAndVideoTabsListTheStatusesOfTheTree() {
        WhatsAppActivity list = statusLists();
        RecyclerView images = grid(list, ImageFragment.class);
        RecyclerView videos = grid(list, VideoFragment.class);
        // Out of the three files in the folder, each tab shows exactly one item.
        assertEquals(1, images.getAdapter().getItemCount());
        assertEquals(1, videos.getAdapter().getItemCount());
        // isShown also needs every ancestor to be visible and attached, which the layout in cell
        // provides.
        assertTrue(cell(images, R.id.iv_status_image).isShown());
        assertEquals(View.VISIBLE, cell(videos, R.id.iv_video).getVisibility());
    }

    @Test
    public void tabsKeepTheirStatusesWhenTheScreenIsRecreated() {
        installWhatsApp();
        ActivityController<WhatsAppActivity> tabs =
                Robolectric.buildActivity(WhatsAppActivity.class, pickStatusFolder(statusSaver())).setup();
        idle();
        // recreate destroys and rebuilds the activity from its saved state; after the looper runs,
        // each tab must still hold its one item.
        tabs.recreate();
        idle();
        assertEquals(1, grid(tabs.get(), ImageFragment.class).getAdapter().getItemCount());
        assertEquals(1, grid(tabs.get(), VideoFragment.class).getAdapter().getItemCount());
    }

    @Test
    public void saveViewRepostAndShareAStatus() throws Exception {
        WhatsAppActivity list = statusLists();
        RecyclerView images = grid(list, ImageFragment.class);
        // The image's document URI under the picked tree; the image tab must pass this exact
        // string when it opens and shares the item.
        String doc = DocumentsContract.buildDocumentUriUsingTree(
                DocumentsContract.buildTreeDocumentUri(AUTHORITY, "primary:" + STATUSES),
                "primary:" + STATUSES + "/a1b2c3.jpg").toString();

        // Saving copies the document into Download/WhatsSaver: the saved name must end with the
        // status name and its bytes must match.
        cell(images, R.id.iv_download_status).performClick();
        assertEquals("Saved...", ShadowToast.getTextOfLatestToast());
        File[] saved = new File(Environment.getExternalStorageDirectory(), "Download/WhatsSaver").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith("a1b2c3.jpg"));
        assertArrayEquals(JPG, Files.readAllBytes(saved[0].toPath()));

        cell(images, R.id.iv_status_image).performClick();
        Intent view = next(list, ImageViewActivity.class);
        assertEquals(doc, view.getStringExtra("image"));
        assertEquals("com.whatsapp", view.getStringExtra("pack"));
        // Builds the viewer only to check that it starts from this intent.
        Robolectric.buildActivity(ImageViewActivity.class, view).setup();

        RecyclerView videos = grid(list, VideoFragment.class);
        // In the video tab, the cell's click target also uses the iv_status_image id.
        cell(videos, R.id.iv_status_image).performClick();
        Intent play = next(list, VideoViewActivity.class);
        assertTrue(play.getStringExtra("video").endsWith(".mp4"));
        VideoViewActivity player = Robolectric.buildActivity(VideoViewActivity.class, play).setup().get();
        // The player must load exactly the URI string it was given.
        assertEquals(play.getStringExtra("video"),
                shadowOf((android.widget.VideoView) player.findViewById(R.id.vv_status_video)).getVideoURIString());

        cell(images, R.id.iv_repost_status).performClick();
        // Repost targets the WhatsApp package, while the plain share leaves the package unset.
        assertSends(list, doc, "com.whatsapp");
        cell(images, R.id.iv_share_status).performClick();
        assertSends(list, doc, null);
    }

    @Test
    public void aStatusGoneBeforeItIsSavedIsNotReportedSaved() {
        WhatsAppActivity list = statusLists();
        // WhatsApp removes a status when it expires, while the list still shows it
        new File(Environment.getExternalStorageDirectory(), STATUSES + "/a1b2c3.jpg").delete();
        cell(grid(list, ImageFragment.class), R.id.iv_download_status).performClick();
        assertEquals("Save Failed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aVideoStatusIsSharedAsAVideo() {
        WhatsAppActivity list = statusLists();
        cell(grid(list, VideoFragment.class), R.id.iv_share_status).performClick();
        Intent chooser = shadowOf(list).getNextStartedActivity();
        // The type is read from the inner intent, not from the chooser.
        assertEquals("video/*", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
    }

    @Test
    public void savedListShowsOpensRepostsAndSharesSavedStatuses() throws Exception {
        // Writes a file straight into the save folder, bypassing the tabs, so the saved list holds
        // exactly one item.
        Constants.RootDirectoryWhatsappShow.mkdirs();
        File saved = new File(Constants.RootDirectoryWhatsappShow, "a1b2c3.jpg");
        Files.write(saved.toPath(), JPG);

        WAMainActivity wa = statusSaver();
        wa.findViewById(R.id.cv_savedStatus).performClick();
        SavedStatusActivity savedList = Robolectric.buildActivity(SavedStatusActivity.class,
                next(wa, SavedStatusActivity.class)).setup().get();
        RecyclerView rv = savedList.findViewById(R.id.rv_saved_status);
        assertEquals(1, rv.getAdapter().getItemCount());
        // Saved items hide the save button.
        assertEquals(View.GONE, cell(rv, R.id.iv_download_status).getVisibility());

        cell(rv, R.id.iv_status_image).performClick();
        Intent open = next(savedList, SavedViewActivity.class);
        // Saved items open by absolute file path plus a type string, not by document URI.
        assertEquals(saved.getAbsolutePath(), open.getStringExtra("path"));
        assertEquals("image", open.getStringExtra("type"));
        SavedViewActivity viewer = Robolectric.buildActivity(SavedViewActivity.class, open).setup().get();
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.iv_saved_image).getVisibility());
        assertEquals(View.GONE, viewer.findViewById(R.id.vv_saved_video).getVisibility());

        // The expected link is whatever Constants.shareUri gives for the saved file. Both sends
        // must carry that URI, and reading it back through the resolver must return the file's
        // bytes.
        String link = Constants.shareUri(app, saved).toString();
        cell(rv, R.id.iv_repost_status).performClick();
        SharedFiles.assertStreamIs(assertSends(savedList, link, "com.whatsapp"), saved);
        cell(rv, R.id.iv_share_status).performClick();
        SharedFiles.assertStreamIs(assertSends(savedList, link, null), saved);
    }

    @Test
    public void aSavedVideoIsSharedAsAVideo() throws Exception {
        Constants.RootDirectoryWhatsappShow.mkdirs();
        // A saved video alone in the folder; its share must be typed as video.
        Files.write(new File(Constants.RootDirectoryWhatsappShow, "d4e5f6.mp4").toPath(), MP4);
        WAMainActivity wa = statusSaver();
        wa.findViewById(R.id.cv_savedStatus).performClick();
        SavedStatusActivity savedList = Robolectric.buildActivity(SavedStatusActivity.class,
                next(wa, SavedStatusActivity.class)).setup().get();
        cell(savedList.findViewById(R.id.rv_saved_status), R.id.iv_share_status).performClick();
        Intent chooser = shadowOf(savedList).getNextStartedActivity();
        assertEquals("video/*", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
    }
}
