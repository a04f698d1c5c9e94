/*
 * Handles the response to RegisterSecondActivity's final registration request. Status 1000 saves
 * the returned UserInfo, sets three page flags and the fun-test flag in AppPrefs to "1", opens
 * MainActivity, sets result 1200 and finishes. Status 9999 shows the memo and clears stored user
 * data. Other parsed statuses show the server tips. Progress is hidden after every success reply.
 * An HTTP failure hides progress and shows the error text.
 */
package cn.evrito.formhabits.login.activity;

import cn.evrito.formhabits.bean.ResultBean;
import cn.evrito.formhabits.bean.UserInfo;
import cn.evrito.formhabits.main.activity.MainActivity;
import cn.evrito.formhabits.util.AppPrefs;
import cn.evrito.formhabits.util.CommonUtils;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class RegisterSubmitCallback extends RequestCallBack<String>
{

    final RegisterSecondActivity activity;

    RegisterSubmitCallback(RegisterSecondActivity registersecondactivity)
    {
        super();
        activity = registersecondactivity;
    }

    @Override
    public void onFailure(HttpException httpexception, String s)
    {
        activity.hideProgress();
        activity.showToast(s);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo)
    {
        UserInfo userinfo;
        com.lidroid.xutils.util.LogUtils.d((new StringBuilder()).append("result>>").append(responseInfo.result).toString());
        ResultBean resultbean = JSON.parseObject(responseInfo.result, ResultBean.class);
        if (resultbean != null && 1000 == resultbean.getResultStatus())
        {
            activity.showToast("\u6CE8\u518C\u6210\u529F,\u6B63\u5728\u7A7F\u8D8A\u2026");
            userinfo = JSON.parseObject(resultbean.getResult(), UserInfo.class);
            AppPrefs.saveUserInfo(activity, userinfo);
            // All four flags are written before MainActivity is started and before the result is
            // set.
            AppPrefs.setFirstPageApp(activity, "1");
            AppPrefs.setSecondPageApp(activity, "1");
            AppPrefs.setThirdPageApp(activity, "1");
            AppPrefs.setFunTest(activity, "1");
            activity.startActivity(MainActivity.class);
            activity.setResult(1200);
            activity.finish();
        } else
        if (resultbean != null && resultbean.getResultStatus() == 9999)
        {
            activity.showToast(resultbean.getMemo());
            CommonUtils.clearUserData(activity);
        } else
        if (resultbean != null)
        {
            activity.showToast(resultbean.getTips());
        }
        activity.hideProgress();
    }
}
