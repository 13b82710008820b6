package n8;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for Crashlytics' SettingsJsonTransform: turns a settings JSON object into settings; g
 * parses.
 */
public interface c_2 {
    b_2 g(v5.i_2 clock, JSONObject json) throws JSONException;
}
