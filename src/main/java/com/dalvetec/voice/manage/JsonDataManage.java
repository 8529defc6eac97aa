/*
 * Stores and reads JSON text by key in a private SharedPreferences file, wrapping each value in a
 * JsonData key/value pair. init must run before getData, saveData or delete, because sp is only
 * assigned there.
 */
package com.dalvetec.voice.manage;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalvetec.CuckooApplication;
import com.dalvetec.voice.modle.JsonData;

/**
 * 按 key 储存 json 字符串
 */
public class JsonDataManage {

    private static JsonDataManage instance;

    private SharedPreferences sp;

    public static JsonDataManage getInstance() {
        if (instance == null) {
            instance = new JsonDataManage();
        }
        return instance;
    }

    public static void init(CuckooApplication application) {
        // Assigns sp on the shared instance, so every later call through getInstance uses this
        // file.
        getInstance().sp = application.getSharedPreferences("json_data", Context.MODE_PRIVATE);
    }

    /**
     * 没有储存时返回 null
     */
    public JsonData getData(String key) {
        String val = sp.getString(key, null);
        if (val == null) {
            return null;
        }
        // Builds a new JsonData on every call from the key and the stored text.
        JsonData data = new JsonData();
        data.setKey(key);
        data.setVal(val);
        return data;
    }

    public void saveData(JsonData data) {
        // apply updates the in-memory preferences at once and writes to disk in the background;
        // saving again to the same key overwrites the earlier value.
        sp.edit().putString(data.getKey(), data.getVal()).apply();
    }

    public void delete(String key) {
        sp.edit().remove(key).apply();
    }
}
