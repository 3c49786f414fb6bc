/*
 * Starts a loopback HTTP server that records each request's method, Content-Type, User-Agent,
 * abx-auth-time and abx-auth-cs headers and body, then drives HttpJsonClient against it. Requests
 * run in a fixed order: signed POST, GET, GET of an unknown path, then an unsigned POST after the
 * secret key is cleared. The recorded entries in seen are read by position in that order. Expected
 * cipher text and signature are recomputed with CommonUtils so the headers can be compared
 * exactly. A last call after the server stops checks the result for an unreachable host.
 */
package com.igaworks.v2.core.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.igaworks.v2.core.AdBrixSdk;
import com.igaworks.v2.core.common.utils.CommonUtils;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Runs under Robolectric so a real application Context exists for the client's constructor.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpJsonClientTest {

    // 17 characters: with the 15-character suffix the AES key is 32 long
    private static final String SECRET = "0123456789abcdefg";
    /**
     * One entry per request the server handled, in arrival order, with fields joined by "|".
     */
    private final List<String> seen = new ArrayList<String>();

    @After
    public void tearDown() {
        // The secret key is static SDK state, so it is cleared after the test even when an
        // assertion fails part way.
        AdBrixSdk.secretKey = null;
    }

    @Test
    public void executeSendsTheSignedRequestAndReturnsTheAnswer() throws Exception {
        // Port 0 lets the system pick a free port, and backlog 0 takes the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            seen.add(exchange.getRequestMethod() + "|" + exchange.getRequestHeaders().getFirst("Content-Type")
                    + "|" + exchange.getRequestHeaders().getFirst("User-Agent")
                    + "|" + exchange.getRequestHeaders().getFirst("abx-auth-time")
                    + "|" + exchange.getRequestHeaders().getFirst("abx-auth-cs") + "|" + body);
            byte[] answer = "{\"result\":true}".getBytes(StandardCharsets.UTF_8);
            // Only /ok answers 200; any other path gets 404 with the same JSON body, so the
            // client's handling of the body can be checked by status alone.
            exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/ok") ? 200 : 404, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        Context context = RuntimeEnvironment.getApplication();
        // request_datetime at 01h: the signing key is rotated by 19 characters
        JSONObject body = new JSONObject().put("event", "x")
                .put("common", new JSONObject().put("request_datetime", "2024-05-01T01:02:03.004Z"));
        try {
            AdBrixSdk.secretKey = SECRET;
            // With secretKey set, the client is expected to encrypt the body and sign it; this
            // becomes seen entry 0.
            HttpResults.Response ok = new HttpJsonClient(context, HttpJsonClient.METHOD_POST, base + "/ok", body, 5000).execute();
            // Sends an empty JSON object, so there is no request_datetime for the client to copy
            // into the auth-time header (entry 1).
            HttpResults.Response get = new HttpJsonClient(context, HttpJsonClient.METHOD_GET, base + "/ok", new JSONObject(), 5000).execute();
            // Entry 2; only its status and body are checked.
            HttpResults.Response missing = new HttpJsonClient(context, HttpJsonClient.METHOD_GET, base + "/missing", new JSONObject(), 5000).execute();
            // Clearing the key switches the client to its unencrypted mode for the next call,
            // which becomes entry 3.
            AdBrixSdk.secretKey = null;
            // at 00h the key is not rotated, so plain mode's shorter key still gives auth-time
            JSONObject plainBody = new JSONObject().put("common", new JSONObject().put("request_datetime", "2024-05-01T00:00:00.000Z"));
            HttpResults.Response plain = new HttpJsonClient(context, HttpJsonClient.METHOD_POST, base + "/ok", plainBody, 5000).execute();

            assertEquals(200, ok.code);
            assertEquals("{\"result\":true}", ok.body);
            // Same 32-character key the client is expected to build from the 17-character secret.
            String key = SECRET + "KEY_PLACEHOLDER";
            String encrypted = CommonUtils.encryptAes(body.toString(), key);
            // The signature is the MD5 hex of the cipher text, encrypted with the key rotated left
            // by 19 characters (characters 19 to 31 first, then 0 to 18).
            String sign = CommonUtils.encryptAes(CommonUtils.md5Hex(encrypted), key.substring(19) + key.substring(0, 19));
            // A limit of -1 keeps trailing empty fields, so an empty body still gives six fields
            // and index 5 exists.
            String[] post = seen.get(0).split("\\|", -1);
            assertEquals("POST", post[0]);
            assertEquals("multipart/encrypted; charset=utf-8", post[1]);
            // Only the fixed prefix is checked because the Android version after it depends on the
            // Robolectric SDK level.
            assertTrue(post[2], post[2].startsWith("IGAWorks/1.1.0.1 (Android "));
            assertEquals("2024-05-01T01:02:03.004Z", post[3]);
            assertEquals(sign, post[4]);
            assertEquals(encrypted, post[5]);
            assertEquals(200, get.code);
            String[] sentGet = seen.get(1).split("\\|", -1);
            assertEquals("GET", sentGet[0]);
            // The client fills auth-time itself when the body has none, in millisecond ISO form
            // ending in Z.
            assertTrue(sentGet[3].matches("\\d{4}-\\d\\d-\\d\\dT\\d\\d:\\d\\d:\\d\\d\\.\\d{3}Z"));
            assertEquals("", sentGet[5]);
            assertEquals(404, missing.code);
            // The server sent a JSON body with the 404, yet the client is expected to return an
            // empty body for it.
            assertEquals("", missing.body);
            assertEquals(200, plain.code);
            // Index 3 is the plain POST; index 2 was the 404 request.
            String[] sentPlain = seen.get(3).split("\\|", -1);
            assertEquals("application/json; charset=utf-8", sentPlain[1]);
            assertEquals(plainBody.toString(), sentPlain[5]);
        } finally {
            server.stop(0);
        }
        // The port is no longer served, so the client is expected to report code -1 and an empty
        // body instead of throwing.
        HttpResults.Response unreachable = new HttpJsonClient(context, HttpJsonClient.METHOD_POST, base + "/ok", body, 2000).execute();
        assertEquals(-1, unreachable.code);
        assertEquals("", unreachable.body);
    }
}
