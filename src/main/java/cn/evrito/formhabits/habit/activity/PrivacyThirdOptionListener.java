/*
 * Selects the third privacy option, shown by privacyFourImage. It unselects the other two images
 * and sets privacyFlag to "2". It then resets every joined group to state "1" (not chosen) and
 * refreshes groupAdapter, so the option replaces any earlier group selection.
 */
package cn.evrito.formhabits.habit.activity;

import android.view.View;

import cn.evrito.formhabits.R;

class PrivacyThirdOptionListener implements View.OnClickListener{
    final PrivacySettingActivity activity;
    PrivacyThirdOptionListener(PrivacySettingActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.privacyOneImage.setImageResource(R.mipmap.fun_test_unselect);
        activity.privacyTwoImage.setImageResource(R.mipmap.fun_test_unselect);
        activity.privacyFourImage.setImageResource(R.mipmap.fun_test_select);
        activity.privacyFlag="2";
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
