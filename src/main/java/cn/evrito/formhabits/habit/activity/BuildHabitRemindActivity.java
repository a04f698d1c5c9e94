/*
 * Screen for editing one habit's reminder, which is a time of day plus a set of weekdays, held in
 * a RemindInfo that either arrives in the "remind" extra or is built with defaults. The time
 * picker, the weekday check boxes and the on/off switch all write into that shared remindInfo and
 * into remindRate, a seven-character string whose index 0 is Sunday and where '1' marks a reminder
 * day. Back hands the edited remindInfo to the caller as a result. saveRemind instead persists it
 * through AppPrefs and then either schedules an alarm keyed by the habit id or cancels it.
 * onCreate must run before any handler, because it creates remindInfo and initViews binds every
 * view the handlers touch.
 */
package cn.evrito.formhabits.habit.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.base.BaseActivity;
import cn.evrito.formhabits.bean.HabitInfo;
import cn.evrito.formhabits.bean.RemindInfo;
import cn.evrito.formhabits.app.AnalyticsEvents;
import cn.evrito.formhabits.socialaccount.CustomAlertDialog;
import cn.evrito.formhabits.util.CommonUtils;
import cn.evrito.formhabits.util.AppPrefs;

import com.com.jock.pickerview.view.TimePickerView;
import com.github.lguipeng.library.animcheckbox.AnimCheckBox;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;
import java.util.regex.Pattern;

/**
 * Lets the user set the reminder time and weekdays for a habit
 *
 */
