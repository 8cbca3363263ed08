/*
 * Connects the JDK HTTP server to a WebMate. run binds the port and sends every path to handle.
 * handle turns each exchange into a RawHttpRequest, gets a WebServiceResponse from the WebMate and
 * writes it back. The httpServer field is set by run and read by destroy, so run must come first.
 */
package com.jalmetor.webmate;

import com.jalmetor.webmate.builder.WebMate;
import com.jalmetor.webmate.path.HttpRequestPath;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import lombok.NoArgsConstructor;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Serves a WebMate on the JDK's own HTTP server. The server's thread keeps running after run()
 * returns, until destroy() is called.
 */
@NoArgsConstructor(staticName = "anHttpServerEndpoint")
public final class HttpServerEndpoint implements Endpoint {
    /**
     * Null until run is called; each run replaces it.
     */
    private HttpServer httpServer;

    @Override
    public void run(final int port, final WebMate webMate) {
        try {
            // A backlog of 0 leaves the queue length to the system default.
            httpServer = HttpServer.create(new InetSocketAddress(port), 0);
        } catch (final IOException e) {
            throw new UncheckedIOException(e);
        }
        // The context "/" catches every request path, so matching is left to
        // webMate.handleRequest.
        httpServer.createContext("/", exchange -> handle(exchange, webMate));
        httpServer.start();
    }

    @Override
    public void destroy() {
        httpServer.stop(0);
    }

    private static void handle(final HttpExchange exchange, final WebMate webMate) throws IOException {
        final HttpRequestPath httpRequestPath = HttpRequestPath.theRequestPath(exchange.getRequestURI().getPath());
        final RawHttpRequest rawHttpRequest = RawHttpRequest.theRawHttpRequest(exchange.getRequestMethod(),
                httpRequestPath, exchange.getRequestBody().readAllBytes());
        final WebServiceResponse response = webMate.handleRequest(rawHttpRequest);
        exchange.getResponseHeaders().set("Content-Type", response.contentType.value);
        // A length of 0 makes the JDK server send a chunked body of any length, since a download's
        // size is not known up front. Headers must be set before this call.
        exchange.sendResponseHeaders(response.status.intValue(), 0);
        try (InputStream body = response.download != null
                ? response.download : new ByteArrayInputStream(response.body.getBytes(UTF_8));
             OutputStream out = exchange.getResponseBody()) {
            body.transferTo(out);
        }
    }
}
