package j4;

import com.bumptech.glide.load.Options;

/**
 * Stand-in for Glide's Options, the options an encoder is given. Glide's Options is final, so it
 * is held in a.
 */
public final class i_2 {
    public final Options a = new Options();
}
