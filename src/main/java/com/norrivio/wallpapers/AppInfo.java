/*
 * Holds one fixed package-name string, reached through the static companion instance, as in
 * AppInfo.companion.getPackageName().
 */
package com.norrivio.wallpapers;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AppInfo {
    public static final AppInfoCompanion companion = new AppInfoCompanion(null);

    public static final class AppInfoCompanion {
        private AppInfoCompanion() {
        }

        /**
         * The marker argument is ignored; this constructor only lets the static field create the
         * single instance.
         */
        public AppInfoCompanion(DefaultConstructorMarker marker) {
            this();
        }

        public final String getPackageName() {
            return "com.norrivio.galaxy.s20.wallpaper.s20plus.wallpaper.cutout.s20wallpaper.holepunch.s20e.wallpaper.s20ultra.wallpaper";
        }
    }
}
