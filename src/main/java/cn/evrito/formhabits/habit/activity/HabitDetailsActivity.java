/*
 * Shows one habit's detail screen: a header with the habit's name and joined count, a join button,
 * and a two-tab pager whose pages come from HabitPagerAdapter2. onCreate requires the "habit"
 * extra and closes the screen when it is missing; otherwise initViewPager wires the pager, the
 * underline indicator and the tab labels, and then initHeader fills the header. Joining goes
 * through joinHabit to HabitApi. onActivityResult either refreshes the first page's feeds or
 * passes a join result back to the caller and closes.
 */
package cn.evrito.formhabits.habit.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.base.BaseActivity;
import cn.evrito.formhabits.bean.HabitInfo;
import cn.evrito.formhabits.habit.adapter.HabitPagerAdapter2;
import cn.evrito.formhabits.habit.fragment.HotFeedsFrag;
import cn.evrito.formhabits.util.AppPrefs;
import cn.evrito.formhabits.util.CommonUtils;
import cn.evrito.formhabits.util.HabitApi;
import cn.evrito.formhabits.view.UnderlinePageIndicator;
import cn.evrito.jianmailibrary.view.StaticViewPager;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class HabitDetailsActivity extends BaseActivity {

    /**
     * Request code checked in onActivityResult; a result for it closes this screen.
     */
    private static int joinRequestCode = 4000;
    /**
     * Result this screen sets before closing after a join-related result, so the screen that
     * opened it can react.
     */
    public static int resultCode = 4003;
    private UnderlinePageIndicator pageIndicator;
    private HabitPagerAdapter2 pagerAdapter;
    HabitInfo habitInfo;
    StaticViewPager viewPager;
    public View joinBottomView;

    /**
     * Tab labels in index order; the indexes passed to setTabSelected and setTabUnselected refer
     * to this list.
     */
    private ArrayList<TextView> categoryViews = new ArrayList<>();
    int selectedTab = 0;
    int lastSelectedTab = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        habitInfo = (HabitInfo) this.getIntent().getSerializableExtra("habit");
        setMainBody(R.layout.activity_habit_details);
        // Everything set up below reads habitInfo, so a missing extra ends the screen before any
        // view is wired.
        if (null != habitInfo) {
            setTitleWithBack(habitInfo.getHabitName());
            initViewPager();
        } else {
            showToast("数据异常，请稍后重试！");
            this.finish();
        }
    }

    private void initViewPager() {
        viewPager = (StaticViewPager) findViewById(R.id.svp_habit_details);
        pagerAdapter = new HabitPagerAdapter2(getSupportFragmentManager(), habitInfo);
        viewPager.setAdapter(pagerAdapter);

        pageIndicator = (UnderlinePageIndicator) findViewById(R.id.ulpi_all_habit);
        pageIndicator.setViewPager(viewPager);
        initCategoryTabs();
        viewPager.setNoScroll(true);
        viewPager.setOnPageChangeListener(new HabitDetailsPageChangeListener(this));
        initHeader();
    }

    /**
     * Adds one label per title, each with a click listener that carries its index, then highlights
     * tab 0. It passes the same titles and pixel font size to the indicator. The list is appended
     * to without being cleared, so this runs once per screen.
     */
    private void initCategoryTabs() {
        float fontSize = getResources().getDimensionPixelSize(R.dimen.font_size_5);
        String[] mTitles = {"热门推荐", "排行榜"};
        LinearLayout categoryHeaderLayout = (LinearLayout) findViewById(R.id.ll_category_header);
        categoryHeaderLayout.removeAllViews();
        for (int i = 0; mTitles != null && i < mTitles.length; i++) {
            TextView categoryView = (TextView) LayoutInflater.from(this).inflate(R.layout.view_category_name, null, false);
            if (mTitles != null && i < mTitles.length) {
                categoryView.setText(mTitles[i]);
            }
            categoryView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Weight 1 on every label splits the header width evenly between the two tabs.
            params.weight = 1;
            categoryView.setLayoutParams(params);
            categoryView.setOnClickListener(new HabitTabClickListener(this, i));
            categoryViews.add(categoryView);
            categoryHeaderLayout.addView(categoryView);

        }
        setTabSelected(0);
        if (pageIndicator != null) {
            pageIndicator.setTitles(mTitles, fontSize);
        }
    }

    /**
     * The index must be a valid position in categoryViews (0 or 1 here), or get throws.
     */
    void setTabSelected(int index) {
        TextView categoryView = categoryViews.get(index);
        categoryView.setTextColor(getResources().getColor(R.color.new_font_color_3));
    }

    void setTabUnselected(int index) {
        TextView categoryView = categoryViews.get(index);
        categoryView.setTextColor(getResources().getColor(R.color.new_font_color_1));
    }

    /**
     * 初始化习惯标签布局
     */
    private void initHeader() {
        joinBottomView = findViewById(R.id.view_join_bottom);
        if (habitInfo != null) {
            // 设置习惯名称
            TextView tvHabitName = (TextView) findViewById(R.id.tv_habit_name);
            if (!TextUtils.isEmpty(habitInfo.getHabitName())) {
                tvHabitName.setText(habitInfo.getHabitName());
            } else {
                tvHabitName.setText("数据加载中……");
            }
            //设置习惯加入人数
            TextView tvTotalJoined = (TextView) findViewById(R.id.tv_total_join);
            // A positive count is shown highlighted. For 12, the text is "12人已加入" with "12"
            // coloured white. Zero or less shows the invite text instead.
            if (habitInfo.getHabitTotalNum() > 0) {
                tvTotalJoined.setText(CommonUtils.highlightText(
                        habitInfo.getHabitTotalNum() + "人已加入",
                        String.valueOf(habitInfo.getHabitTotalNum()),
                        getResources().getColor(R.color.common_color_white),
                        -1));
            } else {
                tvTotalJoined.setText("还没有人加入,快来加入吧");
            }

            TextView tvJoin = (TextView) findViewById(R.id.tv_join);
            tvJoin.setOnClickListener(new HabitDetailsSaveListener(this));
        } else {
            joinBottomView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows a progress indicator before the request; JoinHabitCallback receives the result along
     * with this activity.
     */
    public void joinHabit() {
        showProgress("正在加入习惯……", true);
        HabitApi.getInstance(this).joinHabit(new JoinHabitCallback(this), AppPrefs.getUid(this), habitInfo.getHabitId());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Request 20001 with result 20002 makes the first pager page fetch its feeds again; the cast
     * requires page 0 to be a HotFeedsFrag.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // refresh the hot feeds page
        if (requestCode == 20001 && resultCode == 20002) {
            ((HotFeedsFrag) pagerAdapter.getItem(0)).fetchFeeds();
        }
        // Either a result for joinRequestCode or the statistics screen's result code closes this
        // screen and forwards result code 4003 to its caller.
        if(requestCode==joinRequestCode||resultCode== JoinedHabitStatisticsActivity.resultCode){
            // The parameter resultCode hides the static field, hence the qualified name when
            // setting this screen's own result.
            setResult(HabitDetailsActivity.resultCode);
            finish();
        }
    }

}
