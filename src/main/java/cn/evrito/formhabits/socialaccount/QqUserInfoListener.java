/*
 * Parses the QQ get-user-info response for SocialAuthManager. On success it hands a map of profile
 * fields to the owner's authListener with the label "QQ". It relies on QqAuthListener having put
 * the openid into owner.cachedText first. Any request failure reported through the exception
 * callbacks is dropped.
 */
package cn.evrito.formhabits.socialaccount;

import com.tencent.open.HttpStatusException;
import com.tencent.open.NetworkUnavailableException;
import com.tencent.tauth.IRequestListener;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.util.HashMap;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;

class QqUserInfoListener implements IRequestListener {
    final SocialAuthManager owner;
    /**
     * Decides whether a response with ret 100030 schedules a RetryRunnable; when false, that
     * response is simply ignored.
     */
    private Boolean retryEnabled = false;

    /**
     * The nickname argument is not stored; only the owner and the retry flag are kept.
     */
    public QqUserInfoListener(SocialAuthManager owner, String nickname, boolean retryEnabled) {
        this.owner = owner;
        this.retryEnabled = retryEnabled;
    }

    @Override
    public void onComplete(final JSONObject response, Object state) {
        handleResponse(response, state);
    }

    protected void handleResponse(final JSONObject response, Object state) {
        com.lidroid.xutils.util.LogUtils.d("response.toString() = " + response.toString());
        try {
            // getInt throws JSONException if "ret" is missing. The catch below swallows it, so
            // authListener is not called.
            int ret = response.getInt("ret");
            if (ret == 100030) {
                if (retryEnabled) {
                    RetryRunnable runnable = new RetryRunnable(this);
                    // The retry is posted to the owner activity's UI thread, not run on the thread
                    // that delivered this response.
                    owner.activity.runOnUiThread(runnable);
                }
            } else if (ret == 0) {
                // For ret 0, the keys open_id, nick_name, gender and avatar_url match those
                // WeiboUserInfoCallback uses. Here gender is copied as the raw string from the
                // response.
                HashMap<String, String> userInfo = new HashMap<String, String>();
                userInfo.put("open_id",owner.cachedText);
                // getString throws if a field is absent, which aborts the whole map, so no partial
                // profile is ever delivered.
                userInfo.put("nick_name",response.getString("nickname"));
                userInfo.put("gender",response.getString("gender"));
                userInfo.put("avatar_url",response.getString("figureurl_qq_2"));
                owner.authListener.onUserInfo(userInfo,"QQ");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each failure callback from here down is empty: a failed request produces no callback to
     * authListener.
     */
    @Override
    public void onIOException(IOException e, Object state) {

    }

    @Override
    public void onMalformedURLException(MalformedURLException e, Object state) {

    }

    @Override
    public void onJSONException(JSONException e, Object state) {

    }

    @Override
    public void onConnectTimeoutException(ConnectTimeoutException e, Object state) {

    }

    @Override
    public void onSocketTimeoutException(SocketTimeoutException e, Object state) {

    }

    @Override
    public void onNetworkUnavailableException(NetworkUnavailableException e, Object state) {

    }

    @Override
    public void onHttpStatusException(HttpStatusException e, Object state) {

    }

    @Override
    public void onUnknowException(Exception e, Object state) {

    }
}
