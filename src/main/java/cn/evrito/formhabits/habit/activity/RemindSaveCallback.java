/*
 * Handles the reply to saving reminder settings from RemindSettingActivity. The result code
 * depends only on sourceType: 8 for HabitSettingActivity, 9 for ModifyHabitActivity, and none for
 * any other source. Status 1000 shows a success toast, sets that code and calls sendRefreshHabit.
 * Status 9999 shows the memo and clears user data without setting a result. Every other status,
 * and a failed request, set the same code and show a toast but skip the refresh.
 */
package cn.evrito.formhabits.habit.activity;

import android.content.Intent;

import cn.evrito.formhabits.bean.ResultBean;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import cn.evrito.formhabits.util.CommonUtils;

class RemindSaveCallback extends RequestCallBack<String> {
    final RemindSettingActivity activity;
    RemindSaveCallback(RemindSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        LogUtils.d("result"+">>"+responseInfo.result);
        ResultBean rb= JSON.parseObject(responseInfo.result, ResultBean.class);
        if(rb!=null&&1000==rb.getResultStatus()){
            activity.showToast("设置成功!");
            // The intent carries no extras, so only the result code tells the caller which screen
            // the result belongs to.
            Intent intent=new Intent();

            if ("HabitSettingActivity".equals(activity.sourceType)){
                activity.setResult(8,intent);
            }
            else if ("ModifyHabitActivity".equals(activity.sourceType)){
                activity.setResult(9,intent);
            }
            activity.sendRefreshHabit();
        }else if (rb!=null&&rb.getResultStatus()==9999){
            activity.showToast(rb.getMemo());
            CommonUtils.clearUserData(activity);//清除用户信息
        }else{
            activity.showToast("提醒设置成功!");
            Intent intent=new Intent();
            if ("HabitSettingActivity".equals(activity.sourceType)){
                activity.setResult(8,intent);
            }
            else if ("ModifyHabitActivity".equals(activity.sourceType)){
                activity.setResult(9,intent);
            }
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {
        LogUtils.d("result"+"_failure"+">>"+s);
        activity.showToast("提醒设置成功!");
        Intent intent=new Intent();
        if ("HabitSettingActivity".equals(activity.sourceType)){
            activity.setResult(8,intent);
        }
        else if ("ModifyHabitActivity".equals(activity.sourceType)){
            activity.setResult(9,intent);
        }
    }
}
