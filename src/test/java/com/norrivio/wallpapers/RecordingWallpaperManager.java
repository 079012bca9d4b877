/*
 * Replaces WallpaperManager's bitmap setting in tests with a recorder that keeps the last bitmap
 * set in a static field for the test to poll.
 */
package com.norrivio.wallpapers;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Rect;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test shadow of the device's WallpaperManager that keeps the bitmap set: Robolectric 4.18.1's own
 * shadow names a class that SDK 35 lacks, so WallpaperManager can't load with it.
 */
@Implements(WallpaperManager.class)
public class RecordingWallpaperManager {
    /**
     * Static and never cleared here, so it holds the bitmap from whichever setBitmap call ran last
     * in the process.
     */
    static Bitmap wallpaper;

    @Implementation
    protected int setBitmap(Bitmap fullImage, Rect visibleCropHint, boolean allowBackup, int which) {
        wallpaper = fullImage;
        // The activity's one-argument setBitmap ends here and ignores this returned id.
        return 1;
    }
}
