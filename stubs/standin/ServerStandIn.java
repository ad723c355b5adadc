/*
 * Stand-in for the aggregation server (sign-in, billing and update), which cannot be had here:
 * a JDK HttpServer on localhost, state in memory, each answer computed from the request.
 */
package standin;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class ServerStandIn {

    private final HttpServer server;
    /** Version of the full SDK and of the hot-fix patch that the server holds. */
    public volatile String latestVersion = "3.4";
    public volatile String patchVersion = "3.4";
    /** When set, api/hotUpdata announces an md5 that does not match the patch it serves. */
    public volatile boolean corrupt;
    public final byte[] apk = "stand-in apk".getBytes();
    public final byte[] patch = "stand-in patch".getBytes();
    public final Map<String, String> userIds = new HashMap<String, String>();
    public final Map<String, Map<String, String>> orders = new LinkedHashMap<String, Map<String, String>>();
    public final Map<String, Map<String, String>> roles = new LinkedHashMap<String, Map<String, String>>();

    /** Starts on 127.0.0.1 at the given port, 0 for a free one. */
    public ServerStandIn(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> p = form(exchange.getRequestBody());
        Map<String, Object> answer = new LinkedHashMap<String, Object>();
        if (path.equals("/files/update.apk")) {
            send(exchange, 200, apk);
            return;
        } else if (path.equals("/files/patch.apk")) {
            send(exchange, 200, patch);
            return;
        } else if (path.equals("/api/login")) {
            if (empty(p.get("uid")) || empty(p.get("token"))) {
                send(exchange, 400, "login refused: uid and token are required".getBytes("UTF-8"));
                return;
            }
            answer.put("userId", p.get("uid"));
            answer.put("username", "user" + p.get("uid"));
            answer.put("token", md5((p.get("uid") + p.get("token") + p.get("time")).getBytes()));
        } else if (path.equals("/api/getUid")) {
            String msg = p.get("getUidMsg");
            if (empty(msg) || !msg.startsWith("account=")) {
                send(exchange, 400, "unknown getUidMsg".getBytes("UTF-8"));
                return;
            }
            String account = msg.substring("account=".length());
            if (!userIds.containsKey(account)) {
                userIds.put(account, String.valueOf(10001 + userIds.size()));
            }
            answer.put("userId", userIds.get(account));
        } else if (path.equals("/api/createOrder")) {
            int amount;
            try {
                amount = Integer.parseInt(p.get("amount"));
            } catch (NumberFormatException e) {
                amount = 0;
            }
            if (amount <= 0) {
                send(exchange, 400, ("订单金额无效: " + p.get("amount")).getBytes("UTF-8"));
                return;
            }
            String orderId = "YL" + (1000 + orders.size()) + "-" + p.get("cpOrderId");
            orders.put(orderId, p);
            answer.put("orderId", orderId);
            answer.put("amount", String.valueOf(amount));
        } else if (path.equals("/api/submitRole")) {
            if (empty(p.get("username"))) {
                send(exchange, 400, "username is required".getBytes("UTF-8"));
                return;
            }
            roles.put(p.get("username") + "@" + p.get("serverId"), p);
            answer.put("roleName", p.get("roleName"));
        } else if (path.equals("/api/checkUpdata")) {
            boolean older = compare(p.get("version"), latestVersion) < 0;
            answer.put("updataStatus", older ? "1" : "0");
            if (older) {
                answer.put("version", latestVersion);
                answer.put("content", "update " + p.get("version") + " -> " + latestVersion);
                answer.put("downloadUrl", baseUrl() + "files/update.apk");
            }
        } else if (path.equals("/api/hotUpdata")) {
            boolean older = compare(p.get("superVersion"), patchVersion) < 0;
            answer.put("updataState", older ? "1" : "0");
            if (older) {
                answer.put("superver", patchVersion);
                answer.put("sdkver", p.get("phone"));
                answer.put("downloadUrl", baseUrl() + "files/patch.apk");
                answer.put("md5", corrupt ? md5(apk) : md5(patch));
                answer.put("mandatoryUpdate", 0);
            }
        } else {
            send(exchange, 404, "not found".getBytes());
            return;
        }
        send(exchange, 200, new Gson().toJson(answer).getBytes("UTF-8"));
    }

    private static boolean empty(String value) {
        return value == null || value.isEmpty();
    }

    /** Compares dotted numeric versions; a missing or bad version counts as oldest. */
    static int compare(String a, String b) {
        String[] x = a == null ? new String[0] : a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int u = i < x.length ? parse(x[i]) : 0;
            int v = i < y.length ? parse(y[i]) : 0;
            if (u != v) {
                return u < v ? -1 : 1;
            }
        }
        return 0;
    }

    private static int parse(String part) {
        try {
            return Integer.parseInt(part);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    static String md5(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> form(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        Map<String, String> params = new HashMap<String, String>();
        for (String pair : out.toString("UTF-8").split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
