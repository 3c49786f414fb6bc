/*
 * Tests HttpURLObj's connection check and POST read against a loopback server that answers 200 on
 * /ok and 404 elsewhere. Both paths send the same two-line UTF-8 body, so status handling can be
 * told apart from body handling. Extra cases use a port with nothing listening and a socket that
 * accepts but never replies, which check the failure codes and timeouts.
 */
package com.syvonia.core.lib;

import static org.junit.Assert.assertEquals;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

public class HttpURLObjTest {

    private HttpServer server;
    private String base;
    /**
     * Method and User-Agent of the last request, overwritten on each call.
     */
    private String seen;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            seen = exchange.getRequestMethod() + " " + exchange.getRequestHeaders().getFirst("User-Agent");
            boolean ok = exchange.getRequestURI().getPath().equals("/ok");
            // The first line holds Korean text, which checks that the body is decoded as UTF-8.
            byte[] body = "첫 줄\nsecond".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(ok ? 200 : 404, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /**
     * Binds a free port and closes the socket when the method returns, so the URL points at a port
     * with no listener.
     */
    private static String closedPortUrl() throws Exception {
        try (ServerSocket socket = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"))) {
            return "http://127.0.0.1:" + socket.getLocalPort() + "/ok";
        }
    }

    @Test
    public void isConnectedReportsStatus() throws Exception {
        HttpURLObj obj = new HttpURLObj();
        // Returns 1 for a 200 reply and the raw status code otherwise, so 404 comes back as 404.
        assertEquals(1, obj.isConnected(base + "/ok", 3000));
        assertEquals(404, obj.isConnected(base + "/missing", 3000));
        // A refused connection gives -1, and a null URL on the next line gives 0, so callers can
        // tell the two apart.
        assertEquals(-1, obj.isConnected(closedPortUrl(), 3000));
        assertEquals(0, obj.isConnected(null, 3000));
    }

    /**
     * The test timeout fails the run if either call blocks instead of honouring its own 1000 ms
     * limit.
     */
    @Test(timeout = 5000)
    public void silentServerTimesOut() throws Exception {
        // The socket is never accepted or answered, so the client connects through the backlog but
        // gets no reply.
        try (ServerSocket silent = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"))) {
            String url = "http://127.0.0.1:" + silent.getLocalPort() + "/ok";
            HttpURLObj obj = new HttpURLObj();
            // A read timeout is reported as -1, the same as a refused connection.
            assertEquals(-1, obj.isConnected(url, 1000));
            assertEquals("", obj.read(url, "SMMP", 1000));
        }
    }

    @Test
    public void readPostsAndJoinsTheBody() throws Exception {
        HttpURLObj obj = new HttpURLObj();
        // The two lines are joined with no separator, and the request is sent as POST with the
        // given user agent.
        assertEquals("첫 줄second", obj.read(base + "/ok", "SMMP", 3000));
        assertEquals("POST SMMP", seen);
        // A 404 and an unreachable host both give an empty string rather than null.
        assertEquals("", obj.read(base + "/missing", "SMMP", 3000));
        assertEquals("", obj.read(closedPortUrl(), "SMMP", 3000));
    }
}
