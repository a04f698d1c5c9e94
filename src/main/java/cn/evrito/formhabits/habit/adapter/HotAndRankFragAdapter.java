/*
 * Supplies a two-page pager whose page 0 is a HotFeedsFrag and page 1 is a HabitRankFrag, both
 * created in the constructor and reused. The second constructor passes the given HabitInfo to both
 * under the key "habit". POSITION_NONE makes a data-set change rebuild both pages.
 */
package cn.evrito.formhabits.habit.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import cn.evrito.formhabits.bean.HabitInfo;
import cn.evrito.formhabits.habit.fragment.HabitRankFrag;
import cn.evrito.formhabits.habit.fragment.HotFeedsFrag;

public class HotAndRankFragAdapter extends FragmentStatePagerAdapter   {
	private HabitRankFrag mRankFrag;
	private HotFeedsFrag mHotFrag;
	
	public HotAndRankFragAdapter(FragmentManager fm) {
		super(fm);
		mRankFrag=new HabitRankFrag();
		mHotFrag=new HotFeedsFrag();
	}
	
	public HotAndRankFragAdapter(FragmentManager fm,HabitInfo pHabit) {
		super(fm);
		// One Bundle instance is given to both fragments, so they share the same arguments object.
		Bundle _Bundle=new Bundle();
		_Bundle.putSerializable("habit", pHabit);
		mRankFrag=new HabitRankFrag();
		mRankFrag.setArguments(_Bundle);
		mHotFrag=new HotFeedsFrag();
		mHotFrag.setArguments(_Bundle);
	}
	
	@Override
	public int getCount() {
		return 2;
	}
	
	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}

	@Override
	public Fragment getItem(int position) {
		// Any position other than 0 returns the rank fragment.
		Fragment _Frag = position == 0 ? mHotFrag : mRankFrag;
		return _Frag;
	}
}
