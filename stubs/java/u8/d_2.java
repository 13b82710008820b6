package u8;

import java.util.Map;
import java.util.function.Function;

/**
 * Stand-in for Firebase's JsonDataEncoderBuilder, a JSON encoder configuration: a object encoders
 * (class to named fields), b value encoders (class to a JSON value), c fallback object encoder for
 * other classes, d drop null fields.
 */
public final class d_2 {
    public final Map<Class<?>, Function<Object, Map<String, ?>>> a;
    public final Map<Class<?>, Function<Object, ?>> b;
    public final Function<Object, Map<String, ?>> c;
    public final boolean d;

    public d_2(Map<Class<?>, Function<Object, Map<String, ?>>> a, Map<Class<?>, Function<Object, ?>> b,
               Function<Object, Map<String, ?>> c, boolean d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
