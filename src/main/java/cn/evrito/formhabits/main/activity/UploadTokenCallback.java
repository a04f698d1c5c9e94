/*
 * Handles the reply to MainActivity's upload-token request. The body is parsed as a ResultBean,
 * and with status 1000 its result string is stored in preferences as the token. Any other status,
 * a null bean or an HTTP failure shows a toast instead and leaves the stored token as it was.
 */
package cn.evrito.formhabits.main.activity;

import cn.evrito.formhabits.bean.ResultBean;
import cn.evrito.formhabits.util.AppPrefs;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;

class UploadTokenCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {
    final MainActivity activity;

    UploadTokenCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> responseInfo) {
        // 响应中含上传凭证，不写入日志
        com.lidroid.xutils.util.LogUtils.d("result>> [upload token omitted]");
        ResultBean rs = JSON.parseObject(responseInfo.result,
                ResultBean.class);

        if (rs != null) {
            if (1000 == rs.getResultStatus()) {
                AppPrefs.setQnToken(activity,
                        rs.getResult());
            } else {
                activity.showToast("获取图片上传凭证失败,请重新登陆!");
            }
        } else {
            activity.showToast("获取图片上传凭证失败,请重新登陆!");
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        activity.showToast(msg);
    }

}
