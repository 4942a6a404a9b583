// Stands in for the shop server's goods, cart, address, coupon, favourite, order and payment routes.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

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

class ShopRoutes {
    private final Store st;

    private ShopRoutes(Store st) {
        this.st = st;
    }

    static JsonObject pic(String url) {
        return obj("img_cover", url, "img_cover_big", url, "img_cover_mid", url, "img_cover_small", url);
    }

    JsonObject goods(String id) {
        return st.row("goods", "goods_id", id);
    }

    JsonObject sku(JsonObject g, String skuId) {
        JsonArray skus = g.getAsJsonArray("sku");
        for (JsonElement e : skus) if (s(e.getAsJsonObject(), "sku_id").equals(skuId)) return e.getAsJsonObject();
        return skuId.isEmpty() && skus.size() == 1 ? skus.get(0).getAsJsonObject() : null;
    }

    static int stock(JsonObject g) {
        int sum = 0;
        for (JsonElement e : g.getAsJsonArray("sku")) sum += n(e.getAsJsonObject(), "stock");
        return sum;
    }

    /** GoodsDetailModel with one picture and one attribute, as lists and carts read it. */
    static JsonObject item(JsonObject g) {
        JsonArray attrs = g.getAsJsonArray("attrs");
        return obj("goods_id", n(g, "goods_id"), "goods_name", s(g, "goods_name"), "introduction", s(g, "introduction"),
                "price", s(g, "price"), "real_sales", s(g, "real_sales"), "pic", pic(s(g, "img")), "weight", s(g, "weight"),
                "images", n(g, "goods_id"), "stock", "" + stock(g), "goods_attr", attrs.size() > 0 ? attrs.get(0) : new JsonObject());
    }

    /** Activities of the shop in use, best first. */
    List<JsonObject> activities() {
        List<JsonObject> l = st.rows("activities", a -> "1".equals(s(a, "is_use")) && s(a, "end_time").compareTo(Store.now()) >= 0);
        l.sort(Comparator.comparingDouble(a -> -d(a, "discount_money")));
        return l;
    }

    double activityOff(double subtotal) {
        for (JsonObject a : activities()) if (d(a, "satisfy_money") <= subtotal) return d(a, "discount_money");
        return 0;
    }

    double rebateOff(JsonObject u, double subtotal) {
        double r = d(u, "user_rebate");
        return r > 0 && r < 10 ? Math.round(subtotal * (10 - r) * 10) / 100.0 : 0;
    }

    JsonObject defaultAddress(String uid) {
        List<JsonObject> l = addresses(uid);
        return l.isEmpty() ? new JsonObject() : l.get(0);
    }

    List<JsonObject> addresses(String uid) {
        List<JsonObject> l = st.rows("addresses", a -> s(a, "uid").equals(uid));
        l.sort(Comparator.comparingInt(a -> -n(a, "is_default")));
        return l;
    }

    /** The user's coupons with their state: 0 unused, 1 used, 2 expired. */
    List<JsonObject> userCoupons(String uid) {
        List<JsonObject> out = new ArrayList<>();
        String today = Store.now().substring(0, 10);
        for (JsonObject uc : st.rows("user_coupons", c -> s(c, "uid").equals(uid))) {
            JsonObject c = st.row("coupons", "coupon_id", s(uc, "coupon_id"));
            if (c == null) continue;
            JsonObject o = c.deepCopy();
            int status = n(uc, "status") == 0 && s(c, "end_time").compareTo(today) < 0 ? 2 : n(uc, "status");
            o.add("id", uc.get("id"));
            o.addProperty("status", status);
            o.addProperty("is_get", 1);
            o.addProperty("endtime", s(c, "end_time"));
            o.addProperty("get_time", s(uc, "get_time"));
            o.addProperty("use_time", s(uc, "use_time"));
            out.add(o);
        }
        return out;
    }

    JsonArray usableCoupons(String uid, double subtotal) {
        List<JsonObject> l = userCoupons(uid);
        l.removeIf(c -> n(c, "status") != 0 || d(c, "satisfy_money") > subtotal);
        return arr(l);
    }

