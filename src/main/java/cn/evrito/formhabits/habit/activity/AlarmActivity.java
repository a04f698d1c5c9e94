/*
 * Shows a habit reminder screen with the habit name and encouragement text, and plays a ringtone
 * through AlarmSoundPlayService while it is open. The habit comes from the "remind_habit" extra,
 * and its texts come from the RemindInfo stored in AppPrefs under that habit id. The sound service
 * starts in onCreate and is stopped in onDestroy, so finishing the screen silences it.
 */
package cn.evrito.formhabits.habit.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.bean.HabitInfo;
import cn.evrito.formhabits.bean.RemindInfo;
import cn.evrito.formhabits.service.AlarmSoundPlayService;
import cn.evrito.formhabits.util.AppPrefs;

public class AlarmActivity extends Activity {

    public HabitInfo habitInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarm);
        habitInfo = (HabitInfo) getIntent().getSerializableExtra("remind_habit");
        if(habitInfo != null){
            RemindInfo remindInfo = AppPrefs.getRemindInfo(this, habitInfo.getHabitId());
            // Without a stored RemindInfo the screen stays open with the layout's default texts,
            // no click handlers and no sound.
            if(remindInfo != null){
                com.lidroid.xutils.util.LogUtils.d("_HabitId>>" + remindInfo.getHabitId() + "\nHabitName>>" + remindInfo.getHabitName() + "\nHabitEncourage>>" + remindInfo.getUhEncourage());
                ((TextView)findViewById(R.id.tv_habit_name)).setText(remindInfo.getHabitName());
                TextView encourage = (TextView)findViewById(R.id.tv_encourage);
                // An empty encouragement keeps whatever text the layout defines.
                if(!TextUtils.isEmpty(remindInfo.getUhEncourage())){
                    encourage.setText(remindInfo.getUhEncourage());
                }
                Button statisticsBtn = (Button)findViewById(R.id.btn_to_record);
                statisticsBtn.setOnClickListener(new AlarmJoinedStatisticsClickListener(this));
                //关闭
                ((ImageView)findViewById(R.id.iv_close)).setOnClickListener(new AlarmFinishClickListener(this));
                ((ImageView)findViewById(R.id.iv_clock)).setOnClickListener(new AlarmButtonClickListener(this, statisticsBtn));
                //播放铃声
                startService(new Intent(this, AlarmSoundPlayService.class));
            }
        } else {
            // A missing extra ends the screen at once, after a long toast.
            Toast.makeText(this, "数据异常，请稍后重试！", Toast.LENGTH_LONG).show();
            finish();
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Stopping a service that was never started, as on the missing-extra path, is harmless.
        stopService(new Intent(AlarmActivity.this, AlarmSoundPlayService.class));
        super.onDestroy();
    }
}
