// Stand-in for the maker's library upload callback (upload package): the callback-package interface under the three method namings its implementers use, chained by default methods.
package cn.evrito.jianmailibrary.upload;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

public interface UploadCallback extends cn.evrito.jianmailibrary.callback.UploadCallback {

	@Override
	default void onComplete(String key, ResponseInfo info, JSONObject response) {
		complete(key, info, response);
	}

	default void complete(String key, ResponseInfo info, JSONObject response) {
		onUploadComplete(key, info, response);
	}

	default void onUploadComplete(String key, ResponseInfo info, JSONObject response) {
	}

	@Override
	default void onProgress(String key, double percent) {
		progress(key, percent);
	}

	default void progress(String key, double percent) {
		onUploadProgress(key, percent);
	}

	default void onUploadProgress(String key, double percent) {
	}

	default boolean isCancelled() {
		return onCancelled();
	}

	default boolean onCancelled() {
		return false;
	}
}
