package p4;

import com.bumptech.glide.load.model.ModelCache;

/**
 * Stand-in for Glide's ModelCache, holding at most size entries.
 */
public class o_2 extends ModelCache<Object, Object> {
    public o_2(long size) {
        super(size);
    }
}
