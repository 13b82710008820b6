package y5;

import n8.b_2;
import org.json.JSONObject;

/**
 * Stand-in for Crashlytics' DefaultSettingsJsonTransform, the default settings parser for versions
 * without a parser: it ignores the JSON and gives the default settings. kind is the caller's
 * selector (23).
 */
public final class f_2 implements n8.c_2 {
    public final int kind;

    public f_2(int kind) {
        this.kind = kind;
    }

    @Override
    public b_2 g(v5.i_2 clock, JSONObject json) {
        return new b_2(clock, 3, 3600, 8, true, false);
    }
}
