/*
 * Closes the first-launch guide overlay by removing it from MainActivity's guideLayout. It also
 * writes "0" to the second- and third-page guide flags, the same value onCreate writes once the
 * first-page guide has been shown.
 */
package cn.evrito.formhabits.main.activity;

import android.view.View;

import cn.evrito.formhabits.util.AppPrefs;

class GuideCloseListener implements View.OnClickListener {
    final MainActivity activity;
    final View guideView;

    GuideCloseListener(MainActivity activity, View guideView) {
        this.activity = activity;
        this.guideView = guideView;
    }

    @Override
    public void onClick(View v) {

        activity.guideLayout.removeView(guideView);

        // 去除二、三个页面的引导
        AppPrefs.setSecondPageApp(activity, "0");
        AppPrefs.setThirdPageApp(activity, "0");

    }

}
