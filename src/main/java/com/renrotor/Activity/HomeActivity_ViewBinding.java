/*
 * Connects HomeActivity's fields and click methods to views in its layout. The constructor looks
 * each view up under one root view, which is the window's decor view when only the activity is
 * given. It stores three views into the activity's fields and attaches debounced listeners that
 * forward taps to eight activity methods. Each clicked view is kept in its own field so that
 * unbind can later detach its listener. unbind may run only once, and afterwards the activity's
 * bound fields are null.
 */
package com.renrotor.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.renrotor.R;

/**
 * Binds HomeActivity's address bar, floating download button and page progress bar, and its eight
 * toolbar click handlers, to views found under one root view.
 */
public class HomeActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind, so null marks the bindings as already
     * released.
     */
    private HomeActivity target;

    /**
     * One field per clicked view, kept only so that unbind can detach that view's listener.
     */
    private View view2131296979;

    private View view2131296986;

    private View view2131296980;

    private View view2131296983;

    private View view2131296984;

    private View view2131296982;

    private View view2131296981;

    private View view2131296985;

    public HomeActivity_ViewBinding(HomeActivity target) {
        // Binding against the decor view lets every view in the activity's window be found.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Throws if a required view is missing or has the wrong type.
     */
    public HomeActivity_ViewBinding(final HomeActivity target, View source) {
        this.target = target;

        View view;

        // findRequiredViewAsType fails at bind time, with this description in its message, when
        // the id is absent or the view has another class, so a layout change shows up here rather
        // than as a later null.
        target.edt_pasteLink = Utils.findRequiredViewAsType(source,
                R.id.edt_pasteLink, "field 'edt_pasteLink'", EditText.class);
        target.actionButton = Utils.findRequiredViewAsType(source,
                R.id.floatingbutton, "field 'actionButton'", FloatingActionButton.class);
        target.progressBar = Utils.findRequiredViewAsType(source,
                R.id.progressbar, "field 'progressBar'", ProgressBar.class);

        view = Utils.findRequiredView(source, R.id.imageVoice, "method 'VoiceInput'");
        view2131296979 = view;
        // DebouncingOnClickListener drops further clicks until it re-enables itself on the main
        // thread, so a quick double tap calls VoiceInput only once.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clickedView) {
                target.VoiceInput();
            }

        });

        // The same three steps repeat for each handler: look the view up, remember it in its
        // field, and attach a forwarding listener.
        view = Utils.findRequiredView(source, R.id.txt_moreActivity, "method 'redirectDownloadActivity'");
        view2131296986 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clickedView) {
                target.redirectDownloadActivity();
            }

        });

        view = Utils.findRequiredView(source, R.id.imgClearEditText, "method 'clearEdittext'");
        view2131296980 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clickedView) {
                target.clearEdittext();
            }

        });

        view = Utils.findRequiredView(source, R.id.img_webViewBack, "method 'webViewBack'");
        view2131296983 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clickedView) {
                target.webViewBack();
            }

        });

        view = Utils.findRequiredView(source, R.id.img_webViewForward, "method 'webViewForward'");
        view2131296984 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clickedView) {
                target.webViewForward();
            }

        });

        view = Utils.findRequiredView(source, R.id.img_changeSetting, "method 'settingClick'");
        view2131296982 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clickedView) {
                target.settingClick();
            }

        });

        view = Utils.findRequiredView(source, R.id.img_cancelWebview, "method 'HomeClick'");
        view2131296981 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clickedView) {
                target.HomeClick();
            }

        });

        view = Utils.findRequiredView(source, R.id.tabCount, "method 'tabCountClick'");
        view2131296985 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clickedView) {
                target.tabCountClick();
            }

        });
    }

    @Override
    public void unbind() {
        HomeActivity target = this.target;
        // A second unbind fails fast here instead of dereferencing fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first marks the binding as released even if a later step throws.
        this.target = null;

        // Nulling the activity's fields lets these views be collected while the activity object
        // lives on.
        target.edt_pasteLink = null;
        target.actionButton = null;
        target.progressBar = null;

        // Removing the listener drops the anonymous class's reference to target, which would
        // otherwise keep the activity reachable from the view.
        view2131296979.setOnClickListener(null);
        view2131296979 = null;

        view2131296986.setOnClickListener(null);
        view2131296986 = null;

        view2131296980.setOnClickListener(null);
        view2131296980 = null;

        view2131296983.setOnClickListener(null);
        view2131296983 = null;

        view2131296984.setOnClickListener(null);
        view2131296984 = null;

        view2131296982.setOnClickListener(null);
        view2131296982 = null;

        view2131296981.setOnClickListener(null);
        view2131296981 = null;

        view2131296985.setOnClickListener(null);
        view2131296985 = null;
    }

}
