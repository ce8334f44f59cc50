// Part of the stand-in for the Shanyan one-click login SDK, which is not served: the authorisation
// page's UI config under the name the decompiled code uses (com.chuanglan.shanyan_sdk.privacy.a_2),
// built by its Builder a_3. This stand-in shows no authorisation page, so the builder's settings are
// only kept; the privacy-text fields are what PrivacySpan reads (none are set by the app).
package com.chuanglan.shanyan_sdk.privacy;

import android.graphics.drawable.Drawable;

public class a_2 {
    public String privacyPrefix;
    public String secondPrefix;
    public String thirdPrefix;
    public String privacySuffix;
    public boolean privacyGravityLeft;

    private final a_3 settings;

    a_2(a_3 settings) {
        this.settings = settings;
    }

    public static class a_3 {
        /** navigation bar colour, text, text colour */
        public int b;
        public String c;
        public int d;
        /** logo image, offset from top, width, height (dp), hidden */
        public Drawable u;
        public int o;
        public int r;
        public int s;
        public boolean t;
        /** masked number colour, text size (sp) */
        public int x;
        public int B;
        /** sign-in button text, text colour, background, text size */
        public String J;
        public int N;
        public Drawable O;
        public int I;
        /** slogan / privacy area offsets and colours */
        public int Q;
        public int W;
        public boolean U;
        public int F;
        /** agreements shown under the button: name and URL of the first and second */
        private String firstAgreementName;
        private String firstAgreementUrl;
        private String secondAgreementName;
        private String secondAgreementUrl;

        public a_3 a() {
            return this;
        }

        public a_3 b() {
            return this;
        }

        public a_3 c() {
            return this;
        }

        public a_3 d() {
            return this;
        }

        public a_3 e() {
            return this;
        }

        /** setAppPrivacyOne */
        public a_3 a(String name, String url) {
            firstAgreementName = name;
            firstAgreementUrl = url;
            return this;
        }

        /** setAppPrivacyTwo */
        public a_3 b(String name, String url) {
            secondAgreementName = name;
            secondAgreementUrl = url;
            return this;
        }

        /** build */
        public a_2 f() {
            return new a_2(this);
        }
    }
}
