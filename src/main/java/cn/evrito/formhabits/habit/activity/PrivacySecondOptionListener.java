/*
 * Selects the second privacy option. It highlights the second image, unselects the first and
 * third, and sets privacyFlag to "1". It then resets every joined group to state "1" (not chosen)
 * and pushes the list back into groupAdapter. An option and a group selection are therefore never
 * both active after this tap.
 */
package cn.evrito.formhabits.habit.activity;

import android.view.View;

import cn.evrito.formhabits.R;

class PrivacySecondOptionListener implements View.OnClickListener{
    final PrivacySettingActivity activity;
    PrivacySecondOptionListener(PrivacySettingActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.privacyOneImage.setImageResource(R.mipmap.fun_test_unselect);
        activity.privacyTwoImage.setImageResource(R.mipmap.fun_test_select);
        activity.privacyFourImage.setImageResource(R.mipmap.fun_test_unselect);
        activity.privacyFlag="1";
        if (activity.joinedGroups!=null){
            for(int i=0;i<activity.joinedGroups.size();i++)
                activity.joinedGroups.get(i).setPrivacyGroupState("1");
            if (activity.groupAdapter!=null){
                activity.groupAdapter.setGroups(activity.joinedGroups);
                activity.groupAdapter.notifyDataSetChanged();
            }
        }
    }
}
