/*
 * Plain data holder for a distributor team: three top-level strings plus a list of member records.
 * It has no parceling or logic; values enter and leave only through the getters and setters. Each
 * member is a TeamModel, an inner class whose instances are tied to an enclosing
 * DistributorTeamModel.
 */
package com.galdaria.xcx.model.distributor;

import java.util.List;

public class DistributorTeamModel {
    private String first;
    private String second;
    private String third;
    /**
     * Null until setList is called, since no constructor initialises it, so code iterating the
     * list must handle null.
     */
    private List<TeamModel> list;

    public String getFirst() {
        return first;
    }

    public List<TeamModel> getList() {
        return list;
    }

    public String getSecond() {
        return second;
    }

    public String getThird() {
        return third;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public void setList(List<TeamModel> list) {
        this.list = list;
    }

    public void setSecond(String second) {
        this.second = second;
    }

    public void setThird(String third) {
        this.third = third;
    }

    /**
     * Non-static inner class: outside this class a TeamModel can be created only through an
     * existing outer instance, as in outer.new TeamModel(), and each one keeps a hidden reference
     * to that outer object.
     */
    public class TeamModel {
        /**
         * The int counters default to zero when never set, unlike the string fields, which default
         * to null.
         */
        private int child_count;
        private String mobile;
        private String nick_name;
        private int order_count;
        /**
         * order_money, price and total_price are strings, so any arithmetic on them needs parsing
         * first.
         */
        private String order_money;
        private String password;
        private int pid;
        private String price;
        /**
         * Kept as a raw string; this class does no date parsing or validation.
         */
        private String reg_time;
        private String total_price;
        private int uid;
        private String user_headimg;
        private String wx_openid;
        /**
         * Declared as Object, so it holds whatever value is set, including null; readers must
         * check the runtime type before casting.
         */
        private Object wx_unionid;
        private int agents_id;
        private int consume;
        private int integral;
        private int is_distributor;
        private int level_id;
        private int mch_id;
        private int user_type;

        public int getAgents_id() {
            return agents_id;
        }

        public int getChild_count() {
            return child_count;
        }

        public int getConsume() {
            return consume;
        }

        public int getIntegral() {
            return integral;
        }

        public int getIs_distributor() {
            return is_distributor;
        }

        public int getLevel_id() {
            return level_id;
        }

        public int getMch_id() {
            return mch_id;
        }

        public String getMobile() {
            return mobile;
        }

        public String getNick_name() {
            return nick_name;
        }

        public int getOrder_count() {
            return order_count;
        }

        public String getOrder_money() {
            return order_money;
        }

        public String getPassword() {
            return password;
        }

        public int getPid() {
            return pid;
        }

        public String getPrice() {
            return price;
        }

        public String getReg_time() {
            return reg_time;
        }

        public String getTotal_price() {
            return total_price;
        }

        public int getUid() {
            return uid;
        }

        public String getUser_headimg() {
            return user_headimg;
        }

        public int getUser_type() {
            return user_type;
        }

        public String getWx_openid() {
            return wx_openid;
        }

        public Object getWx_unionid() {
            return wx_unionid;
        }

        public void setAgents_id(int agents_id) {
            this.agents_id = agents_id;
        }

        public void setChild_count(int child_count) {
            this.child_count = child_count;
        }

        public void setConsume(int consume) {
            this.consume = consume;
        }

        public void setIntegral(int integral) {
            this.integral = integral;
        }

        public void setIs_distributor(int is_distributor) {
            this.is_distributor = is_distributor;
        }

        public void setLevel_id(int level_id) {
            this.level_id = level_id;
        }

        public void setMch_id(int mch_id) {
            this.mch_id = mch_id;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public void setOrder_count(int order_count) {
            this.order_count = order_count;
        }

        public void setOrder_money(String order_money) {
            this.order_money = order_money;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public void setPid(int pid) {
            this.pid = pid;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setReg_time(String reg_time) {
            this.reg_time = reg_time;
        }

        public void setTotal_price(String total_price) {
            this.total_price = total_price;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public void setUser_headimg(String user_headimg) {
            this.user_headimg = user_headimg;
        }

        public void setUser_type(int user_type) {
            this.user_type = user_type;
        }

        public void setWx_openid(String wx_openid) {
            this.wx_openid = wx_openid;
        }

        public void setWx_unionid(Object wx_unionid) {
            this.wx_unionid = wx_unionid;
        }
    }
}
