/*
 * Shows statistics for one habit the user has joined, read from the serialized "habit" extra: a
 * month calendar of sign-in days, a weekly line chart of recorded values with a total, and a
 * three-tab pager. Month and week data take the same path. The cached JSON, stored under a key
 * built from the habit's uh id plus signMonth or weekDate, is parsed and shown at once, then a
 * HabitApi request is sent with a callback object. shiftWeek moves weekDate by seven days, bounded
 * by today and 2016-02-01, and reloads that week. A title-bar popup leads to reminder, days,
 * privacy, share and delete actions, and a broadcast receiver registered in onCreate is
 * unregistered in onDestroy.
 */
package cn.evrito.formhabits.habit.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.app.AppConfig;
import cn.evrito.formhabits.base.BaseActivity;
import cn.evrito.formhabits.bean.HabitInfo;
import cn.evrito.formhabits.bean.RecordData;
import cn.evrito.formhabits.bean.SignDate;
import cn.evrito.formhabits.habit.adapter.HabitPagerAdapter;
import cn.evrito.formhabits.habit.fragment.JoinedHabitDetailFragNew;
import cn.evrito.formhabits.mine.fragment.PopupHelper;
import cn.evrito.formhabits.socialaccount.CustomAlertDialog;
import cn.evrito.formhabits.util.CacheManager;
import cn.evrito.formhabits.util.HabitApi;
import cn.evrito.formhabits.view.UnderlinePageIndicator;

