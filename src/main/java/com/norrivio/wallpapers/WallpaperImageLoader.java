/*
 * Starts Glide loads for wallpaper images, turning each stored URL into a load URL with
 * WallpaperUrlHelper first. Drawable loads go through the plain Glide entry point and let the
 * caller choose the cache flag; bitmap loads go through GlideApp and always pass false.
 */
package com.norrivio.wallpapers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class WallpaperImageLoader {
    public static final ImageLoaderCompanion companion = new ImageLoaderCompanion(null);

    public static final class ImageLoaderCompanion {

        private ImageLoaderCompanion() {
        }

        public ImageLoaderCompanion(DefaultConstructorMarker marker) {
            this();
        }


        public final RequestBuilder<Drawable> loadDrawable(String wallpaperUrl, Context context, boolean shouldCache) {
            // The caller still has to add a target, for example with into, before anything loads.
            RequestBuilder<Drawable> request = Glide.with(context).load(WallpaperUrlHelper.companion.buildLoadUrl(wallpaperUrl, shouldCache));
            return request;
        }

        public final RequestBuilder<Bitmap> loadBitmap(String wallpaperUrl, Context context) {
            AppGlideRequestBuilder<Bitmap> request = GlideApp.with(context).asBitmap().load(WallpaperUrlHelper.companion.buildLoadUrl(wallpaperUrl, false));
            return request;
        }

    }


}
