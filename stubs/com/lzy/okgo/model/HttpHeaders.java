// Stand-in for OkGo 2.x com.lzy.okgo.model.HttpHeaders (not served): own code.
package com.lzy.okgo.model;

import java.util.LinkedHashMap;

/**
 * Request headers by name.
 */
public class HttpHeaders {

    public final LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();
}
