// Stand-in for the Twitter API server (not Twitter's code): a small HTTP program that answers what
// twitter4j asks for in Twitter12521. Start: java stubs/twitter/TwitterApiStub.java PORT DATA
//   POST /oauth2/token                  the application-only token; any consumer key gets one
//   GET  /1.1/statuses/user_timeline.json?screen_name=NAME&count=N
//                                       the statuses of DATA (a JSON array of statuses in Twitter's
//                                       format) whose user has that screen name, at most N, as in DATA
//   GET  /images/FILE                   a file from DATA's folder (the profile images)
// Point twitter4j at it with its own system properties or a twitter4j.properties:
//   twitter4j.restBaseURL=http://localhost:PORT/1.1/  twitter4j.oauth2.tokenURL=http://localhost:PORT/oauth2/token
//   twitter4j.http.useSSL=false  twitter4j.oauth.consumerKey=...  twitter4j.oauth.consumerSecret=...
package twitter;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Binds loopback only and serves three contexts over one shared token set, so a bearer token from
 * token() must exist before timeline() accepts a request; tokens live only in memory until the
 * server stops. Each timeline request rereads DATA and copies the matching statuses' raw text
 * through Json spans, so the output keeps DATA's exact formatting.
 */
public final class TwitterApiStub {
    private final File data;
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();

    private TwitterApiStub(File data) {
        this.data = data;
    }

    public static HttpServer start(int port, File data) throws IOException {
        TwitterApiStub stub = new TwitterApiStub(data);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/oauth2/token", stub::token);
        server.createContext("/1.1/statuses/user_timeline.json", stub::timeline);
        server.createContext("/images/", stub::image);
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("Twitter API stand-in on port " + args[0] + " serving " + args[1]);
    }

    private void token(HttpExchange ex) throws IOException {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        if (!"POST".equals(ex.getRequestMethod()) || auth == null || !auth.startsWith("Basic ")
                || !body.contains("grant_type=client_credentials")) {
            send(ex, 403, "{\"errors\":[{\"code\":99,\"message\":\"Unable to verify your credentials\"}]}", "application/json");
            return;
        }
        // Every call mints a fresh random token, unlike Twitter, which hands back the same bearer
        // token for an application until it is invalidated.
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.add(token);
        send(ex, 200, "{\"token_type\":\"bearer\",\"access_token\":\"" + token + "\"}", "application/json");
    }

    private void timeline(HttpExchange ex) throws IOException {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth == null || !auth.startsWith("Bearer ") || !tokens.contains(auth.substring(7).trim())) {
            send(ex, 401, "{\"errors\":[{\"code\":89,\"message\":\"Invalid or expired token\"}]}", "application/json");
            return;
        }
        Map<String, String> query = new HashMap<String, String>();
        String raw = ex.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        String name = query.getOrDefault("screen_name", "");
        // Count has no upper bound here, unlike Twitter, which caps it at 200; user_id, since_id,
        // max_id, include_rts and exclude_replies are ignored, though Twitter honors them.
        int count = query.containsKey("count") ? Integer.parseInt(query.get("count")) : 20;
        String json = new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8);
        StringBuilder out = new StringBuilder("[");
        int taken = 0;
        for (int[] span : new Json(json).arraySpans()) {
            String status = json.substring(span[0], span[1]);
            Object user = ((Map<?, ?>) new Json(status).value()).get("user");
            if (taken < count && user instanceof Map && name.equalsIgnoreCase(String.valueOf(((Map<?, ?>) user).get("screen_name")))) {
                out.append(taken++ > 0 ? "," : "").append(status);
            }
        }
        // An unknown or missing screen_name still gets 200 with an empty array, where Twitter
        // answers with an error.
        send(ex, 200, out.append("]").toString(), "application/json");
    }

    private void image(HttpExchange ex) throws IOException {
        File file = new File(data.getAbsoluteFile().getParentFile(), ex.getRequestURI().getPath().substring("/images/".length()));
        if (file.getName().isEmpty() || !file.isFile()) {
            send(ex, 404, "", "text/plain");
            return;
        }
        byte[] bytes = Files.readAllBytes(file.toPath());
        ex.getResponseHeaders().set("Content-Type", "image/png");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static void send(HttpExchange ex, int code, String body, String type) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + ";charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** A small JSON reader: values as Map, List, String, Double, Boolean or null. */
    static final class Json {
        private final String s;
        private int i;

        Json(String s) {
            this.s = s;
        }

        /** Start and end offsets of the elements of the top-level array. */
        List<int[]> arraySpans() {
            List<int[]> spans = new ArrayList<int[]>();
            expect('[');
            if (peek() == ']') {
                return spans;
            }
            do {
                int start = skipWs();
                value();
                spans.add(new int[] {start, i});
            } while (next() == ',');
            return spans;
        }

        Object value() {
            char c = peek();
            if (c == '{') {
                Map<String, Object> map = new HashMap<String, Object>();
                expect('{');
                if (peek() == '}') {
                    i++;
                    return map;
                }
                do {
                    skipWs();
                    String key = string();
                    expect(':');
                    map.put(key, value());
                } while (next() == ',');
                return map;
            }
            if (c == '[') {
                List<Object> list = new ArrayList<Object>();
                expect('[');
                if (peek() == ']') {
                    i++;
                    return list;
                }
                do {
                    list.add(value());
                } while (next() == ',');
                return list;
            }
            if (c == '"') {
                return string();
            }
            int start = i;
            while (i < s.length() && ",}] \t\r\n".indexOf(s.charAt(i)) < 0) {
                i++;
            }
            String word = s.substring(start, i);
            return word.equals("null") ? null : word.equals("true") || word.equals("false") ? (Object) Boolean.valueOf(word) : Double.valueOf(word);
        }

        private String string() {
            expect('"');
            StringBuilder b = new StringBuilder();
            for (char c = s.charAt(i++); c != '"'; c = s.charAt(i++)) {
                if (c == '\\') {
                    char e = s.charAt(i++);
                    if (e == 'u') {
                        b.append((char) Integer.parseInt(s.substring(i, i + 4), 16));
                        i += 4;
                    } else {
                        b.append(e == 'n' ? '\n' : e == 't' ? '\t' : e == 'r' ? '\r' : e == 'b' ? '\b' : e == 'f' ? '\f' : e);
                    }
                } else {
                    b.append(c);
                }
            }
            return b.toString();
        }

        private int skipWs() {
            while (Character.isWhitespace(s.charAt(i))) {
                i++;
            }
            return i;
        }

        private char peek() {
            return s.charAt(skipWs());
        }

        private char next() {
            char c = peek();
            i++;
            return c;
        }

        private void expect(char c) {
            if (next() != c) {
                throw new IllegalArgumentException("JSON: expected " + c + " at " + (i - 1));
            }
        }
    }
}