import com.alibaba.fastjson.JSON;
import com.db.chart.b.e;
import com.db.chart.b.f;
import com.db.chart.view.AxisController;
import com.db.chart.view.LineChartView;
import com.db.chart.view.a.a_2;
import com.db.chart.view.a.a.b;
import com.lidroid.xutils.util.LogUtils;
import com.tellelin.tickertimer.views.JianmaiDatePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class JoinedHabitStatisticsActivity extends BaseActivity {

    /**
     * 已参加习惯的数据统计页面
     */

    TextView centerText;
    ImageView leftArrow, rightArrow;
    TextView leftLabel, rightLabel;

    JianmaiDatePicker monthPicker;
    /**
     * Holds the "joined" extra; only the value "1" makes onCreate open HabitSettingActivity right
     * after building this screen.
     */
    private String joinedFlag;

    // 当前月份数字
    String signMonth = "2016-04-01";
    // 当前一周某天数字
    String weekDate = "2016-04-01";
    // 当前日期月份
    String monthTitle = "";

    private static LineChartView chartView;
    private LinearLayout weekDatesLayout;

    /**
     * 存放总计、总天数的UI
     */
    private TextView totalDaysView;
    TextView targetDaysView;
    private String totalText = "";

    public HabitPagerAdapter pagerAdapter;
    ViewPager viewPager;
    private UnderlinePageIndicator pageIndicator;
    private ArrayList<TextView> categoryViews = new ArrayList<>();

    /**
     * Handler bound to this activity; onCreate posts message 5001 to it with a delay.
     */
    private Handler handler = new JoinedHabitStatisticsHandler(this);

    /**
     * While true, parseRecords only fills recordLabels, recordValues and totalText, and leaves
     * centerText and the chart untouched.
     */
    boolean initialLoad = true;

    /**
     * 默认打卡情况为未记录数据
     */
    ArrayList<SignDate> signDates = new ArrayList<>();

    /**
     * 默认记录情况为未记录数据
     */
    ArrayList<RecordData> records = new ArrayList<>();

    /**
     * One slot per day of the week; parseRecords and drawChart both index 0 to 6, so the length
     * must stay 7, matching recordValues.
     */
    private String[] recordLabels = {"未记录", "未记录",
            "未记录", "未记录", "未记录", "未记录", "未记录"};
    private float[] recordValues = {0, 0,
            0, 0, 0, 0, 0};

    /**
     * Raw JSON last read from the cache for signMonth; empty when nothing was cached for that key.
     */
    String jsonSignDates;
    String jsonRecords;

    // 最小记录值
    private float minValue = 0;

    // 最大记录值
    private float maxValue = 0;

    HabitInfo habitInfo;

    /**
     * Static and public, so the value passed to setResult in finish and onDestroy is shared by
     * every instance and can be changed from outside; it defaults to 4001.
     */
    public static int resultCode = 4001;

    CacheManager cache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // 当前习惯
        habitInfo = (HabitInfo) getIntent().getSerializableExtra("habit");

        TitleRightMenuClickListener titleRightMenuClickListener = new TitleRightMenuClickListener(this);
        setTitleWithStatus(false, habitInfo.getHabitName(), R.mipmap.btn_all_back, new CloseActivityListener(this), R.mipmap.icon_setting, titleRightMenuClickListener);

        // Must be set before initViews, because initViews calls loadSignDates, which reads this
        // cache.
        cache = CacheManager.getInstance(this);

        weekDate = formatDate("yyyy-MM-dd");
        // initDatePicker, called from initViews, overwrites signMonth with the first day of the
        // current month, so this value does not survive.
        signMonth = weekDate;

        // 初始化UI
        initViews();

        // 是否要跳转到习惯设置页
        joinedFlag = getIntent().getStringExtra("joined");

        // 是否跳转到习惯设置
        if ("1".equals(joinedFlag)) {
            // Passes -1 as the last argument together with the habit under the "select_habit" key.
            startActivityWithExtra(HabitSettingActivity.class, "select_habit", habitInfo, -1);
        }

        registerUpdateReceiver();

        // 延迟发送初始化消息
        handler.sendEmptyMessageDelayed(5001, 900L);
    }

    /**
     * 初始化UI
     */
    private void initViews() {

        setMainBody(R.layout.activity_joined_habit_statistics);
        monthPicker = (JianmaiDatePicker) findViewById(R.id.jdp_month);

        leftArrow = (ImageView) findViewById(R.id.iv_left);
        leftArrow.setOnClickListener(new ExpandCollapseClickListener(this));

        rightArrow = (ImageView) findViewById(R.id.iv_right);
        // The screen opens on the current month and week, so there is nothing later to move to
        // yet.
        rightArrow.setEnabled(false);
        rightArrow.setOnClickListener(new TabSwitchClickListener(this));

        initDatePicker();

        // Runs after initDatePicker because it uses the signMonth and monthPicker set up there.
        loadSignDates();

        /**
         * 总计、目标天数
         */
        totalDaysView = (TextView) findViewById(R.id.tv_total_days);
        totalDaysView.setText(habitInfo.getUhTotaldays() + "");
        targetDaysView = (TextView) findViewById(R.id.tv_target_days);
        targetDaysView.setText(habitInfo.getUhTargetdays() + "");

        viewPager = (ViewPager) findViewById(R.id.id_stickynavlayout_viewpager);
        pagerAdapter = new HabitPagerAdapter(getSupportFragmentManager(), habitInfo);
        viewPager.setAdapter(pagerAdapter);

        viewPager.setOnPageChangeListener(new HabitPageChangeListener(this));

        pageIndicator = (UnderlinePageIndicator) findViewById(R.id.ulpi_all_habit);
        pageIndicator.setViewPager(viewPager);

        pageIndicator.setOnPageChangeListener(new HabitPageSelectListener(this));

        initCategoryTabs();
    }

    /**
     * 设置日历可选取的日期
     */
    private void initDatePicker() {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;

        String monthStr = "";
        // Pads one-digit months so the key matches yyyy-MM-dd; for example, April gives "04" and
        // signMonth "2016-04-01", while the title below stays unpadded as "2016年4月".
        if (month > 9) {
            monthStr = month + "";
        } else {
            monthStr = "0" + month;
        }
        // 当前日期所在月份
        signMonth = year + "-" + monthStr + "-" + "01";

        centerText = (TextView) findViewById(R.id.tv_center_txt);
        monthTitle = year + "年" + month + "月";
        centerText.setText(monthTitle);

        monthPicker.setLunarShow(false);
        // 日期选择监听器
        monthPicker.setOnPageChangeListener(new CalendarDateChangeListener(this));
    }

    /**
     * 设置头部切换按钮可点击状态
     *
     * @param year
     * @param month
     */
    void updateNavArrows(int year, int month) {
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        int currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
        // Year and month are combined as year * 100 + month, e.g. year 2016 and month 4 give
        // 201604, and those numbers are compared.
        if (year * 100 + month > currentYear * 100 + currentMonth) {
            rightArrow.setEnabled(false);
        } else {
            rightArrow.setEnabled(true);
        }

        // 201602 is February 2016; for example, year 2016 and month 1 give 201601, which is
        // smaller, so the left arrow is disabled.
        if (year * 100 + month < 201602) {
            leftArrow.setEnabled(false);
        } else {
            leftArrow.setEnabled(true);
        }
        // The icons always follow the enabled state just decided, so the arrows look disabled
        // whenever they are.
        if (leftArrow.isEnabled()) {
            leftArrow.setImageResource(R.mipmap.btn_arrow_left_enable);
        } else {
            leftArrow.setImageResource(R.mipmap.btn_arrow_left_disable);
        }
        if (rightArrow.isEnabled()) {
            rightArrow.setImageResource(R.mipmap.btn_arrow_right_enable);
        } else {
            rightArrow.setImageResource(R.mipmap.btn_arrow_right_disable);
        }
    }

    /*********************************** 日历相关 ***************************************/

    /**
     * 加载用户某月打卡情况数据
     */
    public void loadSignDates() {
        jsonSignDates = cache.getString("getUserHabitSignList" + habitInfo.getUhId() + signMonth);
        LogUtils.d(">>mJsonSignDateStr" + ">>" + jsonSignDates);
        // With no cached JSON, signDates keeps its previous list, which starts empty, and that
        // list is shown until the request returns.
        if (!TextUtils.isEmpty(jsonSignDates)) {
            signDates = (ArrayList<SignDate>) JSON.parseArray(jsonSignDates, SignDate.class);
        }
        // Cached or previous data is drawn before the network request so the calendar is not blank
        // while waiting.
        monthPicker.setSelectedDate(signDates);

        // 请求用户某月打卡情况数据
        requestSignDates();
    }

    /**
     * 加载用户某周记录数据
     */
    public void loadRecords() {
        jsonRecords = cache.getString("getUserHabitRecordList" + habitInfo.getUhId() + weekDate);
        LogUtils.d(">>mJsonRecordWeek" + ">>" + jsonRecords);
        // Only cached data is parsed here; with an empty cache the arrays and totalText keep their
        // last values until the request answers.
        if (!TextUtils.isEmpty(jsonRecords)) {
            records = (ArrayList<RecordData>) JSON.parseArray(jsonRecords, RecordData.class);

            parseRecords();
        }

        // 请求用户某周记录数据
        requestRecords();
    }

    /**
     * 解析记录数据
     */
    public void parseRecords() {
        // 默认 上周记录情况为未记录数据
        for (int i = 0; i < 7; i++) {
            recordLabels[i] = "未记录";
            recordValues[i] = 0;
        }

        // With no records, every day stays "未记录" with value 0, and totalText keeps its previous
        // text.
        if(records != null && records.size() > 0) {
            // The question table is keyed by habit id, and its third entry is the unit; a habit
            // missing from it, or with fewer than three entries, leaves the defaults in place.
            HashMap<String, String[]> map = AppConfig.buildQuestions();
            if (map.containsKey(habitInfo.getHabitId())) {
                String[] data = map.get(habitInfo.getHabitId());
                if (data.length > 2) {
                    String unit = data[2];
                    // 一周的记录值
                    float sum = 0;
                    for (int i = 0; i < 7; i++) {
                        // If fewer than seven records came back, the remaining days keep their
                        // defaults; records past the seventh are ignored.
                        if (i < records.size()) {
                            RecordData record = records.get(i);
                            // A record of "0" keeps the "未记录" label, but its value is still parsed
                            // below.
                            if (!"0".equals(record.getRecord())) {
                                recordLabels[i] = record.getRecord() + unit;
                            }

                            try {
                                // 记录值
                                float value = 0;
                                String record1 = record.getRecord();
                                // A clock time "H:M" becomes minutes left until midnight and
                                // counts as one day in the sum; for example, "22:30" gives 1440 -
                                // (30 + 22*60) = 90, and sum grows by 1.
                                if (record1.contains(":")) {
                                    String[] temp = record1.split(":");
                                    float hour = Float.valueOf(temp[0]);
                                    float minus = hour * 60.0f;
                                    float minute = Float.valueOf(temp[1]);
                                    sum += 1.0f;
                                    value = (1440.0f - (minute + minus));
                                } else {
                                    // Any other record is read as a number that goes both into the
                                    // chart and into the weekly sum; for example, "2.5" adds 2.5.
                                    value = Float.valueOf(record1);
                                    sum += value;
                                }
                                recordValues[i] = value;

                                // 计算最值
                                if (i == 0) {
                                    // The minimum and maximum restart from the first day's value;
                                    // if that day fails to parse, they carry over from the
                                    // previous call.
                                    minValue = maxValue = value;
                                }
                                if (value < minValue) {
                                    minValue = value;
                                }
                                if (value > maxValue) {
                                    maxValue = value;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                recordValues[i] = 0;
                            }
                        }
                    }
                    // 设置该周的总计数据
                    if (TextUtils.isEmpty(unit)) {
                        unit = "天";
                    }
                    // The total shows decimals only when the sum has a fraction; for example, 2.5
                    // gives "总计:2.5" plus the unit, and 3.0 gives "总计:3" plus the unit.
                    float temp = sum - (int) sum;
                    if (temp > 0) {
                        totalText = "总计:" + sum + unit;
                    } else {
                        int result = (int) sum;
                        totalText = "总计:" + result + unit;
                    }
                }
            }
        }

        // Once the first load is over, the total replaces the month title in centerText and the
        // chart is redrawn.
        if (!initialLoad) {
            centerText.setText(totalText);

            drawChart();
        }
    }

    /**
     * 切换左右日期
     *
     * @param view
     * @param isAdd
     */
    void shiftWeek(ImageView view, boolean isAdd) {
        try {
            leftArrow.setEnabled(true);
            rightArrow.setEnabled(true);

            // weekDate is kept as yyyy-MM-dd; a malformed value ends in the ParseException handler
            // with nothing changed except both arrows being enabled.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date myDate = sdf.parse(weekDate);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(myDate);

            boolean enable = true;
            if (isAdd) {
                calendar.add(Calendar.DATE, 7);
                // A forward step is allowed only while the new date is not after this moment, so
                // the current week stays the last one reachable.
                enable = calendar.getTimeInMillis() > Calendar.getInstance().getTimeInMillis() ? false : true;
            } else {
                calendar.add(Calendar.DATE, -7);
                // 2016.2.1前不可点击
                Date firstFebOfThisYear = sdf.parse("2016-02-01");
                // A backward step that would land before 2016-02-01 is refused, and the pressed
                // arrow becomes disabled.
                enable = calendar.getTimeInMillis() < firstFebOfThisYear.getTime() ? false : true;
            }
            if (enable) {
                // 更新当前日期
                weekDate = formatCalendar(calendar, "yyyy-MM-dd");

                // 设置一周日期
                showWeekDates(calendar);

                // 请求一周记录数据
                loadRecords();

                // Only the pressed arrow changes here; the other arrow stays enabled from the
                // start of this method.
                view.setEnabled(true);
            } else {
                view.setEnabled(false);
            }

            if (leftArrow.isEnabled()) {
                leftArrow.setImageResource(R.mipmap.btn_arrow_left_enable);
            } else {
                leftArrow.setImageResource(R.mipmap.btn_arrow_left_disable);
            }
            if (rightArrow.isEnabled()) {
                rightArrow.setImageResource(R.mipmap.btn_arrow_right_enable);
            } else {
                rightArrow.setImageResource(R.mipmap.btn_arrow_right_disable);
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    private void showWeekDates(Calendar calendar) {
        ArrayList<String> dates = new ArrayList<String>();
        // Works on the caller's calendar, so the caller sees it left on the Monday after the week
        // shown.
        rewindToMonday(calendar);

        for (int i = 0; i < 7; i++) {
            // Labels are month.day without padding; for example, 4 April gives "4.4".
            dates.add((calendar.get(Calendar.MONTH) + 1) + "." + calendar.get(Calendar.DAY_OF_MONTH));
            // 前进一天
            calendar.add(Calendar.DATE, 1);
        }
        setWeekLabels(dates);
    }

    /**
     * Expects at least seven labels, Monday first, one for each day view in weekDatesLayout.
     */
    private void setWeekLabels(ArrayList<String> labels) {
        TextView tv1 = (TextView) weekDatesLayout.findViewById(R.id.tv_mon_date);
        tv1.setText(labels.get(0));

        TextView tv2 = (TextView) weekDatesLayout.findViewById(R.id.tv_tue_date);
        tv2.setText(labels.get(1));

        TextView tv3 = (TextView) weekDatesLayout.findViewById(R.id.tv_wed_date);
        tv3.setText(labels.get(2));

        TextView tv4 = (TextView) weekDatesLayout.findViewById(R.id.tv_thu_date);
        tv4.setText(labels.get(3));

        TextView tv5 = (TextView) weekDatesLayout.findViewById(R.id.tv_fri_date);
        tv5.setText(labels.get(4));

        TextView tv6 = (TextView) weekDatesLayout.findViewById(R.id.tv_sat_date);
        tv6.setText(labels.get(5));

        TextView tv7 = (TextView) weekDatesLayout.findViewById(R.id.tv_sun_date);
        tv7.setText(labels.get(6));
    }

    /**
     * 回溯到最近的周一（2<->周一）
     *
     * @param calendar
     */
    private void rewindToMonday(Calendar calendar) {
        // A date that is already a Monday is left alone; a Sunday steps back six days.
        while (calendar.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY) {
            // 后退一天
            calendar.add(Calendar.DATE, -1);
        }
    }

    /**
     * 绘制折线图
     */
    private void drawChart() {

        // 切换中锁住
        leftArrow.setClickable(false);
        rightArrow.setClickable(false);
        leftLabel.setClickable(false);
        rightLabel.setClickable(false);

        // 打印坐标范围
        if (chartView != null) {
            // Logs the vertical bounds used below; for example, minValue 10 and maxValue 50 give
            // bottom 8 and top 60.
            LogUtils.d("--->bottom=" + (int) (minValue * 4 / 5) + " top=" + (int) (maxValue * 6 / 5));
        }

        for (int i = 0; i < 7; i++) {
            LogUtils.d("--->value[" + i + "]=" + recordValues[i]);
        }

        chartView.a();

        e dataSet = new e();

        // recordLabels and recordValues are read in parallel by index, one pair per weekday slot,
        // in order from 0 to 6.
        for (int i = 0; i < 7; i++) {
            f point = new f(recordLabels[i], recordValues[i]);
            dataSet.a(point);
        }

        dataSet.f(getResources().getColor(R.color.common_color_white)).c(10.0f).b(5.0f).b(true)
                .d(getResources().getColor(R.color.common_color_white)).e(0);

        chartView.a(dataSet);

        // Bounds come from the extremes of the week scaled by 4/5 and 6/5, then cut down to int;
        // when every value is 0, both bounds are 0.
        chartView.a(com.db.chart.a_2.a(5.0f)).a(AxisController.LabelPosition.NONE)
                .a((int) (minValue * 4 / 5), (int) (maxValue * 6 / 5))
                .b(getResources().getColor(R.color.common_color_white))
                .a(false)
                .b(false);

        // chartRefresher is a field set when the activity is built, so it already exists whenever
        // drawChart runs.
        a_2 animation = new a_2()
                .a(new b())
                .a(chartRefresher);
        chartView.a(animation);
    }

    /******************************* 习惯相关 ******************************************/

    private Runnable chartRefresher = new EnableClickRunnable(this);

    /**
     * 设置分类tab
     */
    private void initCategoryTabs() {

        // The size is already in pixels and is later applied with COMPLEX_UNIT_PX, so it is not
        // scaled a second time.
        float fontSize = getResources().getDimensionPixelSize(R.dimen.font_size_5);

        String[] categoryNames = {"我的记录", "热门推荐", "排行榜"};

        // 先移除已有view
        LinearLayout tabContainer = (LinearLayout) findViewById(R.id.ll_category_header);
        // Clearing the container first means calling this again does not stack duplicate tabs in
        // the layout.
        tabContainer.removeAllViews();

        View view;
        TextView tabName;
        for (int i = 0; categoryNames != null && i < categoryNames.length; i++) {
            view = LayoutInflater.from(this).inflate(R.layout.view_category_name,
                    null, false);
            tabName = (TextView) view;

            if (categoryNames != null && i < categoryNames.length) {
                tabName.setText(categoryNames[i]);
            }

            tabName.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            // With width MATCH_PARENT and weight 1, the three tabs split the row equally.
            lp.weight = 1.0f;
            tabName.setLayoutParams(lp);
            // Each listener is given its tab index, 0 to 2, in the same order as categoryNames.
            tabName.setOnClickListener(new HabitTabClickListener2(this,i));

            categoryViews.add((TextView) view);
            tabContainer.addView(view);
        }

        // The first tab starts highlighted, matching the pager's first page.
        highlightCategory(0);

        // 更新pageIndicator的tab
        if (pageIndicator != null) {
            // The indicator gets the same names and pixel size, so its titles line up with the
            // tabs built above.
            pageIndicator.setTitles(categoryNames, fontSize);
        }
    }

    /**
     * 改变选中分类文字颜色
     *
     * @param categoryIdx
     */
    void highlightCategory(int categoryIdx) {
        // The index must lie within categoryViews, otherwise ArrayList.get throws
        // IndexOutOfBoundsException.
        TextView tv = categoryViews.get(categoryIdx);
        tv.setTextColor(getResources().getColor(R.color.new_font_color_3));
    }

    /**
     * 重置选中分类文字颜色
     *
     * @param categoryIdx
     */
    void resetCategory(int categoryIdx) {
        TextView tv = categoryViews.get(categoryIdx);
        tv.setTextColor(getResources().getColor(R.color.new_font_color_1));
    }

    public void requestHabitInfo() {
        // Sends HabitApi's quitHabit request for the habit id, with the reply handled by
        // DeleteHabitCallback2.
        HabitApi.getInstance(this)
                .quitHabit(new DeleteHabitCallback2(this), habitInfo.getHabitId());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        LogUtils.d(">>> activity");
        // Here the resultCode parameter hides the static field of the same name. Request 20001
        // with result 20002 refreshes the feed of the first page; any other result reloads that
        // page from cache. Both paths cast page 0 to JoinedHabitDetailFragNew.
        if (pagerAdapter.getItem(0) != null) {
            if (requestCode == 20001 && resultCode == 20002) {
                ((JoinedHabitDetailFragNew) pagerAdapter.getItem(0)).refreshFeedList();
            } else {
                LogUtils.e("++++++++=OnActivityResult");
                ((JoinedHabitDetailFragNew) pagerAdapter.getItem(0)).reloadFromCache();
            }
        }
    }

    /**
     * 弹出删除确认弹窗
     */
    final void showDeleteDialog() {
        // The same dialog instance is handed to both button listeners, together with this
        // activity.
        CustomAlertDialog dialog = new CustomAlertDialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.delete_dialog, null, false);
        TextView btn_true = (TextView) view.findViewById(R.id.btn_del_true);
        TextView btn_false = (TextView) view.findViewById(R.id.btn_del_false);
        btn_true.setOnClickListener(new ShareDialogConfirmListener2(this, dialog));

        btn_false.setOnClickListener(new ShareDialogCancelListener(this, dialog));
        dialog.setCustomView(view);
        dialog.show();
    }

    /**
     * Click on the menu's background: taken here so it does not reach the views underneath.
     */
    void handleStatisticsAction() {
    }

    /**
     * 显示标题栏菜单浮层
     */
    public void showPopMenu(View view) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Alpha 0.6 makes the whole window partly see-through while the menu is showing.
        lp.alpha = 0.6f;
        getWindow().setAttributes(lp);
        View contentView = LayoutInflater.from(this).inflate(R.layout.view_title_pop_menu, null);
        contentView.setOnClickListener(new StatisticsActionClickListener(this));
        int width = getResources().getDimensionPixelSize(R.dimen.x500);
        // The popup is square, with its height equal to the x500 dimension width.
        int height = width;
        final PopupWindow popupWindow = PopupHelper.showDropdownPopup(this, view, contentView,
                width, height);

        // 修改提醒
        LinearLayout llRemind = (LinearLayout) contentView.findViewById(R.id.ll_remind);
        // Each menu row's listener receives this activity and the popup window it sits in.
        llRemind.setOnClickListener(new PopupModifyHabitListener(this, popupWindow));

        // 习惯天数设置
        LinearLayout llDays = (LinearLayout) contentView.findViewById(R.id.ll_habit_days);
        llDays.setOnClickListener(new PopupHabitDaysListener(this, popupWindow));

        // 隐私设置
        LinearLayout llPrivacy = (LinearLayout) contentView.findViewById(R.id.ll_habit_privacy);
        llPrivacy.setOnClickListener(new PopupPrivacyListener(this, popupWindow));

        // 分享习惯
        LinearLayout llShare = (LinearLayout) contentView.findViewById(R.id.ll_habit_share);
        llShare.setOnClickListener(new PopupShareHabitListener(this, popupWindow));

        // 删除习惯
        LinearLayout llDel = (LinearLayout) contentView.findViewById(R.id.ll_habit_del);
        llDel.setOnClickListener(new PopupActionListener(this, popupWindow));
    }

    /**
     * 请求用户某月打卡情况数据
     */
    public void requestSignDates() {
        // Sends the uh id and signMonth, the same values that build the cache key in
        // loadSignDates.
        HabitApi.getInstance(this).getUserHabitSignList(
                new SignDateListCallback(this), habitInfo.getUhId(), signMonth);
    }

    /**
     * 请求用户某周记录数据
     */
    public void requestRecords() {
        // Sends the uh id and weekDate, the same values that build the cache key in loadRecords.
        HabitApi.getInstance(this).getUserHabitRecordList(
                new RecordListCallback(this), habitInfo.getUhId(), weekDate);
    }

    /**
     * 注册广播接收器
     */
    private void registerUpdateReceiver() {
        IntentFilter updateIntentFilter = new IntentFilter();
        // 刷新Feed流
        updateIntentFilter.addAction(AppConfig.actionRefreshMyHabitFeed);
        updateIntentFilter.addAction(AppConfig.actionRefreshMyHabitFeedCache);
        updateIntentFilter.addAction("title");
        updateIntentFilter.addAction("read");
        // updateReceiver is set in its field declaration, which runs when the activity is built,
        // so it already exists by the time onCreate reaches this registration.
        registerReceiver(updateReceiver, updateIntentFilter);
    }

    private BroadcastReceiver updateReceiver = new HabitBroadcastReceiver(this);

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unregisters the receiver that registerUpdateReceiver added in onCreate.
        if (updateReceiver != null) {
            unregisterReceiver(updateReceiver);
        }

        // Sets the shared static resultCode again, as finish also does.
        setResult(resultCode);
    }

    @Override
    public void finish() {
        // Sets the result before calling super.finish, so the caller receives the static
        // resultCode.
        setResult(resultCode);
        super.finish();
    }

    int currentPage = 0;
    int lastPage = 0;
}
