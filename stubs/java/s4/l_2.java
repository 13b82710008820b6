package s4;

import java.io.IOException;

/**
 * Stand-in for Glide's Reader.EndOfFileException: end of file reached before a value could be read.
 */
public class l_2 extends IOException {
    public l_2() {
        super("Unexpectedly reached end of a file");
    }
}
