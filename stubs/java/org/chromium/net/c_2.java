package org.chromium.net;

import java.io.IOException;
import java.nio.channels.FileChannel;

/**
 * Stand-in for Cronet's UploadDataProviders FileChannelProvider (cronet-api is served; the minified
 * name still needs this stand-in): gives the file channel an upload reads from.
 */
public interface c_2 {
    FileChannel o() throws IOException;
}
