package com.bumptech.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.target.ViewTarget;

/**
 * Stand-in for Glide's minified RequestBuilder of a drawable (Glide has no k_2). n = load(url), j
 * and e = placeholder and error drawables, a = apply(options), z = into(view).
 */
public final class k_2 extends RequestBuilder<Drawable> {
    final Context context;

    k_2(Glide glide, RequestManager manager, Context context) {
        super(glide, manager, Drawable.class, context);
        this.context = context;
    }

    public k_2 n(String url) {
        return (k_2) load(url);
    }

    public RequestBuilder<Drawable> j(int drawable) {
        return placeholder(ContextCompat.getDrawable(context, drawable));
    }

    public k_2 a(BaseRequestOptions<?> options) {
        return (k_2) apply(options);
    }

    public RequestBuilder<Drawable> e(int drawable) {
        return error(ContextCompat.getDrawable(context, drawable));
    }

    public ViewTarget<ImageView, Drawable> z(ImageView view) {
        return into(view);
    }
}
