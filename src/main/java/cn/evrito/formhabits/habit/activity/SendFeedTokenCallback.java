/*
 * Handles the reply to fetching an upload token for SendFeedActivity. On status 1000 the result is
 * saved with AppPrefs.setQnToken, then the same choice as the submit button is made: image tagged
 * true, text only, or a prompt toast. Other statuses and bodies that fail to parse show a
 * server-error toast. A transport failure toasts a request to log in again.
 */
package cn.evrito.formhabits.habit.activity;

import android.text.TextUtils;

import cn.evrito.formhabits.bean.ResultBean;
import cn.evrito.formhabits.util.AppPrefs;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class SendFeedTokenCallback extends RequestCallBack<String> {
    final SendFeedActivity activity;

    SendFeedTokenCallback(SendFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        this.activity.hideProgress();
        this.activity.showToast("获取上传凭证失败,请重新登陆!");
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        LogUtils.d(new StringBuilder(String.valueOf("result>>")).append(responseInfo.result).toString());
        ResultBean bean = JSON.parseObject(responseInfo.result, ResultBean.class);
        if (bean != null) {
            if (1000 == bean.getResultStatus()) {
                // The token is stored before either send method runs.
                AppPrefs.setQnToken(this.activity, bean.getResult());
                if (this.activity.ivimg.getTag() == null || !((Boolean)this.activity.ivimg.getTag()).booleanValue()) {
                    if (TextUtils.isEmpty(this.activity.editContent.getText().toString().trim())) {
                        this.activity.showToast("请“添加图片”或者“说点什么”吧！");
                    } else {
                        this.activity.sendFeedWithoutImage();
                    }
                } else {
                    this.activity.sendFeed();
                }
            } else {
                this.activity.showToast("服务器异常,请稍后重试!");
            }
        } else {
            this.activity.showToast("服务器异常,请稍后重试!");
        }
        // This runs after every branch of onSuccess, so progress is hidden even when the status is
        // not 1000.
        this.activity.hideProgress();
    }
}
