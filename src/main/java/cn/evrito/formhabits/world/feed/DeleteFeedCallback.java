/*
 * Handles the server reply to deleting a whole feed, reaching the adapter and the feed through
 * ShareCallbackHandler and then ShareFeedClickListener (parent.parent). Status 1000 removes the
 * feed from the adapter's list and redraws, status 9999 shows the memo and clears user data, and
 * any other or unparsable reply shows a failure toast.
 */
package cn.evrito.formhabits.world.feed;

import android.widget.Toast;

import cn.evrito.formhabits.bean.ResultBean;
import cn.evrito.formhabits.util.CommonUtils;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;

class DeleteFeedCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {
    final ShareCallbackHandler parent;
    
    DeleteFeedCallback(ShareCallbackHandler parent) {
        this.parent = parent;
    }

    // 请求成功
    @Override
    public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> responseInfo) {
        ResultBean result = JSON.parseObject(responseInfo.result,ResultBean.class);
        com.lidroid.xutils.util.LogUtils.d("result>>" + responseInfo.result);
        if (null != result && 1000 == result.getResultStatus()) {
            // List.remove(Object) drops the first element equal to this feed; if it is no longer
            // in the list, nothing is removed but the list still redraws.
            parent.parent.adapter.feeds.remove(parent.parent.feed);
            parent.parent.adapter.notifyDataSetChanged();
            Toast.makeText(parent.parent.adapter.activity, "删除成功", Toast.LENGTH_SHORT).show();
        }else if(null != result && result.getResultStatus() == 9999){
            parent.parent.adapter.showToast(result.getMemo());
            CommonUtils.clearUserData(parent.parent.adapter.activity);
        } else {
            Toast.makeText(parent.parent.adapter.activity, "删除失败", Toast.LENGTH_SHORT).show();
        }
    }

    // 请求失败
    @Override
    public void onFailure(HttpException error, String msg) {
        // Transport failures get their own fixed error toast; the msg text is not shown here.
        Toast.makeText(parent.parent.adapter.activity, "删除出错", Toast.LENGTH_SHORT).show();
    }
}
