/*
 * Opens the share panel for the user's own profile from the mine page's title bar. It uses the
 * UserInfo captured when updateMineHeader built the title.
 */
package cn.evrito.formhabits.main.activity;

import cn.evrito.formhabits.app.AppConfig;
import android.view.View;

import cn.evrito.formhabits.app.AnalyticsEvents;
import cn.evrito.formhabits.bean.UserInfo;

class ShareClickListener implements View.OnClickListener {
    final MainActivity activity;
    final UserInfo userInfo;

    ShareClickListener(MainActivity activity, UserInfo userInfo) {
        this.activity = activity;
        this.userInfo = userInfo;
    }

    @Override
    public void onClick(View v) {

        // A relative avatar id gets AppConfig.imageHost as a prefix, and the UserInfo object
        // itself is changed. Ids already starting with http are left alone, so repeated clicks
        // never add the prefix twice.
        if (userInfo != null && userInfo.getUserAvatarImageId() != null) {

            if (!userInfo.getUserAvatarImageId().startsWith("http")) {
                userInfo.setUserAvatarImageId(AppConfig.imageHost + userInfo.getUserAvatarImageId());
            }
        }

        // A null user returns here, before any logging or sharing.
        if (userInfo == null) {
            return;
        }

        com.lidroid.xutils.util.LogUtils.e("链接地址" + "http://h5.app-host.example/person.html?userId=" + userInfo.getUserId());

        // The panel shares the nickname, a fixed invitation line, the avatar address set above and
        // a profile page link built from the user id; an analytics event follows.
        activity.createSharePanel(userInfo.getUserNickName(), "快来围观我各种坚持的记录～", userInfo.getUserAvatarImageId(), "http://h5.app-host.example/person.html?userId=" + userInfo.getUserId()).showShareMenu();
        AnalyticsEvents.trackMy4(activity);

    }

}
