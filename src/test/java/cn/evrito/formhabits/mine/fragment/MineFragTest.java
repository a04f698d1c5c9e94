/*
 * Tests the profile tab of MainActivity against the test server. A user posts feeds for two
 * habits, and the third tab must list both. Picking one habit in the filter popup must leave only
 * that habit's feed. Then a new background is picked. With storage removed this only toasts. With
 * storage mounted it goes through the image selector and the crop step, and ends with a background
 * id saved locally and on the server. feedTexts reads the feed contents from the tab's list, and
 * every feed wait here polls it.
 */
package cn.evrito.formhabits.mine.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSON;
import com.ecloud.pulltozoomview.PullToZoomListViewEx;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.TestApp;
import cn.evrito.formhabits.bean.FeedInfoRes;
import cn.evrito.formhabits.bean.UserInfo;
import cn.evrito.formhabits.imageselector.MultiImageSelectorActivity;
import cn.evrito.formhabits.main.activity.MainActivity;
import cn.evrito.formhabits.util.AppPrefs;

/** My profile page, the third tab: my feeds with the per-habit filter, and a new background. */
@RunWith(RobolectricTestRunner.class)
public class MineFragTest {

    @Before
    public void setUp() throws Exception {
        TestApp.startServer();
    }

    @Test
    @Config(shadows = TestApp.OkHttpPlatform.class, instrumentedPackages = "okhttp3.internal")
    public void myPageFiltersFeedsByHabitAndUploadsANewBackground() throws Exception {
        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        TestApp.signUp(other, "secret1");
        TestApp.postFeed(other, "10", "喝水记录");
        TestApp.postFeed(other, "15", "早睡记录");

        // MainActivity opens as the user who just signed up, so the third tab shows that user's
        // two feeds.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rl_third_tab).performClick();
        TestApp.waitUntil(() -> feedTexts(main).contains("早睡记录"));
        assertTrue(feedTexts(main).contains("喝水记录"));

        main.findViewById(R.id.rl_filter).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView habits = (ListView) popup.getContentView().findViewById(R.id.single_choose_list_text);
        // The habit item is searched for from index 1 onward, so index 0 is never compared.
        int index = 1;
        while (!"喝水".equals(habits.getAdapter().getItem(index))) {
            index++;
        }
        // The found index is passed as both position and id, with no view.
        habits.performItemClick(null, index, index);
        TestApp.waitUntil(() -> !feedTexts(main).contains("早睡记录"));
        assertTrue(feedTexts(main).contains("喝水记录"));

        // With storage removed the click must only toast; the state is then set back to mounted
        // for the real pick.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        main.findViewById(R.id.ll_img_bg).performClick();
        assertEquals("SD卡不可用,请检查SD卡", ShadowToast.getTextOfLatestToast());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        main.findViewById(R.id.ll_img_bg).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(MultiImageSelectorActivity.class.getName(), pick.intent.getComponent().getClassName());
        ArrayList<String> picked = new ArrayList<String>();
        picked.add(TestApp.writePng(new File(main.getCacheDir(), "bg.png"), 60, 40));
        // The picked path goes back under "select_result", after which main must start a crop
        // request with code 106.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", picked));
        ShadowActivity.IntentForResult crop = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(106, crop.requestCode);
        // No crop app runs, so the test writes the crop output itself at main.selectPicPath and
        // returns a null result intent.
        TestApp.writePng(new File(main.selectPicPath), 60, 40);
        shadowOf(main).receiveResult(crop.intent, Activity.RESULT_OK, null);

        String uid = AppPrefs.getUid(main);
        // The saved background id counts as uploaded once it is non-empty and no longer starts
        // with "/".
        TestApp.waitUntil(() -> {
            String bg = AppPrefs.getUserInfo(main).getUserBackgroundImageId();
            return bg != null && !bg.isEmpty() && !bg.startsWith("/");
        });
        UserInfo saved = JSON.parseObject(TestApp.call((api, cb) -> api.getUserInfo(cb, uid,
                AppPrefs.getUserInfo(main).getUserPwd(), uid), main).getResult(), UserInfo.class);
        assertFalse(saved.getUserBackgroundImageId().isEmpty());
    }

    /** The texts of the feeds that my page lists. */
    static List<String> feedTexts(Activity activity) {
        PullToZoomListViewEx feeds = (PullToZoomListViewEx) activity.findViewById(R.id.lv_mine_feeds);
        // A missing list view or adapter yields an empty list instead of failing, so the waits can
        // poll before the tab is built.
        ListView list = feeds == null ? null : feeds.getPullRootView();
        List<String> texts = new ArrayList<String>();
        for (int i = 0; list != null && list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            // Only FeedInfoRes items are collected; any other adapter items are skipped.
            if (list.getAdapter().getItem(i) instanceof FeedInfoRes) {
                texts.add(((FeedInfoRes) list.getAdapter().getItem(i)).getFeedContent());
            }
        }
        return texts;
    }
}
