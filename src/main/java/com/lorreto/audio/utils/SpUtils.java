/*
 * Stores and reads values in one private preferences file, choosing the typed SharedPreferences
 * call from the value's runtime class. Anything that is not an Integer, Boolean, Long or Float
 * goes through toString() as a String. saveObject and readObject put Gson JSON on top of put and
 * get, so an object is stored as a String and read back with a String default. A key must be read
 * with a default of the same type it was written with, because SharedPreferences throws
 * ClassCastException on a type mismatch.
 */
package com.lorreto.audio.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * Static SharedPreferences helpers. put/get pick the stored type from the runtime type of the
 * value or of the default; objects are stored as their Gson JSON text.
 */
public class SpUtils {

    private static final String FILE_NAME = "share_data";

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = getSp(context).edit();
        if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else {
            editor.putString(key, object == null ? null : object.toString());
        }
        // apply() writes to disk in the background, but a following get already sees the new value
        // in memory.
        editor.apply();
    }

    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = getSp(context);
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        }
        // A String or null default, or any other default type, falls back to getString with the
        // default's text.
        return sp.getString(key, defaultObject == null ? null : defaultObject.toString());
    }

    public static void saveObject(Object object, Context context, String key) {
        put(context, key, new Gson().toJson(object));
    }

    /**
     * Returns null when nothing is stored under key.
     */
    public static Object readObject(Context context, String key, Class<?> clazz) {
        return new Gson().fromJson((String) get(context, key, ""), clazz);
    }
}
