package com.google.gson;

/** Stand-in for the minified Gson (Gson is final, so this holds one): h = toJson. */
public final class j_2 {
    public final Gson gson = new Gson();

    public String h(Object value) {
        return gson.toJson(value);
    }
}
