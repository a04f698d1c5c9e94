/*
 * Receives user info from a social account sign-in, as a string map plus a string, and passes both
 * unchanged to LoginActivity.socialLogin.
 */
package cn.evrito.formhabits.login.activity;

import java.util.HashMap;

import cn.evrito.formhabits.socialaccount.UserInfoCallback;

class LoginSocialListener
    implements UserInfoCallback
{

    final LoginActivity activity;

    LoginSocialListener(LoginActivity loginactivity)
    {
        super();
        activity = loginactivity;
    }

    @Override
    public void onUserInfo(HashMap<String, String> hashmap, String s)
    {
        activity.socialLogin(hashmap, s);
    }
}
