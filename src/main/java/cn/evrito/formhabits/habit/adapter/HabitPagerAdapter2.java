package cn.evrito.formhabits.habit.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import cn.evrito.formhabits.bean.HabitInfo;
import cn.evrito.formhabits.habit.fragment.HabitRankFrag;
import cn.evrito.formhabits.habit.fragment.HotFeedsFrag;

/**
 * Two pages over one habit, hot feeds first and rank second. Both fragments are built once and
 * share one Bundle holding the habit under "habit".
 */
public class HabitPagerAdapter2 extends android.support.v4.app.ab {

    private HabitRankFrag rankFragment;
    private HotFeedsFrag feedsFragment;

    public HabitPagerAdapter2(android.support.v4.app.r fm,HabitInfo habitInfo) {
        super(fm);
        Bundle bundle = new Bundle();
        bundle.putSerializable("habit",habitInfo);
        rankFragment = new HabitRankFrag();
        rankFragment.g(bundle);
        feedsFragment = new HotFeedsFrag();
        feedsFragment.g(bundle);
    }

    @Override
    public int b() {
        return 2;
    }

    @Override
    public Fragment a(int position) {//First show hot feeds
        // Position 0 is feeds; any other position gets the rank fragment.
        if(0==position){
            return feedsFragment;
        }else {
            return rankFragment;
        }
    }

    @Override
    public int a(Object object) {
        return -2;
    }


}
