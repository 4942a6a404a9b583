/*
 * Collects everything one bargain detail view needs: the bargain itself, the current user's
 * bargain state, the merchant's about information, an address, and a list of BargainInfoModel
 * entries. The first three are read from JSON keys bargain_info, user_info and about_info into
 * inner classes. Lombok generates the getters and setters of those inner classes, for example
 * getBargain_name() and setBargain_name(). addressModel and bargainInfoModels have no annotation,
 * so Gson would look for those exact camelCase keys, and setters also let code fill them. The
 * inner classes are not static, so creating one in code needs an outer instance, as in outer.new
 * UserInfo().
 */
package com.galdaria.xcx.model.bargain;

import com.google.gson.annotations.SerializedName;
import com.galdaria.xcx.model.goods.AddressModel;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

public class BargainDetailModel {

    @SerializedName("bargain_info")
    private BargainInfo BargainInfo;
    @SerializedName("user_info")
    private UserInfo UserInfo;
    @SerializedName("about_info")
    private AboutInfo aboutInfo;
    private AddressModel addressModel;///地址

    private List<BargainInfoModel> bargainInfoModels;

    public AboutInfo getAboutInfo() {
        return aboutInfo;
    }

    public AddressModel getAddressModel() {
        return addressModel;
    }

    public BargainInfo getBargainInfo() {
        return BargainInfo;
    }

    public List<BargainInfoModel> getBargainInfoModels() {
        return bargainInfoModels;
    }

    public UserInfo getUserInfo() {
        return UserInfo;
    }

    public void setAboutInfo(AboutInfo aboutInfo) {
        this.aboutInfo = aboutInfo;
    }

    public void setAddressModel(AddressModel addressModel) {
        this.addressModel = addressModel;
    }

    public void setBargainInfo(BargainInfo info) {
        BargainInfo = info;
    }

    public void setBargainInfoModels(List<BargainInfoModel> bargainInfoModels) {
        this.bargainInfoModels = bargainInfoModels;
    }

    public void setUserInfo(UserInfo info) {
        UserInfo = info;
    }


    /**
     * Prices are Strings here, while UserInfo keeps them as floats, so any arithmetic first needs
     * parsing. star_time is an int while create_time, end_time and consumption_time are longs, so
     * only star_time is limited to int range.
     */
    @Getter
    @Setter
    public class BargainInfo {

        private int id;
        private int mch_id;
        private int class_id;
        private String bargain_name;
        private String bargain_picture;
        private String activity_rules;
        private String original_price;
        private String lowest_price;
        private String bargain_price;
        private String balance_price;
        private int bargain_inventory;
        private int star_time;
        private int bargain_type;
        private String nick_name;
        private String user_headimg;
        private int check_number;
        private long consumption_time;
        private long create_time;
        private long end_time;
        private int help_number;
        private int del;
        private int sort;
        private int completed_number;
        private String img_id_array;
        private int participants_number;
        private String pic;
        /**
         * pic holds a single string, while pic_arr holds a list. img_id_array is also a plain
         * String and is not parsed into a list here.
         */
        private List<String> pic_arr;
        private String user_id;

    }

    @Getter
    @Setter
    public class UserInfo {

        private String id;
        private String user_id;
        private String bargain_id;
        private int mch_id;
        /**
         * Fields typed Object take whatever JSON type arrives. Gson gives a String, a Double, a
         * map, a list or null, so callers must check the type before casting.
         */
        private Object nick_name;
        /**
         * Prices here are floats, so a JSON string such as "9.90" is converted when read. Small
         * rounding errors can appear after arithmetic.
         */
        private float original_price;
        private float lowest_price;
        private float current_price;
        private Object user_headimg;
        private int initiated_time;
        private Object goods_id;

    }

    @Getter
    @Setter
    public class AboutInfo {

        private int id;
        private int mch_id;
        private int is_mention;
        private String name;
        private String english_name;
        private String logo;
        private String phone;
        private String desc;
        private String address;
        private String lat;
        private String lng;
        private String qq;
        private String job_time;

    }

}
