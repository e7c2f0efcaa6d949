/**
 * Stand-in for the app's backend service (the HTTP API behind com.cn.melvono.network.ServerUrl):
 * an in-memory server bound to 127.0.0.1. It keeps accounts, SMS codes (written to this server's log,
 * standing in for the SMS service), posts near a point, comments, replies, likes, notifications,
 * feedback, uploaded files and a few web pages. Every JSON answer is
 * {"code":200,"msg":"成功","data":...} (HTTP 200); any other code is an error whose msg is shown to the user.
 * Paths are the ServerUrl constant names (base + name); uploads are served under /files/.
 */
package backend;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public final class BackendServer {
    static final long CODE_TTL = 5 * 60_000L, DAY = 24 * 3600_000L;
    static final double RADIUS_KM = 50;
    static final Set<Integer> LIVE = Set.of(1, 4, 7);
    static final int DELETED = 2, CLOSED = 3;

    static final class Fail extends RuntimeException {
        final int code;
        Fail(int code, String msg) { super(msg); this.code = code; }
    }

    static final class Code {
        final String code; final long until;
        Code(String code, long until) { this.code = code; this.until = until; }
    }

    static final class User {
        long id, locTime;
        String phone, nickname, avatarUrl = "", sex = "", profession = "", goodAt = "", interest = "", introduction = "";
        String invitationCode, imToken, place = "";
        int perfectStatus, inviteCount, cloaking = 2;
        boolean closed, filledInvite;
        Double lat, lng;
        final Set<Long> likes = new HashSet<>();
    }

    static final class Dyn {
        long id, userId, created;
        int type, status = 1, costType;
        double lat, lng;
        String title, content, imageUrl = "", address, label = "", activityTime = "", activityAddress = "", activityCost = "";
        final Set<Long> likes = new HashSet<>();
    }

    static final class Comment {
        long id, dynId, userId, created;
        int isShow = 1;
        String content;
        final Set<Long> likes = new HashSet<>();
        final List<Reply> replies = new ArrayList<>();
    }

    static final class Reply {
        long id, commentId, userId, targetUserId, created;
        String content;
        final Set<Long> likes = new HashSet<>();
    }

    static final class Note {
        long id, ownerId, actorId, dynId, created;
        int type, status = 1;
        String content;
    }

    static final class Feedback {
        long id, userId, created;
        String content;
        final List<String[]> replies = new ArrayList<>();
    }

    static final class Upload {
        final String type; final byte[] bytes;
        Upload(String type, byte[] bytes) { this.type = type; this.bytes = bytes; }
    }

    /** One request: params (query and body "data" object merged), the raw data, the token. */
    static final class Req {
        final JsonObject p = new JsonObject();
        JsonElement data = JsonNull.INSTANCE;
        String token, host, type;
        byte[] body;
    }

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final SecureRandom rnd = new SecureRandom();
    private final Map<String, Function<Req, Object>> api = new HashMap<>();
    private final Map<String, Function<Req, String>> pages = new HashMap<>();
    private final HttpServer http;
    private long seq = 1000;
    private final String versionName = "1.0.1", versionContent = "1. 地图加载更快\n2. 修复已知问题";

    private final Map<Long, User> users = new LinkedHashMap<>();
    private final Map<String, Long> byPhone = new HashMap<>(), external = new HashMap<>(), tokens = new HashMap<>();
    private final Map<String, Code> codes = new HashMap<>();
    private final Map<Long, Code> closeCodes = new HashMap<>();
    private final Map<String, String> sent = new HashMap<>();
    private final Map<Long, Dyn> dyns = new LinkedHashMap<>();
    private final Map<Long, Comment> comments = new LinkedHashMap<>();
    private final Map<Long, Reply> replies = new HashMap<>();
    private final Map<Long, Note> notes = new LinkedHashMap<>();
    private final Map<String, Integer> reports = new LinkedHashMap<>();
    private final Map<Long, Feedback> feedbacks = new LinkedHashMap<>();
    private final Map<Long, String> labels = new LinkedHashMap<>();
    private final JsonArray bulletins = new JsonArray();
    private final Map<Long, Upload> files = new HashMap<>();

    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", this::exchange);
        routes();
        for (String name : new String[]{"周末去哪儿", "美食探店", "运动健身", "摄影", "桌游", "读书会", "宠物", "徒步"})
            labels.put(++seq, name);
        addBulletin("欢迎来到旁友", "<p>在地图上发现身边的人和事：发一句话、发帖子、组织活动，和附近的人一起玩。</p>", "");
        addBulletin("旁友用户协议", "", "http://127.0.0.1:" + port() + "/user");
        http.start();
    }

    public int port() { return http.getAddress().getPort(); }

    public void stop() { http.stop(0); }

    public static void main(String[] args) {
        BackendServer s = start(Integer.parseInt(System.getProperty("melvono.port", "8089")));
        System.out.println("backend listening on http://127.0.0.1:" + s.port() + "/");
    }

    /** The last code "texted" to a phone (or to "用户<id>" for accounts without a phone), as the log shows it. */
    public synchronized String lastSmsCode(String to) { return sent.get(to); }

    /** Operator side: an official reply to a feedback entry. */
    public synchronized void replyFeedback(long feedbackId, String text) {
        find(feedbacks, feedbackId, "反馈").replies.add(new String[]{text, time(now())});
    }

    /** Operator side: a bulletin shown on the map (content is HTML; empty content means open url). */
    public synchronized void addBulletin(String title, String content, String url) {
        bulletins.add(obj("title", title, "content", content, "url", url));
    }

    // ---- transport ----

    private void exchange(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath(), name = path.substring(path.lastIndexOf('/') + 1);
        try {
            Req r = read(ex);
            synchronized (this) {
                if (path.startsWith("/files/")) {
                    Upload u = files.get(number(path.split("/")[2]));
                    if (u == null) send(ex, 404, "text/plain; charset=utf-8", "文件不存在".getBytes(UTF_8));
                    else send(ex, 200, u.type, u.bytes);
                } else if (pages.containsKey(name)) {
                    String body = pages.get(name).apply(r);
                    send(ex, 200, "text/html; charset=utf-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                            + "<meta name=\"viewport\" content=\"width=device-width\"><title>旁友</title></head><body>"
                            + body + "</body></html>").getBytes(UTF_8));
                } else {
                    Function<Req, Object> h = api.get(name);
                    if (h == null) answer(ex, 404, 404, "接口不存在：" + path, null);
                    else answer(ex, 200, 200, "成功", h.apply(r));
                }
            }
        } catch (Fail f) {
            answer(ex, 200, f.code, f.getMessage(), null);
        } catch (RuntimeException e) {
            e.printStackTrace();
            answer(ex, 500, 500, "服务器开小差了，请稍后再试", null);
        }
    }

    private Req read(HttpExchange ex) throws IOException {
        Req r = new Req();
        String q = ex.getRequestURI().getRawQuery();
        if (q != null) for (String kv : q.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            r.p.addProperty(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), UTF_8), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), UTF_8));
        }
        r.body = ex.getRequestBody().readAllBytes();
        r.type = Objects.toString(ex.getRequestHeaders().getFirst("Content-Type"), "");
        String auth = Objects.toString(ex.getRequestHeaders().getFirst("Authorization"), "").trim();
        r.token = auth.regionMatches(true, 0, "Bearer ", 0, 7) ? auth.substring(7).trim() : auth;
        r.host = Objects.toString(ex.getRequestHeaders().getFirst("Host"), "127.0.0.1:" + port());
        String text = new String(r.body, UTF_8).trim();
        if (!text.isEmpty() && !r.type.startsWith("multipart/")) {
            JsonElement b;
            try {
                b = JsonParser.parseString(text);
            } catch (JsonParseException e) {
                throw new Fail(400, "请求格式错误");
            }
            r.data = b.isJsonObject() && b.getAsJsonObject().has("data") ? b.getAsJsonObject().get("data") : b;
            if (r.data.isJsonObject()) r.data.getAsJsonObject().entrySet().forEach(e -> r.p.add(e.getKey(), e.getValue()));
        }
        return r;
    }

    private void answer(HttpExchange ex, int status, int code, String msg, Object data) throws IOException {
        send(ex, status, "application/json; charset=utf-8", gson.toJson(obj("code", code, "msg", msg, "data", data)).getBytes(UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] out) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    // ---- endpoints ----

    private void on(String name, Function<Req, Object> h) { api.put(name, h); }

    private void routes() {
        // accounts
        on("sendCode", r -> {
            String phone = r.data.isJsonPrimitive() ? r.data.getAsString().trim() : text(r.p, "phone");
            if (!phone.matches("1\\d{10}")) throw new Fail(400, "请输入正确的手机号");
            codes.put(phone, sms(phone, "登录验证码"));
            return null;
        });
        on("registerOrLogin", r -> {
            String phone = text(r.p, "phone");
            verify(codes, phone, text(r.p, "code"));
            Long id = byPhone.get(phone);
            return login(id != null ? users.get(id) : newUser(phone));
        });
        on("register_login", r -> external("douyin:", text(r.p, "code"), "抖音授权失败，请重新授权"));
        on("one_key_register_login", r -> external("onekey:", text(r.p, "accessToken"), "一键登录失败，请使用验证码登录"));
        on("register", r -> {
            User u = me(r);
            if (u.imToken == null) u.imToken = token();
            return obj("accid", "" + u.id, "token", u.imToken);
        });
        on("check", r -> {
            profile(me(r), r.p, false);
            return null;
        });
        on("perfectData", r -> {
            User u = me(r);
            profile(u, r.p, true);
            u.perfectStatus = 1;
            return loginBean(u, r.token);
        });
        on("skipe", r -> {
            User u = me(r);
            if (u.perfectStatus == 0) u.perfectStatus = 2;
            return loginBean(u, r.token);
        });
        on("updateInfo", r -> {
            User u = me(r);
            profile(u, r.p, true);
            tokens.remove(r.token);
            String t = token();
            tokens.put(t, u.id);
            return t;
        });
        on("getUserInfo", r -> {
            User u = me(r);
            JsonObject o = obj("id", "" + u.id, "phone", u.phone, "invitationCode", u.invitationCode,
                    "inviteCount", u.inviteCount, "perfectStatus", u.perfectStatus, "cloaking", u.cloaking);
            author(o, u);
            return o;
        });
        on("fillInvitationCode", r -> {
            User me = me(r);
            String code = r.data.isJsonPrimitive() ? r.data.getAsString().trim() : text(r.p, "invitationCode");
            User inviter = byInvite(code);
            if (inviter == null) throw new Fail(404, "邀请码不存在");
            if (inviter == me) throw new Fail(400, "不能填写自己的邀请码");
            if (me.filledInvite) throw new Fail(400, "您已填写过邀请码");
            inviter.inviteCount++;
            me.filledInvite = true;
            return loginBean(me, r.token);
        });
        on("send_close_code", r -> {
            User u = me(r);
            closeCodes.put(u.id, sms(u.phone != null ? u.phone : "用户" + u.id, "注销验证码"));
            return null;
        });
        on("close", r -> {
            User u = me(r);
            verify(closeCodes, u.id, text(r.p, "code"));
            close(u);
            return null;
        });
        on("version_update_info", r -> obj("versionName", versionName, "versionUpdateContent", versionContent));

        // map, publishing, labels, bulletins
        on("queryList", r -> {
            User me = opt(r);
            double lat = dbl(r.p, "latitude"), lng = dbl(r.p, "longitude");
            List<JsonObject> items = new ArrayList<>();
            for (Dyn d : dyns.values())
                if (live(d) && km(lat, lng, d.lat, d.lng) <= RADIUS_KM) items.add(dynJson(d, me, true));
            for (User u : users.values())
                if (!u.closed && u.lat != null && (u.cloaking != 1 || u == me) && now() - u.locTime < DAY
                        && km(lat, lng, u.lat, u.lng) <= RADIUS_KM) {
                    JsonObject o = obj("dynamicId", "" + u.id, "type", 0, "latitude", u.lat, "longitude", u.lng,
                            "content", u.introduction, "address", u.place, "createTime", time(u.locTime),
                            "likeCount", u.likes.size(), "likeStatus", liked(u.likes, me));
                    author(o, u);
                    items.add(o);
                }
            items.sort(Comparator.comparingDouble(o -> km(lat, lng, o.get("latitude").getAsDouble(), o.get("longitude").getAsDouble())));
            return page(items, r.p, "content", "pageNum", 200);
        });
        on("last_location", r -> {
            User u = me(r);
            u.lat = dbl(r.p, "latitude");
            u.lng = dbl(r.p, "longitude");
            u.place = text(r.p, "city") + text(r.p, "district");
            u.locTime = now();
            return null;
        });
        on("cloaking_status", r -> me(r).cloaking);
        on("on_off", r -> {
            User u = me(r);
            u.cloaking = u.cloaking == 1 ? 2 : 1;
            return u.cloaking;
        });
        on("list", r -> bulletins.deepCopy());
        on("releasestatus", this::publish);
        on("upload", this::upload);
        on("post_labellist", r -> {
            String q = text(r.p, "name").toLowerCase();
            List<JsonObject> hits = new ArrayList<>();
            labels.forEach((id, name) -> {
                if (name.toLowerCase().contains(q)) hits.add(obj("id", "" + id, "name", name));
            });
            return page(hits, r.p, "list", "pageNo", 10);
        });

        // one dynamic
        on("detail", r -> dynJson(dyn(id(r.p, "dynamicId")), opt(r), false));
        on("giveLike", r -> {
            User me = me(r);
            Set<Long> likes;
            if (num(r.p, "bizType", -1) == 0) {
                User t = user(id(r.p, "dynamicId"));
                likes = t.likes;
                if (toggle(likes, me)) note(t.id, me, 1, null, "");
            } else {
                Dyn d = liveDyn(id(r.p, "dynamicId"));
                likes = d.likes;
                if (toggle(likes, me)) note(d.userId, me, 1, d, "");
            }
            return obj("likeStatus", liked(likes, me), "likeCount", likes.size());
        });
        on("submitInform", r -> {
            User me = me(r);
            Dyn d = dyn(id(r.p, "dynamicId"));
            int why = num(r.p, "type", -1);
            if (why < 0 || why > 5) throw new Fail(400, "请选择举报原因");
            return report(me, "dynamic:" + d.id, d.userId, why);
        });
        on("delete", r -> {
            User me = me(r);
            Dyn d = dyn(id(r.p, "id"));
            if (d.userId != me.id) throw new Fail(403, "只能删除自己发布的动态");
            if (!LIVE.contains(d.status)) throw new Fail(400, "该动态已被删除");
            d.status = DELETED;
            return null;
        });
        on("startChat", r -> {
            User me = me(r), t = user(id(r.p, "targetUserId"));
            if (t == me) throw new Fail(400, "不能和自己聊天");
            if (t.imToken == null) throw new Fail(400, "对方暂未开通聊天");
            return obj("accid", "" + t.id);
        });

        // comments and replies
        on("leave_message_page_list", r -> {
            User me = opt(r);
            Dyn d = dyn(id(r.p, "dynamicId"));
            List<JsonObject> all = new ArrayList<>();
            int shown = 0;
            for (Comment c : comments.values())
                if (c.dynId == d.id) {
                    all.add(0, commentJson(c, d, me));
                    if (c.isShow != 0) shown++;
                }
            JsonObject o = page(all, r.p, "list", "pageNo", 10);
            o.addProperty("total", shown);
            return o;
        });
        on("leave_message", r -> {
            User me = me(r);
            Dyn d = liveDyn(id(r.p, "dynamicId"));
            Comment c = new Comment();
            c.content = words(r.p);
            c.id = ++seq;
            c.dynId = d.id;
            c.userId = me.id;
            c.created = now();
            comments.put(c.id, c);
            note(d.userId, me, 3, d, c.content);
            return obj("id", "" + c.id);
        });
        on("reply", r -> {
            User me = me(r);
            Comment c = comment(id(r.p, "leaveMessageId"));
            if (c.isShow == 0) throw new Fail(400, "该评论已被删除");
            Dyn d = liveDyn(c.dynId);
            Reply x = new Reply();
            x.content = words(r.p);
            long to = c.userId;
            if (s(r.p, "targetReplyId") != null) {
                Reply t = reply(id(r.p, "targetReplyId"));
                if (t.commentId != c.id) throw new Fail(404, "回复不存在");
                to = x.targetUserId = t.userId;
            }
            x.id = ++seq;
            x.commentId = c.id;
            x.userId = me.id;
            x.created = now();
            c.replies.add(x);
            replies.put(x.id, x);
            note(to, me, 4, d, x.content);
            return obj("id", "" + x.id);
        });
        on("like", r -> {
            User me = me(r);
            Comment c = comment(id(r.p, "leaveMessageId"));
            if (c.isShow == 0) throw new Fail(400, "该评论已被删除");
            if (toggle(c.likes, me)) note(c.userId, me, 2, dyns.get(c.dynId), c.content);
            return obj("likeStatus", liked(c.likes, me), "likeCount", c.likes.size());
        });
        on("post_reply_like", r -> {
            User me = me(r);
            Reply x = reply(id(r.p, "leaveMessageReplyId"));
            if (toggle(x.likes, me)) note(x.userId, me, 2, dyns.get(comments.get(x.commentId).dynId), x.content);
            return obj("likeStatus", liked(x.likes, me), "likeCount", x.likes.size());
        });
        on("deletemessage", r -> {
            User me = me(r);
            Comment c = comment(id(r.p, "leaveMessageId"));
            if (c.userId != me.id) throw new Fail(403, "只能删除自己的评论");
            if (c.isShow == 0) throw new Fail(400, "该评论已被删除");
            c.isShow = 0;
            return null;
        });
        on("leave_message_reply", r -> {
            User me = me(r);
            Reply x = reply(id(r.p, "leaveMessageReplyId"));
            if (x.userId != me.id) throw new Fail(403, "只能删除自己的回复");
            replies.remove(x.id);
            comments.get(x.commentId).replies.remove(x);
            return null;
        });
        on("informreport_leave_message", r -> {
            User me = me(r);
            Comment c = comment(id(r.p, "leaveMessageId"));
            return report(me, "comment:" + c.id, c.userId, 0);
        });
        on("inform", r -> {
            User me = me(r);
            Reply x = reply(id(r.p, "leaveMessageReplyId"));
            return report(me, "reply:" + x.id, x.userId, 0);
        });

        // notifications
        on("message_info", r -> {
            User me = me(r);
            List<JsonObject> all = new ArrayList<>();
            for (Note n : notes.values()) if (n.ownerId == me.id) all.add(0, noteJson(n));
            JsonObject o = page(all, r.p, "content", "pageNo", 10);
            if (all.isEmpty()) o.add("content", JsonNull.INSTANCE);
            return o;
        });
        on("read", r -> {
            User me = me(r);
            List<Note> hit = new ArrayList<>();
            JsonElement ids = r.p.get("messageIds");
            if (ids != null && ids.isJsonArray()) for (JsonElement e : ids.getAsJsonArray()) hit.add(mine(me, e.getAsString()));
            hit.forEach(n -> n.status = 2);
            return null;
        });
        on("remove", r -> {
            User me = me(r);
            notes.remove(mine(me, s(r.p, "messageId")).id);
            return null;
        });

        // feedback
        on("feedback", r -> {
            User me = me(r);
            Feedback f = new Feedback();
            f.content = words(r.p);
            f.id = ++seq;
            f.userId = me.id;
            f.created = now();
            feedbacks.put(f.id, f);
            return obj("id", "" + f.id);
        });
        on("urlencoded", r -> {
            User me = me(r);
            List<JsonObject> all = new ArrayList<>();
            for (Feedback f : feedbacks.values())
                if (f.userId == me.id) {
                    JsonArray rs = new JsonArray();
                    for (String[] x : f.replies) rs.add(obj("content", x[0], "createTime", x[1]));
                    all.add(0, obj("id", "" + f.id, "content", f.content, "createTime", time(f.created), "opinionOperList", rs));
                }
            return page(all, r.p, "list", "pageNo", 10);
        });

        // web pages
        pages.put("user", r -> "<h2>旁友用户协议</h2><p>欢迎使用旁友。注册即表示你同意：使用真实信息注册；不发布违法、骚扰、广告或侵犯他人隐私的内容；"
                + "你发布的内容会按位置展示给附近的用户；违反协议的内容可被举报并删除。你可以随时在“我的”中注销账号，注销后账号与个人信息将被永久删除。</p>");
        pages.put("agreement", r -> "<h2>隐私政策</h2><p>我们收集：手机号（用于登录）、资料（昵称、头像、性别、职业等）、位置（用于展示附近的人和动态）。"
                + "你可开启“对附近人隐身”，开启后你的位置不再展示给他人。我们不会向第三方出售你的个人信息。注销账号后，你的个人信息将被删除。</p>");
        pages.put("aroundnow", r -> {
            StringBuilder b = new StringBuilder("<h2>周边此刻</h2>");
            List<Dyn> live = new ArrayList<>();
            for (Dyn d : dyns.values()) if (live(d)) live.add(0, d);
            for (Dyn d : live.subList(0, Math.min(20, live.size())))
                b.append("<p><b>").append(esc(users.get(d.userId).nickname)).append("</b> ").append(esc(d.title))
                        .append("<br><small>").append(esc(d.address)).append(" · ").append(time(d.created)).append("</small></p>");
            return live.isEmpty() ? b + "<p>附近暂时还没有新鲜事，去发布第一条吧。</p>" : b.toString();
        });
        pages.put("fenxiang", r -> {
            User u = byInvite(text(r.p, "code"));
            return u == null ? "<h2>邀请码无效</h2>" : "<h2>" + esc(u.nickname) + " 邀请你加入旁友</h2><p>找附近的人一起玩。</p><p>邀请码：<b>"
                    + esc(u.invitationCode) + "</b>（下载旁友，登录后填写）</p><p>已有 " + u.inviteCount + " 位朋友接受邀请</p>";
        });
    }

    private Object publish(Req r) {
        User u = me(r);
        Dyn d = new Dyn();
        d.type = num(r.p, "type", 0);
        d.lat = dbl(r.p, "latitude");
        d.lng = dbl(r.p, "longitude");
        d.address = text(r.p, "address");
        d.title = text(r.p, "title");
        if (d.type == 1) {
            if (d.title.isEmpty()) throw new Fail(400, "请输入内容");
            d.content = d.title;
        } else if (d.type == 2) {
            JsonObject dto = sub(r.p, "postPublishDTO");
            d.content = text(dto, "content");
            if (d.title.length() < 4) throw new Fail(400, "标题至少4个字");
            if (d.content.isEmpty() || d.content.length() > 1000) throw new Fail(400, "正文不能为空，且不超过1000字");
            if (s(dto, "postLabelId") != null) d.label = find(labels, id(dto, "postLabelId"), "话题");
            d.imageUrl = text(dto, "imageUrl");
        } else if (d.type == 3) {
            JsonObject dto = sub(r.p, "activityPublishDTO");
            d.content = text(dto, "content");
            if (d.title.isEmpty() || d.content.isEmpty()) throw new Fail(400, "请填写活动标题和内容");
            d.activityTime = activityTime(text(dto, "activityTime"));
            d.activityAddress = text(dto, "address");
            if (d.activityAddress.isEmpty()) throw new Fail(400, "请填写活动地点");
            d.costType = num(dto, "costType", 0);
            d.activityCost = text(dto, "cost");
            if (d.costType < 0 || d.costType > 3 || d.costType == 0 && d.activityCost.isEmpty()) throw new Fail(400, "请选择活动费用");
            d.imageUrl = text(dto, "imageUrl");
        } else {
            throw new Fail(400, "不支持的发布类型");
        }
        d.id = ++seq;
        d.userId = u.id;
        d.created = now();
        dyns.put(d.id, d);
        return obj("dynamicId", "" + d.id);
    }

    /** Multipart upload: the part named "file" is kept and served back at the returned URL. */
    private Object upload(Req r) {
        me(r);
        int bi = r.type.indexOf("boundary=");
        String all = new String(r.body, ISO_8859_1);
        String boundary = bi < 0 ? null : "--" + r.type.substring(bi + 9).split(";")[0].replace("\"", "").trim();
        for (int at = boundary == null ? -1 : all.indexOf(boundary); at >= 0; ) {
            int next = all.indexOf(boundary, at + boundary.length()), split = all.indexOf("\r\n\r\n", at);
            if (next < 0 || split < 0 || split > next) break;
            String head = all.substring(at, split);
            if (head.contains("; name=\"file\"")) {
                byte[] bytes = all.substring(split + 4, next - 2).getBytes(ISO_8859_1);
                if (bytes.length == 0) break;
                Matcher fn = Pattern.compile("filename=\"([^\"]*)\"").matcher(head), ct = Pattern.compile("(?i)content-type:\\s*(\\S+)").matcher(head);
                String name = (fn.find() ? fn.group(1) : "").replaceAll("[^A-Za-z0-9._-]", "");
                String type = ct.find() ? ct.group(1) : "application/octet-stream";
                if (type.equals("application/octet-stream")) type = Objects.toString(URLConnection.guessContentTypeFromName(name), type);
                files.put(++seq, new Upload(type, bytes));
                return "http://" + r.host + "/files/" + seq + "/" + (name.isEmpty() ? "file" : name);
            }
            at = next;
        }
        throw new Fail(400, "请选择要上传的文件");
    }

    // ---- model helpers ----

    private User me(Req r) {
        Long id = tokens.get(r.token);
        if (id == null) throw new Fail(401, "登录已失效，请重新登录");
        return users.get(id);
    }

    private User opt(Req r) {
        Long id = tokens.get(r.token);
        return id == null ? null : users.get(id);
    }

    private User user(long id) {
        User u = users.get(id);
        if (u == null || u.closed) throw new Fail(404, "用户不存在或已注销");
        return u;
    }

    private Dyn dyn(long id) { return find(dyns, id, "动态"); }

    private Dyn liveDyn(long id) {
        Dyn d = dyn(id);
        if (!LIVE.contains(d.status)) throw new Fail(400, "该动态已被删除");
        return d;
    }

    private Comment comment(long id) { return find(comments, id, "评论"); }

    private Reply reply(long id) { return find(replies, id, "回复"); }

    private Note mine(User me, String id) {
        Note n = notes.get(number(id));
        if (n == null || n.ownerId != me.id) throw new Fail(404, "消息不存在");
        return n;
    }

    private static <T> T find(Map<Long, T> m, long id, String what) {
        T t = m.get(id);
        if (t == null) throw new Fail(404, what + "不存在");
        return t;
    }

    private boolean live(Dyn d) { return LIVE.contains(d.status) && (d.type != 1 || now() - d.created < DAY); }

    private Code sms(String to, String what) {
        String code = String.format("%04d", rnd.nextInt(10000));
        sent.put(to, code);
        System.out.println("[backend] SMS to " + to + ": 【旁友】您的" + what + "是 " + code + "，5分钟内有效");
        return new Code(code, now() + CODE_TTL);
    }

    private static <K> void verify(Map<K, Code> m, K key, String given) {
        Code c = m.get(key);
        if (c == null) throw new Fail(400, "请先获取验证码");
        if (c.until < now()) {
            m.remove(key);
            throw new Fail(400, "验证码已过期，请重新获取");
        }
        if (!c.code.equals(given)) throw new Fail(400, "验证码错误");
        m.remove(key);
    }

    private User newUser(String phone) {
        User u = new User();
        u.id = ++seq;
        u.phone = phone;
        u.nickname = "旁友" + u.id;
        do {
            StringBuilder b = new StringBuilder();
            for (int i = 0; i < 6; i++) b.append("ABCDEFGHJKLMNPQRSTUVWXYZ23456789".charAt(rnd.nextInt(32)));
            u.invitationCode = b.toString();
        } while (byInvite(u.invitationCode) != null);
        users.put(u.id, u);
        if (phone != null) byPhone.put(phone, u.id);
        return u;
    }

    private User byInvite(String code) {
        for (User u : users.values()) if (!u.closed && u.invitationCode.equalsIgnoreCase(code)) return u;
        return null;
    }

    private Object external(String kind, String key, String error) {
        if (key.isEmpty()) throw new Fail(400, error);
        Long id = external.get(kind + key);
        User u = id != null ? users.get(id) : newUser(null);
        external.put(kind + key, u.id);
        return login(u);
    }

    private String token() { return UUID.randomUUID().toString().replace("-", ""); }

    private JsonObject login(User u) {
        String t = token();
        tokens.put(t, u.id);
        return loginBean(u, t);
    }

    private JsonObject loginBean(User u, String token) {
        return obj("token", token, "perfectStatus", u.perfectStatus, "userId", "" + u.id, "isFillInvitationCode", u.filledInvite ? "1" : "0");
    }

    private void profile(User u, JsonObject p, boolean save) {
        String nick = text(p, "nickname"), avatar = text(p, "avatarUrl");
        if (avatar.isEmpty()) throw new Fail(400, "请上传头像");
        if (nick.isEmpty()) throw new Fail(400, "请输入昵称");
        if (nick.length() > 12) throw new Fail(400, "昵称不能超过12个字");
        for (User x : users.values()) if (x != u && !x.closed && nick.equals(x.nickname)) throw new Fail(400, "该昵称已被使用");
        if (p.has("profession") && text(p, "profession").length() < 2) throw new Fail(400, "职业至少填写2个字");
        if (p.has("sex") && !Set.of("男", "女").contains(text(p, "sex"))) throw new Fail(400, "请选择性别");
        if (!save) return;
        u.nickname = nick;
        u.avatarUrl = avatar;
        if (p.has("sex")) u.sex = text(p, "sex");
        if (p.has("profession")) u.profession = text(p, "profession");
        if (p.has("goodAt")) u.goodAt = text(p, "goodAt");
        if (p.has("interest")) u.interest = text(p, "interest");
        if (p.has("introduction")) u.introduction = text(p, "introduction");
    }

    /** Account closure: tokens stop working, personal data is wiped, the user's live posts leave the map. */
    private void close(User u) {
        u.closed = true;
        tokens.values().removeIf(v -> v == u.id);
        external.values().removeIf(v -> v == u.id);
        byPhone.remove(u.phone);
        u.phone = null;
        u.nickname = "已注销用户";
        u.avatarUrl = u.sex = u.profession = u.goodAt = u.interest = u.introduction = u.place = "";
        u.lat = u.lng = null;
        for (Dyn d : dyns.values()) if (d.userId == u.id && LIVE.contains(d.status)) d.status = CLOSED;
        notes.values().removeIf(n -> n.ownerId == u.id);
        feedbacks.values().removeIf(f -> f.userId == u.id);
    }

    private static boolean toggle(Set<Long> likes, User me) {
        if (likes.remove(me.id)) return false;
        likes.add(me.id);
        return true;
    }

    private static int liked(Set<Long> likes, User me) { return me != null && likes.contains(me.id) ? 1 : 0; }

    private void note(long owner, User actor, int type, Dyn d, String content) {
        if (owner == actor.id || users.get(owner).closed) return;
        Note n = new Note();
        n.id = ++seq;
        n.ownerId = owner;
        n.actorId = actor.id;
        n.type = type;
        n.dynId = d == null ? 0 : d.id;
        n.content = content;
        n.created = now();
        notes.put(n.id, n);
    }

    private Object report(User me, String target, long owner, int why) {
        if (owner == me.id) throw new Fail(400, "不能举报自己发布的内容");
        if (reports.putIfAbsent(me.id + ">" + target, why) != null) throw new Fail(400, "您已举报过该内容");
        return null;
    }

    private void author(JsonObject o, User u) {
        o.addProperty("userId", "" + u.id);
        o.addProperty("nickname", u.nickname);
        o.addProperty("avatarUrl", u.avatarUrl);
        o.addProperty("sex", u.sex);
        o.addProperty("profession", u.profession);
        o.addProperty("goodAt", u.goodAt);
        o.addProperty("interest", u.interest);
        o.addProperty("introduction", u.introduction);
    }

    /** A dynamic; on map cards (queryList) "content" carries the title, as the card shows it as its title. */
    private JsonObject dynJson(Dyn d, User me, boolean card) {
        JsonObject o = obj("dynamicId", "" + d.id, "type", d.type, "status", d.status, "title", d.title,
                "content", card && !d.title.isEmpty() ? d.title : d.content, "imageUrl", d.imageUrl, "address", d.address,
                "latitude", d.lat, "longitude", d.lng, "createTime", time(d.created), "likeCount", d.likes.size(),
                "likeStatus", liked(d.likes, me), "postLabelName", d.label, "activityTime", d.activityTime,
                "activityAddress", d.activityAddress, "activityCostType", d.costType, "activityCost", d.activityCost);
        author(o, users.get(d.userId));
        return o;
    }

    private JsonObject commentJson(Comment c, Dyn d, User me) {
        JsonArray rs = new JsonArray();
        for (Reply x : c.replies) {
            JsonObject o = obj("id", "" + x.id, "leaveMessageId", "" + c.id, "content", x.content, "createTime", time(x.created),
                    "isDynamicUser", x.userId == d.userId ? 1 : 0, "likeStatus", liked(x.likes, me), "likeCount", x.likes.size(),
                    "targetUserNickname", x.targetUserId == 0 ? null : users.get(x.targetUserId).nickname);
            author(o, users.get(x.userId));
            rs.add(o);
        }
        JsonObject o = obj("id", "" + c.id, "dynamicId", "" + d.id, "content", c.isShow == 0 ? "" : c.content,
                "createTime", time(c.created), "isShow", c.isShow, "isDynamicUser", c.userId == d.userId ? 1 : 0,
                "likeStatus", liked(c.likes, me), "likeCount", c.likes.size(), "leaveMessageReplyVOList", rs);
        author(o, users.get(c.userId));
        return o;
    }

    private JsonObject noteJson(Note n) {
        User a = users.get(n.actorId);
        Dyn d = dyns.get(n.dynId);
        JsonObject mc = obj("type", d == null ? 0 : d.type, "dynamicId", d == null ? "" : "" + d.id, "sendUserId", "" + a.id,
                "sendUserNickname", a.nickname, "sendUserAvatarUrl", a.avatarUrl, "profession", a.profession,
                "title", d == null ? "" : d.title, "content", n.content);
        return obj("id", "" + n.id, "messageId", "" + n.id, "status", n.status, "type", n.type,
                "createTime", time(n.created), "messageContent", mc);
    }

    /** Offset paging, 1-based: {key: [...], total, last, pageNo}. */
    private JsonObject page(List<JsonObject> all, JsonObject p, String key, String pageKey, int defSize) {
        int n = Math.max(1, num(p, pageKey, 1)), size = Math.max(1, num(p, "pageSize", defSize));
        int from = (int) Math.min(all.size(), (long) (n - 1) * size), to = (int) Math.min(all.size(), (long) n * size);
        return obj(key, all.subList(from, to), "total", all.size(), "last", to >= all.size(), "pageNo", n);
    }

    // ---- value helpers ----

    private JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], gson.toJsonTree(kv[i + 1]));
        return o;
    }

    private static String s(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static String text(JsonObject o, String k) { return Objects.toString(s(o, k), "").trim(); }

    private static JsonObject sub(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static int num(JsonObject o, String k, int def) {
        String v = text(o, k);
        try {
            return v.isEmpty() ? def : (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw new Fail(400, "参数错误：" + k);
        }
    }

    private static long id(JsonObject o, String k) {
        if (text(o, k).isEmpty()) throw new Fail(400, "缺少参数：" + k);
        return number(text(o, k));
    }

    private static long number(String v) {
        try {
            return (long) Double.parseDouble(v);
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private static double dbl(JsonObject o, String k) {
        try {
            double v = Double.parseDouble(text(o, k));
            if (Math.abs(v) <= 180) return v;
        } catch (NumberFormatException ignored) {
        }
        throw new Fail(400, "位置信息无效，请开启定位后重试");
    }

    private static String words(JsonObject p) {
        String t = text(p, "content");
        if (t.isEmpty()) throw new Fail(400, "请输入内容");
        if (t.length() > 500) throw new Fail(400, "内容不能超过500字");
        return t;
    }

    private static String activityTime(String v) {
        if (v.isEmpty()) return v;
        if (v.matches("\\d{4}-\\d{1,2}-\\d{1,2} \\d{1,2}:\\d{2}")) v += ":00";
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        f.setLenient(false);
        try {
            return f.format(f.parse(v));
        } catch (ParseException e) {
            throw new Fail(400, "活动时间格式错误");
        }
    }

    private static long now() { return System.currentTimeMillis(); }

    private static String time(long ms) { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms)); }

    private static double km(double lat1, double lng1, double lat2, double lng2) {
        double a = Math.pow(Math.sin(Math.toRadians(lat2 - lat1) / 2), 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return 12742 * Math.asin(Math.sqrt(a));
    }

    private static String esc(String v) {
        return v.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
