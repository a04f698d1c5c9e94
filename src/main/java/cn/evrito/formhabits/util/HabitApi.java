/*
 * Wraps each client call to the habit service as one POST to a single gateway URL, with the
 * operation named in an operationType field. Each public request method packs its arguments into a
 * map or passes a bean, then hands it to send, sendWithImage or sendWithFiles. All three go
 * through buildRequest, which serializes a two-element JSON array of shared device and session
 * fields plus the payload, and then through dispatchRequest, which checks the network before
 * posting. The image upload methods build the same JSON array but give it to QiniuHelper with a
 * stored token instead of posting to the gateway. One instance is shared through getInstance,
 * which keeps the latest Activity for context lookups and caches version, device id and channel
 * across calls.
 */
package cn.evrito.formhabits.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import cn.evrito.formhabits.app.AppConfig;
import cn.evrito.formhabits.bean.CommonParam;
import cn.evrito.formhabits.bean.FeedComment;
import cn.evrito.formhabits.bean.FeedInfoSend;
import cn.evrito.formhabits.bean.HabitInfo;
import cn.evrito.formhabits.bean.RemindInfo;
import cn.evrito.formhabits.bean.SocialAccount;
import cn.evrito.formhabits.bean.UserInfo;
import cn.evrito.jianmailibrary.callback.UploadCallback;
import cn.evrito.jianmailibrary.net.NetworkUtil;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.qiniu.utils.QiniuHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Callers get results only through the RequestCallBack or UploadCallback they pass; none of the
 * request methods returns a value, and gateway responses arrive as a String for the caller to
 * parse.
 */
public class HabitApi {

	/**
	 * Process-wide single instance, created lazily by getInstance and never reset.
	 */
	private static HabitApi instance;
	/**
	 * Filled lazily from the package info by getAppVersionName, and looked up again whenever it is
	 * still empty.
	 */
	private String appVersion;

	/**
	 * Filled lazily by getAppVersionCode; it stays null if the package lookup fails, so the lookup
	 * is tried again on the next request.
	 */
	private String appVersionCode;

	/**
	 * Cached by getDeviceId2 once a non-empty telephony id or Android id has been found.
	 */
	private String deviceId;
	/**
	 * Cached by getChannel; it becomes DEBUG when the manifest meta-data has no channel entry.
	 */
	private String channel;
	/**
	 * Scratch list reused by every toJsonRequest call: it is cleared and refilled each time, so it
	 * only ever holds the most recent envelope.
	 */
	private ArrayList<Object> requestParams = new ArrayList<Object>();

	/**
	 * Context for the network check, preferences, package and system-service lookups; replaced on
	 * each getInstance call.
	 */
	private Activity activity;
	/**
	 * The first call builds the instance; later calls only swap in the given Activity, so cached
	 * fields such as deviceId and channel survive while lookups use the newest Activity.
	 */
	public static HabitApi getInstance(Activity activity) {
		if (instance == null) {
			instance = new HabitApi(activity);
		} else {
			instance.activity = activity;
		}
		return instance;
	}
	
	
	/**
	 * Private, so getInstance is the only way to get an instance.
	 */
	private HabitApi(Activity activity) {
		this.activity = activity;
	}
	
	/**
	 * Both values go out unchanged under userPhone and methodType, and the outcome reaches the
	 * caller only through pCallback.
	 */
	public void requestVerifyCode(RequestCallBack<String> pCallback, String userPhone, String methodType){
		Map<String, String> pParams = new HashMap<String, String>();
		pParams.put("userPhone", userPhone);
		pParams.put("methodType", methodType);
		send(HttpMethod.POST, "sendVerifyCode", pParams, pCallback);
	}
	
	public void registerUser(RequestCallBack<String> pCallback, String userPhone, String verifyCode, String userPwd){
		Map<String, String> pParams = new HashMap<String, String>();
		pParams.put("userPhone", userPhone);
		pParams.put("verifyCode", verifyCode);
		pParams.put("userPwd", userPwd);
		send(HttpMethod.POST, "userRegister", pParams, pCallback);
		
	}
	
	/**
	 * The SocialAccount bean itself is the payload, so fastjson writes its bean properties as the
	 * second element of the JSON array.
	 */
	public void loginWithSocialAccount(RequestCallBack<String> pCallback, SocialAccount account){
		send(HttpMethod.POST, "socialAccountLogin", account, pCallback);
	}
	
