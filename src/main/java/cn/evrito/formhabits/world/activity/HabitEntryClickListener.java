/*
 * Opens the habit behind the shown feed. For a signed-in user, habitList is searched for an entry
 * whose id matches the feed's habit id. A match opens JoinedHabitStatisticsActivity with that
 * entry; otherwise a new HabitInfo built from the feed's habit id and name opens
 * HabitDetailsActivity. Without a stored uid, the login screen opens.
 */
package cn.evrito.formhabits.world.activity;

import android.text.TextUtils;
import android.view.View;

import cn.evrito.formhabits.bean.HabitInfo;
import cn.evrito.formhabits.habit.activity.HabitDetailsActivity;
import cn.evrito.formhabits.habit.activity.JoinedHabitStatisticsActivity;
import cn.evrito.formhabits.login.activity.LoginActivity;
import cn.evrito.formhabits.util.AppPrefs;

class HabitEntryClickListener implements View.OnClickListener {

	final FeedDetailImageActivity activity;

	HabitEntryClickListener(FeedDetailImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (!TextUtils.isEmpty(AppPrefs.getUid(activity))) {
			boolean isJoin = false;
			for (HabitInfo hi2 : activity.habitList) {
				if (hi2.getHabitId().equals(activity.feedInfo.getHabitId())) {
					isJoin = true;
					activity.startActivityWithExtra(JoinedHabitStatisticsActivity.class, "habit", hi2, -1);
					// break stops at the first match, so only one screen opens even if habitList
					// repeats an id.
					break;
				}
			}
			if (!isJoin) {
				HabitInfo hi = new HabitInfo();
				hi.setHabitId(activity.feedInfo.getHabitId());
				hi.setHabitName(activity.feedInfo.getHabitName());
				hi.setHabitTotalNum(44);
				activity.startActivityWithExtra(HabitDetailsActivity.class, "habit", hi, -1);
			}
		} else
			activity.startActivity(LoginActivity.class);
	}
}
