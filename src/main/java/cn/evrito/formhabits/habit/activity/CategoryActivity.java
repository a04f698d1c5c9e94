/*
 * Lets the user pick one of five habit categories (life, health, interest, beautiful, emotion)
 * before saving. Each category has a clickable row, an icon and a label. Clicks on the rows go
 * through onClick, which records the chosen index in selectedIndex and then calls selectCategory
 * to repaint all five icons and labels. The title bar's save button gets this activity through
 * CategorySaveListener, so the current selection can be read from selectedIndex. The screen starts
 * with index 0 highlighted, which matches the default value of selectedIndex.
 */
package cn.evrito.formhabits.habit.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.base.BaseActivity;

/**
 * 分类
 */
public class CategoryActivity extends BaseActivity implements View.OnClickListener{

    static int requestCode = 103;
    /**
     * The five icons and the five labels are kept as fields because selectCategory repaints every
     * one of them on each selection, not only the row that was clicked.
     */
    private ImageView lifeIcon;
    private ImageView healthIcon;
    private ImageView interestIcon;
    private ImageView beautifulIcon;
    private ImageView emotionIcon;
    private TextView lifeText;
    private TextView healthText;
    private TextView interestText;
    private TextView beautifulText;
    private TextView emotionText;
    /**当前选中分类索引*/
    int selectedIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before initViews runs, because initViews looks up views by id and
        // immediately calls selectCategory on them.
        setMainBody(R.layout.activity_category);
        // The save listener receives this activity. selectedIndex stays 0 until a row is clicked,
        // so saving without a click keeps the first category.
        setTitleWithRightIcon("\u5206\u7c7b", "\u4fdd\u5b58", new CategorySaveListener(this));
        initViews();
    }

    /**
     * 初始化
     */
    public void initViews() {
        // The row layouts stay local, since they are only needed for attaching click listeners.
        // The icons and labels inside them are what change later.
        RelativeLayout lifeLayout = (RelativeLayout) findViewById(R.id.rl_category_life);
        RelativeLayout healthLayout = (RelativeLayout) findViewById(R.id.rl_category_health);
        RelativeLayout interstLayout = (RelativeLayout) findViewById(R.id.rl_category_interst);
        RelativeLayout beautifulLayout = (RelativeLayout) findViewById(R.id.rl_category_beautiful);
        RelativeLayout emotionLayout = (RelativeLayout) findViewById(R.id.rl_category_emotion);

        lifeIcon = (ImageView) findViewById(R.id.iv_category_life);
        healthIcon = (ImageView) findViewById(R.id.iv_category_health);
        interestIcon = (ImageView) findViewById(R.id.iv_category_interst);
        beautifulIcon = (ImageView) findViewById(R.id.iv_category_beautiful);
        emotionIcon = (ImageView) findViewById(R.id.iv_category_emotion);

        lifeText = (TextView) findViewById(R.id.tv_category_life);
        healthText = (TextView) findViewById(R.id.tv_category_health);
        interestText = (TextView) findViewById(R.id.tv_category_interst);
        beautifulText = (TextView) findViewById(R.id.tv_category_beautiful);
        emotionText = (TextView) findViewById(R.id.tv_category_emotion);

        // All five rows share one listener, this activity. onClick tells them apart by view id.
        lifeLayout.setOnClickListener(this);
        healthLayout.setOnClickListener(this);
        interstLayout.setOnClickListener(this);
        beautifulLayout.setOnClickListener(this);
        emotionLayout.setOnClickListener(this);
        // The first category is highlighted at start-up. This agrees with selectedIndex's default
        // of 0, so what is shown and what is stored match before any click.
        selectCategory(0);
    }

    @Override
    public void onClick(View v) {
        // Each case stores the index first and then repaints with the same number, keeping
        // selectedIndex and the display in step. Clicks from views with any other id fall through
        // and change nothing.
        switch (v.getId()) {
            case R.id.rl_category_life :
                selectedIndex = 0;
                selectCategory(0);
                break;
            case R.id.rl_category_health :
                selectedIndex = 1;
                selectCategory(1);
                break;
            case R.id.rl_category_interst :
                selectedIndex = 2;
                selectCategory(2);
                break;
            case R.id.rl_category_beautiful :
                selectedIndex = 3;
                selectCategory(3);
                break;
            case R.id.rl_category_emotion :
                selectedIndex = 4;
                selectCategory(4);
                break;
        }
    }

    /**
     * 选择分类
     * @param selected 选中索引
     */
    public void selectCategory(int selected) {
        // The selected row gets new_font_color_3 and the fun_test_select icon, and the other four
        // get new_font_color_2 and fun_test_unselect. For example, selectCategory(2) highlights
        // only the interest row. An index outside 0–4 matches no case and leaves the display as it
        // was.
        switch (selected) {
            case 0:
                // Every label and icon is set explicitly in each case, so the result does not
                // depend on which row was highlighted before.
                lifeText.setTextColor(getResources().getColor(R.color.new_font_color_3));
                healthText.setTextColor(getResources().getColor(R.color.new_font_color_2));
                interestText.setTextColor(getResources().getColor(R.color.new_font_color_2));
                beautifulText.setTextColor(getResources().getColor(R.color.new_font_color_2));
                emotionText.setTextColor(getResources().getColor(R.color.new_font_color_2));
                lifeIcon.setImageResource(R.mipmap.fun_test_select);
                healthIcon.setImageResource(R.mipmap.fun_test_unselect);
                interestIcon.setImageResource(R.mipmap.fun_test_unselect);
                beautifulIcon.setImageResource(R.mipmap.fun_test_unselect);
                emotionIcon.setImageResource(R.mipmap.fun_test_unselect);
                break;
            case 1:
                lifeText.setTextColor(getResources().getColor(R.color.new_font_color_2));
                healthText.setTextColor(getResources().getColor(R.color.new_font_color_3));
                interestText.setTextColor(getResources().getColor(R.color.new_font_color_2));
                beautifulText.setTextColor(getResources().getColor(R.color.new_font_color_2));
                emotionText.setTextColor(getResources().getColor(R.color.new_font_color_2));
                lifeIcon.setImageResource(R.mipmap.fun_test_unselect);
                healthIcon.setImageResource(R.mipmap.fun_test_select);
                interestIcon.setImageResource(R.mipmap.fun_test_unselect);
                beautifulIcon.setImageResource(R.mipmap.fun_test_unselect);
                emotionIcon.setImageResource(R.mipmap.fun_test_unselect);
                break;
            case 2:
                lifeText.setTextColor(getResources().getColor(R.color.new_font_color_2));
                healthText.setTextColor(getResources().getColor(R.color.new_font_color_2));
                interestText.setTextColor(getResources().getColor(R.color.new_font_color_3));
                beautifulText.setTextColor(getResources().getColor(R.color.new_font_color_2));
                emotionText.setTextColor(getResources().getColor(R.color.new_font_color_2));
                lifeIcon.setImageResource(R.mipmap.fun_test_unselect);
                healthIcon.setImageResource(R.mipmap.fun_test_unselect);
                interestIcon.setImageResource(R.mipmap.fun_test_select);
                beautifulIcon.setImageResource(R.mipmap.fun_test_unselect);
                emotionIcon.setImageResource(R.mipmap.fun_test_unselect);
                break;
            case 3:
                lifeText.setTextColor(getResources().getColor(R.color.new_font_color_2));
                healthText.setTextColor(getResources().getColor(R.color.new_font_color_2));
                interestText.setTextColor(getResources().getColor(R.color.new_font_color_2));
                beautifulText.setTextColor(getResources().getColor(R.color.new_font_color_3));
                emotionText.setTextColor(getResources().getColor(R.color.new_font_color_2));
                lifeIcon.setImageResource(R.mipmap.fun_test_unselect);
                healthIcon.setImageResource(R.mipmap.fun_test_unselect);
                interestIcon.setImageResource(R.mipmap.fun_test_unselect);
                beautifulIcon.setImageResource(R.mipmap.fun_test_select);
                emotionIcon.setImageResource(R.mipmap.fun_test_unselect);
                break;
            case 4:
                lifeText.setTextColor(getResources().getColor(R.color.new_font_color_2));
                healthText.setTextColor(getResources().getColor(R.color.new_font_color_2));
                interestText.setTextColor(getResources().getColor(R.color.new_font_color_2));
                beautifulText.setTextColor(getResources().getColor(R.color.new_font_color_2));
                emotionText.setTextColor(getResources().getColor(R.color.new_font_color_3));
                lifeIcon.setImageResource(R.mipmap.fun_test_unselect);
                healthIcon.setImageResource(R.mipmap.fun_test_unselect);
                interestIcon.setImageResource(R.mipmap.fun_test_unselect);
                beautifulIcon.setImageResource(R.mipmap.fun_test_unselect);
                emotionIcon.setImageResource(R.mipmap.fun_test_select);
                break;
        }
    }

}
