/*
 * Handles the server reply to an unfollow request, in the same way as FollowCallback. The body is
 * parsed into a ResultBean. Status 1000 clears the user's follow flag, re-renders the list,
 * broadcasts a title refresh and sets hasChanged. Status 9999 shows the memo and clears stored
 * user data.
 */
package cn.evrito.formhabits.habit.adapter;

import cn.evrito.formhabits.bean.ResultBean;
import cn.evrito.formhabits.bean.UserInfo;
import cn.evrito.formhabits.util.CommonUtils;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.ResponseInfo;

class UnfollowCallback extends RequestCallBack<String>{

    final FansListAdapter owner;
    final UserInfo userInfo;

    UnfollowCallback(FansListAdapter owner, UserInfo userInfo){
        this.owner = owner;
        this.userInfo = userInfo;
    }

    @Override
    public void onSuccess(ResponseInfo<String> result) {
        LogUtils.d("result_code>>" + result.result);
        ResultBean resultBean = JSON.parseObject(result.result, ResultBean.class);
        if (resultBean != null) {
            if (1000 == resultBean.getResultStatus()) {
                owner.showToast("ヽ( ^∀^)ﾉ取消关注成功！");
                this.userInfo.setIsFollow(false);
                this.owner.notifyDataSetChanged();
                // Passes true, as FollowCallback does, so receivers get the same extra for a
                // follow and an unfollow.
                this.owner.sendResetTitleBroadcast(true);
                this.owner.hasChanged = true;
            } else if (resultBean.getResultStatus() == 9999) {
                owner.showToast(resultBean.getMemo());
                CommonUtils.clearUserData(this.owner.activity2);
            }
        }
        // Runs after any parsed result, including statuses that neither branch handles.
        this.owner.hideLoading();
    }

    @Override
    public void onFailure(HttpException e, String msg) {
        LogUtils.d("result_failure>>" + msg);
        this.owner.hideLoading();
    }
}
