/*
 * Stand-in for Google's native ad templates (com.google.android.ads.nativetemplates), which no
 * registry here serves. Written for this project from its callers, with only the members the app
 * calls: the view that would show a native ad; since every load gets no fill, it stays empty.
 */
package com.google.android.ads.nativetemplates;

public class NativeTemplateStyle {
    private NativeTemplateStyle() {}

    public static class Builder {
        public NativeTemplateStyle build() {
            return new NativeTemplateStyle();
        }
    }
}
