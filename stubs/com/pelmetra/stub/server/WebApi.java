// Part of the API server stand-in (see StubServer): the web pages the app's web views open, served over http:
// the family boss battle page, built from the family of the user who opens it, and the rule and agreement pages
// whose addresses SYSTEMCONFIG and SYSTEMANCHORINIT hand out, written from the seed's texts (config "pages").
package com.pelmetra.stub.server;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Message;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class WebApi {

    /** Where the pages are served. */
    private static final String ROOT = "/web/";
    /** The user id the app's web views add to an http address. */
    private static final Pattern USER_ID = Pattern.compile("(?:^|&)user_id=(\\d+)");

    private WebApi() {
    }

    static void register(StubServer server) {
        Store store = server.store;
        server.mount(ROOT, exchange -> {
            String name = exchange.getRequestURI().getPath().substring(ROOT.length());
            Matcher user = USER_ID.matcher(String.valueOf(exchange.getRequestURI().getRawQuery()));
            String page;
            synchronized (store) {
                page = ROOT.concat(name).equals(store.config.bossUrl)
                        ? boss(store, user.find() ? Integer.parseInt(user.group(1)) : 0)
                        : store.config.pages.containsKey(name) ? html(store.config.pages.get(name)) : null;
            }
            byte[] bytes = page == null ? new byte[0] : page.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "text/html; charset=utf-8");
            exchange.sendResponseHeaders(page == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
    }

    /** The http address of a path the stand-in serves. */
    static String address(StubServer server, String path) {
        return "http://127.0.0.1:" + server.port() + path;
    }

    /** Gives each text field of the answer that names a page of the seed that page's address. */
    static <B extends Message.Builder> B pages(StubServer server, B data) {
        for (String name : server.store.config.pages.keySet()) {
            Descriptors.FieldDescriptor field = data.getDescriptorForType().findFieldByName(name);
            if (field != null && field.getJavaType() == Descriptors.FieldDescriptor.JavaType.STRING) {
                data.setField(field, address(server, ROOT + name));
            }
        }
        return data;
    }

    /** The boss battle page of the user's family: its name, the boss calls a day its building allows, who is in. */
    private static String boss(Store store, int userId) {
        Rooms rooms = Rooms.of(store);
        Rooms.Room family = rooms.room(rooms.familyOf(userId));
        if (family == null) {
            return html(List.of("家族魔王", "加入家族后才能挑战魔王"));
        }
        int here = 0;
        for (int id : family.online) {
            if (family.family.containsKey(id)) here++;
        }
        return html(List.of("家族魔王", family.name, "每日可召唤魔王" + store.social.family(family.id).bossCalls + "次",
                "家族成员" + family.family.size() + "人，" + here + "人在家族房间"));
    }

    /** A page: its title, then a paragraph for each other text. */
    private static String html(List<String> texts) {
        StringBuilder page = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(escape(texts.isEmpty() ? "" : texts.get(0))).append("</title></head><body>");
        for (String text : texts.subList(Math.min(1, texts.size()), texts.size())) {
            page.append("<p>").append(escape(text)).append("</p>");
        }
        return page.append("</body></html>").toString();
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
