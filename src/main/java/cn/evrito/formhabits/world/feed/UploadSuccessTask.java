/*
 * Finishes a Qiniu upload on the main thread. Only a parsed result with status 1000 marks the
 * feed's upload state 0, redraws the list and broadcasts the mine and habit refresh actions.
 */
package cn.evrito.formhabits.world.feed;

import android.content.Intent;

import cn.evrito.formhabits.app.AppConfig;
import cn.evrito.formhabits.bean.ResultBean;

class UploadSuccessTask implements Runnable {
    final QiniuUploadHandler parent;
    final ResultBean result;
    
    UploadSuccessTask(QiniuUploadHandler parent, ResultBean result) {
        this.parent = parent;
        this.result = result;
    }

    @Override
    public void run() {
        // Any other status, or an unparsable body, changes nothing and leaves the feed in its
        // previous upload state.
        if (result != null && 1000 == result.getResultStatus()) {
            parent.feed.setUploadState(0);
            parent.adapter.notifyDataSetChanged();
            // 发送刷新我的列表的action
            Intent intent1 = new Intent(AppConfig.actionRefreshMine);
            intent1.putExtra("is_reset_title", false);
           parent.adapter.activity.sendBroadcast(intent1);
            //发送刷新好习惯
            Intent intent2 = new Intent(AppConfig.actionRefreshHabit);
           parent.adapter.activity.sendBroadcast(intent2);
        }
    }
}
