/*
 * Shows the user's habit data: it sets up a list screen with a header whose avatar is loaded from
 * the stored user info, then requests the user's habits through HabitApi. The response goes to
 * HabitListCallback, which holds this activity, and the title bar's click listener receives this
 * activity too.
 */
package cn.evrito.formhabits.habit.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.app.AppConfig;
import cn.evrito.formhabits.base.BaseActivity;
import cn.evrito.formhabits.util.HabitApi;
import cn.evrito.formhabits.util.AppPrefs;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 今日习惯数据统计
 */
public class TodayHabitActivity extends BaseActivity {
    ListView habitListView;
    /**
     * 头像视图
     */
    private SimpleDraweeView avatarView;
    /**
     * 顶部布局
     */
    View headView;

    View bottomView;

    RelativeLayout emptyLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置布局内容 
        setMainBody(R.layout.activity_today_habit);

        initViews();

        setTitleWithListener("\u4e60\u60ef\u6570\u636e", new HabitDataClickListener(this));
        loadHabitList();
    }

    /**
     * 初始化视图
     */
    public void initViews() {
        headView = getLayoutInflater().inflate(R.layout.today_head_view, null);
        bottomView = getLayoutInflater().inflate(R.layout.today_habit_bottom, null);
        habitListView = (ListView) findViewById(R.id.today_listview);
        emptyLayout = (RelativeLayout) findViewById(R.id.rl_empty);

        avatarView = (SimpleDraweeView) headView.findViewById(R.id.sdv_avatar);

        String avatarPath = AppPrefs.getUserInfo(this).getUserAvatarImageId();
        // 只有图片id时补全图片服务器地址
        if (!TextUtils.isEmpty(avatarPath) && !avatarPath.contains("http://")) {
            avatarPath = AppConfig.imageHost + avatarPath + AppConfig.avatarThumbnailPrefix;
        }
        com.lidroid.xutils.util.LogUtils.d(">>" + avatarPath);
        // The avatar is loaded as a square a quarter of the screen wide, center-cropped, with
        // btn_my_imgnull as its placeholder image.
        loadImage(screenWidth / 4, screenWidth / 4,
                avatarView, avatarPath,
                R.mipmap.btn_my_imgnull, ScalingUtils.ScaleType.CENTER_CROP);

    }

    /**
     * 加载列表数据
     */
    public void loadHabitList() {
        // The habits are requested for the stored uid, and the result is handled by
        // HabitListCallback rather than in this class.
        HabitApi.getInstance(this).getMyHabits(new HabitListCallback(this),
                AppPrefs.getUid(this));
    }
}
