// Stand-in for the IM cloud behind the RongCloud client stand-in (stubs/io/rong): the relay that
// carries private, system and chat-room messages between users, keeps chat-room history and the
// blacklists. The client stand-in (io.rong.imlib.RongIMClient) talks to it over HTTP at
// <base>/im/... (base: System property "im.relay.url", else "solo.server.url", else
// http://127.0.0.1:8080), or calls shared() directly in-process when no relay answers there.
//
// HTTP paths (query parameters; every answer is JSON; an error answers HTTP 4xx with
// {"code": <int>, "error": "<text>"}):
//   POST /im/connect?token=T                    -> {"userId": "<id>", "session": <n>}  (401, code 31001: unknown token)
//   POST /im/disconnect?token=T&session=N       -> {}   (ends that connection: its open poll returns at once)
//   POST /im/send?token=T   body {"type","targetId","objectName","content"} -> the stored Msg
//   GET  /im/poll?token=T&wait=<ms, max 30000>[&session=N] -> [Msg, ...] queued for the user (waits while
//        empty; a poll of a session that a later connect or a disconnect ended returns [] and takes nothing)
//   POST /im/chatroom/join?token=T&roomId=R     -> {}
//   POST /im/chatroom/quit?token=T&roomId=R     -> {}
//   GET  /im/chatroom/history?token=T&roomId=R&before=<sentTime, 0 = newest>&count=N&order=desc|asc -> [Msg, ...]
//   POST /im/blacklist/add?token=T&userId=U     -> {}
//   POST /im/blacklist/remove?token=T&userId=U  -> {}
//   GET  /im/blacklist?token=T                  -> ["U", ...]
//   GET  /im/blacklist/status?token=T&userId=U  -> {"inBlacklist": true|false}
// Msg: {"uid","type","targetId","senderUserId","objectName","content","sentTime"}; type is a
// conversation type name (PRIVATE, GROUP, CHATROOM, SYSTEM); content is Base64 of the message
// content's encode() bytes; a delivered PRIVATE/SYSTEM/GROUP Msg names the sender as targetId
// (the conversation as the receiver sees it), a CHATROOM Msg names the room.
// The app server stand-in registers the IM token it hands out with registerToken(token, userId),
// mounts the handler with mount(server) (com.sun.net.httpserver) or calls handle(...) from its
// own dispatcher, pushes system messages with send(...), and hears chat-room joins through onJoin.
package com.pelmetra.stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ImRelay {

    public static final int TOKEN_INCORRECT = 31001;
    public static final int PARAMETER_ERROR = 30002;
    public static final int NOT_IN_CHATROOM = 30003;
    public static final int REJECTED_BY_BLACKLIST = 30004;

    /** Chat-room history kept per room. */
    private static final int HISTORY_LIMIT = 200;
    private static final long MAX_WAIT = 30000;

    private static final List<String> TYPES = List.of("PRIVATE", "GROUP", "CHATROOM", "SYSTEM");
    private static final ImRelay SHARED = new ImRelay();
    private static final Gson GSON = new Gson();

    /** One message as stored and delivered. */
    public static final class Msg {
        public String uid;
        public String type;
        public String targetId;
        public String senderUserId;
        public String objectName;
        public String content;
        public long sentTime;

        Msg copy() {
            Msg m = new Msg();
            m.uid = uid; m.type = type; m.targetId = targetId; m.senderUserId = senderUserId;
            m.objectName = objectName; m.content = content; m.sentTime = sentTime;
            return m;
        }
    }

    /** A refused request: code is one of the constants above. */
    public static final class RelayException extends Exception {
        public final int code;

        public RelayException(int code, String text) {
            super(text);
            this.code = code;
        }
    }

    /** An HTTP answer for servers that dispatch requests themselves. */
    public static final class Response {
        public final int status;
        public final byte[] body;

        Response(int status, Object json) {
            this.status = status;
            this.body = GSON.toJson(json).getBytes(StandardCharsets.UTF_8);
        }
    }

    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, ArrayDeque<Msg>> queues = new HashMap<>();
    private final Map<String, Set<String>> rooms = new HashMap<>();
    private final Map<String, List<Msg>> histories = new HashMap<>();
    private final Map<String, Set<String>> blacklists = new HashMap<>();
    /** user → its current connection's number; a connect or a disconnect moves it on. */
    private final Map<String, Long> sessions = new HashMap<>();
    private long lastUid;
    private long lastTime;

    /** The process-wide relay: the client stand-in uses it when no HTTP relay answers. */
    public static ImRelay shared() {
        return SHARED;
    }

    public synchronized void registerToken(String token, String userId) {
        tokens.put(token, userId);
    }

    /** The user a token was issued to, or null. */
    public synchronized String userIdOf(String token) {
        return token == null ? null : tokens.get(token);
    }

    /**
     * Stores and routes one message: a CHATROOM message to every other member of the room (and
     * into its history), any other type to the target user's queue.
     */
    public synchronized Msg send(String senderUserId, String type, String targetId, String objectName,
                                 String content) throws RelayException {
        if (senderUserId == null || !TYPES.contains(type) || targetId == null || targetId.isEmpty() || objectName == null) {
            throw new RelayException(PARAMETER_ERROR, "type (one of " + TYPES + "), targetId and objectName are required");
        }
        Msg msg = new Msg();
        msg.uid = "M" + (++lastUid);
        msg.type = type;
        msg.targetId = targetId;
        msg.senderUserId = senderUserId;
        msg.objectName = objectName;
        msg.content = content == null ? "" : content;
        // strictly increasing, so "before"/"after" queries never skip a message
        msg.sentTime = lastTime = Math.max(System.currentTimeMillis(), lastTime + 1);
        if ("CHATROOM".equals(type)) {
            Set<String> members = rooms.get(targetId);
            if (members == null || !members.contains(senderUserId)) {
                throw new RelayException(NOT_IN_CHATROOM, "not in chat room " + targetId);
            }
            List<Msg> history = histories.computeIfAbsent(targetId, k -> new ArrayList<>());
            history.add(msg);
            if (history.size() > HISTORY_LIMIT) {
                history.remove(0);
            }
            for (String member : members) {
                if (!member.equals(senderUserId)) {
                    enqueue(member, msg.copy());
                }
            }
        } else {
            Set<String> blocked = blacklists.get(targetId);
            if (blocked != null && blocked.contains(senderUserId)) {
                throw new RelayException(REJECTED_BY_BLACKLIST, "rejected by blacklist");
            }
            Msg delivered = msg.copy();
            delivered.targetId = senderUserId;
            enqueue(targetId, delivered);
        }
        return msg;
    }

    /** The sender's copy of a message the server sent in its name, as the IM server keeps one (targetId: the other). */
    public synchronized void copyToSender(Msg msg) {
        enqueue(msg.senderUserId, msg.copy());
    }

    private void enqueue(String userId, Msg msg) {
        queues.computeIfAbsent(userId, k -> new ArrayDeque<>()).add(msg);
        notifyAll();
    }

    /** A new connection of the user: polls of its earlier connections end. */
    public synchronized long open(String userId) {
        long session = sessions.merge(userId, 1L, Long::sum);
        notifyAll();
        return session;
    }

    /** Ends the connection (if still the user's current one): its open poll returns without messages. */
    public synchronized void close(String userId, long session) {
        if (sessions.getOrDefault(userId, 0L) == session) {
            sessions.put(userId, session + 1);
            notifyAll();
        }
    }

    /** Takes every message queued for userId, waiting up to waitMillis while there is none. */
    public synchronized List<Msg> poll(String userId, long waitMillis) throws InterruptedException {
        return poll(userId, waitMillis, -1);
    }

    /** As poll(userId, waitMillis) for one connection (session; -1: any): an ended one gets nothing. */
    public synchronized List<Msg> poll(String userId, long waitMillis, long session) throws InterruptedException {
        long end = System.currentTimeMillis() + Math.min(Math.max(waitMillis, 0), MAX_WAIT);
        ArrayDeque<Msg> queue = queues.computeIfAbsent(userId, k -> new ArrayDeque<>());
        long left;
        while (queue.isEmpty() && live(userId, session) && (left = end - System.currentTimeMillis()) > 0) {
            wait(left);
        }
        if (!live(userId, session)) {
            return new ArrayList<>();
        }
        List<Msg> out = new ArrayList<>(queue);
        queue.clear();
        return out;
    }

    private boolean live(String userId, long session) {
        return session < 0 || sessions.getOrDefault(userId, 0L) == session;
    }

    /** The app server's ear for chat-room joins (user, room); called after the join, outside the relay's lock unless the caller holds it. */
    public volatile java.util.function.BiConsumer<String, String> onJoin;

    public void joinChatRoom(String userId, String roomId) {
        synchronized (this) {
            rooms.computeIfAbsent(roomId, k -> new LinkedHashSet<>()).add(userId);
        }
        java.util.function.BiConsumer<String, String> ear = onJoin;
        if (ear != null) ear.accept(userId, roomId);
    }

    public synchronized void quitChatRoom(String userId, String roomId) {
        Set<String> members = rooms.get(roomId);
        if (members != null) {
            members.remove(userId);
        }
    }

    /**
     * Up to count messages of a room: desc = newest first, older than before (0 = from the
     * newest); asc = oldest first, newer than before.
     */
    public synchronized List<Msg> chatRoomHistory(String roomId, long before, int count, boolean desc) {
        List<Msg> history = histories.getOrDefault(roomId, Collections.emptyList());
        List<Msg> out = new ArrayList<>();
        if (desc) {
            for (int i = history.size() - 1; i >= 0 && out.size() < count; i--) {
                Msg m = history.get(i);
                if (before <= 0 || m.sentTime < before) out.add(m.copy());
            }
        } else {
            for (int i = 0; i < history.size() && out.size() < count; i++) {
                Msg m = history.get(i);
                if (m.sentTime > before) out.add(m.copy());
            }
        }
        return out;
    }

    public synchronized void addToBlacklist(String userId, String otherId) {
        blacklists.computeIfAbsent(userId, k -> new LinkedHashSet<>()).add(otherId);
    }

    public synchronized void removeFromBlacklist(String userId, String otherId) {
        Set<String> blocked = blacklists.get(userId);
        if (blocked != null) {
            blocked.remove(otherId);
        }
    }

    public synchronized List<String> blacklist(String userId) {
        return new ArrayList<>(blacklists.getOrDefault(userId, Collections.emptySet()));
    }

    public synchronized boolean inBlacklist(String userId, String otherId) {
        return blacklists.getOrDefault(userId, Collections.emptySet()).contains(otherId);
    }

    /**
     * Mounts the relay on an HTTP server under /im/. A long poll holds its handler thread for up
     * to 30 s, so the server needs an executor with several threads
     * (server.setExecutor(Executors.newCachedThreadPool())).
     */
    public void mount(HttpServer server) {
        server.createContext("/im/", this::exchange);
    }

    private void exchange(HttpExchange ex) throws IOException {
        Response r = handle(ex.getRequestMethod(), ex.getRequestURI().getPath(),
                parseQuery(ex.getRequestURI().getRawQuery()), ex.getRequestBody().readAllBytes());
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(r.status, r.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(r.body);
        }
    }

    public static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new LinkedHashMap<>();
        if (rawQuery == null || rawQuery.isEmpty()) return query;
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return query;
    }

    /** One request on the paths listed at the top of this file. */
    public Response handle(String method, String path, Map<String, String> query, byte[] body) {
        String user = userIdOf(query.get("token"));
        if (user == null) {
            return error(401, TOKEN_INCORRECT, "unknown token");
        }
        try {
            switch (path) {
                case "/im/connect":
                    Map<String, Object> connected = new HashMap<>();
                    connected.put("userId", user);
                    connected.put("session", open(user));
                    return new Response(200, connected);
                case "/im/disconnect":
                    close(user, Long.parseLong(required(query, "session")));
                    return new Response(200, new HashMap<>());
                case "/im/send": {
                    JsonObject in = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
                    return new Response(200, send(user, str(in, "type"), str(in, "targetId"),
                            str(in, "objectName"), str(in, "content")));
                }
                case "/im/poll":
                    return new Response(200, poll(user, Long.parseLong(query.getOrDefault("wait", "0")),
                            Long.parseLong(query.getOrDefault("session", "-1"))));
                case "/im/chatroom/join":
                    joinChatRoom(user, required(query, "roomId"));
                    return new Response(200, new HashMap<>());
                case "/im/chatroom/quit":
                    quitChatRoom(user, required(query, "roomId"));
                    return new Response(200, new HashMap<>());
                case "/im/chatroom/history":
                    return new Response(200, chatRoomHistory(required(query, "roomId"),
                            Long.parseLong(query.getOrDefault("before", "0")),
                            Integer.parseInt(query.getOrDefault("count", "20")),
                            !"asc".equals(query.get("order"))));
                case "/im/blacklist/add":
                    addToBlacklist(user, required(query, "userId"));
                    return new Response(200, new HashMap<>());
                case "/im/blacklist/remove":
                    removeFromBlacklist(user, required(query, "userId"));
                    return new Response(200, new HashMap<>());
                case "/im/blacklist":
                    return new Response(200, blacklist(user));
                case "/im/blacklist/status":
                    Map<String, Boolean> status = new HashMap<>();
                    status.put("inBlacklist", inBlacklist(user, required(query, "userId")));
                    return new Response(200, status);
                default:
                    return error(404, PARAMETER_ERROR, "no such path " + path);
            }
        } catch (RelayException e) {
            return error(e.code == REJECTED_BY_BLACKLIST || e.code == NOT_IN_CHATROOM ? 403 : 400, e.code, e.getMessage());
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return error(503, PARAMETER_ERROR, "interrupted");
        } catch (RuntimeException e) {
            return error(400, PARAMETER_ERROR, String.valueOf(e.getMessage()));
        }
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static String required(Map<String, String> query, String key) throws RelayException {
        String v = query.get(key);
        if (v == null || v.isEmpty()) throw new RelayException(PARAMETER_ERROR, key + " is required");
        return v;
    }

    private static Response error(int status, int code, String text) {
        Map<String, Object> e = new HashMap<>();
        e.put("code", code);
        e.put("error", text);
        return new Response(status, e);
    }
}
