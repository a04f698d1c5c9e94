/*
 * Builds and sends the app's HTTP POST calls to one backend through a single shared instance. Each
 * public method either packs its arguments into a string map or serializes a bean with fastjson,
 * then passes the JSON to doRequest, or to a doPicRequest overload when image files go along.
 * Every helper starts from getCommentParams, which adds device and app fields. It then attaches
 * the JSON as REQ_JSON together with a SECRET_KEY made by CommonUtil.jianmaiMD5 from that same
 * JSON, and sends it with xUtils HttpUtils so that the reply reaches the caller's RequestCallBack.
 * Device id, version and channel are looked up once and cached in the instance.
 */
package cn.evrito.formhabits.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import cn.evrito.formhabits.bean.FeedComment;
import cn.evrito.formhabits.bean.FeedInfoSend;
import cn.evrito.formhabits.bean.RemindInfo;
import cn.evrito.formhabits.bean.SocialAccount;
import cn.evrito.formhabits.bean.UserInfo;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.util.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class APIUtils {
	/**
	 * These fields are lazily filled caches read only through their getters below; once a getter
	 * stores a usable value, later requests reuse it without asking the system again.
	 */
	private String mStrImei;
	private String mVerName;
	private String mVerCode;
	/**
	 * Replaced on every getAPIUtils call, and used only when a cache is still empty, so a cached
	 * value keeps whatever the earlier Context produced.
	 */
	private Context mContext;
	private String mChannel;

	/**
	 * The one instance handed out by getAPIUtils; its caches live as long as it does.
	 */
	private static APIUtils mApiUtils;

	/**
	 * The first call constructs the instance; later calls keep it and its caches and only swap in
	 * the new Context. For example, a call from screen A and then from screen B returns the same
	 * object, now holding B's Context.
	 */
	public static APIUtils getAPIUtils(Context pContext) {
		if (mApiUtils == null) {
			mApiUtils = new APIUtils(pContext);
		} else {
			mApiUtils.mContext = pContext;
		}
		return mApiUtils;
	}

	private APIUtils(Context pContext) {
		mContext = pContext;
	}

	//发送验证码
	public void sendVerifyCode(RequestCallBack<String> pReqCallBack,
			String pPhoneNum, String pMethodType) {
		// Keys must match what each endpoint expects: the user endpoints here take snake_case keys
		// such as user_phone, while the habit and feed endpoints take camelCase keys such as
		// userId.
		Map<String, String> _Map = new HashMap<String, String>();
		_Map.put("user_phone", pPhoneNum);
		_Map.put("method_type", pMethodType);
		doRequest(HttpMethod.POST, "http://203.0.113.1:8080/cnhabito/user/send_verify_code", JSON.toJSONString(_Map),
				pReqCallBack);
	}

	//用户注册
	public void userRegister(RequestCallBack<String> pReqCallBack,
			String pPhoneNum, String pVerifyCode, String pUserPwd) {
		Map<String, String> _Map = new HashMap<String, String>();
		_Map.put("user_phone", pPhoneNum);
		_Map.put("verify_code", pVerifyCode);
		_Map.put("user_pwd", pUserPwd);
		doRequest(HttpMethod.POST, "http://203.0.113.1:8080/cnhabito/user/user_register", JSON.toJSONString(_Map),
				pReqCallBack);
	}

	//第三方账号登录
	public void socialAccountLogin(RequestCallBack<String> pReqCallBack,
			SocialAccount pSABean) {
		// The bean is serialized whole, so the JSON keys sent are whatever fastjson derives from
		// SocialAccount's properties.
		doRequest(HttpMethod.POST, "http://203.0.113.1:8080/cnhabito/user/social_account_login",
				JSON.toJSONString(pSABean), pReqCallBack);
	}

	//普通登录
	public void userLogin(RequestCallBack<String> pReqCallBack,
			String pPhoneNum, String pUserPwd) {
		Map<String, String> _Map = new HashMap<String, String>();
		_Map.put("user_phone", pPhoneNum);
		_Map.put("user_pwd", pUserPwd);
		doRequest(HttpMethod.POST, "http://203.0.113.1:8080/cnhabito/user/user_login", JSON.toJSONString(_Map),
				pReqCallBack);
	}

	//重置密码
	public void resetPwd(RequestCallBack<String> pReqCallBack,
			String pPhoneNum, String pVerifyCode, String pUserPwd) {
		Map<String, String> _Map = new HashMap<String, String>();
		_Map.put("user_phone", pPhoneNum);
		_Map.put("verify_code", pVerifyCode);
		_Map.put("user_pwd", pUserPwd);
		doRequest(HttpMethod.POST, "http://203.0.113.1:8080/cnhabito/user/reset_password", JSON.toJSONString(_Map),
				pReqCallBack);
	}

	//获取用户所有的习惯
	public void getMyHabits(RequestCallBack<String> pReqCallBack, String pUserId) {
		Map<String, String> _Map = new HashMap<String, String>();
		_Map.put("userId", pUserId);
		doRequest(HttpMethod.POST, "http://203.0.113.1:8080/cnhabito/habit/get_my_habits", JSON.toJSONString(_Map),
				pReqCallBack);
	}

	//获取总分类信息
	public void getAllCategoryHabits(RequestCallBack<String> pReqCallBack,
			String pUserId) {
		Map<String, String> _Map = new HashMap<String, String>();
		_Map.put("userId", pUserId);
		doRequest(HttpMethod.POST, "http://203.0.113.1:8080/cnhabito/habit/get_all_category_habits",
				JSON.toJSONString(_Map), pReqCallBack);
	}

	//获取已经加入了的习惯详情
	public void getJoinedHabitDetails(RequestCallBack<String> pReqCallBack,
			String pUserId, String pHabitId) {
		Map<String, String> _Map = new HashMap<String, String>();
		_Map.put("userId", pUserId);
		_Map.put("habitId", pHabitId);
		doRequest(HttpMethod.POST, "http://203.0.113.1:8080/cnhabito/habit/get_joined_habit_details",
				JSON.toJSONString(_Map), pReqCallBack);
	}

	//获取未加入的习惯的详情
	public void getHabitDetails(RequestCallBack<String> pReqCallBack,
			String pUserId, String pHabitId) {
		Map<String, String> _Map = new HashMap<String, String>();
		_Map.put("userId", pUserId);
		_Map.put("habitId", pHabitId);
		doRequest(HttpMethod.POST, "http://203.0.113.1:8080/cnhabito/habit/get_habit_details", JSON.toJSONString(_Map),
				pReqCallBack);
	}

	//加入习惯
	public void joinHabit(RequestCallBack<String> pReqCallBack, String pUserId,
			String pHabitId) {
		Map<String, String> _Map = new HashMap<String, String>();
		_Map.put("userId", pUserId);
		_Map.put("habitId", pHabitId);
		doRequest(HttpMethod.POST, "http://203.0.113.1:8080/cnhabito/habit/join_habit", JSON.toJSONString(_Map),
				pReqCallBack);
	}

	//设置提醒
	public void setRemind(RequestCallBack<String> pReqCallBack,
			RemindInfo pRemindInfo) {
		// Like the social-account calls, the RemindInfo bean goes out as its fastjson
		// serialization rather than a hand-built map.
		doRequest(HttpMethod.POST, "http://203.0.113.1:8080/cnhabito/habit/set_remind", JSON.toJSONString(pRemindInfo),
				pReqCallBack);
	}

	//习惯打卡
	public void recordHabit(RequestCallBack<String> pReqCallBack, String pUid,
			String pHabitId) {
		Map<String, String> _Map = new HashMap<String, String>();
		_Map.put("userId", pUid);
		_Map.put("habitId", pHabitId);
		doRequest(HttpMethod.POST, "http://203.0.113.1:8080/cnhabito/habit/sign_habit", JSON.toJSONString(_Map),
				pReqCallBack);
	}

	/**
	 * The feed image id is passed as a file path to the single-path doPicRequest, so it is
	 * attached as image_name only if a file exists at that path; the whole bean still goes in
	 * REQ_JSON.
	 */
	public void sendFeed(RequestCallBack<String> pReqCallBack,
			FeedInfoSend pFeedInfo) {
		doPicRequest(HttpMethod.POST, "http://203.0.113.1:8080/cnhabito/feed/send_feed",
				JSON.toJSONString(pFeedInfo), pFeedInfo.getFeedImageId(),
				pReqCallBack);
	}

	public void getRankList(RequestCallBack<String> pReqCallBack, String pUid,
			String pHabitId) {
		Map<String, String> _Map = new HashMap<String, String>();
		_Map.put("userId", pUid);
		_Map.put("habitId", pHabitId);
		doRequest(HttpMethod.POST, "http://203.0.113.1:8080/cnhabito/habit/get_rank_list", JSON.toJSONString(_Map),
				pReqCallBack);
	}

	
	public void getRecSearchHabits(RequestCallBack<String> pReqCallBack, String pUid) {
		Map<String, String> _Map = new HashMap<String, String>();
		_Map.put("userId", pUid);
		doRequest(HttpMethod.POST, "http://203.0.113.1:8080/cnhabito/habit/get_rec_search_habits", JSON.toJSONString(_Map),
				pReqCallBack);
	}
	public void searchKeyWord(RequestCallBack<String> pReqCallBack, String pUid, String pKeyWord) {
		Map<String, String> _Map = new HashMap<String, String>();
		_Map.put("userId", pUid);
		_Map.put("keyWord", pKeyWord);
		doRequest(HttpMethod.POST, "http://203.0.113.1:8080/cnhabito/habit/key_word_search", JSON.toJSONString(_Map),
				pReqCallBack);
	}
	
	/**
	 * Only the user id and habit name go in the JSON; the image path goes to the single-path
	 * overload, which uploads it under image_name, not habit_img.
	 */
	public void createHabit(RequestCallBack<String> pReqCallBack, String pUid,String pHabitName,String pImgPath) {
		Map<String, String> _Map = new HashMap<String, String>();
		_Map.put("userId", pUid);
		_Map.put("habitName", pHabitName);
		doPicRequest(HttpMethod.POST, "http://203.0.113.1:8080/cnhabito/habit/create_habit", JSON.toJSONString(_Map),pImgPath,
				pReqCallBack);
	}
	
	
	public void getHotFeedsList(RequestCallBack<String> pReqCallBack,
			String pUid,String pHabitId) {
		Map<String, String> _Map = new HashMap<String, String>();
		_Map.put("userId", pUid);
		_Map.put("habitId", pHabitId);
		doRequest(HttpMethod.POST, "http://203.0.113.1:8080/cnhabito/feed/get_hot_feeds_list", JSON.toJSONString(_Map),
				pReqCallBack);
	}
	
	public void getRecFeedsList(RequestCallBack<String> pReqCallBack,
			String pUid) {
		Map<String, String> _Map = new HashMap<String, String>();
		// A null or empty user id is replaced by the fixed id "100000", so this request always
		// carries a userId.
		if (!TextUtils.isEmpty(pUid)) {
			_Map.put("userId", pUid);
		} else {
			_Map.put("userId", "100000");
		}
		doRequest(HttpMethod.POST, "http://203.0.113.1:8080/cnhabito/feed/get_rec_feeds_list", JSON.toJSONString(_Map),
				pReqCallBack);
	}
	
	public void getFollowFeedsList(RequestCallBack<String> pReqCallBack,
			String pUid) {
		Map<String, String> _Map = new HashMap<String, String>();
		_Map.put("userId", pUid);
		doRequest(HttpMethod.POST, "http://203.0.113.1:8080/cnhabito/feed/get_follow_feeds_list", JSON.toJSONString(_Map),
				pReqCallBack);
	}
	
	
	public void thumbsUpFeed(RequestCallBack<String> pReqCallBack,
			String pUid,String pFeedId) {
		Map<String, String> _Map = new HashMap<String, String>();
		_Map.put("userId", pUid);
		_Map.put("feedId", pFeedId);
		doRequest(HttpMethod.POST, "http://203.0.113.1:8080/cnhabito/feed/thumbs_up_feed", JSON.toJSONString(_Map),
				pReqCallBack);
	}
	
	//评论
	public void commentFeed(RequestCallBack<String> pReqCallBack,FeedComment pFeedComment) {
		// The comment bean is sent as its fastjson serialization.
		doRequest(HttpMethod.POST, "http://203.0.113.1:8080/cnhabito/feed/comment_feed", JSON.toJSONString(pFeedComment),
				pReqCallBack);
	}
	
	//获取所有点赞用户列表
	public void getAllThumbsUpUserList(RequestCallBack<String> pReqCallBack,
			String pUid,String pFeedId) {
		Map<String, String> _Map = new HashMap<String, String>();
		_Map.put("userId", pUid);
		_Map.put("feedId", pFeedId);
		doRequest(HttpMethod.POST, "http://203.0.113.1:8080/cnhabito/feed/get_all_thumbs_up_user_list", JSON.toJSONString(_Map),
				pReqCallBack);
	}
	
	//获取用户信息
	public void getUserInfo(RequestCallBack<String> pReqCallBack,
			String pUid,String pPwd,String pOtherId) {
		// The caller's own id and password go with other_user_id, which names the user whose
		// information is asked for.
		Map<String, String> _Map = new HashMap<String, String>();
		_Map.put("user_id", pUid);
		_Map.put("user_pwd", pPwd);
		_Map.put("other_user_id", pOtherId);
		doRequest(HttpMethod.POST, "http://203.0.113.1:8080/cnhabito/user/get_user_info", JSON.toJSONString(_Map),
				pReqCallBack);
	}
	
	//获取的用户关注列表
	
	public void getFollowsList(RequestCallBack<String> pReqCallBack,
			String pUid,String pPwd) {
		Map<String, String> _Map = new HashMap<String, String>();
		_Map.put("user_id", pUid);
		_Map.put("user_pwd", pPwd);
		doRequest(HttpMethod.POST, "http://203.0.113.1:8080/cnhabito/user/get_follows_list", JSON.toJSONString(_Map),
				pReqCallBack);
	}

	//获取用户的粉丝列表
	public void getFansList(RequestCallBack<String> pReqCallBack,
			String pUid,String pPwd) {
		Map<String, String> _Map = new HashMap<String, String>();
		_Map.put("user_id", pUid);
		_Map.put("user_pwd", pPwd);
		doRequest(HttpMethod.POST, "http://203.0.113.1:8080/cnhabito/user/get_fans_list", JSON.toJSONString(_Map),
				pReqCallBack);
	}
	
	//获取推荐用户列表
	public void getRecUsersList(RequestCallBack<String> pReqCallBack,
			String pUid,String pPwd) {
		Map<String, String> _Map = new HashMap<String, String>();
		_Map.put("user_id", pUid);
		_Map.put("user_pwd", pPwd);
		doRequest(HttpMethod.POST, "http://203.0.113.1:8080/cnhabito/user/get_rec_users_list", JSON.toJSONString(_Map),
				pReqCallBack);
	}
	
	//修改用户信息
	public void modifyUserInfo(RequestCallBack<String> pReqCallBack,
			UserInfo pUserInfo) {
		
		// Only image paths worth sending are put in this map: a non-empty avatar path, and a
		// background path that is neither empty nor "-1". The map's keys are the ones the HashMap
		// doPicRequest looks for, so each entry becomes a file part under the same name.
		HashMap<String, String> _PicMap = new HashMap<String, String>();
		if (!TextUtils.isEmpty(pUserInfo.getAvatar_img())) {
			_PicMap.put("avatar_img", pUserInfo.getAvatar_img());
		}
		if (!TextUtils.isEmpty(pUserInfo.getBg_img())&&!"-1".equals(pUserInfo.getBg_img())) {
			_PicMap.put("bg_img", pUserInfo.getBg_img());
		}
		// The full UserInfo, including the image path fields, is also serialized into REQ_JSON
		// alongside any file parts.
		doPicRequest(HttpMethod.POST, "http://203.0.113.1:8080/cnhabito/user/modify_user_info", JSON.toJSONString(pUserInfo),
				_PicMap,
				pReqCallBack);
	}
	
	public void getUserAllFeedsList(RequestCallBack<String> pReqCallBack,
			String pUid) {
		Map<String, String> _Map = new HashMap<String, String>();
		_Map.put("userId", pUid);
		doRequest(HttpMethod.POST, "http://203.0.113.1:8080/cnhabito/habit/get_user_all_feeds_list", JSON.toJSONString(_Map),
				pReqCallBack);
	}
	
	//反馈
	public void sendFeedBack(RequestCallBack<String> pReqCallBack,
			String pUid,String pSuggestion) {
		Map<String, String> _Map = new HashMap<String, String>();
		_Map.put("user_id", pUid);
		_Map.put("suggestion", pSuggestion);
		doRequest(HttpMethod.POST, "http://203.0.113.1:8080/cnhabito/user/feed_back", JSON.toJSONString(_Map),
				pReqCallBack);
	}
	
	//检查更新
	public void checkUpdate(RequestCallBack<String> pReqCallBack,
			String pUid,String pVersionCode) {
		Map<String, String> _Map = new HashMap<String, String>();
		_Map.put("user_id", pUid);
		_Map.put("version_code", pVersionCode);
		// The caller's version code is sent as a string under version_code.
		doRequest(HttpMethod.POST, "http://203.0.113.1:8080/cnhabito/user/check_udpate", JSON.toJSONString(_Map),
				pReqCallBack);
	}
	
	//绑定第三方
	public void bindSocialAccount(RequestCallBack<String> pReqCallBack,
			SocialAccount pSA) {
		doRequest(HttpMethod.POST, "http://203.0.113.1:8080/cnhabito/user/bind_social_account", JSON.toJSONString(pSA),
				pReqCallBack);
	}
	
	//绑定手机
	public void bindPhoneAccount(RequestCallBack<String> pReqCallBack, String pUid,String pUserPhone,String pVerifyCode) {
		Map<String, String> _Map = new HashMap<String, String>();
		_Map.put("user_id", pUid);
		_Map.put("user_phone", pUserPhone);
		_Map.put("verify_code", pVerifyCode);
		doRequest(HttpMethod.POST, "http://203.0.113.1:8080/cnhabito/user/bind_phone_account", JSON.toJSONString(_Map),
				pReqCallBack);
	}
	
	//关注用户
	public void followUser(RequestCallBack<String> pReqCallBack, String pUid,String pFollowedId) {
		Map<String, String> _Map = new HashMap<String, String>();
		_Map.put("user_id", pUid);
		_Map.put("followed_user_id", pFollowedId);
		doRequest(HttpMethod.POST, "http://203.0.113.1:8080/cnhabito/user/follow_user", JSON.toJSONString(_Map),
				pReqCallBack);
	}
	//取消关注用户
	public void cancleFollowUser(RequestCallBack<String> pReqCallBack, String pUid,String pFollowedId) {
		Map<String, String> _Map = new HashMap<String, String>();
		_Map.put("user_id", pUid);
		_Map.put("followed_user_id", pFollowedId);
		doRequest(HttpMethod.POST, "http://203.0.113.1:8080/cnhabito/user/follow_user", JSON.toJSONString(_Map),
				pReqCallBack);
	}
	//获取帖子详情
	public void getFeedDetails(RequestCallBack<String> pReqCallBack, String pUid,String pFeedId) {
		Map<String, String> _Map = new HashMap<String, String>();
		_Map.put("userId", pUid);
		_Map.put("feedId", pFeedId);
		doRequest(HttpMethod.POST, "http://203.0.113.1:8080/cnhabito/feed/get_feed_details", JSON.toJSONString(_Map),
				pReqCallBack);
	}
	
	/**
	 * Attaches up to four files, read only under the keys avatar_img, bg_img, feed_img and
	 * habit_img; any other key in the map is ignored. Unlike the list and single-path overloads,
	 * it does not check that a file exists before adding it.
	 */
	private void doPicRequest(HttpMethod pMethod, String pUrl, String pContent,
			HashMap<String, String> pFilePathMaps,
			RequestCallBack<String> pReqCallBack) {
		// Unlike the doRequest that takes content, this logs the JSON and a URL-style line
		// containing the digest.
		LogUtils.i("request_url>>" + pUrl);
		LogUtils.i("request_json>>" + pContent);
		LogUtils.i("request_all_url>>" + pUrl + "?REQ_JSON=" + pContent
				+ "&SECRET_KEY=" + CommonUtil.jianmaiMD5(pContent));
		HttpUtils _Http = new HttpUtils();
		RequestParams _Params = new RequestParams();
		// Common device fields go in first, before REQ_JSON and SECRET_KEY.
		_Params = getCommentParams(_Params);

		// With null or empty content, neither REQ_JSON nor SECRET_KEY is sent, and only the common
		// fields and files go out.
		if (!TextUtils.isEmpty(pContent)) {
			_Params.addBodyParameter("REQ_JSON", pContent);
			String SECRET_KEY = CommonUtil.jianmaiMD5(pContent);
			_Params.addBodyParameter("SECRET_KEY", SECRET_KEY);
		}

		//添加图片
		if (pFilePathMaps != null) {
			if (pFilePathMaps.containsKey("avatar_img")) {
				File _File = new File(pFilePathMaps.get("avatar_img"));
				_Params.addBodyParameter("avatar_img", _File);
			}

			if (pFilePathMaps.containsKey("bg_img")) {
				File _File = new File(pFilePathMaps.get("bg_img"));
				_Params.addBodyParameter("bg_img", _File);
			}

			if (pFilePathMaps.containsKey("feed_img")) {
				File _File = new File(pFilePathMaps.get("feed_img"));
				_Params.addBodyParameter("feed_img", _File);
			}
			if (pFilePathMaps.containsKey("habit_img")) {
				File _File = new File(pFilePathMaps.get("habit_img"));
				_Params.addBodyParameter("habit_img", _File);
			}
		}
		_Http.send(pMethod, pUrl, _Params, pReqCallBack);
	}

	/**
	 * Each path that exists on disk becomes a file part. The first is named image_name and the
	 * later ones image_name_1, image_name_2 and so on. Missing files are skipped without using up
	 * a name.
	 */
	private void doPicRequest(HttpMethod pMethod, String pUrl, String pContent,
			ArrayList<String> pFilePathList, RequestCallBack<String> pReqCallBack) {
		LogUtils.i("request_url>>" + pUrl);
		LogUtils.i("request_json>>" + pContent);
		LogUtils.i("request_all_url>>" + pUrl + "?REQ_JSON=" + pContent
				+ "&SECRET_KEY=" + CommonUtil.jianmaiMD5(pContent));
		HttpUtils _Http = new HttpUtils();
		RequestParams _Params = new RequestParams();
		_Params = getCommentParams(_Params);

		if (!TextUtils.isEmpty(pContent)) {
			_Params.addBodyParameter("REQ_JSON", pContent);
			String SECRET_KEY = CommonUtil.jianmaiMD5(pContent);
			_Params.addBodyParameter("SECRET_KEY", SECRET_KEY);
		}

		//添加图片
		if (pFilePathList != null && pFilePathList.size() > 0) {
			// Counts only the files actually attached, so it also gives the suffix for the next
			// name.
			int _index = 0;
			for (String _FilePath : pFilePathList) {
				File _File = new File(_FilePath);
				if (_File.exists()) {
					if (_index == 0) {
						_Params.addBodyParameter("image_name", _File);
					} else {
						_Params.addBodyParameter("image_name_" + _index, _File);
					}
					_index++;
				}

				// The check comes after the increment, so the loop stops once eleven files are
				// attached. For example, with fourteen existing paths it sends image_name and
				// image_name_1 to image_name_10, then breaks.
				if (_index > 10) {
					break;
				}
			}
		}
		_Http.send(pMethod, pUrl, _Params, pReqCallBack);
	}

	/**
	 * Sends one optional file under image_name. The path must not be null, because java.io.File's
	 * constructor throws NullPointerException on null.
	 */
	private void doPicRequest(HttpMethod pMethod, String pUrl, String pContent,
			String pFilePath, RequestCallBack<String> pReqCallBack) {
		LogUtils.i("request_url>>" + pUrl);
		LogUtils.i("request_json>>" + pContent);
		LogUtils.i("request_all_url>>" + pUrl + "?REQ_JSON=" + pContent
				+ "&SECRET_KEY=" + CommonUtil.jianmaiMD5(pContent));
		HttpUtils _Http = new HttpUtils();
		RequestParams _Params = new RequestParams();
		_Params = getCommentParams(_Params);

		if (!TextUtils.isEmpty(pContent)) {
			_Params.addBodyParameter("REQ_JSON", pContent);
			String SECRET_KEY = CommonUtil.jianmaiMD5(pContent);
			_Params.addBodyParameter("SECRET_KEY", SECRET_KEY);
		}

		//添加图片
		File _File = new File(pFilePath);
		// If nothing exists at the path, the request still goes out with only its common fields
		// and JSON.
		if (_File.exists()) {
			_Params.addBodyParameter("image_name", _File);
		}

		_Http.send(pMethod, pUrl, _Params, pReqCallBack);
	}

	/**
	 * With no content, sends the literal "[]" as REQ_JSON along with its digest, so this form
	 * always carries both fields.
	 */
	private void doRequest(HttpMethod pMethod, String pUrl,
			RequestCallBack<String> pReqCallBack) {
		LogUtils.i("request_url>>" + pUrl);
		String _EmptyStr = "[]";
		HttpUtils _Http = new HttpUtils();
		RequestParams _Params = new RequestParams();
		_Params = getCommentParams(_Params);
		_Params.addBodyParameter("REQ_JSON", _EmptyStr);
		_Params.addBodyParameter("SECRET_KEY",
				CommonUtil.jianmaiMD5(_EmptyStr));
		_Http.send(pMethod, pUrl, _Params, pReqCallBack);
	}

	/**
	 * The main path for plain calls. The common fields come first, then the JSON and its digest,
	 * each built anew for every call with its own HttpUtils.
	 */
	private void doRequest(HttpMethod pMethod, String pUrl, String pContent,
			RequestCallBack<String> pReqCallBack) {
		// 请求内容可能含有密码，不写入日志
		LogUtils.i("request_url>>" + pUrl);
		HttpUtils _Http = new HttpUtils();
		RequestParams _Params = new RequestParams();
		_Params = getCommentParams(_Params);

		// Empty content leaves out both REQ_JSON and its digest instead of hashing an empty
		// string.
		if (!TextUtils.isEmpty(pContent)) {
			_Params.addBodyParameter("REQ_JSON", pContent);
			String SECRET_KEY = CommonUtil.jianmaiMD5(pContent);
			_Params.addBodyParameter("SECRET_KEY", SECRET_KEY);
		}

		_Http.send(pMethod, pUrl, _Params, pReqCallBack);
	}

	/**
	 * Adds the same eight device and app fields to every request. A null argument is replaced by
	 * fresh params, so callers always get a usable object back.
	 */
	private RequestParams getCommentParams(RequestParams pParams) {
		if (pParams == null) {
			pParams = new RequestParams();
		}
		pParams.addBodyParameter("PRODUCT", Build.PRODUCT);
		pParams.addBodyParameter("MODEL", Build.MODEL);
		// The value may be ANDROID_ID instead of a telephony id; see getDeviceId.
		pParams.addBodyParameter("IMEI", getDeviceId());
		pParams.addBodyParameter("OS", "Android");
		pParams.addBodyParameter("SDK_INT", String.valueOf(Build.VERSION.SDK_INT));
		pParams.addBodyParameter("CHANNEL", getChannel());
		pParams.addBodyParameter("APP_VER_NAME", getVerName());
		pParams.addBodyParameter("APP_VER_CODE", getVerCode());

		return pParams;
	}

	/**
	 * Caches on the first successful lookup. If the package lookup throws NameNotFoundException,
	 * the field stays null, null is returned, and the next call tries again.
	 */
	private String getVerCode() {
		if (mVerCode == null) {
			try {
				mVerCode = ""
						+ mContext.getPackageManager().getPackageInfo(
								mContext.getPackageName(), 0).versionCode;
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		}
		return mVerCode;
	}

	/**
	 * The check is isEmpty, so an empty cache is also looked up again. Because of the string
	 * concatenation, a null versionName is stored as the text "null".
	 */
	private String getVerName() {
		if (TextUtils.isEmpty(mVerName)) {
			try {
				mVerName = ""
						+ mContext.getPackageManager().getPackageInfo(
								mContext.getPackageName(), 0).versionName;
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}

		}
		return mVerName;
	}

	/**
	 * First tries TelephonyManager.getDeviceId. Any exception, including a missing service or
	 * permission, is caught and printed, and then the code falls through.
	 */
	private String getDeviceId() {
		if (TextUtils.isEmpty(mStrImei)) {
			try {
				TelephonyManager tm = (TelephonyManager) mContext
						.getSystemService(Context.TELEPHONY_SERVICE);
				mStrImei = tm.getDeviceId();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// When no telephony id came back, Settings.Secure.ANDROID_ID is used. If both are
			// empty, nothing usable is cached and the next call repeats both lookups.
			if (mStrImei == null || mStrImei.length() <= 0) {
				mStrImei = android.provider.Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
			}
		}
		return mStrImei;
	}

	private String getChannel() {
		// Read once from the application's meta-data and cached, so later requests skip the
		// PackageManager call.
		if (TextUtils.isEmpty(mChannel)) {
			ApplicationInfo _AppInfo = new ApplicationInfo();
			try {
				_AppInfo = mContext.getPackageManager().getApplicationInfo(
						mContext.getPackageName(), PackageManager.GET_META_DATA);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			// If the lookup failed, _AppInfo is still the blank ApplicationInfo created above,
			// whose metaData is null, so the code falls to "DEBUG"; a missing key gives the same
			// result.
			if (_AppInfo != null && _AppInfo.metaData != null
					&& _AppInfo.metaData.containsKey("UMENG_CHANNEL")) {
				mChannel = _AppInfo.metaData.get("UMENG_CHANNEL").toString();
			} else {
				mChannel = "DEBUG";
			}
		}

		return mChannel;
	}

	private void showCommonDevicesInFo(RequestParams pParams) {

		// 取得相关系统服务 
		TelephonyManager _TM = (TelephonyManager) mContext
				.getSystemService(Context.TELEPHONY_SERVICE);

		// 获取全部设备信息
		_TM.getCallState();
		_TM.getCellLocation();
		_TM.getDeviceId();
		_TM.getDeviceSoftwareVersion();
		_TM.getLine1Number();
		_TM.getNeighboringCellInfo();
		_TM.getNetworkCountryIso();
		_TM.getNetworkOperator();
		_TM.getNetworkOperatorName();
		_TM.getNetworkType();
		_TM.getPhoneType();
		_TM.getSimCountryIso();
		_TM.getSimOperator();
		_TM.getSimOperatorName();
		_TM.getSimSerialNumber();
		_TM.getSimState();
		_TM.getSubscriberId();
		_TM.getVoiceMailAlphaTag();
		_TM.getVoiceMailNumber();
		_TM.hasIccCard();
		_TM.isNetworkRoaming();
	}
}
