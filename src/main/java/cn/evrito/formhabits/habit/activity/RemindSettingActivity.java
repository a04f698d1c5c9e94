/*
 * Lets the user switch a habit's reminder on or off, pick its time and weekdays, then store it
 * locally, schedule or cancel an alarm and send it to the server. onCreate reads the habit from
 * the intent and either loads its saved RemindInfo from AppPrefs or builds a default one.
 * bindViews then draws that state; it runs only when a habit was passed, so otherwise every view
 * field stays null. The time and the seven-character weekday mask are kept both in fields and in
 * remindInfo, and setRemindTime and setDayRate update the two together. The title's save button
 * calls saveRemindSettings, which reads remindEnabled to choose between the schedule and cancel
 * paths.
 */
package cn.evrito.formhabits.habit.activity;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.app.AnalyticsEvents;
import cn.evrito.formhabits.base.BaseActivity;
import cn.evrito.formhabits.bean.HabitInfo;
import cn.evrito.formhabits.bean.RemindInfo;
import cn.evrito.formhabits.util.AppPrefs;
import cn.evrito.formhabits.util.CommonUtils;
import cn.evrito.formhabits.util.HabitApi;
import cn.evrito.formhabits.view.HourMinuteDialog;

import com.github.lguipeng.library.animcheckbox.AnimCheckBox;
import com.lidroid.xutils.util.LogUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;
import java.util.regex.Pattern;

/**
 * [主要功能]:添加习惯目的设定提醒 <br/>
 */
public class RemindSettingActivity extends BaseActivity implements View.OnClickListener{

    private TextView habitNameView;
    private EditText encourageEdit;

    ImageView remindSwitch;

    private LinearLayout remindTimeLayout;
    private TextView remindTimeText;

    TextView mondayText,tuesdayText,wednesdayText,thursdayText,fridayText,saturdayText,sundayText;

    /**
     * Habit passed in the "select_habit" extra; when it is null, onCreate skips all setup and
     * bindViews never runs.
     */
    private HabitInfo habitInfo;

    /**
     * 是否是由哪个页面跳转过来
     * HabitSettingActivity：Active习惯设置页面
     * ModifyHabitActivity
     */
    String sourceType;

    /**
     * One checkbox per weekday, each paired with the text view of the same day; applyRemindRate
     * sets them from the mask and the day labels flip them when tapped.
     */
    AnimCheckBox mondayBox;
    AnimCheckBox tuesdayBox;
    AnimCheckBox wednesdayBox;
    AnimCheckBox thursdayBox;
    AnimCheckBox fridayBox;
    AnimCheckBox saturdayBox;
    AnimCheckBox sundayBox;

    /**
     * Reminder being edited; it is set whenever onCreate sees a habit, and later methods read or
     * write it without a null check, except applyRemindRate.
     */
    private RemindInfo remindInfo;

    /**
     * On/off state that saveRemindSettings writes into remindInfo; it starts false and is flipped
     * in onClick each time the switch is tapped.
     */
    private boolean remindEnabled = false;

    /**
     * Weekday mask: position 0 is Sunday, 1 Monday through 6 Saturday, and '1' means remind on
     * that day; the default "1111111" covers every day.
     */
    private String remindRate = "1111111";

