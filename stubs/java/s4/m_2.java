package s4;

import java.io.IOException;

/**
 * Stand-in for Glide's DefaultImageHeaderParser.Reader, which reads an image header: l unsigned 16
 * bits big-endian, t fills a buffer, u one unsigned byte, skip skips bytes. l, t and u throw l_2
 * at end of file.
 */
public interface m_2 {
    int l() throws IOException;

    int t(byte[] buffer, int byteCount) throws IOException;

    short u() throws IOException;

    long skip(long total) throws IOException;
}
