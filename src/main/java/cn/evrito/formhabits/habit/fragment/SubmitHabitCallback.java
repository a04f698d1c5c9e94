/*
 * Handles the reply that carries the upload token: status 1000 saves the token in AppPrefs and
 * then shares the feed post the same way SubmitClickListener does, with image, as text only, or
 * with a prompt.
 */
package cn.evrito.formhabits.habit.fragment;

import android.text.TextUtils;

import cn.evrito.formhabits.bean.ResultBean;
import cn.evrito.formhabits.util.AppPrefs;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * 提交记录的时候，先获取上传凭证，再进行提交
 */
class SubmitHabitCallback extends RequestCallBack<String> {
    final HabitFrag fragment;

    SubmitHabitCallback(HabitFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // 返回内容含上传凭证，不写入日志
        com.lidroid.xutils.util.LogUtils.d("result>> received");
        ResultBean resultBean = JSON.parseObject(responseInfo.result,
                ResultBean.class);
        if (resultBean != null) {
            // Any status other than 1000, or a body that parses to null, shows the server error
            // toast and posts nothing.
            int resultStatus = resultBean.getResultStatus();
            if (1000 == resultStatus) {
                // The token is stored before either send method is called.
                AppPrefs.setQnToken(fragment.getActivity(), resultBean.getResult());
                if (fragment.photoImage.getTag() != null && (boolean) fragment.photoImage.getTag()) {// 带着图片进行分享
                    fragment.sendFeedRecordWithImage();
                } else if (!TextUtils.isEmpty(fragment.contentEdit.getText().toString().trim())) {// 没有带着图片直接进行分享,做以下判断
                    // 表示没有图片但是有文字内容
                    fragment.sendFeedRecord();
                } else {
                    fragment.showToast("请“添加图片”或者“说点什么”吧！");
                }
            } else {
                fragment.showToast("服务器异常,请稍后重试!");
            }
        } else {
            fragment.showToast("服务器异常,请稍后重试!");
        }

        // The dialog is closed on every success path, the error toasts included.
        fragment.dismissActivityDialog();
    }

    @Override
    public void onFailure(HttpException e, String s) {
        fragment.dismissActivityDialog();
        // A network failure closes the dialog and asks the user to log in again; no token is
        // stored.
        fragment.showToast("获取上传凭证失败,请重新登陆!");
    }
}
