/*
 * Collects the privacy choice in PrivacySettingActivity and submits it through createGroup. Ids of
 * groups now in state "0" go into groupNames. Every id in groupIds, the selection loaded from the
 * server, that is no longer chosen goes into list. Example: loaded [a, b] and now chosen [b, c]
 * give groupNames [b, c] and list [a].
 */
package cn.evrito.formhabits.habit.activity;

import android.view.View;

import cn.evrito.formhabits.util.AppPrefs;

import java.util.ArrayList;

//保存，确定改变的设置可见的分组
class PrivacySaveClickListener implements View.OnClickListener{
    final PrivacySettingActivity activity;
    final ArrayList list;
    PrivacySaveClickListener(PrivacySettingActivity activity, ArrayList list) {
        this.activity = activity;
        this.list = list;
    }

    public void onClick(View v) {
        if (activity.groupAdapter!=null){
            activity.groups =activity.groupAdapter.getGroups();
            if (activity.groups!=null){
                // Both lists persist across taps, so they are emptied first to keep an earlier
                // tap's ids out.
                activity.groupNames.clear();
                list.clear();
                for(int i=0;i<activity.groups.size();i++){
                    if ("0".equals(activity.groups.get(i).getPrivacyGroupState())){//选中的分组放在一个list中
                        activity.groupNames.add(activity.groups.get(i).getPrivacyGroupId());
                    }
                }
                for (int i=0;i<activity.groupIds.size();i++){//找出需要修改isshow状态的id
                    if (!activity.groupNames.contains(activity.groupIds.get(i))){
                        list.add(activity.groupIds.get(i));
                    }
                }
                // Saving needs either an option flag or at least one chosen group. Otherwise a
                // toast asks for a selection and nothing is sent.
                if (activity.privacyFlag==null&&activity.groupNames.size()==0){
                    activity.showToast("请至少选择一项设置");
                }else{
                    activity.createGroup(activity.habitId, AppPrefs.getUid(activity), activity.privacyFlag,activity.groupNames,list);
                }
            }

        }
    }
}
