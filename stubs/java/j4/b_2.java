package j4;

import java.io.File;

/**
 * Stand-in for Glide's Encoder (encode made non-generic): writes data to a file; true when it was
 * written.
 */
public interface b_2 {
    boolean r(Object data, File file, i_2 options);
}
