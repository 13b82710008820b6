package s4;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

/** Project class: the poster's bitmap transformation, Glide's centre crop. */
public final class h extends CenterCrop {
}
