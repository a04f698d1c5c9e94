/*
 * Declares the callback that WeiboAuthCallback invokes once a Weibo authorization yields a valid
 * session.
 */
package cn.evrito.formhabits.socialaccount;

public interface AuthSuccessCallback{
    public void onAuthSuccess();
}
