package u8;

import android.util.JsonWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.Map;
import java.util.function.Function;

/**
 * Stand-in for Firebase's JsonValueObjectEncoderContext: writes values as JSON to a writer; h
 * writes one value, j flushes. Numbers, booleans, text, collections and maps are written as they
 * are; other classes go through their object encoder, value encoder, enum name or the fallback
 * encoder, in that order.
 */
public final class e_2 {
    public final JsonWriter b;
    private final Map<Class<?>, Function<Object, Map<String, ?>>> objectEncoders;
    private final Map<Class<?>, Function<Object, ?>> valueEncoders;
    private final Function<Object, Map<String, ?>> fallback;
    private final boolean ignoreNullValues;

    public e_2(Writer writer, Map<Class<?>, Function<Object, Map<String, ?>>> objectEncoders,
               Map<Class<?>, Function<Object, ?>> valueEncoders, Function<Object, Map<String, ?>> fallback,
               boolean ignoreNullValues) {
        b = new JsonWriter(writer);
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallback = fallback;
        this.ignoreNullValues = ignoreNullValues;
    }

    public e_2 h(Object value) throws IOException {
        if (value == null) {
            b.nullValue();
        } else if (value instanceof Number) {
            b.value((Number) value);
        } else if (value instanceof Boolean) {
            b.value((boolean) value);
        } else if (value instanceof CharSequence) {
            b.value(value.toString());
        } else if (value instanceof Collection) {
            b.beginArray();
            for (Object item : (Collection<?>) value) h(item);
            b.endArray();
        } else if (value instanceof Map) {
            fields((Map<?, ?>) value);
        } else if (objectEncoders.containsKey(value.getClass())) {
            fields(objectEncoders.get(value.getClass()).apply(value));
        } else if (valueEncoders.containsKey(value.getClass())) {
            h(valueEncoders.get(value.getClass()).apply(value));
        } else if (value instanceof Enum) {
            b.value(((Enum<?>) value).name());
        } else {
            fields(fallback.apply(value));
        }
        return this;
    }

    private void fields(Map<?, ?> fields) throws IOException {
        b.beginObject();
        for (Map.Entry<?, ?> field : fields.entrySet()) {
            if (field.getValue() == null && ignoreNullValues) continue;
            // Keys of any type are turned into text here, whereas Firebase's encoder throws an
            // EncodingException for a map key that is not a string.
            b.name(String.valueOf(field.getKey()));
            h(field.getValue());
        }
        b.endObject();
    }

    public void j() throws IOException {
        b.flush();
    }
}