public class BuildHabitRemindActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Container the picker is drawn into; the reminder switch shows and hides it.
     */
    private LinearLayout timePickerLayout;
    private HabitInfo habitInfo;
    TimePickerView timePicker;
    /**
     * Shared state that every handler writes to. It is non-null after onCreate, because a default
     * one is built when no "remind" extra arrives.
     */
    RemindInfo remindInfo ;

    /**
     * Passed as the result code in onBackPressed.
     */
    static int requestCode = 0xC9;
    ImageView remindSwitch;

    TextView mondayText;
    TextView tuesdayText;
    TextView wednesdayText;
    TextView thursdayText;
    TextView fridayText;
    TextView saturdayText;
    TextView sundayText;

    AnimCheckBox mondayBox;
    AnimCheckBox tuesdayBox;
    AnimCheckBox wednesdayBox;
    AnimCheckBox thursdayBox;
    AnimCheckBox fridayBox;
    AnimCheckBox saturdayBox;
    AnimCheckBox sundayBox;

    /**
     * Only the switch click flips this. saveRemind reads it to choose between scheduling and
     * cancelling. It starts false whatever remindInfo's own flag says.
     */
    boolean remindEnabled = false;
    private TextView habitNameText;
    private LinearLayout replaceLayout;
    /**
     * The "type" extra; it selects result code 8 or 9 when the switch is turned off.
     */
    private String fromType;
    /**
     * 弹窗
     */
    CustomAlertDialog remindDialog;
    /**
     * 提醒周期
     */
    private String remindRate = "1111111";
    /**
     * These defaults are replaced in onCreate by the current time, and then by any stored time
     * that parses. saveRemind builds the alarm moment from these two fields.
     */
    private int remindHour = 19;
    private int remindMinute = 30;

    /**
     * 标记是否是第一次进入此界面
     */
    private boolean initialized = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before every lookup below, which read views from this layout.
        setMainBody(R.layout.activity_build_habit_remind);
        setTitleRightText("设定提醒", "", new BackClickListener(this), "", new SaveClickListener(this));

        timePickerLayout = (LinearLayout) findViewById(R.id.timepicker);
        timePicker = new TimePickerView(this, TimePickerView.Type.HOURS_MINS, timePickerLayout);
        timePicker.b(false);
        timePicker.a(true);
        timePicker.a(new TimeSelectListener(this));

        // A fresh HabitInfo with an empty name and the stored user id. The title row and a newly
        // built remindInfo take their habit name from here.
        habitInfo = new HabitInfo();
        habitInfo.setHabitName("");
        habitInfo.setUserId(AppPrefs.getUid(this));
        fromType = getIntent().getStringExtra("type");
        // Null when the caller passes no "remind" extra; that case takes the else branch below.
        remindInfo = (RemindInfo) getIntent().getSerializableExtra("remind");
        replaceLayout = (LinearLayout)findViewById(R.id.ll_remind_replace);
        if (habitInfo != null) {
            // Starts from the current time; a stored time replaces it only if it parses.
            remindHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
            remindMinute = Calendar.getInstance().get(Calendar.MINUTE);
            if (remindInfo != null) {
                // Only a value with exactly one colon is used: "7:05" gives hour 7 and minute 5. A
                // value without a colon keeps the current time, and non-numeric parts make
                // parseInt throw NumberFormatException. getUhRemindTime must be non-null here.
                if (remindInfo.getUhRemindTime().contains(":")){
                String[] time = remindInfo.getUhRemindTime().split(":");
                if (time != null && 2 == time.length) {

                    remindHour = Integer.parseInt(time[0]);
                    remindMinute = Integer.parseInt(time[1]);
                    timePicker.a(remindHour, remindMinute);
                }
               }
                // The passed rate becomes the working copy that setWeekdayRemind edits, so it
                // needs seven characters.
                remindRate = remindInfo.getUhRemindRate();
            } else {
                // Defaults are every weekday on, the current time and the reminder flag set. The
                // time is joined without zero padding, so 9:05 is stored as "9:5", while
                // setRemindTime would write "9:05".
                remindInfo = new RemindInfo();
                remindInfo.setUserId(String.valueOf(AppPrefs.getUid(BuildHabitRemindActivity.this)));
                remindInfo.setUhRemindRate(remindRate);
                remindInfo.setUhRemindTime(remindHour + ":" + remindMinute);
                remindInfo.setHabitName(habitInfo.getHabitName());
                remindInfo.setIsRemind(true);

                timePicker.a(12, 30);
            }
            // Must follow the branch above, because initViews reads remindInfo.
            initViews();
        }
    }

    /**
     * Binds every view used by the click and check handlers and wires each one either to this
     * activity or to its own per-day listener. It then applies the stored rate to the boxes.
     */
    private void initViews() {

        habitNameText = (TextView) findViewById(R.id.tv_habit_name);
        habitNameText.setText(habitInfo.getHabitName());
        remindSwitch=(ImageView)findViewById(R.id.iv_is_remind);
        remindSwitch.setOnClickListener(this);
        //设置提醒语弹窗
        remindDialog = new CustomAlertDialog(this);
        View remindView= LayoutInflater.from(this).inflate(R.layout.dialog_modify_remind, null, false);
        TextView sure = (TextView)remindView.findViewById(R.id.tv_sure);
        TextView cancle = (TextView)remindView.findViewById(R.id.tv_cancel);
        sure.setOnClickListener(new ConfirmClickListener(this));
        cancle.setOnClickListener(new CancelClickListener(this));
        remindDialog.setContentView(remindView);



        mondayBox = (AnimCheckBox) findViewById(R.id.box_zhou1);
        tuesdayBox = (AnimCheckBox) findViewById(R.id.box_zhou2);
        wednesdayBox = (AnimCheckBox) findViewById(R.id.box_zhou3);
        thursdayBox = (AnimCheckBox) findViewById(R.id.box_zhou4);
        fridayBox = (AnimCheckBox) findViewById(R.id.box_zhou5);
        saturdayBox = (AnimCheckBox) findViewById(R.id.box_zhou6);
        sundayBox = (AnimCheckBox) findViewById(R.id.box_zhou7);
        //星期框点击事件
        LinearLayout zhou1=(LinearLayout)findViewById(R.id.ll_zhou1);
        LinearLayout zhou2=(LinearLayout)findViewById(R.id.ll_zhou2);
        LinearLayout zhou3=(LinearLayout)findViewById(R.id.ll_zhou3);
        LinearLayout zhou4=(LinearLayout)findViewById(R.id.ll_zhou4);
        LinearLayout zhou5=(LinearLayout)findViewById(R.id.ll_zhou5);
        LinearLayout zhou6=(LinearLayout)findViewById(R.id.ll_zhou6);
        LinearLayout zhou7=(LinearLayout)findViewById(R.id.ll_zhou7);
        zhou1.setOnClickListener(this);
        zhou2.setOnClickListener(this);
        zhou3.setOnClickListener(this);
        zhou4.setOnClickListener(this);
        zhou5.setOnClickListener(this);
        zhou6.setOnClickListener(this);
        zhou7.setOnClickListener(this);
        //星期勾选改变事件
        mondayBox.setOnCheckedChangeListener(new MondayCheckListener(this));
        tuesdayBox.setOnCheckedChangeListener(new TuesdayCheckListener(this));
        wednesdayBox.setOnCheckedChangeListener(new WednesdayCheckListener(this));
        thursdayBox.setOnCheckedChangeListener(new ThursdayCheckListener(this));
        fridayBox.setOnCheckedChangeListener(new FridayCheckListener(this));
        saturdayBox.setOnCheckedChangeListener(new SaturdayCheckListener(this));
        sundayBox.setOnCheckedChangeListener(new SundayCheckListener(this));
        //星期文字点击事件
        mondayText = (TextView) findViewById(R.id.tv_zhouyi);
        mondayText.setOnClickListener(this);
        tuesdayText = (TextView) findViewById(R.id.tv_zhouer);
        tuesdayText.setOnClickListener(this);
        wednesdayText = (TextView) findViewById(R.id.tv_zhousan);
        wednesdayText.setOnClickListener(this);
        thursdayText = (TextView) findViewById(R.id.tv_zhousi);
        thursdayText.setOnClickListener(this);
        fridayText = (TextView) findViewById(R.id.tv_zhouwu);
        fridayText.setOnClickListener(this);
        saturdayText = (TextView) findViewById(R.id.tv_zhouliu);
        saturdayText.setOnClickListener(this);
        sundayText = (TextView) findViewById(R.id.tv_zhouri);
        sundayText.setOnClickListener(this);
        // Runs only after all seven boxes and labels are bound, because it touches every pair.
        updateWeekdayColors();
        if (remindInfo.getIsRemind()){
            new RemindHandler2(this).sendEmptyMessage(0x0FA0);
        }
    }

    /**
     * Maps each rate position to a day, from index 0 Sunday to index 6 Saturday, and sets that
     * day's box from the character: '1' checks it and anything else unchecks it. For example,
     * "0111110" checks Monday to Friday and unchecks Sunday and Saturday. A null or empty rate
     * changes nothing, and characters past index 6 match no case.
     */
    private void updateWeekdayColors() {
        if(remindInfo != null && !TextUtils.isEmpty(remindInfo.getUhRemindRate())) {
            char[] rateChars = remindInfo.getUhRemindRate().toCharArray();
            for (int i = 0; i < rateChars.length; i++) {
                if (rateChars[i] == '1') {
                    switch (i) {
                        case 0:
                            sundayText.setTextColor(getResources().getColor(R.color.new_font_color_2));
                            sundayBox.setChecked(true);
                            break;
                        case 1:
                            mondayText.setTextColor(getResources().getColor(R.color.new_font_color_2));
                            mondayBox.setChecked(true);
                            break;
                        case 2:
                            tuesdayText.setTextColor(getResources().getColor(R.color.new_font_color_2));
                            tuesdayBox.setChecked(true);
                            break;
                        case 3:
                            wednesdayText.setTextColor(getResources().getColor(R.color.new_font_color_2));
                            wednesdayBox.setChecked(true);
                            break;
                        case 4:
                            thursdayText.setTextColor(getResources().getColor(R.color.new_font_color_2));
                            thursdayBox.setChecked(true);
                            break;
                        case 5:
                            fridayText.setTextColor(getResources().getColor(R.color.new_font_color_2));
                            fridayBox.setChecked(true);
                            break;
                        case 6:
                            saturdayText.setTextColor(getResources().getColor(R.color.new_font_color_2));
                            saturdayBox.setChecked(true);
                            break;
                    }
                } else {
                    switch (i) {
                        case 0:
                            sundayText.setTextColor(getResources().getColor(R.color.new_font_color_2));
                            sundayBox.setChecked(false);
                            break;
                        case 1:
                            mondayText.setTextColor(getResources().getColor(R.color.new_font_color_2));
                            mondayBox.setChecked(false);
                            break;
                        case 2:
                            tuesdayText.setTextColor(getResources().getColor(R.color.new_font_color_2));
                            tuesdayBox.setChecked(false);
                            break;
                        case 3:
                            wednesdayText.setTextColor(getResources().getColor(R.color.new_font_color_2));
                            wednesdayBox.setChecked(false);
                            break;
                        case 4:
                            thursdayText.setTextColor(getResources().getColor(R.color.new_font_color_2));
                            thursdayBox.setChecked(false);
                            break;
                        case 5:
                            fridayText.setTextColor(getResources().getColor(R.color.new_font_color_2));
                            fridayBox.setChecked(false);
                            break;
                        case 6:
                            saturdayText.setTextColor(getResources().getColor(R.color.new_font_color_2));
                            saturdayBox.setChecked(false);
                            break;
                    }
                }
            }
        }
    }

    /**
     * One handler covers the switch, the seven day rows and the seven day labels. A row forwards
     * to its box through performClick, while a label flips its box directly with setChecked.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_is_remind :
                // Turning on sets remind state 0 and shows the days, the replacement layout and
                // the picker. Turning off sets state 1 and hides them.
                remindEnabled=!remindEnabled;
                remindInfo.setIsRemind(remindEnabled);
                if (remindEnabled) {
                    remindInfo.setRemindState(0);
                    AnalyticsEvents.trackHabitClock1(this);
                    remindSwitch.setImageResource(R.mipmap.btn_my_setting_open);
                    findViewById(R.id.ll_remind_days).setVisibility(View.VISIBLE);
                    replaceLayout.setVisibility(View.VISIBLE);
                    timePickerLayout.setVisibility(View.VISIBLE);
                }else{
                    remindInfo.setRemindState(1);
                    remindSwitch.setImageResource(R.mipmap.btn_my_setting_close);
                    findViewById(R.id.ll_remind_days).setVisibility(View.GONE);
                    replaceLayout.setVisibility(View.GONE);
                    Intent intent = new Intent();
                    // Only callers that passed type HabitSettingActivity or ModifyHabitActivity
                    // get a result here, with codes 8 and 9. A later setResult, such as the one in
                    // onBackPressed, replaces it before finish.
                    if ("HabitSettingActivity".equals(fromType)) {
                        intent.putExtra("isRemind","未设置");
                        setResult(8, intent);
                    }else if("ModifyHabitActivity".equals(fromType)){
                        intent.putExtra("isRemind","未设置");
                        setResult(9, intent);
                    }
                    timePickerLayout.setVisibility(View.GONE);
                }
                break;

            case R.id.ll_zhou7 :
                sundayBox.performClick();
                break;
            case R.id.tv_zhouri :
                if (sundayBox.isChecked()) {
                    sundayBox.setChecked(false);
                }else
                sundayBox.setChecked(true);
                break;
            case R.id.ll_zhou1 :
                mondayBox.performClick();
                break;
            case R.id.tv_zhouyi :
                if (mondayBox.isChecked()) {
                    mondayBox.setChecked(false);
                }else
                    mondayBox.setChecked(true);
                break;
            case R.id.ll_zhou2 :
                tuesdayBox.performClick();
                break;
            case R.id.tv_zhouer :
                if (tuesdayBox.isChecked()) {
                    tuesdayBox.setChecked(false);
                }else
                    tuesdayBox.setChecked(true);
                break;
            case R.id.ll_zhou3 :
                wednesdayBox.performClick();
                break;
            case R.id.tv_zhousan :
                if (wednesdayBox.isChecked()) {
                    wednesdayBox.setChecked(false);
                }else
                    wednesdayBox.setChecked(true);
                break;
            case R.id.ll_zhou4 :
                thursdayBox.performClick();
                break;
            case R.id.tv_zhousi :
                if (thursdayBox.isChecked()) {
                    thursdayBox.setChecked(false);
                }else
                    thursdayBox.setChecked(true);
                break;
            case R.id.ll_zhou5 :
                fridayBox.performClick();
                break;
            case R.id.tv_zhouwu :
                if (fridayBox.isChecked()) {
                    fridayBox.setChecked(false);
                }else
                    fridayBox.setChecked(true);
                break;
            case R.id.ll_zhou6 :
                saturdayBox.performClick();
                break;
            case R.id.tv_zhouliu :
                if (saturdayBox.isChecked()) {
                    saturdayBox.setChecked(false);
                }else
                    saturdayBox.setChecked(true);
                break;
            case R.id.edt_encourage:
                AnalyticsEvents.trackHabitClock2(this);
                break;
        }
    }

    /**
     * Reads the box's checked state after a change and writes that state into the rate for
     * whichday through setWeekdayRemind.
     */
    void toggleWeekday(TextView dayOfWeek, AnimCheckBox dayBox, int whichday) {
        if (!dayBox.isChecked()) {
            setWeekdayRemind(false, whichday);
            dayOfWeek.setTextColor(getResources().getColor(R.color.new_font_color_2));
        } else {
            setWeekdayRemind(true, whichday);
            dayOfWeek.setTextColor(getResources().getColor(R.color.new_font_color_2));
        }
    }


    /**
     * Stores the time in the fields saveRemind uses and writes it to remindInfo as hour, colon,
     * two-digit minute. Only the minute is padded: (7, 5) gives "7:05", (19, 30) gives "19:30",
     * and the hour is never padded.
     */
    void setRemindTime(int hour, int minute) {
        com.lidroid.xutils.util.LogUtils.d(">>>hourOfDay:" + hour + " minute:" + minute);
        this.remindHour = hour;
        this.remindMinute = minute;

        if (remindMinute>= 0 && remindMinute <= 9) {
            remindInfo.setUhRemindTime( remindHour+ ":0" + remindMinute);
        }else{
            remindInfo.setUhRemindTime( remindHour+ ":" +remindMinute);
        }

    }

    /**
     * Moves whichday one place along the Sunday-first rate: whichday 0 lands on index 1, which
     * updateWeekdayColors treats as Monday, and whichday 6 wraps to index 0, Sunday. The new
     * string is copied back into remindInfo so the two stay equal. remindRate must be non-null and
     * at least seven characters long, or the array write fails.
     */
    private void setWeekdayRemind(boolean isRemind, int whichday) {
        // 提醒周期第0位为周日
        int start = (whichday+1)%7;

        char[] rateChars = remindRate.toCharArray();
        if (isRemind) {
            rateChars[start] = '1';
        } else {
            rateChars[start] = '0';
        }
        remindRate = String.valueOf(rateChars);
        remindInfo.setUhRemindRate(remindRate);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Saves remindInfo and habitInfo in both branches. With the switch on, it records the habit id
     * in the remind id list and schedules the alarm. With the switch off, it clears the time,
     * drops the id and cancels the alarm. The branch follows remindEnabled, not remindInfo's own
     * flag.
     */
    public void saveRemind() {
        AnalyticsEvents.trackHabitClock3(this);
        if (remindEnabled) {
            AppPrefs.saveRemindInfo(this, remindInfo);
            com.lidroid.xutils.util.LogUtils.d("_HabitId>>" + remindInfo.getHabitId() + "\nHabitName>>" + remindInfo.getHabitName() + "\nHabitEncourage>>" + remindInfo.getUhEncourage());
            //保存 设置提醒列表
            AppPrefs.saveHabitInfo(this, habitInfo);
            // Appends "id|" without checking for an existing entry, so the same id can appear
            // twice; the removal in the other branch deletes every copy.
            AppPrefs.setRemindIdStr(this, AppPrefs.getRemindIdStr(this) + habitInfo.getHabitId() + "|");

            Calendar calendar = Calendar.getInstance();
            // Today's date at the chosen hour and minute, with seconds set to zero.
            calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), remindHour, remindMinute, 0);
            com.lidroid.xutils.util.LogUtils.d("提醒时间>>" + calendar.getTimeInMillis());
            // A moment still ahead is used as is; otherwise the alarm goes one day later. For
            // example, at 20:00 with a 19:30 reminder, 19:30 has passed, so 86,400,000 ms are
            // added to reach 19:30 tomorrow.
            if (calendar.getTimeInMillis() > Calendar.getInstance().getTimeInMillis()) {
                // The habit id must be a decimal integer string. The same number is passed to
                // cancelAlarm so that both act on the same alarm.
                CommonUtils.scheduleAlarm(this, calendar.getTimeInMillis(), Integer.parseInt(habitInfo.getHabitId()));
            } else {
                CommonUtils.scheduleAlarm(this, calendar.getTimeInMillis() + 24 * 60 * 60 * 1000, Integer.parseInt(habitInfo.getHabitId()));
            }
        } else {
            remindInfo.setUhRemindTime("");
            AppPrefs.saveRemindInfo(this, remindInfo);
            com.lidroid.xutils.util.LogUtils.d("_HabitId>>" + remindInfo.getHabitId() + "\nHabitName>>" + remindInfo.getHabitName() + "\nHabitEncourage>>" + remindInfo.getUhEncourage());
            AppPrefs.saveHabitInfo(this, habitInfo);
            // The lookbehind lets a match start only at the beginning of the list or right after
            // '|', so only whole entries are removed. With the list "12|112|" and id 12, only the
            // first "12|" goes, leaving "112|". Pattern.quote keeps the id's characters literal.
            AppPrefs.setRemindIdStr(this, AppPrefs.getRemindIdStr(this).replaceAll("(?<![^|])" + Pattern.quote(habitInfo.getHabitId()) + "\\|", ""));
            CommonUtils.cancelAlarm(this, Integer.parseInt(habitInfo.getHabitId()));
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng session tracking; this call stays paired with MobclickAgent.onPause in onPause.
        MobclickAgent.onResume(this);
    }

    /**
     * Back is the path that hands the edit to the caller. The picker's g() and h() results pass
     * through setRemindTime as hour and minute, then remindInfo is returned in the "remind" extra
     * under result code requestCode. saveRemind is not called here, so nothing is persisted on
     * this path.
     */
    @Override
    public void onBackPressed() {

        setRemindTime(timePicker.g(),timePicker.h());
        Intent intent = new Intent();
        intent.putExtra("remind", remindInfo);
        setResult(requestCode, intent);
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
