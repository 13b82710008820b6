/*
 * Loads an episode grid poster with Glide once the image view is about to draw, sizing the request
 * to the view's measured width and height and center-cropping it. EpisodeGridAdapter registers one
 * per bind with the chosen URL, and the listener unregisters itself on its first call.
 */
package adapters;

import android.content.Context;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;

import iptv.smarters.youtivi.R;

public final class PosterPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final EpisodeGridAdapter adapter;
    public final EpisodeGridViewHolder holder;
    public final String imageUrl;

    public PosterPreDrawListener(EpisodeGridAdapter adapter, EpisodeGridViewHolder holder, String imageUrl) {
        this.adapter = adapter;
        this.holder = holder;
        this.imageUrl = imageUrl;
    }

    @Override
    public final boolean onPreDraw() {
        ImageView imageView = this.holder.episodeImage;
        ViewTreeObserver viewTreeObserver = imageView.getViewTreeObserver();
        // Removed before any check so it runs at most once per registration, even when the view
        // has no size yet and nothing is loaded.
        viewTreeObserver.removeOnPreDrawListener(this);
        // Load the image only once the view has been measured, sized to the view
        if (imageView.getWidth() > 0 && imageView.getHeight() > 0) {
            Context context = this.adapter.context;
            String url = this.imageUrl;
            int width = imageView.getWidth();
            int height = imageView.getHeight();
            try {
                // trim() throws on a null URL; the catch then shows the error drawable, as it does
                // for any other exception raised while building the request.
                Glide.with(context).load(url.trim())
                        .placeholder(ContextCompat.getDrawable(context, R.drawable.episode_error_bg))
                        .apply(new RequestOptions().override(width, height).transform(new CenterCrop()))
                        .error(ContextCompat.getDrawable(context, R.drawable.episode_error_bg)).into(imageView);
            } catch (Exception e) {
                imageView.setImageResource(R.drawable.episode_error_bg);
            }
        }
        // Returning true lets the current draw pass go ahead.
        return true;
    }
}
