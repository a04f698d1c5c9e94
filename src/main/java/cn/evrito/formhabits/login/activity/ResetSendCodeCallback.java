/*
 * Handles the response to ResetActivity's request for a verification code. Status 1000 stores the
 * returned code in the activity's verifyCode and starts the resend countdown. Status 5000 whose
 * result contains "{" shows a fixed message. Any other status shows the server tips. An HTTP
 * failure and an exception in the 1000 branch both show the same fixed text, and a null bean shows
 * nothing.
 */
package cn.evrito.formhabits.login.activity;

import android.text.TextUtils;

import cn.evrito.formhabits.bean.ResultBean;
import cn.evrito.formhabits.bean.VerifyCode;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class ResetSendCodeCallback extends RequestCallBack<String>
{

    final ResetActivity activity;

    ResetSendCodeCallback(ResetActivity resetactivity)
    {
        super();
        activity = resetactivity;
    }

    @Override
    public void onFailure(HttpException httpexception, String s)
    {
        activity.showToast("\u91CD\u65B0\u53D1\u9001");
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo)
    {
        VerifyCode verifycode;
        Object obj;
        // the body carries the verification code, so only the status is logged
        com.lidroid.xutils.util.LogUtils.d((new StringBuilder()).append("result>>").append(responseInfo.statusCode).toString());
        obj = JSON.parseObject(responseInfo.result, ResultBean.class);
        // The else clauses bind to the inner checks, so every branch needs a non-null bean.
        if (obj != null)
            if (1000 == ((ResultBean) (obj)).getResultStatus())
            {
                try
                {
                    verifycode = JSON.parseObject(((ResultBean) (obj)).getResult(), VerifyCode.class);
                    if (verifycode != null && !TextUtils.isEmpty(verifycode.getVerifyCode()))
                        activity.verifyCode = verifycode.getVerifyCode();
                    // The countdown starts even when the returned code is empty, which keeps any
                    // earlier verifyCode.
                    activity.handler.post(activity.countDownRunnable);
                    activity.showToast("\u9A8C\u8BC1\u7801\u53D1\u9001\u6210\u529F!");
                }
                catch (Exception exception)
                {
                    exception.printStackTrace();
                    // If parsing throws, the exception skips the countdown post, and the same text
                    // as onFailure is shown.
                    activity.showToast("\u91CD\u65B0\u53D1\u9001");
                }
            } else
            if (((ResultBean) (obj)).getResultStatus() == 5000 && ((ResultBean) (obj)).getResult() != null && ((ResultBean) (obj)).getResult().contains("{"))
                activity.showToast("\u624B\u673A\u53F7\u5C1A\u672A\u6CE8\u518C");
            else
                activity.showToast(((ResultBean) (obj)).getTips());
    }
}
