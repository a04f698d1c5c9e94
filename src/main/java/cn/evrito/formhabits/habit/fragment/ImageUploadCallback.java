/*
 * Handles the end of an image upload started from HabitFrag. An OK response with a JSON body
 * deletes the local file named by the fragment's feedImageId, parses a ResultBean and posts
 * ImageUploadResultTask. Status -5 or -4 posts ShowUploadProgressTask, other failures post
 * UploadFailTask, and a null response posts NetworkErrorTask, all through AsyncRun.run.
 */
package cn.evrito.formhabits.habit.fragment;

import cn.evrito.formhabits.bean.ResultBean;
import cn.evrito.formhabits.util.FileUtils;

import com.alibaba.fastjson.JSON;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.utils.AsyncRun;

import org.json.JSONObject;

import cn.evrito.jianmailibrary.upload.UploadCallback;

class ImageUploadCallback implements UploadCallback {
    final HabitFrag fragment;

    ImageUploadCallback(HabitFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUploadComplete(String key, ResponseInfo respInfo,
                                 JSONObject jsonObject) {
        if (respInfo != null) {
            com.lidroid.xutils.util.LogUtils.d("result>> Resposeinfo=" + respInfo.toString());
            if (respInfo.isOK() && jsonObject != null) {
                // The local file is deleted before the body is parsed, so it is removed for every
                // OK response, whatever result status follows.
                FileUtils.deleteFile(fragment.feedImageId);
                com.lidroid.xutils.util.LogUtils.d("result>> ResponseJson" + jsonObject.toString());
                ResultBean result = JSON.parseObject(jsonObject
                        .toString(), ResultBean.class);
                AsyncRun.run(new cn.evrito.formhabits.habit.fragment.ImageUploadResultTask(this, result));
            } else if (respInfo.statusCode == -5 || respInfo.statusCode == -4) {
                AsyncRun.run(new ShowUploadProgressTask(this));
            } else {
                AsyncRun.run(new UploadFailTask(this));
            }
        } else {
            AsyncRun.run(new NetworkErrorTask(this));
        }
    }

    @Override
    public void onUploadProgress(String key, double percent) {
    }

    @Override
    public boolean onCancelled() {
        return false;
    }
}
