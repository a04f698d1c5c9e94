package cn.evrito.formhabits.habit.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.ab;
import android.support.v4.app.r;

import cn.evrito.formhabits.bean.HabitInfo;
import cn.evrito.formhabits.habit.fragment.HabitRankFrag;
import cn.evrito.formhabits.habit.fragment.HotFeedsFrag;
import cn.evrito.formhabits.habit.fragment.JoinedHabitDetailFragNew;

public class HabitPagerAdapter extends ab{
    private HabitRankFrag rankFragment;
    private HotFeedsFrag feedsFragment;
    private JoinedHabitDetailFragNew detailFragment;

    /**
     * All three pages are built once here, each handed the same bundle carrying the habit under
     * "habit". Later page requests return these same instances.
     */
    public HabitPagerAdapter(r fm,HabitInfo info) {
        super(fm);
        Bundle bundle = new Bundle();
        bundle.putSerializable("habit",info);
        detailFragment = new JoinedHabitDetailFragNew();
        detailFragment.g(bundle);
        feedsFragment = new HotFeedsFrag();
        feedsFragment.g(bundle);
        rankFragment = new HabitRankFrag();
        rankFragment.g(bundle);
    }

    // number of pages
    @Override
    public int b() {
        return 3;
    }

    // page 0: details, page 1: hot feeds, otherwise: ranking
    @Override
    public Fragment a(int position) {
       // Any position other than 0 or 1, including out-of-range ones, yields the ranking page.
       return  (position == 0)?detailFragment:( 1 == position )?feedsFragment:rankFragment;
    }

    // always report the item position as changed so pages get recreated
    @Override
    public int a(Object object) {
        return -2;
    }
}
