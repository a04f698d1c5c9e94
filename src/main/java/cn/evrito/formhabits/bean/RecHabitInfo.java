/*
 * Holds a short habit summary with id, name, image id, two day counts and a join flag, all through
 * plain getters and setters. It implements Serializable, and its fields are only String, int and
 * boolean.
 */
package cn.evrito.formhabits.bean;

import java.io.Serializable;

public class RecHabitInfo implements Serializable {
    private String habitId;
    /**
     * habitTotalNum is a String here, while HabitInfo stores the same-named value as an int.
     */
    private String habitTotalNum;
    private String habitName;
    private String habitImageId;
    private int uhTargetdays;
    private int uhTotaldays;
    private boolean join;
    /**
     * The only constructor sets nothing, so a new instance has null Strings, both day counts at 0
     * and join false.
     */
    public RecHabitInfo() {
    }

    public boolean isJoin() {
        return join;
    }

    public void setJoin(boolean join) {
        this.join = join;
    }

    public int getUhTargetdays() {
        return uhTargetdays;
    }

    public void setUhTargetdays(int uhTargetdays) {
        this.uhTargetdays = uhTargetdays;
    }

    public int getUhTotaldays() {
        return uhTotaldays;
    }

    public void setUhTotaldays(int uhTotaldays) {
        this.uhTotaldays = uhTotaldays;
    }

    public String getHabitId() {
        return habitId;
    }

    public void setHabitId(String habitId) {
        this.habitId = habitId;
    }

    public String getHabitTotalNum() {
        return habitTotalNum;
    }

    public void setHabitTotalNum(String habitTotalNum) {
        this.habitTotalNum = habitTotalNum;
    }

    public String getHabitName() {
        return habitName;
    }

    public void setHabitName(String habitName) {
        this.habitName = habitName;
    }

    public String getHabitImageId() {
        return habitImageId;
    }

    public void setHabitImageId(String habitImageId) {
        this.habitImageId = habitImageId;
    }
}
