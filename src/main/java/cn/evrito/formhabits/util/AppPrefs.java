/*
 * Stores app values in two private SharedPreferences files: most keys go to "share_data" through
 * putPref and getPref, while the avatar image id and phone number go to "share_data_long" through
 * putLongPref and getLongPref. The put helpers pick the typed editor method from the value's
 * runtime type and pass the editor to EditorCommitter. The get helpers pick the typed getter from
 * the default's type, so each getter must pass a default of the same type its setter stored.
 * Records such as user, habit and reminder are kept as fastjson strings, and per-habit keys are
 * built by prefixing the habit id.
 */
package cn.evrito.formhabits.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.evrito.formhabits.bean.CategoryInfo;
import cn.evrito.formhabits.bean.HabitInfo;
import cn.evrito.formhabits.bean.RemindInfo;
import cn.evrito.formhabits.bean.UserInfo;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;

/**
 * Application Preferences
 */
public class AppPrefs {
    // 用户uid
    public static void setUid(Context context, String data) {
        putPref(context, "uid", data);
    }

    public static String getUid(Context context) {
        // A missing key returns the "" default, so callers get an empty string rather than null.
        return getPref(context, "uid", "").toString();
    }

    public static String getFunTest(Context context) {
        return getPref(context, "funtest", "").toString();
    }

    public static void setFunTest(Context context, String data) {
        putPref(context, "funtest", data);
    }

    public static String getFirstPageApp(Context context) {
        return getPref(context, "firstpageapp", "").toString();
    }

    public static void setFirstPageApp(Context context, String data) {
        putPref(context, "firstpageapp", data);
    }

    public static String getSecondPageApp(Context context) {
        return getPref(context, "secondpageapp", "").toString();
    }

    public static void setSecondPageApp(Context context, String data) {
        putPref(context, "secondpageapp", data);
    }

    public static String getThirdPageApp(Context context) {
        // The stored key is "threepageapp", not "thirdpageapp"; changing it would leave already
        // saved values unreadable.
        return getPref(context, "threepageapp", "").toString();
    }

    public static void setThirdPageApp(Context context, String data) {
        putPref(context, "threepageapp", data);
    }

    public static void setUserAvatarImage(Context c, String data) {
        // This goes to "share_data_long", not "share_data", so clearAll leaves it in place.
        putLongPref(c, "uimg", data);
    }

    public static String getUserAvatarImage(Context context) {
        return getLongPref(context, "uimg", "").toString();
    }

    public static void setSessionId(Context c, String data) {
        putPref(c, "sessionId", data);
    }

    public static String getSessionId(Context context) {
        return getPref(context, "sessionId", "").toString();
    }

    public static void setQnToken(Context c, String data) {
        putPref(c, "qnToken", data);
    }

    public static String getQnToken(Context context) {
        return getPref(context, "qnToken", "").toString();
    }

    public static void setUserPhone(Context c, String phone) {
        putLongPref(c, "userPhone", phone);
    }

    public static String getUserPhone(Context context) {
        // The cast holds because a String default makes getLongPref read the key with getString.
        return (String) getLongPref(context, "userPhone", "");
    }

    /**
     * Each field is copied to its own key only when it is non-empty, so an empty field keeps
     * whatever value was stored before.
     */
    public static void saveUserInfo(Context context, UserInfo userInfo) {
        if (!TextUtils.isEmpty(userInfo.getUserId())) {
            AppPrefs.setUid(context, userInfo.getUserId());
        }
        if (!TextUtils.isEmpty(userInfo.getUserPhoneNum())) {
            AppPrefs.setUserPhone(context, userInfo.getUserPhoneNum());
        }
        if (!TextUtils.isEmpty(userInfo.getUserAvatarImageId())) {
            AppPrefs.setUserAvatarImage(context, userInfo.getUserAvatarImageId());
        }
        if (!TextUtils.isEmpty(userInfo.getSessionId())) {
            AppPrefs.setSessionId(context, userInfo.getSessionId());
        }
        if (!TextUtils.isEmpty(userInfo.getQnToken())) {
            AppPrefs.setQnToken(context, userInfo.getQnToken());
        }
        // The whole record is written under "user" regardless of which fields were empty, so it
        // can differ from the separate keys set above.
        putPref(context, "user", JSON.toJSONString(userInfo));
    }

    public static UserInfo getUserInfo(Context context) {
        // When nothing is stored, the "{}" default parses into an empty UserInfo rather than null.
        return JSON.parseObject(getPref(context, "user", "{}").toString(), UserInfo.class);
    }

