/*
 * Implements Json with one Gson instance that has NullStringToEmptyAdapterFactory registered.
 * Every method delegates to it, and serialization keeps Gson's default of leaving out null fields.
 */
package com.alrolio.aframe.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.util.List;

/**
 * 基于 Gson 的 Json 实现：读到的字符串 null 变为 ""，写出时略去 null。
 */
public class GsonConverter extends Json {
    private final Gson gson = new GsonBuilder()
            .registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory())
            .create();

    @Override
    public String toJson(Object src) {
        return gson.toJson(src);
    }

    @Override
    public <T> T toObject(String json, Class<T> tClass) {
        return gson.fromJson(json, tClass);
    }

    @Override
    public <T> T toObject(byte[] data, Class<T> tClass) {
        // The bytes are decoded as UTF-8 before parsing.
        return toObject(new String(data, Charset.forName("UTF-8")), tClass);
    }

    /**
     * 按泛型类型解析，例如 ResultBean&lt;List&lt;X&gt;&gt;
     */
    public <T> T toObject(String json, Type type) {
        return gson.fromJson(json, type);
    }

    @Override
    public <T> List<T> toList(String json, Class<T> classOfT) {
        // TypeToken.getParameterized builds List<classOfT> at run time, so Gson creates classOfT
        // elements instead of generic maps.
        return gson.fromJson(json, TypeToken.getParameterized(List.class, classOfT).getType());
    }
}
