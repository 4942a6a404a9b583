/*
 * Reads the code, msg and info fields of a server JSON reply into a ParsedResponse. OrderResponse
 * separately pairs a coupon list with a rebate string.
 */
package com.galdaria.xcx.api;

import com.google.gson.JsonObject;
import com.galdaria.xcx.model.CouponModel;

import java.util.List;

/**
 * 响应解析器（处理 code/msg/info 的通用解析）
 */
public class ResponseParser {

    public static class ParsedResponse {
        public int code;
        public String info;
        public String msg;
        public ParsedResponse(int code, String info, String msg) {
            this.code = code;
            this.info = info;
            this.msg = msg;
        }
    }

    /**
     * What an order confirmation needs besides the goods: the user's coupons and member rebate.
     */
    public static class OrderResponse {
        public final List<CouponModel> coupons;
        public final String userRebate;

        public OrderResponse(List<CouponModel> coupons, String userRebate) {
            this.coupons = coupons;
            this.userRebate = userRebate;
        }
    }

    /**
     * A null object gives null. A missing or non-numeric code throws. If info cannot be read as a
     * string, for example when it is an object, the exception is printed and info stays null; msg
     * has no such guard.
     */
    public static ParsedResponse parseResponse(JsonObject jsonObject) {
        if (jsonObject != null) {
            int code = jsonObject.get("code").getAsInt();
            String msg = jsonObject.has("msg") ? jsonObject.get("msg").getAsString() : null;
            String info = null;
            try {
                if (jsonObject.has("info")) {
                    info = jsonObject.get("info").getAsString();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return new ParsedResponse(code, info, msg);
        }
        return null;
    }
}
