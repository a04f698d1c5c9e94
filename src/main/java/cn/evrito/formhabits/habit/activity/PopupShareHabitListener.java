/*
 * Popup menu item that builds the share title, text, image and target link from habitInfo, opens
 * the share panel and then dismisses the popup.
 */
package cn.evrito.formhabits.habit.activity;

import cn.evrito.formhabits.app.AppConfig;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;

import cn.evrito.formhabits.app.AnalyticsEvents;
import cn.evrito.formhabits.util.AppPrefs;

class PopupShareHabitListener implements View.OnClickListener {
    final JoinedHabitStatisticsActivity activity;
    final PopupWindow popup;

    PopupShareHabitListener(JoinedHabitStatisticsActivity activity, PopupWindow popup) {
        this.activity = activity;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        AnalyticsEvents.trackHabitInfo4(activity);
        // Title and content are built identically, e.g. a habit named Running with 30 total days
        // yields the same sentence in both.
        activity.shareTitle = "我坚持" + activity.habitInfo.getHabitName() + "已经" + activity.habitInfo.getUhTotaldays() + "天了,还不快来瞅瞅~";
        activity.shareContent = "我坚持" + activity.habitInfo.getHabitName() + "已经" + activity.habitInfo.getUhTotaldays() + "天了,还不快来瞅瞅~";
        // With no image id, sharePicUrl keeps whatever value it already held.
        if (!TextUtils.isEmpty(activity.habitInfo.getHabitImageId()))
            activity.sharePicUrl = AppConfig.imageHost + activity.habitInfo.getHabitImageId();
        // The target link carries the current user's uid from AppPrefs and the habit id as query
        // parameters.
        activity.shareTargetUrl = "http://h5.sharehost.example/habit.html?userId=" + AppPrefs.getUid(activity) +
                "&habitId=" + activity.habitInfo.getHabitId();
        // createSharePanel gets the four fields just set; habitInfo is dereferenced without a
        // check throughout, so it must be non-null when this runs.
        activity.createSharePanel(activity.shareTitle, activity.shareContent, activity.sharePicUrl, activity.shareTargetUrl).showShareMenu();
        popup.dismiss();
    }
}
