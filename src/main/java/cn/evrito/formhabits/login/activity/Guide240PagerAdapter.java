package cn.evrito.formhabits.login.activity;

import android.support.v4.app.Fragment;
import android.view.ViewGroup;

class Guide240PagerAdapter extends android.support.v4.app.ab
{

    final GuideActivity240 activity;

    public Guide240PagerAdapter(GuideActivity240 guideactivity240, android.support.v4.app.r fragmentmanager)
    {
        super(fragmentmanager);
        activity = guideactivity240;
        guideactivity240.initFragments();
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
        return 4;
    }
}
