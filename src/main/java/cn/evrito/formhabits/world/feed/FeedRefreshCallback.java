/*
 * Callback for a feed request whose reply triggers refresh broadcasts. Status 1000 with a
 * non-empty uid asks the activity to refresh the others' world list. It also refreshes the user's
 * own list when the feed's publisher is that user. Status 9999 clears stored user data, and
 * failures are only logged, with no UI change.
 */
package cn.evrito.formhabits.world.feed;

import android.text.TextUtils;

import cn.evrito.formhabits.app.AppConfig;
import cn.evrito.formhabits.base.BaseActivity;
import cn.evrito.formhabits.bean.FeedInfoRes;
import cn.evrito.formhabits.bean.ResultBean;
import cn.evrito.formhabits.util.AppPrefs;
import cn.evrito.formhabits.util.CommonUtils;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class FeedRefreshCallback extends RequestCallBack<String> {
    final FeedAdapter adapter;
    final FeedInfoRes feedInfo;

    FeedRefreshCallback(FeedAdapter feedAdapter, FeedInfoRes feedInfoRes) {
        this.adapter = feedAdapter;
        this.feedInfo = feedInfoRes;
    }

    @Override // com.lidroid.xutils.http.callback.RequestCallBack
    public void onSuccess(ResponseInfo<String> responseInfo) {
        com.lidroid.xutils.util.LogUtils.d("result>>" + responseInfo.result);
        ResultBean resultBean = JSON.parseObject(responseInfo.result, ResultBean.class);
        if (resultBean != null) {
            if (1000 == resultBean.getResultStatus()) {
                String uid = AppPrefs.getUid(this.adapter.activity);
                // With an empty uid no refresh of any kind is sent.
                if (!TextUtils.isEmpty(uid)) {
                    ((BaseActivity) this.adapter.activity).sendAction(AppConfig.actionRefreshWorldOthers);
                    // Requires the adapter's activity to be a BaseActivity, or the casts throw;
                    // the mine list refreshes only when the publisher's id equals the stored uid.
                    if (uid.equals(this.feedInfo.getPublisherBO().getUserId())) {
                        ((BaseActivity) this.adapter.activity).sendRefreshMine(false);
                    }
                }
            } else if (9999 == resultBean.getResultStatus()) {
                // Unlike the feed action callback, status 9999 clears stored user data here
                // without showing a toast.
                CommonUtils.clearUserData(this.adapter.activity);
            } else if (2014 != resultBean.getResultStatus() && 2020 == resultBean.getResultStatus()) {
            }
        }
    }

    @Override // com.lidroid.xutils.http.callback.RequestCallBack
    public void onFailure(HttpException httpException, String str) {
        com.lidroid.xutils.util.LogUtils.d("onFailure>>" + str);
    }
}
