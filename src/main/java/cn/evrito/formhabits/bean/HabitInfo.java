/*
 * Holds one habit record as a plain mutable bean. Each private field is read and written only
 * through a matching getter and setter, with no validation, defaults or derived values. It
 * implements Serializable, and every field is a String, int or boolean, so a whole instance can go
 * through Java object serialization. Unset String fields stay null, while the int counters and
 * flags read as 0 and join reads as false. Callers therefore cannot tell an unset count from a
 * real zero.
 */
package cn.evrito.formhabits.bean;

import java.io.Serializable;

public class HabitInfo implements Serializable {
    private String habitUserId;
    private String habitImageId;
    private String uhRemindTime;
    /**
     * uhTargetdays and uhTotaldays are int here, as in RecHabitInfo, but PushMessage keeps
     * uhTotaldays as a String, so copying between these beans needs a conversion.
     */
    private int uhTargetdays;
    private String createdAt;
    private String habitName;
    private String uhId;
    private String habitId;
    /**
     * isSign and isPostFeed are Strings, not booleans, and their getters are getIsSign and
     * getIsPostFeed; the class gives no meaning to their content.
     */
    private String isSign;
    private String uhRemindRate;
    /**
     * remindState is a bare int here; unlike RemindInfo, this class derives no boolean from it.
     */
    private int remindState;
    private boolean join;
    private int uhTotaldays;
    private String moreInfo;
    private String latestRecordTime;
    private String encourageTxt;
    /**
     * habitTotalNum is an int here but a String in RecHabitInfo.
     */
    private int habitTotalNum;
    private String userId;
    private int hcId;
    private String record;
    private String isPostFeed;
    private int privacyFlag;

    public int getPrivacyFlag() {
        return privacyFlag;
    }

    public void setPrivacyFlag(int privacyFlag) {
        this.privacyFlag = privacyFlag;
    }

    public int getRemindState() {
        return remindState;
    }

    public void setRemindState(int remindState) {
        this.remindState = remindState;
    }

    public String getUhRemindRate() {
        return uhRemindRate;
    }

    public void setUhRemindRate(String uhRemindRate) {
        this.uhRemindRate = uhRemindRate;
    }

    public String getIsPostFeed() {
        return isPostFeed;
    }

    public void setIsPostFeed(String isPostFeed) {
        this.isPostFeed = isPostFeed;
    }

    public String getRecord() {
        return record;
    }

    public void setRecord(String record) {
        this.record = record;
    }

    public int getHcId() {
        return hcId;
    }

    public void setHcId(int hcId) {
        this.hcId = hcId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }


    /**
     * isJoin and getJoin (further down) both return the same join field, and setJoin is the only
     * writer, so either getter reflects the last setJoin call.
     */
    public boolean isJoin() {
        return join;
    }

    public void setJoin(boolean join) {
        this.join = join;
    }

    public String getUhId() {
        return uhId;
    }

    public void setUhId(String uhId) {
        this.uhId = uhId;
    }

    public String getHabitUserId() {
        return habitUserId;
    }

    public void setHabitUserId(String habitUserId) {
        this.habitUserId = habitUserId;
    }

    public String getUhRemindTime() {
        return uhRemindTime;
    }

    public void setUhRemindTime(String uhRemindTime) {
        this.uhRemindTime = uhRemindTime;
    }

    public int getUhTargetdays() {
        return uhTargetdays;
    }


    public void setUhTargetdays(int uhTargetdays) {
        this.uhTargetdays = uhTargetdays;
    }

    public String getEncourageTxt() {
        return encourageTxt;
    }

    public void setEncourageTxt(String encourageTxt) {
        this.encourageTxt = encourageTxt;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getHabitId() {
        return habitId;
    }

    public void setHabitId(String habitId) {
        this.habitId = habitId;
    }

    public String getHabitImageId() {
        return habitImageId;
    }

    public void setHabitImageId(String habitImageId) {
        this.habitImageId = habitImageId;
    }

    public String getHabitName() {
        return habitName;
    }

    public void setHabitName(String habitName) {
        this.habitName = habitName;
    }

    public int getUhTotaldays() {
        return uhTotaldays;
    }

    public void setUhTotaldays(int uhTotaldays) {
        this.uhTotaldays = uhTotaldays;
    }

    public int getHabitTotalNum() {
        return habitTotalNum;
    }

    public void setHabitTotalNum(int habitTotalNum) {
        this.habitTotalNum = habitTotalNum;
    }

    /**
     * This is a second reader of join, identical to isJoin; JavaBeans introspection prefers the
     * is-form for a boolean, so both expose one property named join.
     */
    public boolean getJoin() {
        return join;
    }

    public String getMoreInfo() {
        return moreInfo;
    }

    public void setMoreInfo(String moreInfo) {
        this.moreInfo = moreInfo;
    }

    public void setLatestRecordTime(String latestRecordTime) {
        this.latestRecordTime = latestRecordTime;
    }

    public String getLatestRecordTime() {
        return latestRecordTime;
    }

    public String getIsSign() {
        return isSign;
    }

    public void setIsSign(String isSign) {
        this.isSign = isSign;
    }


}
