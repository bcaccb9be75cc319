// Stand-in for OkGo 2.x com.lzy.okgo.cookie.store.PersistentCookieStore (not served): own code.
package com.lzy.okgo.cookie.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Keeps the cookies the server sets in SharedPreferences and sends them back with matching requests.
 */
public class PersistentCookieStore implements CookieJar {

    private static final String PREFS = "okgo_cookie";

    private Map<String, Cookie> cookies;

    private SharedPreferences prefs() {
        return OkGo.getInstance().getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The cookies kept, read from the preferences the first time. */
    private Map<String, Cookie> cookies() {
        if (cookies == null) {
            cookies = new LinkedHashMap<>();
            for (Map.Entry<String, ?> e : prefs().getAll().entrySet()) {
                Cookie cookie = decode(String.valueOf(e.getValue()));
                if (cookie != null) {
                    cookies.put(e.getKey(), cookie);
                }
            }
        }
        return cookies;
    }

    /**
     * This stub is okhttp's CookieJar itself, while OkGo's PersistentCookieStore implements OkGo's
     * own CookieStore interface and reaches okhttp only through a CookieJarImpl that wraps it.
     */
    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> list) {
        Map<String, Cookie> all = cookies();
        SharedPreferences.Editor editor = prefs().edit();
        long now = System.currentTimeMillis();
        for (Cookie cookie : list) {
            String key = cookie.name() + "@" + cookie.domain() + cookie.path();
            if (cookie.expiresAt() < now) {
                all.remove(key);
                editor.remove(key);
            } else {
                all.put(key, cookie);
                editor.putString(key, encode(cookie));
            }
        }
        editor.apply();
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        SharedPreferences.Editor editor = null;
        long now = System.currentTimeMillis();
        for (Iterator<Map.Entry<String, Cookie>> it = cookies().entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, Cookie> e = it.next();
            if (e.getValue().expiresAt() < now) {
                it.remove();
                editor = editor == null ? prefs().edit() : editor;
                editor.remove(e.getKey());
            } else if (e.getValue().matches(url)) {
                result.add(e.getValue());
            }
        }
        if (editor != null) {
            editor.apply();
        }
        return result;
    }

    /** The url the cookie came from, a line break, then the cookie in Set-Cookie form. */
    private static String encode(Cookie cookie) {
        return "http://" + cookie.domain() + cookie.path() + "\n" + cookie;
    }

    private static Cookie decode(String text) {
        int split = text.indexOf('\n');
        if (split < 0) {
            return null;
        }
        HttpUrl url = HttpUrl.parse(text.substring(0, split));
        return url == null ? null : Cookie.parse(url, text.substring(split + 1));
    }
}
