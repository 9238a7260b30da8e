/*
 * Binds DownloadProgressFragment's two view fields to the views with ids ll_nodata_found and
 * rv_download_progress inside a given root view, and clears them on unbind.
 */
package com.renrotor.Activity.Fragments;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrotor.R;

public class DownloadProgressFragment_ViewBinding implements Unbinder {
  private DownloadProgressFragment target;

  public DownloadProgressFragment_ViewBinding(DownloadProgressFragment target, View source) {
    this.target = target;

    target.ll_nodata_found = Utils.findRequiredViewAsType(source, R.id.ll_nodata_found, "field 'll_nodata_found'", LinearLayout.class);
    target.rv_download_progress = Utils.findRequiredViewAsType(source, R.id.rv_download_progress, "field 'rv_download_progress'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DownloadProgressFragment target = this.target;
    // Unbinding twice throws, because the first call nulls target; the fragment's fields are then
    // set to null so the views can be released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_nodata_found = null;
    target.rv_download_progress = null;
  }
}
