// Stand-in for the lorvirex ConfigManager: the Weibo app key, a settable field.
package com.lorvirex.common.util;

public class ConfigManager {
    private static final ConfigManager instance = new ConfigManager();
    public String weiboAppKey = "YOUR_WEIBO_APP_KEY";

    public static ConfigManager getInstance() {
        return instance;
    }

    public String getWeiboAppKey() {
        return weiboAppKey;
    }
}
