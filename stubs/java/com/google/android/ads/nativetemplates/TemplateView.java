/*
 * Stand-in for Google's native ad templates (com.google.android.ads.nativetemplates), which no
 * registry here serves. Written for this project from its callers, with only the members the app
 * calls: the view that would show a native ad; since every load gets no fill, it stays empty.
 */
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;

public class TemplateView extends FrameLayout {
    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStyles(NativeTemplateStyle styles) {
    }

    public void setNativeAd(NativeAd nativeAd) {
    }
}
