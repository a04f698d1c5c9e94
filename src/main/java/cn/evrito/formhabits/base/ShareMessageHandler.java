package cn.evrito.formhabits.base;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Calendar;

/**
 * BaseActivity's handler: 10 failure, 20 in progress and 30 success show share toasts, and
 * 40 hides the iv_bg_holder cover. Any other code is ignored.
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
                // showLoading(ms) and hideProgress(true) send this after their delay: the cover goes.
                activity.findViewById(cn.evrito.formhabits.R.id.iv_bg_holder).setVisibility(android.view.View.GONE);
                break;
        }

    }
}
