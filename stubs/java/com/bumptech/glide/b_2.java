package com.bumptech.glide;

import android.content.Context;

/**
 * Stand-in for Glide's minified entry point (Glide has no b_2); d(context) = Glide.with(context),
 * as a drawable request (k_2).
 */
public final class b_2 {
    public static k_2 d(Context context) {
        return new k_2(Glide.get(context), Glide.with(context), context);
    }
}
