/*
 * Handles the HTTP response that fills FunTestResultActivity's result list. The body is parsed
 * into a ResultBean. For status 1000, a JSON array held in the bean's result string becomes the
 * activity's habitInfos list, which a new HabitResultAdapter binds to its listView. Status 9999
 * shows the bean's memo and clears stored user data through CommonUtils. Progress is hidden on
 * HTTP failure, and also on success before any status is checked.
 */
package cn.evrito.formhabits.login.activity;

import android.text.TextUtils;

import cn.evrito.formhabits.bean.HabitInfo;
import cn.evrito.formhabits.bean.ResultBean;
import cn.evrito.formhabits.login.adapter.HabitResultAdapter;
import cn.evrito.formhabits.util.CommonUtils;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;

class FunTestLoadCallback extends RequestCallBack<String>
{

    final FunTestResultActivity activity;

    FunTestLoadCallback(FunTestResultActivity funtestresultactivity)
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
        ResultBean resultbean = JSON.parseObject(responseInfo.result, ResultBean.class);
        com.lidroid.xutils.util.LogUtils.d((new StringBuilder()).append("resultFuntest>>").append(responseInfo.result).toString());
        activity.hideProgress();
        if (resultbean != null && 1000 == resultbean.getResultStatus())
        {
            // The array is parsed only when the result is non-empty and starts with "[". Any other
            // result leaves the list and its adapter as they were.
            if (!TextUtils.isEmpty(resultbean.getResult()) && resultbean.getResult().startsWith("["))
            {
                // JSON.parseArray returns a List, which is cast to ArrayList for the activity
                // field. The adapter is built after the field is set, so it receives the new list.
                activity.habitInfos = (ArrayList)JSON.parseArray(resultbean.getResult(), HabitInfo.class);
                activity.resultAdapter = new HabitResultAdapter(activity, activity.habitInfos);
                activity.listView.setAdapter(activity.resultAdapter);
            }
        } else
        if (resultbean != null && resultbean.getResultStatus() == 9999)
        {
            activity.showToast(resultbean.getMemo());
            CommonUtils.clearUserData(activity);
            activity.hideProgress();
        }
    }
}
