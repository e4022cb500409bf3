// Stand-in for GsonFactory: one shared Gson instance.
package com.hjq.gson.factory;

import com.google.gson.Gson;

public final class GsonFactory {
    private static final Gson GSON = new Gson();

    public static Gson getSingletonGson() {
        return GSON;
    }
}
