/*
 * Handler that turns integer message codes into UI work on the details activity: share-status
 * toasts, newbie-guide steps and two step-by-step animations. Codes 10 and 50 match what
 * ProgressTimerTask and ProgressBarTimerTask post to the activity's guideHandler. Code 10 fills
 * the sign-in ring, and at 100 it stops its timer and starts the 30 then 40 follow-up. Code 50
 * slides wuguiImage along the progress bar one tick per message until it reaches progressValue.
 */
package cn.evrito.formhabits.habit.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.util.DensityUtils;

class JoinedHabitDetailsHandler extends Handler {
    final JoinedHabitDetailsActivity activity;

    JoinedHabitDetailsHandler(JoinedHabitDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The two switches are independent, and no code matches both. The first handles 200, 300,
        // 100, 1, 2, 10 and 5001; the second handles 30, 40 and 50.
        switch (msg.what) {
            case 200:
                Toast.makeText(activity, "处理中……", Toast.LENGTH_SHORT).show();
                break;
            case 300:
                Toast.makeText(activity, "分享成功！", Toast.LENGTH_SHORT).show();
                break;
            case 100:
                Toast.makeText(activity, "分享失败，请稍后重试！", Toast.LENGTH_SHORT).show();
                break;
            case 1://新手引导：刷新第三步的layout显示
                // Code 1 removes the third guide overlay and moves on to the fourth step. Code 2
                // only removes the fifth overlay.
                activity.contentLayout.removeView(activity.guideThreeView);
                activity.showFourthGuide();
                break;
            case 2://新手引导：刷新第5步的layout显示
                activity.contentLayout.removeView(activity.guideFiveView);
                break;
            case 10:
                // Starting from signDelta 0, fifty ticks of +2 reach 100. The next tick takes the
                // else branch, which stops the timer and posts 30.
                if (activity.signDelta < 100) {
                    activity.signDelta = activity.signDelta + 2;
                    activity.circleProgress.setProgress(activity.signDelta);
                    activity.circleProgress.invalidate();
                } else {
                    activity.stopProgressTimer();
                    activity.guideHandler.sendEmptyMessage(30);
                }
                break;
            case 5001:
                activity.findViewById(R.id.id_stickynavlayout_viewpager).setVisibility(View.VISIBLE);
                break;
        }

        switch (msg.what) {//新手引导 ： 签到后跟进新手状态
            case 30:
                activity.recordDaysText.setVisibility(View.VISIBLE);
                // Shows the total day count, or 1 when the total is 0 or less, so a first sign-in
                // shows 1 rather than 0.
                activity.recordDaysText.setText((activity.habitInfo.getUhTotaldays() > 0 ? activity.habitInfo.getUhTotaldays() : 1) + "");
                activity.signImage.setImageResource(R.mipmap.btn_habit_info_null_mark);
                // Code 40 swaps in the signed icon one second later and resets signDelta to 0, so
                // the next ring animation starts from empty.
                activity.guideHandler.sendEmptyMessageDelayed(40, 1000);
                break;
            case 40:
                activity.recordDaysText.setVisibility(View.INVISIBLE);
                activity.signImage.setImageResource(R.mipmap.btn_habit_info_mark_ok);
                activity.signDelta = 0;
                break;
            case 50:
                if (activity.progressBar != null) {
                    // completedTicks counts up toward progressValue by one per message, and the
                    // marker's left margin is batWidth times that count.
                    if (activity.completedTicks < activity.progressValue) {
                        activity.progressBar.setProgress(activity.completedTicks);
                        int totalWidth = activity.progressBar.getWidth() + DensityUtils.dip2px(activity, 8.0F);
                        // Integer division. For example, if the bar is 592px wide and dip2px gives
                        // 16px, then 608 / 100 = 6px per tick, and tick 50 places the marker at
                        // 300px.
                        int batWidth = totalWidth / 100; // 每一格进度的宽度
                        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) activity.wuguiImage.getLayoutParams();
                        int calWidth = batWidth * activity.completedTicks;
                        // When the offset would pass the bar's width it is clamped, and
                        // completedTicks jumps to progressValue so the next message ends the
                        // animation.
                        if (calWidth > activity.progressBar.getWidth()) {
                            calWidth = activity.progressBar.getWidth();
                            activity.completedTicks = activity.progressValue;
                        } else {
                            activity.completedTicks = activity.completedTicks + 1;
                        }
                        lp.setMargins(calWidth, 0, 0, 0);
                        activity.wuguiImage.setLayoutParams(lp);
                    } else {
                        // Reached once completedTicks is no longer below progressValue, which
                        // includes the very first message when progressValue is 0.
                        activity.stopAnimTimer();
                        // 如果由第一天，直接设置向左边位置
                        if (activity.completedTicks == 0 && activity.progressValue == 0) {
                            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) activity.wuguiImage
                                    .getLayoutParams();
                            lp.setMargins(0, 0, 0, 0);
                            activity.wuguiImage.setLayoutParams(lp);
                        }
                        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) activity.wuguiImage
                                .getLayoutParams();
                        RelativeLayout.LayoutParams lpCurrent = (RelativeLayout.LayoutParams) activity.currentDayText
                                .getLayoutParams();
                        // The day label takes the marker's final left margin so the two line up.
                        lpCurrent.setMargins(lp.leftMargin, 0, 0, 0);
                        // A total of 0 or less shows the start label instead of a day number.
                        if (activity.habitInfo.getUhTotaldays() > 0) {
                            activity.currentDayText.setText("第" + activity.habitInfo.getUhTotaldays() + "天");
                        } else {
                            activity.currentDayText.setText("启程");
                        }
                        activity.showWithAnimation(activity.currentDayText);
                        // The completion dialog appears only when the tick count ends at exactly
                        // 100.
                        if (activity.completedTicks == 100) {
                            activity.showCompleteDialog();
                        }
                    }
                }

                break;
        }
    }
}
