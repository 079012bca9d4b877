/*
 * Builds the url that an image load uses, either unchanged or made unique for each call.
 */
package com.norrivio.wallpapers;

import java.util.UUID;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class WallpaperUrlHelper {
    public static final WallpaperUrlHelperCompanion companion = new WallpaperUrlHelperCompanion(null);

    public static final class WallpaperUrlHelperCompanion {
        private WallpaperUrlHelperCompanion() {
        }

        public WallpaperUrlHelperCompanion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Without shouldCache the url gets a unique query parameter, so no cache can serve it.
         */
        public final String buildLoadUrl(String url, boolean shouldCache) {
            if (shouldCache) {
                return url;
            }
            return url + (url.contains("?") ? "&" : "?") + "nocache=" + UUID.randomUUID();
        }
    }
}