    /**
     * Shipping fee for an area and goods total: code 0 with the fee, or code 1 with why not. The total is taken at the
     * goods' own prices, as the postage query (Market_UserFeeAPP) carries goods and numbers only, no SKU.
     */
    JsonObject fee(String areaId, double total) {
        JsonObject sh = st.conf().getAsJsonObject("shipping");
        String[] where = ContentRoutes.area(st, areaId);
        if (where == null) return fail(1, "请先选择收货地址");
        for (JsonElement e : sh.getAsJsonArray("exclude_provinces"))
            if (e.getAsString().equals(where[0])) return fail(1, "该地区暂不支持配送");
        return reply(0, "success", new com.google.gson.JsonPrimitive(money(total >= d(sh, "free_over") ? 0 : d(sh, "fee"))));
    }

    /** Lines "goods_id:sku_id:num", comma-separated, as the app's order confirmation sends them, resolved to goods, sku and count. */
    List<Object[]> lines(String spec) {
        List<Object[]> out = new ArrayList<>();
        for (String part : spec.split(",")) {
            String[] kv = part.trim().split(":");
            JsonObject g = kv.length == 3 ? goods(kv[0]) : null, sku = g == null ? null : sku(g, kv[1]);
            if (sku == null) return null;
            out.add(new Object[]{g, sku, parse(kv[2])});
        }
        return out;
    }

