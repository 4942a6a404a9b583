// Stands in for the shop server's content routes: areas, forms, articles, album, bookings, bargains, distributor, points mall, paid content.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static backend.ShopRoutes.pic;
import static backend.ShopServer.fail;
import static backend.ShopServer.ok;
import static backend.ShopServer.page;
import static backend.ShopServer.reply;
import static backend.Store.arr;
import static backend.Store.d;
import static backend.Store.money;
import static backend.Store.n;
import static backend.Store.obj;
import static backend.Store.s;

class ContentRoutes {
    private final Store st;

    private ContentRoutes(Store st) {
        this.st = st;
    }

    /** Province, city and district names of a district id, or null. */
    static String[] area(Store st, String id) {
        for (JsonElement p : st.conf().getAsJsonArray("areas"))
            for (JsonElement c : p.getAsJsonObject().getAsJsonArray("city"))
                for (JsonElement a : c.getAsJsonObject().getAsJsonArray("area"))
                    if (s(a.getAsJsonObject(), "id").equals(id))
                        return new String[]{s(p.getAsJsonObject(), "name"), s(c.getAsJsonObject(), "name"), s(a.getAsJsonObject(), "name")};
        return null;
    }

    /** A price option of a paid content; content "0" or empty is the VIP membership. */
    static JsonObject price(Store st, String contentId, String priceId) {
        String c = contentId.isEmpty() ? "0" : contentId;
        List<JsonObject> l = st.rows("paycontent_prices", p -> s(p, "id").equals(priceId) && s(p, "content_id").equals(c));
        return l.isEmpty() ? null : l.get(0);
    }

    static JsonObject bargainOrder(Store st, String ref) {
        List<JsonObject> l = st.rows("bargain_orders", o -> s(o, "order_id").equals(ref) || s(o, "order_no").equals(ref));
        return l.isEmpty() ? null : l.get(0);
    }

    static String safe(String v) {
        return v.replaceAll("[^\\w-]", "");
    }

    static long epoch() {
        return System.currentTimeMillis() / 1000;
    }

    static void register(ShopServer sv) {
        ContentRoutes c = new ContentRoutes(sv.store);
        c.pages(sv);
        c.bargains(sv);
        c.distributor(sv);
        c.points(sv);
        c.paid(sv);
    }

