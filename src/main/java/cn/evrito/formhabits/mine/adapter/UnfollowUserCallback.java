/*
 * Handles the reply to MessageAdapter.unfollowUser. The body is logged and parsed into a
 * ResultBean. Status 1000 marks info as not followed, and status 9999 shows the server memo and
 * calls CommonUtils.clearUserData. Other statuses and transport failures change nothing but the
 * log.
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

class UnfollowUserCallback extends RequestCallBack<String> {
    final MessageAdapter owner;
    final UserInfo info;

    UnfollowUserCallback(MessageAdapter owner, UserInfo info) {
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
            // followed is set true here as well, so it records that some follow change went
            // through, not that the user now follows anyone.
            owner.followed = true;
            info.setIsFollow(false);
        } else if (resultBean != null && resultBean.getResultStatus() == 9999) {
            owner.showToast(resultBean.getMemo());
            CommonUtils.clearUserData(owner.activity);
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        LogUtils.d("result_failure>>" + msg);
    }
}
