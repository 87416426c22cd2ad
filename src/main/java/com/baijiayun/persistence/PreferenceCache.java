/*
 * Stores strings and Gson-serialized objects in one private SharedPreferences file named at
 * construction, and reads lists back by parsing the stored JSON array into JsonObject elements,
 * then converting each to the requested class.
 */
package com.baijiayun.persistence;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.LinkedList;

/**
 * description: 本地缓存实现类
 */
public class PreferenceCache {

    private SharedPreferences preferences;

    public PreferenceCache(Context context, String sharedPreference) {
        // A null or empty name is rejected before any preferences file is opened.
        if (TextUtils.isEmpty(sharedPreference)) {
            throw new NullPointerException("sharedPreference can't be empty");
        }
        this.preferences = context.getSharedPreferences(sharedPreference, Context.MODE_PRIVATE);
    }

    public void putString(String key, String value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        // apply() commits to memory at once, so a following getString sees the value even before
        // the disk write finishes.
        editor.apply();
    }

    public <T> void putObject(String key, T cacheObj) {
        // A null object is skipped, leaving any earlier value under the key.
        if (cacheObj != null) {
            try {
                Gson gson = new Gson();
                String gsonString = gson.toJson(cacheObj);
                putString(key, gsonString);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public <T> LinkedList<T> getList(String key, Class<T> cls) {
        try {
            Gson gson = new Gson();
            String gsonString = getString(key);
            // Elements are read as JsonObject first because the erased type T cannot be named in
            // the TypeToken.
            LinkedList<JsonObject> jsonList = gson.fromJson(gsonString, new TypeToken<LinkedList<JsonObject>>() {
            }.getType());
            LinkedList<T> list = new LinkedList<>();
            // A missing key yields "", which Gson parses to null, so the result is an empty list.
            if (jsonList != null) {
                for (JsonObject obj : jsonList
                ) {
                    list.add(gson.fromJson(obj, cls));
                }
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
            // Malformed JSON returns null, unlike the empty list for a missing key.
            return null;
        }
    }

}
