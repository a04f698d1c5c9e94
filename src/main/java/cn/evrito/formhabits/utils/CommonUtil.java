/*
 * Groups static helpers for input checks, text styling, reading the contacts provider, a double
 * MD5 hash, float rounding, version lookup and weekly alarms, next to instance methods that each
 * send one fixed request through APIUtils. Every request method passes the shared mContext field
 * to APIUtils.getAPIUtils and registers a RequestCallBack that parses the body into ResultBean
 * with fastjson and logs its code, content and message, or logs the failure message. text() runs
 * all the request methods in one pass, and none reads another's result. The hash helpers chain,
 * with jianmaiMD5 feeding lowerMD5's lowercase hex into capitalMD5; compareToMD5 and several
 * requests reuse that result. setAlarm and cancelAlarm find the same alarm through a request code
 * taken from the weekday.
 */
package cn.evrito.formhabits.utils;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import cn.evrito.formhabits.bean.Contact;
import cn.evrito.formhabits.bean.FeedComment;
import cn.evrito.formhabits.bean.FeedInfoSend;
import cn.evrito.formhabits.bean.RemindInfo;
import cn.evrito.formhabits.bean.ResultBean;
import cn.evrito.formhabits.bean.SocialAccount;
import cn.evrito.formhabits.service.AlarmReceiver;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Mixes stateless static helpers with instance request methods; only the request methods read
 * mContext, so the static helpers work without an instance.
 */
public class CommonUtil
{

	/**
	 * Activity handed to APIUtils.getAPIUtils by every request method below; none of the static
	 * helpers reads it.
	 */
	private Activity mContext;

	/**
	 * 验证手机号码
	 * 
	 * @param mobiles
	 * @return [手机号码]
	 */
	public static boolean checkPhoneNumber(String mobiles)
	{
		
		// Accepts exactly eleven characters: a three-character prefix from the alternatives (145
		// or 147, 170, 176, 177 or 178, any 13x, 15 followed by any digit but 4, any 18x) and then
		// eight digits. So 139 followed by eight digits matches, while 154 followed by eight
		// digits, or any twelve-digit string, does not.
		Pattern _Pattern = Pattern
				.compile("^((14[5,7])|(17[0,6,7,8])|(13[0-9])|(15[^4,\\D])|(18[0-9]))\\d{8}$");
		// matches() needs the whole string to fit the pattern, not just a substring; a null
		// argument makes matcher throw a NullPointerException.
		Matcher _Matcher = _Pattern.matcher(mobiles);
		return _Matcher.matches();
	}

	/**
	 * 校验邮箱
	 * 
	 * @param pEmail
	 * @return
	 */
	public static boolean isEmail(String pEmail)
	{
		String regex = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
		Pattern pattern = Pattern.compile(regex);
		Matcher matcher = pattern.matcher(pEmail);
		return matcher.matches();
	}

	/**
	 * 
	 * 功能描述：判断输入的字符串是否为纯数字
	 * 
	 * @param pStr
	 * @return
	 */
	public boolean isNumeric(String pStr)
	{
		// The * quantifier lets an empty string return true, and only ASCII 0 to 9 count, so a
		// sign, a decimal point or a space gives false; this method is an instance method, unlike
		// the two checks above.
		Pattern _Pattern = Pattern.compile("[0-9]*");
		Matcher _isNum = _Pattern.matcher(pStr);
		return _isNum.matches();
	}

