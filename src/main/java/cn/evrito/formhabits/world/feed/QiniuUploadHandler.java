/*
 * Receives the completion of a Qiniu upload for one feed's image and turns it into a UI task. An
 * OK response with a JSON body deletes the local image file and posts UploadSuccessTask with the
 * parsed ResultBean. Any other response posts UploadErrorTask, and a null response posts
 * UploadErrorFallbackTask.
 */
package cn.evrito.formhabits.world.feed;

import cn.evrito.formhabits.bean.FeedInfoRes;
import cn.evrito.formhabits.bean.ResultBean;
import cn.evrito.formhabits.util.FileUtils;
import cn.evrito.jianmailibrary.upload.UploadCallback;

import com.alibaba.fastjson.JSON;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.utils.AsyncRun;

import org.json.JSONObject;

class QiniuUploadHandler implements UploadCallback {
    final FeedAdapter adapter;
    final FeedInfoRes feed;
    
    QiniuUploadHandler(FeedAdapter adapter, FeedInfoRes feed) {
        this.adapter = adapter;
        this.feed = feed;
    }

    @Override
    public boolean isCancelled() {
        // Always false, so this handler never asks the uploader to cancel.
        return false;
    }

    @Override
    public void onProgress(String key, double percent) {
    }

    @Override
    public void onComplete(String key, ResponseInfo respInfo,
                           JSONObject jsonData) {
        if (null != respInfo) {
            com.lidroid.xutils.util.LogUtils.d("result>> Resposeinfo=" + respInfo.toString());
            // The local file is removed as soon as the upload reports OK, before the server's JSON
            // status is examined.
            if (respInfo.isOK() && null != jsonData) {
                //删除本地图片
                FileUtils.deleteFile(feed.getFeedImageId());
                com.lidroid.xutils.util.LogUtils.d("result>> ResponseJson" + jsonData.toString());
                final ResultBean result = JSON.parseObject(jsonData.toString(),ResultBean.class);
                // AsyncRun.run hands the task to the main thread, where adapter and view updates
                // are made.
                AsyncRun.run(new UploadSuccessTask(this, result));
            } else {
                AsyncRun.run(new UploadErrorTask(this));
            }
        } else {
            AsyncRun.run(new UploadErrorFallbackTask(this));
        }
    }
}
