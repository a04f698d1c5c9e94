/*
 * Routes the app's refresh broadcasts to the fragments inside MainActivity. It reaches each
 * fragment through the activity's pager adapter by a fixed position: 0 for the habit list, 1 for
 * the world page and 2 for the mine page. Inside the world page, its own adapter holds the
 * recommended feed at 0 and the followed feed at 1. Each action calls one reload method on the
 * matching fragment, so every cast depends on the order in which MainActivity builds its
 * fragments.
 */
package cn.evrito.formhabits.main.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.evrito.formhabits.app.AppConfig;
import cn.evrito.formhabits.habit.fragment.HabitFrag;
import cn.evrito.formhabits.mine.fragment.MineFrag;
import cn.evrito.formhabits.world.fragment.FollowedFeedsFrag;
import cn.evrito.formhabits.world.fragment.RecFeedsFrag;
import cn.evrito.formhabits.world.fragment.WorldFrag;

class ActionReceiver extends BroadcastReceiver {
    final MainActivity activity;

    ActionReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();
        // actionRefreshWorld reloads both world feeds. actionRefreshWorldOthers refreshes only the
        // feed that is not on screen: followed when the world pager is on 0, recommended when it
        // is on 1. When the world page is not visible to the user, it refreshes both.
        if (action.equals(AppConfig.actionRefreshWorld)) {
            // 刷新推荐
            ((RecFeedsFrag) ((WorldFrag) activity.pagerAdapter.getItem(1)).pagerAdapter.getItem(0)).loadCachedFeeds();
            // 刷新关注
            ((FollowedFeedsFrag) ((WorldFrag) activity.pagerAdapter.getItem(1)).pagerAdapter.getItem(1)).fetchFeeds();
        } else if (action.equals(AppConfig.actionRefreshWorldOthers)) {
            // 刷新关注
            if (((WorldFrag) activity.pagerAdapter.getItem(1)).pager.getCurrentItem() == 0
                    || !activity.pagerAdapter.getItem(1).getUserVisibleHint())
                ((FollowedFeedsFrag) ((WorldFrag) activity.pagerAdapter.getItem(1))
                        .pagerAdapter.getItem(1)).fetchFeeds();
            // 刷新推荐
            if (1 == ((WorldFrag) activity.pagerAdapter.getItem(1)).pager
                    .getCurrentItem() || !activity.pagerAdapter.getItem(1).getUserVisibleHint())
                ((RecFeedsFrag) ((WorldFrag) activity.pagerAdapter.getItem(1)).pagerAdapter
                        .getItem(0)).loadCachedFeeds();
        } else if (action.equals(AppConfig.actionRefreshHabit)) {
            // 刷新习惯列表
            ((HabitFrag) activity.pagerAdapter.getItem(0)).loadJoinedHabits();
        } else if (action.equals(AppConfig.actionRefreshMine)) {

            // 刷新我的动态
            if (intent.getBooleanExtra("is_reset_title", false)) {
                // With is_reset_title true, the title bar header is rebuilt from stored user info
                // before MineFrag reloads. The same boolean is passed on to reloadFeeds.
                activity.updateMineHeader();
                ((MineFrag) activity.pagerAdapter.getItem(2)).reloadFeeds(true);
            } else {
                ((MineFrag) activity.pagerAdapter.getItem(2)).reloadFeeds(false);
            }
        } else if (action.equals(AppConfig.actionRefreshMineCache)) {
            // 读缓存
            ((MineFrag) activity.pagerAdapter.getItem(2)).loadCachedFeeds();
        } else if (action.equals(AppConfig.actionRefreshUnReadMsg)) {
            if (intent != null) {
                // The extra defaults to false, so a broadcast without it hides both the top hint
                // and the unread badge in MineFrag.
                boolean isShowMsgView = intent.getBooleanExtra(
                        "is_show_msg_view", false);

                // 刷新顶部的提示
                activity.setUnreadMsgVisible(isShowMsgView);

                ((MineFrag) activity.pagerAdapter.getItem(2))
                        .updateUnreadBadge(isShowMsgView);
            }
        }

    }
}
