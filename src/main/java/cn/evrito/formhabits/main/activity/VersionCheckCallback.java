package cn.evrito.formhabits.main.activity;

import cn.evrito.formhabits.bean.AppVersion;
import cn.evrito.formhabits.bean.ResultBean;
import cn.evrito.formhabits.util.CommonUtils;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;
import com.umeng.update.UmengUpdateAgent;

/**
 * Handles the version-check reply for MainActivity and runs the update agent once the reply is
 * handled.
 */
class VersionCheckCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {
    final MainActivity activity;

    VersionCheckCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> responseInfo) {
        com.lidroid.xutils.util.LogUtils.d("result>>" + responseInfo.result);
        ResultBean rs = JSON.parseObject(responseInfo.result, ResultBean.class);

        if (rs != null && 1000 == rs.getResultStatus()) {
            activity.appVersion = JSON.parseObject(rs.getResult(), AppVersion.class);
            // The listener is registered only when the server's version code is higher than the
            // installed one. For example, server 12 against installed 11 registers it, while 11
            // against 11 does not.
            if (activity.appVersion != null && activity.appVersion.getAvCode() > CommonUtils.getVersionCode(activity)) {
                UmengUpdateAgent.setDialogListener(new UpdateDialogListener(this));
            }
        } else if (rs != null && rs.getResultStatus() == 9999) {
            activity.showToast(rs.getMemo());
            CommonUtils.clearUserData(activity);
        }

        // Called after the branches, so the dialog listener, when needed, is in place before the
        // update check starts; it runs for every reply.
        UmengUpdateAgent.forceUpdate(activity);
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        com.lidroid.xutils.util.LogUtils.d("error_msg>>" + msg);
        // A failed request still lets the update agent run its own check.
        UmengUpdateAgent.forceUpdate(activity);
    }
}
