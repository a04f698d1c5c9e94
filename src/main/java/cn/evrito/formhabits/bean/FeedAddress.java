/*
 * Serializable location attached to a feed post: city, city code, area, street, business circle
 * and coordinates. Each is a plain string with a getter and setter.
 */
package cn.evrito.formhabits.bean;

import java.io.Serializable;

public class FeedAddress implements Serializable {
	/**
	 * FeedInfoSend carries these same seven location fields flat, for posting.
	 */
	private String feedArea;
	private String feedBusinessCircle;
	private String feedCity;
	private String feedCityCode;
	/**
	 * Latitude and longitude are strings, so their number format is whatever was put in; nothing
	 * here parses or validates them.
	 */
	private String feedLatitude;
	private String feedLongitude;
	private String feedStreet;
	public String getFeedArea() {
		return feedArea;
	}
	public void setFeedArea(String feedArea) {
		this.feedArea = feedArea;
	}
	public String getFeedBusinessCircle() {
		return feedBusinessCircle;
	}
	public void setFeedBusinessCircle(String feedBusinessCircle) {
		this.feedBusinessCircle = feedBusinessCircle;
	}
	public String getFeedCity() {
		return feedCity;
	}
	public void setFeedCity(String feedCity) {
		this.feedCity = feedCity;
	}
	public String getFeedCityCode() {
		return feedCityCode;
	}
	public void setFeedCityCode(String feedCityCode) {
		this.feedCityCode = feedCityCode;
	}
	public String getFeedLatitude() {
		return feedLatitude;
	}
	public void setFeedLatitude(String feedLatitude) {
		this.feedLatitude = feedLatitude;
	}
	public String getFeedLongitude() {
		return feedLongitude;
	}
	public void setFeedLongitude(String feedLongitude) {
		this.feedLongitude = feedLongitude;
	}
	public String getFeedStreet() {
		return feedStreet;
	}
	public void setFeedStreet(String feedStreet) {
		this.feedStreet = feedStreet;
	}
	
	
	
}
