/*
 * Turns a content-type string into an OkHttp MediaType for request bodies.
 */
package http;

import okhttp3.MediaType;

/** Parses a content type for a request body. */
public final class MediaTypeParser {
    public static MediaType parse(String value) {
        return MediaType.parse(value);
    }
}
