package j4;

import java.io.File;

/**
 * Writes data to a file (Glide's Encoder.encode, made non-generic); true when it was written.
 */
public interface b_2 {
    boolean r(Object data, File file, i_2 options);
}
