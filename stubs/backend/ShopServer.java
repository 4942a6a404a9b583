// Stands in for the shop's server (app/index.php routes by "do", app/update.php and its apk, the push service's App/push_hw, images, pages): a JDK HttpServer over the in-memory Store.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import javax.imageio.ImageIO;

import static backend.Store.d;
import static backend.Store.n;
import static backend.Store.obj;
import static backend.Store.s;

public class ShopServer {
    interface Route {
        Object call(Req r) throws Exception;
    }

    static class Req {
        final Map<String, String> p;
        final String session;

        Req(Map<String, String> p, String session) {
            this.p = p;
            this.session = session;
        }

        String s(String k) {
            String v = p.get(k);
            return v == null ? "" : v.trim();
        }

        int i(String k) {
            try {
                return Integer.parseInt(s(k));
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final Random RND = new Random();
    final Store store = new Store();
    final Map<String, Route> routes = new HashMap<>();
    private HttpServer http;
    private String base;

    public ShopServer() {
        core();
        account();
        ShopRoutes.register(this);
        ContentRoutes.register(this);
    }

    public Store store() {
        return store;
    }

    void on(String route, Route r) {
        routes.put(route.toLowerCase(), r);
    }

    public void start(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://localhost:" + http.getAddress().getPort();
        http.createContext("/", this::serve);
        http.start();
    }

    public void stop() {
        if (http != null) http.stop(0);
        http = null;
    }

    public static void main(String[] args) throws IOException {
        ShopServer s = new ShopServer();
        s.start(args.length > 0 ? Integer.parseInt(args[0]) : 18765);
        System.out.println("[backend] serving " + s.base + "/app/index.php?i=" + s(s.store.conf(), "app_id")
                + " (" + s.routes.size() + " routes), /app/update.php, /app/img/<name>.png, /app/page/<name>.html, /app/apk/<name>.apk");
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> p = new LinkedHashMap<>();
            parse(ex.getRequestURI().getRawQuery(), p);
            if ("POST".equals(ex.getRequestMethod()))
                parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
            String session = cookie(ex, "PHPSESSID");
            if (session == null) {
                session = UUID.randomUUID().toString().replace("-", "");
                ex.getResponseHeaders().add("Set-Cookie", "PHPSESSID=" + session + "; Path=/");
            }
            Object out;
            String route = path.equals("/app/update.php") ? "update" : path.endsWith("/App/push_hw") ? "push_hw"
                    : path.startsWith("/app/index.php") ? p.getOrDefault("do", "") : null;
            System.out.println("[backend] " + ex.getRequestMethod() + " " + path + (route == null ? "" : " do=" + route + " " + p));
            if (path.startsWith("/app/img/") && path.endsWith(".png")) {
                out = path.startsWith("/app/img/sharecode_") ? ContentRoutes.shareCode(path.substring(19, path.length() - 4)) : solid(path.substring(9, path.length() - 4));
            } else if (path.startsWith("/app/page/") && path.endsWith(".html")) {
                JsonObject html = store.conf().getAsJsonObject("html");
                String name = path.substring(10, path.length() - 5);
                out = html.has(name) ? "<html><head><meta charset=\"utf-8\"></head><body>" + s(html, name) + "</body></html>" : null;
            } else if (path.startsWith("/app/apk/")) {
                out = ("@apk/" + path.substring(9)).equals(s(store.conf().getAsJsonObject("app_version"), "path")) ? apk() : null;
            } else {
                Route r = route == null ? null : routes.get(route.toLowerCase());
                if (route != null && !route.equals("update") && !s(store.conf(), "app_id").equals(p.getOrDefault("i", p.get("appid")))) out = fail(1, "应用不存在");
                else if (r == null) out = route == null ? null : fail(1, "接口不存在: " + route);
                else synchronized (store) {
                    out = r.call(new Req(p, session));
                }
            }
            byte[] body;
            String type;
            if (out instanceof byte[]) {
                body = (byte[]) out;
                type = path.endsWith(".apk") ? "application/vnd.android.package-archive" : "image/png";
            } else if (out instanceof String) {
                body = ((String) out).getBytes(StandardCharsets.UTF_8);
                type = "text/html; charset=utf-8";
            } else if (out instanceof JsonElement) {
                body = GSON.toJson((JsonElement) out).replace("@img/", base + "/app/img/")
                        .replace("@page/", base + "/app/page/").replace("@apk/", base + "/app/apk/").getBytes(StandardCharsets.UTF_8);
                type = "application/json; charset=utf-8";
            } else {
                ex.sendResponseHeaders(404, -1);
                return;
            }
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
        } finally {
            ex.close();
        }
    }

    private static void parse(String q, Map<String, String> into) {
        if (q == null || q.isEmpty()) return;
        for (String kv : q.split("&")) {
            int eq = kv.indexOf('=');
            if (eq < 0) into.put(URLDecoder.decode(kv, StandardCharsets.UTF_8), "");
            else into.put(URLDecoder.decode(kv.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private static String cookie(HttpExchange ex, String name) {
        for (String h : ex.getRequestHeaders().getOrDefault("Cookie", new ArrayList<>()))
            for (String c : h.split(";")) {
                String[] kv = c.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals(name)) return kv[1];
            }
        return null;
    }

    static JsonObject reply(int code, String msg, JsonElement info) {
        JsonObject o = obj("code", code, "msg", msg);
        if (info != null) o.add("info", info);
        return o;
    }

    static JsonObject ok(JsonElement info) {
        return reply(0, "success", info);
    }

    static JsonObject fail(int code, String msg) {
        return reply(code, msg, null);
    }

    static <T> List<T> page(List<T> l, Req r, int size) {
        if (r.i("page") <= 0) return l;
        int from = Math.min(l.size(), (r.i("page") - 1) * size);
        return l.subList(from, Math.min(l.size(), from + size));
    }

    static byte[] png(BufferedImage img) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** A placeholder image: one colour taken from the name. */
    static byte[] solid(String name) throws IOException {
        BufferedImage img = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0x404040 | name.hashCode() & 0xFFFFFF));
        g.fillRect(0, 0, 120, 120);
        g.dispose();
        return png(img);
    }

    /** The release package the version's path names: a zip with one 64 KB entry, so that the download reports progress. */
    static byte[] apk() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(out)) {
            zip.setLevel(0);
            zip.putNextEntry(new java.util.zip.ZipEntry("classes.dex"));
            zip.write(new byte[64 * 1024]);
        }
        return out.toByteArray();
    }

