/*
 * Abstract JSON converter between objects, strings, bytes and lists; get lazily creates one
 * GsonConverter on its first call and returns that same instance afterwards.
 */
package com.alrolio.aframe.server;

import java.util.List;

public abstract class Json {
    Json() {}

    public abstract String toJson(Object src);
    public abstract <T> T toObject(String json, Class<T> tClass);
    public abstract <T> T toObject(byte[] data, Class<T> tClass);
    public abstract <T> List<T> toList(String json, Class<T> classOfT);

    private static Json json;

    public static Json get() {
        if (json == null) {
            json = new GsonConverter();
        }
        return json;
    }

}
