/*
 * Serializable comment on a feed post, with no logic beyond getters and setters. It holds three
 * sets of id, nickname and avatar image id, one each for publish, user and reply. Alongside these
 * are the comment id and text, the feed id, a reply text and a creation time.
 */
package cn.evrito.formhabits.bean;

import java.io.Serializable;

/**
 * 新鲜事评论
 * 
 */
public class FeedComment implements Serializable {
	/**
	 * Kept as a string, and nothing in this class parses or orders it.
	 */
	private String createdAt;
	private String fcContent;
	private String fcId;
	private String feedId;
	/**
	 * This is the same id, nickname and avatar triple as the user and reply groups. Each group is
	 * set independently, so nothing here keeps them consistent.
	 */
	private String publishAvatarImageId;
	private String publishUserId;
	private String publishUserNickName;

	private String userAvatarImageId;
	private String userId;
	private String userNickName;

	public String getReplyUserId() {
		return replyUserId;
	}

	public void setReplyUserId(String replyUserId) {
		this.replyUserId = replyUserId;
	}

	public String getReplyUserNickName() {
		return replyUserNickName;
	}

	public void setReplyUserNickName(String replyUserNickName) {
		this.replyUserNickName = replyUserNickName;
	}

	public String getReplyAvatarImageId() {
		return replyAvatarImageId;
	}

	public void setReplyAvatarImageId(String replyAvatarImageId) {
		this.replyAvatarImageId = replyAvatarImageId;
	}

	/**
	 * These fields are declared below the accessors that use them; source order does not change
	 * how the getters and setters behave.
	 */
	private String replyUserId;
	private String replyUserNickName;
	private String replyAvatarImageId;
	/**
	 * The accessors for replyContent sit further down, beside the publish accessors.
	 */
	private String replyContent;

	public String getFcContent() {
		return fcContent;
	}

	public void setFcContent(String fcContent) {
		this.fcContent = fcContent;
	}

	public String getFcId() {
		return fcId;
	}

	public void setFcId(String fcId) {
		this.fcId = fcId;
	}

	public String getUserAvatarImageId() {
		return userAvatarImageId;
	}

	public void setUserAvatarImageId(String userAvatarImageId) {
		this.userAvatarImageId = userAvatarImageId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserNickName() {
		return userNickName;
	}

	public void setUserNickName(String userNickName) {
		this.userNickName = userNickName;
	}

	public String getFeedId() {
		return feedId;
	}

	public void setFeedId(String feedId) {
		this.feedId = feedId;
	}

	public String getPublishUserId() {
		return publishUserId;
	}

	public void setPublishUserId(String publishUserId) {
		this.publishUserId = publishUserId;
	}

	public String getPublishUserNickName() {
		return publishUserNickName;
	}

	public void setPublishUserNickName(String publishUserNickName) {
		this.publishUserNickName = publishUserNickName;
	}

	public String getReplyContent() {
		return replyContent;
	}

	public void setReplyContent(String replyContent) {
		this.replyContent = replyContent;
	}

	public String getPublishAvatarImageId() {
		return publishAvatarImageId;
	}

	public void setPublishAvatarImageId(String publishAvatarImageId) {
		this.publishAvatarImageId = publishAvatarImageId;
	}

	/**
	 * @return the createdAt
	 */
	public String getCreatedAt() {
		return createdAt;
	}

	/**
	 * @param createdAt
	 *            the createdAt to set
	 */
	public void setCreatedAt(String createdAt) {
		this.createdAt = createdAt;
	}

}
