package cn.evrito.formhabits.login.activity;

import android.support.v4.app.Fragment;
import android.view.ViewGroup;

class GuidePagerAdapter extends android.support.v4.app.ab
{

    final GuideActivity activity;

    public GuidePagerAdapter(GuideActivity guideactivity, android.support.v4.app.r fragmentmanager)
    {
        super(fragmentmanager);
        activity = guideactivity;
        guideactivity.initFragments();
    }

    public Fragment a(int i)
    {
        return (Fragment)activity.fragments.get(i);
    }

    public int a(Object obj)
    {
        return -2;
    }

    public void a(ViewGroup viewgroup, int i, Object obj)
    {
        super.a(viewgroup, i, obj);
    }

    public Object a(ViewGroup viewgroup, int i)
    {
        Object obj = super.a(viewgroup, i);
        activity.viewPager.setObjectForPosition(obj, i);
        return obj;
    }

    public int b()
    {
        return activity.fragments.size();
    }
}
