/*
 * Supplies Glide's generated-module hooks. No module classes are excluded, and every request
 * manager Glide creates is built by the AppGlideRequest constructor, which is what lets GlideApp
 * cast the result of Glide.with.
 */
package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.manager.RequestManagerRetriever;
import com.norrivio.wallpapers.AppGlideRequest;

import java.util.Collections;
import java.util.Set;

/**
 * The app's Glide module, which Glide loads by this name: its request managers are
 * AppGlideRequest.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    public GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        return AppGlideRequest::new;
    }
}
