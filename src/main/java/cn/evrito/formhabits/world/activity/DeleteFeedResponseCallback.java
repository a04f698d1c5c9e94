/*
 * Handles the reply to a feed deletion, reaching the activity through the DeleteFeedCallback and
 * ShareFeedClickListener that created it. Status 1000 closes the detail page, shows a success
 * toast and asks the user's own page to refresh. Status 9999 shows the server's memo and clears
 * stored user data. Any other reply, including a null parse result, shows a failure toast.
 */
package cn.evrito.formhabits.world.activity;

import android.widget.Toast;

import cn.evrito.formhabits.bean.ResultBean;
import cn.evrito.formhabits.util.CommonUtils;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class DeleteFeedResponseCallback extends RequestCallBack<String> {
        final DeleteFeedCallback parent;

        DeleteFeedResponseCallback(DeleteFeedCallback deleteFeedCallback) {
            parent = deleteFeedCallback;
        }

        @Override
        public void onSuccess(ResponseInfo<String> it) {
            ResultBean resultBean = JSON.parseObject(it.result, ResultBean.class);
            com.lidroid.xutils.util.LogUtils.d("result>>" + it.result);
            if(resultBean!=null && 1000 == resultBean.getResultStatus()){
                parent.parent.activity.finish();
                Toast.makeText(parent.parent.activity, "删除成功", Toast.LENGTH_SHORT).show();
                parent.parent.activity.sendRefreshMine(false);
            }else if(resultBean != null && resultBean.getResultStatus() == 9999){
                parent.parent.activity.showToast(resultBean.getMemo());
                CommonUtils.clearUserData(parent.parent.activity);
            }else{
                Toast.makeText(parent.parent.activity, "删除失败", Toast.LENGTH_SHORT).show();
            }
            // Both the success and failure callbacks end by hiding the progress shown in
            // DeleteFeedCallback.onConfirm, whichever branch ran.
            parent.parent.activity.hideProgress();
        }

        @Override
        public void onFailure(HttpException httpException, String error) {
            Toast.makeText(parent.parent.activity,"删除出错",Toast.LENGTH_SHORT).show();
            parent.parent.activity.hideProgress();
        }
    }