	/**
	 * 
	 * @param pBaseStr
	 *            源字符串
	 * @param pChangeStr
	 *            需要改变颜色的子字符串
	 * @param pColor
	 *            需要改变的颜色
	 * @param pSize
	 *            字体大小，大于0时生效
	 */
	public static SpannableStringBuilder differentTextColor(CharSequence pBaseStr,
			String pChangeStr, int pColor, int pSize)
	{
		// The builder starts from pBaseStr, so any spans already on a Spanned input are carried
		// over and the new spans are laid on top.
		SpannableStringBuilder _SSB = new SpannableStringBuilder(pBaseStr);
		// Only the first occurrence is styled. indexOf gives -1 when pChangeStr is absent, and the
		// clamp turns that into 0, so the span then covers the first pChangeStr.length()
		// characters of the base instead: base "Total: 12" with change "xy" styles "To".
		int _Start = pBaseStr.toString().indexOf(pChangeStr);
		if (_Start <= 0)
			_Start = 0;
		// The end is exclusive: for base "Day 5 of 21" and change "5", start is 4 and end is 5, so
		// exactly one character is colored.
		int _End = _Start + pChangeStr.length();
		_SSB.setSpan(new ForegroundColorSpan(pColor), _Start, _End,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		// AbsoluteSizeSpan with one int reads pSize as pixels; zero or a negative value leaves the
		// size alone, and only the color span is applied.
		if (pSize > 0)
			_SSB.setSpan(new AbsoluteSizeSpan(pSize), _Start, _End,
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return _SSB;
	}

	/**
	 * 获取所有联系人
	 * */
	public static ArrayList<Contact> getContacts(Context pContext)
	{
		// The first query lists only contact ids. Each id then drives a second query over that
		// contact's data rows, so a book of N contacts costs N+1 provider queries. The caller must
		// hold the contacts read permission, or the provider refuses the query.
		Uri _ContactsUri = Uri
				.parse("content://com.android.contacts/contacts");
		ContentResolver _Resolver = pContext.getContentResolver();
		// 先查询出所有的联系人的id
		Cursor _Cursor = _Resolver.query(_ContactsUri, new String[]
		{ "_id" }, null, null, null);
		// One bean per contact id, added even when no name or phone row turns up, in which case
		// its fields keep whatever Contact starts with.
		ArrayList<Contact> _Contacts = new ArrayList<Contact>();
		while (_Cursor.moveToNext())
		{
			Contact _Bean = new Contact();
			// 获取每一个联系人id
			int _ContactsId = _Cursor.getInt(0);
			// The variable is reused for the per-contact data URI; the outer cursor keeps its own
			// position, so the outer loop is unaffected.
			_ContactsUri = Uri.parse("content://com.android.contacts/contacts/"
					+ _ContactsId + "/data");

			// Each data row carries a mimetype that says what data1 holds for that row: a
			// structured name, an email or a phone number.
			Cursor _OneContactData = _Resolver.query(_ContactsUri, new String[]
			{ "mimetype", "data1", "data2" }, null, null, null);
			// 获取当前联系人的具体信息
			while (_OneContactData.moveToNext())
			{
				// Columns are looked up by name rather than by position in the projection.
				String data = _OneContactData.getString(_OneContactData
						.getColumnIndex("data1"));
				String type = _OneContactData.getString(_OneContactData
						.getColumnIndex("mimetype"));
				// Rows are visited in provider order; a contact with several phone rows calls
				// setUser_phone once per row, and email rows are passed over with no field set.
				if ("vnd.android.cursor.item/name".equals(type))
				{
					_Bean.setContact_name(data);
				} else if ("vnd.android.cursor.item/email_v2".equals(type))
				{

				} else if ("vnd.android.cursor.item/phone_v2".equals(type))
				{
					_Bean.setUser_phone(data);
				}
			}
			// Each inner cursor is closed before the next contact is read; the outer cursor is
			// closed once after the loop.
			_OneContactData.close();
			_Contacts.add(_Bean);
		}
		_Cursor.close();

		return _Contacts;
	}

	/**
	 * 通过电话号码匹配联系人
	 * */
	public static void getContactsByNumber(Context pContext, String pNumber)
	{
		// The filter path looks the number up against stored phone numbers; the caller's string is
		// joined to the path as given.
		Uri _Uri = Uri
				.parse("content://com.android.contacts/data/phones/filter/"
						+ pNumber);
		ContentResolver _Resolver = pContext.getContentResolver();
		Cursor _Cursor = _Resolver.query(_Uri, new String[]
		{ "display_name" }, null, null, null);
		// moveToFirst returns false when no contact matches, and then nothing is logged. Only the
		// first match's display name is logged, and nothing goes back to the caller.
		if (_Cursor.moveToFirst())
		{
			String _Name = _Cursor.getString(0);
			LogUtils.i("ContactsName>>>" + _Name);
		}
		_Cursor.close();
	}

	/**
	 * MD5字符串是否正确 :<br/>
	 * 
	 * @return [MD5字符串是否正确]
	 */
	public static boolean compareToMD5(String pMD5Str, String pNormalStr)
	{
		// pMD5Str must be in jianmaiMD5 form, 32 uppercase hex characters of the double hash; a
		// lowercase hash or a single-pass MD5 of the same text compares unequal.
		String _MD5Normarl = jianmaiMD5(pNormalStr);
		return _MD5Normarl.equals(pMD5Str);
	}

	/**
	 * Double hash: MD5 of the input written as lowercase hex, then MD5 of that 32-character hex
	 * text written as uppercase hex, so the same input always gives the same 32-character result.
	 */
	public static final String jianmaiMD5(String pStr)
	{
		// A null from lowerMD5 makes getBytes throw inside capitalMD5's try, and that catch
		// returns null too, so any failure in either step shows up here as null.
		String _LowMD5 = lowerMD5(pStr);
		return capitalMD5(_LowMD5);
	}

	/**
	 * 大写十六进制的MD5摘要
	 * 
	 * @param pStr
	 *            需要加密的字符串
	 * @return
	 */
	private static final String capitalMD5(String pStr)
	{
		// Uppercase digit table; each nibble value from 0 to 15 picks one character.
		char hexDigits[] =
		{
				'0', '1', '2', '3', '4', '5', '6', '7', '8', '9',

				'A', 'B', 'C', 'D', 'E', 'F' };
		try
		{
			// getBytes uses the platform default charset, so non-ASCII input hashes to whatever
			// bytes that charset produces; ASCII text such as "234567" gives the same bytes under
			// the usual charsets.
			byte[] btInput = pStr.getBytes();
			// 获得MD5摘要算法的 MessageDigest
			MessageDigest mdInst = MessageDigest.getInstance("MD5");
			// 使用指定的字节更新摘要
			mdInst.update(btInput);
			// 获得密文
			byte[] digest = mdInst.digest();
			// 把密文转换成十六进制的字符串
			int j = digest.length;
			// MD5 yields 16 bytes, so the buffer holds 32 characters, two for each byte, and k
			// moves through it two at a time.
			char str[] = new char[j * 2];
			int k = 0;
			for (int i = 0; i < j; i++)
			{
				byte byte0 = digest[i];
				// byte0 widens to a sign-extended int before the shift, and & 0xf strips the
				// extended bits. For byte 0xAB (-85) the int is 0xFFFFFFAB, >>> 4 gives
				// 0x0FFFFFFA, and the mask leaves 0xA; the low nibble is 0xB, so the pair written
				// is "AB".
				str[k++] = hexDigits[byte0 >>> 4 & 0xf];
				str[k++] = hexDigits[byte0 & 0xf];
			}
			return new String(str);

		} catch (Exception e)
		{
			// Any exception, including a NoSuchAlgorithmException or a NullPointerException from a
			// null pStr, is printed and the method falls through to return null.
			e.printStackTrace();
		}

		return null;
	}

	private static final String lowerMD5(String pStr)
	{
		// Same conversion as capitalMD5 but with lowercase letters, so for one input the two
		// outputs differ only in letter case.
		char hexDigits[] =
		{
				'0', '1', '2', '3', '4', '5', '6', '7', '8', '9',

				'a', 'b', 'c', 'd', 'e', 'f' };
		try
		{
			byte[] btInput = pStr.getBytes();
			// 获得MD5摘要算法的 MessageDigest
			MessageDigest mdInst = MessageDigest.getInstance("MD5");
			// 使用指定的字节更新摘要
			mdInst.update(btInput);
			// 获得密文
			byte[] digest = mdInst.digest();
			// 把密文转换成十六进制的字符串
			int j = digest.length;
			char str[] = new char[j * 2];
			int k = 0;
			for (int i = 0; i < j; i++)
			{
				byte byte0 = digest[i];
				str[k++] = hexDigits[byte0 >>> 4 & 0xf];
				str[k++] = hexDigits[byte0 & 0xf];
			}
			return new String(str);

		} catch (Exception e)
		{
			// As in capitalMD5, a failure is printed and null is returned, and jianmaiMD5 then
			// passes that null on to capitalMD5.
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * 改变浮点数的精度 :<br/>
	 * 
	 * @return [浮点数]
	 */
	public static float changeNumDot(float pSrcNum, int pDotNum)
	{
		// pDotNum is a scale factor, not a digit count: (3.14159f, 100) gives round(314.159) =
		// 314, then 314 / 100 = 3.14. Math.round on a float returns an int, so scaled values
		// beyond the int range clamp, and a pDotNum of zero gives 0f / 0 = NaN.
		float _Num = (float) Math.round(pSrcNum * pDotNum) / pDotNum;
		return _Num;
	}

	/**
	 * VersionCode :<br/>
	 * 
	 * @return [版本号字符串]
	 */
	public static String getVerCode(Context pContext)
	{
		// Value returned when the package lookup throws NameNotFoundException.
		String _VerCode = "1";
		try
		{
			// versionCode is an int, so adding "" gives its decimal text; a code of 12 returns
			// "12".
			_VerCode = pContext.getPackageManager().getPackageInfo(
					pContext.getPackageName(), 0).versionCode
					+ "";
		} catch (PackageManager.NameNotFoundException e)
		{
			e.printStackTrace();
		}
		return _VerCode;
	}

	/**
	 * VersionName :<br/>
	 * 
	 * @param pContext
	 * @return
	 */
	public static String getVerName(Context pContext)
	{
		// Value returned only when the package lookup throws.
		String _VerName = "0.0.1";
		try
		{
			// Joining with "" turns a null versionName into the text "null" instead of keeping the
			// default.
			_VerName = pContext.getPackageManager().getPackageInfo(
					pContext.getPackageName(), 0).versionName
					+ "";
		} catch (PackageManager.NameNotFoundException e)
		{
			e.printStackTrace();
		}
		return _VerName;
	}

	
	/**
	 * 设置定时器:<br/>
	 * @param pContext mContext
	 * @param pDayOfWeek 星期几
	 * @param pCalnedar 时间（时、分、秒、毫秒）
	 * @param habitName 习惯名称
	 */
	public static void setAlarm(Context pContext, int pDayOfWeek,
			Calendar pCalnedar, String habitName)
	{
		// The habit name goes along as the extra "habit_name", so AlarmReceiver can read it when
		// the alarm fires.
		Intent _Intent = new Intent(pContext, AlarmReceiver.class);
		_Intent.putExtra("habit_name", habitName);

		// Request code pDayOfWeek * 1000 gives each weekday its own PendingIntent; day 3 uses
		// 3000. Calling again for the same day reuses that PendingIntent, FLAG_UPDATE_CURRENT
		// swaps in the new habit name, and the alarm manager replaces the earlier schedule, so two
		// habits set for one weekday share a single alarm.
		PendingIntent _PI = PendingIntent.getBroadcast(pContext, pDayOfWeek * 1000,
				_Intent, PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager _AM = (AlarmManager) pContext.getSystemService(Context.ALARM_SERVICE);
		// RTC_WAKEUP counts in wall-clock time and wakes the device. The interval is
		// 1000*60*60*24*7 = 604,800,000 ms, one week, which still fits in an int. If pCalnedar is
		// already in the past, the first delivery comes right away.
		_AM.setRepeating(AlarmManager.RTC_WAKEUP, pCalnedar.getTimeInMillis(),
				1000 * 60 * 60 * 24 * 7, _PI);
	}

	/**
	 * 取消定时器
	 * @param pContext
	 * @param pDayOfWeek 星期几
	 */
	public static void cancelAlarm(Context pContext, int pDayOfWeek)
	{
		// Intent matching ignores extras, so this plain intent, with the same receiver class and
		// the same request code as setAlarm, finds the PendingIntent made there.
		Intent _Intent = new Intent(pContext, AlarmReceiver.class);
		PendingIntent _PI = PendingIntent.getBroadcast(pContext, pDayOfWeek * 1000,
				_Intent, 0);
		AlarmManager _AM = (AlarmManager) pContext.getSystemService(Context.ALARM_SERVICE);
		// Cancelling removes the repeating alarm for this weekday only; alarms set for other
		// weekdays keep firing.
		_AM.cancel(_PI);
	}

	/**
	 * Calls every request method once in a fixed order. No step uses an earlier step's response,
	 * and each one logs its own result through its callback.
	 */
	public void text()
	{
		// 注册
		this.sendVerifyCode();
		this.registerUser();
		// 登录
		this.loginUser();
		this.loginSocialAccount();
		// 忘记密码
		this.resetPassword();
		// 个人中心
		this.getUserInfo();
		// 我对关注列表
		this.getFollowedUsers();
		// 粉丝列表
		this.getFansList();
		// 推荐关注列表
		this.getRecFriendsList();
		// 修改个人信息
		this.modifyUserInfo();
		// 问题反馈
		this.sendFeedBack();
		// 获取最新版本号
		this.checkUpdate();
		// 绑定第三方账号
		this.bindSocialAccount();
		// 绑定手机号
		this.bindPhoneNum();
		// 关注别人
		this.followUser();
		// 我的习惯
		this.getMyHabits();
		// 获得所有分类的习惯
		this.getAllCategoryHabits();
		// 个人习惯详情-基本信息
		this.getJoinedHabitDetails();
		// 习惯-基本信息
		this.getHabitDetails();
		// 加入习惯
		this.joinHabit();
		// 设置提醒
		this.setRemind();
		// 发送习惯
		this.sendFeed();
		// 习惯排行榜
		this.getRankList();
		// 推荐搜索
		this.getRecSearchHabits();
		// 创建习惯
		this.createHabit();
		// 搜索结果
		this.searchKeyWord();
		// 附近最热习惯FEED列表
		this.getHotFeedsList();
		// 关注习惯FEED列表
		this.getFollowFeedsList();
		// FEED点赞
		this.thumbsUpFeed();
		// FEED评论
		this.CummentFeed();
		// FEED所有点赞者列表
		this.getAllThumbsUpUserlist();
		// 个人习惯FEED列表
		this.getUserAllFeedsList();

	}

	// FEED所有点赞者列表
	public void getAllThumbsUpUserlist()
	{

		// Sends the fixed arguments "2" and "1"; their meaning is set by
		// APIUtils.getAllThumbsUpUserList.
		APIUtils.getAPIUtils(mContext).getAllThumbsUpUserList(
				new RequestCallBack<String>()
				{

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo)
					{
						// fastjson maps the response body onto ResultBean, and the three logs
						// print code, content and message; nothing is stored or returned.
						ResultBean _Result = JSON.parseObject(
								responseInfo.result, ResultBean.class);
						LogUtils.i("result_code>>" + _Result.getRES_CODE());
						LogUtils.i("result_content>>"
								+ _Result.getRES_CONTENT());
						LogUtils.i("result_success>>" + _Result.getRES_MSG());

					}

					@Override
					public void onFailure(HttpException error, String msg)
					{
						// Failures only log msg; the HttpException itself is not examined.
						LogUtils.i("result_failure>>" + msg);
					}
				}, "2","1");
	}

	// FEED评论
	public void CummentFeed()
	{
		// A FeedComment filled with a fixed user id, feed id and text is built before the call and
		// passed to commentFeed.
		FeedComment _FeedCommnt = new FeedComment();
		_FeedCommnt.setUserId("2");
		_FeedCommnt.setFeedId("3");
		_FeedCommnt.setFcContent("你好厉害");
		APIUtils.getAPIUtils(mContext).commentFeed(new RequestCallBack<String>()
		{
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo)
			{
				// The success path is the same as the other requests: parse into ResultBean, then
				// log its three fields.
				ResultBean _Result = JSON.parseObject(responseInfo.result,
						ResultBean.class);
				LogUtils.i("result_code>>" + _Result.getRES_CODE());
				LogUtils.i("result_content>>" + _Result.getRES_CONTENT());
				LogUtils.i("result_success>>" + _Result.getRES_MSG());

			}

			@Override
			public void onFailure(HttpException error, String msg)
			{
				LogUtils.i("result_failure>>" + msg);
			}
		}, _FeedCommnt);
	}

	// FEED点赞
	public void thumbsUpFeed()
	{

		// Sends the fixed pair "12" and "1"; the outcome is only logged.
		APIUtils.getAPIUtils(mContext).thumbsUpFeed(new RequestCallBack<String>()
		{

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo)
			{
				ResultBean _Result = JSON.parseObject(responseInfo.result,
						ResultBean.class);
				LogUtils.i("result_code>>" + _Result.getRES_CODE());
				LogUtils.i("result_content>>" + _Result.getRES_CONTENT());
				LogUtils.i("result_success>>" + _Result.getRES_MSG());

			}

			@Override
			public void onFailure(HttpException error, String msg)
			{
				LogUtils.i("result_failure>>" + msg);
			}
		}, "12" , "1");
	}

	// 关注习惯FEED列表
	public void getFollowFeedsList()
	{

		// One fixed argument, "12", goes with the callback.
		APIUtils.getAPIUtils(mContext).getFollowFeedsList(
				new RequestCallBack<String>()
				{

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo)
					{
						ResultBean _Result = JSON.parseObject(
								responseInfo.result, ResultBean.class);
						LogUtils.i("result_code>>" + _Result.getRES_CODE());
						LogUtils.i("result_content>>"
								+ _Result.getRES_CONTENT());
						LogUtils.i("result_success>>" + _Result.getRES_MSG());

					}

					@Override
					public void onFailure(HttpException error, String msg)
					{  
						LogUtils.i("result_failure>>" + msg);
					}
				}, "12");
	}

	// 附近最热习惯FEED列表
	public void getHotFeedsList()
	{
	    
		// Sends "12" and "1"; the response is only written to the log.
		APIUtils.getAPIUtils(mContext).getHotFeedsList(
				new RequestCallBack<String>()
				{

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo)
					{
						ResultBean _Result = JSON.parseObject(
								responseInfo.result, ResultBean.class);
						LogUtils.i("result_code>>" + _Result.getRES_CODE());
						LogUtils.i("result_content>>"
								+ _Result.getRES_CONTENT());
						LogUtils.i("result_success>>" + _Result.getRES_MSG());

					}

					@Override
					public void onFailure(HttpException error, String msg)
					{
						LogUtils.i("result_failure>>" + msg);
					}
				}, "12" ,"1");
	}

