/*
 * Serializable feed post holding content, image, habit and location data, the publishing UserInfo,
 * comment and like lists with their counts, and a thumbsUp flag. compareTo orders posts by
 * comparing their createdAt strings in reverse. Sorting a list therefore puts the greatest
 * createdAt at the front. A post with an empty time compares as equal to any other post.
 */
package cn.evrito.formhabits.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 新鲜事
 * 
 * 
 */
public class FeedInfoRes implements Serializable,Comparable<FeedInfoRes>  {

	private String createdAt;
	/**
	 * The list and feedCommentNums are separate fields, and setting one never updates the other,
	 * so the count may differ from the list's size.
	 */
	private ArrayList<FeedComment> feedCommentList;
	private int feedCommentNums;

	private String feedContent;
	private String feedId;
	private String feedImageId;
	/**
	 * Likewise, feedStarsNums is stored apart from this list.
	 */
	private ArrayList<UserInfo> feedStarsList;
	private int feedStarsNums;
	private String habitId;
	private String habitName;
	private int habitTotalNum;
	private FeedAddress publishAddressInfo;
	private UserInfo publisherBO;
	/**
	 * This field is read through isThumbsUp, the boolean getter form.
	 */
	private boolean thumbsUp;
	/**
	 * recordTime and record are strings, and nothing here parses them as a time or a number.
	 */
	private String recordTime;
	private String record;
	private int uhTargetdays;
	/**
	 * An int state with no named values here; the callers decide what each number means.
	 */
	private int uploadState;
	public String getCreatedAt() {
		return createdAt;
	}
	public void setCreatedAt(String createdAt) {
		this.createdAt = createdAt;
	}
	public ArrayList<FeedComment> getFeedCommentList() {
		return feedCommentList;
	}
	public void setFeedCommentList(ArrayList<FeedComment> feedCommentList) {
		this.feedCommentList = feedCommentList;
	}
	public int getFeedCommentNums() {
		return feedCommentNums;
	}
	public void setFeedCommentNums(int feedCommentNums) {
		this.feedCommentNums = feedCommentNums;
	}
	public String getFeedContent() {
		return feedContent;
	}
	public void setFeedContent(String feedContent) {
		this.feedContent = feedContent;
	}
	public String getFeedId() {
		return feedId;
	}
	public void setFeedId(String feedId) {
		this.feedId = feedId;
	}
	public String getFeedImageId() {
		return feedImageId;
	}
	public void setFeedImageId(String feedImageId) {
		this.feedImageId = feedImageId;
	}
	public ArrayList<UserInfo> getFeedStarsList() {
		return feedStarsList;
	}
	public void setFeedStarsList(ArrayList<UserInfo> feedStarsList) {
		this.feedStarsList = feedStarsList;
	}
	public int getFeedStarsNums() {
		return feedStarsNums;
	}
	public void setFeedStarsNums(int feedStarsNums) {
		this.feedStarsNums = feedStarsNums;
	}
	public String getHabitId() {
		return habitId;
	}
	public void setHabitId(String habitId) {
		this.habitId = habitId;
	}
	public String getHabitName() {
		return habitName;
	}
	public void setHabitName(String habitName) {
		this.habitName = habitName;
	}
	public int getHabitTotalNum() {
		return habitTotalNum;
	}
	public void setHabitTotalNum(int habitTotalNum) {
		this.habitTotalNum = habitTotalNum;
	}
	public FeedAddress getPublishAddressInfo() {
		return publishAddressInfo;
	}
	public void setPublishAddressInfo(FeedAddress publishAddressInfo) {
		this.publishAddressInfo = publishAddressInfo;
	}
	public UserInfo getPublisherBO() {
		return publisherBO;
	}
	public void setPublisherBO(UserInfo publisherBO) {
		this.publisherBO = publisherBO;
	}
	public boolean isThumbsUp() {
		return thumbsUp;
	}
	public void setThumbsUp(boolean thumbsUp) {
		this.thumbsUp = thumbsUp;
	}
	public String getRecordTime() {
		return recordTime;
	}
	public void setRecordTime(String recordTime) {
		this.recordTime = recordTime;
	}
	public String getRecord() {
		return record;
	}
	public void setRecord(String record) {
		this.record = record;
	}
	public int getUhTargetdays() {
		return uhTargetdays;
	}
	public void setUhTargetdays(int uhTargetdays) {
		this.uhTargetdays = uhTargetdays;
	}	
	
	public int getUploadState() {
		return uploadState;
	}
	public void setUploadState(int uploadState) {
		this.uploadState = uploadState;
	}
	@Override
	public int compareTo(FeedInfoRes another) {
		// A null other post, or an empty createdAt on either post, returns 0 and leaves that pair
		// unordered.
		if(another!=null&&!TextUtils.isEmpty(getCreatedAt())&&!TextUtils.isEmpty(another.getCreatedAt())){
			// The operands are swapped to give descending order. With this at "a" and another at
			// "b", "b".compareTo("a") is positive, so this sorts after another.
			return  another.createdAt.compareTo(getCreatedAt());
		}else{
			return 0;
		}
		
	}

	
}
