/*
 * Handles the server reply to deleting one comment of a feed. A parsed reply always shows its memo
 * as a toast. Status 1000 removes the comment locally, redraws the list and broadcasts refresh
 * actions. Status 9999 clears the stored user data. The adapter's loading indicator is hidden at
 * the end of both the success and failure callbacks.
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

class DeleteCommentCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {
    final FeedAdapter adapter;
    final FeedInfoRes feed;
    /**
     * Index into the feed's comment list of the comment being removed.
     */
    final int position;
    
    DeleteCommentCallback(FeedAdapter adapter, FeedInfoRes feed, int position) {
        this.adapter = adapter;
        this.feed = feed;
        this.position = position;
    }

    // 请求成功
    @Override
    public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> responseInfo) {
        com.lidroid.xutils.util.LogUtils.d("result>>" + responseInfo.result);
        ResultBean result = JSON.parseObject(responseInfo.result,ResultBean.class);
        if(result != null){
            adapter.showToast(result.getMemo());
            if (1000 == result.getResultStatus()) {
                // The size check skips removal when position no longer fits the list, e.g.
                // position 3 with only 3 comments left; the list is still redrawn below.
                if (null != feed && null != feed.getFeedCommentList()
                        && feed.getFeedCommentList().size() > position) {
                    feed.getFeedCommentList().remove(position);
                    // The counter is decremented only while positive, so a count of 0 stays 0
                    // instead of going negative.
                    if (feed.getFeedCommentNums() > 0) {
                        feed.setFeedCommentNums(feed.getFeedCommentNums() - 1);
                    }
                }
                adapter.notifyDataSetChanged();
                // Both refresh broadcasts are sent only when a user id is stored; an empty id
                // skips them.
                String uidString = AppPrefs.getUid(adapter.activity);
                if (!TextUtils.isEmpty(uidString)) {
                    ((BaseActivity)adapter.activity).sendAction(AppConfig.actionRefreshWorldOthers);
                    // sendRefreshMine(false) follows only when the publisher's user id equals the
                    // stored uid.
                    if(uidString.equals(feed.getPublisherBO().getUserId())){//当前用户发布的动态
                        ((BaseActivity)adapter.activity).sendRefreshMine(false);
                    }
                }
            }else if(result != null && result.getResultStatus() == 9999){
                adapter.showToast(result.getMemo());
                CommonUtils.clearUserData(adapter.activity);
            }

        }
        // Reached whether or not the reply parsed, so loading is cleared after every successful
        // HTTP response.
        adapter.hideLoading();
    }

    // 请求失败
    @Override
    public void onFailure(HttpException error, String msg) {
        adapter.showToast(msg);
        adapter.hideLoading();
    }
}
