/*
 * Handles the password-reset response for ResetActivity. On status 1000, it returns the password
 * string given to the constructor and the activity's phone in a Bundle under result code 2000,
 * then finishes. Any other parsed status shows the server tips. A null bean or an HTTP failure
 * shows a message instead.
 */
package cn.evrito.formhabits.login.activity;

import android.content.Intent;
import android.os.Bundle;

import cn.evrito.formhabits.bean.ResultBean;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class ResetPasswordCallback extends RequestCallBack<String>
{

    final ResetActivity activity;
    /**
     * This value is held only so it can be handed back in the result; this class does not send it
     * anywhere.
     */
    final String password;

    ResetPasswordCallback(ResetActivity resetactivity, String s)
    {
        super();
        activity = resetactivity;
        password = s;
    }

    @Override
    public void onFailure(HttpException httpexception, String s)
    {
        activity.showToast(s);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo)
    {
        com.lidroid.xutils.util.LogUtils.d((new StringBuilder()).append("result>>").append(responseInfo.result).toString());
        ResultBean resultbean = JSON.parseObject(responseInfo.result, ResultBean.class);
        if (resultbean != null)
        {
            if (1000 == resultbean.getResultStatus())
            {
                activity.showToast("\u5BC6\u7801\u91CD\u7F6E\u6210\u529F!");
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("pwd", password);
                bundle.putString("phone", activity.phone);
                intent.putExtras(bundle);
                // setResult comes before finish, so the starting activity receives the extras
                // under "pwd" and "phone".
                activity.setResult(2000, intent);
                activity.finish();
                // The return keeps the tips toast below from also showing after a success.
                return;
            }
            activity.showToast(resultbean.getTips());
        } else
        {
            activity.showToast("\u5931\u8D25\uFF01");
        }
    }
}
