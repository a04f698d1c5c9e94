/*
 * Plain serializable bean of nine text fields describing the calling device, the app build and the
 * current session, with one get/set pair per field. The bean does no checks or defaults of its
 * own, so any field left unset stays null, and the caller must fill every field before sending.
 */
package cn.evrito.formhabits.bean;

import java.io.Serializable;

/**
 * Element 0 of every gateway request: the device, app version and session.
 */
public class CommonParam implements Serializable {
    private String product;
    private String model;
    private String deviceId;
    private String osType;
    private String osVersion;
    private String channel;
    private String appVersion;
    /**
     * The version code is kept as text like every other field here, so it goes out as a JSON
     * string such as "42" rather than the number 42.
     */
    private String appVersionCode;
    /**
     * This is the session the gateway checks on each call; a stale value is what leads to the
     * session-gone status in ResultBean.
     */
    private String sessionId;

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getOsType() {
        return osType;
    }

    public void setOsType(String osType) {
        this.osType = osType;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getAppVersionCode() {
        return appVersionCode;
    }

    public void setAppVersionCode(String appVersionCode) {
        this.appVersionCode = appVersionCode;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
