package s4;

import java.io.IOException;

/**
 * End of file reached before a value could be read (Glide's Reader.EndOfFileException).
 */
public class l_2 extends IOException {
    public l_2() {
        super("Unexpectedly reached end of a file");
    }
}
