// Stand-in for the Truecaller SDK (com.truecaller.android.sdk): not served by any registry here.
// The settings the app builds for the sign-in sheet; only the callback matters here, as no sheet is shown.
package com.truecaller.android.sdk;

import android.content.Context;

public class TruecallerSdkScope {
    final Context context;
    final ITrueCallback callback;

    private TruecallerSdkScope(Context context, ITrueCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public static class Builder {
        private final Context context;
        private final ITrueCallback callback;

        public Builder(Context context, ITrueCallback callback) {
            this.context = context;
            this.callback = callback;
        }

        /**
         * These setters ignore their argument and only return the builder, so build() keeps just
         * the context and callback; Truecaller's builder keeps each option for its sign-in sheet.
         */
        public Builder consentMode(int consentMode) { return this; }

        public Builder buttonColor(int color) { return this; }

        public Builder buttonTextColor(int color) { return this; }

        public Builder loginTextPrefix(int prefix) { return this; }

        public Builder loginTextSuffix(int suffix) { return this; }

        public Builder ctaTextPrefix(int prefix) { return this; }

        public Builder buttonShapeOptions(int options) { return this; }

        public Builder privacyPolicyUrl(String url) { return this; }

        public Builder termsOfServiceUrl(String url) { return this; }

        public Builder footerType(int footerType) { return this; }

        public Builder consentTitleOption(int option) { return this; }

        public Builder sdkOptions(int options) { return this; }

        public TruecallerSdkScope build() {
            return new TruecallerSdkScope(context, callback);
        }
    }
}
