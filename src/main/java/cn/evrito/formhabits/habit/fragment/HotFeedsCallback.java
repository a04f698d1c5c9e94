/*
 * Handles the hot feeds reply for one habit in HotFeedsFrag. Under status 1000, a JSON array
 * result is parsed into feeds. A non-empty list that differs from the cached JSON is cached under
 * a key built from the habit id and then shown; an empty list sets the list's empty view. A
 * non-array result, another status or a failed request falls back to showFeedsOrLoad with a
 * message. Status 9999 shows the memo and clears user data.
 */
package cn.evrito.formhabits.habit.fragment;

import android.text.TextUtils;

import cn.evrito.formhabits.bean.FeedInfoRes;
import cn.evrito.formhabits.bean.ResultBean;
import cn.evrito.formhabits.util.CommonUtils;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;

import java.util.ArrayList;

class HotFeedsCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {

    final HotFeedsFrag fragment;

    HotFeedsCallback(HotFeedsFrag  frag) { this.fragment = frag; }

    @Override
    public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> response) {
        com.lidroid.xutils.util.LogUtils.d("result>>" + response.result);
        ResultBean result = JSON.parseObject(response.result,
                ResultBean.class);
        if (result != null && 1000 == result.getResultStatus()) {
            if (!TextUtils.isEmpty(result.getResult())
                    && result.getResult().startsWith("[")) {
                // feeds is replaced even when the reply matches the cache, so the field is current
                // although refreshFeeds is skipped.
                this.fragment.feeds = (ArrayList) JSON.parseArray(result.getResult(),
                                                                  FeedInfoRes.class);
                if (this.fragment.feeds != null && this.fragment.feeds.size() > 0) {
                    if (!result.getResult().equals(this.fragment.cachedJson)) {
                        this.fragment.cache.put("getHotFeeds" + this.fragment.habit.getHabitId(),
                                result.getResult());
                        this.fragment.refreshFeeds();
                    }
                } else {
                    this.fragment.setListEmptyView(this.fragment.listView, 4);
                }
            } else {
                this.fragment.showFeedsOrLoad("暂无数据,点击刷新");
            }
        } else if (result != null && result.getResultStatus() == 9999) {
            this.fragment.showToast(result.getMemo());
            CommonUtils.clearUserData(this.fragment.activity);
        } else {
            this.fragment.showFeedsOrLoad("热门习惯加载失败!");
        }
    }

    @Override
    public void onFailure(HttpException error, String message) {
        com.lidroid.xutils.util.LogUtils.d("result_failure>>" + message);
        this.fragment.showFeedsOrLoad("热门习惯加载失败!");
    }
}
