/*
 * Connects a MainActivity to its layout. The constructor finds the paste-link text field and
 * twenty-four clickable views under a root view. It stores each clickable view in its own field
 * and gives it a debouncing click listener that calls the matching method on the activity. unbind
 * reverses this exactly once: it clears the activity's field, removes every listener and drops
 * every stored view. Construction needs the activity's content to be in place already, and each
 * instance can be unbound only once.
 */
package com.renrotor;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * The activity that receives the bound field and the click calls. unbind sets it to null,
     * which is also how this binding records that it has been cleared.
     */
    private MainActivity target;

    /**
     * Each view field below holds a view that got a click listener in the constructor. unbind
     * needs it to detach that listener, then nulls it.
     */
    private View view2131296336;

    private View view2131296382;

    private View view2131296354;

    private View view2131296346;

    private View view2131296403;

    private View view2131296377;

    private View view2131296400;

    private View view2131296342;

    private View view2131296405;

    private View view2131296333;

    private View view2131296386;

    private View view2131296390;

    private View view2131296345;

    private View view2131296495;

    private View view2131296434;

    private View view2131296398;

    private View view2131296395;

    private View view2131296391;

    private View view2131296392;

    private View view2131296388;

    private View view2131296363;

    private View view2131296458;

    private View view2131296487;

    private View view2131296441;

    /**
     * Searches from the window's decor view, so any view in the activity's current content can be
     * found. If called before the content view is set, the required lookups throw.
     */
    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required: a missing id, or a view of the wrong type for the text field,
     * makes ButterKnife throw. The quoted field or method name appears in that error message. The
     * quoted name does not decide what runs; the call inside each doClick does. So if a method is
     * renamed, both the string and the call need to change.
     */
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        // Reused for every lookup. Each result is copied into its own field right away, because
        // the next lookup overwrites this variable.
        View view;

        // Bound as a field rather than a click target, so the activity can read the pasted text
        // directly. The lookup also checks that the view is an EditText.
        target.edt_pasteLink = Utils.findRequiredViewAsType(source,
                R.id.edt_pasteLink, "field 'edt_pasteLink'", EditText.class);

        // The anonymous listener captures the final target parameter, not the field. It keeps
        // calling the activity even after unbind nulls this.target, so unbind must remove the
        // listener from the view itself.
        view = Utils.findRequiredView(source, R.id.iv_voice, "method 'VoiceInput'");
        view2131296336 = view;
        // DebouncingOnClickListener drops clicks that arrive before its re-enable step has run on
        // the main thread. A fast double tap therefore runs the target method once, not twice.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clickedView) {
                target.VoiceInput();
            }

        });

        view = Utils.findRequiredView(source, R.id.iv_google, "method 'googleClick'");
        view2131296382 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clickedView) {
                target.googleClick();
            }

        });

        // Same pattern as above: find the view, keep it in a field, attach a listener that
        // forwards to one activity method. Only the id, the field and the method change from block
        // to block.
        view = Utils.findRequiredView(source, R.id.iv_facebook,
                "method 'facebookClick'");
        view2131296354 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clickedView) {
                target.facebookClick();
            }

        });

        view = Utils.findRequiredView(source, R.id.iv_instagram,
                "method 'instagramClick'");
        view2131296346 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clickedView) {
                target.instagramClick();
            }

        });

        view = Utils.findRequiredView(source, R.id.iv_twitter, "method 'twitterClick'");
        view2131296403 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clickedView) {
                target.twitterClick();
            }

        });

        view = Utils
                .findRequiredView(source, R.id.iv_pinterest, "method 'pinterestClick'");
        view2131296377 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clickedView) {
                target.pinterestClick();
            }

        });

        view = Utils.findRequiredView(source, R.id.iv_ted, "method 'tedTalkClick'");
        view2131296400 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clickedView) {
                target.tedTalkClick();
            }

        });

        view = Utils.findRequiredView(source, R.id.iv_imdb, "method 'imdbClick'");
        view2131296342 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clickedView) {
                target.imdbClick();
            }

        });

        view = Utils.findRequiredView(source, R.id.iv_vimeo, "method 'vimeoClick'");
        view2131296405 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clickedView) {
                target.vimeoClick();
            }

        });

        view = Utils.findRequiredView(source, R.id.iv_9gags, "method 'nineGagsClick'");
        view2131296333 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clickedView) {
                target.nineGagsClick();
            }

        });

        view = Utils.findRequiredView(source, R.id.iv_utreon, "method 'utreonClick'");
        view2131296386 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clickedView) {
                target.utreonClick();
            }

        });

        view = Utils.findRequiredView(source, R.id.iv_tiktok, "method 'tikTokClick'");
        view2131296390 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clickedView) {
                target.tikTokClick();
            }

        });

        view = Utils
                .findRequiredView(source, R.id.iv_bandcamp, "method 'bandCampClick'");
        view2131296345 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clickedView) {
                target.bandCampClick();
            }

        });

        // Card views and buttons are bound in the same way as the image views. Any view type with
        // an on-click listener works with this pattern.
        view = Utils.findRequiredView(source, R.id.cv_howtodownload,
                "method 'clickHowToDownload'");
        view2131296495 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clickedView) {
                target.clickHowToDownload();
            }

        });

        // The ic_setting id is wired to downloadClick. The id and the method are paired only here,
        // so this line is where to look when a click runs an unexpected method.
        view = Utils.findRequiredView(source, R.id.ic_setting, "method 'downloadClick'");
        view2131296434 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clickedView) {
                target.downloadClick();
            }

        });

        view = Utils
                .findRequiredView(source, R.id.iv_whatsapp, "method 'whatsappClick'");
        view2131296398 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clickedView) {
                target.whatsappClick();
            }

        });

        // The _fast ids are separate views with their own fields, listeners and methods. They are
        // apart from iv_instagram, iv_tiktok and iv_facebook bound above.
        view = Utils.findRequiredView(source, R.id.iv_instagram_fast,
                "method 'instagramClickFast'");
        view2131296395 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clickedView) {
                target.instagramClickFast();
            }

        });

        view = Utils.findRequiredView(source, R.id.iv_tiktok_fast,
                "method 'tiktokClickFast'");
        view2131296391 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clickedView) {
                target.tiktokClickFast();
            }

        });

        view = Utils.findRequiredView(source, R.id.iv_facebook_fast,
                "method 'facebookClickFast'");
        view2131296392 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clickedView) {
                target.facebookClickFast();
            }

        });

        view = Utils.findRequiredView(source, R.id.cv_downloaded_video,
                "method 'downloadedVideosClick'");
        view2131296388 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clickedView) {
                target.downloadedVideosClick();
            }

        });

        view = Utils.findRequiredView(source, R.id.cv_rate_us, "method 'rateUSClick'");
        view2131296363 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clickedView) {
                target.rateUSClick();
            }

        });

        view = Utils.findRequiredView(source, R.id.iv_privacy, "method 'privacyClick'");
        view2131296458 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clickedView) {
                target.privacyClick();
            }

        });

        view = Utils.findRequiredView(source, R.id.iv_share, "method 'shareClick'");
        view2131296487 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clickedView) {
                target.shareClick();
            }

        });

        // Last lookup. A view added to this constructor also needs a field, plus a matching
        // listener removal and null in unbind; otherwise its listener stays attached after unbind.
        view = Utils.findRequiredView(source, R.id.btn_downloaded_video,
                "method 'btnDownloadedVideoClick'");
        view2131296441 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clickedView) {
                target.btnDownloadedVideoClick();
            }

        });
    }

    /**
     * Works in three steps. First it takes the activity and nulls the field, so a repeat call
     * fails at once. Then it nulls the activity's text field. Finally, for each stored view it
     * removes the listener before dropping the reference. Every view field is still non-null at
     * this point for one constructor call followed by one unbind.
     */
    @Override
    public void unbind() {
        MainActivity target = this.target;

        // A null target means unbind already ran and the view fields are null. Throwing here stops
        // the setOnClickListener calls below from hitting null.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        // The activity's reference is cleared so code reading it after unbind gets null, not a
        // view from the released layout.
        target.edt_pasteLink = null;

        // Passing null detaches the listener, which captured the activity. The view may outlive
        // this binding, so nulling only the field would leave clicks still reaching the activity.
        view2131296336.setOnClickListener(null);
        view2131296336 = null;

        view2131296382.setOnClickListener(null);
        view2131296382 = null;

        view2131296354.setOnClickListener(null);
        view2131296354 = null;

        view2131296346.setOnClickListener(null);
        view2131296346 = null;

        view2131296403.setOnClickListener(null);
        view2131296403 = null;

        view2131296377.setOnClickListener(null);
        view2131296377 = null;

        view2131296400.setOnClickListener(null);
        view2131296400 = null;

        view2131296342.setOnClickListener(null);
        view2131296342 = null;

        view2131296405.setOnClickListener(null);
        view2131296405 = null;

        view2131296333.setOnClickListener(null);
        view2131296333 = null;

        view2131296386.setOnClickListener(null);
        view2131296386 = null;

        view2131296390.setOnClickListener(null);
        view2131296390 = null;

        view2131296345.setOnClickListener(null);
        view2131296345 = null;

        view2131296495.setOnClickListener(null);
        view2131296495 = null;

        view2131296434.setOnClickListener(null);
        view2131296434 = null;

        view2131296398.setOnClickListener(null);
        view2131296398 = null;

        view2131296395.setOnClickListener(null);
        view2131296395 = null;

        view2131296391.setOnClickListener(null);
        view2131296391 = null;

        view2131296392.setOnClickListener(null);
        view2131296392 = null;

        view2131296388.setOnClickListener(null);
        view2131296388 = null;

        view2131296363.setOnClickListener(null);
        view2131296363 = null;

        view2131296458.setOnClickListener(null);
        view2131296458 = null;

        view2131296487.setOnClickListener(null);
        view2131296487 = null;

        // The pairs mirror the constructor's blocks one for one. Each pair detaches first and then
        // nulls, because the detach needs the reference.
        view2131296441.setOnClickListener(null);
        view2131296441 = null;
    }

}
