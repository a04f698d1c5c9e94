package cn.evrito.formhabits.base;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Calendar;

/**
 * Maps share status codes to actions: 10 failure, 20 in progress and 30 success show toasts, and
 * 40 posts to the timeline. Any other code is ignored.
 */
class ShareMessageHandler extends Handler {
    final BaseActivity activity;
    ShareMessageHandler(BaseActivity activity){
        this.activity=activity;
    }
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 10:
                // 分享失败处理
                Toast.makeText(activity, "分享失败，请稍后重试！", Toast.LENGTH_SHORT)
                        .show();
                break;
            case 20:
                // 分享处理中
                Toast.makeText(activity, "处理中……", Toast.LENGTH_SHORT).show();
                break;
            case 30:
                // 分享成功
                Toast.makeText(activity, "分享成功！", Toast.LENGTH_SHORT).show();
                break;
            case 40:
                // Only the first result item is read. Its uplusCount becomes the feed's star count
                // and the shown number, and createdAt is set to the current epoch milliseconds as
                // text. A null result changes nothing.
                activity.shareToTimeline(activity.shareInfo, new BaseActivity.ShareTimelineCallBack() {

                    @Override
                    public void handler(JSONArray result) {
                        if (result != null) {
                            JSONObject jsonObject = result.getJSONObject(0);
                            int uplusCount = jsonObject.getIntValue("uplusCount");
                            ((BaseActivity) activity).shareInfo
                                    .getPublishFeedBO().setFeedStarsNums(
                                            uplusCount);
                            ((BaseActivity) activity).shareInfo
                                    .getPublishFeedBO()
                                    .setCreatedAt(
                                            String.valueOf(Calendar
                                                    .getInstance()
                                                    .getTimeInMillis()));
                            activity.xianshi.setText(String.valueOf(uplusCount));
                        }
                    }
                });
                break;
        }

    }
}
