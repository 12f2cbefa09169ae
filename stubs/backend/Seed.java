/*
 * Stand-in for the app's backend, written for this build (the real service cannot be had here).
 * The catalogue the app cannot create itself: the device models with their parameter rules, layouts and
 * home presets (one the app has built in, and two it knows from the catalogue alone), the cloud sound categories, the live special effects and their categories, the
 * banners, the start-page ad, and one author's published cloud effects with a comment. The pictures and sound clips they point at are generated here.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import static backend.BackendServer.obj;

final class Seed {

    /** Product id the device reports in its 0x93 info frame ("0x" + high byte + low byte), and its Bluetooth name. */
    static final String PRODUCT_ID = "0x0066";
    static final String BLUETOOTH_NAME = "Boba II Pro";
    /** Phone of the account that published the community's cloud effects. */
    static final String AUTHOR_PHONE = "13900000001";

    /** A catalogue model, its Bluetooth name, and the product id the device reports. */
    static final String CATALOGUE_NAME = "LorretoAudio";
    static final String CATALOGUE_PRODUCT_ID = "0x0001";
    private static final String[][] CATALOGUE_GROUPS = {{"音量", "100", "0|50,1|50"}, {"音效", "255", "2|0"}};

    /** Groups of the model's parameters: name, highest value, then paramNo|default (the "原声" values). */
    private static final String[][] GROUPS = {
            {"调音台", "100", "0|6,1|6,2|8,3|8,9|70,10|1"},
            {"均衡", "24", "25|7,26|11,27|14,28|15,29|16,30|19,31|18,32|15,33|14,34|10"},
            {"混响", "127", "12|0,20|13,22|0,23|100,38|3"},
            {"变声", "100", "15|0,16|0,17|0"},
            {"电音", "24", "14|0,18|0,19|0"},
            {"灯光", "255", "4|0,35|100,36|100,37|7,39|100,40|65,41|90,42|180,43|0,44|0,11|0"},
    };

    /** Home presets of the model: name, then the paramNo|value pairs that differ from the defaults, then its type if not 1 (6: a device-custom slot). */
    private static final String[][] PRESETS = {
            {"原声", ""},
            {"唱歌", "25|4,26|10,27|15,28|16,29|18,31|16,32|14,33|10,34|4,12|1,20|14,22|100,23|54,38|21,4|1,35|119,36|72,37|0"},
    };

    static void seed(BackendServer s) {
        s.catalogueTime = 1700000000000L;

        BackendServer.Genre g = genre(s, 1, "Boba II", GROUPS, PRESETS);
        model(s, g, "Boba II", BLUETOOTH_NAME, PRODUCT_ID);

        String[] soundCategories = {"唱歌", "喊麦", "聊天", "搞笑"};
        for (int i = 0; i < soundCategories.length; i++) s.soundCategories.put(i + 1, soundCategories[i]);

        String[][] effects = {{"气氛", "掌声", "欢呼"}, {"搞笑", "笑声", "口哨"}};
        for (int c = 0; c < effects.length; c++) {
            s.effectCategories.put(c + 1, effects[c][0]);
            for (int i = 1; i < effects[c].length; i++) {
                BackendServer.Effect e = new BackendServer.Effect();
                e.id = s.nextId++;
                e.categoryId = c + 1;
                e.name = effects[c][i];
                e.file = "effect/" + e.id + ".wav";
                s.files.put(e.file, wav(330 + 110 * e.id % 660, 1 + i));
                s.effects.put(e.id, e);
            }
        }

        s.banners.add(new String[]{"新品上市", "banner/1.png", ""});
        s.banners.add(new String[]{"云音效", "banner/2.png", ""});
        s.files.put("banner/1.png", png(720, 300, new Color(0xFF, 0xB6, 0x0F)));
        s.files.put("banner/2.png", png(720, 300, new Color(0x30, 0x30, 0x48)));
        s.adPic = "ad/start.png";
        s.adUrl = "https://webapp.example/index";
        s.files.put(s.adPic, png(360, 640, new Color(0x10, 0x10, 0x20)));

        // The community's published cloud effects: one author's, more than one page (20) of them,
        // the newest with a comment and a reply of the author's.
        BackendServer.User author = new BackendServer.User();
        author.id = s.nextId++;
        author.nickname = "调音师小林";
        author.phone = AUTHOR_PHONE;
        s.users.put(author.id, author);
        int newest = 0;
        for (int i = 0; i < 25; i++) {
            BackendServer.Sound sound = new BackendServer.Sound();
            sound.id = s.nextId++;
            sound.ownerId = author.id;
            sound.genreId = g.id;
            sound.categoryId = i % soundCategories.length + 1;
            sound.name = soundCategories[i % soundCategories.length] + "音效" + (i + 1);
            sound.remark = "适合" + soundCategories[i % soundCategories.length];
            sound.usedNum = i * 37 % 100;
            sound.audit = BackendServer.PUBLISHED;
            sound.time = s.catalogueTime + i * 60000L;
            sound.groupList = groupList(g, PRESETS[(i + 1) % PRESETS.length][1]);
            s.sounds.put(sound.id, sound);
            newest = sound.id;
        }
        BackendServer.Comment comment = new BackendServer.Comment();
        comment.id = s.nextId++;
        comment.soundId = newest;
        comment.userId = author.id;
        comment.content = "耳机里试试，人声很清楚";
        BackendServer.Comment reply = new BackendServer.Comment();
        reply.id = s.nextId++;
        reply.soundId = comment.soundId;
        reply.userId = author.id;
        reply.content = "混响可以再调小一点";
        comment.replies.add(reply);
        s.comments.put(comment.id, comment);

        // Models the app knows from this catalogue alone (not built in): the app downloads their rule,
        // layout and home presets before it connects one. Two products share one Bluetooth name and are
        // told apart by the product id the device reports. src/main/assets/localData holds the same, but
        // for the device-custom slot (its effect number, param 2, holds the slot, 1, in its high nibble)
        // and the rule that the first model syncs that slot with the app.
        BackendServer.Genre catalogueGenre = genre(s, 2, CATALOGUE_NAME, CATALOGUE_GROUPS, new String[][]{{"原声", ""}, {"自定义", "2|16", "6"}});
        model(s, catalogueGenre, CATALOGUE_NAME, CATALOGUE_NAME, CATALOGUE_PRODUCT_ID).rules.add(
                obj("id", 1, "name", "自定义同步", "ruleId", "support_custom_sync", "param", "1", "paramNum", 1));
        model(s, catalogueGenre, CATALOGUE_NAME + " S", CATALOGUE_NAME, "0x0002");
    }

    /** A genre (device type) with its groups of params and its home presets, as GROUPS and PRESETS describe them. */
    private static BackendServer.Genre genre(BackendServer s, int id, String name, String[][] groups, String[][] presets) {
        BackendServer.Genre g = new BackendServer.Genre();
        g.id = id;
        g.name = name;
        for (String[] row : groups) {
            BackendServer.Group gr = new BackendServer.Group();
            gr.id = s.nextId++;
            gr.name = row[0];
            for (String pair : row[2].split(",")) {
                BackendServer.Param p = new BackendServer.Param();
                p.id = s.nextId++;
                p.no = Integer.parseInt(pair.split("\\|")[0]);
                p.def = Integer.parseInt(pair.split("\\|")[1]);
                p.max = Integer.parseInt(row[1]);
                p.name = gr.name + p.no;
                gr.params.add(p);
            }
            g.groups.add(gr);
        }
        s.genres.put(g.id, g);
        for (String[] preset : presets) {
            BackendServer.Sound sound = new BackendServer.Sound();
            sound.id = s.nextId++;
            sound.genreId = g.id;
            sound.name = preset[0];
            sound.type = preset.length > 2 ? Integer.parseInt(preset[2]) : 1;
            // A home preset may be saved as the user's own effect ("另存为").
            sound.saveType = 1;
            sound.audit = BackendServer.PUBLISHED;
            sound.groupList = groupList(g, preset[1]);
            s.sounds.put(sound.id, sound);
            g.presets.add(sound.id);
        }
        return g;
    }

    /** A device model of the genre in the catalogue, with its layout file. */
    private static BackendServer.Model model(BackendServer s, BackendServer.Genre g, String name, String bluetoothName, String productId) {
        BackendServer.Model m = new BackendServer.Model();
        m.id = s.nextId++;
        m.genreId = g.id;
        m.name = name;
        m.bluetoothName = bluetoothName;
        m.productId = productId;
        s.models.add(m);
        s.files.put("layout/" + m.id + ".txt", s.gson.toJson(layout(m, g)).getBytes(StandardCharsets.UTF_8));
        return m;
    }

    /** A sound effect's groupList: each group of the genre with its params at their defaults, as overridden. */
    static JsonArray groupList(BackendServer.Genre g, String overrides) {
        JsonArray groups = new JsonArray();
        for (BackendServer.Group gr : g.groups) {
            JsonArray params = new JsonArray();
            for (BackendServer.Param p : gr.params) {
                int value = p.def;
                for (String pair : overrides.split(",")) {
                    if (pair.startsWith(p.no + "|")) value = Integer.parseInt(pair.substring(pair.indexOf('|') + 1));
                }
                JsonObject o = new JsonObject();
                o.addProperty("id", p.id);
                o.addProperty("paramNo", p.no);
                o.addProperty("paramValue", value);
                o.addProperty("paramByte", 1);
                o.addProperty("type", "int");
                o.addProperty("name", p.name);
                params.add(o);
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", gr.id);
            o.add("paramList", params);
            groups.add(o);
        }
        return groups;
    }

    /** The screen layout of a model (bean LayoutBean): one tab per group, tied to no home preset (tabIndex 0), one row per param;
     *  a tuning page (groupType 1) but for 音效, the effect number the home presets set, read from the effect in use (2). */
    private static Map<String, Object> layout(BackendServer.Model m, BackendServer.Genre g) {
        List<Object> groups = new ArrayList<>();
        for (BackendServer.Group gr : g.groups) {
            List<Object> rows = new ArrayList<>();
            for (BackendServer.Param p : gr.params) {
                rows.add(obj("id", p.id, "lineSize", 1, "lineType", 0, "paramList", java.util.Collections.singletonList(
                        obj("paramNo", p.no, "paramName", p.name, "paramType", 1, "minValue", p.min, "maxValue", p.max,
                                "showMinValue", p.min, "showMaxValue", p.max, "defaultValue", p.def, "paramValue", p.def,
                                "lineSort", 0, "unit", "", "imageType", 0, "isReDeFault", 0))));
            }
            groups.add(obj("id", gr.id, "groupName", gr.name, "groupType", "音效".equals(gr.name) ? 2 : 1, "tabIndex", 0, "isHidden", false,
                    "isKeyToLive", false, "yusheNum", 0, "paramArray", rows));
        }
        return obj("id", m.id, "groupList", groups);
    }

    private static byte[] png(int w, int h, Color color) {
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics gr = image.getGraphics();
        gr.setColor(color);
        gr.fillRect(0, 0, w, h);
        gr.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** A tone as 8 kHz 8-bit mono WAV. */
    private static byte[] wav(int hz, int seconds) {
        int rate = 8000, n = rate * seconds;
        ByteBuffer b = ByteBuffer.allocate(44 + n).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + n).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate).putShort((short) 1).putShort((short) 8)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(n);
        for (int i = 0; i < n; i++) b.put((byte) (128 + 60 * Math.sin(2 * Math.PI * hz * i / rate)));
        return b.array();
    }
}
