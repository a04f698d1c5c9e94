/*
 * Holds one sign-in summary: a join date, a list of SignDate entries and a list of FeedInfoRes
 * feed items. The accessors store and return the lists as given, and feedList is also public.
 */
package cn.evrito.formhabits.bean;

import java.util.ArrayList;

public class AllSign {
    private String joinDate;
    private ArrayList<SignDate> list;
    public ArrayList<FeedInfoRes> feedList;
    public ArrayList<FeedInfoRes> getFeedList() {
        return feedList;
    }

    public void setFeedList(ArrayList<FeedInfoRes> feedList) {
        this.feedList = feedList;
    }




    public String getJoinDate() {
        return joinDate;
    }

    public void setJoinDate(String joinDate) {
        this.joinDate = joinDate;
    }

    public ArrayList<SignDate> getList() {
        return list;
    }

    public void setList(ArrayList<SignDate> list) {
        this.list = list;
    }
}
