/*
 * Reacts to the HTTP result of uploading a feed. Any successful response marks the feed's upload
 * state 0, redraws the list and broadcasts three refresh actions, and the body is not parsed. A
 * failure marks state 2 and redraws.
 */
package cn.evrito.formhabits.world.feed;

import android.content.Intent;

import cn.evrito.formhabits.app.AppConfig;
import cn.evrito.formhabits.bean.FeedInfoRes;

import com.lidroid.xutils.exception.HttpException;

class FeedUploadCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {
    final FeedAdapter adapter;
    final FeedInfoRes feed;
    
    FeedUploadCallback(FeedAdapter adapter, FeedInfoRes feed) {
        this.adapter = adapter;
        this.feed = feed;
    }

    // 请求成功
    @Override
    public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> responseInfo) {
        // Only the HTTP outcome is used; unlike UploadSuccessTask, no ResultBean status is checked
        // before the upload is marked done.
        com.lidroid.xutils.util.LogUtils.d("result>>" + responseInfo.result);
        feed.setUploadState(0);
        adapter.notifyDataSetChanged();
        Intent intent = new Intent(AppConfig.actionRefreshMyHabitFeed);
        adapter.activity.sendBroadcast(intent);
        // 发送刷新我的列表的action
        Intent intent1 = new Intent(AppConfig.actionRefreshMine);
        intent1.putExtra("is_reset_title", false);
        adapter.activity.sendBroadcast(intent1);
        //发送刷新好习惯
        Intent intent2 = new Intent(AppConfig.actionRefreshHabit);
        adapter.activity.sendBroadcast(intent2);
    }

    // 请求失败
    @Override
    public void onFailure(HttpException error, String msg) {
        feed.setUploadState(2);
        adapter.notifyDataSetChanged();
    }
}
