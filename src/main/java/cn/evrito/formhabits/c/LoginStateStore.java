package cn.evrito.formhabits.c;

import cn.evrito.formhabits.util.NetworkUtils;

/**
 * The "opened from a push message" flag, kept by NetworkUtils.
 */
public class LoginStateStore {

    public static void setLaunchedByPush(boolean value) {
        NetworkUtils.setFromPush(value);
    }
}
