package xb;

import java.util.regex.Pattern;

/**
 * Stand-in for okhttp's minified MediaType patterns: d matches a type/subtype pair such as
 * application/json.
 */
public final class u_2 {
    public static final Pattern d = Pattern.compile("([a-zA-Z0-9-!#$%&'*+.^_`{|}~]+)/([a-zA-Z0-9-!#$%&'*+.^_`{|}~]+)");
}
