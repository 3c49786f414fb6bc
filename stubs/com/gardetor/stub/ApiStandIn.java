/*
 * handle is synchronized, so concurrent requests take turns through the netkey, account, session
 * and token maps, which live only as long as this object.
 */
package com.gardetor.stub;

import com.gardetor.ProjectConfig;
import com.gardetor.pgmp2sdk.SdkConst;
import com.gardetor.pgmp2sdk.lib.AppDataUtils;
import com.gardetor.pgmp2sdk.lib.NetDataUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.syvonia.core.lib.Utils;

import org.json.simple.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the game platform's API server (can't be had here): an HTTP server on 127.0.0.1 at
 * the port of ProjectConfig.SDK_PGMP_devApiHttpUrlList[0], for the apps it is told of. It reads
 * appdata and netdata with the SDK's own AppDataUtils and NetDataUtils and answers
 * {"keytype":..,"return":..}: init_game (a new netkey and the options it was given), one account
 * per login provider and id, guest upgrades, logout, purchase and check_token. A netkey it did
 * not issue gets -10 (the SDK asks init_game again), a guid and loginkey not logged in get -6
 * (the SDK signs out), any other refusal -1. Billing is not rebuilt: every purchase is unpaid.
 */
public class ApiStandIn {

    private static final String APP_KEY = "AES_KEY_PLACEHLD"; // AppDataUtils' key

    private final Map<Integer, String> apps = new HashMap<Integer, String>();
    private final Map<String, String> options = new LinkedHashMap<String, String>();
    private final Map<String, Integer> netkeys = new HashMap<String, Integer>();    // netkey -> appno
    private final Map<String, Long> accounts = new HashMap<String, Long>();         // "idsort:id" -> guid
    private final Map<Long, String> sessions = new HashMap<Long, String>();         // guid -> loginkey
    private final Map<String, Long> tokens = new HashMap<String, Long>();           // token -> guid
    private long lastGuid = 1000;
    private HttpServer server;

    public ApiStandIn app(int appno, String appkey) {
        apps.put(appno, appkey);
        return this;
    }

    public ApiStandIn option(String key, String value) {
        options.put(key, value);
        return this;
    }

