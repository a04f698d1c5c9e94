/*
 * Handles the Weibo entry of the share dialog. It builds an intent for ShareActivity carrying the
 * panel's text, picture link, target link and platform 1, and opens it at once when shareSdk
 * reports a valid Weibo session. Otherwise it starts a Weibo login with a WeiboShareAction that
 * opens the same intent after authorization.
 */
package cn.evrito.formhabits.socialaccount;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.lidroid.xutils.util.LogUtils;

class WeiboShareClickListener implements View.OnClickListener {
    final SharePanel panel;

    WeiboShareClickListener(SharePanel paramSharePanel) {
        this.panel = paramSharePanel;
    }

    public void onClick(View view) {
        try {
            this.panel.dialog.dismiss();
            LogUtils.e("mshareContent" + this.panel.content+ "msharepicurl" + this.panel.picUrl+"mShareTargetUrl" + this.panel.targetUrl);
            Intent localIntent = new Intent(this.panel.activity, ShareActivity.class);
            localIntent.putExtra("share_content", this.panel.content);
            localIntent.putExtra("share_pic_url", this.panel.picUrl);
            localIntent.putExtra("share_target_url", this.panel.targetUrl);
            localIntent.putExtra("share_platform", 1);
            // The intent is filled in before this check, so both branches open the same screen
            // with the same extras.
            if (this.panel.shareSdk.isWeiboSessionValid()) {
                LogUtils.e("++++++++weinboshareVaild");
                this.panel.activity.startActivity(localIntent);
            } else {
                LogUtils.e("+++++++++++++weiboshareelse");
                this.panel.shareSdk.weiboLogin(new WeiboShareAction(this, localIntent));
            }
        } catch (Exception exception) {
            // Any exception in the steps above ends in this try-again toast.
            Toast.makeText(this.panel.activity, "分享异常，请稍后再试！", Toast.LENGTH_SHORT).show();
        }
    }
}
