/*
 * Mutable holder for one habit's state for today: ids, name and image id, total progress, whether
 * and when it was signed, the privacy flag and reminder settings, and the created and updated
 * stamps. Each field has a plain getter and setter with no checks. Values that look numeric, such
 * as the target and total day counts, are kept as Strings, so parsing and empty values are left to
 * the callers.
 */
package cn.evrito.formhabits.bean;

public class TodayHabitInfo {
    /**
     * Fields are package-private, so other code in the bean package can read and write them
     * without going through the accessors.
     */
    int habitId;// 习惯id
    String habitImageId;// 习惯图片id
    String habitName;// 习惯名称
    int habitTotalNum;// 总进度
    int habitUserId;// 用户id
    /**
     * Kept as a String, not a boolean, so callers compare text; it stays null until set.
     */
    String isSign;// 是否打卡
    int privacyFlag;//隐私标记
    String remindState;//提醒状态
    String signTime;// 打卡时间
    int uhId;// 用户习惯关系表ID
    int uhPermission;
    String uhRemindRate;// 提醒频率
    String uhRemindTime;// 提醒时间
    /**
     * Both day counts are Strings; callers must parse them and handle a null or empty value
     * themselves.
     */
    String uhTargetdays;// 当前目标天数
    String uhTotaldays;// 总目标天数
    String createdAt;
    String updatedAt;

    /**
     * Setters store values exactly as given. String fields accept null, and int fields stay 0
     * until set.
     */
    public String getUhRemindTime() {
        return uhRemindTime;
    }

    public void setUhRemindTime(String uhRemindTime) {
        this.uhRemindTime = uhRemindTime;
    }

    public String getSignTime() {
        return signTime;
    }

    public void setSignTime(String signTime) {
        this.signTime = signTime;
    }

    public int getHabitId() {
        return habitId;
    }

    public void setHabitId(int habitId) {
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

    public int getHabitTotalNum() {
        return habitTotalNum;
    }

    public void setHabitTotalNum(int habitTotalNum) {
        this.habitTotalNum = habitTotalNum;
    }

    public int getHabitUserId() {
        return habitUserId;
    }

    public void setHabitUserId(int habitUserId) {
        this.habitUserId = habitUserId;
    }

    public String getIsSign() {
        return isSign;
    }

    public void setIsSign(String isSign) {
        this.isSign = isSign;
    }

    public int getPrivacyFlag() {
        return privacyFlag;
    }

    public void setPrivacyFlag(int privacyFlag) {
        this.privacyFlag = privacyFlag;
    }

    public String getRemindState() {
        return remindState;
    }

    public void setRemindState(String remindState) {
        this.remindState = remindState;
    }

    public int getUhId() {
        return uhId;
    }

    public void setUhId(int uhId) {
        this.uhId = uhId;
    }

    public int getUhPermission() {
        return uhPermission;
    }

    public void setUhPermission(int uhPermission) {
        this.uhPermission = uhPermission;
    }

    public String getUhRemindRate() {
        return uhRemindRate;
    }

    public void setUhRemindRate(String uhRemindRate) {
        this.uhRemindRate = uhRemindRate;
    }

    public String getUhTargetdays() {
        return uhTargetdays;
    }

    public void setUhTargetdays(String uhTargetdays) {
        this.uhTargetdays = uhTargetdays;
    }

    public String getUhTotaldays() {
        return uhTotaldays;
    }

    public void setUhTotaldays(String uhTotaldays) {
        this.uhTotaldays = uhTotaldays;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }
}
