package com.norrivio.wallpapers;

import com.bumptech.glide.request.RequestOptions;

/**
 * The type of the options that AppGlideRequest stores.
 */
public final class AppGlideOptions extends RequestOptions {
}
