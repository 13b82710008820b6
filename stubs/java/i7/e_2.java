package i7;

import n8.b_2;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for Crashlytics' SettingsV3JsonTransform, the settings version 3 parser: reads the
 * JSON, with defaults for absent values; "features" is required. kind is the caller's selector
 * (24).
 */
public final class e_2 implements n8.c_2 {
    public final int kind;

    public e_2(int kind) {
        this.kind = kind;
    }

    @Override
    public b_2 g(v5.i_2 clock, JSONObject json) throws JSONException {
        JSONObject features = json.getJSONObject("features");
        JSONObject session = json.optJSONObject("session");
        return new b_2(clock, json.optInt("settings_version", 3), json.optInt("cache_duration", 3600),
                session == null ? 8 : session.optInt("max_custom_exception_events", 8),
                features.optBoolean("collect_reports", true), features.optBoolean("collect_anrs", false));
    }
}
