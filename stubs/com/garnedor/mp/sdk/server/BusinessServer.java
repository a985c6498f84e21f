// Stand-in for the SDK's business server (an outside server): a small HTTP server on localhost that
// answers the video-call business IDs from what it has recorded. Tests and the example start it.
package com.garnedor.mp.sdk.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Takes {"businessID":..,"params":[..]} by POST. J_L_0010, J_L_0011 and J_L_0013 record, for session
 * params[0], user params[3] with status params[1], and answer true; J_L_0012 answers the session's
 * users whose last status is not VIDEOS_REFUSE, as {userId, userName}; anything else is an error.
 */
public class BusinessServer {
    /** Each request taken, as "businessID [params]". */
    public final List<String> received = Collections.synchronizedList(new ArrayList<>());

    private final Map<String, Map<String, String>> sessions = new HashMap<>();
    private final Map<String, String> userNames;
    private final HttpServer server;
    private final Gson gson = new Gson();

    /** Starts on a free port; userNames maps each user id to its name. */
    public BusinessServer(Map<String, String> userNames) throws IOException {
        this.userNames = userNames;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Records the user's status in the session, as the status IDs do. */
    public synchronized void record(String sessionKey, String userId, String status) {
        sessions.computeIfAbsent(sessionKey, k -> new LinkedHashMap<>()).put(userId, status);
    }

    private synchronized Object answer(String businessID, List<String> params) {
        switch (businessID) {
            case "J_L_0010":
            case "J_L_0011":
            case "J_L_0013":
                record(params.get(0), params.get(3), params.get(1));
                return true;
            case "J_L_0012":
                List<Map<String, String>> members = new ArrayList<>();
                sessions.getOrDefault(params.get(0), Collections.emptyMap()).forEach((userId, status) -> {
                    if (!"VIDEOS_REFUSE".equals(status)) {
                        Map<String, String> member = new HashMap<>();
                        member.put("userId", userId);
                        member.put("userName", userNames.get(userId));
                        members.add(member);
                    }
                });
                return members;
            default:
                throw new IllegalArgumentException("unknown business ID " + businessID);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        JsonObject answer = new JsonObject();
        try {
            JsonObject request = gson.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class);
            String businessID = request.get("businessID").getAsString();
            List<String> params = new ArrayList<>();
            request.getAsJsonArray("params").forEach(p -> params.add(p.getAsString()));
            received.add(businessID + " " + params);
            answer.add("data", gson.toJsonTree(answer(businessID, params)));
            answer.addProperty("success", true);
        } catch (RuntimeException e) {
            answer.addProperty("success", false);
            answer.addProperty("message", String.valueOf(e.getMessage()));
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
