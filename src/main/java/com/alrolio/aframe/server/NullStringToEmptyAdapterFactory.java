/*
 * Gson type adapter factory that handles only String: for it, create returns a new
 * StringNullAdapter, and for any other type it returns null, which tells Gson to try its other
 * factories.
 */
package com.alrolio.aframe.server;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public class NullStringToEmptyAdapterFactory implements TypeAdapterFactory {
    @Override
    @SuppressWarnings("unchecked")
    public TypeAdapter create(Gson gson, TypeToken type) {
        Class<?> rawType = type.getRawType();

        if (rawType != String.class) {

            return null;
        }

        return new StringNullAdapter();

    }
}
