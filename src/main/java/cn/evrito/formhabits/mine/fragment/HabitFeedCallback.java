/*
 * Handles the reply to the request for the user's joined-habit feeds. Status 1000 with a JSON
 * array body replaces frag.habitDetails. When that body differs from frag.cachedFeedJson, each
 * cached habit entry gets its new feed list, the whole array is cached, and the feeds are redrawn
 * through showHabitFeeds. Status 9999 shows the memo and clears user data. Any other status, a
 * body that is not an array, or a network failure puts a tap-to-refresh message in the footer.
 */
package cn.evrito.formhabits.mine.fragment;

import android.text.TextUtils;

import cn.evrito.formhabits.bean.JoinedHabitDetails;
import cn.evrito.formhabits.bean.ResultBean;
import cn.evrito.formhabits.util.CommonUtils;
import cn.evrito.formhabits.util.NetworkUtils;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;

class HabitFeedCallback extends RequestCallBack<String>{
    final MineFrag frag;
    /**
     * Passed unchanged to showHabitFeeds.
     */
    final boolean refresh;

    HabitFeedCallback(MineFrag frag, boolean refresh) {
        this.frag = frag;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo){
        LogUtils.d("result>>lala" + responseInfo.result);
        ResultBean bean = JSON.parseObject(responseInfo.result, ResultBean.class);
        if(bean != null && 1000 == bean.getResultStatus()){
            // The body must start with '[' for parseArray to get a list, so an empty body or an
            // object counts as bad server data.
            if(!TextUtils.isEmpty(bean.getResult()) && bean.getResult().startsWith("[")) {
                frag.habitDetails = (ArrayList<JoinedHabitDetails>) JSON.parseArray(bean.getResult(), JoinedHabitDetails.class);
                // An empty array still goes on: the footer reports that there are no records, and
                // the comparison and caching below still run.
                if(frag.habitDetails.size() == 0)
                    frag.showFooterMessage("一条记录都没有~", true);
                // The loading state is cleared only on this path; the error branches leave it
                // unchanged.
                NetworkUtils.setLoadingState(false);
                // An identical body skips every cache write and the redraw.
                if(!bean.getResult().equals(frag.cachedFeedJson)) {
                    for(JoinedHabitDetails habitDetails:frag.habitDetails){
                        if(habitDetails != null && habitDetails.getFeedlist() != null) {
                            String local = frag.cacheManager.get("getMyHabitFeed"+habitDetails.getHabitId());
                            // Only habits that already have a cached entry are updated. Their
                            // stored details are kept and only the feed list is swapped, e.g.
                            // habit 7's entry under the key getMyHabitFeed7.
                            if(!TextUtils.isEmpty(local)) {
                                JoinedHabitDetails tempDetails = JSON.parseObject(local, JoinedHabitDetails.class);
                                tempDetails.setFeedlist(habitDetails.getFeedlist());
                                String json = JSON.toJSONString(tempDetails);
                                frag.cacheManager.put("getMyHabitFeed"+habitDetails.getHabitId(), json, 3600);
                            }
                        }
                    }
                    // The full array is keyed by user id, with the same lifetime value of 3600 as
                    // the per-habit entries.
                    frag.cacheManager.put("getMyAllFeed"+frag.userInfo.getUserId(), bean.getResult(), 3600);
                    frag.showHabitFeeds(refresh);
                }
            }else{
                frag.showFooterMessage("服务器数据异常,点击刷新", false);
            }
        }else if(bean != null && bean.getResultStatus() == 9999) {
            frag.showToast(bean.getMemo());
            CommonUtils.clearUserData(frag.activity);
        }else{
            frag.showFooterMessage("请求失败,点击刷新", false);
        }
    }
    @Override
    public void onFailure(HttpException error, String  s){
        LogUtils.d("result_failure>>"+s);
        frag.showFooterMessage("请求失败,点击刷新", false);
    }
}
