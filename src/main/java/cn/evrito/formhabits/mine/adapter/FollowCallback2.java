/*
 * Handles the reply to a follow request from RecommendAdapter.followUser. The body is parsed into
 * a ResultBean. Status 1000 marks the user as followed and sets the adapter's followChanged flag,
 * and status 9999 shows the memo and calls CommonUtils.clearUserData. Any other status, or an HTTP
 * failure, changes nothing beyond logging.
 */
package cn.evrito.formhabits.mine.adapter;

import cn.evrito.formhabits.bean.ResultBean;
import cn.evrito.formhabits.bean.UserInfo;
import cn.evrito.formhabits.util.CommonUtils;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;

class FollowCallback2 extends com.lidroid.xutils.http.callback.RequestCallBack<String> {

    final RecommendAdapter adapter;
    final UserInfo user;

    FollowCallback2(RecommendAdapter recommendAdapter, UserInfo user) {
        this.adapter = recommendAdapter;
        this.user = user;
    }

    @Override
    public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> resp) {
        com.lidroid.xutils.util.LogUtils.d("result_code>>" + resp.result);
        ResultBean result = JSON.parseObject(resp.result, ResultBean.class);
        if (result != null && 1000 == result.getResultStatus()) {
            user.setIsFollow(true);
            // Read through isFollowChanged when the activity is destroyed.
            adapter.followChanged = true;
        } else if (result != null && result.getResultStatus() == 9999) {
            adapter.showToast(result.getMemo());
            CommonUtils.clearUserData(adapter.activity7);
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        com.lidroid.xutils.util.LogUtils.d("result_failure>>" + msg);
    }

}
