/*
 * Handles the reply to the profile request. Status 1000 parses the profile into frag.userInfo. For
 * the user's own profile it saves the profile, hides the follow bar, shows add-friends and loads
 * feeds. For another user it hides add-friends and, if that user is not yet followed, shows a
 * follow bar wired to FollowClickListener. Both paths then redraw the header. Status 9999 shows
 * the memo and clears user data.
 */
package cn.evrito.formhabits.mine.fragment;

import android.view.View;

import cn.evrito.formhabits.bean.ResultBean;
import cn.evrito.formhabits.bean.UserInfo;
import cn.evrito.formhabits.util.AppPrefs;
import cn.evrito.formhabits.util.CommonUtils;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class UserInfoCallback extends RequestCallBack<String>{
    final MineFrag frag;

    UserInfoCallback(MineFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo){
        LogUtils.d("result>>" + responseInfo.result);
        ResultBean bean = JSON.parseObject(responseInfo.result, ResultBean.class);
        if(bean != null && bean.getResultStatus() == 1000) {
            // Assigned before branching because refreshHeader and the follow listener both read
            // frag.userInfo.
            frag.userInfo = JSON.parseObject(bean.getResult(), UserInfo.class);
            // Only the user's own profile is saved to prefs and loads the feed. Other profiles
            // never call requestFeeds here.
            if (frag.isSelf) {
                AppPrefs.saveUserInfo(frag.activity, frag.userInfo);
                frag.bottomFollowLayout.setVisibility(View.GONE);
                frag.addFriendsButton.setVisibility(View.VISIBLE);
                //加载动态
                frag.requestFeeds(true);
            } else {
                // INVISIBLE rather than GONE keeps the button's space in the layout.
                frag.addFriendsButton.setVisibility(View.INVISIBLE);
                // For users already followed, the bar's visibility is left as it was.
                if(!frag.userInfo.isFollowed()) {
                    frag.bottomFollowLayout.setVisibility(View.VISIBLE);
                    // Passing this callback lets FollowClickListener reach the fragment through
                    // it.
                    frag.bottomFollowLayout.setOnClickListener(new FollowClickListener(this));
                }
            }
            frag.refreshHeader();
        }else if(bean != null && bean.getResultStatus() == 9999) {
            frag.showToast(bean.getMemo());
            //退出登录
            CommonUtils.clearUserData(frag.activity);
        }
    }
    @Override
    public void onFailure(HttpException error, String s){
        LogUtils.d("result_failure>>"+s);
        // Network failures show the library's message as a toast; reply statuses other than 1000
        // and 9999 show nothing.
        frag.showToast(s);
    }
}
