/*
 * Shows the files saved in Constants.RootDirectoryWhatsappShow as a two-column grid. getData lists
 * that folder once in onCreate and wraps each file in a SavedStatusModel tagged with the WhatsApp
 * package. The list goes to SavedStatusAdapter and is not refreshed while the screen stays open.
 */
package com.renrotor.Activity.WhatsappStatus.Saved;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renrotor.Activity.WhatsappStatus.WhatsApp.Adapter.SavedStatusAdapter;
import com.renrotor.Activity.WhatsappStatus.WhatsApp.Model.SavedStatusModel;
import com.renrotor.R;
import com.renrotor.Utils.Constants;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists the statuses saved in Constants.RootDirectoryWhatsappShow in a two-column grid.
 */
public class SavedStatusActivity extends AppCompatActivity {

    RecyclerView rv_saved_status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_status);
        getSupportActionBar().setTitle("Saved Status");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        rv_saved_status = findViewById(R.id.rv_saved_status);
        rv_saved_status.setLayoutManager(new GridLayoutManager(this, 2));
        rv_saved_status.setAdapter(new SavedStatusAdapter(this, getData(), this));
    }

    private ArrayList<SavedStatusModel> getData() {
        ArrayList<SavedStatusModel> savedList = new ArrayList<>();
        // listFiles is null while nothing has been saved yet and the folder is missing.
        File[] files = Constants.RootDirectoryWhatsappShow.listFiles();
        if (files != null) {
            // The order follows listFiles, which promises no sort order, so the grid is not
            // arranged by date.
            for (File file : files) {
                // Every entry gets the same package, and there is no filtering by file type, so
                // any file in the folder appears in the grid.
                savedList.add(new SavedStatusModel(file.getAbsolutePath(), "com.whatsapp"));
            }
        }
        return savedList;
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
