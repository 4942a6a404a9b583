/*
 * Holds one order entry as plain state: ids and status, three numbered parent ids, several price
 * and share values, a nick name and head image string, and a nested list of goods rows. The outer
 * class only stores and returns values through get/set pairs and has no logic. GoodsBean is the
 * row type for that list, and it implements the adapter library's multi-item interface so a list
 * adapter can ask each row for its view type.
 */
package com.galdaria.xcx.model.distributor;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * No constructor is declared, so a new instance has ints at 0, Strings at null and goods at null
 * until setters run.
 */
public class DistributorOrderInfo {

    private int id;
    private int order_id;
    private int user_id;
    /**
     * parent_id_1, parent_id_2 and parent_id_3 are three independent ints. Nothing here checks or
     * links them, and an unset one reads as 0.
     */
    private int parent_id_3;
    private int is_del;
    private int parent_id_1;
    private int order_status;
    private int mch_id;
    /**
     * rebate, share_money, share_type and the three price fields are held as Strings, so no
     * parsing or arithmetic happens here and each is returned exactly as it was set.
     */
    private String rebate;
    private String share_money;
    private String share_type;
    private String first_price;
    private String second_price;
    private String third_price;
    private String create_time;
    private String order_no;
    private String nick_name;
    private String user_headimg;
    private int parent_id_2;
    /**
     * goods is null until setGoods runs, so callers must check it before iterating. getGoods and
     * setGoods pass the list itself, so adding or removing items through either changes this
     * order's list.
     */
    private List<GoodsBean> goods;

    public String getCreate_time() {
        return create_time;
    }

    public String getFirst_price() {
        return first_price;
    }

    public List<GoodsBean> getGoods() {
        return goods;
    }

    public int getId() {
        return id;
    }

    public int getIs_del() {
        return is_del;
    }

    public int getMch_id() {
        return mch_id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public int getOrder_id() {
        return order_id;
    }

    public String getOrder_no() {
        return order_no;
    }

    public int getOrder_status() {
        return order_status;
    }

    public int getParent_id_1() {
        return parent_id_1;
    }

    public int getParent_id_2() {
        return parent_id_2;
    }

    public int getParent_id_3() {
        return parent_id_3;
    }

    public String getRebate() {
        return rebate;
    }

    public String getSecond_price() {
        return second_price;
    }

    public String getShare_money() {
        return share_money;
    }

    public String getShare_type() {
        return share_type;
    }

    public String getThird_price() {
        return third_price;
    }

    public String getUser_headimg() {
        return user_headimg;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setFirst_price(String first_price) {
        this.first_price = first_price;
    }

    public void setGoods(List<GoodsBean> goods) {
        this.goods = goods;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_del(int is_del) {
        this.is_del = is_del;
    }

    public void setMch_id(int mch_id) {
        this.mch_id = mch_id;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public void setOrder_status(int order_status) {
        this.order_status = order_status;
    }

    public void setParent_id_1(int parent_id_1) {
        this.parent_id_1 = parent_id_1;
    }

    public void setParent_id_2(int parent_id_2) {
        this.parent_id_2 = parent_id_2;
    }

    public void setParent_id_3(int parent_id_3) {
        this.parent_id_3 = parent_id_3;
    }

    public void setRebate(String rebate) {
        this.rebate = rebate;
    }

    public void setSecond_price(String second_price) {
        this.second_price = second_price;
    }

    public void setShare_money(String share_money) {
        this.share_money = share_money;
    }

    public void setShare_type(String share_type) {
        this.share_type = share_type;
    }

    public void setThird_price(String third_price) {
        this.third_price = third_price;
    }

    public void setUser_headimg(String user_headimg) {
        this.user_headimg = user_headimg;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    /**
     * As a static nested class, a GoodsBean can be built without an outer DistributorOrderInfo and
     * holds no reference to one.
     */
    public static class GoodsBean implements MultiItemEntity{

        private int order_id;
        private int buyer_id;
        private int goods_id;
        private int shipping_status;
        private int sku_id;
        /**
         * goods_images is an int while pic is a String. The two are stored separately and neither
         * is derived from the other.
         */
        private int goods_images;
        private String sku_name;
        /**
         * num is a String, so a quantity must be parsed before it is counted. For example, joining
         * rows with num "2" and "3" as text gives "23", not 5.
         */
        private String num;
        private String goods_name;
        private String pic;
        private String goods_money;
        private String price;
        /**
         * order_goods_id and order_id are separate ints, and nothing checks a row's order_id
         * against the order_id of the enclosing order.
         */
        private int order_goods_id;

        public int getBuyer_id() {
            return buyer_id;
        }

        public int getGoods_id() {
            return goods_id;
        }

        public int getGoods_images() {
            return goods_images;
        }

        public String getGoods_money() {
            return goods_money;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getNum() {
            return num;
        }

        public int getOrder_goods_id() {
            return order_goods_id;
        }

        public int getOrder_id() {
            return order_id;
        }

        public String getPic() {
            return pic;
        }

        public String getPrice() {
            return price;
        }

        public int getShipping_status() {
            return shipping_status;
        }

        public int getSku_id() {
            return sku_id;
        }

        public String getSku_name() {
            return sku_name;
        }

        public void setBuyer_id(int buyer_id) {
            this.buyer_id = buyer_id;
        }

        public void setGoods_id(int goods_id) {
            this.goods_id = goods_id;
        }

        public void setGoods_images(int goods_images) {
            this.goods_images = goods_images;
        }

        public void setGoods_money(String goods_money) {
            this.goods_money = goods_money;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public void setOrder_goods_id(int order_goods_id) {
            this.order_goods_id = order_goods_id;
        }

        public void setOrder_id(int order_id) {
            this.order_id = order_id;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setShipping_status(int shipping_status) {
            this.shipping_status = shipping_status;
        }

        public void setSku_id(int sku_id) {
            this.sku_id = sku_id;
        }

        public void setSku_name(String sku_name) {
            this.sku_name = sku_name;
        }

        /**
         * Always returns 1, so every GoodsBean reports the same view type and a multi-item adapter
         * uses one layout for all of them. Returning another value for some rows would place those
         * rows in a separate type.
         */
        @Override
        public int getItemType() {
            return 1;
        }
    }
}
