/*
 * Runs once per process before any activity: it sets up analytics and the review manager, then
 * plants a debug Timber tree for logging.
 */
package com.norrivio.wallpapers;

import android.app.Application;

import timber.log.Timber;

public final class WallpaperApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AnalyticsHelper.companion.initAnalytics(this);
        InAppReviewHelper.companion.initReviewManager(this);
        Timber.plant(new Timber.DebugTree());
    }
}
