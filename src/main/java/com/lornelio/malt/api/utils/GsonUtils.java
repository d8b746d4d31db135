package com.lornelio.malt.api.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * Shared Gson for the models' JSON copies (toJson, then the String constructors).
 */
public class GsonUtils {

    private static final Gson GSON = new Gson();

    /** Returns null for null or blank text and for text that is not valid JSON of the type. */
    public static <T> T fromJson(String json, Class<T> clazz) {
        try {
            return GSON.fromJson(json, clazz);
        } catch (JsonParseException e) {
            return null;
        }
    }

    /** A null object gives "null". */
    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
