package com.welnovo.app;

import com.alrolio.aframe.server.Json;

/**
 * JSON of request bodies; hands on to the framework's Json.
 */
public class GsonUtils {

    public static String toJson(Object src) {
        return Json.get().toJson(src);
    }
}
