/*
 * Binds a DownloadVideosListActivity's video list and empty-state layout to its fields from a
 * given root view. The lookup fails with an exception if either view is missing or has another
 * type. unbind clears both fields once and throws if it is called again.
 */
package com.renrotor.Activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrotor.R;

public class DownloadVideosListActivity_ViewBinding implements Unbinder {
  private DownloadVideosListActivity target;

  public DownloadVideosListActivity_ViewBinding(DownloadVideosListActivity target) {
    // With no root given, views are searched under the window's decor view, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  public DownloadVideosListActivity_ViewBinding(DownloadVideosListActivity target, View source) {
    this.target = target;

    target.rv_downloaded_video = Utils.findRequiredViewAsType(source, R.id.rv_downloaded_video, "field 'rv_downloaded_video'", RecyclerView.class);
    target.ll_nodata_found = Utils.findRequiredViewAsType(source, R.id.ll_nodata_found, "field 'll_nodata_found'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DownloadVideosListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_downloaded_video = null;
    target.ll_nodata_found = null;
  }
}
