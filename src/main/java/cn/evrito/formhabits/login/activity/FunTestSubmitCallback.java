/*
 * Completes a submit request for FunTestResultActivity. An HTTP failure only hides the progress
 * indicator. Any success, whatever its body, logs it, hides progress, calls sendRefreshHabit and
 * finishes the activity.
 */
package cn.evrito.formhabits.login.activity;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class FunTestSubmitCallback extends RequestCallBack<String>
{

    final FunTestResultActivity activity;

    FunTestSubmitCallback(FunTestResultActivity funtestresultactivity)
    {
        super();
        activity = funtestresultactivity;
    }

    @Override
    public void onFailure(HttpException httpexception, String s)
    {
        activity.hideProgress();
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo)
    {
        com.lidroid.xutils.util.LogUtils.d((new StringBuilder()).append("resultSubmitOPtion>>").append(responseInfo.result).toString());
        // The body is never parsed, so any reply status ends the screen.
        activity.hideProgress();
        activity.sendRefreshHabit();
        activity.finish();
    }
}
