/*
 * Test helper for network and background work. start serves files from the stubs/server folder on
 * the local port, mapping each request path under that folder. idleUntil alternates sleeping and
 * running the main looper, so replies posted from other threads get handled. Tests pair start with
 * server.stop in a finally block.
 */
package com.app.alone;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Serves stubs/server on 127.0.0.1:8000, where strings.xml points the app. */
public class StubServer {

    public static HttpServer start() throws IOException {
        // A backlog of 0 leaves the queue length to the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8000), 0);
        server.createContext("/", exchange -> {
            // A request for "/a/b" reads stubs/server/a/b relative to the working folder.
            byte[] body = Files.readAllBytes(
                    Paths.get("stubs/server", exchange.getRequestURI().getPath()));
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    /** Runs the main looper until the condition holds, as background threads report to it. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // The loop runs at most 200 rounds of 50 ms, about ten seconds. Sleeping first gives
        // background threads time to post before idle runs what they posted.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // If the condition never held, this final check fails the test.
        assertTrue(condition.getAsBoolean());
    }
}