    static int parse(String v) {
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static void register(ShopServer sv) {
        ShopRoutes r = new ShopRoutes(sv.store);
        r.goodsRoutes(sv);
        r.cartRoutes(sv);
        r.orderRoutes(sv);
    }

    private void goodsRoutes(ShopServer sv) {
        sv.on("goods_GetCate", q -> ok(arr(st.rows("categories", c -> n(c, "is_visible") == 1))));
        sv.on("goods_GoodsList", q -> {
            List<JsonObject> l = st.rows("goods", g -> (q.i("cate_id") == 0 || s(g, "cate_id").equals(q.s("cate_id")))
                    && (q.s("keywords").isEmpty() || s(g, "goods_name").contains(q.s("keywords")))
                    && (!"1".equals(q.s("isnew")) || n(g, "isnew") == 1) && (!"1".equals(q.s("ishot")) || n(g, "ishot") == 1)
                    && (!"1".equals(q.s("isrecommand")) || n(g, "isrecommand") == 1));
            String key = q.s("order").equals("price") ? "price" : q.s("order").equals("sales") ? "real_sales"
                    : q.s("order").equals("create_time") ? "create_time" : "sort";
            Comparator<JsonObject> c = key.equals("create_time") ? Comparator.comparing(g -> s(g, key)) : Comparator.comparingDouble(g -> d(g, key));
            l.sort("desc".equalsIgnoreCase(q.s("by")) ? c.reversed() : c);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : page(l, q, 10)) out.add(item(g));
            return ok(arr(out));
        });
        sv.on("goods_CateGoods", q -> {
            JsonArray out = new JsonArray();
            for (JsonObject c : st.rows("categories", c -> n(c, "is_visible") == 1)) {
                JsonObject o = c.deepCopy();
                JsonArray list = new JsonArray();
                for (JsonObject g : st.rows("goods", g -> s(g, "cate_id").equals(s(c, "cate_id")))) list.add(item(g));
                o.add("goods_list", list);
                out.add(o);
            }
            return ok(out);
        });
        sv.on("goods_GoodsDetail", q -> {
            JsonObject g = goods(q.s("goods_id"));
            if (g == null) return fail(1, "商品不存在");
            JsonObject o = item(g);
            JsonArray pics = new JsonArray(), attrs = new JsonArray(), specs = new JsonArray();
            for (JsonElement e : g.getAsJsonArray("imgs")) pics.add(pic(e.getAsString()));
            for (JsonElement e : g.getAsJsonArray("attrs")) {
                JsonObject a = e.getAsJsonObject().deepCopy();
                a.addProperty("goods_id", n(g, "goods_id"));
                attrs.add(a);
            }
            for (JsonElement e : g.getAsJsonArray("specs")) {
                JsonObject sp = e.getAsJsonObject();
                JsonArray vals = new JsonArray();
                for (JsonElement v : sp.getAsJsonArray("value")) {
                    JsonObject val = v.getAsJsonObject().deepCopy();
                    val.add("spec_id", sp.get("spec_id"));
                    val.add("spec_name", sp.get("spec_name"));
                    val.addProperty("spec_show_type", 1);
                    vals.add(val);
                }
                specs.add(obj("spec_id", s(sp, "spec_id"), "spec_name", s(sp, "spec_name"), "value", vals));
            }
            o.add("pic", pics);
            o.add("goods_attr", attrs);
            o.add("goods_spec_format", specs);
            o.add("sku", g.get("sku"));
            o.add("activity", arr(activities()));
            o.addProperty("description", s(g, "description"));
            o.addProperty("min_buy", Math.max(1, n(g, "min_buy")));
            o.addProperty("sales", n(g, "real_sales"));
            o.addProperty("cart", st.rows("carts", c -> s(c, "buyer_id").equals(q.s("uid"))).size());
            o.addProperty("favorites", !st.rows("favorites", f -> s(f, "uid").equals(q.s("uid")) && s(f, "fav_id").equals(q.s("goods_id"))).isEmpty());
            return ok(o);
        });
        sv.on("goods_Favorites", q -> {
            if (st.user(q.s("uid")) == null) return fail(1, "请先登录");
            JsonObject g = goods(q.s("fav_id"));
            if (g == null) return fail(1, "商品不存在");
            List<JsonObject> had = st.rows("favorites", f -> s(f, "uid").equals(q.s("uid")) && s(f, "fav_id").equals(q.s("fav_id")));
            if (!had.isEmpty()) {
                st.t("favorites").remove(had.get(0));
                return reply(0, "已取消收藏", obj("status", 0));
            }
            st.t("favorites").add(obj("log_id", st.nextId("favorites", "log_id"), "uid", n(st.user(q.s("uid")), "uid"), "fav_id", n(g, "goods_id"),
                    "log_price", q.s("log_price").isEmpty() ? s(g, "price") : q.s("log_price"), "create_time", Store.now()));
            return reply(0, "收藏成功", obj("status", 1));
        });
        sv.on("user_GetFavorites", q -> {
            JsonArray out = new JsonArray();
            for (JsonObject f : st.rows("favorites", f -> s(f, "uid").equals(q.s("uid")))) {
                JsonObject g = goods(s(f, "fav_id"));
                if (g != null) out.add(obj("log_id", n(f, "log_id"), "fav_id", n(f, "fav_id"), "uid", n(f, "uid"), "goods", item(g), "pic", pic(s(g, "img"))));
            }
            return ok(out);
        });
        sv.on("goods_DelFavorites", q -> {
            JsonObject f = st.row("favorites", "log_id", q.s("log_id"));
            if (f == null) return fail(1, "收藏不存在");
            st.t("favorites").remove(f);
            return reply(0, "已取消收藏", null);
        });
        sv.on("product_productClass", q -> ok(st.conf().get("product_classes")));
        sv.on("product_product_list", q -> ok(arr(page(st.rows("products", p -> q.i("class_id") == 0 || s(p, "class_id").equals(q.s("class_id"))), q, 10))));
        sv.on("product_product_info", q -> {
            JsonObject p = st.row("products", "id", q.s("id"));
            return p == null ? fail(1, "产品不存在") : ok(p);
        });
    }

    private JsonObject cartItem(JsonObject c) {
        JsonObject g = goods(s(c, "goods_id"));
        JsonObject o = g == null ? obj("goods_id", n(c, "goods_id"), "goods_name", s(c, "goods_name")) : item(g);
        o.addProperty("cart_id", n(c, "cart_id"));
        o.addProperty("buyer_id", n(c, "buyer_id"));
        o.addProperty("num", s(c, "num"));
        JsonObject sku = g == null ? null : sku(g, s(c, "sku_id"));
        if (sku != null) {
            o.add("sku", sku);
            o.addProperty("price", s(sku, "price"));
        }
        o.addProperty("isSelected", false);
        return o;
    }

