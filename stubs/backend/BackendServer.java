/*
 * Stand-in for the app's backend, written for this build (the real service cannot be had here).
 * A small HTTP server on this machine (loopback) doing the work of the endpoints the app calls, with
 * its state in memory. It serves under /tuning/, the path of the app's real base URL, answers with
 * the envelope {"status":2000000,"message":"ok","data":...} (other statuses are errors), takes the
 * login token from the form field or query parameter "token", else from the "token" header, and prints the
 * SMS / e-mail codes it issues to stdout, since it sends none. Under web/ it stands in for the hosts of the
 * app's in-app web pages (web app, feature intro, customer-service chat) with a plain page each.
 * Run: java backend.BackendServer [port]   (none or 0 = any free port); prints the base URL.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackendServer {

    static final int OK = 2000000, FAIL = 5000000, NOT_FOUND = 4040000, LOGIN_EXPIRED = 5100002;
    /** signIn is read without the status check of the other calls and knows these two. */
    static final int SIGN_NOT_LOGGED_IN = 5001, SIGN_ALREADY = 5002;
    static final int SIGN_POINTS = 10;
    static final String PREFIX = "/tuning/", PUBLISHED = "审核通过", IN_REVIEW = "审核中";
    static final String SPP_UUID = "00001101-0000-1000-8000-00805F9B34FB";

    static class Param { int id, no, min, max, def; String name; }
    static class Group { int id; String name; List<Param> params = new ArrayList<>(); }
    static class Genre { int id; String name; List<Group> groups = new ArrayList<>(); List<Integer> presets = new ArrayList<>(); }
    static class Model { int id, genreId, deviceType = 1, downloadSpecialEffect = 1; String name, bluetoothName, productId; List<Object> rules = new ArrayList<>(); }
    static class Effect { int id, categoryId, plays; String name, file; }

    static class User {
        int id, sex = -1;
        long points;
        String phone = "", area = "86", email = "", password = "", nickname, note = "", headImg = "", signDay = "";
        String uuid = UUID.randomUUID().toString();
        /** login type (1 QQ, 2 WeChat, 3 Weibo) -> {openid, unionid, name} */
        Map<Integer, String[]> social = new HashMap<>();
        List<Integer> favourites = new ArrayList<>(), usual = new ArrayList<>();
        /** "genreId:type" -> stored effect sort record */
        Map<String, Map<String, Object>> effectSorts = new HashMap<>();
    }

    static class Sound {
        int id, ownerId, genreId, categoryId, saveType, type, usedNum;
        String name, remark = "", audit = IN_REVIEW;
        JsonElement groupList;
        long time = System.currentTimeMillis();
        Set<Integer> downloadedBy = new HashSet<>();
    }

    /** A comment on a sound, or a reply inside one (replyUserId: the user a reply answers, 0 = the comment). */
    static class Comment {
        int id, soundId, userId, replyUserId;
        String content;
        long time = System.currentTimeMillis();
        Set<Integer> likers = new HashSet<>();
        List<Comment> replies = new ArrayList<>();
    }

    /** A message to a user: kind 0 notice; 3 like of a comment, 4 comment on a sound, 5 reply to a comment, 6 reply to a reply. */
    static class Note {
        int id, userId, kind, actorId, soundId, commentId;
        String title, content;
        long time = System.currentTimeMillis();
        boolean read;
    }

    static class Fail extends RuntimeException {
        final int status;

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    final Gson gson = new Gson();
    private final Random random = new Random();
    private HttpServer http;
    private ExecutorService executor;
    int nextId = 1;
    /** The call in hand came without a login token. */
    private boolean tokenless;

    // catalogue, filled by Seed
    long catalogueTime;
    final Map<Integer, Genre> genres = new LinkedHashMap<>();
    final List<Model> models = new ArrayList<>();
    final Map<Integer, String> soundCategories = new LinkedHashMap<>(), effectCategories = new LinkedHashMap<>();
    final Map<Integer, Effect> effects = new LinkedHashMap<>();
    final List<String[]> banners = new ArrayList<>();
    String adPic, adUrl;
    final Map<String, byte[]> files = new HashMap<>();

    // state
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, Integer> tokens = new HashMap<>();
    final Map<String, String> codes = new HashMap<>();
    /** phone -> "type:openid" of a social account whose link to that phone's account was confirmed by code or login */
    final Map<String, String> pendingLinks = new HashMap<>();
    final Map<Integer, Sound> sounds = new LinkedHashMap<>();
    final Map<Integer, Comment> comments = new LinkedHashMap<>();
    final List<Note> notes = new ArrayList<>();
    /** device serial -> lock status (1..3); entries are the service staff's, none here */
    final Map<String, Integer> blacklist = new HashMap<>();
    final Map<String, Map<String, Object>> devices = new LinkedHashMap<>();
    final List<Map<String, Object>> feedback = new ArrayList<>();
    final Map<String, Integer> stats = new TreeMap<>();

    public void start(int port) throws IOException {
        Seed.seed(this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext(PREFIX, this::handle);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.start();
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + PREFIX;
    }

    /** The code last issued to a phone number or e-mail address and not used yet, or null; for a test in the same JVM. */
    public synchronized String issuedCode(String phoneOrEmail) {
        String code = codes.get("p:" + phoneOrEmail);
        return code != null ? code : codes.get("e:" + phoneOrEmail);
    }

    /** The usage counts the statistics endpoints have taken (key -> count), as a copy; for a test in the same JVM. */
    public synchronized Map<String, Integer> stats() {
        return new TreeMap<>(stats);
    }

    /** The service staff lock the device of that serial (1..3), or unlock it (0); for a test in the same JVM. */
    public synchronized void setLock(String serial, int lockStatus) {
        blacklist.put(serial, lockStatus);
    }

    /** The registration the app made of the device of that serial (bindingDevice), as a copy, or null; for a test in the same JVM. */
    public synchronized Map<String, Object> registeredDevice(String serial) {
        return devices.containsKey(serial) ? new LinkedHashMap<>(devices.get(serial)) : null;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = new BackendServer();
        server.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.getBaseUrl());
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(PREFIX.length());
        try {
            if (path.startsWith("files/")) {
                sendFile(ex, path.substring("files/".length()));
                return;
            }
            if (path.startsWith("web/")) {
                sendPage(ex, path.substring("web/".length()));
                return;
            }
            Form f = Form.parse(ex);
            String host = ex.getRequestHeaders().getFirst("Host");
            Map<String, Object> reply = obj("status", OK, "message", "ok");
            int code = 200;
            try {
                synchronized (this) {
                    reply.put("data", call(path, f, host == null ? getBaseUrl() : "http://" + host + PREFIX));
                }
            } catch (Fail e) {
                reply = obj("status", e.status, "message", e.getMessage());
                code = e.status == NOT_FOUND ? 404 : 200;
            }
            send(ex, code, "application/json;charset=UTF-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json;charset=UTF-8",
                    gson.toJson(obj("status", FAIL, "message", String.valueOf(e))).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void sendFile(HttpExchange ex, String name) throws IOException {
        byte[] data;
        synchronized (this) {
            data = files.get(name);
        }
        if (data == null) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".jpg") ? "image/jpeg"
                : name.endsWith(".wav") ? "audio/wav" : name.endsWith(".txt") ? "text/plain;charset=UTF-8" : "application/octet-stream";
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range == null || !range.startsWith("bytes=")) {
            send(ex, 200, type, data);
            return;
        }
        String[] se = range.substring(6).split("-", -1);
        int from = Math.min(data.length, Integer.parseInt(se[0].trim()));
        int to = se[1].trim().isEmpty() ? data.length - 1 : Math.min(data.length - 1, Integer.parseInt(se[1].trim()));
        ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + data.length);
        byte[] part = new byte[Math.max(0, to - from + 1)];
        System.arraycopy(data, from, part, 0, part.length);
        send(ex, 206, type, part);
    }

    /** The app's in-app web pages (web app, feature intro, customer-service chat): a plain page naming itself. */
    private static void sendPage(HttpExchange ex, String page) throws IOException {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + page + "</title></head><body><p>" + page + "</p></body></html>";
        send(ex, 200, "text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** Does the work of one endpoint; returns the envelope's data (null: none). */
    private Object call(String path, Form f, String base) {
        User me = user(f);
        switch (path) {
            // ---- codes, accounts, login
            case "api/user/sendSms.json":
                return issue("p:" + f.get("phone"), "SMS", f.get("phone"));
            case "api/user/sendEmail.json":
                return issue("e:" + f.get("email"), "e-mail", f.get("email"));
            case "api/user/sendSmsByToken.json": {
                User u = need(me);
                String phone = f.getInt("type", 0) == 1 ? u.phone : f.get("phone");
                if (f.getInt("type", 0) != 1 && byPhone(phone) != null) throw fail("该手机号已被使用");
                return issue("p:" + phone, "SMS", phone);
            }
            case "api/user/sendEmailByToken.json": {
                User u = need(me);
                String email = f.getInt("type", 0) == 1 ? u.email : f.get("email");
                if (f.getInt("type", 0) != 1 && byEmail(email) != null) throw fail("该邮箱已被使用");
                return issue("e:" + email, "e-mail", email);
            }
            case "api/user/register.json": {
                if (byPhone(f.get("username")) != null) throw fail("该手机号已注册");
                check("p:" + f.get("username"), f.get("code"));
                User u = newUser();
                u.phone = f.get("username");
                u.password = f.get("password");
                if (!f.get("nickname").isEmpty()) u.nickname = f.get("nickname");
                return null;
            }
            case "api/user/registerByEmail.json": {
                if (byEmail(f.get("email")) != null) throw fail("该邮箱已注册");
                check("e:" + f.get("email"), f.get("code"));
                User u = newUser();
                u.email = f.get("email");
                u.password = f.get("password");
                return null;
            }
            case "api/user/forgetPwd.json":
            case "api/user/forgetPwdByEmail.json": {
                boolean phone = path.endsWith("forgetPwd.json");
                String account = f.get(phone ? "phone" : "email");
                User u = phone ? byPhone(account) : byEmail(account);
                if (u == null) throw fail("账号不存在");
                check((phone ? "p:" : "e:") + account, f.get("code"));
                u.password = f.get("password");
                return null;
            }
            case "api/newUser/phoneLogin.json": {
                String phone = f.get("phoneNumber");
                check("p:" + phone, f.get("code"));
                User u = byPhone(phone);
                if (u == null) {
                    u = newUser();
                    u.phone = phone;
                }
                if (!f.get("areaCode").isEmpty()) u.area = f.get("areaCode");
                return login(u, null);
            }
            case "api/newUser/newSocialLogin.json": {
                User u = bySocial(f.getInt("type", 0), f.get("openid"));
                return u == null ? obj("status", "5000001") : login(u, null);
            }
            case "api/newUser/bindPhone.json": {
                String phone = f.get("phoneNumber");
                int type = f.getInt("type", 0);
                check("p:" + phone, f.get("code"));
                User u = byPhone(phone);
                if (u != null) {
                    if (u.social.containsKey(type)) return obj("status", "5000001");
                    pendingLinks.put(phone, type + ":" + f.get("openid"));
                    return obj("status", "5000002");
                }
                u = newUser();
                u.phone = phone;
                if (!f.get("areaCode").isEmpty()) u.area = f.get("areaCode");
                bindSocial(u, f);
                return login(u, "5000003");
            }
            case "api/newUser/setPhone.json": {
                String phone = f.get("phone");
                int type = f.getInt("type", 0);
                User u = byPhone(phone);
                if (u == null || !(type + ":" + f.get("openid")).equals(pendingLinks.remove(phone))) throw fail("请先验证手机号");
                User old = bySocial(type, f.get("openid"));
                bindSocial(u, f);
                if (old != null && old != u && old.phone.isEmpty() && old.email.isEmpty() && old.social.isEmpty()) merge(old, u);
                return login(u, "5000003");
            }
            case "api/newUser/bindingSocial.json": {
                User u = need(me);
                User other = bySocial(f.getInt("type", 0), f.get("openid"));
                if (other != null && other != u) {
                    pendingLinks.put(u.phone, f.getInt("type", 0) + ":" + f.get("openid"));
                    return obj("status", "5000001");
                }
                bindSocial(u, f);
                return obj("status", "5000003");
            }
            case "api/user/removeSocial.json":
                need(me).social.remove(f.getInt("type", 0));
                return null;
            case "api/newUser/tokenVerify.json":
                return obj("loseEfficacy", me == null ? 1 : 0);
            case "api/newUser/logout.json":
                tokens.remove(f.get("token"));
                return null;
            case "api/user/accountUser.json": {
                User u = need(me);
                users.remove(u.id);
                tokens.values().removeAll(Collections.singleton(u.id));
                for (Iterator<Sound> it = sounds.values().iterator(); it.hasNext(); ) if (it.next().ownerId == u.id) it.remove();
                for (Iterator<Note> it = notes.iterator(); it.hasNext(); ) if (it.next().userId == u.id) it.remove();
                return null;
            }

            // ---- profile
            case "api/user/getPersonInfo.json":
                return userBean(need(me));
            case "api/newUser/getPersonInfo.json": {
                User u = need(me);
                return obj("id", u.id, "headImg", u.headImg, "nickname", u.nickname, "personalNote", u.note,
                        "msgCount", unread(u, 0, 6), "pointsBalance", u.points, "isSetPayPassword", false);
            }
            case "api/user/updateUserSex.json":
                need(me).sex = f.getInt("sex", me.sex);
                return userBean(me);
            case "api/user/updateUserNickname.json":
                if (f.get("nickname").trim().isEmpty()) throw fail("昵称不能为空");
                need(me).nickname = f.get("nickname").trim();
                return userBean(me);
            case "api/user/updatePersonalNote.json":
                need(me).note = f.get("note");
                return null;
            case "api/user/updateUserImg.json": {
                User u = need(me);
                if (f.files.isEmpty()) throw fail("没有图片");
                Form.Part part = f.files.values().iterator().next();
                String name = "head/" + u.id + "-" + nextId++ + (part.contentType.contains("png") ? ".png" : ".jpg");
                files.put(name, part.data);
                u.headImg = base + "files/" + name;
                return obj("headImg", u.headImg);
            }
            case "api/user/updatePwd.json": {
                User u = need(me);
                if (!u.password.isEmpty() && !u.password.equals(f.get("oldPwd"))) throw fail("原密码错误");
                if (f.get("newPwd").isEmpty()) throw fail("新密码不能为空");
                u.password = f.get("newPwd");
                return null;
            }
            case "api/user/setPhone.json": {
                User u = need(me);
                String phone = f.get("phone");
                if (byPhone(phone) != null) throw fail("该手机号已被使用");
                check("p:" + phone, f.get("str"));
                u.phone = phone;
                if (!f.get("areaCode").isEmpty()) u.area = f.get("areaCode");
                return null;
            }
            case "api/user/removePhone.json":
                check("p:" + need(me).phone, f.get("code"));
                me.phone = "";
                return null;
            case "api/user/emailCheck.json": {
                User u = need(me);
                if (byEmail(f.get("email")) != null) throw fail("该邮箱已被使用");
                check("e:" + f.get("email"), f.get("code"));
                u.email = f.get("email");
                return null;
            }
            case "api/user/removeEmail.json":
                check("e:" + need(me).email, f.get("code"));
                me.email = "";
                return null;
            case "api/mallPoints/signIn.json": {
                if (me == null) throw new Fail(SIGN_NOT_LOGGED_IN, "用户暂未登录");
                if (today().equals(me.signDay)) throw new Fail(SIGN_ALREADY, "今日已签到");
                me.signDay = today();
                me.points += SIGN_POINTS;
                notice(me.id, "签到成功", "签到获得 " + SIGN_POINTS + " 积分，当前积分 " + me.points + "。");
                return obj("pointsBalance", me.points);
            }

            // ---- usage statistics, channel, feedback
            case "api/user/informationCollector.json":
                count("open " + f.get("osType") + " " + f.get("appVersion") + " " + f.get("source"), 1);
                return obj("deviceUpdateTime", String.valueOf(catalogueTime), "uuid", me != null ? me.uuid : UUID.randomUUID().toString(),
                        "signIn", me != null && today().equals(me.signDay) ? "1" : "0");
            case "api/dataCollection/pageView.json": {
                JsonObject info = new JsonParser().parse(f.get("pageViewInfoJson")).getAsJsonObject();
                if (info.has("pageInfos")) {
                    for (JsonElement e : info.getAsJsonArray("pageInfos")) {
                        JsonObject p = e.getAsJsonObject();
                        count("page " + (p.has("page") ? p.get("page").getAsString() : ""), p.has("num") ? p.get("num").getAsInt() : 1);
                    }
                }
                String uuid = !f.get("uuid").isEmpty() ? f.get("uuid") : me != null ? me.uuid : UUID.randomUUID().toString();
                return obj("uuid", uuid, "deviceUpdateTime", String.valueOf(catalogueTime));
            }
            case "api/live/recordPlayTime.json": {
                JsonObject data = new JsonParser().parse(f.get("jsonString")).getAsJsonObject().getAsJsonObject("data");
                for (JsonElement e : data.getAsJsonArray("objList")) {
                    JsonObject o = e.getAsJsonObject();
                    int id = o.get("id").getAsInt(), type = o.get("type").getAsInt(), n = o.get("usedTime").getAsInt();
                    if (type == 1 && sounds.containsKey(id)) sounds.get(id).usedNum += n;
                    if (type == 2 && effects.containsKey(id)) effects.get(id).plays += n;
                    count("use type " + type, n);
                }
                return null;
            }
            case "api/dataCollection/saveSource.json":
                count("source " + f.get("source") + " type " + f.get("type"), 1);
                return null;
            case "api/customer/im.json":
                need(me);
                return obj("url", base + "web/im_client/?productId=" + f.get("productId"));
            case "api/user/feedback.json": {
                if (f.get("content").trim().isEmpty()) throw fail("反馈内容不能为空");
                feedback.add(obj("userId", me == null ? 0 : me.id, "content", f.get("content"), "mobile", f.get("mobile"),
                        "osType", f.get("osType"), "osVersion", f.get("osVersion"), "appVersion", f.get("appVersion"), "time", time(System.currentTimeMillis())));
                System.out.println("[backend] feedback: " + f.get("content"));
                if (me != null) notice(me.id, "意见反馈", "已收到你的反馈，感谢支持。");
                return null;
            }

            // ---- start page, banners, devices
            case "api/index/startPage.json":
                return obj("enable", adPic == null ? 0 : 1, "pic", adPic == null ? "" : base + "files/" + adPic, "url", adUrl);
            case "api/index/banner.json": {
                List<Object> list = new ArrayList<>();
                for (String[] b : banners) {
                    list.add(obj("id", list.size() + 1, "name", b[0], "url", base + "files/" + b[1], "href", b[2],
                            "jump", b[2].isEmpty() ? 0 : 1, "sort", list.size()));
                }
                return list;
            }
            case "api/device/getDeviceList.json": {
                List<Object> list = new ArrayList<>();
                for (Model m : models) list.add(deviceJson(m, base, false));
                return obj("appDeviceList", list);
            }
            case "api/user/getDeviceList.json": {
                List<Object> list = new ArrayList<>();
                for (Model m : page(models, f)) list.add(obj("productId", m.productId, "genreId", m.genreId));
                return list;
            }
            case "api/device/getDeviceParamDetail.json":
                for (Model m : models) if (m.productId.equalsIgnoreCase(f.get("productId"))) return obj("appDevice", deviceJson(m, base, true));
                throw fail("没有该设备");
            case "api/user/bindingDevice.json": {
                String serial = f.get("serialNum");
                devices.put(serial, obj("userId", me == null ? 0 : me.id, "productId", f.get("id"), "hwVersion", f.get("hwVersion"),
                        "fwVersion", f.get("fwVersion"), "serialNum", serial, "device", f.get("device"), "time", time(System.currentTimeMillis())));
                return obj("blacklistStatus", blacklist.containsKey(serial) ? blacklist.get(serial) : 0);
            }
            case "api/index/index.json": {
                Genre g = genre(f.getInt("genreId", -1));
                List<Object> list = new ArrayList<>();
                for (int id : g.presets) {
                    Sound s = sounds.get(id);
                    list.add(obj("id", s.id, "soundName", s.name, "type", s.type, "saveType", s.saveType, "relatedGroup", 0, "sort", list.size(),
                            "remark", s.remark, "commentNum", commentCount(s.id), "supportNum", 0, "usedNum", s.usedNum));
                }
                Sound first = sounds.get(g.presets.get(0));
                return obj("soundList", list, "definedList", new ArrayList<>(), "currentName", first.name, "soundId", first.id,
                        "commentNum", commentCount(first.id), "usedNum", first.usedNum, "usedStatus", 1);
            }
            case "api/sound/getPresetList.json": {
                Genre g = genre(f.getInt("genreId", -1));
                List<Object> data = new ArrayList<>();
                for (Group gr : g.groups) {
                    List<Object> dtos = new ArrayList<>();
                    for (int id : g.presets) {
                        List<Object> values = new ArrayList<>();
                        for (JsonElement group : sounds.get(id).groupList.getAsJsonArray()) {
                            if (group.getAsJsonObject().get("id").getAsInt() != gr.id) continue;
                            for (JsonElement p : group.getAsJsonObject().getAsJsonArray("paramList")) {
                                JsonObject o = p.getAsJsonObject();
                                values.add(obj("id", o.get("id").getAsInt(), "paramNo", o.get("paramNo").getAsInt(), "paramValue", o.get("paramValue").getAsInt()));
                            }
                        }
                        dtos.add(obj("id", id, "soundName", sounds.get(id).name, "soundParameterList", values, "isCheck", false));
                    }
                    data.add(obj("groupId", gr.id, "appSoundDtoList", dtos));
                }
                return data;
            }
            case "api/sound/getParamList.json":
                return ruleGroups(genre(f.getInt("genreId", -1)));

            // ---- cloud sound effects
            case "api/sound/getCategoryList.json": {
                List<Object> list = new ArrayList<>();
                for (Map.Entry<Integer, String> c : soundCategories.entrySet()) list.add(obj("id", c.getKey(), "categoryName", c.getValue()));
                return list;
            }
            case "api/sound/getSoundList.json":
            case "api/sound/findSoundByName.json": {
                int category = f.getInt("categoryId", 0);
                String key = f.get("soundName").toLowerCase(Locale.ROOT);
                List<Sound> list = new ArrayList<>();
                for (Sound s : sounds.values()) {
                    if (s.ownerId != 0 && PUBLISHED.equals(s.audit) && inGenre(s, f.getInt("genreId", -1))
                            && (category <= 0 || s.categoryId == category) && s.name.toLowerCase(Locale.ROOT).contains(key)) list.add(s);
                }
                sortNewest(list);
                if (category == -2) Collections.sort(list, new Comparator<Sound>() {
                    public int compare(Sound a, Sound b) {
                        return b.usedNum - a.usedNum;
                    }
                });
                return cloudList(page(list, f), me);
            }
            case "api/sound/getMySoundList.json": {
                User u = need(me);
                List<Sound> list = new ArrayList<>();
                for (Sound s : sounds.values()) if (s.ownerId == u.id && inGenre(s, f.getInt("genreId", -1))) list.add(s);
                sortNewest(list);
                return cloudList(page(list, f), me);
            }
            case "api/sound/getSoundDetail.json": {
                Sound s = sounds.get(f.getInt("soundId", -1));
                if (s == null || (s.ownerId != 0 && !PUBLISHED.equals(s.audit) && (me == null || me.id != s.ownerId))) throw fail("音效不存在");
                if (me != null) s.downloadedBy.add(me.id);
                return obj("id", s.id, "soundName", s.name, "remark", s.remark, "categoryId", s.categoryId,
                        "categoryName", s.categoryId > 0 ? soundCategories.get(s.categoryId) : "", "saveType", s.saveType, "type", s.type,
                        "relatedGroup", 0, "isDIYDate", 0, "groupList", s.groupList, "userId", s.ownerId, "nickname", name(s.ownerId),
                        "commentNum", commentCount(s.id), "usedNum", s.usedNum, "usedStatus", 1, "onlineTimeString", time(s.time),
                        "isUpload", PUBLISHED.equals(s.audit) ? 1 : 0, "isEdit", me != null && me.id == s.ownerId ? 1 : 0);
            }
            case "api/sound/saveMySound.json": {
                User u = need(me);
                if (f.get("soundName").trim().isEmpty()) throw fail("音效名称不能为空");
                JsonObject data = new JsonParser().parse(f.get("soundString")).getAsJsonObject().getAsJsonObject("data");
                Sound s = new Sound();
                s.id = nextId++;
                s.ownerId = u.id;
                s.genreId = f.getInt("genreId", 0);
                s.categoryId = f.getInt("categoryId", 0);
                s.name = f.get("soundName").trim();
                s.remark = f.get("remark");
                s.saveType = data.has("saveType") ? data.get("saveType").getAsInt() : 0;
                s.groupList = data.has("groupList") ? data.get("groupList") : new JsonArray();
                sounds.put(s.id, s);
                return obj("soundId", s.id);
            }
            case "api/sound/uploadSound.json": {
                Sound s = sounds.get(f.getInt("id", -1));
                if (s == null || s.ownerId != need(me).id) throw fail("音效不存在");
                if (!PUBLISHED.equals(s.audit)) {
                    s.audit = PUBLISHED;
                    s.time = System.currentTimeMillis();
                    notice(me.id, "音效已发布", "你的音效《" + s.name + "》已发布到云音效。");
                }
                return null;
            }
            case "api/effect_sound/getEffectSoundSort.json": {
                Map<String, Object> rec = need(me).effectSorts.get(f.get("genreId") + ":" + f.get("type"));
                return rec == null ? obj("exist", 2) : obj("exist", 1, "AppEffectSoundSort", Collections.singletonList(rec));
            }
            case "api/effect_sound/saveEffectSoundSort.json":
                need(me).effectSorts.put(f.get("genreId") + ":" + f.get("type"), obj("id", nextId++, "genreId", f.getInt("genreId", 0),
                        "type", f.getInt("type", 0), "userId", me.id, "sortParam", f.get("sortParam")));
                return null;

            // ---- comments and likes
            case "api/comment/comment.json": {
                User u = need(me);
                Sound s = sounds.get(f.getInt("soundId", -1));
                if (s == null) throw fail("音效不存在");
                if (f.get("content").trim().isEmpty()) throw fail("评论内容不能为空");
                Comment c = new Comment();
                c.id = nextId++;
                c.soundId = s.id;
                c.userId = u.id;
                c.content = f.get("content");
                if (f.getInt("type", 1) == 2) {
                    Comment parent = comments.get(f.getInt("parentId", -1));
                    if (parent == null) throw fail("评论不存在");
                    c.replyUserId = f.getInt("replyId", 0);
                    parent.replies.add(c);
                    if (c.replyUserId > 0) interaction(c.replyUserId, 6, u.id, c, parent.id);
                    else interaction(parent.userId, 5, u.id, c, parent.id);
                } else {
                    comments.put(c.id, c);
                    interaction(s.ownerId, 4, u.id, c, c.id);
                }
                return null;
            }
            case "api/comment/getCommentList.json": {
                int soundId = f.getInt("soundId", -1);
                List<Comment> list = new ArrayList<>();
                for (Comment c : comments.values()) if (c.soundId == soundId) list.add(0, c);
                List<Object> out = new ArrayList<>();
                for (Comment c : page(list, f)) {
                    List<Object> replies = new ArrayList<>();
                    for (Comment r : c.replies) {
                        replies.add(obj("replyId", r.replyUserId, "replyName", r.replyUserId > 0 ? name(r.replyUserId) : "", "userId", r.userId,
                                "nickname", name(r.userId), "headImg", head(r.userId), "content", r.content, "commentTime", time(r.time)));
                    }
                    out.add(obj("id", c.id, "soundId", c.soundId, "userId", c.userId, "nickname", name(c.userId), "headImg", head(c.userId),
                            "content", c.content, "commentTimeString", time(c.time), "supportNum", c.likers.size(),
                            "isSupport", me != null && c.likers.contains(me.id) ? 1 : 2, "replyNum", c.replies.size(), "replyList", replies));
                }
                return obj("allCommentNum", commentCount(soundId), "commentList", out);
            }
            case "api/comment/support.json":
            case "api/comment/cancelSupport.json": {
                User u = need(me);
                Comment c = comments.get(f.getInt("commentId", -1));
                if (c == null) throw fail("评论不存在");
                if (path.endsWith("cancelSupport.json")) c.likers.remove(u.id);
                else if (c.likers.add(u.id)) interaction(c.userId, 3, u.id, c, c.id);
                return null;
            }
            case "api/comment/supportPerson.json": {
                Comment c = comments.get(f.getInt("commentId", -1));
                if (c == null) throw fail("评论不存在");
                List<Object> out = new ArrayList<>();
                for (int id : page(new ArrayList<>(c.likers), f)) out.add(obj("userId", id, "nickname", name(id), "headImg", head(id)));
                return out;
            }

            // ---- live special effects and favourites
            case "api/live/getSpecialEffectCategory.json": {
                List<Object> list = new ArrayList<>();
                for (Map.Entry<Integer, String> c : effectCategories.entrySet()) list.add(obj("id", c.getKey(), "categoryName", c.getValue()));
                return list;
            }
            case "api/live/findByCategory.json": {
                int category = f.getInt("categoryId", 0);
                List<Integer> ids = new ArrayList<>();
                if (category == -3) ids.addAll(need(me).favourites);
                else for (Effect e : effects.values()) if (e.categoryId == category) ids.add(e.id);
                return effectList(ids, me, base);
            }
            case "api/live/collectingSpecialEffect.json": {
                User u = need(me);
                Integer id = f.getInt("id", -1);
                if (!effects.containsKey(id)) throw fail("特效不存在");
                if (f.getInt("collect", 1) == 2) u.favourites.remove(id);
                else if (!u.favourites.contains(id)) u.favourites.add(id);
                return null;
            }
            case "api/live/saveUsualSpecialEffectSort.json": {
                User u = need(me);
                u.usual.clear();
                for (String id : f.all("specialEffectList")) if (effects.containsKey(Integer.valueOf(id.trim()))) u.usual.add(Integer.valueOf(id.trim()));
                return null;
            }
            case "api/live/index.json":
            case "api/live/newIndex.json": {
                User u = need(me);
                List<Object> list = effectList(u.usual, me, base);
                return obj("currentSpecialEffectName", u.usual.isEmpty() ? "" : effects.get(u.usual.get(0)).name, "specialEffectNowList", list);
            }

            // ---- messages
            case "api/newUser/getMsgList.json": {
                User u = need(me);
                Note comment = latest(u, 4, 6), like = latest(u, 3, 3), notice = latest(u, 0, 0);
                return obj("commentCount", unread(u, 4, 6), "supportCount", unread(u, 3, 3), "msgCount", unread(u, 0, 0),
                        "comment", comment == null ? null : interactionJson(comment), "support", like == null ? null : interactionJson(like),
                        "msg", notice == null ? null : obj("id", notice.id, "title", notice.title, "content", notice.content, "createTimeString", time(notice.time)));
            }
            case "api/newUser/getCtMsgList.json": {
                User u = need(me);
                int type = f.getInt("type", 2), lo = type == 2 ? 0 : type == 3 ? 3 : 4, hi = type == 2 ? 0 : type == 3 ? 3 : 6;
                List<Note> list = new ArrayList<>();
                for (Note n : notes) if (n.userId == u.id && n.kind >= lo && n.kind <= hi) list.add(0, n);
                List<Object> out = new ArrayList<>();
                for (Note n : page(list, f)) {
                    n.read = true;
                    out.add(n.kind == 0 ? obj("id", n.id, "title", n.title, "content", n.content, "createTimeString", time(n.time), "icon", 0)
                            : interactionJson(n));
                }
                return out;
            }
            case "api/user/getMsgDetail.json": {
                Note n = note(need(me), f);
                n.read = true;
                return obj("title", n.title != null ? n.title : "", "content", n.content, "createTimeString", time(n.time));
            }
            case "api/user/delMsg.json":
                notes.remove(note(need(me), f));
                return null;
            default:
                throw new Fail(NOT_FOUND, "no such endpoint: " + path);
        }
    }

    // ---- helpers

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static Fail fail(String message) {
        return new Fail(FAIL, message);
    }

    private User user(Form f) {
        tokenless = f.get("token").isEmpty() && f.header("token").isEmpty();
        Integer id = tokens.get(f.get("token"));
        if (id == null) id = tokens.get(f.header("token"));
        return id == null ? null : users.get(id);
    }

    /** Without a token the user is not logged in; with one the server does not know, the login has expired. */
    private User need(User me) {
        if (me == null && tokenless) throw fail("用户暂未登录");
        if (me == null) throw new Fail(LOGIN_EXPIRED, "登录已失效，请重新登录");
        return me;
    }

    private Object issue(String key, String channel, String target) {
        if (target.trim().isEmpty()) throw fail("请输入手机号或邮箱");
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        codes.put(key, code);
        System.out.println("[backend] " + channel + " code for " + target + ": " + code);
        return null;
    }

    private void check(String key, String code) {
        if (code.isEmpty() || !code.equals(codes.get(key))) throw fail("验证码错误");
        codes.remove(key);
    }

    private User newUser() {
        User u = new User();
        u.id = nextId++;
        u.nickname = "用户" + u.id;
        users.put(u.id, u);
        notice(u.id, "欢迎", "欢迎使用，注册成功。客服电话 <a href=\"tel:4000000000\">4000000000</a>");
        return u;
    }

    private Map<String, Object> login(User u, String status) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.id);
        return obj("token", token, "status", status, "date", time(System.currentTimeMillis()));
    }

    private User byPhone(String phone) {
        for (User u : users.values()) if (!phone.isEmpty() && u.phone.equals(phone)) return u;
        return null;
    }

    private User byEmail(String email) {
        for (User u : users.values()) if (!email.isEmpty() && u.email.equalsIgnoreCase(email)) return u;
        return null;
    }

    private User bySocial(int type, String openid) {
        for (User u : users.values()) if (u.social.containsKey(type) && u.social.get(type)[0].equals(openid)) return u;
        return null;
    }

    /** Binds the social account in the form (openid, type, unionid, its profile JSON) to u, taking it from any other user. */
    private void bindSocial(User u, Form f) {
        int type = f.getInt("type", 0);
        User other = bySocial(type, f.get("openid"));
        if (other != null) other.social.remove(type);
        String name = "";
        try {
            JsonObject profile = new JsonParser().parse(f.get(type == 1 ? "qq" : type == 2 ? "wechat" : "weibo")).getAsJsonObject();
            for (String key : new String[]{"nickname", "screen_name", "name"}) {
                if (name.isEmpty() && profile.has(key) && !profile.get(key).isJsonNull()) name = profile.get(key).getAsString();
            }
        } catch (RuntimeException e) {
            // no profile sent for this platform
        }
        u.social.put(type, new String[]{f.get("openid"), f.get("unionid"), name});
    }

    /** Folds an account left with no way to log in into the one its social login moved to. */
    private void merge(User old, User into) {
        into.points += old.points;
        for (int id : old.favourites) if (!into.favourites.contains(id)) into.favourites.add(id);
        for (Sound s : sounds.values()) if (s.ownerId == old.id) s.ownerId = into.id;
        users.remove(old.id);
        tokens.values().removeAll(Collections.singleton(old.id));
    }

    private Map<String, Object> userBean(User u) {
        return obj("id", u.id, "username", u.phone, "areaCode", u.area, "email", u.email, "nickname", u.nickname,
                "personalNote", u.note, "headImg", u.headImg, "sex", u.sex, "isHasPwd", u.password.isEmpty() ? 0 : 1,
                "qqName", social(u, 1), "wxName", social(u, 2), "wbName", social(u, 3), "msgCount", unread(u, 0, 6),
                "pointsBalance", u.points, "isSetPayPass", false);
    }

    private static String social(User u, int type) {
        return u.social.containsKey(type) ? u.social.get(type)[2] : "";
    }

    private String name(int userId) {
        User u = users.get(userId);
        return userId == 0 ? "官方" : u == null ? "已注销用户" : u.nickname;
    }

    private String head(int userId) {
        User u = users.get(userId);
        return u == null ? "" : u.headImg;
    }

    private Genre genre(int id) {
        Genre g = genres.get(id);
        if (g == null) throw fail("没有该设备类型");
        return g;
    }

    /** A genreId the catalogue does not know selects all genres. */
    private boolean inGenre(Sound s, int genreId) {
        return !genres.containsKey(genreId) || s.genreId == genreId;
    }

    private int commentCount(int soundId) {
        int n = 0;
        for (Comment c : comments.values()) if (c.soundId == soundId) n += 1 + c.replies.size();
        return n;
    }

    private void count(String key, int n) {
        stats.put(key, (stats.containsKey(key) ? stats.get(key) : 0) + n);
    }

    private static <T> List<T> page(List<T> all, Form f) {
        int size = Math.max(1, f.getInt("pageSize", 20)), from = (Math.max(1, f.getInt("pageNumber", 1)) - 1) * size;
        return from >= all.size() ? new ArrayList<T>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private static void sortNewest(List<Sound> list) {
        Collections.sort(list, new Comparator<Sound>() {
            public int compare(Sound a, Sound b) {
                return Long.compare(b.time, a.time);
            }
        });
    }

    private List<Object> cloudList(List<Sound> list, User me) {
        List<Object> out = new ArrayList<>();
        for (Sound s : list) {
            out.add(obj("id", s.id, "soundName", s.name, "nickname", name(s.ownerId), "commentNum", commentCount(s.id), "usedNum", s.usedNum,
                    "usedStatus", me != null && s.downloadedBy.contains(me.id) ? 1 : 2, "auditStatus", s.audit));
        }
        return out;
    }

    private List<Object> effectList(List<Integer> ids, User me, String base) {
        List<Object> out = new ArrayList<>();
        for (int id : ids) {
            Effect e = effects.get(id);
            out.add(obj("id", e.id, "UId", me == null ? 0 : me.id, "name", e.name, "url", base + "files/" + e.file, "usedTime", e.plays,
                    "favorite", me != null && me.favourites.contains(e.id) ? 1 : 0));
        }
        return out;
    }

    private List<Object> ruleGroups(Genre g) {
        List<Object> groups = new ArrayList<>();
        for (Group gr : g.groups) {
            List<Object> params = new ArrayList<>();
            for (Param p : gr.params) {
                params.add(obj("id", p.id, "paramNo", p.no, "paramName", p.name, "minValue", p.min, "maxValue", p.max, "defaultValue", p.def,
                        "paramType", 1, "bitNum", 8, "startBit", 7, "endBit", 0, "mergeNo", -1, "sendDevice", 1, "sort", params.size()));
            }
            groups.add(obj("id", gr.id, "groupName", gr.name, "paramList", params));
        }
        return groups;
    }

    private Map<String, Object> deviceJson(Model m, String base, boolean withRule) {
        Genre g = genres.get(m.genreId);
        Map<String, Object> time = obj("time", catalogueTime);
        Map<String, Object> genre = obj("id", g.id, "name", g.name, "deviceNum", models.size(), "online", 1, "soundNum", g.presets.size(),
                "status", 1, "updateTime", time);
        if (withRule) genre.put("appGenreGroupList", ruleGroups(g));
        return obj("id", m.id, "name", m.name, "blueToothName", m.bluetoothName, "blueToothUuid", SPP_UUID, "deviceType", m.deviceType,
                "factoryId", "1", "genreId", m.genreId, "productId", m.productId, "downloadSpecialEffect", m.downloadSpecialEffect,
                "updateTime", time, "appGenre", genre, "appDeviceRuleRelateList", m.rules,
                "appDeviceLayout", obj("id", m.id, "name", m.name, "minSupportVersion", 0, "maxSupportVersion", Integer.MAX_VALUE,
                        "updateTime", time, "url", base + "files/layout/" + m.id + ".txt"));
    }

    private void notice(int userId, String title, String content) {
        Note n = new Note();
        n.id = nextId++;
        n.userId = userId;
        n.title = title;
        n.content = content;
        notes.add(n);
    }

    /** Tells a user (not the actor, not the catalogue) of a like, comment or reply c. */
    private void interaction(int userId, int kind, int actorId, Comment c, int commentId) {
        if (userId == actorId || !users.containsKey(userId)) return;
        Note n = new Note();
        n.id = nextId++;
        n.userId = userId;
        n.kind = kind;
        n.actorId = actorId;
        n.soundId = c.soundId;
        n.commentId = commentId;
        n.content = c.content;
        notes.add(n);
    }

    private Map<String, Object> interactionJson(Note n) {
        Sound s = sounds.get(n.soundId);
        return obj("id", n.id, "type", n.kind, "commentId", n.commentId, "userId", n.actorId, "targetId", n.actorId,
                "targetName", name(n.actorId), "headImg", head(n.actorId), "nickname", name(n.userId), "content", n.content,
                "soundId", n.soundId, "soundName", s == null ? "" : s.name, "createTimeString", time(n.time));
    }

    private int unread(User u, int lo, int hi) {
        int count = 0;
        for (Note n : notes) if (n.userId == u.id && !n.read && n.kind >= lo && n.kind <= hi) count++;
        return count;
    }

    private Note latest(User u, int lo, int hi) {
        Note last = null;
        for (Note n : notes) if (n.userId == u.id && n.kind >= lo && n.kind <= hi) last = n;
        return last;
    }

    private Note note(User u, Form f) {
        for (Note n : notes) {
            if (n.userId == u.id && String.valueOf(n.id).equals(f.get("msgId"))) return n;
        }
        throw fail("消息不存在");
    }

    private static String time(long t) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(t));
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date());
    }
}
