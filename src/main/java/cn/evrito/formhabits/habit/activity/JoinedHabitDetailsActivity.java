/*
 * Shows one joined habit: a sign-in circle and record button, a milestone progress bar, a
 * three-tab pager of habit content, and first-run guide overlays laid over the content. onCreate
 * reads the HabitInfo from the intent, then builds the title bar, the record and progress views,
 * the pager and tabs, and registers three broadcast receivers. Signing adds one to the local total
 * day count before the request is sent, and updateProgress turns a total and a milestone into
 * progressValue before starting a 60 ms animation timer. Helper listeners, timer tasks, receivers
 * and the handler are each built with a reference to this activity. onDestroy unregisters the
 * receivers and cancels both timers.
 */
package cn.evrito.formhabits.habit.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.app.AnalyticsEvents;
import cn.evrito.formhabits.app.AppConfig;
import cn.evrito.formhabits.base.BaseActivity;
import cn.evrito.formhabits.bean.HabitInfo;
import cn.evrito.formhabits.habit.adapter.HabitPagerAdapter;
import cn.evrito.formhabits.habit.fragment.JoinedHabitDetailFragNew;
import cn.evrito.formhabits.mine.fragment.PopupHelper;
import cn.evrito.formhabits.socialaccount.CustomAlertDialog;
import cn.evrito.formhabits.util.AppPrefs;
import cn.evrito.formhabits.util.HabitApi;
import cn.evrito.formhabits.view.SweepGradientCircleProgressBar;
import cn.evrito.formhabits.view.UnderlinePageIndicator;

import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.PropertyValuesHolder;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * habitInfo holds the current state for every view here; setHabitInfo, signToday and makeUpSign
 * are the places that change it after onCreate.
 */
public class JoinedHabitDetailsActivity extends BaseActivity {

    public HabitPagerAdapter pagerAdapter;
    /**
     * Both constants are static but not final; onDestroy always sets RESULT_HABIT_CHANGED as the
     * result, whatever happened on this screen.
     */
    public static int REQUEST_HABIT_SETTING = 0x0BB9;
    public static int RESULT_HABIT_CHANGED = 0x0FA1;
    ViewPager viewPager;
    RelativeLayout contentLayout;
    ImageView signImage;
    SweepGradientCircleProgressBar circleProgress;
    TextView recordDaysText;
    TextView currentDayText;
    ProgressBar progressBar;
    PopupWindow targetPopup;
    HabitInfo habitInfo;
    private UnderlinePageIndicator pageIndicator;
    private LinearLayout recordLayout;
    private ImageView recordImage;
    private TextView recordText;
    ImageView wuguiImage;
    /**
     * Percentage from 0 to 100 for the current milestone segment, written by updateProgress just
     * before it starts the animation timer.
     */
    int progressValue = 0;
    private TextView leftPointText;
    private TextView rightPointText;
    private Timer animTimer;
    private TimerTask animTimerTask;
    /**
     * Reset to 0 every time the completion popup is built.
     */
    int completedTicks = 0;
    private Timer progressTimer;
    private TimerTask progressTimerTask;
    /**
     * Holds the milestone after the one being drawn, not the one passed to updateProgress: 21 for
     * the default case, then 56, 100 and 365, and it stays 7 when the milestone is 365.
     */
    int targetDays;
    private TextView targetDaysText;
    private MediaPlayer markSound;
    private String joinedFlag;
    private ArrayList<TextView> categoryViews = new ArrayList<>();
    View guideThreeView;
    View guideFourView;
    View guideFiveView;
    /**
     * Reset to 0 whenever setHabitInfo runs.
     */
    int signDelta = 0;
    /**
     * Field initializers run during construction, so this handler already exists when onCreate
     * posts its first delayed message.
     */
    Handler guideHandler = new JoinedHabitDetailsHandler(this);
    int signProgress = 0;
    int signTicks = 0;
    int pendingResult = 0;
    int pendingRequest = 0;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The habit extra is required, because its name is read on the next line with no null
        // check.
        habitInfo = (HabitInfo) getIntent().getSerializableExtra("habit");
        //初始化标题栏
        setTitleWithStatus(false, habitInfo.getHabitName(), R.mipmap.btn_all_back, new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, R.mipmap.icon_setting, new ShowPopMenuListener(JoinedHabitDetailsActivity.this));
        setMainBody(R.layout.activity_joined_habit_detail);
        contentLayout=getRootView();

