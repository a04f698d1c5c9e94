/*
 * Chooses the privacy option shown on imgPrivacyOne: it sets the activity's privacy value to 0,
 * gives that image the selected icon and gives the imgPrivacyTwo and imgPrivacyFour images the
 * unselected one.
 */
package cn.evrito.formhabits.habit.activity;

import android.view.View;

import cn.evrito.formhabits.R;

class PrivacyOneClickListener implements View.OnClickListener {
    final BuildPrivacySettingActivity activity;

    PrivacyOneClickListener(BuildPrivacySettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.privacy = 0;
        activity.imgPrivacyOne.setImageResource(R.mipmap.fun_test_select);
        activity.imgPrivacyTwo.setImageResource(R.mipmap.fun_test_unselect);
        activity.imgPrivacyFour.setImageResource(R.mipmap.fun_test_unselect);
    }
}
