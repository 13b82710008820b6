package a5;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;

/**
 * Stand-in for Glide's minified RequestOptions; i = override(width, height), r = a bitmap
 * transformation, required or optional.
 */
public final class f_2 extends RequestOptions {
    public RequestOptions i(int width, int height) {
        return override(width, height);
    }

    public RequestOptions r(Transformation<Bitmap> transformation, boolean required) {
        return required ? transform(transformation) : optionalTransform(transformation);
    }
}