    public static void saveHabitInfo(Context context, HabitInfo habitInfo) {
        // The key is "habit" plus the id, so id "12" is stored under "habit12"; a null id gives
        // the key "habitnull".
        putPref(context, "habit" + habitInfo.getHabitId(), JSON.toJSONString(habitInfo));
    }

    public static HabitInfo getHabitInfo(Context context, String habitId) {
        // Uses the same key scheme as saveHabitInfo; an unknown id parses the "{}" default into an
        // empty HabitInfo.
        return JSON.parseObject(getPref(context, "habit" + habitId, "{}").toString(), HabitInfo.class);
    }

    public static void setRemindIdStr(Context context, String str) {
        putPref(context, "remind_id_str", str);
    }

    public static String getRemindIdStr(Context context) {
        return getPref(context, "remind_id_str", "").toString();
    }

    public static void saveRemindInfo(Context context, RemindInfo remindInfo) {
        // Only the reminder is stored; the callers add or drop its "habitId|" entry in remind_id_str.
        putPref(context, "remind" + remindInfo.getHabitId(), JSON.toJSONString(remindInfo));
    }

    public static RemindInfo getRemindInfo(Context context, String habitId) {
        // Reads the key "remind" plus the habit id, matching saveRemindInfo; an unknown id yields
        // an empty RemindInfo.
        return JSON.parseObject(getPref(context, "remind" + habitId, "{}").toString(), RemindInfo.class);
    }

    public static void setJoinedHabit(Context context, String data) {
        putPref(context, "joined_habit", data);
    }

    public static ArrayList<HabitInfo> getJoinedHabits(Context context) {
        // Parses the JSON array string written by setJoinedHabit; when nothing is stored, the "[]"
        // default gives an empty list.
        return (ArrayList<HabitInfo>) JSON.parseArray(getPref(context, "joined_habit", "[]").toString(), HabitInfo.class);
    }

    public static void setJoinedHabitId(Context context, String data) {
        putPref(context, "joined_habit_id", data);
    }

    public static ArrayList<String> getJoinedHabitIds(Context context) {
        // Parses the JSON array written by setJoinedHabitId, with "[]" as the default when the key
        // is absent.
        return (ArrayList<String>) JSON.parseArray(getPref(context, "joined_habit_id", "[]").toString(), String.class);
    }

    // crash
    public static void setCrashCount(Context context, int count) {
        // The int is boxed to Integer, so putPref stores it with putInt, matching the Integer
        // default getCrashCount reads it with.
        putPref(context, "crash_count", count);
    }

    public static int getCrashCount(Context context) {
        // The Integer default 0 makes getPref read with getInt; the result is then unboxed.
        return (Integer) getPref(context, "crash_count", 0);
    }

    public static void setAllCategory(Context c, String data) {
        putPref(c, "all_category", data);
    }

    public static ArrayList<CategoryInfo> getAllCategoryList(Context context) {
        // Null when nothing is stored.
        String data = getPref(context, "all_category", "").toString();
        // An absent or empty value returns null rather than an empty list.
        return TextUtils.isEmpty(data) ? null : (ArrayList<CategoryInfo>) JSON.parseArray(data, CategoryInfo.class);
    }

    public static void setWechatPreToken(Context context, String data) {
        putPref(context, "wechat_pre_token", data);
    }

    public static String getWechatPreToken(Context context) {
        return getPref(context, "wechat_pre_token", "").toString();
    }

    public static void setWechatOpenId(Context context, String data) {
        putPref(context, "wechat_open_id", data);
    }

    public static void setWechatAccessToken(Context context, String data) {
        putPref(context, "wechat_access_token", data);
    }

    public static void setWechatExpiresIn(Context context, String data) {
        putPref(context, "wechat_expires_in", data);
    }

    public static void setQqOpenId(Context context, String data) {
        putPref(context, "qq_open_id", data);
    }

    public static String getQqOpenId(Context context) {
        return getPref(context, "qq_open_id", "").toString();
    }

    public static void setQqAccessToken(Context context, String data) {
        putPref(context, "qq_access_token", data);
    }

    public static String getQqAccessToken(Context context) {
        return getPref(context, "qq_access_token", "").toString();
    }

    public static void setQqExpiresIn(Context context, long data) {
        // The long is boxed to Long, so putPref stores it with putLong.
        putPref(context, "qq_expires_in", data);
    }

    public static long getQqExpiresIn(Context context) {
        // The 0l literal makes the default a Long, so getPref reads with getLong, matching how the
        // setter stored the value.
        return (Long) getPref(context, "qq_expires_in", 0l);
    }

    public static void setWeiboToken(Context context, String data) {
        putPref(context, "weibo_token", data);
    }

    public static String getWeiboToken(Context context) {
        return getPref(context, "weibo_token", "").toString();
    }

