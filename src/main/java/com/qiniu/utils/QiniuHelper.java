/*
 * Uploads a local image file to Qiniu storage through one shared UploadManager, configured once
 * with chunking, timeouts, a primary upload host from app config and the SDK's zone0 backup host.
 * Callers get the single instance with an Activity, may set two extra values with setReqString,
 * then call simpleUpload. Those values are read when the upload is built and sent as custom "x:"
 * parameters. Progress and the final result go straight to the caller's UploadCallback.
 */
package com.qiniu.utils;

import android.app.Activity;

import cn.evrito.formhabits.app.AppConfig;
import cn.evrito.jianmailibrary.callback.UploadCallback;
import cn.evrito.jianmailibrary.util.NetworkUtil;

import com.lidroid.xutils.util.LogUtils;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.common.ServiceAddress;
import com.qiniu.android.common.Zone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import org.json.JSONObject;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class QiniuHelper {

    /**
     * Held weakly so the shared instance does not keep a finished Activity alive, which means
     * get() may return null.
     */
    private WeakReference<Activity> mContextRef;
    private static QiniuHelper mQiniuHelper;

    /**
     * Each call's Activity replaces the previous one and is held only weakly.
     */
    public static QiniuHelper getInstance(Activity context) {
        if (mQiniuHelper == null) {
            mQiniuHelper = new QiniuHelper(context);
        }
        mQiniuHelper.mContextRef = new WeakReference<Activity>(context);

        return mQiniuHelper;
    }

    /**
     * Both values persist across uploads on the shared instance until setReqString replaces them.
     * They are null before its first call.
     */
    private String mOpType;
    private String mReqJson;

    private UploadManager mUploadManager;

    private QiniuHelper(Activity context) {
        setConfiguration();
        this.mContextRef = new WeakReference<Activity>(context);
    }

    private void setConfiguration() {
        // 512 * 512 gives a chunk size of 262144. 1024 * 512 gives 524288 as the threshold above
        // which the SDK switches to chunked upload.
        Configuration config = new Configuration.Builder()
                .chunkSize(512 * 512)  // 分片上传时，每片的大小
                .putThreshhold(1024 * 512)  // 启用分片上传阀值
                .connectTimeout(10) // 链接超时
                .responseTimeout(30) // 服务器响应超时
                .zone(new Zone(new ServiceAddress(AppConfig.uploadHost), Zone.zone0.upBackup))
                .build();

        mUploadManager = new UploadManager(config);
    }


    /**
     * 简单上传
     *
     * @param path     图片原地址
     * @param resKey   图片地址key
     * @param token    获取的token
     * @param callback 回调
     */
    public void simpleUpload(String path, String resKey, String token, final UploadCallback callback) {
        // With no connection the callback completes at once with null info and response, and no
        // upload starts.
        if (!NetworkUtil.isConnected(mContextRef.get())) {

            callback.onComplete("", null, null);
            return;
        }

        MediaFile.MediaFileType fileType = MediaFile.getFileType(path);//判定文件类型

        // Non-image paths return silently, as do missing files and directories below, so the
        // callback is not called for them.
        if (fileType == null || !MediaFile.isImageFileType(fileType.fileType)) {
            return;
        }

        File image = new File(path);
        if (image == null || !image.exists() || !image.isFile()) {
            return;
        }

        UpCompletionHandler completionHandler = new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                callback.onComplete(key, info, response);
            }
        };

        // The content type is always image/jpeg whatever the image format, the false argument is
        // the SDK's CRC-check flag, and the cancellation signal always answers false.
        UploadOptions options = new UploadOptions(getParams(), "image/jpeg", false, new UpProgressHandler() {
            @Override
            public void progress(String key, double percent) {
                LogUtils.d(">> qiniu-upload-key:" + key + "\npercent:: " + percent);
                callback.onProgress(key, percent);
            }
        }, new UpCancellationSignal() {
            @Override
            public boolean isCancelled() {
                return false;
            }
        });

        mUploadManager.put(image, resKey, token, completionHandler, options);
    }


    private Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("x:reqJson", mReqJson);
        params.put("x:operationType", mOpType);

        LogUtils.d(">>_Params=" + params.toString());
        return params;
    }

    /**
     * @param mReqJson 文件上传至7牛额外参数
     */
    public QiniuHelper setReqString(String mReqJson, String mOpType) {
        this.mReqJson = mReqJson;
        this.mOpType = mOpType;
        // Returns the shared instance so the call can be chained into simpleUpload.
        return mQiniuHelper;
    }


}
