/*
 * Reacts to page changes in GuideActivity240's pager. It restarts the selected GuideFragment's
 * animation, toggles the note icon on fragment 3 and moves the focus dot. It reads the activity's
 * fragments and dots lists, so both must be filled before the first page is selected.
 */
package cn.evrito.formhabits.login.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.login.fragment.GuideFragment;

import com.nineoldandroids.animation.AnimatorSet;

class Guide240PageChangeListener
    implements ViewPager.OnPageChangeListener
{

    final GuideActivity240 activity;

    Guide240PageChangeListener(GuideActivity240 guideactivity240)
    {
        super();
        activity = guideactivity240;
    }

    public void onPageScrolled(int i, float f, int j)
    {
    }

    public void onPageScrollStateChanged(int i)
    {
    }

    public void onPageSelected(int i)
    {
        com.lidroid.xutils.util.LogUtils.d((new StringBuilder()).append(">> Position=").append(i).toString());
        // Cancelling before starting makes the animation replay from the beginning even if it is
        // still running. A fragment without an AnimatorSet is skipped.
        Object obj = ((GuideFragment)activity.fragments.get(i)).getAnimatorSet();
        if (obj != null)
        {
            ((AnimatorSet) (obj)).cancel();
            ((AnimatorSet) (obj)).start();
        }
        // Selecting index 2 hides the icon on fragment 3, and selecting index 3 shows it. The icon
        // therefore appears when page 3 is entered and goes away when the user moves back to page
        // 2.
        if (i == 2)
            ((GuideFragment)activity.fragments.get(3)).hideNoteIcon();
        if (i == 3)
            ((GuideFragment)activity.fragments.get(3)).showNoteIcon();
        // The dot at the selected index gets dot_focus and every other dot gets dot_blur. For
        // example, selecting 1 with four dots gives blur, focus, blur, blur.
        for (int j = 0; j < activity.dots.size(); j++)
        {
            obj = (View)activity.dots.get(j);
            if (j == i)
                ((View)activity.dots.get(i)).setBackgroundResource(R.mipmap.dot_focus);
            else
                ((View) (obj)).setBackgroundResource(R.mipmap.dot_blur);
        }

    }
}
