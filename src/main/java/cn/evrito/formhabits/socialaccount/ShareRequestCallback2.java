/*
 * Receives the QQ SDK's answer to a share request and turns it into one empty message on
 * ShareActivity's handler. The activity then reacts on that handler's thread. A parsed response
 * counts as success only when its ret field is 0. Every exception callback sends failWhat the same
 * way, whatever the cause.
 */
package cn.evrito.formhabits.socialaccount;

import com.tencent.open.HttpStatusException;
import com.tencent.open.NetworkUnavailableException;
import com.tencent.tauth.IRequestListener;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Relays the QQ share request's outcome to ShareActivity's handler: ret 0 is okWhat, anything else
 * failWhat.
 */
class ShareRequestCallback2 implements IRequestListener {
    /**
     * This activity owns the handler and the okWhat and failWhat codes that carry the result.
     */
    final ShareActivity activity;
    final String graphPath;
    final boolean needReAuth;

    ShareRequestCallback2(ShareActivity activity, String graphPath, boolean needReAuth) {
        this.activity = activity;
        this.graphPath = graphPath;
        this.needReAuth = needReAuth;
    }

    @Override
    public void onComplete(JSONObject response, Object state) {
        // optInt with the default -1 treats a missing or non-numeric ret as failure; for example,
        // {"ret":100030} sends failWhat.
        if (response.optInt("ret", -1) == 0) {
            activity.handler.sendEmptyMessage(activity.okWhat);
        } else {
            activity.handler.sendEmptyMessage(activity.failWhat);
        }
    }

    @Override
    public void onIOException(IOException e, Object state) {
        activity.handler.sendEmptyMessage(activity.failWhat);
    }

    @Override
    public void onMalformedURLException(MalformedURLException e, Object state) {
        activity.handler.sendEmptyMessage(activity.failWhat);
    }

    @Override
    public void onJSONException(JSONException e, Object state) {
        activity.handler.sendEmptyMessage(activity.failWhat);
    }

    @Override
    public void onConnectTimeoutException(ConnectTimeoutException e, Object state) {
        activity.handler.sendEmptyMessage(activity.failWhat);
    }

    @Override
    public void onSocketTimeoutException(SocketTimeoutException e, Object state) {
        activity.handler.sendEmptyMessage(activity.failWhat);
    }

    @Override
    public void onNetworkUnavailableException(NetworkUnavailableException e, Object state) {
        activity.handler.sendEmptyMessage(activity.failWhat);
    }

    @Override
    public void onHttpStatusException(HttpStatusException e, Object state) {
        activity.handler.sendEmptyMessage(activity.failWhat);
    }

    /**
     * This is the catch-all for errors that no other callback covers, and it is handled as a
     * failure as well.
     */
    @Override
    public void onUnknowException(Exception e, Object state) {
        activity.handler.sendEmptyMessage(activity.failWhat);
    }
}
