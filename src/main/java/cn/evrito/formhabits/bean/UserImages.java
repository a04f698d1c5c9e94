/*
 * Holds one image entry: a String image id and three int fields, read and written through plain
 * accessors. It implements Serializable. Unset int fields read as 0, so they cannot be told apart
 * from an explicit 0.
 */
package cn.evrito.formhabits.bean;

import java.io.Serializable;

public class UserImages implements Serializable {
    private String feedImageId;
    private int feedState;
    private int uhTotaldays;
    private int feedFlag;

    public String getFeedImageId() {
        return feedImageId;
    }

    public void setFeedImageId(String feedImageId) {
        this.feedImageId = feedImageId;
    }

    public int getFeedState() {
        return feedState;
    }

    public void setFeedState(int feedState) {
        this.feedState = feedState;
    }

    public int getUhTotaldays() {
        return uhTotaldays;
    }

    public void setUhTotaldays(int uhTotaldays) {
        this.uhTotaldays = uhTotaldays;
    }

    public int getFeedFlag() {
        return feedFlag;
    }

    public void setFeedFlag(int feedFlag) {
        this.feedFlag = feedFlag;
    }
}
