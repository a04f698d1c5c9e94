/*
 * Handler for the statistics screen that maps msg.what to a visible effect: 100, 200 and 300 show
 * short share-related toasts, and 5001 makes the sticky layout's pager visible.
 */
package cn.evrito.formhabits.habit.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import cn.evrito.formhabits.R;

class JoinedHabitStatisticsHandler extends Handler {
    final JoinedHabitStatisticsActivity activity;

    JoinedHabitStatisticsHandler(JoinedHabitStatisticsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Any other what value falls through the switch with no effect.
        switch (msg.what) {
            case 100:
                Toast.makeText(activity, "分享失败，请稍后重试！", Toast.LENGTH_SHORT).show();
                break;
            case 200:
                Toast.makeText(activity, "处理中……", Toast.LENGTH_SHORT).show();
                break;
            case 300:
                Toast.makeText(activity, "分享成功！", Toast.LENGTH_SHORT).show();
                break;
            case 5001:
                activity.findViewById(R.id.id_stickynavlayout_viewpager).setVisibility(View.VISIBLE);
                break;
        }
    }
}
