/*
 * Supplies a fixed list of fragments to a ViewPager through FragmentStatePagerAdapter. Position N
 * returns the Nth list entry, and the page count is the list size.
 */
package cn.evrito.formhabits.main.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import cn.evrito.formhabits.base.BaseFragment;

import java.util.ArrayList;

public class MainPagerAdapter extends FragmentStatePagerAdapter {
	private ArrayList<BaseFragment> fragments;

	public MainPagerAdapter(FragmentManager fm, ArrayList<BaseFragment> fragments) {
		super(fm);
		// The caller's list is kept as given, not copied. A null list becomes an empty one, so
		// getCount returns 0 instead of throwing.
		if (fragments != null) {
			this.fragments = fragments;
		} else {
			this.fragments = new ArrayList<BaseFragment>();
		}
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

}