    /**
     * Created on the first tap of the time row and reused afterwards, so its starting time is the
     * hour and minute held at that first tap.
     */
    private TimePickerDialog timePickerDialog;
    /**
     * Defaults that onCreate replaces with the current clock time, or the saved reminder's time,
     * whenever a habit is present.
     */
    private int hour = 19;
    private int minute = 30;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置布局文件
        setMainBody(R.layout.activity_remind_setting);
        setTitleWithRightIcon("设定提醒" , "保存" ,new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveRemindSettings();
            }
        });

        // 初始化习惯信息参数
        habitInfo = (HabitInfo) getIntent().getSerializableExtra("select_habit");
        sourceType = getIntent().getStringExtra("type");

        if (habitInfo != null) {

            // A new reminder starts at the current time of day; for a saved one these are
            // overwritten below.
            hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
            minute = Calendar.getInstance().get(Calendar.MINUTE);

            remindInfo = AppPrefs.getRemindInfo(this, habitInfo.getHabitId());

            // A missing record, or one without a habit id, counts as no reminder: a default is
            // built with all days on and isRemind false.
            if (remindInfo==null || TextUtils.isEmpty(remindInfo.getHabitId())){
                remindInfo = new RemindInfo();
                remindInfo.setUserId(String.valueOf(AppPrefs.getUid(this)));
                remindInfo.setUhRemindRate(remindRate);
                // Stored unpadded here, e.g. 9 and 5 give "9:5", but bindViews later rewrites it
                // through setRemindTime as "9:05".
                remindInfo.setUhRemindTime(hour + ":" + minute);

                remindInfo.setHabitName(habitInfo.getHabitName());

                remindInfo.setIsRemind(false);
            } else{
                // The saved time is split on the colon, e.g. "19:05" gives hour 19 and minute 5; a
                // part that is not a number makes parseInt throw NumberFormatException, and a
                // string with more than one colon keeps the current time.
                if (remindInfo.getUhRemindTime().contains(":")){
                    String[] times = remindInfo.getUhRemindTime().split(":");
                    if (times!=null && 2==times.length){
                        hour = Integer.parseInt(times[0]);
                        minute = Integer.parseInt(times[1]);
                    }
                }

                // The stored mask is taken as is; setDayRate later indexes it up to position 6, so
                // this relies on the saved string having seven characters.
                remindRate = remindInfo.getUhRemindRate();
                remindInfo.setIsRemind(true);
            }

            // The id is copied onto both new and loaded reminders, so the record saved later is
            // keyed by this habit.
            if (habitInfo!=null && habitInfo.getHabitId()!=null){
                remindInfo.setHabitId(habitInfo.getHabitId());
            }

            // 显示数据
            bindViews();
        }

    }

    /**
     * 实例化各组件
     */
    private void bindViews() {
        // Looks up every view and attaches handlers, then draws the time, weekday mask and saved
        // encouragement text; it must run after remindInfo is set, since those steps read it.
        habitNameView = (TextView) findViewById(R.id.tv_habit_name);
        habitNameView.setText(this.habitInfo.getHabitName());
        encourageEdit = (EditText) findViewById(R.id.edt_encourage);
        encourageEdit.setOnClickListener(this);

        remindSwitch = (ImageView) findViewById(R.id.iv_is_remind);
        remindSwitch.setOnClickListener(this);

        remindTimeLayout = (LinearLayout) findViewById(R.id.ll_remind_time);
        remindTimeLayout.setOnClickListener(this);
        remindTimeText = (TextView) findViewById(R.id.tv_remind_time);
        remindTimeText.setClickable(false);


        mondayBox = (AnimCheckBox) findViewById(R.id.box_zhou1);
        mondayText = (TextView) findViewById(R.id.tv_zhouyi);
        tuesdayBox = (AnimCheckBox) findViewById(R.id.box_zhou2);
        tuesdayText = (TextView) findViewById(R.id.tv_zhouer);
        wednesdayBox = (AnimCheckBox) findViewById(R.id.box_zhou3);
        wednesdayText = (TextView) findViewById(R.id.tv_zhousan);
        thursdayBox = (AnimCheckBox) findViewById(R.id.box_zhou4);
        thursdayText = (TextView) findViewById(R.id.tv_zhousi);
        fridayBox = (AnimCheckBox) findViewById(R.id.box_zhou5);
        fridayText = (TextView) findViewById(R.id.tv_zhouwu);
        saturdayBox = (AnimCheckBox) findViewById(R.id.box_zhou6);
        saturdayText = (TextView) findViewById(R.id.tv_zhouliu);
        sundayBox = (AnimCheckBox) findViewById(R.id.box_zhou7);
        sundayText = (TextView) findViewById(R.id.tv_zhouri);

        mondayBox.setOnCheckedChangeListener(new RemindCheckboxListener0(this));
        tuesdayBox.setOnCheckedChangeListener(new RemindCheckboxListener1(this));
        wednesdayBox.setOnCheckedChangeListener(new RemindCheckboxListener2(this));
        thursdayBox.setOnCheckedChangeListener(new RemindCheckboxListener3(this));
        fridayBox.setOnCheckedChangeListener(new RemindCheckboxListener4(this));
        saturdayBox.setOnCheckedChangeListener(new RemindCheckboxListener5(this));
        sundayBox.setOnCheckedChangeListener(new RemindCheckboxListener6(this));
        mondayText.setOnClickListener(this);
        tuesdayText.setOnClickListener(this);
        wednesdayText.setOnClickListener(this);
        thursdayText.setOnClickListener(this);
        fridayText.setOnClickListener(this);
        saturdayText.setOnClickListener(this);
        sundayText.setOnClickListener(this);

        // The time is drawn before the mask; setRemindTime also writes the padded time back into
        // remindInfo.
        setRemindTime(hour, minute);
        applyRemindRate();

        if (!TextUtils.isEmpty(remindInfo.getUhEncourage())){
            encourageEdit.setText(remindInfo.getUhEncourage());
        }
        // Only a reminder loaded from AppPrefs gets here, because onCreate marks loaded ones true
        // and new ones false.
        if(remindInfo.getIsRemind()){
            RemindHandler handler = new RemindHandler(this);
            handler.sendEmptyMessage(4000);
        }
    }



    /**
     * 加载周天的提醒设置
     */
    private void applyRemindRate(){
        // Returns early on an empty mask. Otherwise any character other than '1' counts as off,
        // and positions beyond 6 match no case and are ignored. For example "0111110" leaves
        // Sunday and Saturday unchecked in new_font_color_2 and the other five checked in
        // new_font_color_3.
        if(remindInfo==null || TextUtils.isEmpty(remindInfo.getUhRemindRate())) return;
        char[] rates = remindInfo.getUhRemindRate().toCharArray();

        for(int i=0;i<rates.length;i++){
            if(rates[i]!='1'){
                switch(i){
                    case 0:{
                        sundayText.setTextColor(getResources().getColor(R.color.new_font_color_2));
                        sundayBox.setChecked(false);
                    }
                    break;

                    case 1:{
                        mondayText.setTextColor(getResources().getColor(R.color.new_font_color_2));
                        mondayBox.setChecked(false);
                    }
                    break;
                    case 2:{
                        tuesdayText.setTextColor(getResources().getColor(R.color.new_font_color_2));
                        tuesdayBox.setChecked(false);
                    }
                    break;
                    case 3:{
                        wednesdayText.setTextColor(getResources().getColor(R.color.new_font_color_2));
                        wednesdayBox.setChecked(false);
                    }
                    break;
                    case 4:{
                        thursdayText.setTextColor(getResources().getColor(R.color.new_font_color_2));
                        thursdayBox.setChecked(false);
                    }
                    break;
                    case 5:{
                        fridayText.setTextColor(getResources().getColor(R.color.new_font_color_2));
                        fridayBox.setChecked(false);
                    }
                    break;
                    case 6:{
                        saturdayText.setTextColor(getResources().getColor(R.color.new_font_color_2));
                        saturdayBox.setChecked(false);
                    }
                    break;

                }
            } else{
                switch(i){
                    case 0:{
                        sundayText.setTextColor(getResources().getColor(R.color.new_font_color_3));
                        sundayBox.setChecked(true);
                    }
                    break;

                    case 1:{
                        mondayText.setTextColor(getResources().getColor(R.color.new_font_color_3));
                        mondayBox.setChecked(true);
                    }
                    break;
                    case 2:{
                        tuesdayText.setTextColor(getResources().getColor(R.color.new_font_color_3));
                        tuesdayBox.setChecked(true);
                    }
                    break;
                    case 3:{
                        wednesdayText.setTextColor(getResources().getColor(R.color.new_font_color_3));
                        wednesdayBox.setChecked(true);
                    }
                    break;
                    case 4:{
                        thursdayText.setTextColor(getResources().getColor(R.color.new_font_color_3));
                        thursdayBox.setChecked(true);
                    }
                    break;
                    case 5:{
                        fridayText.setTextColor(getResources().getColor(R.color.new_font_color_3));
                        fridayBox.setChecked(true);
                    }
                    break;
                    case 6:{
                        saturdayText.setTextColor(getResources().getColor(R.color.new_font_color_3));
                        saturdayBox.setChecked(true);
                    }
                    break;

                }

            }
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.iv_is_remind:
                // Tapping flips the local flag and remindInfo together; the change is stored only
                // when saveRemindSettings runs.
                remindEnabled = !remindEnabled;

                remindInfo.setIsRemind(remindEnabled);
                if(remindEnabled){
                    AnalyticsEvents.trackHabitClock1(this);
                    remindSwitch.setImageResource(R.mipmap.btn_my_setting_open);
                    findViewById(R.id.ll_remind_days).setVisibility(View.VISIBLE);
                    remindTimeLayout.setVisibility(View.VISIBLE);
                } else{
                    remindSwitch.setImageResource(R.mipmap.btn_my_setting_close);
                    findViewById(R.id.ll_remind_days).setVisibility(View.GONE);

                    // When switched off, the caller gets result code 8 for HabitSettingActivity or
                    // 9 for ModifyHabitActivity, with "isRemind" set; any other source type gets
                    // no result here.
                    Intent intent = new Intent();

                    if("HabitSettingActivity".equals(sourceType)){
                        intent.putExtra("isRemind", "未设置");

                        this.setResult(8,intent);
                    } else if("ModifyHabitActivity".equals(sourceType)){
                        // 习惯压关闭提醒
                        intent.putExtra("isRemind", "未设置");

                        this.setResult(9,intent);

                    }

                    remindTimeLayout.setVisibility(View.GONE);

                }
                break;
            case R.id.ll_remind_time:
                if (timePickerDialog == null){
                    timePickerDialog = new HourMinuteDialog(this, new RemindTimeSetListener(this),
                            hour, minute, true);
                }
                // Skips show while the dialog is already up, e.g. after a quick second tap.
                if (!timePickerDialog.isShowing()) {
                    timePickerDialog.show();
                }
                break;
            // Each day label flips the checkbox of the same day; the mask itself is not touched in
            // this method.
            case R.id.tv_zhouri:
                if(sundayBox.isChecked()){// 原来是选中状态
                    sundayBox.setChecked(false);
                } else{
                    sundayBox.setChecked(true);
                }
                break;
            case R.id.tv_zhouyi:
                if(mondayBox.isChecked()){// 原来是选中状态
                    mondayBox.setChecked(false);
                } else{
                    mondayBox.setChecked(true);
                }
                break;
            case R.id.tv_zhouer:
                if(tuesdayBox.isChecked()){// 原来是选中状态
                    tuesdayBox.setChecked(false);
                } else{
                    tuesdayBox.setChecked(true);
                }
                break;
            case R.id.tv_zhousan:
                if(wednesdayBox.isChecked()){// 原来是选中状态
                    wednesdayBox.setChecked(false);
                } else{
                    wednesdayBox.setChecked(true);
                }
                break;
            case R.id.tv_zhousi:
                if(thursdayBox.isChecked()){// 原来是选中状态
                    thursdayBox.setChecked(false);
                } else{
                    thursdayBox.setChecked(true);
                }
                break;
            case R.id.tv_zhouwu:
                if(fridayBox.isChecked()){// 原来是选中状态
                    fridayBox.setChecked(false);
                } else{
                    fridayBox.setChecked(true);
                }
                break;
            case R.id.tv_zhouliu:
                if(saturdayBox.isChecked()){// 原来是选中状态
                    saturdayBox.setChecked(false);
                } else{
                    saturdayBox.setChecked(true);
                }
                break;
            // Taps on the encouragement field are only recorded for analytics; its text is read
            // when saving.
            case R.id.edt_encourage:
                AnalyticsEvents.trackHabitClock2(this);
                break;
        }
    }

    /**
     * Uses the checkbox's current state. Unchecked writes '0' for the day and greys the label with
     * new_font_color_2; checked writes '1' and uses new_font_color_3, the same colours
     * applyRemindRate uses. day counts from 0 for Monday, see setDayRate.
     */
    void updateDayState(TextView textView, AnimCheckBox checkBox, int day){
        if(!checkBox.isChecked()){// 原来是选中状态

            setDayRate(false, day);
            textView.setTextColor(getResources().getColor(R.color.new_font_color_2));
        } else{
            setDayRate(true, day);
            textView.setTextColor(getResources().getColor(R.color.new_font_color_3));
        }
    }

    /**
     * Requires bindViews to have run, since it writes to remindTimeText. Only the minute is
     * zero-padded, e.g. 9 and 5 give "9:05", and remindInfo stores exactly the text shown, so the
     * display and the saved value match.
     */
    void setRemindTime(int hour, int minute) {
        LogUtils.d(">>>hourOfDay:" + hour + " minute:" + minute);
        this.hour = hour;
        this.minute = minute;
        remindTimeText.setText(this.hour + ":" + (this.minute < 10 ? "0" + this.minute : this.minute));
        remindInfo.setUhRemindTime(remindTimeText.getText().toString());
    }

    /**
     * Maps the Monday-first day index onto the Sunday-first mask with (day+1)%7: day 0 lands on
     * position 1 (Monday) and day 6 wraps to position 0 (Sunday). E.g. "1111111" with day 4
     * unchecked becomes "1111101", which clears Friday.
     */
    private void setDayRate(boolean isChecked, int day){
        day = (day+1)%7;
        char[] rates = remindRate.toCharArray();
        if(isChecked){
            rates[day] = '1';
        } else{
            rates[day] = '0';
        }

        remindRate = String.valueOf(rates);
        remindInfo.setUhRemindRate(remindRate);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * [主要功能]:保存习惯提醒设置 <br/>
     */
    public void saveRemindSettings(){
        // Without a habit nothing was set up, including remindInfo and the views, so it returns
        // before touching them.
        if (habitInfo == null) return;
        AnalyticsEvents.trackHabitClock3(this);
        remindInfo.setIsRemind(remindEnabled);
        if(remindEnabled){
            // The trimmed encouragement text is copied into both the reminder and the habit, and
            // both are persisted.
            remindInfo.setUhEncourage(encourageEdit.getText().toString().trim());
            habitInfo.setEncourageTxt(encourageEdit.getText().toString().trim());
            AppPrefs.saveRemindInfo(this, remindInfo);
            LogUtils.d("_HabitId>>" + remindInfo.getHabitId() + "\nHabitName>>" + remindInfo.getHabitName()
                    + "\nHabitEncourage>>" + remindInfo.getUhEncourage());

            // 设置了提醒关系本地化
            AppPrefs.saveHabitInfo(this, this.habitInfo);
            // Every enabled save appends another "id|" entry, even when the id is already listed;
            // the cancel path below removes all copies.
            String remindStr = AppPrefs.getRemindIdStr(this);
            remindStr = remindStr + this.habitInfo.getHabitId() + "|";
            AppPrefs.setRemindIdStr(this, remindStr);

            // 启动提醒设置

            Calendar calendar = Calendar.getInstance();
            // Builds today's date at the chosen hour and minute with seconds 0. If that moment is
            // not after now, one day (86,400,000 ms) is added, e.g. saving 19:30 at 20:00
            // schedules tomorrow at 19:30.
            calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), hour, minute, 0);
            LogUtils.d("提醒时间>>" + calendar.getTimeInMillis());
            long currentTime = Calendar.getInstance().getTimeInMillis();
            if ( calendar.getTimeInMillis() > currentTime){
                // The habit id is used as the alarm id, and the same number goes to cancelAlarm in
                // the off path; a non-numeric id makes parseInt throw.
                CommonUtils.scheduleAlarm(this, calendar.getTimeInMillis(),
                        Integer.parseInt(habitInfo.getHabitId()));

            } else{
                CommonUtils.scheduleAlarm(this, calendar.getTimeInMillis()+1000*60*60*24,
                        Integer.parseInt(habitInfo.getHabitId()));
            }

        } else{
            // Turning off clears the stored time before saving, so a later load finds no colon and
            // keeps the current clock time.
            remindInfo.setUhRemindTime("");
            AppPrefs.saveRemindInfo(this, remindInfo);
            LogUtils.d("_HabitId>>" + remindInfo.getHabitId() + "\nHabitName>>" + remindInfo.getHabitName()
                    + "\nHabitEncourage>>" + remindInfo.getUhEncourage());


            // 取消提醒
            AppPrefs.saveHabitInfo(this, this.habitInfo);
            // With id 3 and list "13|3|33|", only the middle entry goes, giving "13|33|", because
            // the lookbehind allows a match only at the start or right after a '|'.
            String remindStr = AppPrefs.getRemindIdStr(this);
            // This drops every whole "habitId|" entry of this habit, leaving other entries intact.
            remindStr = remindStr.replaceAll("(?<![^|])" + Pattern.quote(this.habitInfo.getHabitId()) + "\\|", "");
            AppPrefs.setRemindIdStr(this, remindStr);

            CommonUtils.cancelAlarm(this, Integer.parseInt(habitInfo.getHabitId()));
        }

        // Sent for both on and off, after the local save and the alarm work are already done.
        HabitApi.getInstance(this).setRemind(new RemindSaveCallback(this), remindInfo);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause in onPause so Umeng can measure time spent on this
        // page.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
