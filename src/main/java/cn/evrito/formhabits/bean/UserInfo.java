/*
 * Serializable bean for a user, used both for server answers and for the stored profile. It mixes
 * text and int counters, holds two distinct follow flags and a local selection flag, and includes
 * a list of the user's images. Two boolean accessors carry JSONField names so that their JSON keys
 * keep the "is" prefix.
 */
package cn.evrito.formhabits.bean;

import com.alibaba.fastjson.annotation.JSONField;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * A user as the server sends it, and the profile kept by AppPrefs. uhTotaldays is text, the
 * counters are ints; isFollow marks a list row the viewer follows, followed the same for one
 * profile. select is a local list-selection flag. avatar_img and bg_img are the older client's
 * upload paths.
 */
public class UserInfo implements Serializable {
    private String userId;
    private String userNickName;
    private String userAvatarImageId;
    private String userBackgroundImageId;
    private String userMotto;
    private String userGender;
    private String userBirthday;
    private String userPhoneNum;
    private String userPwd;
    /**
     * Kept with the profile so the stored user also carries the session sent in each request's
     * common parameters.
     */
    private String sessionId;
    private String qnToken;
    private String imgType;
    private String habitName;
    /**
     * Both totals are kept as text while uhTargetdays is an int. A progress ratio therefore needs
     * a parse first: "12" over 21 gives 12/21, about 57 percent.
     */
    private String udTotalHabits;
    private String uhTotaldays;
    private int uhTargetdays;
    /**
     * The int counters default to 0 when the answer leaves them out, so a missing count and a real
     * zero look the same.
     */
    private int followsNumber;
    private int fansNumber;
    private int unreadMsgNum;
    /**
     * Three independent flags that default to false when absent. isFollow describes a list row,
     * followed describes a single profile, and isSelect is never sent by the server.
     */
    private boolean isFollow;
    private boolean followed;
    /**
     * AddGroupMembersDoneClickListener collects the ids of users whose flag is true, so a row must
     * toggle this flag when it is ticked.
     */
    private boolean isSelect;
    /**
     * Stays null when the answer has no images, so readers must check for null first.
     */
    private ArrayList<UserImages> feedlist;
    private String avatar_img;
    private String bg_img;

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

    public String getUserAvatarImageId() {
        return userAvatarImageId;
    }

    public void setUserAvatarImageId(String userAvatarImageId) {
        this.userAvatarImageId = userAvatarImageId;
    }

    public String getUserBackgroundImageId() {
        return userBackgroundImageId;
    }

    public void setUserBackgroundImageId(String userBackgroundImageId) {
        this.userBackgroundImageId = userBackgroundImageId;
    }

    public String getUserMotto() {
        return userMotto;
    }

    public void setUserMotto(String userMotto) {
        this.userMotto = userMotto;
    }

    public String getUserGender() {
        return userGender;
    }

    public void setUserGender(String userGender) {
        this.userGender = userGender;
    }

    public String getUserBirthday() {
        return userBirthday;
    }

    public void setUserBirthday(String userBirthday) {
        this.userBirthday = userBirthday;
    }

    public String getUserPhoneNum() {
        return userPhoneNum;
    }

    public void setUserPhoneNum(String userPhoneNum) {
        this.userPhoneNum = userPhoneNum;
    }

    public String getUserPwd() {
        return userPwd;
    }

    public void setUserPwd(String userPwd) {
        this.userPwd = userPwd;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getQnToken() {
        return qnToken;
    }

    public void setQnToken(String qnToken) {
        this.qnToken = qnToken;
    }

    public String getImgType() {
        return imgType;
    }

    public void setImgType(String imgType) {
        this.imgType = imgType;
    }

    public String getHabitName() {
        return habitName;
    }

    public void setHabitName(String habitName) {
        this.habitName = habitName;
    }

    public String getUdTotalHabits() {
        return udTotalHabits;
    }

    public void setUdTotalHabits(String udTotalHabits) {
        this.udTotalHabits = udTotalHabits;
    }

    public String getUhTotaldays() {
        return uhTotaldays;
    }

    public void setUhTotaldays(String uhTotaldays) {
        this.uhTotaldays = uhTotaldays;
    }

    public int getUhTargetdays() {
        return uhTargetdays;
    }

    public void setUhTargetdays(int uhTargetdays) {
        this.uhTargetdays = uhTargetdays;
    }

    public int getFollowsNumber() {
        return followsNumber;
    }

    public void setFollowsNumber(int followsNumber) {
        this.followsNumber = followsNumber;
    }

    public int getFansNumber() {
        return fansNumber;
    }

    public void setFansNumber(int fansNumber) {
        this.fansNumber = fansNumber;
    }

    public int getUnreadMsgNum() {
        return unreadMsgNum;
    }

    public void setUnreadMsgNum(int unreadMsgNum) {
        this.unreadMsgNum = unreadMsgNum;
    }

    /**
     * Under standard bean naming, a boolean getter called isFollow would map to the key "follow".
     * The annotation on both accessors keeps the key as "isFollow".
     */
    @JSONField(name = "isFollow")
    public boolean isFollow() {
        return isFollow;
    }

    @JSONField(name = "isFollow")
    public void setIsFollow(boolean isFollow) {
        this.isFollow = isFollow;
    }

    /**
     * No annotation is needed here because isFollowed and setFollowed already map to the key
     * "followed".
     */
    public boolean isFollowed() {
        return followed;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }

    /**
     * This has the same key fix as isFollow, so the local flag keeps the name "isSelect" whenever
     * the bean is written out.
     */
    @JSONField(name = "isSelect")
    public boolean isSelect() {
        return isSelect;
    }

    @JSONField(name = "isSelect")
    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public ArrayList<UserImages> getFeedlist() {
        return feedlist;
    }

    public void setFeedlist(ArrayList<UserImages> feedlist) {
        this.feedlist = feedlist;
    }

    public String getAvatar_img() {
        return avatar_img;
    }

    public void setAvatar_img(String avatar_img) {
        this.avatar_img = avatar_img;
    }

    public String getBg_img() {
        return bg_img;
    }

    public void setBg_img(String bg_img) {
        this.bg_img = bg_img;
    }
}
