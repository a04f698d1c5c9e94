/*
 * Lets the user pick a habit's target streak length from five fixed choices (7, 21, 56, 100 or 365
 * days) and builds the request that saves it. onCreate reads the HabitInfo extra, builds the views
 * in initViews, then highlights the stored target through selectDays, which also records the
 * choice in selectedDays. Choices the user has already passed are covered with an overlay, and
 * onClick refuses any choice lower than the days already kept. updateTargetDays sends
 * selectedDays, so the highlight and the value sent match only while every selection goes through
 * selectDays.
 */
package cn.evrito.formhabits.habit.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.base.BaseActivity;
import cn.evrito.formhabits.bean.HabitInfo;
import cn.evrito.formhabits.util.AppPrefs;
import cn.evrito.formhabits.util.CacheManager;
import cn.evrito.formhabits.util.HabitApi;

public class HabitDaysActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Target stored on the habit when the screen opened; 0 means none has been set, which onCreate
     * treats as 365.
     */
    int targetDays;
    /**
     * Currently highlighted target and the value updateTargetDays sends; it starts as targetDays
     * and afterwards changes only inside selectDays.
     */
    int selectedDays;
    String habitId;
    String type;
    private ImageView habitDays7Icon, habitDays21Icon, habitDays56Icon, habitDays100Icon, habitDays365Icon,cover7,cover21,cover56,cover100;
    private LinearLayout habitDays7Layout, habitDays21Layout, habitDays56Layout, habitDays100Layout, habitDays365Layout;
    private TextView othersText;

    CacheManager habitHelper;
    private String habitName;

    /**
     * Days already kept on this habit; it decides which choices initViews covers and which taps
     * onClick turns away.
     */
    private int totalDays;
    private HabitInfo habitInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleWithRightIcon("目标坚持天数", "完成", new HabitDaysBackListener(HabitDaysActivity.this));
        habitHelper = CacheManager.getInstance(this);
        type = getIntent().getStringExtra("type");
        // The extra is dereferenced right away, so this screen must be started with a non-null
        // HabitInfo under "select_habit".
        habitInfo = (HabitInfo) getIntent().getSerializableExtra("select_habit");
        targetDays = habitInfo.getUhTargetdays();
        totalDays = habitInfo.getUhTotaldays();
        habitId = habitInfo.getHabitId();
        habitName = habitInfo.getHabitName();
        // Seeded here so that a stored target outside the five choices, which selectDays ignores,
        // is still the value sent if the user picks nothing.
        selectedDays = targetDays;
        // The views must exist before selectDays runs, since it writes to the icon views.
        initViews();
        // A target of 0 falls back to highlighting the 365-day choice.
        if (targetDays == 0) {
            selectDays(365);
        } else {
            selectDays(targetDays);
        }

    }
    /**
     * Inflates the body into the base activity's container, looks up the views, and routes every
     * choice row and the other-days text to onClick. It then overlays the choices that lie below
     * the days already kept.
     */
    public void initViews() {
        setMainBody(R.layout.activity_habit_days);
        habitDays7Icon = (ImageView) findViewById(R.id.iv_habit_days_7);
        habitDays21Icon = (ImageView) findViewById(R.id.iv_habit_days_21);
        habitDays56Icon = (ImageView) findViewById(R.id.iv_habit_days_56);
        habitDays100Icon = (ImageView) findViewById(R.id.iv_habit_days_100);
        habitDays365Icon = (ImageView) findViewById(R.id.iv_habit_days_365);
        habitDays7Layout = (LinearLayout) findViewById(R.id.ll_habit_days7);
        habitDays21Layout = (LinearLayout) findViewById(R.id.ll_habit_days21);
        habitDays56Layout = (LinearLayout) findViewById(R.id.ll_habit_days56);
        habitDays100Layout = (LinearLayout) findViewById(R.id.ll_habit_days100);
        habitDays365Layout = (LinearLayout) findViewById(R.id.ll_habit_days365);

        othersText = (TextView) findViewById(R.id.tv_habit_days_others);
        othersText.setOnClickListener(this);

        cover7 = (ImageView) findViewById(R.id.iv_cover_7);
        cover21 = (ImageView) findViewById(R.id.iv_cover_21);
        cover56 = (ImageView) findViewById(R.id.iv_cover_56);
        cover100 = (ImageView) findViewById(R.id.iv_cover_100);


        habitDays7Layout.setOnClickListener(this);
        habitDays21Layout.setOnClickListener(this);
        habitDays56Layout.setOnClickListener(this);
        habitDays100Layout.setOnClickListener(this);
        habitDays365Layout.setOnClickListener(this);



            // cover the targets that are already below the days kept
            if(totalDays>=7){
                // Each band covers every choice strictly below totalDays. For example, totalDays
                // 30 falls in 21<30<=56, so the 7 and 21 rows are covered. The click listeners
                // stay attached, so onClick's own check is what turns those taps away. At exactly
                // 7 days nothing is covered, and above 365 no branch matches.
                if(7<totalDays&&totalDays<=21) {
                    habitDays7Layout.setFocusable(false);
                    cover7.setVisibility(View.VISIBLE);
                }else if(21<totalDays&&totalDays<=56){
                    habitDays7Layout.setFocusable(false);
                    habitDays21Layout.setFocusable(false);
                    cover7.setVisibility(View.VISIBLE);
                    cover21.setVisibility(View.VISIBLE);
                }else if(56<totalDays&&totalDays<=100){
                    habitDays7Layout.setFocusable(false);
                    habitDays21Layout.setFocusable(false);
                    habitDays56Layout.setFocusable(false);
                    cover7.setVisibility(View.VISIBLE);
                    cover21.setVisibility(View.VISIBLE);
                    cover56.setVisibility(View.VISIBLE);
                }else if(100<totalDays&&totalDays<=365){
                    habitDays7Layout.setFocusable(false);
                    habitDays21Layout.setFocusable(false);
                    habitDays56Layout.setFocusable(false);
                    habitDays100Layout.setFocusable(false);
                    cover7.setVisibility(View.VISIBLE);
                    cover21.setVisibility(View.VISIBLE);
                    cover56.setVisibility(View.VISIBLE);
                    cover100.setVisibility(View.VISIBLE);
                }
                }
    }

    /**
     * Highlights the icon for one of the five targets, resets the other four to the unselected
     * image, and stores the choice in selectedDays. The parameter hides the field of the same
     * name. Any value other than 7, 21, 56, 100 or 365 matches no case, so nothing changes and
     * selectedDays keeps its previous value.
     */
    public void selectDays(int targetDays) {
        switch (targetDays) {
            case 7:
                habitDays7Icon.setBackgroundResource(R.mipmap.fun_test_select);
                habitDays21Icon.setBackgroundResource(R.mipmap.btn_feed_more2);
                habitDays56Icon.setBackgroundResource(R.mipmap.btn_feed_more2);
                habitDays100Icon.setBackgroundResource(R.mipmap.btn_feed_more2);
                habitDays365Icon.setBackgroundResource(R.mipmap.btn_feed_more2);
                selectedDays = 7;
                break;
            case 21:
                habitDays7Icon.setBackgroundResource(R.mipmap.btn_feed_more2);
                habitDays21Icon.setBackgroundResource(R.mipmap.fun_test_select);
                habitDays56Icon.setBackgroundResource(R.mipmap.btn_feed_more2);
                habitDays100Icon.setBackgroundResource(R.mipmap.btn_feed_more2);
                habitDays365Icon.setBackgroundResource(R.mipmap.btn_feed_more2);
                selectedDays = 21;
                break;
            case 56:
                habitDays7Icon.setBackgroundResource(R.mipmap.btn_feed_more2);
                habitDays21Icon.setBackgroundResource(R.mipmap.btn_feed_more2);
                habitDays56Icon.setBackgroundResource(R.mipmap.fun_test_select);
                habitDays100Icon.setBackgroundResource(R.mipmap.btn_feed_more2);
                habitDays365Icon.setBackgroundResource(R.mipmap.btn_feed_more2);
                selectedDays = 56;
                break;
            case 100:
                habitDays7Icon.setBackgroundResource(R.mipmap.btn_feed_more2);
                habitDays21Icon.setBackgroundResource(R.mipmap.btn_feed_more2);
                habitDays56Icon.setBackgroundResource(R.mipmap.btn_feed_more2);
                habitDays100Icon.setBackgroundResource(R.mipmap.fun_test_select);
                habitDays365Icon.setBackgroundResource(R.mipmap.btn_feed_more2);
                selectedDays = 100;
                break;
            case 365:
                habitDays7Icon.setBackgroundResource(R.mipmap.btn_feed_more2);
                habitDays21Icon.setBackgroundResource(R.mipmap.btn_feed_more2);
                habitDays56Icon.setBackgroundResource(R.mipmap.btn_feed_more2);
                habitDays100Icon.setBackgroundResource(R.mipmap.btn_feed_more2);
                habitDays365Icon.setBackgroundResource(R.mipmap.fun_test_select);
                selectedDays = 365;
                break;
        }
    }

    /**
     * Builds a fresh HabitInfo that carries only the user id from AppPrefs, the habit id and
     * selectedDays, and hands it to HabitApi.resetHabit. The outcome is handled by
     * HabitSettingSaveCallback, not here.
     */
    public void updateTargetDays() {
        HabitInfo habitInfo = new HabitInfo();
        habitInfo.setUserId(AppPrefs.getUid(HabitDaysActivity.this));
        habitInfo.setUhTargetdays(selectedDays);
        habitInfo.setHabitId(habitId);
        HabitApi.getInstance(HabitDaysActivity.this).resetHabit(new HabitSettingSaveCallback(HabitDaysActivity.this), habitInfo);
    }

    /**
     * Each row is accepted only when totalDays is not above its day count. With totalDays 21, the
     * 21 row is accepted, but the 7 row shows the toast and leaves the selection unchanged. The
     * other-days text only shows a message.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_habit_days7:
                if (totalDays > 7) {
                    showToast("小于已坚持的天数");
                } else {
                    selectDays(7);
                }
                break;
            case R.id.ll_habit_days21:
                if (totalDays > 21) {
                    showToast("小于已坚持的天数");
                } else {
                    selectDays(21);
                }
                break;
            case R.id.ll_habit_days56:
                if (totalDays > 56) {
                    showToast("小于已坚持的天数");
                } else {
                    selectDays(56);
                }
                break;
            case R.id.ll_habit_days100:
                if (totalDays > 100) {
                    showToast("小于已坚持的天数");
                } else {
                    selectDays(100);
                }
                break;
            case R.id.ll_habit_days365:
                if (totalDays > 365) {
                    showToast("小于已坚持的天数");
                } else {
                    selectDays(365);
                }
                break;
            case R.id.tv_habit_days_others:
                showToast("您的反馈我们已经收到，将会在后续版本添加");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
