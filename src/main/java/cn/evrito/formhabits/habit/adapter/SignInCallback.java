/*
 * Handles the reply to a sign-in for the habit at one position in the owner adapter's list.
 * Loading is hidden first on both success and failure. Status 1000 marks the habit signed with "1"
 * and broadcasts it under the "signin" action, and 9999 shows the memo and clears user data. Any
 * other status, a null parse result or a network failure marks it "0".
 */
package cn.evrito.formhabits.habit.adapter;

import android.content.Intent;

import cn.evrito.formhabits.bean.HabitInfo;
import cn.evrito.formhabits.bean.ResultBean;
import cn.evrito.formhabits.util.CommonUtils;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.Serializable;

class SignInCallback extends RequestCallBack<String> {
    final HabitListAdapter2 owner;
    /**
     * An index into owner.habits taken when the request was sent; the list must still hold a habit
     * at this index when the reply arrives, or get throws.
     */
    final int position;

    SignInCallback(HabitListAdapter2 owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onSuccess(ResponseInfo<String> result) {
        owner.hideLoading();
        com.lidroid.xutils.util.LogUtils.d("result>>" + result.result);
        ResultBean resultBean = JSON.parseObject(result.result,
                ResultBean.class);
        if (resultBean != null) {
            if (1000 == resultBean.getResultStatus()) {
                owner.habits.get(position).setIsSign("1");
                Intent intent = new Intent("signin");
                // Sent after the flag is set, so receivers get the habit already marked as signed.
                intent.putExtra("habit", (Serializable) owner.habits.get(position));
                owner.activity5.sendBroadcast(intent);

            } else if (resultBean != null &&
                    resultBean.getResultStatus() == 9999) {
                owner.showMessage(resultBean.getMemo());
                CommonUtils.clearUserData(owner.activity5);
            } else {
                owner.habits.get(position).setIsSign("0");
            }
        } else {

            owner.habits.get(position).setIsSign("0");
        }
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
        super.onLoading(total, current, isUploading);
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        owner.hideLoading();
        owner.habits.get(position).setIsSign("0");

    }
}
