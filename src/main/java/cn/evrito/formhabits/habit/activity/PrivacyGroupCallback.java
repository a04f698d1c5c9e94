/*
 * Loads the privacy groups into PrivacySettingActivity. On success the empty layout is hidden, and
 * a status-1000 reply whose result is a JSON array becomes joinedGroups, bound through a new
 * PrivacyGroupListAdapter. The ids of groups in state "0" are gathered into groupIds.
 * PrivacySaveClickListener later compares groupIds with the saved selection to find groups that
 * were deselected. A failed request only hides the empty layout and logs.
 */
package cn.evrito.formhabits.habit.activity;

import android.text.TextUtils;
import android.view.View;

import cn.evrito.formhabits.bean.PrivacyGroup;
import cn.evrito.formhabits.bean.ResultBean;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;

import cn.evrito.formhabits.habit.adapter.PrivacyGroupListAdapter;

class PrivacyGroupCallback extends RequestCallBack<String> {
    final PrivacySettingActivity activity;
    PrivacyGroupCallback(PrivacySettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> stringResponseInfo) {
        activity.emptyLayout.setVisibility(View.GONE);
        LogUtils.e("result>>" + "getPrivacyGroup" + stringResponseInfo.result);
        ResultBean ticketBean = JSON.parseObject(stringResponseInfo.result, ResultBean.class);
        if (ticketBean != null && (1000 == ticketBean.getResultStatus())) {
            if (!TextUtils.isEmpty(ticketBean.getResult())) {
                // Only a result starting with "[" is parsed as a list. An object or other text
                // leaves joinedGroups, the adapter and groupIds as they were.
                if (ticketBean.getResult().startsWith("[")) {
                    activity.joinedGroups = (ArrayList) JSON.parseArray(ticketBean.getResult(), PrivacyGroup.class);
                    if (activity.joinedGroups != null && activity.joinedGroups.size() != 0) {
                        // The left label changes only when at least one group came back.
                        activity.privacyLeftText.setText("选中的分组可见");
                    }
                    if (activity.joinedGroups != null) {
                        activity.groupAdapter = new PrivacyGroupListAdapter(activity, activity.joinedGroups);
                        activity.groupListView.setAdapter(activity.groupAdapter);
                        activity.groupAdapter.notifyDataSetChanged();

                        // groupIds is rebuilt on each load, so it holds just the server's current
                        // selection. Example: states "0", "1", "0" put the first and third group
                        // ids into it, and a null state is skipped.
                        activity.groupIds = new ArrayList<String>();
                        for (int i = 0; i < activity.joinedGroups.size(); i++) {//将选中的分组的groupid放在groupIds中
                            if (activity.joinedGroups.get(i).getPrivacyGroupState() != null) {
                                if ("0".equals(activity.joinedGroups.get(i).getPrivacyGroupState())) {
                                    activity.groupIds.add(activity.joinedGroups.get(i).getPrivacyGroupId());
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {
        activity.emptyLayout.setVisibility(View.GONE);
        LogUtils.e("result>>" + "getPrivacyGroup" + s);
    }
}
