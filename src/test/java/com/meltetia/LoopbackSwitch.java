package com.meltetia;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * A switch server of a test's own on loopback: every request gets the body that the test sets.
 * start points XcyUtil at it through xcy.host; close points it back.
 */
public class LoopbackSwitch implements AutoCloseable {

    /**
     * Volatile because the server's thread reads it while the test may change it between requests.
     */
    public volatile String body;
    private final HttpServer server;
    private final String host = System.getProperty("xcy.host");

    public LoopbackSwitch(String body) throws IOException {
        this.body = body;
        // Port 0 lets the system pick a free port, which is read back for xcy.host.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] answer = this.body.getBytes(StandardCharsets.UTF_8);
            // The length is the byte count of the UTF-8 body, which exceeds the char count for
            // non-ASCII text.
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        System.setProperty("xcy.host", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @Override
    public void close() {
        server.stop(0);
        System.setProperty("xcy.host", host);
    }
}
