/*
 * Carries one member's profile and balance values and makes them Parcelable. Plain getters and
 * setters store and return each field unchanged, while writeToParcel and the protected Parcel
 * constructor flatten and rebuild the same fields. The Parcel is positional and holds no field
 * names, so the write and read sequences must list the same fields in the same order with the same
 * types.
 */
package com.galdaria.xcx.model.distributor;

import android.os.Parcel;
import android.os.Parcelable;

public class DistributorMemberInfo implements Parcelable{

    private String uid;
    private String user_headimg;
    private String wx_openid;
    private String nick_name;
    /**
     * On a new instance, ints start at 0 and Strings at null. A Parcel round trip keeps those
     * values, since writeString and readString carry null as null.
     */
    private int reg_time;
    private int mch_id;
    private int agents_id;
    private int integral;
    private int consume;
    private int level_id;
    private int pid;
    private int is_distributor;
    /**
     * total_price, price and the other money values are Strings and go into the Parcel as text, so
     * no rounding or parsing happens on the way.
     */
    private String total_price;
    private String price;
    private String wx_unionid;
    private int user_type;
    private String mobile;
    private String password;
    private String parent;
    /**
     * today_price is the only float here, while the other amounts are Strings. It goes through
     * writeFloat and readFloat, so a value such as 0.1f comes back bit for bit the same.
     */
    private float today_price;
    private String order_share_money;
    private String order_money_yj;
    private String order_money_un;
    private int un_pay;
    private String get_price;
    private String team_count;

    /**
     * This empty constructor is needed because declaring the Parcel constructor removes Java's
     * implicit one. Without it, only this class, its subclasses and its package could create an
     * instance, and only through the protected Parcel constructor.
     */
    public DistributorMemberInfo() {

    }
    public int getAgents_id() {
        return agents_id;
    }

    public int getConsume() {
        return consume;
    }

    public String getGet_price() {
        return get_price;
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

    public String getOrder_money_un() {
        return order_money_un;
    }

    public String getOrder_money_yj() {
        return order_money_yj;
    }

    public String getOrder_share_money() {
        return order_share_money;
    }

    public String getParent() {
        return parent;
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

    public int getReg_time() {
        return reg_time;
    }

    public String getTeam_count() {
        return team_count;
    }

    public float getToday_price() {
        return today_price;
    }

    public String getTotal_price() {
        return total_price;
    }

    public String getUid() {
        return uid;
    }

    public int getUn_pay() {
        return un_pay;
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

    public String getWx_unionid() {
        return wx_unionid;
    }

    public void setAgents_id(int agents_id) {
        this.agents_id = agents_id;
    }

    public void setConsume(int consume) {
        this.consume = consume;
    }

    public void setGet_price(String get_price) {
        this.get_price = get_price;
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

    public void setOrder_money_un(String order_money_un) {
        this.order_money_un = order_money_un;
    }

    public void setOrder_money_yj(String order_money_yj) {
        this.order_money_yj = order_money_yj;
    }

    public void setOrder_share_money(String order_share_money) {
        this.order_share_money = order_share_money;
    }

    public void setParent(String parent) {
        this.parent = parent;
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

    public void setReg_time(int reg_time) {
        this.reg_time = reg_time;
    }

    public void setTeam_count(String team_count) {
        this.team_count = team_count;
    }

    public void setToday_price(float today_price) {
        this.today_price = today_price;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUn_pay(int un_pay) {
        this.un_pay = un_pay;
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

    public void setWx_unionid(String wx_unionid) {
        this.wx_unionid = wx_unionid;
    }

    /**
     * Returns 0 because none of the written values is a file descriptor, which is the only content
     * flag the Parcelable contract defines.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The reader follows the write order, not the order the fields are declared in:
        // is_distributor is written before pid here even though pid is declared first.
        dest.writeString(this.uid);
        dest.writeString(this.user_headimg);
        dest.writeString(this.wx_openid);
        dest.writeString(this.nick_name);
        dest.writeInt(this.reg_time);
        dest.writeInt(this.mch_id);
        dest.writeInt(this.agents_id);
        dest.writeInt(this.integral);
        dest.writeInt(this.consume);
        dest.writeInt(this.level_id);
        dest.writeInt(this.is_distributor);
        // If these two writes were swapped without swapping the reads, each value would land in
        // the other field with no error, because both are ints. For example, is_distributor=1 and
        // pid=42 would come back as is_distributor=42 and pid=1.
        dest.writeInt(this.pid);
        dest.writeString(this.total_price);
        dest.writeString(this.price);
        dest.writeString(this.wx_unionid);
        dest.writeInt(this.user_type);
        dest.writeString(this.mobile);
        dest.writeString(this.password);
        dest.writeString(this.parent);
        // A type mismatch breaks everything after it. Reading this slot with readString instead of
        // readFloat would shift the read position, so order_share_money and every later field
        // would come back wrong.
        dest.writeFloat(this.today_price);
        dest.writeString(this.order_share_money);
        dest.writeString(this.order_money_yj);
        dest.writeString(this.order_money_un);
        dest.writeInt(this.un_pay);
        dest.writeString(this.get_price);
        dest.writeString(this.team_count);
    }

    /**
     * Reads the fields in exactly the sequence writeToParcel wrote them. Adding a field means
     * adding a write and a read at the same position in both methods.
     */
    protected DistributorMemberInfo(Parcel in) {
        this.uid = in.readString();
        this.user_headimg = in.readString();
        this.wx_openid = in.readString();
        this.nick_name = in.readString();
        this.reg_time = in.readInt();
        this.mch_id = in.readInt();
        this.agents_id = in.readInt();
        this.integral = in.readInt();
        this.consume = in.readInt();
        this.level_id = in.readInt();
        this.is_distributor = in.readInt();
        this.pid = in.readInt();
        this.total_price = in.readString();
        this.price = in.readString();
        this.wx_unionid = in.readString();
        this.user_type = in.readInt();
        this.mobile = in.readString();
        this.password = in.readString();
        this.parent = in.readString();
        this.today_price = in.readFloat();
        this.order_share_money = in.readString();
        this.order_money_yj = in.readString();
        this.order_money_un = in.readString();
        this.un_pay = in.readInt();
        this.get_price = in.readString();
        this.team_count = in.readString();
    }

    /**
     * Android finds this public static CREATOR by name when unparceling. createFromParcel
     * delegates to the protected constructor above, and newArray returns an array of nulls for the
     * caller to fill.
     */
    public static final Parcelable.Creator<DistributorMemberInfo> CREATOR = new Parcelable.Creator<DistributorMemberInfo>() {
        @Override
        public DistributorMemberInfo createFromParcel(Parcel source) {
            return new DistributorMemberInfo(source);
        }

        @Override
        public DistributorMemberInfo[] newArray(int size) {
            return new DistributorMemberInfo[size];
        }
    };
}