        // The preference is set to "0" before the guide is shown, so the third guide appears only
        // while the stored value is still "1".
        if (AppPrefs.getThirdPageApp(this).equals("1")) {
            AppPrefs.setThirdPageApp(this, "0");
            showThirdGuide();
        }
        initViews();
        joinedFlag = getIntent().getStringExtra("joined");
        // Putting the literal first means a missing "joined" extra simply skips opening the
        // settings screen.
        if ("1".equals(joinedFlag)) {
            startActivityWithExtra(HabitSettingActivity.class, "select_habit", habitInfo, -1);
        }

        // The three receiver fields are assigned at construction, so they are ready by the time
        // they are registered here.
        registerReceivers();
        // Message 5001 is handled by JoinedHabitDetailsHandler after 900 ms.
        guideHandler.sendEmptyMessageDelayed(5001, 900);
    }

    /**
     * 标签点击
     */
    class TabClickListener implements OnClickListener {
        private int index;

        public TabClickListener(int index) {
            this.index = index;
        }

        @Override
        public void onClick(View view) {
            // A tab click moves the page indicator, which initViews has bound to viewPager.
            pageIndicator.setCurrentItem(index, true);
        }
    }

    /**
     * 视图切换监听
     */
    class TabPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int i, float v, int i2) {

        }

        @Override
        public void onPageSelected(int position) {
            // Clears all three tabs and then colours the selected one. The indices 0 to 2 match
            // the three titles built in initCategoryTabs, so a fourth title would also need its
            // own reset here.
            resetTab(0);
            resetTab(1);
            resetTab(2);
            highlightTab(position);
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    }

    /**
     * The overlay fills the parent, and the pulsing finger points at the selectable image, whose
     * click is handled by SignClickListener.
     */
    public void showFourthGuide() {
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                        LinearLayout.LayoutParams.FILL_PARENT);
        guideFourView = LayoutInflater.from(this).
                inflate(R.layout.guide_four_addview, null);
        final ImageView imageView = (ImageView) guideFourView.findViewById(R.id.iv_guide_select);
        ImageView imageViewFinger = (ImageView)
                guideFourView.findViewById(R.id.iv_guide_finger1);
        showWithAnimation(imageViewFinger);
        RelativeLayout layout = (RelativeLayout) guideFourView.findViewById(R.id.rl_guide);
        // Giving the background layout its own click listener makes it take taps outside the
        // highlighted image.
        layout.setOnClickListener(new NoOpClickListener(this));
        imageView.setOnClickListener(new SignClickListener(this));
        guideFourView.setLayoutParams(params);
        // The overlay is added as the last child of the content layout, so it draws above the
        // screen's other content.
        contentLayout.addView(guideFourView);
    }

    public void showFifthGuide() {
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                        LinearLayout.LayoutParams.FILL_PARENT);
        guideFiveView = LayoutInflater.from(this).inflate(R.layout.guide_five_addview, null);
        ImageView imageViewFinger = (ImageView) guideFiveView.findViewById(R.id.iv_guide_finger1);
        showWithAnimation(imageViewFinger);
        RelativeLayout layout = (RelativeLayout) guideFiveView.findViewById(R.id.rl_guide);
        // A tap anywhere on the fifth guide's background goes to NewbieGuideDoneListener.
        layout.setOnClickListener(new NewbieGuideDoneListener(this));
        guideFiveView.setLayoutParams(params);
        contentLayout.addView(guideFiveView);

        // Message 2 reaches the handler after 6 seconds, whether or not the user has tapped the
        // overlay.
        guideHandler.sendEmptyMessageDelayed(2, 6000);
    }

    public void showThirdGuide() {
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                        LinearLayout.LayoutParams.FILL_PARENT);
        guideThreeView = LayoutInflater.from(this).inflate(R.layout.guide_three_addview, null);
        RelativeLayout layout = (RelativeLayout) guideThreeView.findViewById(R.id.rl_guide);
        // The third guide has only a background listener and no animated finger. Message 1 is then
        // posted 500 ms later.
        layout.setOnClickListener(new EmptyClickListener(this));
        guideThreeView.setLayoutParams(params);
        contentLayout.addView(guideThreeView);
        guideHandler.sendEmptyMessageDelayed(1, 500);
    }

    private void initViews() {

        // The record views, progress views and pager below are all looked up in the layout set
        // here.
        setMainBody(R.layout.activity_joined_habit_detail);
        initRecordViews();
        initProgressViews();

        viewPager = (ViewPager) findViewById(R.id.id_stickynavlayout_viewpager);
        pagerAdapter = new HabitPagerAdapter(getSupportFragmentManager(), habitInfo);

        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new TabPageChangeListener());
        // pageIndicator is assigned before initCategoryTabs runs, so that method's null check
        // passes and setTitles is called.
        pageIndicator = (UnderlinePageIndicator) findViewById(R.id.ulpi_all_habit);
        pageIndicator.setViewPager(viewPager);

        initCategoryTabs();
    }

    private void initCategoryTabs() {
        // The size is already in pixels, so it is later applied with COMPLEX_UNIT_PX to avoid
        // scaling it a second time.
        final float fontSize = getResources().getDimensionPixelSize(R.dimen.font_size_5);
        String[] categories =
                {"我的记录", "热门推荐", "排行榜"};
        LinearLayout categoryHeader = (LinearLayout) findViewById(R.id.ll_category_header);
        // The header is emptied first, so rebuilding does not stack a second row of tab views.
        categoryHeader.removeAllViews();
        for (int i = 0; categories != null && i < categories.length; i++) {
            TextView categoryView =
                    (TextView) LayoutInflater.from(JoinedHabitDetailsActivity.this).
                            inflate(R.layout.view_category_name, null, false);
            if (categories != null && i < categories.length) {
                categoryView.setText(categories[i]);
            }
            categoryView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
            LinearLayout.LayoutParams params =
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                            LinearLayout.LayoutParams.FILL_PARENT);
            // Each tab has weight 1, so the three tabs share the header width equally.
            params.weight = 1;
            categoryView.setLayoutParams(params);
            // The loop index becomes the page index that the tab opens.
            categoryView.setOnClickListener(new TabClickListener(i));
            categoryViews.add(categoryView);
            categoryHeader.addView(categoryView);
        }
        // The first tab is highlighted at start, to match the pager's first page.
        highlightTab(0);
        if (pageIndicator != null) {
            pageIndicator.setTitles(categories, fontSize);
        }
    }

    /**
     * The index must be below the number of tab views, because get throws for any other index.
     */
    void highlightTab(int index) {
        categoryViews.get(index).setTextColor(getResources().getColor(R.color.new_font_color_3));
    }

    void resetTab(int index) {
        categoryViews.get(index).setTextColor(getResources().getColor(R.color.new_font_color_1));
    }

    /**
     * 初始化打卡视图
     */
    private void initRecordViews() {
        circleProgress = (SweepGradientCircleProgressBar) findViewById(R.id.circle_Progress);
        // The first colour is repeated at the end, so both ends of the sweep gradient match.
        int[] bgcolors = new int[]{
                Color.parseColor("#feae4b"), Color.parseColor("#ff851a"), Color.parseColor("#feaf4b"), Color.parseColor("#ffdc80"),
                Color.parseColor("#feae4b")
        };//梯度渐变色
        circleProgress.setArcColors(bgcolors);
        recordDaysText = (TextView) findViewById(R.id.tv_record_days);
        signImage = (ImageView) findViewById(R.id.tv_sign);
        recordText = (TextView) findViewById(R.id.tv_record);
        recordImage = (ImageView) findViewById(R.id.iv_record);
        recordLayout = (LinearLayout) findViewById(R.id.ll_record);
        // Only an isSign value of "1" enables the record button and fills the circle to 100. A
        // null or any other value leaves the button disabled with the dimmer colours.
        if (habitInfo != null && habitInfo.getIsSign() != null && habitInfo.getIsSign().equals("1")) {
            recordLayout.setClickable(true);
            recordImage.setImageResource(R.mipmap.btn_habito_ifo_marks);
            recordText.setTextColor(getResources().getColor(R.color.new_font_color_3));
            signImage.setImageResource(R.mipmap.btn_habit_info_mark_ok);
            circleProgress.setProgress(100);
            circleProgress.invalidate();
        } else {
            recordLayout.setClickable(false);
            recordImage.setImageResource(R.mipmap.btn_habito_ifo_marks2);
            recordText.setTextColor(getResources().getColor(R.color.new_font_color_2));
        }

        // feed start
        recordLayout.setOnClickListener(new SendFeedClickListener(this));

        // One listener object handles both taps and raw touches on the sign image.
        JoinedHabitDetailsSignListener signListener = new JoinedHabitDetailsSignListener(this);
        signImage.setOnClickListener(signListener);
        signImage.setOnTouchListener(signListener);

    }

    /**
     * 初始化进度视图
     */
    private void initProgressViews() {

        wuguiImage = (ImageView) findViewById(R.id.iv_wugui);
        leftPointText = (TextView) findViewById(R.id.tv_left_point);
        rightPointText = (TextView) findViewById(R.id.tv_right_point);
        targetDaysText = (TextView) findViewById(R.id.tv_target_days);
        currentDayText = (TextView) findViewById(R.id.tv_current_day);
        progressBar = (ProgressBar) findViewById(R.id.pb_progress);
        // Draws the bar from the total days and target days stored in the habit at start-up.
        updateProgress(habitInfo.getUhTotaldays(), habitInfo.getUhTargetdays());
    }

    void updateProgress(int totalDays, int targetDays) {

        // The current-day label is hidden at the start of every update.
        hideWithAnimation(currentDayText);
        // This is the fallback next milestone. Every case except 365 overwrites it.
        this.targetDays = 7;

        // Any target other than 21, 56, 100 or 365, including 7, uses the default seven-day
        // segment.
        switch (targetDays) {
            default: {
                progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.seekbar_color_yellow));
                rightPointText.setText("7");
                if (totalDays < 7) {
                    // Example: 3 total days gives 3 / 7 × 100 = 42.85, which is truncated to 42.
                    progressValue = (int) ((totalDays - 0f) / 7f * 100);
                } else {
                    progressValue = 0;
                }
                currentDayText.setBackgroundResource(R.drawable.progress_current_bg_yellow);
                targetDaysText.setText("下个目标21天");
                this.targetDays = 21;
            }
            break;
            case 21: {
                rightPointText.setText("21");
                progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.seekbar_color_blue));
                // Between the previous milestone and this one, the bar shows progress inside that
                // segment. For example, 10 days toward 21 gives (10 − 7) / 14 × 100 = 21.
                if (totalDays < 21 && totalDays > 7) {
                    leftPointText.setVisibility(View.VISIBLE);
                    leftPointText.setBackgroundResource(R.drawable.btn_bg_cycle_yellow);
                    leftPointText.setText("7");
                    progressValue = (int) (((totalDays - 7f) / (21f - 7f) * 100f));
                } else if (totalDays < 7) {
                    // Below the previous milestone, progress is measured from zero against the
                    // full target. For example, 5 days toward 21 gives 23.
                    progressValue = (int) (((totalDays - 0f) / 21f * 100f));
                } else {
                    // This branch covers totals exactly equal to the previous milestone, or at or
                    // above the target. For example, 7 days toward 21 shows 0.
                    leftPointText.setBackgroundResource(R.drawable.btn_bg_cycle_yellow);
                    progressValue = 0;
                }
                currentDayText.setBackgroundResource(R.drawable.progress_current_bg_blue);
                targetDaysText.setText("下个目标56天");
                this.targetDays = 56;
            }
            break;
            case 56: {
                rightPointText.setText("56");
                progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.seekbar_color_purple));
                if (totalDays < 56 && totalDays > 21) {
                    leftPointText.setVisibility(View.VISIBLE);
                    leftPointText.setBackgroundResource(R.drawable.btn_bg_cycle_blue);
                    leftPointText.setText("21");
                    progressValue = (int) (((totalDays - 21f) / (56f - 21f) * 100f));
                } else if (totalDays < 21) {
                    progressValue = (int) (((totalDays - 0f) / 56f * 100f));
                } else {
                    progressValue = 0;
                    leftPointText.setBackgroundResource(R.drawable.btn_bg_cycle_blue);
                }
                currentDayText.setBackgroundResource(R.drawable.progress_current_bg_purple);
                targetDaysText.setText("下个目标100天");
                this.targetDays = 100;
            }
            break;
            case 100: {
                rightPointText.setText("100");
                progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.seekbar_color_green));
                if (totalDays < 100 && totalDays > 56) {
                    leftPointText.setVisibility(View.VISIBLE);
                    leftPointText.setBackgroundResource(R.drawable.btn_bg_cycle_purple);
                    leftPointText.setText("56");
                    progressValue = (int) (((totalDays - 56f) / (100f - 56f) * 100f));
                } else if (totalDays < 56) {
                    progressValue = (int) (((totalDays - 0f) / 100f * 100f));
                } else {
                    leftPointText.setBackgroundResource(R.drawable.btn_bg_cycle_purple);
                    progressValue = 0;
                }
                currentDayText.setBackgroundResource(R.drawable.progress_current_bg_green);
                targetDaysText.setText("下个目标365天");
                this.targetDays = 365;
            }
            break;
            case 365: {
                rightPointText.setText("365");
                progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.seekbar_color_red));
                if (totalDays < 365 && totalDays > 100) {
                    leftPointText.setVisibility(View.VISIBLE);
                    leftPointText.setBackgroundResource(R.drawable.btn_bg_cycle_green);
                    leftPointText.setText("100");
                    progressValue = (int) (((totalDays - 100f) / (365f - 100f) * 100f));
                } else if (totalDays < 100) {
                    progressValue = (int) (((totalDays - 0f) / 365f * 100f));
                } else {
                    leftPointText.setBackgroundResource(R.drawable.btn_bg_cycle_green);
                    progressValue = 0;
                }
                targetDaysText.setText("完结");
                currentDayText.setBackgroundResource(R.drawable.progress_current_bg_red);
            }
            break;

        }
        // This compares against the parameter, not the field. Reaching the target exactly, for
        // example 21 of 21, overrides the else branch's 0 with a full bar.
        if (totalDays == targetDays) {
            progressValue = 100;
        }
        // The animation timer is started only after progressValue has been settled.
        startAnimTimer();

    }


    /**
     * 显示目标完成弹窗
     */
    final void showCompleteDialog() {
        // Each opening of the popup restarts this counter.
        completedTicks = 0;
        // The share title and the share content get the same sentence, built from the habit name
        // and its total day count.
        shareTitle = ("我坚持" + habitInfo.getHabitName() + "已经" + habitInfo.getUhTotaldays() + "天了,还不快来瞅瞅~");
        shareContent = ("我坚持" + habitInfo.getHabitName() + "已经" + habitInfo.getUhTotaldays() + "天了,还不快来瞅瞅~");
        // The share image is set only when the habit has an image id. Otherwise any earlier
        // sharePicUrl stays as it was.
        if (!TextUtils.isEmpty(habitInfo.getHabitImageId()))
            sharePicUrl =(AppConfig.imageHost + habitInfo.getHabitImageId());
        // The share link carries the user id from AppPrefs and the habit id as query parameters.
        shareTargetUrl = ("http://h5.sample.example/habit.html?userId=" +
                AppPrefs.getUid(this)
                + "&habitId=" + habitInfo.getHabitId());

        View targetView = getLayoutInflater().inflate(R.layout.view_complete_target, null, false);
        // The popup is sized to the screen dimensions stored in AppConfig and is focusable, so it
        // covers the activity and takes input.
        targetPopup = new PopupWindow(targetView, AppConfig.screenWidth, AppConfig.screenHeight, true);
        targetPopup.setOnDismissListener(new PopupDismissListener(this));
        targetView.setOnClickListener(new ClosePopupListener(this));
        ImageView closeImage = (ImageView) targetView.findViewById(R.id.iv_close);
        closeImage.setOnClickListener(new CloseDialogListener(this));
        Button nextTargetText = (Button) targetView.findViewById(R.id.tv_next_target);
        RelativeLayout completeMubiao = (RelativeLayout) targetView.findViewById(R.id.complete_mubiao);
        // The colours are chosen by total days in the ranges up to 7, 8 to 21, 22 to 56, 57 to
        // 100, and above 100. For example, 30 days picks the third style.
        if (habitInfo.getUhTotaldays() <= 7) {
            nextTargetText.setTextColor(getResources().getColor(R.color.new_font_color_10));
            nextTargetText.setBackgroundResource(R.drawable.new_btn_border_target_7);
            completeMubiao.setBackgroundResource(R.mipmap.mubiao_get_bg1);
        } else if (habitInfo.getUhTotaldays() > 7 && habitInfo.getUhTotaldays() <= 21) {
            nextTargetText.setTextColor(getResources().getColor(R.color.new_font_color_6));
            nextTargetText.setBackgroundResource(R.drawable.new_btn_border_target_21);
            completeMubiao.setBackgroundResource(R.mipmap.mubiao_get_bg2);
        } else if (habitInfo.getUhTotaldays() > 21 && habitInfo.getUhTotaldays() <= 56) {
            nextTargetText.setTextColor(getResources().getColor(R.color.new_font_color_7));
            nextTargetText.setBackgroundResource(R.drawable.new_btn_border_target_56);
            completeMubiao.setBackgroundResource(R.mipmap.mubiao_get_bg3);
        } else if (habitInfo.getUhTotaldays() > 56 && habitInfo.getUhTotaldays() <= 100) {
            nextTargetText.setTextColor(getResources().getColor(R.color.new_font_color_9));
            nextTargetText.setBackgroundResource(R.drawable.new_btn_border_target_100);
            completeMubiao.setBackgroundResource(R.mipmap.mubiao_get_bg4);
        } else {
            nextTargetText.setTextColor(getResources().getColor(R.color.new_font_color_8));
            nextTargetText.setBackgroundResource(R.drawable.new_btn_border_target_365);
            completeMubiao.setBackgroundResource(R.mipmap.mubiao_get_bg5);
        }
        nextTargetText.setOnClickListener(new CloseMenuListener(this));
        // share
        targetView.findViewById(R.id.target_complete_weixin).setOnClickListener(new HabitActionClickListener(JoinedHabitDetailsActivity.this));
        targetView.findViewById(R.id.target_complete_friend_circle).setOnClickListener(new SecondaryActionClickListener(JoinedHabitDetailsActivity.this));
        targetView.findViewById(R.id.target_complete_qq).setOnClickListener(new TertiaryActionClickListener(JoinedHabitDetailsActivity.this));
        targetView.findViewById(R.id.target_complete_xinlang).setOnClickListener(new QuaternaryActionClickListener(JoinedHabitDetailsActivity.this));
        targetPopup.setOutsideTouchable(true);
        targetPopup.setTouchable(true);
        targetPopup.setFocusable(true);
        targetPopup.update();
        // The popup is shown at the top-left corner of the root view with no offset, so it lines
        // up with the full screen.
        targetPopup.showAtLocation(getRootView(), Gravity.LEFT|Gravity.TOP, 0, 0);
    }

    public void refreshHabit() {
        // Passes the habit id to HabitApi.quitHabit. The reply goes to a DeleteHabitCallback bound
        // to this activity.
        HabitApi.getInstance(this).quitHabit(new DeleteHabitCallback
                (JoinedHabitDetailsActivity.this), habitInfo.getHabitId());
    }


    public void setHabitInfo(HabitInfo updateInfo) {
        // signDelta is reset even when updateInfo is null, in which case the current habitInfo is
        // kept.
        signDelta = 0;
        if (updateInfo != null) {
            habitInfo = updateInfo;
            // The views are updated only once signImage has been found, that is, after
            // initRecordViews has run.
            if (signImage != null) {
                if ("1".equals(habitInfo.getIsSign())) {
                    recordLayout.setClickable(true);
                    recordText.setTextColor(getResources().getColor(R.color.new_font_color_3));
                    recordImage.setImageResource(R.mipmap.btn_habito_ifo_marks);
                }else{
                    recordLayout.setClickable(false);
                    recordText.setTextColor(getResources().getColor(R.color.new_font_color_2));
                    recordImage.setImageResource(R.mipmap.btn_habito_ifo_marks2);
                    // When the new data reports the habit as not signed, one is subtracted from
                    // its total day count.
                    habitInfo.setUhTotaldays(habitInfo.getUhTotaldays() - 1);
                }
            }
        }
    }

    final void signToday() {
        AnalyticsEvents.trackHabitInfo1(JoinedHabitDetailsActivity.this);
        // The local total goes up before the request is sent, so the views can use the new count
        // before the server replies.
        habitInfo.setUhTotaldays(habitInfo.getUhTotaldays() + 1);

        HabitApi.getInstance(this).signHabit(new SignInWithBroadcastCallback
                (JoinedHabitDetailsActivity.this),
                        AppPrefs.getUid(JoinedHabitDetailsActivity.this), habitInfo.getHabitId());
    }

    final void makeUpSign() {
        // This sends the same signHabit request as signToday, but its result goes to
        // SignInCallback instead of SignInWithBroadcastCallback.
        habitInfo.setUhTotaldays(habitInfo.getUhTotaldays() + 1);
        AnalyticsEvents.trackHabitInfo1(JoinedHabitDetailsActivity.this);
        HabitApi.getInstance(this).signHabit(new SignInCallback
                (JoinedHabitDetailsActivity.this), AppPrefs.getUid(JoinedHabitDetailsActivity.this), habitInfo.getHabitId());
    }

    final void refreshProgress() {
        // Redraws the bar from whatever totals habitInfo holds now, for example after signToday
        // has changed them.
        updateProgress(habitInfo.getUhTotaldays(), habitInfo.getUhTargetdays());
    }

    private synchronized void startAnimTimer() {
        // Each call creates a new Timer and replaces the fields, and stopAnimTimer cancels only
        // the timer and task they then point to.
        animTimer = new Timer();
        animTimerTask = new ProgressBarTimerTask(this);
        // The task first runs at once and then every 60 ms on the Timer's background thread.
        animTimer.schedule(animTimerTask, 0, 60);
    }

    final void stopAnimTimer() {
        if (animTimer != null) {
            animTimer.cancel();
        }
        if (animTimerTask != null) {
            animTimerTask.cancel();
        }
    }

    final synchronized void startProgressTimer() {
        progressTimer = new Timer();
        progressTimerTask = new ProgressTimerTask(this);
        // This timer ticks every 5 ms, much faster than the animation timer.
        progressTimer.schedule(progressTimerTask, 0, 5);
    }

    final void stopProgressTimer() {
        if (progressTimer != null) {
            // This branch is entered when progressTimer exists, and the timer itself is cancelled
            // just below.
            progressTimerTask.cancel();
        }
        if (progressTimer != null)
            progressTimer.cancel();
    }

    public void playMarkSound() {
        // The player is created on the first call and reused for every later call, with looping
        // turned off.
        if (markSound == null) {
            markSound = MediaPlayer.create(this, R.raw.mark);
            markSound.setLooping(false);
        }
        markSound.start();
    }

    void showWithAnimation(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
            // The view is made visible first, then grows from 10% alpha and scale to full over 500
            // ms.
            ObjectAnimator anim =
                    ObjectAnimator.ofPropertyValuesHolder(view,
                            PropertyValuesHolder.ofFloat("alpha",
                            0.1f, 1f),
                            PropertyValuesHolder.ofFloat("scaleX",
                            0.1f, 1f),
                            PropertyValuesHolder.ofFloat("scaleY",
                            0.1f, 1f));
            anim.setDuration(500);
            anim.start();
        }
    }

    private void hideWithAnimation(View view) {
        if (view != null) {
            ObjectAnimator anim =
                    ObjectAnimator.ofPropertyValuesHolder(view,
                            PropertyValuesHolder.ofFloat("alpha", 1f, 0.1f),
                            PropertyValuesHolder.ofFloat("scaleX", 1f, 0.1f),
                            PropertyValuesHolder.ofFloat("scaleY", 1f, 0.1f));
            anim.setDuration(500);
            anim.start();
            // Visibility is set to GONE right after the shrinking animation is started.
            view.setVisibility(View.GONE);
        }
    }

    private void registerReceivers() {
        // feed receiver
        IntentFilter targetFilter = new IntentFilter();
        // These two feed actions go to FragmentRefreshReceiver.
        targetFilter.addAction(AppConfig.actionRefreshMyHabitFeed);
        targetFilter.addAction(AppConfig.actionRefreshMyHabitFeedCache);
        registerReceiver(targetReceiver, targetFilter);

        IntentFilter threeViewFilter = new IntentFilter();
        // These two actions go to ThreeViewBroadcastReceiver.
        threeViewFilter.addAction("showthreeviewok");
        threeViewFilter.addAction("showthreeviewno");
        registerReceiver(threeViewReceiver, threeViewFilter);

        IntentFilter signFilter = new IntentFilter();
        // The sign, read and title actions go to HabitUpdateReceiver.
        signFilter.addAction("sign");
        signFilter.addAction("read");
        signFilter.addAction("title");
        registerReceiver(signReceiver, signFilter);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        com.lidroid.xutils.util.LogUtils.d(">>> activity");
        if (pagerAdapter.getItem(0) != null) {
            // Only the pair of request code 20001 and result code 20002 calls refreshFeedList on
            // the first page's fragment. Every other result reloads that fragment from its cache.
            if (requestCode == 20001 && resultCode == 20002)
                ((JoinedHabitDetailFragNew) pagerAdapter.getItem(0)).refreshFeedList();
            else
                ((JoinedHabitDetailFragNew) pagerAdapter.getItem(0)).reloadFromCache();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each receiver registered in registerReceivers is unregistered here.
        if (targetReceiver != null) {
            unregisterReceiver(targetReceiver);
        }
        if (threeViewReceiver != null) {
            unregisterReceiver(threeViewReceiver);
        }
        if (signReceiver != null) {
            unregisterReceiver(signReceiver);
        }

        // Both timers are cancelled when the activity is destroyed.
        stopProgressTimer();
        stopAnimTimer();

        // This result is set after super.onDestroy has run.
        setResult(RESULT_HABIT_CHANGED);
    }

    /**
     * These are built at construction with a reference to this activity, and registered in
     * onCreate.
     */
    private BroadcastReceiver threeViewReceiver = new ThreeViewBroadcastReceiver(this);
    private BroadcastReceiver targetReceiver = new FragmentRefreshReceiver(this);
    private BroadcastReceiver signReceiver = new HabitUpdateReceiver(this);

    /**
     * 显示删除对话框
     */
    final void showDeleteDialog() {
        final CustomAlertDialog dialog = new CustomAlertDialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.delete_dialog, null, false);
        TextView btnDelTrue = (TextView) view.findViewById(R.id.btn_del_true);
        TextView btnDelFalse = (TextView) view.findViewById(R.id.btn_del_false);
        // The confirm and cancel listeners both get the dialog, so each can act on it.
        btnDelTrue.setOnClickListener(new ShareDialogConfirmListener(this, dialog));
        btnDelFalse.setOnClickListener(new ShareDialogDismissListener(this, dialog));
        dialog.setCustomView(view);
        dialog.show();
    }

    /**
     * Click on the menu's background: taken here so it does not reach the views underneath.
     */
    void showShareOptions() {
    }

    /**
     * 显示下拉菜单
     */
    public void showPopMenu(final View view) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The window is dimmed to 60% alpha while the menu is open.
        lp.alpha = 0.6f;
        getWindow().setAttributes(lp);
        View menuView = LayoutInflater.from(this).inflate(R.layout.view_title_pop_menu, null);
        menuView.setOnClickListener(new OptionsClickListener(JoinedHabitDetailsActivity.this));
        int menuWidth = getResources().getDimensionPixelSize(R.dimen.x500);
        // The same pixel size is passed for both size arguments of showDropdownPopup.
        PopupWindow popupWindow = PopupHelper.showDropdownPopup(this, view, menuView, menuWidth, menuWidth);
        LinearLayout llRemind = (LinearLayout) menuView.findViewById(R.id.ll_remind);
        // The remind, days, privacy and share items each get a listener that holds the popup
        // window.
        llRemind.setOnClickListener(new EditHabitMenuListener(JoinedHabitDetailsActivity.this, popupWindow));

        LinearLayout llHabitDays = (LinearLayout) menuView.findViewById(R.id.ll_habit_days);
        llHabitDays.setOnClickListener(new HabitDaysMenuListener(JoinedHabitDetailsActivity.this, popupWindow));

        LinearLayout llHabitPrivacy = (LinearLayout) menuView.findViewById(R.id.ll_habit_privacy);
        llHabitPrivacy.setOnClickListener(new PrivacyMenuListener(JoinedHabitDetailsActivity.this, popupWindow));

        LinearLayout llHabitMute = (LinearLayout) menuView.findViewById(R.id.ll_habit_share);
        llHabitMute.setOnClickListener(new ShareMenuListener(JoinedHabitDetailsActivity.this, popupWindow));

        LinearLayout llHabitDel = (LinearLayout) menuView.findViewById(R.id.ll_habit_del);
        // The delete item's listener gets only the activity and not the popup.
        llHabitDel.setOnClickListener(new ReloadClickListener(JoinedHabitDetailsActivity.this));
    }
}
