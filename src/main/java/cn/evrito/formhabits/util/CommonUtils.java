/*
 * Static helpers used across the app: dp conversion, phone-number checking, colour, size and
 * clickable text spans, MD5 hex hashing, reading the package version, per-habit alarms, APK
 * install and tearing down a signed-in user's local state. The methods keep no shared state.
 * scheduleAlarm and cancelAlarm pair up only because both build their PendingIntent from the same
 * receiver class and the same habit-derived request code. clearUserData chains the push, cache,
 * preference, file and notification helpers in a fixed order and broadcasts a finish request last.
 */
package cn.evrito.formhabits.util;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Environment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.widget.TextView;

import cn.evrito.formhabits.bean.ClickableText;
import cn.evrito.formhabits.receiver.AlarmReceiver;
import cn.evrito.formhabits.view.ClickableMovementMethod;
import cn.evrito.formhabits.view.ClickableSpanImpl;

import com.xiaomi.mipush.sdk.MiPushClient;

import java.io.File;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonUtils {


    /**
     * Scales dp by the display density and truncates toward zero: at density 2.0, 10 dp gives 20
     * px, and at 1.5, 7 dp gives 10.5, which is cast to 10.
     */
    public static int dpToPx(Resources res, int dp) {
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, res.getDisplayMetrics());
        return px;

    }



    public static boolean isMobileNumber(String phoneNumber) {

        // Accepts exactly 11 digits: a listed three-digit prefix, where 15x excludes 154, then
        // eight more digits. "13812345678" matches. "15412345678" does not, and neither does any
        // number with a country prefix or spaces.
        Pattern pattern = Pattern
                .compile("^((14[57])|(17[0678])|(13[0-9])|(15[^4\\D])|(18[0-9]))\\d{8}$");
        Matcher matcher = pattern.matcher(phoneNumber);
        if (matcher.matches())
            return true;
        return false;
    }

    public static SpannableStringBuilder highlightText(CharSequence context,
                                                       String searchText, int color, int fontSize) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(context);
        // Only the first occurrence is styled, and later matches of searchText stay plain.
        int firstStartIndex = context.toString().indexOf(searchText);

        // a missing match leaves the text unhighlighted
        if (firstStartIndex < 0) {
            return ssb;
        }
        // The spans cover start inclusive to end exclusive: "abcde" with "cd" gives 2 to 4.
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the highlight.
        int firstendIndex = firstStartIndex + searchText.length();
        ssb.setSpan(new ForegroundColorSpan(color), firstStartIndex,
                firstendIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A fontSize of zero or less keeps the current size, and positive values apply as an
        // absolute size in pixels.
        if (fontSize > 0) {
            ssb.setSpan(new AbsoluteSizeSpan(fontSize), firstStartIndex,
                    firstendIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ssb;
    }


    /**
     * Rebuilds the TextView's whole text from the list in order, replacing what it held, and skips
     * null entries.
     */
    public static void setClickableText(Context mContext, TextView mDesc, ArrayList<ClickableText> lists) {

        SpannableStringBuilder mssb = new SpannableStringBuilder("");
        for (ClickableText clickableText : lists) {
            if (clickableText != null) {
                // Each piece gets its own span, so a tap on its text reaches only its listener and
                // its text shows in its own colour.
                ClickableSpanImpl clickableSpan = new ClickableSpanImpl(mContext);
                clickableSpan.setTextColor(clickableText.getmTextColor());
                clickableSpan.setListener(clickableText.getmListener());
                SpannableString spStr = new SpannableString(clickableText.getmText());
                spStr.setSpan(clickableSpan, 0, clickableText.getmText().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                mssb.append(spStr);
            }
        }
        mDesc.setText(mssb);
        // Without this movement method the TextView would not pass touches to the clickable spans.
        mDesc.setMovementMethod(new ClickableMovementMethod(mContext));
    }

    // upper-case hex MD5 of the lower-case hex MD5
    public static final String doubleMd5(String rawPsw) {
        return md5HexUpper(md5HexLower(rawPsw));
    }

    /**
     * Hashes the platform-default bytes of the input and maps each of the 16 digest bytes to two
     * upper-case hex digits, giving 32 characters.
     */
    private final static String md5HexUpper(String password) {
        char[] hexArray = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
                'A', 'B', 'C', 'D', 'E', 'F',
        };
        String hexResult = null;
        try {
            byte[] bytes = password.getBytes();
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(bytes);
            byte[] resultBytes = (messageDigest.digest());
            int len = resultBytes.length;
            char[] resultCharArray = new char[len * 2];
            int index = 0;
            for (byte b : resultBytes) {
                // The byte is sign-extended to int, so shifting and then masking with 0xf isolates
                // the high nibble: byte 0xA3 yields 'A' here and '3' on the next line.
                resultCharArray[index++] = hexArray[b >>> 4 & 0xf];
                resultCharArray[index++] = hexArray[b & 0xf];
            }
            hexResult = new String(resultCharArray);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hexResult;
    }

    /**
     * Same algorithm as md5HexUpper but with lower-case hex digits, and doubleMd5 feeds its
     * 32-character output into md5HexUpper.
     */
    private final static String md5HexLower(String password) {
        char hexDigits[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8',
                '9', 'a', 'b', 'c', 'd', 'e', 'f',
        };

        String hexResult = null;
        try {
            byte[] bytes = password.getBytes();
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(bytes);
            byte[] resultBytes = (messageDigest.digest());
            int len = resultBytes.length;
            char[] resultCharArray = new char[len * 2];
            int index = 0;
            for (byte b : resultBytes) {
                resultCharArray[index++] = hexDigits[b >>> 4 & 0xf];
                resultCharArray[index++] = hexDigits[b & 0xf];
            }
            hexResult = new String(resultCharArray);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hexResult;
    }


    /**
     * Falls back to 1 when the package lookup fails.
     */
    public static int getVersionCode(Context context) {
        PackageManager manager = null;
        int versionCode = 1;
        try {
            manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Falls back to "0.0.1" when the lookup fails. The string concatenation turns a null
     * versionName into the text "null".
     */
    public static String getVersionName(Context context) {

        PackageManager manager = null;
        String versionName = "0.0.1";
        try {
            manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            versionName = "" + info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }


    /**
     * dateTime is wall-clock milliseconds because of RTC_WAKEUP. The device wakes to deliver the
     * broadcast to AlarmReceiver with habit_id in the extras.
     */
    public static void scheduleAlarm(Context context, long dateTime, int _HabitId) {
        AlarmManager alarmManager = null;
        PendingIntent pendingIntent = null;
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.putExtra("habit_id", _HabitId);
        com.lidroid.xutils.util.LogUtils.d("_HabitId>>" + _HabitId);
        // The request code habitId times 1000 (habit 7 gives 7000) keeps each habit's
        // PendingIntent distinct, so setting it again replaces that habit's earlier alarm. Ids
        // above 2147483 overflow the int product.
        pendingIntent = PendingIntent.getBroadcast(context, _HabitId * 1000, intent, 0);
        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.RTC_WAKEUP, dateTime, pendingIntent);
    }

    public static void cancelAlarm(Context context, int _HabitId) {

        // PendingIntents match on request code and intent target, not extras, so this intent
        // without habit_id still cancels the alarm that scheduleAlarm set for the same habit.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, _HabitId * 1000, new Intent(context, AlarmReceiver.class), 0);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);

    }

    public static void installApk(Context context, String apkPath) {

        Intent i = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets a non-Activity context start the installer.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
        context.startActivity(i);


    }

    public static void setTextSafely(TextView textView, String text, Resources resources) {
        textView.setText(text);
    }

    /**
     * A null context makes the whole call do nothing.
     */
    public static void clearUserData(Context mContext) {
        if (mContext != null) {
            // The alias is unset first because it uses the uid stored in AppPrefs, which clearAll
            // erases a few steps later.
            MiPushClient.unsetAlias(mContext.getApplicationContext(), AppPrefs.getUid(mContext), null);
            MiPushClient.unregisterPush(mContext.getApplicationContext());
            CacheManager.getInstance(mContext).clear();
            AppPrefs.clearAll(mContext);
            // clearDirectory removes the temp image directory's contents and the directory itself.
            FileUtils.clearDirectory(Environment.getExternalStorageDirectory() + "/cnhabito/" + "tempImage");
            cancelAllNotifications(mContext);
            // Sent last, so any receiver of this action sees isClose true only after the local
            // data is gone.
            sendFinishBroadcast(mContext);
        }
    }

    public static void sendFinishBroadcast(Context context) {
        Intent intent = new Intent("ACTION_FINISH_ACTIVITY");
        intent.putExtra("isClose", true);
        context.sendBroadcast(intent);
    }

    private static void cancelAllNotifications(Context context) {

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        // Removes every notification this app has posted, including a download progress
        // notification.
        notificationManager.cancelAll();

    }

}
