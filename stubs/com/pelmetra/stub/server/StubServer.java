// Stand-in for the app's API server, which can't be had here: a small HTTP server on 127.0.0.1 that
// answers the app's protobuf requests (the paths of com.pelmetra.core.net.ApiUrl) from in-memory state.
package com.pelmetra.stub.server;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Message;
import com.pelmetra.core.net.ApiUrl;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import xuwu.solo.common.CodeOuterClass.Code.ErrorCode;
import xuwu.solo.common.Common;

public final class StubServer {

    /** The port setting; the app's base-URL setting points at the same port. */
    public static final String PORT_PROPERTY = "stub.server.port";
    public static final int DEFAULT_PORT = 8080;

    /** One endpoint: the request body in, the response message out. */
    public interface Endpoint {
        Message handle(Call call) throws Exception;
    }

    /** One JSON endpoint (lib_common's BaseApi): the call in, the envelope's data out. */
    public interface JsonEndpoint {
        Object handle(Call call) throws Exception;
    }

    /** What an endpoint gets: the body and the signed-in account (null without a valid token). */
    public static final class Call {
        public final byte[] body;
        public final Store.Account user;

        Call(byte[] body, Store.Account user) {
            this.body = body;
            this.user = user;
        }
    }

    /** Thrown by an endpoint to answer with an error code and a message the app shows. */
    public static final class Failure extends RuntimeException {
        final ErrorCode code;

        public Failure(ErrorCode code, String message) {
            super(message);
            this.code = code;
        }
    }

    public final Store store;
    private final HttpServer http;
    private final Map<String, Endpoint> routes = new HashMap<>();
    private final Map<String, ApiUrl> apis = new HashMap<>();
    private final Map<String, JsonEndpoint> jsonRoutes = new HashMap<>();

    public StubServer(int port, Store store) throws IOException {
        this.store = store;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        ImRelay.shared().mount(http);
        // the IM relay's long polls hold a thread each
        http.setExecutor(Executors.newCachedThreadPool());
        StartApi.register(this);
        HomeApi.register(this);
        RoomApi.register(this);
        SocialApi.register(this);
        FamilyApi.register(this);
        DynamicApi.register(this);
        RelationApi.register(this);
        GiftApi.register(this);
        MallApi.register(this);
        PayApi.register(this);
        TaskApi.register(this);
        EggApi.register(this);
        CornucopiaApi.register(this);
        ChatLevelApi.register(this);
        VoiceRoomApi.register(this);
        RoomMoreApi.register(this);
        ProfileApi.register(this);
        SdkApi.register(this);
        WebApi.register(this);
    }

    public static StubServer start(int port) throws IOException {
        StubServer server = new StubServer(port, Store.seeded());
        server.http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    void route(ApiUrl api, Endpoint endpoint) {
        routes.put(api.getUrl(), endpoint);
        apis.put(api.getUrl(), api);
    }

    void routeJson(String path, JsonEndpoint endpoint) {
        jsonRoutes.put(path, endpoint);
    }

    void mount(String path, com.sun.net.httpserver.HttpHandler handler) {
        http.createContext(path, handler);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        byte[] body = exchange.getRequestBody().readAllBytes();
        JsonEndpoint json = jsonRoutes.get(path);
        byte[] bytes;
        synchronized (store) {
            String token = exchange.getRequestHeaders().getFirst("token");
            bytes = json != null ? answerJson(json, body, token) : answer(path, body, token).toByteArray();
        }
        exchange.getResponseHeaders().add("Content-Type", json != null ? "application/json; charset=utf-8" : "application/octet-stream");
        exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    Message answer(String path, byte[] body, String token) {
        Endpoint endpoint = routes.get(path);
        if (endpoint == null) {
            return error(ErrorCode.ERR_NORMAL, "unknown endpoint: " + path);
        }
        Store.Account user = store.byToken(token);
        if (user == null && apis.get(path).isNeedKKToken()) {
            return error(ErrorCode.KK_TOKEN_INVALID, "登录已失效，请重新登录");
        }
        try {
            return succeeded(endpoint.handle(new Call(body, user)));
        } catch (Failure f) {
            return error(f.code, f.getMessage());
        } catch (Exception e) {
            return error(ErrorCode.ERR_NORMAL, "bad request: " + e);
        }
    }

    /** The JSON envelope {code (0 = success), msg, data}; a Failure gives its code and message. */
    private byte[] answerJson(JsonEndpoint endpoint, byte[] body, String token) {
        Map<String, Object> envelope = new HashMap<>();
        try {
            envelope.put("data", endpoint.handle(new Call(body, store.byToken(token))));
            envelope.put("code", 0);
            envelope.put("msg", "");
        } catch (Failure f) {
            envelope.put("code", f.code.getNumber());
            envelope.put("msg", f.getMessage());
        } catch (Exception e) {
            envelope.put("code", ErrorCode.ERR_NORMAL.getNumber());
            envelope.put("msg", "bad request: " + e);
        }
        return new com.google.gson.Gson().toJson(envelope).getBytes(java.nio.charset.StandardCharsets.UTF_8);
    }

    /** Every answer carries code = 1; one an endpoint leaves unset is a success. */
    private static Message succeeded(Message answer) {
        Descriptors.FieldDescriptor code = answer.getDescriptorForType().findFieldByNumber(1);
        if (answer.hasField(code)) {
            return answer;
        }
        return answer.toBuilder().setField(code, ErrorCode.SUCCESS.getValueDescriptor()).build();
    }

    static Message error(ErrorCode code, String message) {
        return Common.BaseResponse.newBuilder().setCode(code).setMsg(message).build();
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.getInteger(PORT_PROPERTY, DEFAULT_PORT);
        StubServer server = start(port);
        System.out.println("stub server listening on http://127.0.0.1:" + server.port() + "/");
    }
}
