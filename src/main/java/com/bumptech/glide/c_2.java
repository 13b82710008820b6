/*
 * Base64 helpers for the account server. v encodes UTF-8 text with the default alphabet and r with
 * the URL-safe one. w puts app, price and user into JSON and encodes it with v. x decodes
 * default-alphabet data back to UTF-8 text.
 */
package com.bumptech.glide;

import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * Project class (Glide has no c_2): the account server's payment protocol encoding. v and r encode
 * a request value (Base64, standard and URL-safe alphabet), w builds the payment payload, x decodes
 * an answer's data.
 */
public final class c_2 {
    public static String v(String value) {
        // Neither DEFAULT nor URL_SAFE includes NO_WRAP, so long output gets line breaks and ends
        // with a newline.
        return Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
    }

    public static String r(String value) {
        return Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE);
    }

    /** The payment payload: app, price and user, as encoded JSON. */
    public static String w(String app, String price, String user) {
        try {
            return v(new JSONObject().put("app", app).put("price", price).put("user", user).toString());
        } catch (JSONException e) {
            // The JSONException from put is rethrown unchecked, so callers need no try block.
            throw new IllegalStateException(e);
        }
    }

    public static String x(String data) {
        return new String(Base64.decode(data, Base64.DEFAULT), StandardCharsets.UTF_8);
    }
}