	public void loginUser(RequestCallBack<String> pCallback, String userPhone, String userPwd){
		Map<String, String> pParams = new HashMap<String, String>();
		pParams.put("userPhone", userPhone);
		pParams.put("userPwd", userPwd);
		send(HttpMethod.POST, "userLogin", pParams, pCallback);
	}
	
	
	public void resetPassword(RequestCallBack<String> pCallback, String userPhone, String verifyCode, String userPwd){
		Map<String, String> pParams = new HashMap<String, String>();
		pParams.put("userPhone", userPhone);
		pParams.put("verifyCode", verifyCode);
		pParams.put("userPwd", userPwd);
		send(HttpMethod.POST, "resetPassword", pParams, pCallback);
	}
	
	public void getMyHabits(RequestCallBack<String> pCallback, String userId) {
		Map<String, String> pParams = new HashMap<String, String>();
		pParams.put("userId", userId);
		send(HttpMethod.POST, "getMyHabits", pParams,
				pCallback);
	}
	public void getOneCategoryHabit(RequestCallBack<String> pCallback, String userId, String hcId) {
		Map<String, String> pParams = new HashMap<String, String>();
		pParams.put("userId", userId);
		pParams.put("hcId", hcId);
		
		send(HttpMethod.POST, "getOneCategoryHabit", pParams, pCallback);
	}

	public void getMyHabitFeed(RequestCallBack<String> pCallback,
			String userId, String habitId) {
		Map<String, String> pParams = new HashMap<String, String>();
		pParams.put("userId", userId);
		pParams.put("habitId", habitId);
		
		send(HttpMethod.POST, "getMyHabitFeed", pParams,
				pCallback);

	}

	/**
	 * Unlike most calls, the session id from AppPrefs also goes into the payload, although
	 * buildCommonParam already puts it into the shared first element.
	 */
	public void quitHabit(RequestCallBack<String> pCallback, String habitId) {
		Map<String, String> pParams = new HashMap<String, String>();
		pParams.put("habitId", habitId);
		pParams.put("sessionId", AppPrefs.getSessionId(activity));
		
		send(HttpMethod.POST, "quitHabit", pParams,
				pCallback);
	}

	public void deleteFeed(RequestCallBack<String> pCallback, String feedId, String operFlag) {
		Map<String, String> pParams = new HashMap<String, String>();
		pParams.put("operFlag", operFlag);
		pParams.put("feedId", feedId);
		send(HttpMethod.POST, "deleteFeed", pParams, pCallback);
	}

	public void joinHabit(RequestCallBack<String> pCallback, String userId, String habitId) {
		Map<String, String> pParams = new HashMap<String, String>();
		pParams.put("userId", userId);
		pParams.put("habitId", habitId);

		send(HttpMethod.POST, "joinHabits", pParams,
				pCallback);

	}

	/**
	 * The RemindInfo bean is serialized as it is, with no map in between.
	 */
	public void setRemind(RequestCallBack<String> pCallback, RemindInfo info) {
		send(HttpMethod.POST, "setRemind", info,
				pCallback);
	}

	public void signHabit(RequestCallBack<String> pCallback, String userId,
			String habitId) {
		Map<String, String> pParams = new HashMap<String, String>();
		pParams.put("userId", userId);
		pParams.put("habitId", habitId);
		send(HttpMethod.POST, "signHabit", pParams,
				pCallback);

	}

