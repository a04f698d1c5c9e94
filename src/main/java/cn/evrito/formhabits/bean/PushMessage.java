/*
 * Carries one message record: String fields for nicknames, contents and flags, nullable Integer
 * ids, and Date timestamps, each exposed through a plain getter and setter with no checks. It
 * implements Serializable, and String, Integer and Date are all serializable, so instances can be
 * written with Java object serialization. Apart from the fields themselves, the class holds no
 * state and requires no call order.
 */
package cn.evrito.formhabits.bean;

import java.io.Serializable;
import java.util.Date;

public class PushMessage implements Serializable {
    /**
     * readFlag, like followFlag and messageType, is a String; the class attaches no meaning to any
     * value.
     */
    private String readFlag;
    private String messageType;
    /**
     * userNickName and userFromNickname are separate fields with separate accessors, so setting
     * one leaves the other untouched.
     */
    private String userNickName;
    private String userFromNickname;
    private String userAvatarImageId;
    private String feedContent;
    private String fcContent;
    private String replyContent;
    private String feedImageId;
    /**
     * createdAt and updatedAt are Date objects stored and returned by reference, while pushTime is
     * a String. The class converts between neither form.
     */
    private Date createdAt;
    private Date updatedAt;
    /**
     * The id fields are Integer, not int, so an unset id reads as null. Unboxing one into an int,
     * for example int id = msg.getFeedId() before setFeedId was called, throws
     * NullPointerException.
     */
    private Integer userIdTo;
    private Integer userIdFrom;
    private Integer fpId;
    private String pushTime;
    private Integer fcId;
    private String followFlag;//用于判断关注状态
    private String habitName;
    private Integer feedId;
    private Integer fsId;
    /**
     * uhTotaldays is a String here, although HabitInfo, RecHabitInfo and UserImages hold it as an
     * int, so values moved between them need parsing or formatting.
     */
    private String uhTotaldays;
    public String getUhTotaldays() {
        return uhTotaldays;
    }

    public void setUhTotaldays(String uhTotaldays) {
        this.uhTotaldays = uhTotaldays;
    }

    public String getUserFromNickname() {
        return userFromNickname;
    }

    public void setUserFromNickname(String userFromNickname) {
        this.userFromNickname = userFromNickname;
    }



    public String getHabitName() {
        return habitName;
    }

    public void setHabitName(String habitName) {
        this.habitName = habitName;
    }

    public String getFollowFlag() {
        return followFlag;
    }

    public void setFollowFlag(String followFlag) {
        this.followFlag = followFlag;
    }


    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }



    public Integer getFpId() {
        return fpId;
    }

    public void setFpId(Integer fpId) {
        this.fpId = fpId;
    }


    public Integer getFsId() {
        return fsId;
    }

    public void setFsId(Integer fsId) {
        this.fsId = fsId;
    }



    public Integer getFeedId() {
        return feedId;
    }

    public void setFeedId(Integer feedId) {
        this.feedId = feedId;
    }

    public Integer getFcId() {
        return fcId;
    }

    public void setFcId(Integer fcId) {
        this.fcId = fcId;
    }

    public Integer getUserIdFrom() {
        return userIdFrom;
    }

    public void setUserIdFrom(Integer userIdFrom) {
        this.userIdFrom = userIdFrom;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    public String getUserAvatarImageId() {
        return userAvatarImageId;
    }

    public void setUserAvatarImageId(String userAvatarImageId) {
        this.userAvatarImageId = userAvatarImageId;
    }

    public Integer getUserIdTo() {
        return userIdTo;
    }

    public void setUserIdTo(Integer userIdTo) {
        this.userIdTo = userIdTo;
    }



    public String getFeedContent() {
        return feedContent;
    }

    public void setFeedContent(String feedContent) {
        this.feedContent = feedContent;
    }

    public String getFeedImageId() {
        return feedImageId;
    }

    public void setFeedImageId(String feedImageId) {
        this.feedImageId = feedImageId;
    }

    public String getFcContent() {
        return fcContent;
    }

    public void setFcContent(String fcContent) {
        this.fcContent = fcContent;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getReadFlag() {
        return readFlag;
    }

    public void setReadFlag(String readFlag) {
        this.readFlag = readFlag;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getPushTime() {
        return pushTime;
    }

    public void setPushTime(String pushTime) {
        this.pushTime = pushTime;
    }

}
