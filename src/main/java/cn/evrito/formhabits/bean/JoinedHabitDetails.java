/*
 * Serializable bean for one habit the user has joined. It holds the habit's id and name, its
 * signed-today marker, its running day count and the list of feeds shown under it. Each field has
 * a plain get/set pair.
 */
package cn.evrito.formhabits.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One joined habit with its feeds (getMyAllFeed, getMyHabitFeed). isSign is "1" when signed today.
 */
public class JoinedHabitDetails implements Serializable {
    private String habitId;
    private String habitName;
    /**
     * Kept as text rather than a boolean, so callers must compare it with "1". An absent value
     * stays null and reads as not signed.
     */
    private String isSign;
    /**
     * Unlike UserInfo, which holds the same name as text, this count is an int and defaults to 0
     * when the server leaves it out.
     */
    private int uhTotaldays;
    /**
     * Stays null when the answer has no feeds, so readers must check for null before iterating.
     */
    private ArrayList<FeedInfoRes> feedlist;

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

    public String getIsSign() {
        return isSign;
    }

    public void setIsSign(String isSign) {
        this.isSign = isSign;
    }

    public int getUhTotaldays() {
        return uhTotaldays;
    }

    public void setUhTotaldays(int uhTotaldays) {
        this.uhTotaldays = uhTotaldays;
    }

    public ArrayList<FeedInfoRes> getFeedlist() {
        return feedlist;
    }

    public void setFeedlist(ArrayList<FeedInfoRes> feedlist) {
        this.feedlist = feedlist;
    }
}
