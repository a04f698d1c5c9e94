/*
 * Handles the server's reply to a login or sign-up request for a BaseActivity. The JSON body is
 * parsed into a ResultBean whose result field holds a UserInfo, and that user is saved.
 * resultStatus then chooses between entering MainActivity, showing the server memo, or only
 * setting a result code. A reply that yields no UserInfo, or a transport failure, just shows a
 * toast.
 */
package cn.evrito.formhabits.base;

import cn.evrito.formhabits.bean.ResultBean;
import cn.evrito.formhabits.bean.UserInfo;
import cn.evrito.formhabits.main.activity.MainActivity;
import cn.evrito.formhabits.util.AppPrefs;
import cn.evrito.formhabits.util.CommonUtils;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.ResponseInfo;

class LoginCallback extends RequestCallBack<String> {
	final BaseActivity activity;
	LoginCallback(BaseActivity activity){
		this.activity=activity;
	}
	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		LogUtils.d("result>>" + responseInfo.result);
		ResultBean resultBase=JSON.parseObject(responseInfo.result, ResultBean.class);
		// A null ResultBean short-circuits to a null UserInfo, which falls through to the
		// unavailable toast below.
		UserInfo userInfo = resultBase == null ? null : JSON.parseObject(resultBase.getResult(), UserInfo.class);
		if (userInfo != null) {
			AppPrefs.saveUserInfo(activity, userInfo);
			if(1000==resultBase.getResultStatus()){
				activity.showToast("登录成功");					
				activity.startActivity(MainActivity.class);
				activity.setResult(1100);
				activity.finish();
			}else if(998==resultBase.getResultStatus()){// 平台注册成功
				activity.showToast("注册成功");					
				// A new sign-up sets all four page and feature flags to "1" before MainActivity
				// opens.
				AppPrefs.setFirstPageApp(activity, "1");
				AppPrefs.setSecondPageApp(activity, "1");
				AppPrefs.setThirdPageApp(activity, "1");
				AppPrefs.setFunTest(activity, "1");
				activity.startActivity(MainActivity.class);
				activity.setResult(1200);
				activity.finish();
			}else if(resultBase!=null && resultBase.getResultStatus()==9999){
				activity.showToast(resultBase.getMemo());
				// Status 9999 shows the server memo and then calls clearUserData, after
				// saveUserInfo has already run above.
				CommonUtils.clearUserData(activity);
			}else{
				activity.setResult(1100);
			}
		} else {
			activity.showToast( "第三方登陆暂时不可用,请稍后重试");
		}

	}

	@Override
	public void onFailure(HttpException error, String msg) {
		LogUtils.d("result_failure>>" + msg);
		activity.showToast( "服务器异常,请稍后重试");
	
	}

}
