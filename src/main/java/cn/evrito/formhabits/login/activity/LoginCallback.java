/*
 * Handles the response to LoginActivity's login request. Status 1000 parses the result into a
 * UserInfo, saves it with AppPrefs, opens MainActivity, sets result 1100 and finishes. Status 9999
 * shows the memo and clears stored user data. Any other reply shows the server tips, or a fixed
 * fallback text when parsing gave null. An HTTP failure hides progress and shows the error text.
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

class LoginCallback extends RequestCallBack<String>
{

    final LoginActivity activity;

    LoginCallback(LoginActivity loginactivity)
    {
        super();
        activity = loginactivity;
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
        com.lidroid.xutils.util.LogUtils.d((new StringBuilder()).append("result>>login").append(responseInfo.result).toString());
        ResultBean resultbean = JSON.parseObject(responseInfo.result, ResultBean.class);
        // The success branch does not hide progress; the activity finishes at the end of that
        // branch.
        if (resultbean != null && resultbean.getResultStatus() == 1000)
        {
            activity.showToast("\u767B\u5F55\u6210\u529F");
            UserInfo userinfo = JSON.parseObject(resultbean.getResult(), UserInfo.class);
            AppPrefs.saveUserInfo(activity, userinfo);
            activity.startActivity(MainActivity.class);
            // setResult is called before finish, so the caller that started this screen for a
            // result receives 1100.
            activity.setResult(1100);
            activity.finish();
        } else
        if (resultbean != null && resultbean.getResultStatus() == 9999)
        {
            activity.showToast(resultbean.getMemo());
            activity.hideProgress();
            CommonUtils.clearUserData(activity);
        } else
        {
            activity.hideProgress();
            // resultbean is null when parsing the body yields nothing; in that case the fixed
            // fallback text is shown instead of tips.
            activity.showToast(resultbean != null ? resultbean.getTips() : "\u767B\u5F55\u5931\u8D25");
        }
    }
}
