/*
 * Finds DownloadingProgressActivity's pager and tab views by id and assigns them to its fields,
 * and unbind sets those fields back to null. Each instance serves one target and can be unbound
 * only once.
 */
package com.renrotor.Activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.renrotor.R;

public class DownloadingProgressActivity_ViewBinding implements Unbinder {
  private DownloadingProgressActivity target;

  public DownloadingProgressActivity_ViewBinding(DownloadingProgressActivity target) {
    // Uses the window's decor view as the search root, so the whole window content is searched.
    this(target, target.getWindow().getDecorView());
  }

  public DownloadingProgressActivity_ViewBinding(DownloadingProgressActivity target, View source) {
    this.target = target;

    // Throws when the id is missing or the view has another class, naming the quoted field in the
    // message.
    target.vp_progress = Utils.findRequiredViewAsType(source, R.id.vp_progress, "field 'vp_progress'", ViewPager.class);
    target.tl_progress = Utils.findRequiredViewAsType(source, R.id.tl_progress, "field 'tl_progress'", TabLayout.class);
  }

  @Override
  public void unbind() {
    DownloadingProgressActivity target = this.target;
    // The first unbind nulls target, so a second call ends up here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp_progress = null;
    target.tl_progress = null;
  }
}
