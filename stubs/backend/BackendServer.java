/*
 * Stand-in for the app's REST backend (the real server cannot be had): a small working HTTP
 * server on the JDK's com.sun.net.httpserver with Gson, serving every path of
 * com.welnovo.app.model.Apis over an in-memory store seeded from seed.json (see Store). It
 * listens on the host and port of baseUrl in the app's setting assets/config.properties and also
 * serves /images/<name> (solid-colour PNGs made in code) and small HTML pages.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/** The backend stand-in's HTTP side: start, routing, images and pages. */
public class BackendServer {
    /** The server's own address, e.g. http://localhost:18080 (the app's baseUrl). */
    static String base;
    private static HttpServer server;
    private static Store store;
    private static volatile String lastKey;
    private static final Map<String, byte[]> images = new HashMap<>();
    private static final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    /** Starts the one server of this JVM on the app's baseUrl; later calls do nothing. */
    public static synchronized void ensureStarted() {
        if (server != null) return;
        try {
            Properties config = new Properties();
            InputStream in = BackendServer.class.getClassLoader().getResourceAsStream("assets/config.properties");
            if (in == null) throw new IOException("assets/config.properties not on the class path");
            config.load(new InputStreamReader(in, StandardCharsets.UTF_8));
            in.close();
            URI uri = URI.create(config.getProperty("baseUrl").trim());
            int port = uri.getPort() < 0 ? 80 : uri.getPort();
            base = uri.getScheme() + "://" + uri.getHost() + ":" + port;
            store = new Store(base);
            HttpServer s = HttpServer.create(new InetSocketAddress(uri.getHost(), port), 0);
            s.createContext("/", BackendServer::handle);
            s.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "backend-stand-in");
                t.setDaemon(true);
                return t;
            }));
            // the server's dispatcher thread takes the daemon flag of the thread that starts it
            Thread starter = new Thread(s::start);
            starter.setDaemon(true);
            starter.start();
            starter.join();
            server = s;
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException("backend stand-in could not start: " + e, e);
        }
    }

    /** Starts the server and keeps it running. */
    public static void main(String[] args) throws InterruptedException {
        System.setProperty("java.awt.headless", "true");
        ensureStarted();
        System.out.println("Backend stand-in listening on " + base);
        new CountDownLatch(1).await();
    }

    /** The SMS code last sent to this phone by getCheckCode, or null. */
    public static synchronized String lastCode(String phone) {
        return store == null ? null : store.codes.get(phone);
    }

    /** The "key" query parameter (the login token) of the latest API request, or null if it had none; images and pages don't count. */
    public static String lastKey() {
        return lastKey;
    }

    /** Puts the store back to the seed (tokens and codes are dropped too). */
    public static synchronized void reset() {
        try {
            if (store != null) store = new Store(base);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String key = form(ex.getRequestURI().getRawQuery()).get("key");
            String body = read(ex.getRequestBody());
            if (path.startsWith("/images/")) {
                send(ex, 200, "image/png", png(path.substring(8)));
                return;
            }
            String[] seg = path.replaceAll("^/+|/+$", "").split("/");
            if (seg[0].equals("pages")) {
                String page = Store.str(store.seed.getAsJsonObject("pages"), seg[seg.length - 1]);
                send(ex, page == null ? 404 : 200, "text/html; charset=utf-8", String.valueOf(page).getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonObject reply = null;
            lastKey = key;
            if (seg.length >= 2) {
                String[] args = new String[seg.length - 2];
                System.arraycopy(seg, 2, args, 0, args.length);
                synchronized (BackendServer.class) {
                    reply = store.call(seg[0] + "/" + seg[1], args, json(body), store.tokens.get(key));
                }
            }
            send(ex, reply == null ? 404 : 200, "application/json; charset=utf-8",
                    gson.toJson(reply == null ? Store.fail("no such path: " + path) : reply).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8", gson.toJson(Store.fail("server error: " + e)).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The request body as a JsonObject: JSON as sent by upJson; empty when there is none. */
    private static JsonObject json(String body) {
        return body.trim().isEmpty() ? new JsonObject() : new JsonParser().parse(body).getAsJsonObject();
    }

    private static Map<String, String> form(String s) {
        Map<String, String> m = new HashMap<>();
        if (s == null || s.isEmpty()) return m;
        try {
            for (String pair : s.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) m.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            }
        } catch (IOException ignored) {
            // UTF-8 is always there
        }
        return m;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }

    /** A 96x96 PNG of one colour chosen by the name, so different names look different. */
    private static synchronized byte[] png(String name) throws IOException {
        byte[] b = images.get(name);
        if (b != null) return b;
        System.setProperty("java.awt.headless", "true");
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xffff) / 65536f, 0.45f, 0.85f);
        for (int x = 0; x < 96; x++) for (int y = 0; y < 96; y++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        images.put(name, out.toByteArray());
        return out.toByteArray();
    }
}