    private void cartRoutes(ShopServer sv) {
        sv.on("Cart_cart", q -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : st.rows("carts", c -> s(c, "buyer_id").equals(q.s("uid")))) out.add(cartItem(c));
            return ok(arr(out));
        });
        sv.on("Cart_AddCart", q -> {
            JsonObject u = st.user(q.s("buyer_id")), g = goods(q.s("goods_id"));
            if (u == null) return fail(1, "请先登录");
            if (g == null) return fail(1, "商品不存在");
            JsonObject sku = sku(g, q.s("sku_id"));
            if (sku == null) return fail(1, "请选择规格");
            int num = q.i("num");
            List<JsonObject> had = st.rows("carts", c -> s(c, "buyer_id").equals(s(u, "uid")) && s(c, "sku_id").equals(s(sku, "sku_id")));
            int total = num + (had.isEmpty() ? 0 : n(had.get(0), "num"));
            if (num < 1) return fail(1, "数量不正确");
            if (total > n(sku, "stock")) return fail(1, "库存不足");
            if (!had.isEmpty()) {
                had.get(0).addProperty("num", total);
                return reply(0, "加入购物车成功", obj("cart_id", n(had.get(0), "cart_id")));
            }
            JsonObject c = obj("cart_id", st.nextId("carts", "cart_id"), "buyer_id", n(u, "uid"), "goods_id", n(g, "goods_id"),
                    "sku_id", s(sku, "sku_id"), "num", num, "goods_name", s(g, "goods_name"), "goods_images", n(g, "goods_id"));
            st.t("carts").add(c);
            return reply(0, "加入购物车成功", obj("cart_id", n(c, "cart_id")));
        });
        sv.on("Cart_cartNum", q -> {
            JsonObject c = st.row("carts", "cart_id", q.s("cart_id"));
            if (c == null || !s(c, "buyer_id").equals(q.s("uid"))) return fail(1, "购物车商品不存在");
            JsonObject g = goods(s(c, "goods_id")), sku = g == null ? null : sku(g, s(c, "sku_id"));
            if (q.i("num") < 1) return fail(1, "数量不正确");
            if (sku == null || q.i("num") > n(sku, "stock")) return fail(1, "库存不足");
            c.addProperty("num", q.i("num"));
            return reply(0, "修改成功", null);
        });
        sv.on("Cart_DelCart", q -> {
            List<String> ids = List.of(q.s("cart_id").split(","));
            List<JsonObject> l = st.rows("carts", c -> s(c, "buyer_id").equals(q.s("uid")) && ids.contains(s(c, "cart_id")));
            if (l.isEmpty()) return fail(1, "购物车商品不存在");
            for (JsonObject c : l) st.t("carts").remove(c);
            return reply(0, "删除成功", null);
        });
        sv.on("goods_CartGoods", q -> {
            JsonObject u = st.user(q.s("uid"));
            if (u == null) return fail(1, "请先登录");
            List<String> ids = List.of(q.s("cart_id").split(","));
            JsonArray items = new JsonArray();
            double sub = 0;
            int count = 0;
            for (JsonObject c : st.rows("carts", c -> s(c, "buyer_id").equals(q.s("uid")) && ids.contains(s(c, "cart_id")))) {
                JsonObject g = goods(s(c, "goods_id")), sku = g == null ? null : sku(g, s(c, "sku_id"));
                if (sku == null) continue;
                items.add(obj("cart_id", n(c, "cart_id"), "goods_name", s(g, "goods_name"), "goods_images", n(g, "goods_id"), "pic", pic(s(g, "img")),
                        "goods_id", n(g, "goods_id"), "mch_id", 0, "sku_id", n(sku, "sku_id"), "buyer_id", n(u, "uid"), "num", n(c, "num"),
                        "price", obj("price", s(sku, "price"), "cost_price", s(g, "cost_price"), "market_price", s(g, "market_price"),
                                "promote_price", s(sku, "price"), "sku_name", s(sku, "sku_name"))));
                sub += d(sku, "price") * n(c, "num");
                count += n(c, "num");
            }
            if (items.size() == 0) return fail(1, "购物车商品不存在");
            return ok(quote(obj("info", items, "goodsNumbers", count, "goodsTotals", sub), u, sub));
        });
        sv.on("goods_GetGoods", q -> {
            JsonObject u = st.user(q.s("uid")), g = goods(q.s("goods_id"));
            if (u == null) return fail(1, "请先登录");
            JsonObject sku = g == null ? null : sku(g, q.s("sku_id"));
            if (sku == null) return fail(1, "商品不存在");
            int num = Math.max(1, q.i("total"));
            if (num > n(sku, "stock")) return fail(1, "库存不足");
            JsonObject o = obj("price", s(sku, "price"), "cost_price", s(g, "cost_price"), "market_price", s(g, "market_price"),
                    "promote_price", s(sku, "price"), "goods_id", n(g, "goods_id"),
                    "goods", obj("goods_id", n(g, "goods_id"), "goods_name", s(g, "goods_name"), "price", s(sku, "price"), "pic", s(g, "img")),
                    "images", n(g, "goods_id"), "pic", pic(s(g, "img")), "sku_id", n(sku, "sku_id"), "sku_name", s(sku, "sku_name"),
                    "attr_value_items", s(sku, "attr_value_items"), "stock", n(sku, "stock"), "goodsNumbers", num, "goodsTotals", d(sku, "price") * num);
            return ok(quote(o, u, d(sku, "price") * num));
        });
        sv.on("Market_UserFeeAPP", q -> {
            double total = 0;
            for (String part : q.s("arr_fee").split(",")) {
                String[] kv = part.split(":");
                JsonObject g = kv.length == 2 ? goods(kv[0].trim()) : null;
                if (g != null) total += d(g, "price") * parse(kv[1]);
            }
            return fee(q.s("area_id"), total);
        });
        sv.on("Area_UserAddress", q -> ok(obj("address", defaultAddress(q.s("uid")))));
        sv.on("user_AddressList", q -> ok(arr(addresses(q.s("uid")))));
        sv.on("user_CreateAddress", q -> saveAddress(q, null));
        sv.on("user_UpdateAddress", q -> {
            JsonObject a = st.row("addresses", "id", q.s("id"));
            if (a == null || !s(a, "uid").equals(q.s("uid"))) return fail(1, "地址不存在");
            if (!q.p.containsKey("consigner")) {
                if ("1".equals(q.s("is_default"))) for (JsonObject o : addresses(q.s("uid"))) o.addProperty("is_default", 0);
                a.addProperty("is_default", "1".equals(q.s("is_default")) ? 1 : 0);
                return reply(0, "设置成功", null);
            }
            return saveAddress(q, a);
        });
        sv.on("user_DelAddress", q -> {
            JsonObject a = st.row("addresses", "id", q.s("id"));
            if (a == null) return fail(1, "地址不存在");
            st.t("addresses").remove(a);
            List<JsonObject> rest = addresses(s(a, "uid"));
            if (n(a, "is_default") == 1 && !rest.isEmpty()) rest.get(0).addProperty("is_default", 1);
            return reply(0, "删除成功", null);
        });
        sv.on("area_GetArea", q -> {
            JsonObject o = ok(null);
            o.add("areas", st.conf().get("areas"));
            return o;
        });
        sv.on("Market_BusCoupon", q -> {
            List<JsonObject> out = new ArrayList<>();
            String today = Store.now().substring(0, 10);
            for (JsonObject c : st.rows("coupons", c -> s(c, "end_time").compareTo(today) >= 0)) {
                JsonObject o = c.deepCopy();
                o.addProperty("id", s(c, "coupon_id"));
                o.addProperty("endtime", s(c, "end_time"));
                o.addProperty("rem_count", n(c, "count") - st.rows("user_coupons", x -> s(x, "coupon_id").equals(s(c, "coupon_id"))).size());
                o.addProperty("is_get", st.rows("user_coupons", x -> s(x, "coupon_id").equals(s(c, "coupon_id")) && s(x, "uid").equals(q.s("user_id"))).isEmpty() ? 0 : 1);
                out.add(o);
            }
            return ok(arr(page(out, q, 10)));
        });
        sv.on("Market_GetCoupon", q -> {
            JsonObject u = st.user(q.s("user_id")), c = st.row("coupons", "coupon_id", q.s("coupon_id"));
            if (u == null) return fail(1, "请先登录");
            if (c == null || s(c, "end_time").compareTo(Store.now().substring(0, 10)) < 0) return fail(1, "优惠券不存在或已过期");
            if (!st.rows("user_coupons", x -> s(x, "coupon_id").equals(q.s("coupon_id")) && s(x, "uid").equals(q.s("user_id"))).isEmpty())
                return fail(1, "您已领取过该优惠券");
            if (st.rows("user_coupons", x -> s(x, "coupon_id").equals(q.s("coupon_id"))).size() >= n(c, "count")) return fail(1, "优惠券已领完");
            st.t("user_coupons").add(obj("id", st.nextId("user_coupons", "id"), "coupon_id", n(c, "coupon_id"), "uid", n(u, "uid"),
                    "status", 0, "get_time", Store.now(), "use_time", ""));
            return reply(0, "领取成功", null);
        });
        sv.on("Market_UserCoupon", q -> {
            List<JsonObject> l = userCoupons(q.s("user_id"));
            if (!q.s("status").isEmpty()) l.removeIf(c -> !s(c, "status").equals(q.s("status")));
            return ok(arr(page(l, q, 10)));
        });
    }

    /** Adds the buyer's default address, activities, coupons and member rebate that an order confirmation shows. */
    private JsonObject quote(JsonObject o, JsonObject u, double subtotal) {
        o.add("address", defaultAddress(s(u, "uid")));
        o.add("activity", arr(activities()));
        o.add("couponModels", usableCoupons(s(u, "uid"), subtotal));
        o.addProperty("activityMoney", activityOff(subtotal));
        o.addProperty("userRebate", s(u, "user_rebate"));
        o.addProperty("rebateMoney", s(u, "user_rebate").isEmpty() ? "" : money(rebateOff(u, subtotal)));
        return o;
    }

    private JsonObject saveAddress(ShopServer.Req q, JsonObject a) {
        if (st.user(q.s("uid")) == null) return fail(1, "请先登录");
        if (q.s("consigner").isEmpty()) return fail(1, "请填写收货人");
        if (!q.s("phone").matches("1\\d{10}")) return fail(1, "手机号码不正确");
        String[] where = ContentRoutes.area(st, q.s("areaid"));
        if (where == null || q.s("address").isEmpty()) return fail(1, "请选择所在地区并填写详细地址");
        boolean first = addresses(q.s("uid")).isEmpty();
        if (a == null) {
            a = obj("id", st.nextId("addresses", "id"), "uid", st.user(q.s("uid")).get("uid"), "create_time", System.currentTimeMillis() / 1000);
            st.t("addresses").add(a);
        }
        boolean def = first || "1".equals(q.s("is_default"));
        if (def) for (JsonObject o : addresses(q.s("uid"))) o.addProperty("is_default", 0);
        a.addProperty("consigner", q.s("consigner"));
        a.addProperty("phone", q.s("phone"));
        a.addProperty("province", where[0]);
        a.addProperty("city", where[1]);
        a.addProperty("district", where[2]);
        a.addProperty("area", Integer.parseInt(q.s("areaid")));
        a.addProperty("address", q.s("address"));
        a.addProperty("zip_code", q.s("datavalue"));
        if (def || !a.has("is_default")) a.addProperty("is_default", def ? 1 : 0);
        return reply(0, "保存成功", obj("id", n(a, "id")));
    }

    private JsonObject mine(ShopServer.Req q) {
        JsonObject o = st.order(q.s("order_id"));
        return o != null && s(o, "buyer_id").equals(q.s("buyer_id")) ? o : null;
    }

    private void orderRoutes(ShopServer sv) {
        sv.on("Order_CreateOrder", q -> {
            JsonObject u = st.user(q.s("buyer_id"));
            if (u == null) return fail(1, "请先登录");
            List<Object[]> lines = lines(q.s("sku_id"));
            if (lines == null || lines.isEmpty()) return fail(1, "商品不存在");
            if (q.s("consigner").isEmpty() || q.s("phone").isEmpty()) return fail(1, "请选择收货地址");
            double sub = 0, listed = 0;
            int count = 0;
            JsonArray goods = new JsonArray();
            for (Object[] l : lines) {
                JsonObject g = (JsonObject) l[0], sku = (JsonObject) l[1];
                int num = (Integer) l[2];
                if (num < 1 || num > n(sku, "stock")) return fail(1, s(g, "goods_name") + " 库存不足");
                sub += d(sku, "price") * num;
                listed += d(g, "price") * num;
                count += num;
                goods.add(obj("goods_id", n(g, "goods_id"), "goods_name", s(g, "goods_name"), "sku_id", s(sku, "sku_id"),
                        "sku_name", s(sku, "sku_name"), "price", s(sku, "price"), "num", "" + num, "pic", pic(s(g, "img"))));
            }
            JsonObject fee = fee(q.s("area"), listed);
            if (n(fee, "code") != 0) return fee;
            String[] where = ContentRoutes.area(st, q.s("area"));
            double ship = d(fee, "info"), act = activityOff(sub), rebate = rebateOff(u, sub), coupon = 0;
            JsonObject uc = null;
            if (!q.s("coupon_id").isEmpty()) {
                for (JsonElement e : usableCoupons(s(u, "uid"), sub))
                    if (s(e.getAsJsonObject(), "coupon_id").equals(q.s("coupon_id"))) {
                        uc = st.row("user_coupons", "id", s(e.getAsJsonObject(), "id"));
                        coupon = d(e.getAsJsonObject(), "discount_money");
                    }
                if (uc == null) return fail(1, "优惠券不可用");
                uc.addProperty("status", 1);
                uc.addProperty("use_time", Store.now());
            }
            for (Object[] l : lines) ((JsonObject) l[1]).addProperty("stock", n((JsonObject) l[1], "stock") - (Integer) l[2]);
            int id = st.nextId("orders", "order_id");
            JsonObject o = obj("order_id", "" + id, "order_no", new java.text.SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date()) + id,
                    "buyer_id", s(u, "uid"), "order_status", 0, "create_time", Store.now(), "goods", goods, "goodsNum", "" + count,
                    "order_money", money(sub), "shipping_money", money(ship), "coupon_money", money(coupon), "discount_money", money(act),
                    "rebate_money", money(rebate), "pay_money", money(Math.max(0, sub - act - rebate - coupon) + ship),
                    "coupon_ref", uc == null ? "" : s(uc, "id"), "buyer_message", q.s("buyer_message"), "receiver_name", q.s("consigner"),
                    "receiver_mobile", q.s("phone"), "receiver_address", q.s("address"),
                    "address", obj("consigner", q.s("consigner"), "phone", q.s("phone"), "province", where[0], "city", where[1],
                            "district", where[2], "address", q.s("address"), "area", parse(q.s("area"))));
            st.t("orders").add(o);
            return reply(0, "下单成功", obj("order_id", s(o, "order_id"), "order_no", s(o, "order_no")));
        });
        sv.on("Order_OrderList", q -> {
            // Cancelled orders (-1) have no state in the app's list, so they are not listed.
            List<JsonObject> l = st.rows("orders", o -> s(o, "buyer_id").equals(q.s("uid")) && n(o, "order_status") >= 0 && (q.s("status").isEmpty() || s(o, "order_status").equals(q.s("status"))));
            l.sort(Comparator.comparingInt(o -> -n(o, "order_id")));
            return ok(arr(page(l, q, 10)));
        });
        sv.on("Order_GetOrder", q -> {
            JsonObject o = mine(q);
            return o == null ? fail(1, "订单不存在") : ok(o);
        });
        sv.on("pay_OrderInfo", q -> {
            JsonObject o = st.order(q.s("order_id"));
            return o == null ? fail(1, "订单不存在") : ok(o);
        });
        sv.on("Order_CancelOrder", q -> {
            JsonObject o = mine(q);
            if (o == null || n(o, "order_status") != 0) return fail(1, "订单不可取消");
            for (JsonElement e : o.getAsJsonArray("goods")) {
                JsonObject line = e.getAsJsonObject(), g = goods(s(line, "goods_id")), sku = g == null ? null : sku(g, s(line, "sku_id"));
                if (sku != null) sku.addProperty("stock", n(sku, "stock") + n(line, "num"));
            }
            JsonObject uc = st.row("user_coupons", "id", s(o, "coupon_ref"));
            if (uc != null) uc.addProperty("status", 0);
            o.addProperty("order_status", -1);
            o.addProperty("cancel_text", q.s("cancel_text"));
            return reply(0, "订单已取消", null);
        });
        sv.on("Order_DelOrder", q -> {
            JsonObject o = mine(q);
            if (o == null || !List.of(-1, 3, 5).contains(n(o, "order_status"))) return fail(1, "订单不可删除");
            st.t("orders").remove(o);
            return reply(0, "删除成功", null);
        });
        sv.on("order_RefundOrder", q -> {
            JsonObject o = mine(q);
            if (o == null || n(o, "order_status") < 1 || n(o, "order_status") > 3) return fail(1, "订单不可退款");
            o.addProperty("order_status", 4);
            return reply(0, "退款申请已提交", null);
        });
        sv.on("order_SignOrder", q -> {
            JsonObject o = mine(q);
            if (o == null || n(o, "order_status") != 2) return fail(1, "订单不可确认收货");
            o.addProperty("order_status", 3);
            for (JsonElement e : o.getAsJsonArray("goods")) {
                JsonObject g = goods(s(e.getAsJsonObject(), "goods_id"));
                if (g != null) g.addProperty("real_sales", n(g, "real_sales") + n(e.getAsJsonObject(), "num"));
            }
            return reply(0, "已确认收货", null);
        });
        sv.on("pay_wx_pay", q -> payInfo(q, true));
        sv.on("pay_ali_pay", q -> payInfo(q, false));
    }

    /** Payment parameters for the WeChat or Alipay SDK; the order stays unpaid until the payment notice (Store.markPaid). */
    private JsonObject payInfo(ShopServer.Req q, boolean wx) {
        String title, no, amount;
        if ("3".equals(q.s("order_type"))) {
            JsonObject u = st.user(q.s("uid")), price = ContentRoutes.price(st, q.s("content_id"), q.s("price_id"));
            if (u == null) return fail(1, "请先登录");
            if (price == null) return fail(1, "内容不存在");
            int id = st.nextId("paycontent_orders", "id");
            JsonObject o = obj("id", id, "order_no", "PC" + System.currentTimeMillis() + id, "uid", s(u, "uid"), "content_id", q.s("content_id"),
                    "price_id", q.s("price_id"), "num", Math.max(1, q.i("num")), "money", money(d(price, "price") * Math.max(1, q.i("num"))),
                    "order_status", 0, "create_time", Store.now());
            st.t("paycontent_orders").add(o);
            title = "付费内容";
            no = s(o, "order_no");
            amount = s(o, "money");
        } else {
            JsonObject o = "1".equals(q.s("order_type")) ? ContentRoutes.bargainOrder(st, q.s("order_id")) : st.order(q.s("order_id"));
            if (o == null) return fail(1, "订单不存在");
            if (n(o, "order_status") != 0) return fail(1, "订单状态不可支付");
            title = "商城订单";
            no = s(o, "order_no");
            amount = s(o, "pay_money");
        }
        String nonce = Long.toHexString(ShopServer.RND.nextLong());
        // Both strings only imitate what the WeChat Pay and Alipay app SDKs take. In WeChat Pay
        // the prepayid comes back from its unified order call, and the sign is made with the
        // merchant key over all the listed parameters. Alipay expects an RSA2 signature, as
        // sign_type here declares, made with the app's private key over the request parameters.
        // Here the prepayid is just "wx" plus the order number, and each sign is Store.sha of the
        // order number and nonce alone.
        String info = wx
                ? obj("appid", s(st.conf(), "wx_app_id"), "partnerid", s(st.conf(), "wx_mch_id"), "prepayid", "wx" + no, "noncestr", nonce,
                "timestamp", "" + System.currentTimeMillis() / 1000, "package", "Sign=WXPay", "sign", Store.sha(no + nonce).substring(0, 32).toUpperCase()).toString()
                : "app_id=" + s(st.conf(), "ali_app_id") + "&method=alipay.trade.app.pay&charset=utf-8&sign_type=RSA2&timestamp=" + Store.now()
                + "&version=1.0&biz_content=" + obj("out_trade_no", no, "total_amount", amount, "subject", title, "product_code", "QUICK_MSECURITY_PAY")
                + "&sign=" + Store.sha(no + nonce);
        return reply(0, "success", new com.google.gson.JsonPrimitive(info));
    }
}