	// 搜索结果
	public void searchKeyWord()
	{

		// Sends "12" and the one-character keyword "步"; results are logged only.
		APIUtils.getAPIUtils(mContext).searchKeyWord(
				new RequestCallBack<String>()
				{

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo)
					{
						ResultBean _Result = JSON.parseObject(
								responseInfo.result, ResultBean.class);
						LogUtils.i("result_code>>" + _Result.getRES_CODE());
						LogUtils.i("result_content>>"
								+ _Result.getRES_CONTENT());
						LogUtils.i("result_success>>" + _Result.getRES_MSG());

					}

					@Override
					public void onFailure(HttpException error, String msg)
					{
						LogUtils.i("result_failure>>" + msg);
					}
				}, "12", "步");
	}

	// 推荐搜索
	public void getRecSearchHabits()
	{

		// Sends the single argument "1".
		APIUtils.getAPIUtils(mContext).getRecSearchHabits(
				new RequestCallBack<String>()
				{

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo)
					{
						ResultBean _Result = JSON.parseObject(
								responseInfo.result, ResultBean.class);
						LogUtils.i("result_code>>" + _Result.getRES_CODE());
						LogUtils.i("result_content>>"
								+ _Result.getRES_CONTENT());
						LogUtils.i("result_success>>" + _Result.getRES_MSG());

					}

					@Override
					public void onFailure(HttpException error, String msg)
					{
						LogUtils.i("result_failure>>" + msg);
					}
				}, "1");
	}

	// 习惯排行榜
	public void getRankList()
	{

		// Sends "12" and "1"; results are logged only.
		APIUtils.getAPIUtils(mContext).getRankList(
				new RequestCallBack<String>()
				{

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo)
					{
						ResultBean _Result = JSON.parseObject(
								responseInfo.result, ResultBean.class);
						LogUtils.i("result_code>>" + _Result.getRES_CODE());
						LogUtils.i("result_content>>"
								+ _Result.getRES_CONTENT());
						LogUtils.i("result_success>>" + _Result.getRES_MSG());

					}

					@Override
					public void onFailure(HttpException error, String msg)
					{
						LogUtils.i("result_failure>>" + msg);
					}
				}, "12", "1");
	}

	// 发送习惯
	public void sendFeed()
	{
		// One FeedInfoSend is filled field by field, and its habit id, user id, text and image all
		// depend on the current millisecond count, so calls at different moments post different
		// feeds.
		FeedInfoSend _Feed = new FeedInfoSend();
		// millis % 160 lies in 0 to 159, so the habit id runs from 1 to 160; a reading of
		// 1,000,161 gives 1 + 1 = "2".
		_Feed.setHabitId(String.valueOf((Calendar.getInstance().getTimeInMillis()%160)+1));
		// The user id follows the last digit of the millisecond count, 0 giving 100000 up to 9
		// giving 100009. Each test calls Calendar.getInstance() again, so each comparison reads
		// its own instant.
		if(Calendar.getInstance().getTimeInMillis()%10 == 0)
		{
		    _Feed.setUserId("100000");
		}
		else if (Calendar.getInstance().getTimeInMillis()%10 == 1)
		{
		    _Feed.setUserId("100001");
		}
		else if (Calendar.getInstance().getTimeInMillis()%10 == 2)
        {
            _Feed.setUserId("100002");
        }
		else if (Calendar.getInstance().getTimeInMillis()%10 == 3)
		{
		    _Feed.setUserId("100003");
		}
		else if (Calendar.getInstance().getTimeInMillis()%10 == 4)
		{
		    _Feed.setUserId("100004");
		}
		else if (Calendar.getInstance().getTimeInMillis()%10 == 5)
		{
		    _Feed.setUserId("100005");
		}
		else if (Calendar.getInstance().getTimeInMillis()%10 == 6)
        {
            _Feed.setUserId("100006");
        }
		else if (Calendar.getInstance().getTimeInMillis()%10 == 7)
        {
            _Feed.setUserId("100007");
        }
		else if (Calendar.getInstance().getTimeInMillis()%10 == 8)
        {
            _Feed.setUserId("100008");
        }
		else
        {
            _Feed.setUserId("100009");
        }
		
		
		// City, city code, area and street are fixed strings, sent unchanged on every call.
		_Feed.setFeedCity("开封");
		_Feed.setFeedCityCode("0371");
		_Feed.setFeedArea("龙亭区");
		_Feed.setFeedStreet("马道街8888号");
		
		// The text is chosen by millis % 7: remainders 0 to 5 each have a branch, and the final
		// else takes 6.
		if(Calendar.getInstance().getTimeInMillis()%7 == 1)
		{
		    _Feed.setFeedContent("真正的才智是刚毅的志向。 —— 拿破仑\n");
		}
		else if (Calendar.getInstance().getTimeInMillis()%7 == 0)
		{
		    _Feed.setFeedContent("真正的才智是刚毅的志向。 —— 拿破仑\n感情有着极大的鼓舞力量，因此，它是一切道德行为的重要前提，谁要是没有强烈的志向，也就不能够热烈地把这个志向体现于事业中。 —— 凯洛夫\n勇敢坚毅真正之才智乃刚毅之志向。 —— 拿破仑\n");
		}
		else if (Calendar.getInstance().getTimeInMillis()%7 == 2)
		{
		    _Feed.setFeedContent("真正的才智是刚毅的志向。 —— 拿破仑\n感情有着极大的鼓舞力量，因此，它是一切道德行为的重要前提，谁要是没有强烈的志向，也就不能够热烈地把这个志向体现于事业中。 —— 凯洛夫\n生活赋予我们一种巨大的和无限高贵的礼品，这就是青春：充满着力量，充满着期待志愿，充满着求知和斗争的志向，充满着希望信心和青春。 —— 奥斯特洛夫斯基\n当教师把每一个学生都理解为他是一个具有个人特点的、具有自己的志向、自己的智慧和性格结构的人的时候，这样的理解才能有助于教师去热爱儿童和尊重儿童。 —— 赞科夫\n");
		}
		else if (Calendar.getInstance().getTimeInMillis()%7 == 3)
		{
		    _Feed.setFeedContent("真正的才智是刚毅的志向。 —— 拿破仑\n勇敢坚毅真正之才智乃刚毅之志向。 —— 拿破仑\n生活赋予我们一种巨大的和无限高贵的礼品，这就是青春：充满着力量，充满着期待志愿，充满着求知和斗争的志向，充满着希望信心和青春。 —— 奥斯特洛夫斯基\n志向不过是记忆的奴隶，生气勃勃地降生，但却很难成长。 —— 莎士比亚\n人所缺乏的不是才干而是志向，不是成功的能力而是勤劳的意志。 —— 部尔卫\n");
		}
		else if (Calendar.getInstance().getTimeInMillis()%7 == 4)
		{
		    _Feed.setFeedContent("感情有着极大的鼓舞力量，因此，它是一切道德行为的重要前提，谁要是没有强烈的志向，也就不能够热烈地把这个志向体现于事业中。 —— 凯洛夫\n勇敢坚毅真正之才智乃刚毅之志向。 —— 拿破仑\n志向不过是记忆的奴隶，生气勃勃地降生，但却很难成长。 —— 莎士比亚\n当教师把每一个学生都理解为他是一个具有个人特点的、具有自己的志向、自己的智慧和性格结构的人的时候，这样的理解才能有助于教师去热爱儿童和尊重儿童。 —— 赞科夫\n");
		}
		else if (Calendar.getInstance().getTimeInMillis()%7 == 5)
		{
		    _Feed.setFeedContent("真正的才智是刚毅的志向。 —— 拿破仑\n感情有着极大的鼓舞力量，因此，它是一切道德行为的重要前提，谁要是没有强烈的志向，也就不能够热烈地把这个志向体现于事业中。 —— 凯洛夫\n勇敢坚毅真正之才智乃刚毅之志向。 —— 拿破仑\n生活赋予我们一种巨大的和无限高贵的礼品，这就是青春：充满着力量，充满着期待志愿，充满着求知和斗争的志向，充满着希望信心和青春。 —— 奥斯特洛夫斯基\n志向不过是记忆的奴隶，生气勃勃地降生，但却很难成长。 —— 莎士比亚\n人所缺乏的不是才干而是志向，不是成功的能力而是勤劳的意志。 —— 部尔卫\n当教师把每一个学生都理解为他是一个具有个人特点的、具有自己的志向、自己的智慧和性格结构的人的时候，这样的理解才能有助于教师去热爱儿童和尊重儿童。 —— 赞科夫\n真正的才智是刚毅的志向。 —— 拿破仑\n感情有着极大的鼓舞力量，因此，它是一切道德行为的重要前提，谁要是没有强烈的志向，也就不能够热烈地把这个志向体现于事业中。 —— 凯洛夫\n勇敢坚毅真正之才智乃刚毅之志向。 —— 拿破仑\n生活赋予我们一种巨大的和无限高贵的礼品，这就是青春：充满着力量，充满着期待志愿，充满着求知和斗争的志向，充满着希望信心和青春。 —— 奥斯特洛夫斯基\n志向不过是记忆的奴隶，生气勃勃地降生，但却很难成长。 —— 莎士比亚\n人所缺乏的不是才干而是志向，不是成功的能力而是勤劳的意志。 —— 部尔卫\n当教师把每一个学生都理解为他是一个具有个人特点的、具有自己的志向、自己的智慧和性格结构的人的时候，这样的理解才能有助于教师去热爱儿童和尊重儿童。 —— 赞科夫\n真正的才智是刚毅的志向。 —— 拿破仑\n感情有着极大的鼓舞力量，因此，它是一切道德行为的重要前提，谁要是没有强烈的志向，也就不能够热烈地把这个志向体现于事业中。 —— 凯洛夫\n勇敢坚毅真正之才智乃刚毅之志向。 —— 拿破仑\n生活赋予我们一种巨大的和无限高贵的礼品，这就是青春：充满着力量，充满着期待志愿，充满着求知和斗争的志向，充满着希望信心和青春。 —— 奥斯特洛夫斯基\n志向不过是记忆的奴隶，生气勃勃地降生，但却很难成长。 —— 莎士比亚\n人所缺乏的不是才干而是志向，不是成功的能力而是勤劳的意志。 —— 部尔卫\n当教师把每一个学生都理解为他是一个具有个人特点的、具有自己的志向、自己的智慧和性格结构的人的时候，这样的理解才能有助于教师去热爱儿童和尊重儿童。 —— 赞科夫\n");
		}
		else
		{
		    _Feed.setFeedContent("真正的才智是刚毅的志向。 —— 拿破仑\n感情有着极大的鼓舞力量，因此，它是一切道德行为的重要前提，谁要是没有强烈的志向，也就不能够热烈地把这个志向体现于事业中。 —— 凯洛夫\n勇敢坚毅真正之才智乃刚毅之志向。 —— 拿破仑\n生活赋予我们一种巨大的和无限高贵的礼品，这就是青春：充满着力量，充满着期待志愿，充满着求知和斗争的志向，充满着希望信心和青春。 —— 奥斯特洛夫斯基\n志向不过是记忆的奴隶，生气勃勃地降生，但却很难成长。 —— 莎士比亚\n人所缺乏的不是才干而是志向，不是成功的能力而是勤劳的意志。 —— 部尔卫\n当教师把每一个学生都理解为他是一个具有个人特点的、具有自己的志向、自己的智慧和性格结构的人的时候，这样的理解才能有助于教师去热爱儿童和尊重儿童。 —— 赞科夫\n真正的才智是刚毅的志向。 —— 拿破仑\n感情有着极大的鼓舞力量，因此，它是一切道德行为的重要前提，谁要是没有强烈的志向，也就不能够热烈地把这个志向体现于事业中。 —— 凯洛夫\n勇敢坚毅真正之才智乃刚毅之志向。 —— 拿破仑\n生活赋予我们一种巨大的和无限高贵的礼品，这就是青春：充满着力量，充满着期待志愿，充满着求知和斗争的志向，充满着希望信心和青春。 —— 奥斯特洛夫斯基\n志向不过是记忆的奴隶，生气勃勃地降生，但却很难成长。 —— 莎士比亚\n人所缺乏的不是才干而是志向，不是成功的能力而是勤劳的意志。 —— 部尔卫\n当教师把每一个学生都理解为他是一个具有个人特点的、具有自己的志向、自己的智慧和性格结构的人的时候，这样的理解才能有助于教师去热爱儿童和尊重儿童。 —— 赞科夫\n真正的才智是刚毅的志向。 —— 拿破仑\n感情有着极大的鼓舞力量，因此，它是一切道德行为的重要前提，谁要是没有强烈的志向，也就不能够热烈地把这个志向体现于事业中。 —— 凯洛夫\n勇敢坚毅真正之才智乃刚毅之志向。 —— 拿破仑\n生活赋予我们一种巨大的和无限高贵的礼品，这就是青春：充满着力量，充满着期待志愿，充满着求知和斗争的志向，充满着希望信心和青春。 —— 奥斯特洛夫斯基\n志向不过是记忆的奴隶，生气勃勃地降生，但却很难成长。 —— 莎士比亚\n人所缺乏的不是才干而是志向，不是成功的能力而是勤劳的意志。 —— 部尔卫\n当教师把每一个学生都理解为他是一个具有个人特点的、具有自己的志向、自己的智慧和性格结构的人的时候，这样的理解才能有助于教师去热爱儿童和尊重儿童。 —— 赞科夫\n");
		}
		
		// Longitude and latitude are passed as decimal strings, not numbers.
		_Feed.setFeedLongitude("120.1598980000");
		_Feed.setFeedLatitude("28.2903000000");
		
		// The image value is picked by millis % 18, and each remainder names a local file path
		// under /mnt/sdcard/Download.
		if(Calendar.getInstance().getTimeInMillis()%18 == 0)
		{
		    _Feed.setFeedImageId("/mnt/sdcard/Download/freedom.jpg");
		}
		else if (Calendar.getInstance().getTimeInMillis()%18 == 1)
		{
		    _Feed.setFeedImageId("/mnt/sdcard/Download/avatar_test.jpg");
		    
		}
		else if (Calendar.getInstance().getTimeInMillis()%18 == 2)
        {
            _Feed.setFeedImageId("/mnt/sdcard/Download/a.jpg");
        }
		else if (Calendar.getInstance().getTimeInMillis()%18 == 3)
		{
		    _Feed.setFeedImageId("/mnt/sdcard/Download/b.jpg");
		}
		else if (Calendar.getInstance().getTimeInMillis()%18 == 4)
		{
		    _Feed.setFeedImageId("/mnt/sdcard/Download/c.jpg");
		}
		else if (Calendar.getInstance().getTimeInMillis()%18 == 5)
		{
		    _Feed.setFeedImageId("/mnt/sdcard/Download/d.jpg");
		}
		else if (Calendar.getInstance().getTimeInMillis()%18 == 6)
        {
            _Feed.setFeedImageId("/mnt/sdcard/Download/e.jpg");
        }
		else if (Calendar.getInstance().getTimeInMillis()%18 == 7)
        {
            _Feed.setFeedImageId("/mnt/sdcard/Download/1.gif");
        }
		else if (Calendar.getInstance().getTimeInMillis()%18 == 8)
        {
            _Feed.setFeedImageId("/mnt/sdcard/Download/2.gif");
        }
		else if (Calendar.getInstance().getTimeInMillis()%18 == 9)
        {
            _Feed.setFeedImageId("/mnt/sdcard/Download/3.gif");
        }
		else if (Calendar.getInstance().getTimeInMillis()%18 == 10)
        {
            _Feed.setFeedImageId("/mnt/sdcard/Download/4.gif");
        }
		else if (Calendar.getInstance().getTimeInMillis()%18 == 11)
        {
            _Feed.setFeedImageId("/mnt/sdcard/Download/5.gif");
        }
		else if (Calendar.getInstance().getTimeInMillis()%18 == 12)
        {
            _Feed.setFeedImageId("/mnt/sdcard/Download/6.gif");
        }
		else if (Calendar.getInstance().getTimeInMillis()%18 == 13)
        {
		    _Feed.setFeedImageId("/mnt/sdcard/Download/f.jpg");
        }
		else if (Calendar.getInstance().getTimeInMillis()%18 == 14)
        {
		    _Feed.setFeedImageId("/mnt/sdcard/Download/j.jpg");
        }
		else if (Calendar.getInstance().getTimeInMillis()%18 == 15)
        {
		    _Feed.setFeedImageId("/mnt/sdcard/Download/h.jpg");
        }
		else if (Calendar.getInstance().getTimeInMillis()%18 == 16)
        {
		    _Feed.setFeedImageId("/mnt/sdcard/Download/1.jpg");
        }
		else if (Calendar.getInstance().getTimeInMillis()%18 == 17)
        {
            _Feed.setFeedImageId("/mnt/sdcard/Download/6.gif");
        }
		else
		{
		    _Feed.setFeedImageId("/mnt/sdcard/Download/6.gif");
		}
		
		_Feed.setFeedBusinessCircle("鼓楼商圈");
		
		// The feed object is built in full before this single call; the result is only logged.
		APIUtils.getAPIUtils(mContext).sendFeed(new RequestCallBack<String>()
		{

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo)
			{
				ResultBean _Result = JSON.parseObject(responseInfo.result,
						ResultBean.class);
				LogUtils.i("result_code>>" + _Result.getRES_CODE());
				LogUtils.i("result_content>>" + _Result.getRES_CONTENT());
				LogUtils.i("result_success>>" + _Result.getRES_MSG());

			}

			@Override
			public void onFailure(HttpException error, String msg)
			{
				LogUtils.i("result_failure>>" + msg);
			}
		},_Feed);
	}

	// 设置提醒
	public void setRemind()
	{
		// Fixed reminder values: a time in "HH:mm" form, the force flag "0", and the rate string
		// as given.
		RemindInfo _Remind = new RemindInfo();
		_Remind.setUserId("12");
		_Remind.setHabitId("1");
		_Remind.setUhRemindRate("1111111");
		_Remind.setUhRemindTime("08:08");
		_Remind.setUhForceRemind("0");
		APIUtils.getAPIUtils(mContext).setRemind(
				new RequestCallBack<String>()
				{

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo)
					{
						ResultBean _Result = JSON.parseObject(
								responseInfo.result, ResultBean.class);
						LogUtils.i("result_code>>" + _Result.getRES_CODE());
						LogUtils.i("result_content>>"
								+ _Result.getRES_CONTENT());
						LogUtils.i("result_success>>" + _Result.getRES_MSG());

					}

					@Override
					public void onFailure(HttpException error, String msg)
					{
						LogUtils.i("result_failure>>" + msg);
					}
				}, _Remind);
	}

	// 加入习惯
	public void joinHabit()
	{
	
		// Sends "12" and "1" to joinHabit; the response is only logged.
		APIUtils.getAPIUtils(mContext).joinHabit(new RequestCallBack<String>()
		{

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo)
			{
				ResultBean _Result = JSON.parseObject(responseInfo.result,
						ResultBean.class);
				LogUtils.i("result_code>>" + _Result.getRES_CODE());
				LogUtils.i("result_content>>" + _Result.getRES_CONTENT());
				LogUtils.i("result_success>>" + _Result.getRES_MSG());

			}

			@Override
			public void onFailure(HttpException error, String msg)
			{
				LogUtils.i("result_failure>>" + msg);
			}
		}, "12", "1");
	}

	// 习惯-基本信息
	public void getHabitDetails()
	{

		// Sends "3" and "3".
		APIUtils.getAPIUtils(mContext).getHabitDetails(new RequestCallBack<String>()
		{

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo)
			{
				ResultBean _Result = JSON.parseObject(responseInfo.result,
						ResultBean.class);
				LogUtils.i("result_code>>" + _Result.getRES_CODE());
				LogUtils.i("result_content>>" + _Result.getRES_CONTENT());
				LogUtils.i("result_success>>" + _Result.getRES_MSG());

			}

			@Override
			public void onFailure(HttpException error, String msg)
			{
				LogUtils.i("result_failure>>" + msg);
			}
		}, "3", "3");
	}

	// 个人习惯详情-基本信息
	public void getJoinedHabitDetails()
	{

		// Sends "3" and "3", the same pair used for getHabitDetails above.
		APIUtils.getAPIUtils(mContext).getJoinedHabitDetails(
				new RequestCallBack<String>()
				{

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo)
					{
						ResultBean _Result = JSON.parseObject(
								responseInfo.result, ResultBean.class);
						LogUtils.i("result_code>>" + _Result.getRES_CODE());
						LogUtils.i("result_content>>"
								+ _Result.getRES_CONTENT());
						LogUtils.i("result_success>>" + _Result.getRES_MSG());

					}

					@Override
					public void onFailure(HttpException error, String msg)
					{
						LogUtils.i("result_failure>>" + msg);
					}
				}, "3", "3");
	}

	// 获取所有分类的习惯
	public void getAllCategoryHabits()
	{
		// Sends the single argument "1".
		APIUtils.getAPIUtils(mContext).getAllCategoryHabits(
				new RequestCallBack<String>()
				{

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo)
					{
						ResultBean _Result = JSON.parseObject(
								responseInfo.result, ResultBean.class);
						LogUtils.i("result_code>>" + _Result.getRES_CODE());
						LogUtils.i("result_content>>"
								+ _Result.getRES_CONTENT());
						LogUtils.i("result_success>>" + _Result.getRES_MSG());

					}

					@Override
					public void onFailure(HttpException error, String msg)
					{
						LogUtils.i("result_failure>>" + msg);
					}
				}, "1");
	}
	
	// 创建习惯
	public void createHabit()
	{
	
		// The third argument is a local image file path, passed to createHabit along with "2" and
		// a short name.
		APIUtils.getAPIUtils(mContext).createHabit(new RequestCallBack<String>()
		{

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo)
			{
				ResultBean _Result = JSON.parseObject(responseInfo.result,
						ResultBean.class);
				LogUtils.i("result_code>>" + _Result.getRES_CODE());
				LogUtils.i("result_content>>" + _Result.getRES_CONTENT());
				LogUtils.i("result_success>>" + _Result.getRES_MSG());

			}

			@Override
			public void onFailure(HttpException error, String msg)
			{
				LogUtils.i("result_failure>>" + msg);
			}
		}, "2", "创建", "/mnt/sdcard/Download/avatar_test.jpg");
	}
	// 我的习惯
	public void getMyHabits()
	{
	
		// Sends the single argument "2".
		APIUtils.getAPIUtils(mContext).getMyHabits(new RequestCallBack<String>()
		{

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo)
			{
				ResultBean _Result = JSON.parseObject(responseInfo.result,
						ResultBean.class);
				LogUtils.i("result_code>>" + _Result.getRES_CODE());
				LogUtils.i("result_content>>" + _Result.getRES_CONTENT());
				LogUtils.i("result_success>>" + _Result.getRES_MSG());

			}

			@Override
			public void onFailure(HttpException error, String msg)
			{
				LogUtils.i("result_failure>>" + msg);
			}
		}, "2");
	}

	// 关注别人
	public void followUser()
	{
	
		// Sends "2" and "12"; the outcome is logged only.
		APIUtils.getAPIUtils(mContext).followUser(new RequestCallBack<String>()
		{

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo)
			{
				ResultBean _Result = JSON.parseObject(responseInfo.result,
						ResultBean.class);
				LogUtils.i("result_code>>" + _Result.getRES_CODE());
				LogUtils.i("result_content>>" + _Result.getRES_CONTENT());
				LogUtils.i("result_success>>" + _Result.getRES_MSG());

			}

			@Override
			public void onFailure(HttpException error, String msg)
			{
				LogUtils.i("result_failure>>" + msg);
			}
		}, "2", "12");
	}

	// 绑定手机号
	public void bindPhoneNum()
	{
	
		// Sends a fixed id, a phone number and a code string to bindPhoneAccount.
		APIUtils.getAPIUtils(mContext).bindPhoneAccount(new RequestCallBack<String>()
		{

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo)
			{
				ResultBean _Result = JSON.parseObject(responseInfo.result,
						ResultBean.class);
				LogUtils.i("result_code>>" + _Result.getRES_CODE());
				LogUtils.i("result_content>>" + _Result.getRES_CONTENT());
				LogUtils.i("result_success>>" + _Result.getRES_MSG());

			}

			@Override
			public void onFailure(HttpException error, String msg)
			{
				LogUtils.i("result_failure>>" + msg);
			}
		}, "13", "13800000001", "12334");
	}

	// 绑定第三方账号
	public void bindSocialAccount()
	{
		// Unlike loginSocialAccount, this bean also carries user id "12" along with the account
		// type, openid, nickname and avatar URL.
		SocialAccount _SA = new SocialAccount();
		_SA.setUser_id("12");
		_SA.setSa_type("QQ");
		_SA.setSa_openid("A7A7A8A8A77D7GF8DG8DS99S98F");
		_SA.setSa_nick_name("demo_nick2");
		_SA.setSa_avatar_url("http://203.0.113.10/front/images/sy_api_img2.png");
		APIUtils.getAPIUtils(mContext).bindSocialAccount(
				new RequestCallBack<String>()
				{

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo)
					{
						ResultBean _Result = JSON.parseObject(
								responseInfo.result, ResultBean.class);
						LogUtils.i("result_code>>" + _Result.getRES_CODE());
						LogUtils.i("result_content>>"
								+ _Result.getRES_CONTENT());
						LogUtils.i("result_success>>" + _Result.getRES_MSG());

					}

					@Override
					public void onFailure(HttpException error, String msg)
					{
						LogUtils.i("result_failure>>" + msg);
					}
				}, _SA);
	}

	// 获取最新版本号
	public void checkUpdate()
	{
		// Sends "1" and "1" to checkUpdate; any version data comes back only inside the logged
		// content.
		APIUtils.getAPIUtils(mContext).checkUpdate(new RequestCallBack<String>()
		{

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo)
			{
				ResultBean _Result = JSON.parseObject(responseInfo.result,
						ResultBean.class);
				LogUtils.i("result_code>>" + _Result.getRES_CODE());
				LogUtils.i("result_content>>" + _Result.getRES_CONTENT());
				LogUtils.i("result_success>>" + _Result.getRES_MSG());

			}

			@Override
			public void onFailure(HttpException error, String msg)
			{
				LogUtils.i("result_failure>>" + msg);
			}
		}, "1", "1");
	}

	// 问题反馈
	public void sendFeedBack()
	{
		// Sends a user id and a fixed feedback text.
		APIUtils.getAPIUtils(mContext).sendFeedBack(
				new RequestCallBack<String>()
				{

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo)
					{
						ResultBean _Result = JSON.parseObject(
								responseInfo.result, ResultBean.class);
						LogUtils.i("result_code>>" + _Result.getRES_CODE());
						LogUtils.i("result_content>>"
								+ _Result.getRES_CONTENT());
						LogUtils.i("result_success>>" + _Result.getRES_MSG());

					}

					@Override
					public void onFailure(HttpException error, String msg)
					{
						LogUtils.i("result_failure>>" + msg);
					}
				}, "2", "你们产品真NB!");
	}

	// 个人习惯FEED列表
	public void getUserAllFeedsList()
	{
		// Sends the single argument "3".
		APIUtils.getAPIUtils(mContext).getUserAllFeedsList(
				new RequestCallBack<String>()
				{

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo)
					{
						ResultBean _Result = JSON.parseObject(
								responseInfo.result, ResultBean.class);
						LogUtils.i("result_code>>" + _Result.getRES_CODE());
						LogUtils.i("result_content>>"
								+ _Result.getRES_CONTENT());
						LogUtils.i("result_success>>" + _Result.getRES_MSG());

					}

					@Override
					public void onFailure(HttpException error, String msg)
					{
						LogUtils.i("result_failure>>" + msg);
					}
				}, "3");
	}

	// 修改个人信息
	public void modifyUserInfo()
	{
	}

	// 推荐关注列表
	public void getRecFriendsList()
	{
		// The second argument is jianmaiMD5 of a fixed string, worked out on every call, in the
		// same double-hash form that compareToMD5 checks.
		APIUtils.getAPIUtils(mContext).getRecUsersList(
				new RequestCallBack<String>()
				{

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo)
					{
						ResultBean _Result = JSON.parseObject(
								responseInfo.result, ResultBean.class);
						LogUtils.i("result_code>>" + _Result.getRES_CODE());
						LogUtils.i("result_content>>"
								+ _Result.getRES_CONTENT());
						LogUtils.i("result_success>>" + _Result.getRES_MSG());

					}

					@Override
					public void onFailure(HttpException error, String msg)
					{
						LogUtils.i("result_failure>>" + msg);
					}
				}, "12", CommonUtil.jianmaiMD5("234567"));
	}

	// 粉丝列表
	public void getFansList()
	{
		// Same pair of arguments as getRecFriendsList, a user id and the double hash.
		APIUtils.getAPIUtils(mContext).getFansList(new RequestCallBack<String>()
		{

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo)
			{
				ResultBean _Result = JSON.parseObject(responseInfo.result,
						ResultBean.class);
				LogUtils.i("result_code>>" + _Result.getRES_CODE());
				LogUtils.i("result_content>>" + _Result.getRES_CONTENT());
				LogUtils.i("result_success>>" + _Result.getRES_MSG());

			}

			@Override
			public void onFailure(HttpException error, String msg)
			{
				LogUtils.i("result_failure>>" + msg);
			}
		}, "12", CommonUtil.jianmaiMD5("234567"));
	}

	// 我对关注列表
	public void getFollowedUsers()
	{
		// Same pair as getFansList, sent to getFollowsList.
		APIUtils.getAPIUtils(mContext).getFollowsList(
				new RequestCallBack<String>()
				{

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo)
					{
						ResultBean _Result = JSON.parseObject(
								responseInfo.result, ResultBean.class);
						LogUtils.i("result_code>>" + _Result.getRES_CODE());
						LogUtils.i("result_content>>"
								+ _Result.getRES_CONTENT());
						LogUtils.i("result_success>>" + _Result.getRES_MSG());

					}

					@Override
					public void onFailure(HttpException error, String msg)
					{
						LogUtils.i("result_failure>>" + msg);
					}
				}, "12", CommonUtil.jianmaiMD5("234567"));
	}

	// 个人中心
	public void getUserInfo()
	{
		// Adds a third argument, "1", after the user id and the hash.
		APIUtils.getAPIUtils(mContext).getUserInfo(new RequestCallBack<String>()
		{

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo)
			{
				ResultBean _Result = JSON.parseObject(responseInfo.result,
						ResultBean.class);
				LogUtils.i("result_code>>" + _Result.getRES_CODE());
				LogUtils.i("result_content>>" + _Result.getRES_CONTENT());
				LogUtils.i("result_success>>" + _Result.getRES_MSG());

			}

			@Override
			public void onFailure(HttpException error, String msg)
			{
				LogUtils.i("result_failure>>" + msg);
			}
		}, "12", CommonUtil.jianmaiMD5("234567"), "1");
	}

	// 忘记密码
	public void resetPassword()
	{
		// Sends a phone number, a code string, and the new password as a jianmaiMD5 hash.
		APIUtils.getAPIUtils(mContext).resetPwd(new RequestCallBack<String>()
		{

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo)
			{
				ResultBean _Result = JSON.parseObject(responseInfo.result,
						ResultBean.class);
				LogUtils.i("result_code>>" + _Result.getRES_CODE());
				LogUtils.i("result_content>>" + _Result.getRES_CONTENT());
				LogUtils.i("result_success>>" + _Result.getRES_MSG());

			}

			@Override
			public void onFailure(HttpException error, String msg)
			{
				LogUtils.i("result_failure>>" + msg);
			}
		}, "13800000000", "1234", CommonUtil.jianmaiMD5("234567"));
	}

	// 第三方快捷登录
	public void loginSocialAccount()
	{
		// The bean carries only the account type, openid, nickname and avatar URL, with no user id
		// set.
		SocialAccount _SA = new SocialAccount();
		_SA.setSa_type("QQ");
		_SA.setSa_openid("A7A7A8A8A77D7GF8DG8DS99S98F");
		_SA.setSa_nick_name("demo_nick");
		_SA.setSa_avatar_url("http://203.0.113.10/front/images/sy_api_img2.png");
		APIUtils.getAPIUtils(mContext).socialAccountLogin(new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						ResultBean _Result = JSON.parseObject(
								responseInfo.result, ResultBean.class);
						LogUtils.i("result_code>>" + _Result.getRES_CODE());
						LogUtils.i("result_content>>"
								+ _Result.getRES_CONTENT());
						LogUtils.i("result_success>>" + _Result.getRES_MSG());

					}

					@Override
					public void onFailure(HttpException error, String msg) {
						LogUtils.i("result_failure>>" + msg);
					}
				}, _SA);
	}

	// 登录
	public void loginUser()
	{
		// The password goes as jianmaiMD5 of the text; the plain text itself is not passed.
		APIUtils.getAPIUtils(mContext).userLogin(new RequestCallBack<String>()
		{

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo)
			{
				ResultBean _Result = JSON.parseObject(responseInfo.result,
						ResultBean.class);
				LogUtils.i("result_code>>" + _Result.getRES_CODE());
				LogUtils.i("result_content>>" + _Result.getRES_CONTENT());
				LogUtils.i("result_success>>" + _Result.getRES_MSG());

			}

			@Override
			public void onFailure(HttpException error, String msg)
			{
				LogUtils.i("result_failure>>" + msg);
			}
		}, "13800000000", CommonUtil.jianmaiMD5("123456"));
	}

	// 发送短信验证码
	public void sendVerifyCode()
	{
		// Sends a phone number and "1"; the response is logged like the others.
		APIUtils.getAPIUtils(mContext).sendVerifyCode(
				new RequestCallBack<String>()
				{

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo)
					{
						ResultBean _Result = JSON.parseObject(
								responseInfo.result, ResultBean.class);
						LogUtils.i("result_code>>" + _Result.getRES_CODE());
						LogUtils.i("result_content>>"
								+ _Result.getRES_CONTENT());
						LogUtils.i("result_success>>" + _Result.getRES_MSG());

					}

					@Override
					public void onFailure(HttpException error, String msg)
					{
						LogUtils.i("result_failure>>" + msg);
					}
				}, "13800000000", "1");
	}

	// 注册
	public void registerUser()
	{
		// The password is hashed the same way as in loginUser, so logging in after this
		// registration sends an identical hash.
		APIUtils.getAPIUtils(mContext).userRegister(new RequestCallBack<String>()
		{

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo)
			{
				ResultBean _Result = JSON.parseObject(responseInfo.result,
						ResultBean.class);
				LogUtils.i("result_code>>" + _Result.getRES_CODE());
				LogUtils.i("result_content>>" + _Result.getRES_CONTENT());
				LogUtils.i("result_success>>" + _Result.getRES_MSG());

			}

			@Override
			public void onFailure(HttpException error, String msg)
			{
				LogUtils.i("result_failure>>" + msg);
			}
		}, "13800000000", "123444", CommonUtil.jianmaiMD5("123456"));
	}

}
