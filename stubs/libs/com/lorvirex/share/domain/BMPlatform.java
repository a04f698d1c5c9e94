// Stand-in for the lorvirex BMPlatform: the share platforms (Serializable, passed as an Intent extra).
package com.lorvirex.share.domain;

public enum BMPlatform {
    PLATFORM_SINAWEIBO("SinaWeibo");

    private final String platformName;

    BMPlatform(String platformName) {
        this.platformName = platformName;
    }

    public static String getPlatformName(BMPlatform platform) {
        return platform == null ? null : platform.platformName;
    }
}
