/*
 * Handles the reply to a follow request from FansAdapter. The body is logged and parsed with
 * fastjson into a ResultBean. Status 1000 sets the adapter's followChanged, and status 9999 shows
 * a fixed failure toast and calls CommonUtils.clearUserData. Any other status, or a null parse
 * result, does nothing.
 */
package cn.evrito.formhabits.mine.adapter;

import cn.evrito.formhabits.bean.ResultBean;
import cn.evrito.formhabits.util.CommonUtils;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.ResponseInfo;

class FollowCallback extends RequestCallBack<String> {
    final FansAdapter owner;

    FollowCallback(FansAdapter owner) {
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
            owner.showToast("关注失败，请稍后重试");
            CommonUtils.clearUserData(owner.activity);
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        LogUtils.d("result_failure>>" + msg);
        // A transport failure shows the same fixed toast, and the isFollow value already flipped
        // by the listener stays as it is.
        owner.showToast("关注失败，请稍后重试");
    }
}
