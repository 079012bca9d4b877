/*
 * Narrows RequestBuilder's string load so that it returns the app's builder type, which keeps
 * AppGlideRequestBuilder for the calls chained after load.
 */
package com.norrivio.wallpapers;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

public class AppGlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> {
    public AppGlideRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public AppGlideRequestBuilder<TranscodeType> load(String string) {
        // Only the static type changes; the object itself comes from Glide's own load.
        return (AppGlideRequestBuilder<TranscodeType>) super.load(string);
    }
}