    public ApiStandIn start() throws IOException {
        int port = URI.create(ProjectConfig.SDK_PGMP_devApiHttpUrlList[0]).getPort();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/smp", exchange -> {
            try {
                handle(exchange);
            } finally {
                exchange.close();
            }
        });
        server.start();
        return this;
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** Billing check of a store receipt: not rebuilt, so always unpaid. */
    protected boolean isPaid(String purchaseId, String receiptJson) {
        return false;
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = new HashMap<String, String>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(pair.substring(0, eq), Utils.urlDecode(pair.substring(eq + 1)));
            }
        }

        if (path.equals("/smp") || path.equals("/smp/")) {
            send(exchange, 200, "");
        } else if (path.equals("/smp/pgmp/api/server/" + SdkConst.API_CHECK_TOKEN)) {
            JSONObject json = result(tokens.containsKey(query.get("token")) ? 1 : -1, "");
            send(exchange, 200, json.toJSONString());
        } else if (path.equals("/smp/pgmp/api/" + SdkConst.API_INIT_GAME)) {
            send(exchange, 200, reply(null, initGame(AppDataUtils.decryptJson(query.get("appdata")))));
        } else if (path.startsWith("/smp/pgmp/api/client/")) {
            JSONObject app = AppDataUtils.decryptJson(query.get("appdata"));
            String netkey = app == null ? null : (String) app.get("netkey");
            if (netkey == null || !netkeys.containsKey(netkey)
                    || !netkeys.get(netkey).equals(Integer.valueOf(String.valueOf(app.get("appno"))))) {
                send(exchange, 200, reply(null, result(-10, "unknown netkey")));
                return;
            }
            JSONObject net = NetDataUtils.decryptJson(netkey, query.get("netdata"));
            JSONObject answer = client(path.substring("/smp/pgmp/api/client/".length()), net == null ? new JSONObject() : net);
            send(exchange, answer == null ? 404 : 200, answer == null ? "" : reply(netkey, answer));
        } else {
            send(exchange, 404, "");
        }
    }

    private JSONObject initGame(JSONObject app) {
        if (app == null || app.get("appno") == null
                || !String.valueOf(app.get("appkey")).equals(apps.get(Integer.valueOf(app.get("appno").toString())))) {
            return result(-1, "unknown app");
        }
        String netkey = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        netkeys.put(netkey, Integer.valueOf(app.get("appno").toString()));
        JSONObject json = result(1, "");
        json.putAll(options);
        json.put("netkey", netkey);
        json.put("check_result", 1);
        return json;
    }

    private JSONObject client(String name, JSONObject net) {
        int idsort = name.contains("google") ? SdkConst.IDSORT_GOOGLE : name.contains("naver") ? SdkConst.IDSORT_NAVER
                : name.contains("facebook") ? SdkConst.IDSORT_FACEBOOK : name.contains("kakao") ? SdkConst.IDSORT_KAKAO : 0;

        if (name.endsWith("_login.jsp") && idsort > 0) {
            JSONObject data = (JSONObject) net.get("data_json");
            if (data == null || data.get("id") == null) {
                return result(-1, "no id");
            }
            String account = idsort + ":" + data.get("id");
            if (!accounts.containsKey(account)) {
                accounts.put(account, ++lastGuid);
            }
            long guid = accounts.get(account);
            String loginkey = UUID.randomUUID().toString();
            String token = UUID.randomUUID().toString();
            sessions.put(guid, loginkey);
            tokens.put(token, guid);
            Object email = net.get("google_email") != null ? net.get("google_email") : data.get("email");
            JSONObject json = result(1, "");
            json.put("guid", guid);
            json.put("loginkey", loginkey);
            json.put("id", String.valueOf(data.get("id")));
            json.put("idsort", idsort);
            json.put("is_guest", 0);
            json.put("email", email == null ? "" : email.toString());
            json.put("status", 1);
            json.put("token", token);
            return json;
        }

        boolean upgrade = name.startsWith("upgrade_guest_to_") && idsort > 0;
        if (!upgrade && !name.equals(SdkConst.API_LOGOUT) && !name.equals(SdkConst.API_PURCHASE)) {
            return null;
        }
        Long guid = net.get("guid") == null ? null : Long.valueOf(net.get("guid").toString());
        if (guid == null || net.get("loginkey") == null || !net.get("loginkey").equals(sessions.get(guid))) {
            return result(-6, "not logged in");
        }
        if (upgrade) {
            JSONObject data = (JSONObject) net.get("upgrade_data_json");
            if (data == null || data.get("id") == null) {
                return result(-1, "no id");
            }
            String account = idsort + ":" + data.get("id");
            if (accounts.containsKey(account) && !accounts.get(account).equals(guid)) {
                return result(-1, "account in use");
            }
            accounts.put(account, guid);
            return result(1, "");
        } else if (name.equals(SdkConst.API_LOGOUT)) {
            sessions.remove(guid);
            tokens.values().removeIf(guid::equals);
            return result(1, "");
        }
        return isPaid((String) net.get("purchase_id"), (String) net.get("receipt_json")) ? result(1, "") : result(-1, "unpaid");
    }

    private static JSONObject result(int apiResult, String msg) {
        JSONObject json = new JSONObject();
        json.put(SdkConst.JSONKEY_API_RESULT, apiResult);
        json.put(SdkConst.JSONKEY_API_RESULT_MSG, Utils.urlEncode(msg));
        return json;
    }

    /** keytype 1: under the session's netkey; otherwise AppDataUtils' form of the url-encoded JSON. */
    private static String reply(String netkey, JSONObject json) {
        JSONObject out = new JSONObject();
        out.put(SdkConst.NAME_JSON_KEYTYPE, netkey == null ? 0 : 1);
        out.put(SdkConst.NAME_JSON_RETURN, NetDataUtils.encryptJson(netkey == null ? APP_KEY : netkey, json));
        return out.toJSONString();
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            OutputStream out = exchange.getResponseBody();
            out.write(bytes);
            out.close();
        }
    }
}
