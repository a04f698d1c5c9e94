/*
 * Checks another user's profile page, opened with that user in the "user_info" extra. The first
 * test has one user post a feed, then signs up a second user who follows the first from the bottom
 * bar. The follow is confirmed by a toast and by the fan count the server reports. The second test
 * gives the first user an avatar and opens it large, waiting until the 40 by 40 picture shows. It
 * then long presses the picture to get the dialog with save and report.
 */
package cn.evrito.formhabits.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.TestApp;
import cn.evrito.formhabits.bean.UserInfo;
import cn.evrito.formhabits.imageselector.PhotoPostTest;
import cn.evrito.formhabits.util.AppPrefs;

/** Another user's profile page: header, feeds, following from the bottom bar, and the avatar shown large. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {

    @Before
    public void setUp() throws Exception {
        TestApp.startServer();
    }

    @Test
    public void otherUsersPageShowsTheirFeedsAndFollowingThemCountsAFan() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UserInfo other = TestApp.signUp(host, "secret1");
        // The feed is posted before the second sign-up; the test expects the result status 1000.
        assertEquals(1000, TestApp.postFeed(host, "10", "早起第三天").getResultStatus());
        UserInfo me = TestApp.signUp(host, "secret2");

        Intent intent = new Intent().putExtra("user_info", other);
        UserInfoActivity page = Robolectric.buildActivity(UserInfoActivity.class, intent).setup().get();
        // the follow bar gets its listener from the profile's own answer, which may come after the feeds
        TestApp.waitUntil(() -> TestApp.visibleTexts(page).contains("早起第三天") && page.findViewById(R.id.ll_bottom_follow).isShown());
        assertTrue(TestApp.visibleTexts(page).contains(other.getUserNickName()));

        page.findViewById(R.id.ll_bottom_follow).performClick();
        TestApp.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("ヽ( ^∀^)ﾉ关注成功！", ShadowToast.getTextOfLatestToast());
        // The fan count is read back from the server, with me asking about other using the saved
        // password; one follow must give exactly one fan.
        UserInfo seen = JSON.parseObject(TestApp.call((api, cb) -> api.getUserInfo(cb, me.getUserId(),
                AppPrefs.getUserInfo(host).getUserPwd(), other.getUserId()), host).getResult(), UserInfo.class);
        assertEquals(1, seen.getFansNumber());
    }

    @Test
    public void anotherUsersAvatarOpensLargeWithSaveAndReport() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UserInfo other = TestApp.signUp(host, "secret1");
        // The avatar id is the value writePng returns for a 40 by 40 file, and the page is opened
        // with updateUserInfo's answer rather than the local object.
        other.setUserAvatarImageId(TestApp.writePng(new File(host.getCacheDir(), "face.png"), 40, 40));
        UserInfo withAvatar = JSON.parseObject(TestApp.call((api, cb) -> api.updateUserInfo(cb, other), host).getResult(), UserInfo.class);
        TestApp.signUp(host, "secret2");

        UserInfoActivity page = Robolectric.buildActivity(UserInfoActivity.class,
                new Intent().putExtra("user_info", withAvatar)).setup().get();
        page.findViewById(R.id.iv_avatar).performClick();
        ImageView large = (ImageView) page.findViewById(R.id.view_detail_image);
        // The large view is judged by PhotoPostTest.shows with the same 40 the picture was written
        // with.
        TestApp.waitUntil(() -> PhotoPostTest.shows(large, 40));
        PhotoPostTest.longPress(large);
        Dialog options = ShadowDialog.getLatestDialog();
        assertTrue(options.findViewById(R.id.save_button).isShown());
        assertTrue(options.findViewById(R.id.jubao_button).isShown());
        // The report is confirmed only by its toast, which may arrive after the click, hence the
        // wait.
        options.findViewById(R.id.jubao_button).performClick();
        TestApp.waitUntil(() -> "举报已经收到，感谢您的反馈！".equals(ShadowToast.getTextOfLatestToast()));
    }
}
