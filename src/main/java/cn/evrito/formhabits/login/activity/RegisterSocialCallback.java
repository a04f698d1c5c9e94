/*
 * Adapter that passes the social profile map and platform type from SocialAuthManager to the
 * registering activity's socialLogin method.
 */
package cn.evrito.formhabits.login.activity;

import cn.evrito.formhabits.socialaccount.UserInfoCallback;

import java.util.HashMap;

class RegisterSocialCallback implements UserInfoCallback {
    final RegisterActivity activity;

    RegisterSocialCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUserInfo(HashMap<String, String> userInfo, String type) {
        activity.socialLogin(userInfo, type);
    }
}
