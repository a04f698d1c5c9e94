/*
 * Serializable request bean for a third-party login. It carries two independent sets of fields:
 * socialType, socialId, socialNickName and socialAvatarUrl for the current form, and user_id plus
 * the sa_* keys for the older form. Nothing copies values between the two sets, so only the set
 * the caller fills has meaning, and the other set stays null.
 */
package cn.evrito.formhabits.bean;

import java.io.Serializable;

/**
 * Request body of a third-party login: socialType ("QQ", "WEIBO", "WEIXIN"), socialId (open id),
 * nick name and avatar. The sa_* and user_id keys are the older client's form.
 */
public class SocialAccount implements Serializable {
    /**
     * Holds one of the platform names listed above; the value is sent exactly as set, so casing
     * must match what the server expects.
     */
    private String socialType;
    private String socialId;
    private String socialNickName;
    private String socialAvatarUrl;
    /**
     * Start of the older form. Fill these fields alone for that client and leave the four fields
     * above unset.
     */
    private String user_id;
    private String sa_type;
    private String sa_openid;
    private String sa_nick_name;
    private String sa_avatar_url;

    public String getSocialType() {
        return socialType;
    }

    public void setSocialType(String socialType) {
        this.socialType = socialType;
    }

    public String getSocialId() {
        return socialId;
    }

    public void setSocialId(String socialId) {
        this.socialId = socialId;
    }

    public String getSocialNickName() {
        return socialNickName;
    }

    public void setSocialNickName(String socialNickName) {
        this.socialNickName = socialNickName;
    }

    public String getSocialAvatarUrl() {
        return socialAvatarUrl;
    }

    public void setSocialAvatarUrl(String socialAvatarUrl) {
        this.socialAvatarUrl = socialAvatarUrl;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getSa_type() {
        return sa_type;
    }

    public void setSa_type(String sa_type) {
        this.sa_type = sa_type;
    }

    public String getSa_openid() {
        return sa_openid;
    }

    public void setSa_openid(String sa_openid) {
        this.sa_openid = sa_openid;
    }

    public String getSa_nick_name() {
        return sa_nick_name;
    }

    public void setSa_nick_name(String sa_nick_name) {
        this.sa_nick_name = sa_nick_name;
    }

    public String getSa_avatar_url() {
        return sa_avatar_url;
    }

    public void setSa_avatar_url(String sa_avatar_url) {
        this.sa_avatar_url = sa_avatar_url;
    }
}
