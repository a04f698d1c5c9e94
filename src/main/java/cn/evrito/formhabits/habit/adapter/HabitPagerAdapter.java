/*
 * Supplies three fixed pages for one habit: details, hot feeds and ranking. All three are created
 * once in the constructor and given the same argument bundle holding the habit under "habit", and
 * getItem hands back these stored instances rather than new ones.
 */
package cn.evrito.formhabits.habit.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.evrito.formhabits.bean.HabitInfo;
import cn.evrito.formhabits.habit.fragment.HabitRankFrag;
import cn.evrito.formhabits.habit.fragment.HotFeedsFrag;
import cn.evrito.formhabits.habit.fragment.JoinedHabitDetailFragNew;

public class HabitPagerAdapter extends FragmentPagerAdapter{
    private HabitRankFrag rankFragment;
    private HotFeedsFrag feedsFragment;
    private JoinedHabitDetailFragNew detailFragment;

    public HabitPagerAdapter(FragmentManager fm,HabitInfo info) {
        super(fm);
        Bundle bundle = new Bundle();
        // One bundle is shared by all three fragments, so each reads the same serialized habit.
        bundle.putSerializable("habit",info);
        detailFragment = new JoinedHabitDetailFragNew();
        detailFragment.setArguments(bundle);
        feedsFragment = new HotFeedsFrag();
        feedsFragment.setArguments(bundle);
        rankFragment = new HabitRankFrag();
        rankFragment.setArguments(bundle);
    }

    // number of pages
    @Override
    public int getCount() {
        return 3;
    }

    // page 0: details, page 1: hot feeds, otherwise: ranking
    @Override
    public Fragment getItem(int position) {
       return  (position == 0)?detailFragment:( 1 == position )?feedsFragment:rankFragment;
    }

    // always report the item position as changed so pages get recreated
    @Override
    public int getItemPosition(Object object) {
        // -2 is the value of PagerAdapter.POSITION_NONE; the pager acts on it only when
        // notifyDataSetChanged runs.
        return -2;
    }
}
