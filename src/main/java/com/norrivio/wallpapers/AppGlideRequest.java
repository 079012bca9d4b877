/*
 * A Glide RequestManager that makes every request carry AppGlideOptions and hands out
 * AppGlideRequestBuilder instances. Options set on it are converted first, and the typed entry
 * points return that same builder type so callers keep its extra methods.
 */
package com.norrivio.wallpapers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class AppGlideRequest extends RequestManager {
    public AppGlideRequest(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    protected void setRequestOptions(RequestOptions requestOptions) {
        RequestOptions tempRequest;
        // Options of any other class are copied onto a fresh AppGlideOptions through apply;
        // options already of that class pass through unchanged.
        if (!(requestOptions instanceof AppGlideOptions)) {
            tempRequest = new AppGlideOptions().apply(requestOptions);
        } else {
            tempRequest = requestOptions;
        }

        super.setRequestOptions(tempRequest);
    }

    @Override
    public <ResourceType> AppGlideRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        return new AppGlideRequestBuilder<ResourceType>(this.glide, this, resourceClass, this.context);
    }

    @Override
    public AppGlideRequestBuilder<Bitmap> asBitmap() {
        // This cast and the two below rely on the base methods building their builders through
        // as(), which is overridden above to return AppGlideRequestBuilder.
        return (AppGlideRequestBuilder<Bitmap>) super.asBitmap();
    }

    @Override
    public AppGlideRequestBuilder<Drawable> asDrawable() {
        return (AppGlideRequestBuilder<Drawable>) super.asDrawable();
    }

    @Override
    public AppGlideRequestBuilder<Drawable> load(Object model) {
        return (AppGlideRequestBuilder<Drawable>) super.load(model);
    }
}
