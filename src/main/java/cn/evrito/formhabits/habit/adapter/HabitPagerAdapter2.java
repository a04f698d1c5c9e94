/*
 * Builds a two-page pager in which page 0 shows the hot feeds fragment and page 1 shows the rank
 * fragment. Both fragments are created once, in the constructor, and get the same habit as their
 * arguments.
 */
package cn.evrito.formhabits.habit.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import cn.evrito.formhabits.bean.HabitInfo;
import cn.evrito.formhabits.habit.fragment.HabitRankFrag;
import cn.evrito.formhabits.habit.fragment.HotFeedsFrag;

public class HabitPagerAdapter2 extends android.support.v4.app.FragmentPagerAdapter {

    private HabitRankFrag rankFragment;
    private HotFeedsFrag feedsFragment;

    public HabitPagerAdapter2(android.support.v4.app.FragmentManager fm,HabitInfo habitInfo) {
        super(fm);
        // A single Bundle is shared by both fragments, so each gets the habit under the key
        // "habit".
        Bundle bundle = new Bundle();
        bundle.putSerializable("habit",habitInfo);
        rankFragment = new HabitRankFrag();
        rankFragment.setArguments(bundle);
        feedsFragment = new HotFeedsFrag();
        feedsFragment.setArguments(bundle);
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public Fragment getItem(int position) {//First show hot feeds
        if(0==position){
            return feedsFragment;
        }else {
            return rankFragment;
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // -2 is PagerAdapter.POSITION_NONE, so after notifyDataSetChanged the pager treats every
        // page as gone and asks for it again.
        return -2;
    }


}
