/*
 * Holds the basic profile of a user: uid, user name, nickname, mobile number and avatar URL. The
 * nickname and avatar are read from the JSON keys "nick_name" and "user_headimg" through Gson
 * annotations.
 */
package com.galdaria.xcx.model;

import com.google.gson.annotations.SerializedName;

/**
 * 用户信息
 */
public class UserInfo {
    private String mobile;
    @SerializedName("nick_name")
    private String nickName;
    /**
     * uid，用户的唯一标识
     */
    private String uid;
    /**
     * 用户名
     */
    private String userName;
    @SerializedName("user_headimg")
    private String headUrl;

    /**
     * Leaves every field null.
     */
    public UserInfo() {
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickName() {
        return nickName;
    }

    public String getUid() {
        return uid;
    }

    public String getUserName() {
        return userName;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Sets only uid and nickName; mobile, userName and headUrl stay null.
     */
    public UserInfo(String uid, String nickName) {
        this.uid = uid;
        this.nickName = nickName;
    }
}
