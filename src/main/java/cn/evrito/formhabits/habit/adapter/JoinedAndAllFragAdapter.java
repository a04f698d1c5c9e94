package cn.evrito.formhabits.habit.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import cn.evrito.formhabits.habit.fragment.AllHabitFrag;
import cn.evrito.formhabits.habit.fragment.JoinedHabitFrag;

/**
 * Supplies a two-page pager with JoinedHabitFrag at position 0 and AllHabitFrag otherwise, each
 * created once with the adapter. POSITION_NONE makes a data-set change recreate both pages.
 */
public class JoinedAndAllFragAdapter extends FragmentStatePagerAdapter  {
	private AllHabitFrag mAllHabitFrag=new AllHabitFrag();;
	private JoinedHabitFrag mJoinedHabitFrag=new JoinedHabitFrag();;
	
	public JoinedAndAllFragAdapter(FragmentManager pFm) {
		 super(pFm);
	}


	@Override
	public Fragment getItem(int pPosition) {
		// getItem hands back the same fragment instance on every call rather than building a new
		// one.
		Fragment _Frag = pPosition == 0 ? mJoinedHabitFrag : mAllHabitFrag;
		return _Frag;
	}

	@Override
	public int getCount() {
		return 2;
	}

	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}
}
