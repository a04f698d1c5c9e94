/*
 * Handles the response to RegisterSecondActivity's request for a verification code. Status 1000
 * stores the returned code in the activity's verifyCode and starts the resend countdown by posting
 * countDownRunnable. Status 2005 shows a two-button dialog whose buttons either go to login or do
 * nothing. Status 9999 shows the memo and clears stored user data. Other statuses show the server
 * tips. An HTTP failure only shows its error text.
 */
package cn.evrito.formhabits.login.activity;

import android.app.AlertDialog;
import android.text.TextUtils;

import cn.evrito.formhabits.bean.ResultBean;
import cn.evrito.formhabits.bean.VerifyCode;
import cn.evrito.formhabits.util.CommonUtils;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class RegisterSecondSendCodeCallback extends RequestCallBack<String>
{

    final RegisterSecondActivity activity;

    RegisterSecondSendCodeCallback(RegisterSecondActivity registersecondactivity)
    {
        super();
        activity = registersecondactivity;
    }

    @Override
    public void onFailure(HttpException httpexception, String s)
    {
        activity.showToast(s);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo)
    {
        VerifyCode verifycode;
        Object obj;
        AlertDialog.Builder builder;
        // the body carries the verification code, so only the status is logged
        com.lidroid.xutils.util.LogUtils.d((new StringBuilder()).append("result>>").append(responseInfo.statusCode).toString());
        obj = JSON.parseObject(responseInfo.result, ResultBean.class);
        // Every else clause binds to the inner status checks, so all branches need a parsed bean,
        // and a null bean shows nothing. hideProgress below runs either way.
        if (obj != null)
            if (1000 == ((ResultBean) (obj)).getResultStatus())
            {
                try
                {
                    verifycode = JSON.parseObject(((ResultBean) (obj)).getResult(), VerifyCode.class);
                    if (verifycode != null && !TextUtils.isEmpty(verifycode.getVerifyCode()))
                        activity.verifyCode = verifycode.getVerifyCode();
                    // The countdown is posted even when the code is missing or empty, which leaves
                    // any earlier verifyCode in place.
                    activity.handler.post(activity.countDownRunnable);
                    activity.showToast("\u9A8C\u8BC1\u7801\u53D1\u9001\u6210\u529F!");
                }
                catch (Exception exception)
                {
                    // A parse error in the result is printed and swallowed. The countdown and
                    // toast are skipped if the exception comes before them.
                    exception.printStackTrace();
                }
            } else
            if (((ResultBean) (obj)).getResultStatus() == 2005)
            {
                builder = new AlertDialog.Builder(activity);
                builder.setTitle("\u624B\u673A\u53F7\u5DF2\u7ECF\u6CE8\u518C");
                builder.setPositiveButton("\u53BB\u767B\u5F55", new RegisterSecondExistsLoginListener(this));
                builder.setNegativeButton("\u91CD\u65B0\u8F93\u5165", new RegisterSecondExistsRetryListener(this));
                builder.create().show();
            } else
            if (obj != null && ((ResultBean) (obj)).getResultStatus() == 9999)
            {
                activity.showToast(((ResultBean) (obj)).getMemo());
                CommonUtils.clearUserData(activity);
            } else
            {
                activity.showToast(((ResultBean) (obj)).getTips());
            }
        // Progress is hidden after every success reply, including one that parsed to null.
        activity.hideProgress();
    }
}
