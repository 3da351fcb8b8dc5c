/*
 * Stand-in for the farm-supplies store app's backend HTTP API (the server behind unnamed.ApiService,
 * reached through HttpModule's base URL, property "api.baseUrl"). It serves only the endpoints the
 * app calls, at the host root, on 127.0.0.1, with in-memory data seeded from stubs/server/seed.json
 * (override: -Dstub.seed=PATH). Replies use the app's envelope {statusCode, msg, data}: 1011 means
 * success; HTTP status is always 200. Uploaded photos are kept in a temp dir and served at /files/.
 * Endpoint logic is in Api.java. JDK + Gson only; Java 8 compatible.
 */
package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class StubServer {
    private final HttpServer server;
    private final Api api;
    private final Path fileDir;

    private StubServer(HttpServer server, Api api, Path fileDir) {
        this.server = server;
        this.api = api;
        this.fileDir = fileDir;
    }

    /** Starts the server on 127.0.0.1:port (0 = any free port). */
    public static StubServer start(int port) {
        try {
            String seedPath = System.getProperty("stub.seed", "stubs/server/seed.json");
            JsonObject seed;
            try (Reader in = Files.newBufferedReader(Paths.get(seedPath), StandardCharsets.UTF_8)) {
                seed = JsonParser.parseReader(in).getAsJsonObject();
            }
            Path fileDir = Files.createTempDirectory("stubserver-files");
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            final StubServer s = new StubServer(http, new Api(seed, fileDir), fileDir);
            s.api.baseUrl = s.baseUrl();
            http.createContext("/", ex -> s.handle(ex));
            http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("Stand-in server failed to start: " + e, e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
        File[] files = fileDir.toFile().listFiles();
        if (files != null) for (File f : files) f.delete();
        fileDir.toFile().delete();
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        StubServer s = start(port);
        System.out.println("Stand-in server on " + s.baseUrl());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod().toUpperCase();
            String path = ex.getRequestURI().getRawPath();
            byte[] body = readAll(ex.getRequestBody());
            if (path.startsWith("/files/") && "GET".equals(method)) {
                serveFile(ex, URLDecoder.decode(path.substring(7).replace("+", "%2B"), "UTF-8"));
                return;
            }
            if (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
            JsonObject env = api.dispatch(method, path, ex.getRequestURI().getRawQuery(),
                    ex.getRequestHeaders().getFirst("Authorization"),
                    ex.getRequestHeaders().getFirst("Content-Type"), body);
            send(ex, 200, "application/json; charset=utf-8", api.gson.toJson(env).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        Path f = fileDir.resolve(name);
        if (name.isEmpty() || name.contains("/") || name.contains("\\") || name.contains("..") || !Files.isRegularFile(f)) {
            send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = URLConnection.guessContentTypeFromName(name);
        send(ex, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(f));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) > 0; ) buf.write(chunk, 0, n);
        return buf.toByteArray();
    }
}
