package cn.evrito.formhabits.common;

import cn.evrito.formhabits.app.AppConfig;

/**
 * Texts of the older share code: the default Weibo status, and the saved app logo's Uri once
 * ShareUtil has stored it in the album.
 */
public class Constants {
    public static String DEFAULT_SLOGON = AppConfig.shareDescription;
    public static String LOGO_URI_STR = "";
}
