/*
 * Callback for a request about one feed item. On success the JSON reply is parsed into ResultBean.
 * Only status 9999 shows the server memo and clears stored user data, and every success then
 * refreshes the list and hides the loading indicator. On failure it shows the error text, calls
 * toggleThumbsUp on the same item and hides the loading indicator.
 */
package cn.evrito.formhabits.world.feed;

import cn.evrito.formhabits.bean.FeedInfoRes;
import cn.evrito.formhabits.bean.ResultBean;
import cn.evrito.formhabits.util.CommonUtils;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class FeedOperationCallback extends RequestCallBack<String> {
    final FeedAdapter adapter;
    final FeedInfoRes feedInfo;

    FeedOperationCallback(FeedAdapter feedAdapter, FeedInfoRes feedInfoRes) {
        this.adapter = feedAdapter;
        this.feedInfo = feedInfoRes;
    }

    @Override // com.lidroid.xutils.http.callback.RequestCallBack
    public void onSuccess(ResponseInfo<String> responseInfo) {
        com.lidroid.xutils.util.LogUtils.d("result>>" + responseInfo.result);
        ResultBean resultBean = JSON.parseObject(responseInfo.result, ResultBean.class);
        // This branch runs exactly when the status is 9999; a null parse result skips both the
        // toast and the data clearing.
        if (resultBean != null && 1000 != resultBean.getResultStatus() && 999 != resultBean.getResultStatus() && resultBean.getResultStatus() == 9999) {
            this.adapter.showToast(resultBean.getMemo());
            CommonUtils.clearUserData(this.adapter.activity);
        }
        this.adapter.notifyDataSetChanged();
        this.adapter.hideLoading();
    }

    @Override // com.lidroid.xutils.http.callback.RequestCallBack
    public void onFailure(HttpException httpException, String str) {
        this.adapter.showToast(str);
        com.lidroid.xutils.util.LogUtils.d("result>>" + str);
        this.adapter.toggleThumbsUp(this.feedInfo);
        this.adapter.hideLoading();
    }
}
