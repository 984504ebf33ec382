// Part of the RongCloud IM SDK stand-in (not a vendor class): the client side of the IM relay
// (com.pelmetra.stub.server.ImRelay, which documents the paths and the message format). It talks
// HTTP to the relay at System property "im.relay.url", else at the app server the app itself uses
// (System property "solo.server.url", default http://127.0.0.1:8080/); when no relay answers there at
// connect time it uses the in-process relay ImRelay.shared() instead.
package io.rong.imlib.stub;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.pelmetra.stub.server.ImRelay;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class RelayClient {

    public static final String URL_PROPERTY = "im.relay.url";
    public static final String SERVER_URL_PROPERTY = "solo.server.url";
    public static final String DEFAULT_URL = "http://127.0.0.1:8080/";
    /** Long-poll wait asked of the relay. */
    public static final long POLL_WAIT = 25000;

    private static final Gson GSON = new Gson();

    /** null: the in-process relay. */
    private final String base;
    private final String token;
    private final String userId;
    /** This connection's number at the relay: polls of an ended connection take no messages. */
    private final long session;

    private RelayClient(String base, String token, String userId, long session) {
        this.base = base;
        this.token = token;
        this.userId = userId;
        this.session = session;
    }

    public String getUserId() {
        return userId;
    }

    /** Resolves the token to its user, over HTTP when a relay answers, else in-process. */
    public static RelayClient connect(String token) throws ImRelay.RelayException {
        String base = System.getProperty(URL_PROPERTY, System.getProperty(SERVER_URL_PROPERTY, DEFAULT_URL));
        if (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        JsonObject answer;
        try {
            answer = http(base, "POST", "/im/connect", token, null).getAsJsonObject();
        } catch (IOException | RuntimeException notARelay) {
            String user = ImRelay.shared().userIdOf(token);
            if (user == null) {
                throw new ImRelay.RelayException(ImRelay.TOKEN_INCORRECT, "unknown token");
            }
            return new RelayClient(null, token, user, ImRelay.shared().open(user));
        }
        if (answer.has("error")) {
            throw new ImRelay.RelayException(answer.get("code").getAsInt(), answer.get("error").getAsString());
        }
        return new RelayClient(base, token, answer.get("userId").getAsString(), answer.get("session").getAsLong());
    }

    public ImRelay.Msg send(String type, String targetId, String objectName, String content)
            throws ImRelay.RelayException, IOException {
        if (base == null) {
            return ImRelay.shared().send(userId, type, targetId, objectName, content);
        }
        JsonObject body = new JsonObject();
        body.addProperty("type", type);
        body.addProperty("targetId", targetId);
        body.addProperty("objectName", objectName);
        body.addProperty("content", content);
        return GSON.fromJson(call("POST", "/im/send", body.toString()), ImRelay.Msg.class);
    }

    public List<ImRelay.Msg> poll() throws ImRelay.RelayException, IOException, InterruptedException {
        if (base == null) {
            return ImRelay.shared().poll(userId, POLL_WAIT, session);
        }
        return msgs(call("GET", "/im/poll?wait=" + POLL_WAIT + "&session=" + session, null));
    }

    /** Ends this connection at the relay, so its open poll leaves the queued messages to the next one. */
    public void close() throws ImRelay.RelayException, IOException {
        if (base == null) {
            ImRelay.shared().close(userId, session);
        } else {
            call("POST", "/im/disconnect?session=" + session, null);
        }
    }

    public void joinChatRoom(String roomId) throws ImRelay.RelayException, IOException {
        if (base == null) {
            ImRelay.shared().joinChatRoom(userId, roomId);
        } else {
            call("POST", "/im/chatroom/join?roomId=" + enc(roomId), null);
        }
    }

    public void quitChatRoom(String roomId) throws ImRelay.RelayException, IOException {
        if (base == null) {
            ImRelay.shared().quitChatRoom(userId, roomId);
        } else {
            call("POST", "/im/chatroom/quit?roomId=" + enc(roomId), null);
        }
    }

    public List<ImRelay.Msg> chatRoomHistory(String roomId, long before, int count, boolean desc)
            throws ImRelay.RelayException, IOException {
        if (base == null) {
            return ImRelay.shared().chatRoomHistory(roomId, before, count, desc);
        }
        return msgs(call("GET", "/im/chatroom/history?roomId=" + enc(roomId) + "&before=" + before
                + "&count=" + count + "&order=" + (desc ? "desc" : "asc"), null));
    }

    public void addToBlacklist(String other) throws ImRelay.RelayException, IOException {
        if (base == null) {
            ImRelay.shared().addToBlacklist(userId, other);
        } else {
            call("POST", "/im/blacklist/add?userId=" + enc(other), null);
        }
    }

    public void removeFromBlacklist(String other) throws ImRelay.RelayException, IOException {
        if (base == null) {
            ImRelay.shared().removeFromBlacklist(userId, other);
        } else {
            call("POST", "/im/blacklist/remove?userId=" + enc(other), null);
        }
    }

    public List<String> blacklist() throws ImRelay.RelayException, IOException {
        if (base == null) {
            return ImRelay.shared().blacklist(userId);
        }
        return new ArrayList<>(Arrays.asList(GSON.fromJson(call("GET", "/im/blacklist", null), String[].class)));
    }

    public boolean inBlacklist(String other) throws ImRelay.RelayException, IOException {
        if (base == null) {
            return ImRelay.shared().inBlacklist(userId, other);
        }
        return call("GET", "/im/blacklist/status?userId=" + enc(other), null)
                .getAsJsonObject().get("inBlacklist").getAsBoolean();
    }

    private static List<ImRelay.Msg> msgs(JsonElement json) {
        return GSON.fromJson(json, new TypeToken<List<ImRelay.Msg>>() { }.getType());
    }

    private JsonElement call(String method, String pathAndQuery, String body)
            throws ImRelay.RelayException, IOException {
        JsonElement answer = http(base, method, pathAndQuery, token, body);
        if (answer.isJsonObject() && answer.getAsJsonObject().has("error")) {
            JsonObject e = answer.getAsJsonObject();
            throw new ImRelay.RelayException(e.get("code").getAsInt(), e.get("error").getAsString());
        }
        return answer;
    }

    /** One request; an error answer comes back as its JSON, a non-relay answer throws IOException. */
    private static JsonElement http(String base, String method, String pathAndQuery, String token, String body)
            throws IOException {
        String sep = pathAndQuery.contains("?") ? "&" : "?";
        HttpURLConnection c = (HttpURLConnection) new URL(base + pathAndQuery + sep + "token=" + enc(token)).openConnection();
        c.setRequestMethod(method);
        c.setConnectTimeout(3000);
        c.setReadTimeout((int) POLL_WAIT + 10000);
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        try {
            int status = c.getResponseCode();
            try (InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream()) {
                if (in == null) {
                    throw new IOException("HTTP " + status);
                }
                JsonElement answer = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                if (status >= 400 && !(answer.isJsonObject() && answer.getAsJsonObject().has("code"))) {
                    throw new IOException("HTTP " + status);
                }
                return answer;
            }
        } finally {
            c.disconnect();
        }
    }

    private static String enc(String s) {
        return URLEncoder.encode(s == null ? "" : s, StandardCharsets.UTF_8);
    }
}
