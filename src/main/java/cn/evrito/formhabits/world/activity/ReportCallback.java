/*
 * Handles the reply to the report sent by ReportClickListener, showing its toasts on
 * owner.activity. Status 1000 and any other or unparsable reply both show the thanks message,
 * while 9999 shows the memo and clears stored user data. The report dialog is dismissed on every
 * path, including a network failure, which shows an error toast.
 */
package cn.evrito.formhabits.world.activity;

import android.widget.Toast;

import cn.evrito.formhabits.bean.ResultBean;

import cn.evrito.formhabits.util.CommonUtils;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class ReportCallback extends RequestCallBack<String> {

	final ReportClickListener owner;

	ReportCallback(ReportClickListener owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		ResultBean rb = JSON.parseObject(responseInfo.result, ResultBean.class);
		com.lidroid.xutils.util.LogUtils.d("result>>" + responseInfo.result);
		if (rb != null && 1000 == rb.getResultStatus()) {
			Toast.makeText(owner.activity, "举报已经收到，感谢您的反馈！", Toast.LENGTH_SHORT).show();
		} else if (rb != null && rb.getResultStatus() == 9999) {
			Toast.makeText(owner.activity, rb.getMemo(), Toast.LENGTH_SHORT).show();
			CommonUtils.clearUserData(owner.activity);
		} else
			Toast.makeText(owner.activity, "举报已经收到，感谢您的反馈！", Toast.LENGTH_SHORT).show();
		owner.dialog.dismiss();
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		Toast.makeText(owner.activity, "举报出错", Toast.LENGTH_SHORT).show();
		owner.dialog.dismiss();
	}

}
