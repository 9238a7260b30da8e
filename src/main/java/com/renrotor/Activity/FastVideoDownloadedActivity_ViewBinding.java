/*
 * Wires and clears the activity's two bound views. Construction looks each view up by id in a
 * source view, defaulting to the window's decor view. unbind later nulls both fields.
 */
package com.renrotor.Activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrotor.R;

public class FastVideoDownloadedActivity_ViewBinding implements Unbinder {
    private FastVideoDownloadedActivity target;

    public FastVideoDownloadedActivity_ViewBinding(FastVideoDownloadedActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FastVideoDownloadedActivity_ViewBinding(FastVideoDownloadedActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails, naming the field, if the id is absent or the view has
        // another type.
        target.rv_downloaded_video = Utils.findRequiredViewAsType(source, R.id.rv_downloaded_video, "field 'rv_downloaded_video'", RecyclerView.class);
        target.ll_nodata_found = Utils.findRequiredViewAsType(source, R.id.ll_nodata_found, "field 'll_nodata_found'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        FastVideoDownloadedActivity target = this.target;
        // A second unbind throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_downloaded_video = null;
        target.ll_nodata_found = null;
    }
}
