/*
 * Replacement for the app's music server (which cannot be had here): a plain JDK HTTP server on a
 * loopback port that answers the endpoints the app calls, computed from the request and from the
 * data files under musicserver/ on the class path; state such as the logged-in user lives in
 * memory. Tests and the start command run it and point the app at it through the system property
 * "music.server".
 */
package com.mivarix.musicserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public final class MusicServer {
    /** The setting the app reads its server from: scheme, host and port. */
    public static final String PROPERTY = "music.server";
    /** The data files, one a part of the app: each is a JSON object of named lists and values. */
    private static final String[] DATA_FILES = {"start.json", "legacy.json", "song.json", "mine.json", "casual.json", "video.json", "order.json", "player.json"};

    private static MusicServer instance;

    final Gson gson = new Gson();
    final JsonObject data = new JsonObject();
    final Map<String, Object> state = new ConcurrentHashMap<>();
    private final Map<String, Endpoint> endpoints = new ConcurrentHashMap<>();
    private final HttpServer http;

    /** Starts the server once per JVM, unless the setting already points elsewhere; returns its address. */
    public static synchronized String ensureStarted() {
        String configured = System.getProperty(PROPERTY);
        if (configured != null) return configured;
        try {
            instance = new MusicServer();
        } catch (IOException e) {
            throw new IllegalStateException("music server did not start", e);
        }
        String address = "http://127.0.0.1:" + instance.http.getAddress().getPort();
        System.setProperty(PROPERTY, address);
        return address;
    }

    /** The running server (started by ensureStarted in this class loader). */
    public static synchronized MusicServer get() {
        ensureStarted();
        return instance;
    }

    private MusicServer() throws IOException {
        for (String file : DATA_FILES) {
            try (InputStream in = MusicServer.class.getResourceAsStream("/musicserver/" + file)) {
                JsonObject part = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                for (Map.Entry<String, JsonElement> entry : part.entrySet()) data.add(entry.getKey(), entry.getValue());
            }
        }
        StartApi.register(this);
        LegacyApi.register(this);
        LegacyRingApi.register(this);
        LegacyMainApi.register(this);
        SongApi.register(this);
        FavouritesApi.register(this);
        LoginApi.register(this);
        MineApi.register(this);
        CasualApi.register(this);
        SceneApi.register(this);
        VideoApi.register(this);
        OrderApi.register(this);
        PlayerApi.register(this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "music-server");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::serve);
        http.start();
    }

    /** Answers path (without the leading '/'); a signed endpoint refuses a wrong validatecode. */
    public void add(String path, boolean signed, Endpoint endpoint) {
        if (endpoints.containsKey(path)) throw new IllegalStateException("answered twice: " + path);
        endpoints.put(path, signed ? request -> {
            if (!Signing.isValid(request.params)) return Result.error("100", "validatecode error");
            return endpoint.answer(request);
        } : endpoint);
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            Request request = Request.read(exchange);
            Endpoint endpoint = endpoints.get(request.path);
            Object answer = endpoint == null ? null : endpoint.answer(request);
            if (answer == null) {
                send(exchange, 404, "text/plain", ("no such endpoint: " + request.path).getBytes(StandardCharsets.UTF_8));
            } else if (answer instanceof byte[]) {
                send(exchange, 200, "application/octet-stream", (byte[]) answer);
            } else {
                String json = answer instanceof String ? (String) answer : gson.toJson(answer);
                String type = json.startsWith("<!DOCTYPE html>") ? "text/html;charset=utf-8" : "application/json;charset=utf-8";
                send(exchange, 200, type, json.getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** One named list of the data files, as objects. */
    public List<Map<String, Object>> list(String name) {
        return gson.fromJson(data.get(name), new com.google.gson.reflect.TypeToken<List<Map<String, Object>>>() {
        }.getType());
    }

    /** A song of any of the catalogues (the song side's, the casual player's, the older app's). */
    public Map<String, Object> song(String id) {
        for (String catalogue : new String[]{"songs", "casualSongs", "legacySongs"}) {
            if (!data.has(catalogue)) continue;
            for (Map<String, Object> song : list(catalogue)) {
                Object songId = song.get("songid");
                String text = songId instanceof Number ? String.valueOf(((Number) songId).longValue()) : String.valueOf(songId);
                if (text.equals(id)) return song;
            }
        }
        return null;
    }

    public interface Endpoint {
        /** The answer: a bean or map (sent as JSON), a String (sent as is; as a web page when it is one), bytes, or null for 404. */
        Object answer(Request request);
    }

    /** A request's path, its query and form parameters in the order sent, and its headers. */
    public static final class Request {
        public final String path;
        public final LinkedHashMap<String, String> params = new LinkedHashMap<>();
        public final Map<String, List<String>> headers;
        /** The request body as sent (form bodies are also parsed into params). */
        public byte[] body = new byte[0];

        private Request(String path, Map<String, List<String>> headers) {
            this.path = path;
            this.headers = headers;
        }

        static Request read(HttpExchange exchange) throws IOException {
            String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            Request request = new Request(path, exchange.getRequestHeaders());
            request.parse(exchange.getRequestURI().getRawQuery());
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) body.write(buffer, 0, n);
            }
            request.body = body.toByteArray();
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                request.parse(body.toString("UTF-8"));
            }
            return request;
        }

        private void parse(String encoded) throws IOException {
            if (encoded == null || encoded.isEmpty()) return;
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                params.put(key, value);
            }
        }

        public String param(String name) {
            return params.get(name);
        }

        public String param(String name, String fallback) {
            String value = params.get(name);
            return value == null || value.isEmpty() ? fallback : value;
        }

        public int intParam(String name, int fallback) {
            try {
                return Integer.parseInt(params.get(name));
            } catch (RuntimeException e) {
                return fallback;
            }
        }

        public String header(String name) {
            List<String> values = headers.get(name);
            return values == null || values.isEmpty() ? null : values.get(0);
        }
    }
}
