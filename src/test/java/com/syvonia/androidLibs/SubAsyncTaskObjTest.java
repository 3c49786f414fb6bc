/*
 * Exercises SubAsyncTaskObj, which runs an HTTP call of a given type in the background and reports
 * "y" or "n" from execute().get() and fills callback fields. A loopback server serves a 3x2 PNG at
 * /img, echoes the request body at /echo, returns 404 at /missing and "a\nb" elsewhere. It stores
 * the last request's method, Content-Type and User-Agent in seen for header checks. A last test
 * checks that AndroidConstants.showVeryLongLog splits long text into pieces in the Robolectric
 * log.
 */
package com.syvonia.androidLibs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import com.sun.net.httpserver.HttpServer;

@RunWith(RobolectricTestRunner.class)
public class SubAsyncTaskObjTest {

    private HttpServer server;
    private String base;
    /**
     * Overwritten by each request, so it holds only the most recent one; read it right after the
     * call it belongs to.
     */
    private String seen;

    @Before
    public void startServer() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A real 3 by 2 PNG so the bitmap test can check decoded width and height.
        ImageIO.write(new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB), "png", png);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            byte[] in = exchange.getRequestBody().readAllBytes();
            seen = exchange.getRequestMethod() + " " + exchange.getRequestHeaders().getFirst("Content-Type")
                    + " " + exchange.getRequestHeaders().getFirst("User-Agent");
            // Chooses the reply by path: image bytes, the request body echoed back unchanged, or
            // two lines of text.
            byte[] body = path.equals("/img") ? png.toByteArray()
                    : path.equals("/echo") ? in : "a\nb".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(path.equals("/missing") ? 404 : 200, body.length);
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
     * Every call uses a 3000 ms timeout and the user agent " SMMP " with surrounding spaces,
     * blocks on get() and asserts the returned status string.
     */
    private SubAsyncTaskObj run(int type, String path, String data, String expectedStatus) throws Exception {
        SubAsyncTaskObj task = new SubAsyncTaskObj(type, base + path, 3000, " SMMP ", data);
        assertEquals(expectedStatus, task.execute().get());
        return task;
    }

    @Test
    public void checkConnection() throws Exception {
        // The request reached the server, so status is "y", and a 200 reply sets
        // callBackIsConnection.
        assertTrue(run(AndroidConstants.AsyncTask_CHECK_CONNECTION, "/ok", null, "y").callBackIsConnection);
        assertTrue(seen, seen.startsWith("POST ") && seen.endsWith(" SMMP"));
        // A 404 still counts as a completed request (status "y") but not as a connection.
        assertFalse(run(AndroidConstants.AsyncTask_CHECK_CONNECTION, "/missing", null, "y").callBackIsConnection);
        server.stop(0);
        // With the server stopped the connection fails, so status is "n" and the flag stays false.
        assertFalse(run(AndroidConstants.AsyncTask_CHECK_CONNECTION, "/ok", null, "n").callBackIsConnection);
    }

    @Test
    public void readJoinsTheLines() throws Exception {
        // The body "a\nb" comes back as "ab", so lines are joined with no separator.
        assertEquals("ab", run(AndroidConstants.AsyncTask_READ, "/ok", null, "y").callBackResponseData);
        assertEquals("GET application/x-www-form-urlencoded SMMP", seen);
        // A 404 still yields status "y", with an empty response string instead of null.
        assertEquals("", run(AndroidConstants.AsyncTask_READ, "/missing", null, "y").callBackResponseData);
        // An empty URL fails at once: status "n", and the response field is never assigned.
        SubAsyncTaskObj noUrl = new SubAsyncTaskObj(AndroidConstants.AsyncTask_READ, "", 3000, null, null);
        assertEquals("n", noUrl.execute().get());
        assertEquals(null, noUrl.callBackResponseData);
    }

    @Test
    public void postBodyGetsTheReply() throws Exception {
        // The echo returns exactly what arrived, so this shows the data was trimmed before sending
        // and the Korean character survived the round trip in UTF-8.
        assertEquals("{\"k\":\"값\"}", run(AndroidConstants.AsyncTask_SEND_POST_BODY, "/echo", " {\"k\":\"값\"} ", "y").callBackResponseData);
        assertEquals("POST Application/json SMMP", seen);
        // A 404 on a body post is reported as the text "-3" while the status is still "y".
        assertEquals("-3", run(AndroidConstants.AsyncTask_SEND_POST_BODY, "/missing", "{}", "y").callBackResponseData);
    }

    @Test
    public void bitmapIsDecoded() throws Exception {
        SubAsyncTaskObj task = run(AndroidConstants.AsyncTask_BITMAP, "/img", null, "y");
        assertEquals(3, task.callBackBitmap.getWidth());
        assertEquals(2, task.callBackBitmap.getHeight());
    }

    @Test
    public void showVeryLongLogSplitsIntoPieces() {
        StringBuilder s = new StringBuilder();
        // Builds 2500 characters: 1000 'a', 1000 'b', then 500 'c', since i / 1000 is 0, 1 or 2.
        for (int i = 0; i < 2500; i++) s.append((char) ('a' + i / 1000));
        AndroidConstants.showVeryLongLog("Cls", "tag:", s.toString());
        // A null message adds no log entry, so the count below stays at the three pieces from the
        // first call.
        AndroidConstants.showVeryLongLog("Cls", "tag:", null);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Cls");
        assertEquals(3, logs.size());
        // Each piece holds at most 1000 characters and is logged as "Cls, tag:" plus the piece;
        // the last piece holds the 500 remaining characters.
        assertEquals("Cls, tag:" + s.substring(1000, 2000), logs.get(1).msg);
        assertEquals("Cls, tag:" + s.substring(2000), logs.get(2).msg);
    }
}
