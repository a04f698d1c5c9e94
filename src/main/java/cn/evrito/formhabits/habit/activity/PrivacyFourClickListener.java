/*
 * Chooses the privacy option shown on imgPrivacyFour: it sets the activity's privacy value to 2,
 * gives that image the selected icon and gives the imgPrivacyOne and imgPrivacyTwo images the
 * unselected one.
 */
package cn.evrito.formhabits.habit.activity;

import android.view.View;

import cn.evrito.formhabits.R;

class PrivacyFourClickListener implements View.OnClickListener {
    final BuildPrivacySettingActivity activity;

    PrivacyFourClickListener(BuildPrivacySettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.privacy = 2;
        activity.imgPrivacyFour.setImageResource(R.mipmap.fun_test_select);
        activity.imgPrivacyOne.setImageResource(R.mipmap.fun_test_unselect);
        activity.imgPrivacyTwo.setImageResource(R.mipmap.fun_test_unselect);
    }
}
