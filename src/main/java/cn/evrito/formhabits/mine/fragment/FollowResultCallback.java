/*
 * Handles the server's reply to a follow request. Status 1000 shows a success toast, hides the
 * tapped view, raises the cached fan count, asks the host to refresh the mine screen and the world
 * list, and marks the user as followed. Status 9999 shows the server memo and clears local user
 * data. Every success reply and every failure ends by dismissing the activity dialog.
 */
package cn.evrito.formhabits.mine.fragment;

import android.view.View;

import cn.evrito.formhabits.app.AppConfig;
import cn.evrito.formhabits.base.BaseActivity;
import cn.evrito.formhabits.bean.ResultBean;
import cn.evrito.formhabits.util.CommonUtils;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class FollowResultCallback extends RequestCallBack<String>{
    final MineFrag frag;
    final View view;

    FollowResultCallback(MineFrag frag, View view) {
        this.frag = frag;
        this.view = view;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo){
        LogUtils.d("result>>" + responseInfo.result);
        // fastjson returns null for an empty body, which falls straight through to the dialog
        // dismissal.
        ResultBean bean = JSON.parseObject(responseInfo.result, ResultBean.class);
        if(bean != null) {
            if (1000 == bean.getResultStatus()) {
                frag.showToast("ヽ( ^∀^)ﾉ关注成功！");
                view.setVisibility(View.GONE);
                // Only the in-memory count changes, with no new request; e.g. 41 fans becomes 42.
                frag.userInfo.setFansNumber(frag.userInfo.getFansNumber()+1);
                // The fans label is updated only when the host intent carries isMainActivity.
                // sendRefreshMine receives that same condition.
                if(frag.getActivity() != null && frag.getActivity().getIntent() != null && frag.getActivity().getIntent().hasExtra("isMainActivity")) {
                    ((BaseActivity)frag.getActivity()).sendRefreshMine(true);
                    frag.fansText.setText("" + frag.userInfo.getFansNumber());
                }else if(frag.getActivity() != null)
                    ((BaseActivity)frag.getActivity()).sendRefreshMine(false);
                //实时更新世界列表
                ((BaseActivity)frag.activity).sendAction(AppConfig.actionRefreshWorld);
                frag.followed = true;
            } else if (bean.getResultStatus() == 9999) {
                frag.showToast(bean.getMemo());
                CommonUtils.clearUserData(frag.activity);
            }
        }
        // Reached for any reply, including a null bean and statuses other than 1000 and 9999.
        frag.dismissActivityDialog();
    }
    @Override
    public void onFailure(HttpException error, String s){
        LogUtils.d("result_failure>>" + s);
        frag.dismissActivityDialog();
    }
}
