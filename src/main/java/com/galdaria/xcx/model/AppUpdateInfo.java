/*
 * Holds app update details as plain fields: version string and number, app name, title, message,
 * path, type, and code, close and force values, all exposed through unchecked getters and setters.
 * force is kept as a String while close, code and v_no are ints, so comparisons must use the
 * matching type.
 */
package com.galdaria.xcx.model;

public class AppUpdateInfo {

	private String app_version;
	private String appname;
	private int close;
	private int code;
	private String force;
	private String msg;
	private String path;
	private String title;
	private String type;
	private int v_no;




	public String getApp_version() {
		return app_version;
	}

	public String getAppname() {
		return appname;
	}

	public int getClose() {
		return close;
	}

	public int getCode() {
		return code;
	}

	public String getForce() {
		return force;
	}

	public String getMsg() {
		return msg;
	}

	public String getPath() {
		return path;
	}

	public String getTitle() {
		return title;
	}

	public String getType() {
		return type;
	}

	public int getV_no() {
		return v_no;
	}

	public void setApp_version(String app_version) {
		this.app_version = app_version;
	}

	public void setAppname(String appname) {
		this.appname = appname;
	}

	public void setClose(int close) {
		this.close = close;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setForce(String force) {
		this.force = force;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setV_no(int v_no) {
		this.v_no = v_no;
	}

	public AppUpdateInfo() {
		super();
	}
	
	/**
	 * A non-static inner class, so each instance needs an enclosing AppUpdateInfo to be created;
	 * it declares no members.
	 */
	public class AppUpdateDatas {
	}
}
