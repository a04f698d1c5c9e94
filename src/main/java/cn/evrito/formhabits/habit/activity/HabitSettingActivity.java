/*
 * Shows a joined habit's settings (reminder time, target days and visibility) and takes back the
 * values chosen on the sub-screens. onCreate copies the fields from the "select_habit" extra.
 * initViews fills the three rows and attaches a listener that receives this activity to each. When
 * a sub-screen returns, onActivityResult updates both the label and habitInfo.
 */
package cn.evrito.formhabits.habit.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.base.BaseActivity;
import cn.evrito.formhabits.bean.HabitInfo;
import cn.evrito.formhabits.util.AppPrefs;

public class HabitSettingActivity extends BaseActivity {

    private TextView remindText, daysText, privacyText;
    private int targetDays = 0, privacyFlag, totalDays;
    HabitInfo habitInfo;
    String joinedState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // habitInfo must be non-null, because the following lines read it directly.
        habitInfo = (HabitInfo) this.getIntent().getSerializableExtra("select_habit");
        joinedState = getIntent().getStringExtra("joined");
        setTitleWithRightIcon("习惯设置", "完成", new HabitSettingBackListener(HabitSettingActivity.this));
        targetDays = habitInfo.getUhTargetdays();
        totalDays = habitInfo.getUhTotaldays();
        privacyFlag = habitInfo.getPrivacyFlag();
        initViews();
    }

    public void initViews() {
        setMainBody(R.layout.activity_habit_setting);
        RelativeLayout remindLayout;
        remindLayout = (RelativeLayout) findViewById(R.id.rl_habit_setting_ring);
        // The reminder text prefers the time on habitInfo, then the time stored in AppPrefs for
        // this habit id, and shows the not-set text when both are null.
        String remindTime = AppPrefs.getRemindInfo(this, habitInfo.getHabitId()).getUhRemindTime();
        remindText = (TextView) findViewById(R.id.habit_setting_ring_tv);
        if (habitInfo.getUhRemindTime() != null) {
            remindText.setText(habitInfo.getUhRemindTime());
        } else if (remindTime != null) {
            remindText.setText(remindTime);
        } else {
            remindText.setText("未设置");
        }
        daysText = (TextView) findViewById(R.id.habit_setting_days_tv);
        daysText.setText(habitInfo.getUhTargetdays() + "");
        RelativeLayout remindInfo = remindLayout;
        RelativeLayout remindDays = (RelativeLayout) findViewById(R.id.rl_habit_setting_days);
        RelativeLayout rl_habit_setting_privacy = (RelativeLayout) findViewById(R.id.rl_habit_setting_privacy);
        remindInfo.setOnClickListener(new HabitSettingRemindListener(HabitSettingActivity.this));
        remindDays.setOnClickListener(new HabitSettingDaysListener(HabitSettingActivity.this));
        rl_habit_setting_privacy.setOnClickListener(new HabitSettingPrivacyListener(HabitSettingActivity.this));
        privacyText = (TextView) findViewById(R.id.habit_setting_privacy_tv);

        // A privacyFlag of 0 reads as visible to everyone; any other value reads as visible only
        // to the user.
        if(("0").equals(""+privacyFlag))
            privacyText.setText("所有人可见");
        else
            privacyText.setText("仅自己可见");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // A missing data intent leaves the target untouched. Otherwise insistDays (0 if absent)
        // updates habitInfo, the label (with a day suffix) and targetDays.
        if (requestCode == 5) { // update targetDays
            if (data != null) {
                int insistDays = data.getIntExtra("insistDays", 0);
                habitInfo.setUhTargetdays(insistDays);
                daysText.setText(insistDays + "天");
                targetDays = insistDays;
            }
        } else if (requestCode == 8) { // update remindTime
            // The stored reminder is read again; then an "isRemind" string from the result, when
            // present, overrides it.
            if (AppPrefs.getRemindInfo(HabitSettingActivity.this, habitInfo.getHabitId()).getUhRemindTime() == null) {
                remindText.setText("未设置");
            } else {
                remindText.setText(AppPrefs.getRemindInfo(HabitSettingActivity.this, habitInfo.getHabitId()).getUhRemindTime());
            }
            if (data != null) {
                if(data.getStringExtra("isRemind")!=null){
                    remindText.setText(data.getStringExtra("isRemind"));
                }
            }
        } else if (requestCode == 2) { // update privacy
            // Only a non-null "privacy" extra changes anything: "0" maps to flag 0, and any other
            // string maps to flag 1.
            if (data != null && data.getStringExtra("privacy")!=null) {
                if(("0").equals(data.getStringExtra("privacy"))) {
                    privacyText.setText("所有人可见");
                    habitInfo.setPrivacyFlag(0);
                }else {
                    privacyText.setText("仅自己可见");
                    habitInfo.setPrivacyFlag(1);
                }
            }

        }
    }
}
