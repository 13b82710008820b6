/*
 * Wraps one Glide call: the image is decoded at width by height, centre-cropped and rounded, with
 * resource drawables shown while loading and on failure.
 */
package utils;

import android.content.Context;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/** The image loader (Glide): a url into an ImageView at a fixed size with rounded corners. */
public final class ImageLoader {
    public static void load(Context context, ImageView view, String url, int placeholder, int error, int width, int height, int radius) {
        // The url is trimmed, and null passes through as null. CenterCrop runs before
        // RoundedCorners, so the corners are cut on the cropped image. placeholder and error are
        // resource ids resolved through ContextCompat.
        Glide.with(context).load(url == null ? null : url.trim()).apply(new RequestOptions().override(width, height)
                .transform(new CenterCrop(), new RoundedCorners(radius)).placeholder(ContextCompat.getDrawable(context, placeholder))
                .error(ContextCompat.getDrawable(context, error))).into(view);
    }
}
