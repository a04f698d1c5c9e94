/*
 * Handles the habit ranking reply for HabitRankFrag. Under status 1000, the result is parsed into
 * users. If it differs from the cached JSON, it is cached under a key built from the habit id and
 * the adapter is refreshed. Status 9999 shows the memo and clears user data. Any other status, and
 * a failed request, shows an empty view whose click fetches the ranking again.
 */
package cn.evrito.formhabits.habit.fragment;

import cn.evrito.formhabits.bean.ResultBean;
import cn.evrito.formhabits.bean.UserInfo;
import cn.evrito.formhabits.util.CommonUtils;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;

import java.util.ArrayList;

class RankCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {
    final HabitRankFrag fragment;

    RankCallback (HabitRankFrag frag) { this.fragment = frag; }

    @Override
    public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> response) {
        com.lidroid.xutils.util.LogUtils.d("result>>" + response.result);
        ResultBean result = JSON.parseObject(response.result,
                ResultBean.class);
        if (result != null && 1000 == result.getResultStatus()) {
            // users is set before the cache comparison, so an unchanged reply still updates the
            // field but not the view.
            this.fragment.users = (ArrayList)JSON.parseArray(result.getResult(), UserInfo.class);
            if (!result.getResult().equals(this.fragment.cachedJson)) {
                this.fragment.cache.put("getHabitRank" + this.fragment.habit.getHabitId(),
                        result.getResult());
                this.fragment.refreshAdapter();
            }
        } else if (result != null && result.getResultStatus() == 9999) {
            this.fragment.showToast(result.getMemo());
            CommonUtils.clearUserData(this.fragment.activity);
        } else {
            this.fragment.showEmptyView(6, new RankRetryListener(this));
        }
    }

    @Override
    public void onFailure(HttpException error, String message) {
        this.fragment.showEmptyView(6, new RankFailRetryListener(this));
    }

}
