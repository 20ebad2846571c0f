// Stand-in for an obfuscated JSON mapper that the game ships; it hands on to Gson.
package com.a.a;

import com.google.gson.Gson;

public class e {
    private final Gson gson = new Gson();

    public String a(Object object) {
        return gson.toJson(object);
    }

    public <T> T a(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }
}
