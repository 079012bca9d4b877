/*
 * Wraps Glide.with so callers get the app's request manager type without casting it themselves;
 * the cast relies on the factory in GeneratedAppGlideModuleImpl.
 */
package com.norrivio.wallpapers;

import android.content.Context;

import com.bumptech.glide.Glide;

/**
 * Glide's entry point typed to the app's request manager, which GeneratedAppGlideModuleImpl makes
 * Glide create.
 */
public final class GlideApp {
    private GlideApp() {
    }

    public static AppGlideRequest with(Context context) {
        return (AppGlideRequest) Glide.with(context);
    }
}
