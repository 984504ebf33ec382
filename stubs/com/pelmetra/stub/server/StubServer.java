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

    void mount(String path, com.sun.net.httpserver.HttpHandler handler) {
        http.createContext(path, handler);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        byte[] body = exchange.getRequestBody().readAllBytes();
        Message answer;
        synchronized (store) {
            answer = answer(path, body, exchange.getRequestHeaders().getFirst("token"));
        }
        byte[] bytes = answer.toByteArray();
        exchange.getResponseHeaders().add("Content-Type", "application/octet-stream");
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
            return error(ErrorCode.KK_TOKEN_INVALID, "please log in again");
        }
        try {
            return succeeded(endpoint.handle(new Call(body, user)));
        } catch (Failure f) {
            return error(f.code, f.getMessage());
        } catch (Exception e) {
            return error(ErrorCode.ERR_NORMAL, "bad request: " + e);
        }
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
