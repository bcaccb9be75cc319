/*
 * Lets a String field accept booleans as well as strings and numbers when reading; writing passes
 * the value straight to JsonWriter.
 */
package com.alrolio.aframe.server;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * 字符串适配器：读到 JSON null 时返回 ""；写出 null 时写 JSON null（Gson 随即略去该字段）。
 */
public class StringNullAdapter extends TypeAdapter<String> {
    @Override
    public String read(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return "";
        }
        if (reader.peek() == JsonToken.BOOLEAN) {
            return Boolean.toString(reader.nextBoolean());
        }
        // nextString also accepts numbers and returns their text; an object or array here throws
        // IllegalStateException.
        return reader.nextString();
    }

    @Override
    public void write(JsonWriter writer, String value) throws IOException {
        writer.value(value);
    }
}
