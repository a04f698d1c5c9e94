/*
 * Handles the reply to FansAdapter.unfollow. The body is logged and parsed into a ResultBean.
 * Status 1000 sets the adapter's followChanged, and status 9999 shows the server memo as a toast
 * and calls CommonUtils.clearUserData.
 */
package cn.evrito.formhabits.mine.adapter;

import cn.evrito.formhabits.bean.ResultBean;
import cn.evrito.formhabits.util.CommonUtils;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.ResponseInfo;

class UnfollowCallback extends RequestCallBack<String> {
    final FansAdapter owner;

    UnfollowCallback(FansAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        LogUtils.d("result_code>>" + responseInfo.result);
        ResultBean resultBean = JSON.parseObject(responseInfo.result,
                ResultBean.class);
        if (resultBean != null
                && 1000 == resultBean.getResultStatus()) {
            owner.followChanged = true;
        } else if (resultBean != null && resultBean.getResultStatus() == 9999) {
            owner.showToast(resultBean.getMemo());
            CommonUtils.clearUserData(owner.activity);
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        // Unlike FollowCallback, a failure here is only logged with no toast, and the row keeps
        // the label the listener already set.
        LogUtils.d("result_failure>>" + msg);
    }
}