    public static void setWeiboExpiresTime(Context context, long data) {
        putPref(context, "weibo_expires_time", data);
    }

    public static long getWeiboExpiresTime(Context context) {
        // As with getQqExpiresIn, the Long default selects getLong to match the stored type.
        return (Long) getPref(context, "weibo_expires_time", 0l);
    }

    /**
     * Value types outside the five handled ones are stored as their toString() text and come back
     * only as strings.
     */
    private static void putLongPref(Context context, String tag, Object val) {
        SharedPreferences.Editor prefEditor = context.getSharedPreferences("share_data_long", Activity.MODE_PRIVATE).edit();
        if (val instanceof String) {
            prefEditor.putString(tag, (String) val);
        } else if (val instanceof Integer) {
            prefEditor.putInt(tag, (Integer) val);
        } else if (val instanceof Boolean) {
            prefEditor.putBoolean(tag, (Boolean) val);
        } else if (val instanceof Float) {
            prefEditor.putFloat(tag, (Float) val);
        } else if (val instanceof Long) {
            prefEditor.putLong(tag, (Long) val);
        } else {
            prefEditor.putString(tag, val.toString());
        }
        // The editor is committed through EditorCommitter, which uses apply() when it is
        // available.
        EditorCommitter.commitEditor(prefEditor);
    }

    private static Object getLongPref(Context context, String tag, Object defVal) {
        SharedPreferences pref = context.getSharedPreferences("share_data_long", Activity.MODE_PRIVATE);
        // The getter is chosen by the default's type, so a key must be read with a default of the
        // type it was written with.
        if (defVal instanceof String) {
            return pref.getString(tag, (String) defVal);
        } else if (defVal instanceof Integer) {
            return pref.getInt(tag, (Integer) defVal);
        } else if (defVal instanceof Boolean) {
            return pref.getBoolean(tag, (Boolean) defVal);
        } else if (defVal instanceof Float) {
            return pref.getFloat(tag, (Float) defVal);
        } else if (defVal instanceof Long) {
            return pref.getLong(tag, (Long) defVal);
        } else {
            return pref.getString(tag, (String) defVal);
        }
    }

    private static void putPref(Context context, String tag, Object val) {
        // Uses the same type dispatch as putLongPref, but writes into the "share_data" file.
        SharedPreferences.Editor prefEditor = context.getSharedPreferences("share_data", Activity.MODE_PRIVATE).edit();
        if (val instanceof String) {
            prefEditor.putString(tag, (String) val);
        } else if (val instanceof Integer) {
            prefEditor.putInt(tag, (Integer) val);
        } else if (val instanceof Boolean) {
            prefEditor.putBoolean(tag, (Boolean) val);
        } else if (val instanceof Float) {
            prefEditor.putFloat(tag, (Float) val);
        } else if (val instanceof Long) {
            prefEditor.putLong(tag, (Long) val);
        } else {
            // For example, a Double 1.5 is stored as the string "1.5" and must be read back with a
            // String default.
            prefEditor.putString(tag, val.toString());
        }
        EditorCommitter.commitEditor(prefEditor);
    }

    // Falls back to "{}" when there is no context or reading fails
    private static Object getPref(Context ctx, String tag, Object defVal) {
        // This initial "{}" is returned unchanged when ctx is null or a read throws; with a String
        // default and a missing key, the default is returned instead.
        Object result = "{}";

        if (ctx != null) {
            try {
                SharedPreferences pref = ctx.getSharedPreferences("share_data", Activity.MODE_PRIVATE);
                if (defVal instanceof String) {
                    result = pref.getString(tag, (String) defVal);
                } else if (defVal instanceof Integer) {
                    result = pref.getInt(tag, (Integer) defVal);
                } else if (defVal instanceof Boolean) {
                    result = pref.getBoolean(tag, (Boolean) defVal);
                } else if (defVal instanceof Float) {
                    result = pref.getFloat(tag, (Float) defVal);
                } else if (defVal instanceof Long) {
                    result = pref.getLong(tag, (Long) defVal);
                } else {
                    // For a default of any other type, defVal is ignored and a string is read with
                    // "{}" as its default.
                    result = pref.getString(tag, "{}");
                }
            } catch (Exception e) {
                // The exception is printed and swallowed, so the caller gets the last value result
                // held, which is "{}" if no read succeeded.
                e.printStackTrace();
            }
        }
        return result;
    }

    public static void clearAll(Context context) {
        // Only "share_data" is cleared; the avatar and phone in "share_data_long" remain.
        SharedPreferences.Editor prefEditor = context.getSharedPreferences("share_data", Activity.MODE_PRIVATE).edit();
        prefEditor.clear();
        EditorCommitter.commitEditor(prefEditor);
    }
}
