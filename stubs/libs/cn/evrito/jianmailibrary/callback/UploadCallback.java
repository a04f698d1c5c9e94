// Stand-in for the maker's library upload callback (callback package): what QiniuHelper reports an upload's progress and end to.
package cn.evrito.jianmailibrary.callback;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

public interface UploadCallback {
	void onComplete(String key, ResponseInfo info, JSONObject response);

	void onProgress(String key, double percent);
}
