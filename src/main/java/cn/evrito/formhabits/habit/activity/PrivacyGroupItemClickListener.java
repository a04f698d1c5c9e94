/*
 * Toggles the tapped group between state "0" (chosen) and "1" and refreshes groupAdapter. It also
 * clears privacyFlag and unselects all three option images, so picking a group cancels any option
 * chosen before. Any state other than "0", including null, becomes "0". Taps do nothing until
 * joinedGroups has been loaded.
 */
package cn.evrito.formhabits.habit.activity;

import android.view.View;
import android.widget.AdapterView;

import cn.evrito.formhabits.R;

class PrivacyGroupItemClickListener implements AdapterView.OnItemClickListener {
    final PrivacySettingActivity activity;
    PrivacyGroupItemClickListener(PrivacySettingActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity.joinedGroups!=null){
            if ("0".equals(activity.joinedGroups.get(position).getPrivacyGroupState())){//切换分组的选中状态
                activity.joinedGroups.get(position).setPrivacyGroupState("1");
            }else{
                activity.joinedGroups.get(position).setPrivacyGroupState("0");
            }
            if (activity.groupAdapter!=null){
                activity.groupAdapter.setGroups(activity.joinedGroups);
                activity.groupAdapter.notifyDataSetChanged();
            }
            activity.privacyFlag=null;
            activity.privacyOneImage.setImageResource(R.mipmap.fun_test_unselect);
            activity.privacyTwoImage.setImageResource(R.mipmap.fun_test_unselect);
            activity.privacyFourImage.setImageResource(R.mipmap.fun_test_unselect);
        }
    }
}
