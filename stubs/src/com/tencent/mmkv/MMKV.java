// Stand-in for MMKV (its native library does not load on the JVM): a key-value store kept in SharedPreferences.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values are kept in SharedPreferences. initialize() returns nothing here, where MMKV returns its
 * root folder.
 */
public final class MMKV {
    private static Context context;
    private final SharedPreferences sp;

    private MMKV(SharedPreferences sp) {
        this.sp = sp;
    }

    public static void initialize(Context c) {
        context = c.getApplicationContext();
    }

    public static MMKV mmkvWithID(String id) {
        return new MMKV(context.getSharedPreferences(id, Context.MODE_PRIVATE));
    }

    public boolean getBoolean(String key, boolean def) {
        return sp.getBoolean(key, def);
    }

    public boolean putBoolean(String key, boolean value) {
        return sp.edit().putBoolean(key, value).commit();
    }

    public String getString(String key, String def) {
        return sp.getString(key, def);
    }

    public boolean putString(String key, String value) {
        return sp.edit().putString(key, value).commit();
    }

    public boolean remove(String key) {
        return sp.edit().remove(key).commit();
    }
}
