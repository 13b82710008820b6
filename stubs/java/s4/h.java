package s4;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

/** Stand-in for Glide's minified CenterCrop: the poster's bitmap transformation. */
public final class h extends CenterCrop {
}
