/*
 * Serializable body for publishing a feed post. It holds the author and habit ids, the seven
 * location fields that FeedAddress also holds (flat here), an image id, the text and the current
 * record value. It has only getters and setters, so every check on the values is left to the code
 * that fills it.
 */
package cn.evrito.formhabits.bean;

import java.io.Serializable;

public class FeedInfoSend implements Serializable {
	/**
	 * The author id is set by the caller, and nothing here fills it from the saved login.
	 */
	private String userId; // 创建者id
	private String habitId; // 习惯id
	/**
	 * Coordinates travel as unparsed strings, in whatever format the caller supplies.
	 */
	private String feedLongitude; // 经度
	private String feedLatitude; // 纬度
	private String feedCity;// 城市
	private String feedArea; // 区县
	private String feedStreet;// 街道
	private String feedBusinessCircle;// 商圈
	private String feedCityCode;// 城市code
	/**
	 * This is an image id rather than image data, and nothing here uploads or checks the image.
	 */
	private String feedImageId;// 新鲜事图片
	private String feedContent;// 新鲜事正文
	/**
	 * The current value is a string here, matching FeedInfoRes.record.
	 */
	private String record; // 当前数值

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getHabitId() {
		return habitId;
	}

	public void setHabitId(String habitId) {
		this.habitId = habitId;
	}

	public String getFeedLongitude() {
		return feedLongitude;
	}

	public void setFeedLongitude(String feedLongitude) {
		this.feedLongitude = feedLongitude;
	}

	public String getFeedLatitude() {
		return feedLatitude;
	}

	public void setFeedLatitude(String feedLatitude) {
		this.feedLatitude = feedLatitude;
	}

	public String getFeedCity() {
		return feedCity;
	}

	public void setFeedCity(String feedCity) {
		this.feedCity = feedCity;
	}

	public String getFeedArea() {
		return feedArea;
	}

	public void setFeedArea(String feedArea) {
		this.feedArea = feedArea;
	}

	public String getFeedStreet() {
		return feedStreet;
	}

	public void setFeedStreet(String feedStreet) {
		this.feedStreet = feedStreet;
	}

	public String getFeedBusinessCircle() {
		return feedBusinessCircle;
	}

	public void setFeedBusinessCircle(String feedBusinessCircle) {
		this.feedBusinessCircle = feedBusinessCircle;
	}

	public String getFeedCityCode() {
		return feedCityCode;
	}

	public void setFeedCityCode(String feedCityCode) {
		this.feedCityCode = feedCityCode;
	}

	public String getFeedImageId() {
		return feedImageId;
	}

	public void setFeedImageId(String feedImageId) {
		this.feedImageId = feedImageId;
	}

	public String getFeedContent() {
		return feedContent;
	}

	public void setFeedContent(String feedContent) {
		this.feedContent = feedContent;
	}

	public String getRecord() {
		return record;
	}

	public void setRecord(String record) {
		this.record = record;
	}

}
