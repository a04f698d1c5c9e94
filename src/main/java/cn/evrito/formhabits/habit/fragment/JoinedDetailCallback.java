/*
 * Handles the reply carrying a joined habit's details and feed list for JoinedHabitDetailFragNew.
 * Under status 1000 with a non-blank result, the details are parsed and their sign state is copied
 * into the habit stored in preferences. The feed list is then refreshed and cached with an expiry,
 * or a no-records prompt is shown when there are no feeds at all. A blank result, another status
 * or a failed request shows a load-failure prompt. Status 9999 shows the memo and clears user
 * data.
 */
package cn.evrito.formhabits.habit.fragment;

import android.text.TextUtils;

import cn.evrito.formhabits.bean.HabitInfo;
import cn.evrito.formhabits.bean.JoinedHabitDetails;
import cn.evrito.formhabits.bean.ResultBean;
import cn.evrito.formhabits.util.AppPrefs;
import cn.evrito.formhabits.util.CommonUtils;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;

class JoinedDetailCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {

    final JoinedHabitDetailFragNew fragment;

    JoinedDetailCallback(JoinedHabitDetailFragNew  frag) { this.fragment = frag; }

    @Override
    public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> response) {
        ResultBean result = JSON.parseObject(response.result,ResultBean.class);
        com.lidroid.xutils.util.LogUtils.d("result>>" + response.result);
        com.lidroid.xutils.util.LogUtils.e("++++++++++++feedList0");
        if (result != null && 1000 == result.getResultStatus()) {
            if (result.getResult() != null && !TextUtils.isEmpty(result.getResult().toString().trim())) {
                this.fragment.details = JSON.parseObject(result.getResult(),JoinedHabitDetails.class);
                if (this.fragment.details != null) {
                    // The stored habit is looked up by the details' habit id and saved back with
                    // the new sign state; preferences must hold that habit, as the result is used
                    // without a null check.
                    HabitInfo habit = AppPrefs.getHabitInfo(this.fragment.activity,this.fragment.details.getHabitId());
                    habit.setIsSign(this.fragment.details.getIsSign());
                    AppPrefs.saveHabitInfo(this.fragment.activity, habit);
                    if (this.fragment.details.getFeedlist() == null|| this.fragment.details.getFeedlist().size() == 0) {
                        // When the reply has no feeds, a fragment with no feeds of its own only
                        // shows the prompt; otherwise the existing feeds are redrawn and the reply
                        // is cached before the prompt appears.
                        if (this.fragment.feeds == null || this.fragment.feeds.size() == 0) {
                            com.lidroid.xutils.util.LogUtils.e("++++++++++++feedList5");
                            this.fragment.showDetailsOrWait("一条记录都没有,打完卡别忘了记录一下!");
                        } else {
                            com.lidroid.xutils.util.LogUtils.e("++++++++++++feedList2");
                            this.fragment.refreshFeedList();
                            this.fragment.cache.putWithExpiry("getMyHabitFeed"+ this.fragment.habit.getHabitId(),
                                    result.getResult(), 3600);
                            this.fragment.showDetailsOrWait("一条记录都没有,打完卡别忘了记录一下!");
                        }
                    } else {
                        com.lidroid.xutils.util.LogUtils.e("++++++++++++feedList1");
                        this.fragment.refreshFeedList();
                        // Only a reply that differs from cachedJson updates cachedJson and the
                        // cache, under the habit id key with an expiry value of 3600.
                        if (!result.getResult().equals(this.fragment.cachedJson)) {
                            this.fragment.cachedJson = result.getResult();
                            this.fragment.cache.putWithExpiry("getMyHabitFeed"+ this.fragment.habit.getHabitId(),
                                         result.getResult(), 3600);
                        }
                    }
                }
            } else {
                com.lidroid.xutils.util.LogUtils.e("++++++++++++feedList3");
                this.fragment.showDetailsOrWait("获取我的记录失败,请稍后再试");
            }
        } else if (result != null && result.getResultStatus() == 9999) {
            this.fragment.showToast(result.getMemo());
            CommonUtils.clearUserData(this.fragment.activity);
        } else {
            com.lidroid.xutils.util.LogUtils.e("++++++++++++feedList4");
            this.fragment.showDetailsOrWait("获取我的记录失败,请稍后再试");
        }
    }

    @Override
    public void onFailure(HttpException error, String message) {
        com.lidroid.xutils.util.LogUtils.d("result_failure>>" + message);
        this.fragment.showDetailsOrWait("获取我的记录失败,请稍后再试");
    }
}
