/*
 * Plain serializable bean with two text fields for one suggested friend, each behind a get/set
 * pair.
 */
package cn.evrito.formhabits.bean;

import java.io.Serializable;

/**
 * A friend suggestion of the older client.
 */
public class AddfriendsInfo implements Serializable {
    /**
     * The snake_case names carry through to the accessors, so a bean mapper keys these fields as
     * avatar_url and nick_name.
     */
    private String avatar_url;
    private String nick_name;

    public String getAvatar_url() {
        return avatar_url;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }
}
