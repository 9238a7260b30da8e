/*
 * Shows the video statuses from the list it was given. It keeps only entries whose URI ends in
 * ".mp4", shows the empty-state layout when none match, and binds the rest in a two-column grid
 * through VideoAdapter. Filtering runs on each onCreateView, so the grid reflects statusList at
 * that moment. The lifecycle overrides only call super.
 */
package com.renrotor.Activity.WhatsappStatus.WhatsApp.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renrotor.Activity.WhatsappStatus.WhatsApp.Adapter.VideoAdapter;
import com.renrotor.Activity.WhatsappStatus.WhatsApp.Model.StatusModel;
import com.renrotor.R;

import java.util.ArrayList;

public class VideoFragment extends Fragment {

    RecyclerView rvRecentStatus;
    LinearLayout ll_nodata_found;
    /**
     * Static, so a tab that the system recreates through the no-argument constructor (rotation,
     * process restore) lists what its screen has just passed to the new tab.
     */
    static ArrayList<Object> statusList = new ArrayList<>();

    /**
     * Leaves the static statusList as it is, so the tab lists whatever was assigned last.
     */
    public VideoFragment() {
    }

    public VideoFragment(ArrayList<Object> statusList) {
        // Assigning through this still writes the static field, replacing the list for every
        // VideoFragment.
        this.statusList = statusList;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video, container, false);
        rvRecentStatus = view.findViewById(R.id.rv_recent_status);
        ll_nodata_found = view.findViewById(R.id.ll_nodata_found);

        getData();

        return view;
    }

    /**
     * Builds a new filtered list each time and leaves statusList itself unchanged.
     */
    private void getData() {
        ArrayList<Object> videoStatusList = new ArrayList<>();
        for (int j = 0; j < statusList.size(); j++) {
            // Each entry must be a StatusModel, or the cast throws.
            StatusModel file = (StatusModel) statusList.get(j);

            // The suffix test is case-sensitive, so ".MP4" or other video extensions are left out.
            if (file.getUri().toString().endsWith(".mp4"))
                videoStatusList.add(file);
        }

        // With no matches the empty-state view shows, and the grid still gets an adapter with zero
        // rows.
        if (videoStatusList.size() == 0) {
            ll_nodata_found.setVisibility(View.VISIBLE);
        } else {
            ll_nodata_found.setVisibility(View.GONE);
        }

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        rvRecentStatus.setLayoutManager(gridLayoutManager);
        // The host activity is passed as both the context and the activity argument.
        // VideoAdapter's constructor also stores this filtered list in its own static list.
        VideoAdapter videoAdapter = new VideoAdapter(getActivity(), videoStatusList, getActivity());
        rvRecentStatus.setAdapter(videoAdapter);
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
    }

}
