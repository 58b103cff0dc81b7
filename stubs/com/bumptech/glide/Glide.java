package com.bumptech.glide;

import android.content.Context;

/**
 * Stand-in for the Glide image library, whose Android parts can't be had here:
 * Glide.with(context).load(address).into(imageView).
 */
public class Glide {
    public static RequestManager with(Context context) {
        // The context is ignored here, unlike Glide, which ties requests to its lifecycle.
        return new RequestManager();
    }
}
