/*
 * Fragment pager adapter for GuideActivity whose page count follows the activity's fragments list.
 * It builds that list when constructed and passes each instantiated page, with its position, to
 * the activity's viewPager.
 */
package cn.evrito.formhabits.login.activity;

import android.support.v4.app.Fragment;
import android.view.ViewGroup;

class GuidePagerAdapter extends android.support.v4.app.FragmentPagerAdapter
{

    final GuideActivity activity;

    public GuidePagerAdapter(GuideActivity guideactivity, android.support.v4.app.FragmentManager fragmentmanager)
    {
        super(fragmentmanager);
        activity = guideactivity;
        guideactivity.initFragments();
    }

    public Fragment getItem(int i)
    {
        return (Fragment)activity.fragments.get(i);
    }

    public int getItemPosition(Object obj)
    {
        // Returning PagerAdapter.POSITION_NONE makes every page count as removed on
        // notifyDataSetChanged, so pages are rebuilt from the current list.
        return -2;
    }

    public void destroyItem(ViewGroup viewgroup, int i, Object obj)
    {
        super.destroyItem(viewgroup, i, obj);
    }

    public Object instantiateItem(ViewGroup viewgroup, int i)
    {
        // The superclass reuses or creates the fragment, and the viewPager is given the same
        // object that is returned.
        Object obj = super.instantiateItem(viewgroup, i);
        activity.viewPager.setObjectForPosition(obj, i);
        return obj;
    }

    public int getCount()
    {
        return activity.fragments.size();
    }
}
