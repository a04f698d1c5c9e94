/*
 * Handles the server reply to a report request started by DeleteClickListener. It parses the JSON
 * body into a ResultBean and toasts the outcome.
 */
package cn.evrito.formhabits.socialaccount;

import android.widget.Toast;

import cn.evrito.formhabits.bean.ResultBean;
import cn.evrito.formhabits.util.CommonUtils;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;

class ReportCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String>{
	final DeleteClickListener owner;
	
	ReportCallback(DeleteClickListener owner){
		this.owner = owner;
	}
	
	@Override
	public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> responseInfo) {
		ResultBean result = JSON.parseObject(responseInfo.result, ResultBean.class);
		com.lidroid.xutils.util.LogUtils.d("result>>" + responseInfo.result);
		// Status 1000 thanks the user and closes the dialog. Status 9999 shows the server memo and
		// clears local user data, leaving the dialog open. Any other status, or a null parse
		// result, toasts a failure and closes the dialog.
		if(result != null && 1000 == result.getResultStatus()){
			Toast.makeText(owner.holder.activity, "举报已经收到，感谢您的反馈！", Toast.LENGTH_SHORT).show();
			owner.holder.dialog.dismiss();
		}else if(result != null && result.getResultStatus() == 9999){
			Toast.makeText(owner.holder.activity, result.getMemo(), Toast.LENGTH_SHORT).show();
			CommonUtils.clearUserData(owner.holder.activity);
		}else{
			Toast.makeText(owner.holder.activity, "举报失败", Toast.LENGTH_SHORT).show();
			owner.holder.dialog.dismiss();
		}
	}
	
	@Override
	public void onFailure(HttpException exception, String message) {
		// Request failures only toast, and the dialog stays open.
		Toast.makeText(owner.holder.activity, "举报出错", Toast.LENGTH_SHORT).show();
	}
}
