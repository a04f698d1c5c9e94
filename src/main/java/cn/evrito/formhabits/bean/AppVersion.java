/*
 * Serializable holder for one app release record, with a getter and setter per field and no logic
 * of its own. The version code and force-update flag are ints; every other field is a string.
 */
package cn.evrito.formhabits.bean;

import java.io.Serializable;

public class AppVersion implements Serializable {
	private String avAppName; // 应用appcode
	/**
	 * Because avCode is an int, it can be compared numerically with an installed version code.
	 */
	private int avCode;// 应用版本号
	/**
	 * Kept as an int rather than a boolean, so the flag's meaning depends on the numbers the
	 * server sends.
	 */
	private int avForceUpdate;// 是否强制更新
	private String avName; // 应用名称
	/**
	 * Stored as a string, so nothing here parses or orders the time.
	 */
	private String avOnlineTime; // 上线时间
	private String avOs; // 操作系统
	private String avState;// 版本状态
	private String avUpdateContent; // 版本更新内容
	private String avUrl;

	public String getAvOs() {
		return avOs;
	}

	public void setAvOs(String avOs) {
		this.avOs = avOs;
	}

	public String getAvName() {
		return avName;
	}

	public void setAvName(String avName) {
		this.avName = avName;
	}

	public int getAvCode() {
		return avCode;
	}

	public void setAvCode(int avCode) {
		this.avCode = avCode;
	}

	public String getAvUrl() {
		return avUrl;
	}

	public void setAvUrl(String avUrl) {
		this.avUrl = avUrl;
	}

	public String getAvOnlineTime() {
		return avOnlineTime;
	}

	public void setAvOnlineTime(String avOnlineTime) {
		this.avOnlineTime = avOnlineTime;
	}

	public int getAvForceUpdate() {
		return avForceUpdate;
	}

	public void setAvForceUpdate(int avForceUpdate) {
		this.avForceUpdate = avForceUpdate;
	}

	public String getAvUpdateContent() {
		return avUpdateContent;
	}

	public void setAvUpdateContent(String avUpdateContent) {
		this.avUpdateContent = avUpdateContent;
	}

	public String getAvAppName() {
		return avAppName;
	}

	public void setAvAppName(String avAppName) {
		this.avAppName = avAppName;
	}

	public String getAvState() {
		return avState;
	}

	public void setAvState(String avState) {
		this.avState = avState;
	}
	
	
}