    private void pages(ShopServer sv) {
        sv.on("index_form", q -> {
            JsonObject f = st.row("forms", "id", q.s("id"));
            return f == null ? fail(1, "表单不存在") : ok(obj("id", n(f, "id"), "title", s(f, "title")));
        });
        sv.on("edit_form", q -> {
            JsonObject f = st.row("forms", "id", q.s("id"));
            if (f == null) return null;
            StringBuilder h = new StringBuilder("<html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"></head><body><h3>")
                    .append(s(f, "title")).append("</h3><form id=\"f\">");
            for (JsonElement e : f.getAsJsonArray("fields"))
                h.append("<p>").append(s(e.getAsJsonObject(), "label")).append("<br><input name=\"").append(s(e.getAsJsonObject(), "name")).append("\"></p>");
            return h.append("<button type=\"submit\">提交</button></form><script>document.getElementById('f').onsubmit=function(ev){ev.preventDefault();")
                    .append("var b=new URLSearchParams(new FormData(this));b.append('do','index_formsubmit');b.append('id','").append(s(f, "id"))
                    .append("');b.append('uid','").append(safe(q.s("uid"))).append("');b.append('thing_id','").append(safe(q.s("thing_id")))
                    .append("');fetch('index.php?i=").append(safe(q.s("i"))).append("',{method:'POST',body:b}).then(function(r){return r.json()}).then(function(j){")
                    .append("if(j.code==0&&window.edou){edou.onFormResult(1)}else{alert(j.msg)}})};</script></body></html>").toString();
        });
        sv.on("index_formsubmit", q -> {
            JsonObject f = st.row("forms", "id", q.s("id"));
            if (f == null) return fail(1, "表单不存在");
            JsonObject entry = obj("id", st.nextId("form_entries", "id"), "form_id", n(f, "id"), "uid", q.s("uid"), "thing_id", q.s("thing_id"), "create_time", Store.now());
            for (JsonElement e : f.getAsJsonArray("fields")) {
                String name = s(e.getAsJsonObject(), "name");
                if (q.s(name).isEmpty()) return fail(1, "请填写" + s(e.getAsJsonObject(), "label"));
                entry.addProperty(name, q.s(name));
            }
            st.t("form_entries").add(entry);
            return reply(0, "提交成功", null);
        });
        sv.on("Article_ArticleClass", q -> ok(st.t("article_classes")));
        sv.on("Article_Article", q -> {
            JsonObject c = st.row("article_classes", "class_id", q.s("class_id"));
            List<JsonObject> l = st.rows("articles", a -> q.i("class_id") == 0 || s(a, "class_id").equals(q.s("class_id")));
            l.sort(Comparator.comparing(a -> s((JsonObject) a, "create_time")).reversed());
            return ok(obj("class_style", c == null ? 1 : n(c, "class_style"), "article_name", c == null ? "全部" : s(c, "name"), "info", arr(page(l, q, 10))));
        });
        sv.on("Article_ArticleInfo", q -> {
            JsonObject a = st.row("articles", "article_id", q.s("article_id"));
            return a == null ? fail(1, "文章不存在") : ok(a);
        });
        sv.on("Album_AlbumImages", q -> {
            JsonArray out = new JsonArray();
            for (JsonObject g : st.rows("album_groups", g -> true)) {
                JsonObject o = g.deepCopy();
                o.add("pic", pic(s(g, "group_cover")));
                out.add(o);
            }
            return ok(out);
        });
        sv.on("Album_Album", q -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject i : st.rows("album_images", i -> s(i, "group_id").equals(q.s("group_id"))))
                out.add(obj("group_id", s(i, "group_id"), "img_cover", s(i, "img"), "pic", pic(s(i, "img"))));
            return ok(obj("info", arr(page(out, q, 10)), "total", out.size()));
        });
        sv.on("Market_booklist", q -> ok(arr(page(st.rows("books", b -> true), q, 10))));
        sv.on("Market_bookinfo", q -> {
            JsonObject b = st.row("books", "id", q.s("id"));
            return b == null ? fail(1, "预约不存在") : ok(b);
        });
    }

    private JsonObject initiated(String uid, String bargainId) {
        List<JsonObject> l = st.rows("bargain_initiated", i -> s(i, "user_id").equals(uid) && s(i, "bargain_id").equals(bargainId) && n(i, "status") == 0);
        return l.isEmpty() ? null : l.get(0);
    }

    /** BargainInfoModel: a bargain goods, or a user's bargain on it when i is given. */
    private JsonObject bargainItem(JsonObject b, JsonObject i) {
        return obj("id", n(i == null ? b : i, "id"), "bargain_id", n(b, "id"), "bargain_name", s(b, "bargain_name"), "mch_id", 0,
                "original_price", s(b, "original_price"), "lowest_price", s(b, "lowest_price"),
                "current_price", i == null ? s(b, "original_price") : s(i, "current_price"), "initiated_time", i == null ? 0 : n(i, "initiated_time"),
                "bargain_inventory", s(b, "bargain_inventory"), "completed_number", s(b, "completed_number"), "help", i == null ? "0"
                        : "" + st.rows("bargain_helps", h -> s(h, "initiated_id").equals(s(i, "id"))).size(),
                "star_time", n(b, "star_time"), "end_time", b.get("end_time"), "consumption_time", b.get("consumption_time"),
                "consumptiontime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(n(b, "consumption_time") * 1000L)),
                "user_id", i == null ? 0 : n(i, "user_id"), "pic", pic(s(b, "pic")));
    }

    private JsonObject bargainDetail(JsonObject b, JsonObject i) {
        JsonObject o = obj("bargain_info", b, "about_info", st.conf().get("shop"));
        if (i != null) {
            JsonObject u = st.user(s(i, "user_id")), ui = i.deepCopy();
            ui.addProperty("nick_name", s(u, "nick_name"));
            ui.addProperty("user_headimg", s(u, "user_headimg"));
            o.add("user_info", ui);
        }
        return o;
    }

    private void bargains(ShopServer sv) {
        sv.on("Bargain_BarIndex", q -> ok(obj("carousel", st.conf().get("bargain_carousel"), "cate_info", st.t("bargain_cates"))));
        sv.on("Bargain_Bargain", q -> {
            // type 1: going on, 2: not started yet, other: all
            List<JsonObject> l = st.rows("bargains", b -> (q.i("class_id") == 0 || s(b, "class_id").equals(q.s("class_id")))
                    && (q.i("type") == 1 ? d(b, "star_time") <= epoch() && d(b, "end_time") > epoch() : q.i("type") != 2 || d(b, "star_time") > epoch()));
            l.sort(Comparator.comparingInt(b -> n(b, "sort")));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject b : page(l, q, 10)) out.add(bargainItem(b, null));
            return ok(arr(out));
        });
        sv.on("Bargain_GoodsInfo", q -> {
            JsonObject b = st.row("bargains", "id", q.s("id"));
            return b == null ? fail(1, "砍价商品不存在") : ok(bargainDetail(b, null));
        });
        sv.on("Bargain_BargainInfo", q -> {
            JsonObject b = st.row("bargains", "id", q.s("id"));
            if (b == null) return fail(1, "砍价商品不存在");
            JsonObject i = initiated(q.s("user_id"), q.s("id"));
            // no bargain started (yet): its prices as they would start
            return ok(bargainDetail(b, i != null ? i : obj("id", "", "user_id", q.s("user_id"), "bargain_id", s(b, "id"), "original_price", d(b, "original_price"),
                    "lowest_price", d(b, "lowest_price"), "current_price", s(b, "original_price"))));
        });
        // The user's first call starts the bargain, each later one is a help; every cut takes 20-50% of what is left
        // above the floor, and the help_number-th cut reaches it.
        sv.on("Bargain_BargainCreate", q -> {
            JsonObject u = st.user(q.s("user_id")), b = st.row("bargains", "id", q.s("bargain_id"));
            if (u == null) return fail(1, "请先登录");
            if (b == null || n(b, "bargain_inventory") <= 0 || d(b, "end_time") < epoch()) return fail(1, "砍价活动已结束");
            if (d(b, "star_time") > epoch()) return fail(1, "砍价活动尚未开始");
            if (initiated(s(u, "uid"), s(b, "id")) == null) {
                st.t("bargain_initiated").add(obj("id", st.nextId("bargain_initiated", "id"), "user_id", s(u, "uid"), "bargain_id", s(b, "id"), "mch_id", 0,
                        "original_price", d(b, "original_price"), "lowest_price", d(b, "lowest_price"), "current_price", s(b, "original_price"),
                        "initiated_time", epoch(), "status", 0));
                b.addProperty("participants_number", n(b, "participants_number") + 1);
            }
            JsonObject i = initiated(s(u, "uid"), s(b, "id"));
            int cuts = st.rows("bargain_helps", h -> s(h, "initiated_id").equals(s(i, "id"))).size();
            double room = Math.round((d(i, "current_price") - d(b, "lowest_price")) * 100) / 100.0;
            if (room <= 0) return fail(1, "已砍到底价，快去购买吧");
            double cut = cuts + 1 >= n(b, "help_number") ? room : Math.min(room, Math.max(0.01, Math.round(room * (0.2 + ShopServer.RND.nextDouble() * 0.3) * 100) / 100.0));
            i.addProperty("current_price", money(d(i, "current_price") - cut));
            st.t("bargain_helps").add(obj("id", st.nextId("bargain_helps", "id"), "initiated_id", n(i, "id"), "user_id", s(u, "uid"), "nick_name", s(u, "nick_name"),
                    "user_headimg", s(u, "user_headimg"), "bargain_price", money(cut), "balance_price", s(i, "current_price"), "create_time", epoch()));
            return reply(0, "砍价成功", new JsonPrimitive(money(cut)));
        });
        sv.on("Bargain_BargainRecord", q -> ok(arr(st.rows("bargain_helps", h -> s(h, "initiated_id").equals(q.s("iInitiated_id"))))));
        sv.on("Bargain_MyBargain", q -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject i : st.rows("bargain_initiated", i -> s(i, "user_id").equals(q.s("user_id")))) {
                JsonObject b = st.row("bargains", "id", s(i, "bargain_id"));
                if (b != null) out.add(bargainItem(b, i));
            }
            return ok(arr(page(out, q, 10)));
        });
        sv.on("Bargain_CreateOrder", q -> {
            JsonObject u = st.user(q.s("buyer_id").isEmpty() ? q.s("uid") : q.s("buyer_id")), b = st.row("bargains", "id", q.s("bargain_id"));
            if (u == null) return fail(1, "请先登录");
            if (b == null || n(b, "bargain_inventory") <= 0) return fail(1, "库存不足");
            // the lowest price once the user's bargain reached it, the original price otherwise
            JsonObject i = initiated(s(u, "uid"), s(b, "id"));
            boolean floor = i != null && d(i, "current_price") <= d(b, "lowest_price");
            String price = s(b, floor ? "lowest_price" : "original_price");
            if (Store.num(q.s("pay_money")) < Store.num(price)) return fail(1, "还未砍到底价");
            String[] where = area(st, q.s("area"));
            if (where == null || q.s("consigner").isEmpty() || q.s("phone").isEmpty()) return fail(1, "请选择收货地址");
            int id = st.nextId("bargain_orders", "order_id");
            JsonObject o = obj("order_id", id, "order_no", "BG" + System.currentTimeMillis() + id, "mch_id", 0, "buyer_id", n(u, "uid"),
                    "order_money", price, "pay_money", price, "shipping_money", "0.00", "order_status", 0, "pay_status", 0,
                    "create_time", Store.now(), "activity_order_type", q.i("activity_order_type"), "original_price", s(b, "original_price"), "bargain_id", n(b, "id"),
                    "bargain_name", s(b, "bargain_name"), "bargain_pic", s(b, "pic"), "pic", pic(s(b, "pic")), "total", q.i("total"), "initiated_id", floor ? s(i, "id") : "",
                    "buyer_message", q.s("buyer_message"), "user_name", q.s("user_name"), "receiver_name", q.s("consigner"), "receiver_mobile", q.s("phone"),
                    "receiver_address", q.s("address"), "receiver_area", ShopRoutes.parse(q.s("area")),
                    "address", obj("consigner", q.s("consigner"), "phone", q.s("phone"), "province", where[0], "city", where[1], "district", where[2],
                            "address", q.s("address"), "area", ShopRoutes.parse(q.s("area"))));
            st.t("bargain_orders").add(o);
            if (floor) i.addProperty("status", 1);
            b.addProperty("bargain_inventory", n(b, "bargain_inventory") - 1);
            return reply(0, "下单成功", new JsonPrimitive("" + id));
        });
        sv.on("Bargain_OrderList", q -> {
            List<JsonObject> l = st.rows("bargain_orders", o -> s(o, "buyer_id").equals(q.s("uid")) && (q.s("status").isEmpty() || s(o, "order_status").equals(q.s("status"))));
            l.sort(Comparator.comparingInt(o -> -n(o, "order_id")));
            return ok(arr(page(l, q, 10)));
        });
        sv.on("Bargain_OrderInfo", q -> {
            JsonObject o = bargainOrder(st, q.s("order_id"));
            return o == null ? fail(1, "订单不存在") : ok(o);
        });
        sv.on("Bargain_GetOrder", q -> {
            JsonObject o = bargainOrder(st, q.s("order_id"));
            return o == null || !s(o, "buyer_id").equals(q.s("buyer_id")) ? fail(1, "订单不存在") : ok(o);
        });
        sv.on("Bargain_CancelOrder", q -> {
            JsonObject o = bargainOrder(st, q.s("order_id"));
            if (o == null || !s(o, "buyer_id").equals(q.s("buyer_id")) || n(o, "order_status") != 0) return fail(1, "订单不可取消");
            o.addProperty("order_status", -1);
            o.addProperty("cancel_text", q.s("cancel_text"));
            JsonObject b = st.row("bargains", "id", s(o, "bargain_id")), i = st.row("bargain_initiated", "id", s(o, "initiated_id"));
            if (b != null) b.addProperty("bargain_inventory", n(b, "bargain_inventory") + 1);
            if (i != null) i.addProperty("status", 0);
            return reply(0, "订单已取消", null);
        });
    }

    /** Orders that pay the distributor a share: level 1 to 3 of the buyer's referrer chain. */
    private List<JsonObject> shareOrders(String uid) {
        JsonObject set = st.conf().getAsJsonObject("distributor");
        String[] rates = {s(set, "first"), s(set, "second"), s(set, "third")};
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : st.rows("orders", o -> n(o, "order_status") >= 1 && n(o, "order_status") <= 3)) {
            JsonObject buyer = st.user(s(o, "buyer_id"));
            String p = s(buyer, "pid");
            for (int level = 0; level < 3 && !p.isEmpty(); level++) {
                if (p.equals(uid)) {
                    JsonArray goods = new JsonArray();
                    for (JsonElement e : o.getAsJsonArray("goods")) {
                        JsonObject g = e.getAsJsonObject();
                        goods.add(obj("order_id", n(o, "order_id"), "buyer_id", n(o, "buyer_id"), "goods_id", n(g, "goods_id"), "sku_id", n(g, "sku_id"),
                                "sku_name", s(g, "sku_name"), "num", s(g, "num"), "goods_name", s(g, "goods_name"), "price", s(g, "price"),
                                "goods_money", money(d(g, "price") * n(g, "num")), "pic", s(g.getAsJsonObject("pic"), "img_cover")));
                    }
                    out.add(obj("id", n(o, "order_id"), "order_id", n(o, "order_id"), "order_no", s(o, "order_no"), "user_id", n(o, "buyer_id"),
                            "order_status", n(o, "order_status"), "rebate", rates[level], "share_type", "" + (level + 1),
                            "share_money", money(d(o, "pay_money") * Store.num(rates[level]) / 100), "create_time", s(o, "create_time"),
                            "nick_name", s(buyer, "nick_name"), "user_headimg", s(buyer, "user_headimg"), "goods", goods));
                    break;
                }
                p = s(st.user(p), "pid");
            }
        }
        return out;
    }

    /** Team members of a level (1 to 3) below the user. */
    private List<JsonObject> team(String uid, int level) {
        List<String> ids = List.of(uid);
        List<JsonObject> l = new ArrayList<>();
        for (int k = 0; k < level; k++) {
            List<String> cur = ids;
            l = st.rows("users", u -> cur.contains(s(u, "pid")));
            ids = new ArrayList<>();
            for (JsonObject u : l) ids.add(s(u, "uid"));
        }
        return l;
    }

    private JsonObject member(JsonObject u) {
        double total = 0, settled = 0, unsettled = 0, got = 0, pending = 0;
        int waiting = 0;
        for (JsonObject o : shareOrders(s(u, "uid"))) {
            double m = d(o, "share_money");
            total += m;
            if (n(o, "order_status") == 3) settled += m;
            else unsettled += m;
        }
        for (JsonObject c : st.rows("cash", c -> s(c, "uid").equals(s(u, "uid")))) {
            if (n(c, "status") == 1) got += d(c, "price");
            if (n(c, "status") == 0) {
                pending += d(c, "price");
                waiting++;
            }
        }
        JsonObject m = obj("uid", s(u, "uid"), "nick_name", s(u, "nick_name"), "user_headimg", s(u, "user_headimg"), "mobile", s(u, "mobile"),
                "integral", n(u, "integral"), "pid", n(u, "pid"), "is_distributor", n(u, "is_distributor"), "reg_time", 0,
                "parent", st.user(s(u, "pid")) == null ? "总店" : s(st.user(s(u, "pid")), "nick_name"),
                "total_price", money(total), "order_share_money", money(total), "order_money_yj", money(settled), "order_money_un", money(unsettled),
                "price", money(Math.max(0, settled - got - pending)), "get_price", money(got), "un_pay", waiting,
                "today_price", cashToday(), "team_count", "" + (team(s(u, "uid"), 1).size() + team(s(u, "uid"), 2).size() + team(s(u, "uid"), 3).size()));
        return m;
    }

    /** What all users asked to withdraw today, not counting refused requests. */
    private double cashToday() {
        double t = 0;
        for (JsonObject c : st.rows("cash", c -> n(c, "status") != 2 && s(c, "create_time").startsWith(Store.now().substring(0, 10)))) t += d(c, "price");
        return t;
    }

    /** The member's share code: a QR code of the uid that registration takes as the referrer. */
    static byte[] shareCode(String uid) throws Exception {
        com.google.zxing.common.BitMatrix m = new com.google.zxing.qrcode.QRCodeWriter().encode(uid, com.google.zxing.BarcodeFormat.QR_CODE, 240, 240);
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(240, 240, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 240; x++)
            for (int y = 0; y < 240; y++) img.setRGB(x, y, m.get(x, y) ? 0 : 0xFFFFFF);
        return ShopServer.png(img);
    }

    private void distributor(ShopServer sv) {
        sv.on("Distribe_shareSetting", q -> ok(st.conf().get("distributor")));
        sv.on("Distribe_userinfo", q -> {
            JsonObject u = st.user(q.s("uid"));
            return u == null ? fail(1, "请先登录") : ok(member(u));
        });
        sv.on("Distribe_join", q -> {
            JsonObject u = st.user(q.s("user_id"));
            if (u == null) return fail(1, "请先登录");
            if (q.s("name").isEmpty() || !q.s("mobile").matches("1\\d{10}") || !"1".equals(q.s("agree"))) return fail(1, "请填写姓名、手机号并同意协议");
            int cond = n(st.conf().getAsJsonObject("distributor"), "share_condition");
            u.addProperty("is_distributor", cond == 0 ? 1 : 2);
            u.addProperty("real_name", q.s("name"));
            JsonObject o = reply(0, cond == 0 ? "申请成功" : "申请已提交，请等待审核", null);
            o.addProperty("share_condition", cond);
            return o;
        });
        sv.on("Distribe_addCash", q -> {
            JsonObject u = st.user(q.s("user_id")), set = st.conf().getAsJsonObject("distributor");
            if (u == null || n(u, "is_distributor") != 1) return fail(1, "您还不是分销商");
            double p = Store.num(q.s("price"));
            if (p < d(set, "min_money") || p > d(set, "max_money") - cashToday()) return fail(1, "提现金额需在" + s(set, "min_money") + "到" + money(d(set, "max_money") - cashToday()) + "元之间");
            if (p > d(member(u), "price")) return fail(1, "可提现佣金不足");
            st.t("cash").add(obj("id", st.nextId("cash", "id"), "uid", s(u, "uid"), "price", money(p), "pay_type", q.s("pay_type"), "name", q.s("name"),
                    "mobile", q.s("mobile"), "bank_name", q.s("bank_name"), "status", 0, "create_time", Store.now()));
            return reply(0, "申请成功，请等待审核", null);
        });
        sv.on("Distribe_CashList", q -> {
            List<JsonObject> l = st.rows("cash", c -> s(c, "uid").equals(q.s("uid")) && (q.i("status") < 0 || s(c, "status").equals(q.s("status"))));
            l.sort(Comparator.comparingInt(c -> -n(c, "id")));
            return ok(arr(l));
        });
        sv.on("Distribe_shareOrder", q -> {
            List<JsonObject> l = shareOrders(q.s("uid"));
            if (q.i("status") == 0) l.removeIf(o -> n(o, "order_status") == 3);
            if (q.i("status") == 1) l.removeIf(o -> n(o, "order_status") != 3);
            return ok(arr(l));
        });
        sv.on("Distribe_myteam", q -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject u : team(q.s("uid"), Math.max(1, Math.min(3, q.i("status"))))) {
                JsonObject m = member(u);
                m.addProperty("uid", n(u, "uid"));
                m.addProperty("child_count", team(s(u, "uid"), 1).size());
                m.addProperty("reg_time", s(u, "reg_time"));
                List<JsonObject> bought = st.rows("orders", o -> s(o, "buyer_id").equals(s(u, "uid")) && n(o, "order_status") >= 1 && n(o, "order_status") <= 3);
                m.addProperty("order_count", bought.size());
                m.addProperty("order_money", money(bought.stream().mapToDouble(o -> d(o, "pay_money")).sum()));
                out.add(m);
            }
            return ok(obj("first", "" + team(q.s("uid"), 1).size(), "second", "" + team(q.s("uid"), 2).size(), "third", "" + team(q.s("uid"), 3).size(), "list", arr(out)));
        });
        sv.on("Distribe_getAPPShareCode", q -> st.user(q.s("uid")) == null ? fail(1, "请先登录") : reply(0, "success", new JsonPrimitive("@img/sharecode_" + q.s("uid") + ".png")));
    }

    private void points(ShopServer sv) {
        sv.on("Integral_goodscate", q -> ok(obj("integral", "" + n(st.user(q.s("uid")), "integral"), "list", st.t("integral_cates"))));
        sv.on("Integral_goodslist", q -> ok(arr(page(st.rows("integral_goods", g -> n(g, "status") == 1 && (q.i("class_id") == 0 || s(g, "class_id").equals(q.s("class_id")))), q, 10))));
        sv.on("Integral_goodsinfo", q -> {
            JsonObject g = st.row("integral_goods", "id", q.s("id"));
            if (g == null) return fail(1, "商品不存在");
            JsonObject o = g.deepCopy();
            List<JsonObject> a = st.rows("addresses", x -> s(x, "uid").equals(q.s("uid")));
            a.sort(Comparator.comparingInt(x -> -n(x, "is_default")));
            if (!a.isEmpty()) o.add("address", a.get(0));
            return ok(o);
        });
        sv.on("Integral_createorder", q -> {
            JsonObject u = st.user(q.s("uid")), g = st.row("integral_goods", "id", q.s("goods_id"));
            if (u == null) return fail(1, "请先登录");
            if (g == null || n(g, "rest") <= 0) return fail(1, "商品已兑完");
            if (n(u, "integral") < n(g, "integral")) return fail(1, "积分不足");
            if (n(g, "type_lxm") == 1 && (q.s("receiver_name").isEmpty() || q.s("receiver_mobile").isEmpty() || q.s("receiver_address").isEmpty()))
                return fail(1, "请选择收货地址");
            u.addProperty("integral", n(u, "integral") - n(g, "integral"));
            g.addProperty("rest", n(g, "rest") - 1);
            g.addProperty("num", n(g, "num") + 1);
            st.t("integral_orders").add(obj("id", st.nextId("integral_orders", "id"), "uid", s(u, "uid"), "goods_id", s(g, "id"), "integral", n(g, "integral"),
                    "receiver_name", q.s("receiver_name"), "receiver_mobile", q.s("receiver_mobile"), "receiver_area", q.s("receiver_area"),
                    "receiver_address", q.s("receiver_address"), "create_time", Store.now()));
            return reply(0, "兑换成功", null);
        });
    }

    /** Paid orders of a user, by content ("0" or empty is the VIP membership). */
    private List<JsonObject> paidOrders(String uid, String content) {
        return st.rows("paycontent_orders", o -> s(o, "uid").equals(uid) && n(o, "order_status") == 1 && (content == null || d(o, "content_id") == Store.num(content)));
    }

    /** The VIP expiry day, or null when the user is not a VIP. */
    private String vipUntil(String uid) {
        String until = null;
        for (JsonObject o : paidOrders(uid, "0")) {
            JsonObject p = price(st, "0", s(o, "price_id"));
            String end = java.time.LocalDate.parse(s(o, "pay_time").substring(0, 10)).plusDays((long) n(p, "day") * n(o, "num")).toString();
            if (until == null || end.compareTo(until) > 0) until = end;
        }
        return until != null && until.compareTo(Store.now().substring(0, 10)) >= 0 ? until : null;
    }

    private JsonObject content(JsonObject c, String uid) {
        JsonObject o = c.deepCopy();
        JsonObject g = st.row("paycontent_groups", "id", s(c, "group_id"));
        o.add("group", g == null ? new JsonObject() : g);
        o.addProperty("isbuy", paidOrders(uid, s(c, "id")).isEmpty() ? "" : "1");
        o.addProperty("liked", !st.rows("paycontent_likes", l -> s(l, "uid").equals(uid) && s(l, "content_id").equals(s(c, "id"))).isEmpty());
        o.addProperty("likes", st.rows("paycontent_likes", l -> s(l, "content_id").equals(s(c, "id"))).size());
        o.addProperty("buy_count_real", st.rows("paycontent_orders", x -> s(x, "content_id").equals(s(c, "id")) && n(x, "order_status") == 1).size());
        return o;
    }

    private JsonArray contents(List<JsonObject> l, String uid) {
        JsonArray a = new JsonArray();
        for (JsonObject c : l) a.add(content(c, uid));
        return a;
    }

    private void paid(ShopServer sv) {
        sv.on("paycontent_paycontentClass", q -> ok(st.t("paycontent_groups")));
        sv.on("paycontent_checkuser", q -> reply(0, "success", new JsonPrimitive(vipUntil(q.s("uid")) != null)));
        sv.on("paycontent_uinfo", q -> {
            String until = vipUntil(q.s("uid"));
            return ok(obj("isvip", until != null, "expire_day", until == null ? "" : until));
        });
        sv.on("paycontent_paycontent_list", q -> ok(contents(page(st.rows("paycontents", c -> q.i("class_id") == 0 || s(c, "group_id").equals(q.s("class_id"))), q, 10), q.s("uid"))));
        sv.on("paycontent_paycontent_info", q -> {
            JsonObject c = st.row("paycontents", "id", q.s("id"));
            if (c == null) return fail(1, "内容不存在");
            c.addProperty("view", n(c, "view") + 1);
            return ok(content(c, q.s("uid")));
        });
        sv.on("paycontent_samegroup", q -> {
            JsonObject c = st.row("paycontents", "id", q.s("id"));
            return ok(contents(page(st.rows("paycontents", x -> c != null && s(x, "group_id").equals(s(c, "group_id")) && !s(x, "id").equals(s(c, "id"))), q, 10), q.s("uid")));
        });
        sv.on("paycontent_allprice", q -> ok(arr(st.rows("paycontent_prices", p -> s(p, "content_id").equals(q.s("id").isEmpty() ? "0" : q.s("id"))))));
        sv.on("paycontent_dolike", q -> {
            if (st.user(q.s("uid")) == null || st.row("paycontents", "id", q.s("id")) == null) return fail(-1, "请先登录");
            List<JsonObject> l = st.rows("paycontent_likes", x -> s(x, "uid").equals(q.s("uid")) && s(x, "content_id").equals(q.s("id")));
            if (!l.isEmpty()) {
                st.t("paycontent_likes").remove(l.get(0));
                return reply(1, "已取消收藏", null);
            }
            st.t("paycontent_likes").add(obj("uid", q.s("uid"), "content_id", q.s("id")));
            return reply(1, "收藏成功", null);
        });
        sv.on("paycontent_likes", q -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject x : st.rows("paycontent_likes", x -> s(x, "uid").equals(q.s("uid")))) {
                JsonObject c = st.row("paycontents", "id", s(x, "content_id"));
                if (c != null) l.add(c);
            }
            return ok(contents(l, q.s("uid")));
        });
        sv.on("paycontent_order", q -> {
            JsonArray out = new JsonArray();
            for (JsonObject o : st.rows("paycontent_orders", o -> s(o, "uid").equals(q.s("uid")))) {
                JsonObject p = price(st, s(o, "content_id"), s(o, "price_id")), c = st.row("paycontents", "id", s(o, "content_id"));
                out.add(obj("id", n(o, "id"), "uid", n(o, "uid"), "content_id", n(o, "content_id"), "order_no", s(o, "order_no"), "out_trade_no", s(o, "order_no"),
                        "price_id", n(o, "price_id"), "price_name", s(p, "name"), "price", s(p, "price"), "num", n(o, "num"), "day", n(p, "day"),
                        "totalPrice", s(o, "money"), "isPay", n(o, "order_status"), "buy_time", s(o, "create_time"), "payTime", 0,
                        "buy_info", c == null ? "VIP会员" : s(c, "title")));
            }
            return ok(out);
        });
    }
}
