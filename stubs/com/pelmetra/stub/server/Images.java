// Part of the API server stand-in (see StubServer): the pictures a server's file storage would hold for its
// own artwork (family level badges, room backgrounds, eggs, the opening banner, dress-ups, gifts, skills, props, seeds,
// diamonds, level badges, a skill level's stars). Each is a placeholder, one solid shape (a disc for a badge, the whole
// picture for a background) in a colour worked out from its name, so two of them tell apart.
package com.pelmetra.stub.server;

import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;

import javax.imageio.ImageIO;

import xuwu.solo.enums.Enum.GiftEnum.CounterGoodsType;
import xuwu.solo.enums.Enum.MallEnum.DressType;

final class Images {

    private static final String PATH = "/image/";

    private Images() {
    }

    /**
     * Serves the pictures and gives the room backgrounds without a picture of their own one of them, the eggs and
     * dress-ups without an animation one (a picture: the SVGA player stand-in plays whatever file it is given; a
     * bubble's a nine-patch), their picture too where they have none, the gifts, skills, props and seeds without a
     * picture one, the diamonds one, and the users without an avatar the default avatar, as a server answers for them.
     */
    static void register(StubServer server) {
        server.mount(PATH, Images::serve);
        server.store.defaultAvatar = url(server, "avatar");
        for (Store.Account a : server.store.users()) {
            if (a.avatar.isEmpty()) {
                a.avatar = server.store.defaultAvatar;
            }
        }
        for (Shop.Egg e : server.store.shop.seed.eggs) {
            if (e.svga.isEmpty()) {
                e.svga = url(server, "egg-" + e.id);
            }
            if (e.image.isEmpty()) {
                e.image = e.svga;
            }
        }
        for (Shop.Dress d : server.store.shop.seed.dresses) {
            if (d.svga.isEmpty()) {
                d.svga = url(server, (d.type == DressType.BUBBLE_VALUE ? "bubble-" : "dress-") + d.id);
            }
            if (d.image.isEmpty()) {
                d.image = d.svga;
            }
        }
        for (Shop.Gift g : server.store.shop.seed.gifts) {
            if (g.image.isEmpty()) {
                g.image = url(server, (g.kind == CounterGoodsType.SKILL_TYPE_VALUE ? "skill-" : "gift-") + g.id);
            }
        }
        for (Shop.Prop p : server.store.shop.seed.props) {
            if (p.image.isEmpty()) {
                p.image = url(server, "prop-" + p.id);
            }
        }
        for (Shop.Plant s : server.store.shop.seed.plants) {
            if (s.image.isEmpty()) {
                s.image = url(server, "seed-" + s.id);
            }
        }
        server.store.shop.jewelImage = url(server, "jewel-coin");
        for (Rooms.Banner b : Rooms.of(server.store).banners) {
            if (b.image.isEmpty() && b.type.equals("OPEN_PAGE")) {
                b.image = url(server, "banner-open"); // the opening banner's dialog is its picture alone
            }
        }
        for (Rooms.Background b : Rooms.of(server.store).backgrounds) {
            if (b.image.isEmpty()) {
                b.image = url(server, "bg-" + b.id);
            }
            if (b.previewImage.isEmpty()) {
                b.previewImage = b.image;
            }
        }
    }

    /** The address of the picture called name. */
    static String url(StubServer server, String name) {
        return url(server.port(), name);
    }

    /** The address of the picture called name on the server at that port. */
    static String url(int port, String name) {
        return "http://127.0.0.1:" + port + PATH + name + ".png";
    }

    private static void serve(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring(PATH.length()).replaceFirst("\\.png$", "");
        boolean background = name.startsWith("bg-");
        BufferedImage image = background ? new BufferedImage(90, 160, BufferedImage.TYPE_INT_ARGB)
                : new BufferedImage(64, 64, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        // golden-ratio steps keep the hues of names that differ in one letter apart; a background's is a light tint, so
        // the room's dark texts on it stay as readable as on the plain room; a skill's lit star is gold for levels 1-5,
        // red for each next five (star-on-2), a quarter turn of hue on for each five after; its unlit one grey
        g.setColor(name.equals("star-on") ? Color.ORANGE : name.equals("star-off") ? Color.GRAY
                : name.startsWith("star-on-") ? Color.getHSBColor((Integer.parseInt(name.substring(8)) - 2) / 4f, 1f, 1f)
                : Color.getHSBColor((float) (name.hashCode() * 0.618033988749895 % 1.0), background ? 0.2f : 0.7f,
                background ? 1f : 0.9f));
        if (background) {
            g.fillRect(0, 0, image.getWidth(), image.getHeight());
        } else {
            g.fillOval(0, 0, image.getWidth(), image.getHeight());
        }
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        byte[] bytes = name.startsWith("bubble-") ? ninePatch(png.toByteArray()) : png.toByteArray();
        exchange.getResponseHeaders().add("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * The picture as a chat bubble's nine-patch, with the chunk aapt writes into a compiled one (npTc, after IHDR):
     * stretched between 16 and 48 both ways, its text padded 16 and 8, every region of no one colour.
     */
    private static byte[] ninePatch(byte[] png) {
        ByteBuffer chunk = ByteBuffer.allocate(96).putInt(84).put("npTc".getBytes(StandardCharsets.US_ASCII))
                .put(new byte[]{0, 2, 2, 9}).put(new byte[8]).putInt(16).putInt(16).putInt(8).putInt(8).putInt(0)
                .putInt(16).putInt(48).putInt(16).putInt(48);
        while (chunk.position() < 92) {
            chunk.putInt(1);
        }
        CRC32 crc = new CRC32();
        crc.update(chunk.array(), 4, 88);
        chunk.putInt((int) crc.getValue());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(png, 0, 33);
        out.write(chunk.array(), 0, 96);
        out.write(png, 33, png.length - 33);
        return out.toByteArray();
    }
}
