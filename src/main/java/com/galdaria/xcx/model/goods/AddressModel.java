/*
 * Stores one delivery address record and lets it travel between Android components in a Parcel.
 * writeToParcel emits the twelve fields in declaration order, and the protected Parcel constructor
 * reads them back in that same order; CREATOR exposes that constructor to the framework. Any field
 * change has to be made in both places.
 */
package com.galdaria.xcx.model.goods;

import android.os.Parcel;
import android.os.Parcelable;

public class AddressModel implements Parcelable {
    private int id;
    private int uid;
    private String consigner;
    private String phone;
    private int area;
    private String address;
    private String zip_code;
    private int is_default;
    private int create_time;
    private String province;
    private String city;
    private String district;

    public String getAddress() {
        return address;
    }

    public int getArea() {
        return area;
    }

    public String getCity() {
        return city;
    }

    public String getConsigner() {
        return consigner;
    }

    public int getCreate_time() {
        return create_time;
    }

    public String getDistrict() {
        return district;
    }

    public int getId() {
        return id;
    }

    public int getIs_default() {
        return is_default;
    }

    public String getPhone() {
        return phone;
    }

    public String getProvince() {
        return province;
    }

    public int getUid() {
        return uid;
    }

    public String getZip_code() {
        return zip_code;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setArea(int area) {
        this.area = area;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setConsigner(String consigner) {
        this.consigner = consigner;
    }

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_default(int is_default) {
        this.is_default = is_default;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setZip_code(String zip_code) {
        this.zip_code = zip_code;
    }

    /**
     * Leaves strings null and ints zero; writeString accepts null and readString returns it as
     * null, so a partly filled record still survives a round trip.
     */
    public AddressModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The type sequence written here, int, int, string, string, int, string, string, int, int,
     * then three strings, is the sequence the reading constructor must follow.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.uid);
        dest.writeString(this.consigner);
        dest.writeString(this.phone);
        dest.writeInt(this.area);
        dest.writeString(this.address);
        dest.writeString(this.zip_code);
        dest.writeInt(this.is_default);
        dest.writeInt(this.create_time);
        dest.writeString(this.province);
        dest.writeString(this.city);
        dest.writeString(this.district);
    }

    /**
     * Reading a field out of place would shift every later value; reading phone before consigner
     * would swap the two, and reading an int where a string was written corrupts everything after
     * it.
     */
    protected AddressModel(Parcel in) {
        this.id = in.readInt();
        this.uid = in.readInt();
        this.consigner = in.readString();
        this.phone = in.readString();
        this.area = in.readInt();
        this.address = in.readString();
        this.zip_code = in.readString();
        this.is_default = in.readInt();
        this.create_time = in.readInt();
        this.province = in.readString();
        this.city = in.readString();
        this.district = in.readString();
    }

    /**
     * Android looks up this static field to unparcel AddressModel instances and arrays; newArray
     * returns an array of nulls.
     */
    public static final Creator<AddressModel> CREATOR = new Creator<AddressModel>() {
        @Override
        public AddressModel createFromParcel(Parcel source) {
            return new AddressModel(source);
        }

        @Override
        public AddressModel[] newArray(int size) {
            return new AddressModel[size];
        }
    };
}
