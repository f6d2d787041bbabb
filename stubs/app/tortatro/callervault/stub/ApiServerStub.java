// Stands for the app's backend HTTP API (token refresh, caller lookup, create message), working on in-memory data.
package app.tortatro.callervault.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A small HTTP server on a free 127.0.0.1 port. Access tokens live tokenLifetimeMs; a request
 * without a live one gets 401. A known refresh token is traded once for a new pair.
 */
public final class ApiServerStub {
    private static final String[] RECORD_FIELDS = {"messageRefNo", "name", "mobileNo", "priority", "clientMobileNo",
            "clientName", "status", "createDate", "lastDate", "message"};
    private static final String[] REQUIRED_MESSAGE_FIELDS = {"clientMobileNumber", "clientCountryCode", "messageContent", "lastDate"};

    private final HttpServer server;
    private final Map<String, Long> accessTokens = new ConcurrentHashMap<>();
    private final Map<String, Boolean> refreshTokens = new ConcurrentHashMap<>();
    private final List<JsonObject> records = new ArrayList<>();
    private final List<JsonObject> messages = new ArrayList<>();
    private final CountDownLatch released = new CountDownLatch(1);
    private volatile boolean stallLookups;
    private volatile long tokenLifetimeMs = 60 * 60 * 1000L;
    public final AtomicInteger lookups = new AtomicInteger();
    public final AtomicInteger refreshes = new AtomicInteger();

    private ApiServerStub() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/api/auth/refresh", this::refresh);
        server.createContext("/api/callers/lookup", this::lookup);
        server.createContext("/api/messages", this::createMessage);
        server.start();
    }

    public static ApiServerStub start() throws IOException {
        return new ApiServerStub();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        released.countDown();
        server.stop(0);
    }

    /** A new access/refresh pair, as a login would give. */
    public String[] issueTokens() {
        String access = "at-" + UUID.randomUUID();
        String refresh = "rt-" + UUID.randomUUID();
        accessTokens.put(access, System.currentTimeMillis() + tokenLifetimeMs);
        refreshTokens.put(refresh, true);
        return new String[]{access, refresh};
    }

    public void expire(String accessToken) {
        accessTokens.put(accessToken, 0L);
    }

    public void setTokenLifetimeMs(long ms) {
        tokenLifetimeMs = ms;
    }

    /** Lookups are held without an answer until stop(). */
    public void setStallLookups(boolean stall) {
        stallLookups = stall;
    }

    /** Adds a task record (keys as RECORD_FIELDS; missing ones are empty). */
    public synchronized void putRecord(Map<String, String> fields) {
        JsonObject record = new JsonObject();
        for (String f : RECORD_FIELDS) {
            String v = fields.get(f);
            record.addProperty(f, v == null ? "" : v);
        }
        records.add(0, record);
    }

    public synchronized List<JsonObject> messages() {
        return new ArrayList<>(messages);
    }

    private void refresh(HttpExchange ex) throws IOException {
        refreshes.incrementAndGet();
        JsonObject body = readBody(ex);
        String token = body.has("refreshToken") ? body.get("refreshToken").getAsString() : "";
        if (refreshTokens.remove(token) == null) {
            send(ex, 401, error("unknown refresh token"));
            return;
        }
        String[] pair = issueTokens();
        JsonObject out = new JsonObject();
        out.addProperty("accessToken", pair[0]);
        out.addProperty("refreshToken", pair[1]);
        send(ex, 200, out);
    }

    private void lookup(HttpExchange ex) throws IOException {
        if (!authorized(ex)) return;
        lookups.incrementAndGet();
        if (stallLookups) {
            try {
                released.await();
            } catch (InterruptedException ignored) {
            }
            send(ex, 503, error("stopped"));
            return;
        }
        String phone = lastDigits(readBody(ex).get("phone"));
        JsonArray found = new JsonArray();
        synchronized (this) {
            for (JsonObject r : records) {
                if (!phone.isEmpty() && (phone.equals(lastDigits(r.get("clientMobileNo"))) || phone.equals(lastDigits(r.get("mobileNo"))))) {
                    found.add(r);
                }
            }
        }
        JsonObject out = new JsonObject();
        out.add("records", found);
        send(ex, found.size() == 0 ? 404 : 200, out);
    }

    private void createMessage(HttpExchange ex) throws IOException {
        if (!authorized(ex)) return;
        JsonObject body = readBody(ex);
        for (String f : REQUIRED_MESSAGE_FIELDS) {
            if (!body.has(f) || body.get(f).isJsonNull() || body.get(f).getAsString().trim().isEmpty()) {
                send(ex, 400, error("missing " + f));
                return;
            }
        }
        int id;
        synchronized (this) {
            messages.add(body);
            id = messages.size();
        }
        JsonObject out = new JsonObject();
        out.addProperty("id", id);
        send(ex, 201, out);
    }

    private boolean authorized(HttpExchange ex) throws IOException {
        String header = ex.getRequestHeaders().getFirst("Authorization");
        String token = header != null && header.startsWith("Bearer ") ? header.substring(7) : "";
        Long expiresAt = accessTokens.get(token);
        if (expiresAt == null || expiresAt <= System.currentTimeMillis()) {
            send(ex, 401, error("invalid or expired access token"));
            return false;
        }
        return true;
    }

    private static String lastDigits(JsonElement value) {
        String digits = value == null || value.isJsonNull() ? "" : value.getAsString().replaceAll("\\D", "");
        return digits.length() > 10 ? digits.substring(digits.length() - 10) : digits;
    }

    private static JsonObject readBody(HttpExchange ex) {
        JsonObject body = new Gson().fromJson(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class);
        return body == null ? new JsonObject() : body;
    }

    private static JsonObject error(String message) {
        JsonObject out = new JsonObject();
        out.addProperty("error", message);
        return out;
    }

    private static void send(HttpExchange ex, int code, JsonObject body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
