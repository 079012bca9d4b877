/*
 * Keeps one process-wide FirebaseAnalytics instance in a static field and logs events through it.
 * initAnalytics must run first, because both logging methods read that field. logEvent wraps a
 * single string in a bundle and hands it to logBundleEvent.
 */
package com.norrivio.wallpapers;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AnalyticsHelper {
    public static final AnalyticsHelperCompanion companion = new AnalyticsHelperCompanion(null);

    private static FirebaseAnalytics firebaseAnalytics;

    public static final class AnalyticsHelperCompanion {
        private AnalyticsHelperCompanion() {
        }

        public AnalyticsHelperCompanion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Runs once at the app's start; events are logged to this instance.
         */
        public final void initAnalytics(Context context) {
            AnalyticsHelper.firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        }

        public final void logEvent(String name, String value) {
            Bundle params = new Bundle();
            // Every logEvent call puts its string under the one key "value", so all such events
            // share that parameter name.
            params.putString("value", value);
            logBundleEvent(name, params);
        }

        public final void logBundleEvent(String name, Bundle params) {
            // This throws NullPointerException if initAnalytics has not run, because the field
            // starts null.
            AnalyticsHelper.firebaseAnalytics.logEvent(name, params);
        }
    }
}
