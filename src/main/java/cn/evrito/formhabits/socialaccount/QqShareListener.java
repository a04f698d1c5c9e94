/*
 * Receives the result of a QQ share and only writes it to the log. Completion, error and
 * cancellation are each logged, with no further action.
 */
package cn.evrito.formhabits.socialaccount;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

class QqShareListener implements IUiListener {

    final SocialShareManager shareManager;

    QqShareListener(SocialShareManager shareManager) {
        this.shareManager = shareManager;
    }

    @Override
    public void onError(UiError arg0) {
        com.lidroid.xutils.util.LogUtils.d("onError>>" + arg0.toString());
    }

    @Override
    public void onComplete(JSONObject arg0) {
        com.lidroid.xutils.util.LogUtils.d("onComplete>>" + arg0.toString());
    }

    @Override
    public void onCancel() {
        com.lidroid.xutils.util.LogUtils.d("onCancel>>");
    }
}
