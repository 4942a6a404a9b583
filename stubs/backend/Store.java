// Stands in for the shop server's database: an in-memory store seeded from the class-path file /backend/seed.json.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class Store {
    final JsonObject db;
    final Map<String, String> captchas = new HashMap<>();
    final Map<String, String[]> sms = new HashMap<>();
    final Map<String, Integer> seq = new HashMap<>();
    final List<String> pushTokens = new ArrayList<>();
    String lastCaptcha;

    public Store() {
        try (Reader r = new InputStreamReader(Store.class.getResourceAsStream("/backend/seed.json"), StandardCharsets.UTF_8)) {
            db = JsonParser.parseReader(r).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("seed.json", e);
        }
    }

    public JsonObject conf() {
        return db.getAsJsonObject("settings");
    }

    JsonArray t(String table) {
        if (!db.has(table)) db.add(table, new JsonArray());
        return db.getAsJsonArray(table);
    }

    List<JsonObject> rows(String table, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : t(table)) if (p.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        return out;
    }

    JsonObject row(String table, String key, String val) {
        List<JsonObject> l = rows(table, o -> s(o, key).equals(val));
        return l.isEmpty() ? null : l.get(0);
    }

    /** A new id, never one that was used before, even by a deleted row. */
    int nextId(String table, String key) {
        int max = seq.getOrDefault(table, 0);
        for (JsonElement e : t(table)) max = Math.max(max, n(e.getAsJsonObject(), key));
        seq.put(table, max + 1);
        return max + 1;
    }

    JsonObject user(String uid) {
        return uid == null || uid.isEmpty() ? null : row("users", "uid", uid);
    }

    /** Order by id or by order number. */
    JsonObject order(String ref) {
        List<JsonObject> l = rows("orders", o -> s(o, "order_id").equals(ref) || s(o, "order_no").equals(ref));
        return l.isEmpty() ? null : l.get(0);
    }

    /** The payment notice's work: an unpaid shop, bargain or paid-content order (0) becomes paid (1). Only tests call this. */
    public synchronized boolean markPaid(String orderRef) {
        for (String table : new String[]{"orders", "bargain_orders", "paycontent_orders"})
            for (JsonObject o : rows(table, o -> s(o, "order_id").equals(orderRef) || s(o, "order_no").equals(orderRef)))
                if (n(o, "order_status") == 0) {
                    o.addProperty("order_status", 1);
                    o.addProperty("pay_time", now());
                    return true;
                }
        return false;
    }

    /** The shop's shipping step: a paid order (1) waits for receipt (2). Only tests call this. */
    public synchronized boolean ship(String orderRef) {
        JsonObject o = order(orderRef);
        if (o == null || n(o, "order_status") != 1) return false;
        o.addProperty("order_status", 2);
        return true;
    }

    /** The code of the last picture captcha drawn, as a test reads it off the picture. */
    public synchronized String lastCaptcha() {
        return lastCaptcha;
    }

    /** The push tokens the app registered (push_hw), oldest first. */
    public synchronized List<String> pushTokens() {
        return new ArrayList<>(pushTokens);
    }

    /** The last SMS code sent to a mobile (the log shows it too), or null. */
    public synchronized String smsCode(String mobile) {
        String[] c = sms.get(mobile);
        return c == null ? null : c[0];
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int n(JsonObject o, String k) {
        try {
            return (int) Double.parseDouble(s(o, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static double d(JsonObject o, String k) {
        return num(s(o, k));
    }

    static double num(String v) {
        try {
            return Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String money(double v) {
        return String.format("%.2f", v);
    }

    static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
    }

    static String sha(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8)))
                b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A JSON object from key/value pairs; values are JsonElements, strings, numbers or booleans. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            String k = (String) kv[i];
            if (v instanceof JsonElement) o.add(k, (JsonElement) v);
            else if (v instanceof Number) o.addProperty(k, (Number) v);
            else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
            else if (v != null) o.addProperty(k, v.toString());
        }
        return o;
    }

    static JsonArray arr(List<? extends JsonElement> l) {
        JsonArray a = new JsonArray();
        for (JsonElement e : l) a.add(e);
        return a;
    }
}
