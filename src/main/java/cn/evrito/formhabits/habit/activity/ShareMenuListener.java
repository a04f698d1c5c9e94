/*
 * Menu-item click handler that shares the user's profile page. It loads the stored UserInfo and
 * turns a relative avatar id into a full URL. It then builds a share panel from the nickname, a
 * fixed text, the avatar and a profile link built from the user id, shows that panel and closes
 * the menu.
 */
package cn.evrito.formhabits.habit.activity;

import cn.evrito.formhabits.app.AppConfig;
import android.view.View;
import android.widget.PopupWindow;

import cn.evrito.formhabits.app.AnalyticsEvents;
import cn.evrito.formhabits.bean.UserInfo;
import cn.evrito.formhabits.util.AppPrefs;

class ShareMenuListener implements View.OnClickListener {
    final JoinedHabitDetailsActivity activity;
    final PopupWindow popup;

    ShareMenuListener(JoinedHabitDetailsActivity activity, PopupWindow popup) {
        this.activity = activity;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        AnalyticsEvents.trackHabitInfo4(activity);
        UserInfo userInfo = AppPrefs.getUserInfo(activity);
        // Avatar ids that do not start with "http" get AppConfig.imageHost as a prefix, so "a.jpg"
        // becomes imageHost + "a.jpg". Full URLs pass through unchanged.
        if (userInfo != null && userInfo.getUserAvatarImageId() != null
                && !userInfo.getUserAvatarImageId().startsWith("http")) {
            userInfo.setUserAvatarImageId(AppConfig.imageHost
                    + userInfo.getUserAvatarImageId());
        }
        // Requires a stored UserInfo, because the null check above guards only the avatar rewrite.
        activity.createSharePanel(userInfo.getUserNickName(), "快来围观我各种坚持的记录～", userInfo.getUserAvatarImageId(), "http://h5.app.example/person.html?userId=" + userInfo.getUserId()).showShareMenu();
        popup.dismiss();
    }
}
