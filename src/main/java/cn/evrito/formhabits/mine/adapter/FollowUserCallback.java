/*
 * Handles the reply to MessageAdapter.followUser. The body is logged and parsed into a ResultBean.
 * Status 1000 sets the adapter's followed flag and marks the passed UserInfo as followed. Status
 * 9999 shows the server memo as a toast and calls CommonUtils.clearUserData.
 */
package cn.evrito.formhabits.mine.adapter;

import cn.evrito.formhabits.bean.ResultBean;
import cn.evrito.formhabits.bean.UserInfo;
import cn.evrito.formhabits.util.CommonUtils;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.ResponseInfo;

class FollowUserCallback extends RequestCallBack<String> {
    final MessageAdapter owner;
    final UserInfo info;

    /**
     * From MessageFollowClickListener, info is a UserInfo built just for this request, so
     * setIsFollow below reaches only that object.
     */
    FollowUserCallback(MessageAdapter owner, UserInfo info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        LogUtils.d("result_code>>" + responseInfo.result);
        ResultBean resultBean = JSON.parseObject(responseInfo.result,
                ResultBean.class);
        if (resultBean != null
                && 1000 == resultBean.getResultStatus()) {
            owner.followed = true;
            info.setIsFollow(true);
        } else if (resultBean != null && resultBean.getResultStatus() == 9999) {
            owner.showToast(resultBean.getMemo());
            CommonUtils.clearUserData(owner.activity);
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        // Failures are only logged, and no toast appears.
        LogUtils.d("result_failure>>" + msg);
    }
}
