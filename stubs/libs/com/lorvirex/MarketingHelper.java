// Stand-in for the lorvirex marketing (remote-config) helper: answers each key with the image and
// web addresses kept in the static maps below, else the static defaults (null unless set).
package com.lorvirex;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class MarketingHelper {
    public static final Map<String, String> imageURLs = new HashMap<String, String>();
    public static final Map<String, String> webviewURLs = new HashMap<String, String>();
    public static String defaultImageURL;
    public static String defaultWebviewURL;

    private static final MarketingHelper instance = new MarketingHelper();

    public static MarketingHelper currentMarketing(Context context) {
        return instance;
    }

    public String getImageURL(String key) {
        return imageURLs.containsKey(key) ? imageURLs.get(key) : defaultImageURL;
    }

    public String getWebviewURL(String key) {
        return webviewURLs.containsKey(key) ? webviewURLs.get(key) : defaultWebviewURL;
    }
}
