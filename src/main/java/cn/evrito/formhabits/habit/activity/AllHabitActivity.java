/*
 * Browses habits by category: a header row of category tabs sits over a six-page ViewPager of
 * CategoryFragment, and page changes recolor the tabs. onCreate builds the header before the
 * pager, then shows a one-time guide overlay when the AppPrefs flag is "1". Clicks go to listener
 * objects that receive this activity, and joinSelectedHabit joins the habit held in habitInfo
 * through HabitApi. Page views are reported to Umeng analytics between onResume and onPause, and a
 * sort-list event is logged on destroy.
 */
package cn.evrito.formhabits.habit.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.app.AnalyticsEvents;
import cn.evrito.formhabits.base.BaseActivity;
import cn.evrito.formhabits.bean.HabitInfo;
import cn.evrito.formhabits.habit.adapter.FragmentListAdapter;
import cn.evrito.formhabits.habit.fragment.CategoryFragment;
import cn.evrito.formhabits.util.AppPrefs;
import cn.evrito.formhabits.util.HabitApi;
import cn.evrito.formhabits.view.UnderlinePageIndicator;
import cn.evrito.jianmailibrary.view.InnerViewPager;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class AllHabitActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    /**
     * Compared with requestCode in onActivityResult; only together with the matching result code
     * does it close this screen.
     */
    static int REQUEST_CREATE_HABIT = 3003;
    ViewPager viewPager;
    private FragmentListAdapter pagerAdapter;

    private UnderlinePageIndicator pageIndicator;
    private String[] categories;
    RelativeLayout rootLayout;
    HabitInfo habitInfo;
    View guideView;
    private ArrayList<TextView> categoryViews = new ArrayList<TextView>();

    int tabIndex = 0;
    int pageIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMainBody(R.layout.frag_all_habits);
        setTitleWithSearch("搜索习惯", new AllHabitSearchClickListener(this), "创建", new AllHabitBuildClickListener(this));
        rootLayout = getRootView();
        initCategoryHeader();
        initViewPager();
        // first visit: show the guide overlay once
        if (AppPrefs.getSecondPageApp(this).equals("1")) {
            rootLayout = getRootView();
            AppPrefs.setSecondPageApp(this, "0");
            showGuideView();
        }
    }

    public void showGuideView() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        // Inflated without a parent, so its layout params are set explicitly before it is added
        // above the rest of the root layout.
        guideView = LayoutInflater.from(this).inflate(R.layout.guide_second_addview, null);
        startGuideAnimation((ImageView) guideView.findViewById(R.id.iv_guide_finger1));
        ((RelativeLayout) guideView.findViewById(R.id.rl_guide)).setOnClickListener(new AllHabitEmptyClickListener(this));
        ((ImageView) guideView.findViewById(R.id.iv_guide_select)).setOnClickListener(new AllHabitFilterClickListener(this));
        guideView.setLayoutParams(params);
        rootLayout.addView(guideView);
    }

    public void initCategoryHeader() {
        categories = getResources().getStringArray(R.array.HabitCategory);
        LinearLayout layout = (LinearLayout) findViewById(R.id.ll_category_header);
        layout.removeAllViews();
        for (int i = 0; categories != null && i < categories.length; i++) {
            TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.view_category_name, null, false);
            if (categories != null && i < categories.length) {
                textView.setText(categories[i]);
            }
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            lp.weight = 1;
            textView.setLayoutParams(lp);
            // Each tab's listener gets its own index i, which is also that tab's position in
            // categoryViews.
            textView.setOnClickListener(new AllHabitTabClickListener(this, i));
            categoryViews.add(textView);
            layout.addView(textView);
        }
        selectTab(0);
        // On the onCreate path this runs before initViewPager, so pageIndicator is still null and
        // the titles are not set here.
        if (pageIndicator != null) {
            pageIndicator.setTitles(categories, getResources().getDimensionPixelSize(R.dimen.font_size_3));
        }
    }

    /**
     * Both helpers only recolor text; index must be within categoryViews, or get throws
     * IndexOutOfBoundsException.
     */
    void selectTab(int index) {
        categoryViews.get(index).setTextColor(getResources().getColor(R.color.new_font_color_3));
    }

    void deselectTab(int index) {
        categoryViews.get(index).setTextColor(getResources().getColor(R.color.new_font_color_1));
    }

    public void initViewPager() {
        ArrayList<Fragment> fragments = new ArrayList<Fragment>();
        // Six pages, each given an "index" argument: page 0 gets 10 and pages 1 to 5 get their own
        // position, so page 3 gets 3.
        for (int i = 0; i < 6; i++) {
            CategoryFragment fragment = new CategoryFragment();
            Bundle bundle = new Bundle();
            if (i == 0) {
                bundle.putInt("index", 10);
            } else {
                bundle.putInt("index", i);
            }
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        viewPager = (InnerViewPager) findViewById(R.id.all_viewpager);
        pageIndicator = (UnderlinePageIndicator) findViewById(R.id.ulpi_all_habit);
        pagerAdapter = new FragmentListAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        // The indicator is bound after the adapter is set, and this activity then registers as the
        // page-change listener so it can recolor the tabs.
        pageIndicator.setViewPager(viewPager);
        viewPager.setOnPageChangeListener(this);
    }

    public void onResume() {
        super.onResume();
        // Must pair with onPageEnd in onPause under the same page name, the simple class name.
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Runs over six positions, so R.array.HabitCategory needs at least six entries or
        // categoryViews.get fails; for example, selecting page 2 colors tab 2 as selected and tabs
        // 0, 1, 3, 4 and 5 as unselected.
        for (int i = 0; i < 6; i++) {
            if (i == position) {
                selectTab(position);
            } else {
                deselectTab(i);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is compared with BuildHabitActivity.PICK_IMAGE_REQUEST_CODE, and both
        // conditions must hold before the screen finishes.
        if (requestCode == REQUEST_CREATE_HABIT && resultCode == BuildHabitActivity.PICK_IMAGE_REQUEST_CODE) {
            finish();
        }
        if (resultCode == HabitDetailsActivity.resultCode) {
            pagerAdapter.notifyDataSetChanged();
        }
    }

    public void joinSelectedHabit() {
        // habitInfo must be set before this call, since its habit id is read to build the request.
        showProgress("正在加入习惯……", true);
        HabitApi.getInstance(this).joinHabit(new AllHabitJoinCallback(this),
                AppPrefs.getUid(this),
                habitInfo.getHabitId()
        );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AnalyticsEvents.trackSortListClick9(this);
    }
}
