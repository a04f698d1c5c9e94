/*
 * Keeps the two tab headers in step with the ViewPager. When a page is selected, index arg0 is
 * marked selected and the other index of 0 and 1 is unselected. For example, arg0 = 1 unselects
 * tab 0 and selects tab 1.
 */
package cn.evrito.formhabits.habit.activity;

class HabitDetailsPageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
    final HabitDetailsActivity activity;

    HabitDetailsPageChangeListener(HabitDetailsActivity a) {
        activity = a;
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int arg0) {
        com.lidroid.xutils.util.LogUtils.d("#############+position=" + arg0);
        for (int i = 0; i < 2; i++) {
            if (i == arg0) {
                activity.setTabSelected(arg0);
            } else {
                activity.setTabUnselected(i);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }
}
