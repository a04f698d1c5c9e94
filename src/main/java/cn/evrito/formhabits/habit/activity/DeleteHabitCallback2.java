/*
 * Handles the server reply to a habit delete request from the statistics screen: the JSON body is
 * parsed into a ResultBean, and its status picks between refreshing and closing, clearing user
 * data, or a failure toast.
 */
package cn.evrito.formhabits.habit.activity;

import cn.evrito.formhabits.bean.ResultBean;
import cn.evrito.formhabits.util.CommonUtils;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class DeleteHabitCallback2 extends RequestCallBack<String> {
    final JoinedHabitStatisticsActivity activity;

    DeleteHabitCallback2(JoinedHabitStatisticsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> arg0) {
        ResultBean re = JSON.parseObject(arg0.result, ResultBean.class);
        com.lidroid.xutils.util.LogUtils.d("result>>" + arg0.result);
        if (re == null) {
            activity.showToast("删除失败");
            return;
        }
        // On status 1000 the habit refresh is sent, a toast is shown and then the screen closes;
        // any status other than 1000 or 9999 counts as a failure.
        if (re.getResultStatus() == 1000) {
            activity.sendRefreshHabit();
            activity.showToast("删除成功");
            activity.finish();
        } else if (re.getResultStatus() == 9999) {
            activity.showToast(re.getMemo());
            CommonUtils.clearUserData(activity);
        } else {
            activity.showToast("删除失败");
        }
    }

    @Override
    public void onFailure(HttpException arg0, String arg1) {
        activity.showToast("删除失败");
    }
}
