/*
 * Drives the sign-in button on the joined-habit details screen through touch events. A press plays
 * a sound and shows the pressed image; a release restores the image and may start a sign request.
 * The images follow habitInfo.getIsSign(), where "1" picks the signed variants. onTouch returns
 * true and so consumes every event, which means the view never performs a click and onClick is
 * left empty.
 */
package cn.evrito.formhabits.habit.activity;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import cn.evrito.formhabits.R;

class JoinedHabitDetailsSignListener implements View.OnClickListener, View.OnTouchListener {
    final JoinedHabitDetailsActivity activity;

    JoinedHabitDetailsSignListener(JoinedHabitDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (activity.habitInfo != null && activity.habitInfo.getIsSign() != null && activity.habitInfo.getIsSign().equals("1")) {
                activity.signImage.setImageResource(R.mipmap.btn_habit_info_mark_ok);
            } else {
                activity.signImage.setImageResource(R.mipmap.btn_habit_info_mark);
            }
            // signDelta gates the request: only the first release while it is 0, once the habit
            // record has loaded, starts the timer and calls makeUpSign.
            if (activity.signDelta == 0 && activity.habitInfo != null) {
                activity.signDelta++;
                // A null or empty sign flag is set to "0", so a habit with no flag still passes
                // the next check and starts the timer and makeUpSign.
                if (TextUtils.isEmpty(activity.habitInfo.getIsSign())) {
                    activity.habitInfo.setIsSign("0");
                }
                if (!TextUtils.isEmpty(activity.habitInfo.getIsSign()) && activity.habitInfo.getIsSign().equals("0")) {
                    activity.startProgressTimer();
                    activity.makeUpSign();
                }
            }
            // After a release on a habit whose flag is "1", the progress ring is filled to 100 and
            // redrawn.
            if (activity.habitInfo != null && activity.habitInfo.getIsSign() != null && activity.habitInfo.getIsSign().equals("1")) {
                activity.circleProgress.setProgress(100);
                activity.circleProgress.invalidate();
            }
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.playMarkSound();
            if (activity.habitInfo != null && activity.habitInfo.getIsSign() != null && activity.habitInfo.getIsSign().equals("1")) {
                activity.signImage.setImageResource(R.mipmap.btn_habit_info_mark_ok_press);
            } else {
                activity.signImage.setImageResource(R.mipmap.btn_habit_info_mark_down);
            }
            // On press the ring drops to 0 when the record or its flag is missing or the flag is
            // "1"; with flag "0" the ring keeps its current progress.
            if (activity.habitInfo == null || activity.habitInfo.getIsSign() == null || activity.habitInfo.getIsSign().equals("1")) {
                activity.circleProgress.setProgress(0);
                activity.circleProgress.invalidate();
            }
        }
        return true;
    }
}
