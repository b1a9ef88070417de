/*
 * Test helpers for waiting and for serving files. One polls a condition while advancing both real
 * time and the Robolectric main looper's clock, so background threads and delayed main-thread work
 * such as animations can both finish. The other serves fixed bytes per path from an HTTP server on
 * the loopback address.
 */
package com.mivorio.dev230353.app214341;

import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.robolectric.shadows.ShadowLooper;

/** Waiting for background work, and a small local HTTP server for feeds and images. */
final class TestSupport {
    /** A 2x2 PNG. */
    static final byte[] PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAIAAAACCAIAAAD91JpzAAAAEElEQVR4nGP4z8AARAwQCgAf7gP9i18U1AAAAABJRU5ErkJggg==");

    /** Waits in real time and on the main looper's clock, for background work and timed animations. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        // At most 250 rounds of 20 ms, about 5 s of real time and 5 s of looper time. The
        // condition is checked before each round.
        for (int i = 0; i < 250 && !condition.call(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        // Checks once more, so a condition met during the last round still passes.
        assertTrue("condition not met in time", condition.call());
    }

    /** Serves each path's bytes on 127.0.0.1; 404 for others. */
    static HttpServer serve(Map<String, byte[]> files) throws Exception {
        // Port 0 lets the system pick a free port; base() reads it back. A backlog of 0 means the
        // system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            // The lookup uses the path only, so a query string does not change the match.
            byte[] body = files.get(ex.getRequestURI().getPath());
            // A length of -1 means no body, so a 404 is sent empty.
            ex.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            try (OutputStream os = ex.getResponseBody()) {
                if (body != null) {
                    os.write(body);
                }
            }
        });
        server.start();
        return server;
    }

    /**
     * No trailing slash, so callers append paths that start with "/".
     */
    static String base(HttpServer server) {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }
}
