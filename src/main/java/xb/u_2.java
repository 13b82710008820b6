package xb;

import java.util.regex.Pattern;

/** Media type patterns: d matches a type/subtype pair such as application/json. */
public final class u_2 {
    public static final Pattern d = Pattern.compile("([a-zA-Z0-9-!#$%&'*+.^_`{|}~]+)/([a-zA-Z0-9-!#$%&'*+.^_`{|}~]+)");
}
