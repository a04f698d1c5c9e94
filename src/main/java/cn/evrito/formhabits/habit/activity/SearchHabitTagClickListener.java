/*
 * Opens the habit behind a tapped recommended tag. It scans recHabitList for entries whose
 * habitName equals the tag text. For each match it copies the id, target days, total days, name
 * and image id into a new HabitInfo. It then opens JoinedHabitStatisticsActivity if the user has
 * joined that habit, or HabitDetailsActivity if not.
 */
package cn.evrito.formhabits.habit.activity;

import cn.evrito.formhabits.bean.HabitInfo;
import cn.evrito.formhabits.bean.RecHabitInfo;

class SearchHabitTagClickListener implements me.gujun.android.taggroup.TagGroup.OnTagClickListener {
    final SearchHabitActivity activity;

    SearchHabitTagClickListener(SearchHabitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTagClick(String text) {
        // The loop does not stop at the first match, so duplicate names open one screen per
        // matching entry.
        for (int i = 0; i < this.activity.recHabitList.size(); i++) {
            if (text.equals(((RecHabitInfo)this.activity.recHabitList.get(i)).getHabitName())) {
                RecHabitInfo recInfo = (RecHabitInfo)this.activity.recHabitList.get(i);
                HabitInfo habitInfo = new HabitInfo();
                habitInfo.setHabitId(recInfo.getHabitId());
                habitInfo.setUhTargetdays(recInfo.getUhTargetdays());
                habitInfo.setUhTotaldays(recInfo.getUhTotaldays());
                habitInfo.setHabitName(recInfo.getHabitName());
                habitInfo.setHabitImageId(recInfo.getHabitImageId());
                if (((RecHabitInfo)this.activity.recHabitList.get(i)).isJoin()) {
                    this.activity.startActivityWithExtra(JoinedHabitStatisticsActivity.class, "habit", habitInfo, -1);
                } else {
                    this.activity.startActivityWithExtra(HabitDetailsActivity.class, "habit", habitInfo, -1);
                }
            }
        }
    }
}