	/**
	 * The value of getFeedImageId is used here as a local file path. The file is attached as a
	 * multipart part only when that path names an existing file.
	 */
	public void postFeed(RequestCallBack<String> pCallback, FeedInfoSend feedInfo) {
		sendWithImage(HttpMethod.POST, "postFeed", feedInfo,
				feedInfo.getFeedImageId(), pCallback);

	}
	/**
	 * Serializes the same [common, feed] array that postFeed would send and gives it to
	 * QiniuHelper under the operation name postFeed. It then uploads the file at getFeedImageId
	 * with the token AppPrefs holds at that moment. Any exception is only printed, and this method
	 * then does not call callback itself.
	 */
	public void uploadFeedImage(FeedInfoSend feedInfo, UploadCallback callback) {
		
		try {
			String reqString = toJsonRequest(feedInfo);
			QiniuHelper qnHelper = QiniuHelper
					.getInstance(activity);
			qnHelper.setReqString(reqString, "postFeed").simpleUpload(feedInfo.getFeedImageId(), null, AppPrefs.getQnToken(activity), callback);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	/**
	 * Same flow as uploadFeedImage, but it serializes the HabitInfo, names the operation
	 * buildHabit and uploads the file at getHabitImageId.
	 */
	public void uploadHabitImage(HabitInfo info, UploadCallback callback) {
		
		try {
			String reqString = toJsonRequest(info);
			QiniuHelper qnHelper = QiniuHelper
					.getInstance(activity);
			qnHelper.setReqString(reqString, "buildHabit").simpleUpload(info.getHabitImageId(), null, AppPrefs.getQnToken(activity), callback);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	/**
	 * Gateway counterpart of uploadHabitImage. The habit image path, when it points to an existing
	 * file, is attached under image_name.
	 */
	public void buildHabit(RequestCallBack<String> pCallback, HabitInfo info) {
		sendWithImage(HttpMethod.POST, "buildHabit", info,
				info.getHabitImageId(), pCallback);
	}
	
	/**
	 * The userId comes from AppPrefs rather than from a parameter, so it reflects whichever user
	 * is currently stored there.
	 */
	public void getQiniuUpToken(RequestCallBack<String> pCallBack){
		Map<String, String> pParams = new HashMap<String, String>();
		pParams.put("userId", AppPrefs.getUid(activity));
		send(HttpMethod.POST, "getQiniuUpToken", pParams, pCallBack);
	}
	
	/**
	 * Chooses the file from imgType: with imgType "1" the background path is uploaded, and any
	 * other value, null included, keeps the avatar path. The serialized UserInfo travels with it
	 * through setReqString under updateUserImg.
	 */
	public void uploadUserImage(UserInfo info, UploadCallback callback){
		try {
			String reqString = toJsonRequest(info);
			String filePath = info.getUserAvatarImageId();
			if ("1".equals(info.getImgType())) {
				filePath = info.getUserBackgroundImageId();
			}
			QiniuHelper qnHelper = QiniuHelper
					.getInstance(activity);
			qnHelper.setReqString(reqString, "updateUserImg").simpleUpload(filePath, null, AppPrefs.getQnToken(activity), callback);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void getHabitRank(RequestCallBack<String> pCallback, String userId, String habitId) {
		Map<String, String> pParams = new HashMap<String, String>();
		pParams.put("userId", userId);
		pParams.put("habitId", habitId);
		send(HttpMethod.POST, "getHabitRank", pParams, pCallback);
		
	}

	public void getHotFeeds(RequestCallBack<String> pCallback, String userId, String habitId) {
		Map<String, String> pParams = new HashMap<String, String>();
		pParams.put("userId", userId);
		pParams.put("habitId", habitId);
		
		send(HttpMethod.POST, "getHotFeeds", pParams, pCallback);
		
	}

	/**
	 * The userId key is left out entirely when userId is null or empty, so the payload can be the
	 * empty object {}.
	 */
	public void getRecFeed(RequestCallBack<String> pCallback, String userId) {
		Map<String, String> pParams = new HashMap<String, String>();
		if (!TextUtils.isEmpty(userId)) {
			pParams.put("userId", userId);
		}
		
		send(HttpMethod.POST, "getRecFeed", pParams, pCallback);
	}

	/**
	 * Same optional-userId rule as getRecFeed.
	 */
	public void getRecentFeed(RequestCallBack<String> pCallback, String userId) {
		Map<String, String> pParams = new HashMap<String, String>();
		if (!TextUtils.isEmpty(userId)) {
			pParams.put("userId", userId);
		}
		
		send(HttpMethod.POST, "getRecentFeed", pParams, pCallback);
	}


	public void getFollowFeeds(RequestCallBack<String> pCallback, String userId) {
		Map<String, String> pParams = new HashMap<String, String>();
		pParams.put("userId", userId);
		send(HttpMethod.POST, "getFollowFeeds", pParams, pCallback);
	}

	/**
	 * The boolean goes out as a string flag: true gives thumbsUpFlag "1" and false gives "0".
	 */
	public void thumbsUpFeed(RequestCallBack<String> pCallback, String userId, String feedId,
			String publishUserId, boolean thumbsUp) {
		Map<String, String> pParams = new HashMap<String, String>();
		pParams.put("userId", userId);
		pParams.put("feedId", feedId);
		pParams.put("publishUserId", publishUserId);
		if (thumbsUp) {
			pParams.put("thumbsUpFlag", "1");
		}else {
			pParams.put("thumbsUpFlag", "0");
		}
		send(HttpMethod.POST, "thumbsUpFeed", pParams, pCallback);
	}

	public void postComment(RequestCallBack<String> pCallback, FeedComment comment) {
		send(HttpMethod.POST, "postComment", comment, pCallback);
	}

	/**
	 * An Object-valued map lets groupMembers serialize as a JSON array. For members ["a","b"] the
	 * payload holds "groupMembers":["a","b"] next to the name, uhId and habitId strings.
	 */
	public void buildPrivacyGroup(RequestCallBack<String> pCallback, String privacyGroupName,
			ArrayList<String> groupMembers, String uhId, String habitId) {
		Map<String, Object> pParams = new HashMap<String, Object>();
		pParams.put("privacyGroupName", privacyGroupName);
		pParams.put("groupMembers", groupMembers);
		pParams.put("uhId", uhId);
		pParams.put("habitId", habitId);
		send(HttpMethod.POST, "buildPrivacyGroup", pParams, pCallback);
	}

	/**
	 * The habitId sent here is a fixed literal, not a value from the caller.
	 */
	public void deletePrivacyGroup(RequestCallBack<String> pCallback, String privacyGroupId) {
		Map<String, String> pParams = new HashMap<String, String>();
		pParams.put("privacyGroupId", privacyGroupId);
		pParams.put("habitId", "20000");
		send(HttpMethod.POST, "deletePrivacyGroup", pParams, pCallback);
	}

	public void modifyPrivacyGroup(RequestCallBack<String> pCallback, String privacyGroupName,
			String privacyGroupId) {

		Map<String, String> pParams = new HashMap<String, String>();
		pParams.put("privacyGroupName", privacyGroupName);
		pParams.put("privacyGroupId", privacyGroupId);
		send(HttpMethod.POST, "modifyPrivacyGroup", pParams, pCallback);
	}

	public void getPrivacyMembers(RequestCallBack<String> pCallback,
			String privacyGroupId) {
		Map<String, String> pParams = new HashMap<String, String>();
		pParams.put("privacyGroupId", privacyGroupId);
		send(HttpMethod.POST, "getPrivacyMembers", pParams, pCallback);
	}

	public void getPrivacyGroup(RequestCallBack<String> pCallback, 
			String userId, String uhId) {
		Map<String, String> pParams = new HashMap<String, String>();
		pParams.put("userId", userId);
		pParams.put("uhId", uhId);
		send(HttpMethod.POST, "getPrivacyGroup", pParams, pCallback);
	}

	/**
	 * The list goes out under groupMembers, the same key buildPrivacyGroup uses, while the
	 * operation name is the singular addPrivacyMember.
	 */
	public void addPrivacyMembers(RequestCallBack<String> pCallback, ArrayList<String> list,
			String privacyGroupId) {
		Map<String, Object> pParams = new HashMap<String, Object>();
		pParams.put("groupMembers", list);
		pParams.put("privacyGroupId", privacyGroupId);
		send(HttpMethod.POST, "addPrivacyMember", pParams, pCallback);
	}

	/**
	 * Mirrors addPrivacyMembers with the same keys and differs only in the operation name
	 * deletePrivacyMember.
	 */
	public void deletePrivacyMembers(RequestCallBack<String> pCallback, ArrayList<String> list,
			String privacyGroupId) {
		Map<String, Object> pParams = new HashMap<String, Object>();
		pParams.put("groupMembers", list);
		pParams.put("privacyGroupId", privacyGroupId);
		send(HttpMethod.POST, "deletePrivacyMember", pParams, pCallback);
	}

	public void deleteComment(RequestCallBack<String> pCallback, String fcId) {
		Map<String, String> pParams = new HashMap<String, String>();
		pParams.put("fcId", fcId);
		send(HttpMethod.POST, "deleteComment", pParams, pCallback);
	}

	public void getThumbsUpList(RequestCallBack<String> pCallback, String userId, String feedId) {
		Map<String, String> pParams = new HashMap<String, String>();
		pParams.put("userId", userId);
		pParams.put("feedId", feedId);
		send(HttpMethod.POST, "getThumbsUpList", pParams, pCallback);
		
	}

	/**
	 * userId must be non-null because equals is called on it. otherUserId is added only when the
	 * two ids differ: userId "7" with otherSideUserId "7" sends just userId and userPwd, while
	 * otherSideUserId "9" adds otherUserId "9".
	 */
	public void getUserInfo(RequestCallBack<String> pCallback, String userId, String userPwd, String otherSideUserId) {
		Map<String, String> pParams = new HashMap<String, String>();
		pParams.put("userId", userId);
		pParams.put("userPwd", userPwd);
		if (!userId.equals(otherSideUserId)) {
			pParams.put("otherUserId", otherSideUserId);
		}
		send(HttpMethod.POST, "getUserInfo", pParams, pCallback);
	}

	public void getFollows(RequestCallBack<String> pCallback, String userId, String userPwd) {
		Map<String, String> pParams = new HashMap<String, String>();
		pParams.put("userId", userId);
		pParams.put("userPwd", userPwd);
		send(HttpMethod.POST, "getFollows", pParams, pCallback);
	}

	public void getFans(RequestCallBack<String> pCallback, String userId, String userPwd) {
		Map<String, String> pParams = new HashMap<String, String>();
		pParams.put("userId", userId);
		pParams.put("userPwd", userPwd);
		send(HttpMethod.POST, "getFans", pParams, pCallback);
		
	}

	public void getRecFollows(RequestCallBack<String> pCallback, String userId, String userPwd) {
		Map<String, String> pParams = new HashMap<String, String>();
		pParams.put("userId", userId);
		pParams.put("userPwd", userPwd);
		send(HttpMethod.POST, "getRecFollows", pParams, pCallback);
	}

	/**
	 * Builds the file map that sendWithFiles reads: avatarImg when an avatar path is set, and
	 * bgImg when a background path is set and is not "-1". With neither, the request carries only
	 * the serialized UserInfo.
	 */
	public void updateUserInfo(RequestCallBack<String> pCallback, UserInfo info) {
		HashMap<String, String> pFilePathMaps = new HashMap<String, String>();
		// 过滤掉头像和背景图都没有变化的情况
		if (!TextUtils.isEmpty(info.getUserAvatarImageId())) {
			pFilePathMaps.put("avatarImg", info.getUserAvatarImageId());
		}
		if (!TextUtils.isEmpty(info.getUserBackgroundImageId()) && !"-1".equals(info.getUserBackgroundImageId())) {
			pFilePathMaps.put("bgImg", info.getUserBackgroundImageId());
		}
		sendWithFiles(HttpMethod.POST, "updateUserInfo",
				info, pFilePathMaps, pCallback);
	}

	/**
	 * 主页动态
	 * @param pCallback
	 * @param userId 用户的uid
	 * @param otherSideUserId 他人的uid
	 */
	public void getMyAllFeed(RequestCallBack<String> pCallback, String userId, String otherSideUserId) {
		// Unlike getUserInfo, otherUserId is sent even when it equals userId.
		Map<String, String> pParams = new HashMap<String, String>();
		pParams.put("userId", userId);
		pParams.put("otherUserId", otherSideUserId);
		send(HttpMethod.POST, "getMyAllFeed", pParams, pCallback);
	}

	/**
	 * An empty map makes the payload element {}, so only the shared first element carries
	 * information.
	 */
	public void getActivity(RequestCallBack<String> pCallback) {
		HashMap<String, String> pParams = new HashMap<String, String>();
		send(HttpMethod.POST, "getActivity", pParams, pCallback);
	}

	public void searchUser(RequestCallBack<String> pCallback, String pNickName) {
		Map<String, String> pParams = new HashMap<String, String>();
		pParams.put("userNickName", pNickName);
		send(HttpMethod.POST, "searchUser", pParams, pCallback);
	}

	/**
	 *  习惯测试
	 */
	public void habitFunTest(RequestCallBack<String> pCallback, String questionOne,
			String questionTwo, String questionThree, String questionFour) {
		Map<String, String> pParams = new HashMap<String, String>();
		pParams.put("questionOne", questionOne);
		pParams.put("questionTwo", questionTwo);
		pParams.put("questionThree", questionThree);
		pParams.put("questionFour", questionFour);
		send(HttpMethod.POST, "habitFunTest", pParams, pCallback);
	}

	/**
	 * habitIdArray is a single string that the caller has already joined, not a list, so it
	 * serializes as a plain JSON string.
	 */
	public void submitOption(RequestCallBack<String> pCallback, String habitIdArray) {
		Map<String, String> pParams = new HashMap<String, String>();
		pParams.put("habitIdArray", habitIdArray);
		send(HttpMethod.POST, "submitOption", pParams, pCallback);
	}

	public void getPushMessage(RequestCallBack<String> pCallback, String userId, String fpId) {
		Map<String, String> pParams = new HashMap<String, String>();
		pParams.put("userId", userId);
		pParams.put("fpId", fpId);
		send(HttpMethod.POST, "getPushMessage", pParams, pCallback);
	}
	
	public void recHabit(RequestCallBack<String> pCallback, String habitTotalNum, String userId) {
		Map<String, String> pParams = new HashMap<String, String>();
		pParams.put("habitTotalNum", habitTotalNum);
		pParams.put("userId", userId);
		send(HttpMethod.POST, "recHabit", pParams, pCallback);
	}

	/**
	 * Object-valued map so both id lists serialize as JSON arrays under their own keys, next to
	 * the string fields.
	 */
	public void setHabitPrivacy(RequestCallBack<String> pCallback, String habitId, String userId,
			String privacyFlag, ArrayList<String> privacyGroupIdlist,
			ArrayList<String> quitPrivacyGroupIdlist) {
		Map<String, Object> pParams = new HashMap<String, Object>();
		pParams.put("habitId", habitId);
		pParams.put("userId", userId);
		pParams.put("privacyFlag", privacyFlag);
		pParams.put("privacyGroupIdlist", privacyGroupIdlist);
		pParams.put("quitPrivacyGroupIdlist", quitPrivacyGroupIdlist);
		send(HttpMethod.POST, "setHabitPrivacy", pParams, pCallback);
	}

	public void searchHabit(RequestCallBack<String> pCallback, String habitName) {
		Map<String, String> pParams = new HashMap<String, String>();
		pParams.put("habitName", habitName);
		send(HttpMethod.POST, "searchHabit", pParams, pCallback);
		
	}

	/**
	 * Same image handling as buildHabit, under the operation name resetHabit.
	 */
	public void resetHabit(RequestCallBack<String> pCallback, HabitInfo info) {
		sendWithImage(HttpMethod.POST, "resetHabit", info,
				info.getHabitImageId(), pCallback);
	}
	
	/**
	 * Same flow as uploadHabitImage but tagged resetHabit. Unlike the other upload methods, its
	 * callback comes first in the parameter list.
	 */
	public void uploadResetHabitImage(UploadCallback callback, HabitInfo info) {
		try {
			String reqString = toJsonRequest(info);
			QiniuHelper qnHelper = QiniuHelper
					.getInstance(activity);
			qnHelper.setReqString(reqString, "resetHabit").simpleUpload(info.getHabitImageId(), null, AppPrefs.getQnToken(activity), callback);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void addFollow(RequestCallBack<String> pCallback, String userId, String followedUserId) {
		Map<String, String> pParams = new HashMap<String, String>();
		pParams.put("userId", userId);
		pParams.put("followedUserId", followedUserId);
		send(HttpMethod.POST, "addFollow", pParams, pCallback);
	}

	/**
	 * The other user's id goes out under followedUserId, the same key addFollow uses, so the two
	 * calls differ only in operation name.
	 */
	public void deleteFollow(RequestCallBack<String> pCallback, String userId,
			String nbrUserId) {
		Map<String, String> pParams = new HashMap<String, String>();
		pParams.put("userId", userId);
		pParams.put("followedUserId", nbrUserId);
		send(HttpMethod.POST, "deleteFollow", pParams, pCallback);
	}

	public void getFeedDetails(RequestCallBack<String> pCallback, String userId, String feedId) {
		Map<String, String> pParams = new HashMap<String, String>();
		pParams.put("userId", userId);
		pParams.put("feedId", feedId);
		send(HttpMethod.POST, "getFeedDetails", pParams, pCallback);
	}
	
	/**
	 * avCode is the integer from CommonUtils.getVersionCode, turned into text by string
	 * concatenation; avOs is a fixed literal.
	 */
	public void viewAppVersion(RequestCallBack<String> pCallback) {
		Map<String, String> pParams = new HashMap<String, String>();
		pParams.put("avOs", "0");
		pParams.put("avCode", CommonUtils.getVersionCode(activity)+"");
		send(HttpMethod.POST, "viewAppVersion", pParams, pCallback);
	}

	public void postHabitRecord(
			RequestCallBack<String> pCallback,String uhId,String record,String habitId) {
		Map<String, String> pParams = new HashMap<String, String>();
		pParams.put("uhId", uhId);
		pParams.put("record", record);
		pParams.put("habitId", habitId);
		send(HttpMethod.POST,"postHabitRecord", pParams, pCallback);
	}

	/**
	 * The date string is sent as given, so the caller must supply whatever format the gateway
	 * expects; getUserHabitRecordList uses the same two keys.
	 */
	public void getUserHabitSignList(RequestCallBack<String> pCallback,
			String uhId, String date) {
		Map<String, String> pParams = new HashMap<String, String>();
		pParams.put("uhId", uhId);
		pParams.put("date", date);
		send(HttpMethod.POST,"getUserHabitSignList", pParams, pCallback);
	}

	public void getUserHabitRecordList(RequestCallBack<String> pCallback,
			String uhId, String date) {
		Map<String, String> pParams = new HashMap<String, String>();
		pParams.put("uhId", uhId);
		pParams.put("date", date);
		send(HttpMethod.POST,"getUserHabitRecordList", pParams, pCallback);
	}
	/**
	 * Attaches up to four known files by key: avatarImg, bgImg, feedImg and habitImg. Any other
	 * key in the map is ignored. Unlike sendWithImage, the paths are not checked for existence
	 * before they are wrapped in File objects.
	 */
	private void sendWithFiles(HttpMethod pMethod, String pOper, Object pParamsObj, HashMap<String, String> pFilePathMaps,
			RequestCallBack<String> pCallback) {
		com.lidroid.xutils.util.LogUtils.d("pFilePathMapsSize>>"+pFilePathMaps.size());
		// The JSON fields are built first, so the file parts are added to the same RequestParams.
		RequestParams req = buildRequest(pParamsObj, pOper);
		
		if(pFilePathMaps != null){
			if (pFilePathMaps.containsKey("avatarImg")) {
				req.addBodyParameter("avatarImg", new File(
						pFilePathMaps.get("avatarImg")));
			}
			if (pFilePathMaps.containsKey("bgImg")) {
				req.addBodyParameter("bgImg", new File(
						pFilePathMaps.get("bgImg")));
			}
			if (pFilePathMaps.containsKey("feedImg")) {
				req.addBodyParameter("feedImg", new File(
						pFilePathMaps.get("feedImg")));
			}
			if (pFilePathMaps.containsKey("habitImg")) {
				req.addBodyParameter("habitImg", new File(
						pFilePathMaps.get("habitImg")));
			}
		}
		dispatchRequest(pMethod, req, pCallback);
	}

	/**
	 * Attaches at most one file, under the part name image_name. A null path sends the request
	 * with the JSON fields only.
	 */
	private void sendWithImage(HttpMethod pMethod, String pOper,
			Object pParamsObj, String pFilePath, RequestCallBack<String> pCallback) {

		RequestParams req = buildRequest(pParamsObj, pOper);
		if (pFilePath != null) {
			com.lidroid.xutils.util.LogUtils.d("pFilePath>>"+pFilePath);
			File file = new File(pFilePath);
			// A path that names no existing file is skipped without notice, and the request still
			// goes out without the image.
			if (file != null && file.exists()) {
				req.addBodyParameter("image_name", file);
			}
		}
		dispatchRequest(pMethod, req, pCallback);
	}

	/**
	 * Plain JSON request with no file parts, used by most of the public methods above.
	 */
	private void send(HttpMethod method, String oper, Object operObj,
			RequestCallBack<String> pCallback) {
		RequestParams params = buildRequest(operObj, oper);
		dispatchRequest(method, params, pCallback);
	}

	/**
	 * Every operation shares AppConfig.gatewayUrl, and the gateway tells them apart only by
	 * operationType. A new HttpUtils is created for each request.
	 */
	private void dispatchRequest(HttpMethod method, RequestParams params,
			RequestCallBack<String> pCallback) {
		// 判断网络状态
		if (NetworkUtil.isNetworkAvailable(activity)) {
			new HttpUtils().send(method, AppConfig.gatewayUrl, params,
					pCallback);
		} else {
			// When offline, nothing is sent and the callback fails at once on the calling thread,
			// with a message that asks the user to check the network connection.
			pCallback.onFailure(new HttpException("请检查网络连接是否正常!"), "请检查网络连接是否正常!");
		}
	}

	/**
	 * Adds operationType when oper is non-empty, then requestData holding the JSON array and
	 * SECRET_KEY holding CommonUtils.doubleMd5 of that same JSON text. The JSON of a two-element
	 * list is never empty, so requestData and SECRET_KEY are present on each request built here.
	 */
	private RequestParams buildRequest(Object operObj, String oper) {
		com.lidroid.xutils.util.LogUtils.d("operationType>>"+oper);
		RequestParams params = new RequestParams();
		// Serializing here also rebuilds the common fields, so each request carries the session id
		// AppPrefs holds at this moment.
		String reqParams = toJsonRequest(operObj);
		if (!TextUtils.isEmpty(oper)) {
			params.a("operationType", oper);

		}
		if (!TextUtils.isEmpty(reqParams)) {
			params.a("requestData", reqParams);
			params.a("SECRET_KEY",
					CommonUtils.doubleMd5(reqParams));
		}
		return params;
	}

	/**
	 * Produces the envelope [commonParam, operObj]; for loginUser the text looks like
	 * [{"appVersion":...,"sessionId":...},{"userPhone":...,"userPwd":...}]. It is public so the
	 * upload methods can give the same envelope to QiniuHelper, and it clears the shared list
	 * first, so earlier calls leave nothing behind.
	 */
	public String toJsonRequest(Object operObj) {
		requestParams.clear();
		// 在第0个位置添加公共模型
		requestParams.add(0, buildCommonParam());
		// 在第一个位置添加操作对象
		requestParams.add(1, operObj);

		String request = JSON.toJSONString(requestParams);
		// the body carries passwords and session ids, so only its length is logged
		com.lidroid.xutils.util.LogUtils.d("request>>"+request.length());
		return request;
	}

	/**
	 * Shared first element of every payload. Device, version and channel values come from the
	 * cached getters below, while the session id is read fresh from AppPrefs on each call. osType
	 * is a fixed literal, and osVersion is the SDK level as text, for example "19".
	 */
	private CommonParam buildCommonParam() {
		CommonParam param = new CommonParam();
		param.setProduct(android.os.Build.PRODUCT);
		param.setModel(android.os.Build.MODEL);
		param.setDeviceId(getDeviceId2());
		param.setOsType("1");
		param.setOsVersion(String.valueOf(android.os.Build.VERSION.SDK_INT));
		param.setChannel(getChannel());
		param.setAppVersion(getAppVersionName());
		param.setAppVersionCode(getAppVersionCode());
		param.setSessionId(AppPrefs.getSessionId(activity));
		return param;
	}

	/**
	 * Caches only on success. A failed package lookup leaves the field null, so the next request
	 * tries again and sends null meanwhile.
	 */
	private String getAppVersionCode() {
		if (appVersionCode == null) {
			try {
				appVersionCode = activity.getPackageManager()
						.getPackageInfo(activity.getPackageName(), 0).versionCode
						+ "";
			} catch (NameNotFoundException e) {
				e.printStackTrace();
			}
		}
		return appVersionCode;
	}

	/**
	 * The cache test uses isEmpty, so an empty or null result is looked up again next time.
	 */
	private String getAppVersionName() {
		if (TextUtils.isEmpty(appVersion)) {
			try {
				appVersion = activity.getPackageManager().getPackageInfo(
						activity.getPackageName(), 0).versionName
						+ "";
			} catch (NameNotFoundException e) {
				e.printStackTrace();
			}
		}
		return appVersion;
	}

	/**
	 * Tries the telephony device id first. Any exception there, such as a missing permission, is
	 * printed and ignored, and a null or empty id falls back to Settings.Secure.ANDROID_ID. The
	 * first non-empty result is kept for the rest of the process.
	 */
	private String getDeviceId2() {
		if (TextUtils.isEmpty(deviceId)) {
			try {
				TelephonyManager tm = (TelephonyManager) activity
						.getSystemService(Context.TELEPHONY_SERVICE);
				deviceId = tm.getDeviceId();
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (deviceId == null || deviceId.length() <= 0) {
				deviceId = Settings.Secure.getString(
						activity.getContentResolver(),
						Settings.Secure.ANDROID_ID);
			}
		}
		return deviceId;
	}

	private String getChannel() {
		if (TextUtils.isEmpty(channel)) {
			// Starting from an empty ApplicationInfo means a failed lookup leaves metaData null,
			// so the code reaches the DEBUG branch instead of failing on a null object.
			ApplicationInfo appInfo = new ApplicationInfo();
			try {
				appInfo = activity.getPackageManager().getApplicationInfo(
						activity.getPackageName(),
						PackageManager.GET_META_DATA);
			} catch (NameNotFoundException e) {
				e.printStackTrace();
			}

			if (appInfo != null && appInfo.metaData != null
					&& appInfo.metaData.containsKey("UMENG_CHANNEL")) {
				// A numeric channel value in the manifest is stored as a number in metaData, so
				// toString is needed to turn any value type into text.
				channel = appInfo.metaData.get("UMENG_CHANNEL").toString();
			} else {
				 channel = "DEBUG";
			}
		}
		com.lidroid.xutils.util.LogUtils.d("CHANNEL>>>"+channel);
		return channel;
	}

}
