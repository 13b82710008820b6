package com.google.gson;

/** The app's JSON converter (Gson is final, so this holds one): h = toJson. */
public final class j_2 {
    public final Gson gson = new Gson();

    public String h(Object value) {
        return gson.toJson(value);
    }
}