    /** Draws the digits as seven-segment strokes, with noise lines, so no font is needed. */
    static byte[] captcha(String code) throws IOException {
        BufferedImage img = new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 100, 40);
        for (int i = 0; i < 6; i++) {
            g.setColor(new Color(RND.nextInt(0xFFFFFF)));
            g.drawLine(RND.nextInt(100), RND.nextInt(40), RND.nextInt(100), RND.nextInt(40));
        }
        g.setStroke(new BasicStroke(3));
        int[] seg = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};
        int[][] line = {{0, 0, 1, 0}, {1, 0, 1, 1}, {1, 1, 1, 2}, {0, 2, 1, 2}, {0, 1, 0, 2}, {0, 0, 0, 1}, {0, 1, 1, 1}};
        for (int c = 0; c < code.length(); c++) {
            g.setColor(new Color(RND.nextInt(0x808080)));
            int x = 10 + c * 22, y = 6 + RND.nextInt(4), m = seg[code.charAt(c) - '0'];
            for (int k = 0; k < 7; k++)
                if ((m >> k & 1) != 0)
                    g.drawLine(x + line[k][0] * 14, y + line[k][1] * 13, x + line[k][2] * 14, y + line[k][3] * 13);
        }
        g.dispose();
        return png(img);
    }

    private void core() {
        on("index_tabbar", r -> {
            JsonObject c = store.conf();
            if (!s(c, "closed_msg").isEmpty()) return fail(1, s(c, "closed_msg"));
            return reply(s(c, "jump_url").isEmpty() ? 0 : 100, "success",
                    obj("tabbar", c.get("tabbar"), "page", c.get("page"), "jump_url", s(c, "jump_url")));
        });
        on("index_modindex", r -> ok(widgets(store.conf().getAsJsonObject("home").deepCopy())));
        on("index_power", r -> {
            JsonObject pages = store.conf().getAsJsonObject("pages");
            return pages.has(r.s("id")) ? ok(widgets(pages.getAsJsonObject(r.s("id")).deepCopy())) : fail(1, "页面不存在");
        });
        // The push service's token register (HMS): 200 once the token is kept.
        on("push_hw", r -> {
            if (r.s("token").isEmpty()) return fail(1, "token不能为空");
            if (!store.pushTokens.contains(r.s("token"))) store.pushTokens.add(r.s("token"));
            return reply(200, "success", null);
        });
        on("update", r -> {
            JsonObject v = store.conf().getAsJsonObject("app_version");
            boolean newer = n(v, "v_no") > r.i("version");
            JsonObject o = v.deepCopy();
            o.addProperty("code", newer ? 0 : 1);
            o.addProperty("msg", newer ? "发现新版本" : "已是最新版本");
            return o;
        });
    }

    /** Fills the widgets whose items come from the store: goods (goods_ids), product_list (add_cate, add_num), article_list (num). */
    JsonObject widgets(JsonObject info) {
        for (JsonElement e : info.getAsJsonArray("all_data")) {
            JsonObject w = e.getAsJsonObject();
            JsonArray list = new JsonArray();
            switch (s(w, "type")) {
                case "goods":
                    if (!w.has("goods_ids")) continue;
                    for (JsonElement id : w.getAsJsonArray("goods_ids")) {
                        JsonObject g = store.row("goods", "goods_id", id.getAsString());
                        if (g != null) list.add(obj("name", s(g, "goods_name"), "title", s(g, "goods_name"), "price", d(g, "price"),
                                "imgurl", s(g, "img"), "param", s(g, "goods_id"), "url", "/mini_app/pages/goods/detail/index?id=" + s(g, "goods_id")));
                    }
                    break;
                case "product_list":
                    for (JsonObject p : store.rows("products", p -> s(w, "add_cate").isEmpty() || "0".equals(s(w, "add_cate")) || s(p, "class_id").equals(s(w, "add_cate"))))
                        if (list.size() < Math.max(1, n(w, "add_num")))
                            list.add(obj("name", s(p, "title"), "imgurl", s(p, "image"), "param", s(p, "id"), "url", "/mini_app/pages/product/info/index?id=" + s(p, "id")));
                    break;
                case "article_list":
                    for (JsonObject a : store.rows("articles", a -> true))
                        if (list.size() < Math.max(1, n(w, "num")))
                            list.add(obj("name", s(a, "title"), "title", s(a, "title"), "description", s(a, "short_title"), "imgurl", s(a, "image"),
                                    "param", s(a, "article_id"), "url", "/mini_app/pages/find_info/index?id=" + s(a, "article_id")));
                    break;
                default:
                    continue;
            }
            w.add("list", list);
        }
        return info;
    }

    static JsonObject userInfo(JsonObject u) {
        return obj("uid", s(u, "uid"), "mobile", s(u, "mobile"), "nick_name", s(u, "nick_name"), "userName", s(u, "mobile"),
                "user_headimg", s(u, "user_headimg"));
    }

    /** Whether the code is the one last sent to the mobile; the route that acts on it then removes it. */
    private boolean smsOk(String mobile, String code) {
        String[] c = store.sms.get(mobile);
        return c != null && !code.isEmpty() && c[0].equals(code);
    }

    private void account() {
        on("show_Code", r -> {
            String code = String.format("%04d", RND.nextInt(10000));
            store.captchas.put(r.session, code);
            store.lastCaptcha = code;
            return captcha(code);
        });
        on("user_MobileLogin", r -> {
            String code = store.captchas.get(r.session);
            if (code == null || !code.equalsIgnoreCase(r.s("code"))) return fail(1, "图片验证码错误");
            JsonObject u = store.row("users", "mobile", r.s("mobile"));
            if (u == null || !s(u, "password").equals(Store.sha(r.s("password")))) return fail(1, "手机号或密码错误");
            store.captchas.remove(r.session);
            return reply(0, "登录成功", userInfo(u));
        });
        on("sms_send_sms", r -> {
            String m = r.s("mobile"), type = r.s("type");
            if (!m.matches("1\\d{10}")) return fail(1, "手机号码不正确");
            boolean known = store.row("users", "mobile", m) != null;
            if (known && !"2".equals(type)) return fail(1, "该手机号已注册");
            if (!known && "2".equals(type)) return fail(1, "该手机号未注册");
            String code = String.format("%06d", RND.nextInt(1000000));
            store.sms.put(m, new String[]{code, type});
            // This stub sends no text message, unlike a real SMS service, which delivers the code
            // to the phone. The stub only keeps the code in the store and prints it with the
            // mobile and type to the console, so a client under test has to read the code from the
            // server log.
            System.out.println("[backend] SMS to " + m + ": 验证码 " + code + " (type " + type + ")");
            return reply(0, "发送成功", null);
        });
        on("sms_check_sms", r -> smsOk(r.s("mobile"), r.s("vcode")) ? reply(0, "验证成功", null) : fail(1, "短信验证码错误"));
        on("user_Mobileregister", r -> {
            String m = r.s("mobile");
            if (!smsOk(m, r.s("vcode"))) return fail(1, "短信验证码错误");
            if (store.row("users", "mobile", m) != null) return fail(1, "该手机号已注册");
            if (r.s("password").length() < 6) return fail(1, "密码至少6位");
            JsonObject u = obj("uid", store.nextId("users", "uid"), "mobile", m, "password", Store.sha(r.s("password")),
                    "nick_name", m.substring(0, 3) + "****" + m.substring(7), "user_headimg", "@img/avatar.png", "pid", r.s("pid"),
                    "level_name", "普通会员", "user_level", 1, "user_rebate", "", "integral", 0, "reg_time", Store.now());
            store.t("users").add(u);
            store.sms.remove(m);
            return reply(0, "注册成功", userInfo(u));
        });
        on("user_updatepassword", r -> {
            JsonObject u = store.row("users", "mobile", r.s("mobile"));
            if (!smsOk(r.s("mobile"), r.s("vcode"))) return fail(1, "短信验证码错误");
            if (u == null) return fail(1, "该手机号未注册");
            if (r.s("npassword").length() < 6) return fail(1, "密码至少6位");
            u.addProperty("password", Store.sha(r.s("npassword")));
            store.sms.remove(r.s("mobile"));
            return reply(0, "修改成功", null);
        });
        on("user_updateMobile", r -> {
            JsonObject u = store.row("users", "mobile", r.s("omobile"));
            if (!smsOk(r.s("nmobile"), r.s("vcode"))) return fail(1, "短信验证码错误");
            if (u == null) return fail(1, "原手机号不存在");
            if (store.row("users", "mobile", r.s("nmobile")) != null) return fail(1, "该手机号已注册");
            u.addProperty("mobile", r.s("nmobile"));
            store.sms.remove(r.s("nmobile"));
            return reply(0, "修改成功", null);
        });
        on("user_index", r -> {
            JsonObject u = store.user(r.s("uid"));
            if (u == null) return fail(1, "请先登录");
            int[] st = new int[6];
            for (JsonObject o : store.rows("orders", o -> s(o, "buyer_id").equals(r.s("uid"))))
                if (n(o, "order_status") >= 0 && n(o, "order_status") < 6) st[n(o, "order_status")]++;
            return ok(obj("pending_payment", st[0], "pending_shipment", st[1], "pending_receipt", st[2], "refund", st[4],
                    "favorites", store.rows("favorites", f -> s(f, "uid").equals(r.s("uid"))).size(),
                    "level_name", s(u, "level_name"), "user_level", n(u, "user_level"), "user_rebate", s(u, "user_rebate"),
                    "copyright", s(store.conf(), "copyright"), "log", s(u, "user_headimg")));
        });
        on("Index_ucenter", r -> {
            JsonObject o = ok(null);
            o.add("page", store.conf().getAsJsonObject("ucenter").get("page"));
            o.add("all_data", store.conf().getAsJsonObject("ucenter").get("all_data"));
            return o;
        });
        on("APP_getagreement", r -> reply(0, "@page/agreement.html", null));
        on("APP_ppolicy", r -> reply(0, "@page/ppolicy.html", null));
    }
}
