package org.chromium.net;

import java.io.IOException;
import java.nio.channels.FileChannel;

/**
 * Gives the file channel an upload reads from (Cronet's FileChannelProvider shape; Cronet is not served).
 */
public interface c_2 {
    FileChannel o() throws IOException;
}
