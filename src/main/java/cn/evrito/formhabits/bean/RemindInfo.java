/*
 * Holds reminder settings for one habit and maps remindState onto a boolean. remindState is the
 * value that counts, and isRemind is rewritten from it on each read, so the two accessors below
 * keep them tied together.
 */
package cn.evrito.formhabits.bean;

import java.io.Serializable;

public class RemindInfo implements Serializable {
    private String uhForceRemind;
    private String habitName;
    private String uhEncourage;
    private String uhRemindRate;
    private String habitId;
    private String uhRemindTime;
    private String userId;
    private int remindState;
    /**
     * This is always rewritten before being returned, so its stored value never affects
     * getIsRemind.
     */
    private boolean isRemind;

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

    public String getUhRemindRate() {
        return uhRemindRate;
    }

    public void setUhRemindRate(String uhRemindRate) {
        this.uhRemindRate = uhRemindRate;
    }

    public String getUhRemindTime() {
        return uhRemindTime;
    }

    public void setUhRemindTime(String uhRemindTime) {
        this.uhRemindTime = uhRemindTime;
    }

    public String getUhForceRemind() {
        return uhForceRemind;
    }

    public void setUhForceRemind(String uhForceRemind) {
        this.uhForceRemind = uhForceRemind;
    }

    public String getHabitName() {
        return habitName;
    }

    public void setHabitName(String habitName) {
        this.habitName = habitName;
    }


    public String getUhEncourage() {
        return uhEncourage;
    }

    public void setUhEncourage(String uhEncourage) {
        this.uhEncourage = uhEncourage;
    }

    public int getRemindState() {
        return remindState;
    }

    public void setRemindState(int remindState) {
        this.remindState = remindState;
    }

    /**
     * Recomputes isRemind from remindState on every call, so a value set through setRemindState
     * always wins: 0 gives true, and 1, 2 or -1 all give false.
     */
    public boolean getIsRemind() {
        if (remindState == 0) {
            isRemind = true;
        } else {
            isRemind = false;
        }
        return isRemind;
    }

    /**
     * Writes only 0 or 1 into remindState, so a round trip narrows other codes: after
     * setRemindState(2), setIsRemind(getIsRemind()) leaves remindState at 1.
     */
    public void setIsRemind(boolean remind) {
        if (remind) {
            this.remindState = 0;
        } else {
            this.remindState = 1;
        }
        isRemind = remind;
    }


}
