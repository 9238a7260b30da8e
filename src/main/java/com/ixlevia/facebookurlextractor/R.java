package com.ixlevia.facebookurlextractor;

public final class R {
    private R() {
        // Prevent initilization of this class
    }

    public static final class string {
        public static final int app_name = 2131820572;

        private string() {
        }
    }
}
