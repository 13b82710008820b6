package m4;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

/**
 * Stand-in for Glide's ArrayPool, seen through c (get an array of at least size) and g (give it
 * back); LruArrayPool is final, so the pool is held in a.
 */
public final class f_2 {
    public final ArrayPool a;

    public f_2(ArrayPool a) {
        this.a = a;
    }

    public Object c(int size, Class<?> arrayClass) {
        return a.get(size, arrayClass);
    }

    public void g(byte[] array) {
        a.put(array);
    }
}
