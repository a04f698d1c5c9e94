/*
 * Drives the share panels against the test server. Users are signed up and feeds posted through
 * TestApp helpers, and a second sign-up makes another user current, so the first account's page or
 * feed is seen by someone else. Results are read from toasts, the clipboard, started activities
 * and TestApp.console(), where each posted Weibo status appears. weiboShareScreen is shared by the
 * Weibo tests: it taps the panel's Weibo row, waits for the started intent and builds
 * ShareActivity from it. AppConfig fields are static and are reassigned mid-test, so the steps
 * after each assignment see the new value.
 */
package cn.evrito.formhabits.socialaccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;

import java.net.ServerSocket;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.TestApp;
import cn.evrito.formhabits.app.AppConfig;
import cn.evrito.formhabits.bean.ResultBean;
import cn.evrito.formhabits.bean.UserInfo;
import cn.evrito.formhabits.main.activity.MainActivity;
import cn.evrito.formhabits.mine.activity.UserInfoActivity;
import cn.evrito.formhabits.util.AppPrefs;
import cn.evrito.formhabits.world.feed.FeedAdapterTest;

/** The share panel from a user's page, its report entry, and the Weibo share screen from the panels. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    @Before
    public void setUp() throws Exception {
        // The server must be up before the sign-ups and feed posts each test starts with.
        TestApp.startServer();
    }

    @Test
    public void userPageSharesToWeChatAndQqCopiesTheLinkAndReportsAFeed() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UserInfo other = TestApp.signUp(host, "secret1");
        ResultBean feed = TestApp.postFeed(host, "10", "要举报的动态");
        // postFeed's result is a JSON string; its feedId is needed later for the report step.
        String feedId = JSON.parseObject(feed.getResult()).getString("feedId");
        // This sign-up makes a second user current, so the profile page below belongs to someone
        // other than the viewer.
        TestApp.signUp(host, "secret2");

        UserInfoActivity page = Robolectric.buildActivity(UserInfoActivity.class,
                new Intent().putExtra("user_info", other)).setup().get();
        // The title bar's right-hand view opens the share panel, which is then fetched as the
        // latest dialog.
        page.findViewById(R.id.tv_title_right).performClick();
        Dialog panel = ShadowDialog.getLatestDialog();
        assertTrue(panel.isShowing());
        panel.findViewById(R.id.layout_share_wx_friend).performClick();
        // The user has no avatar to send as the thumbnail: the share goes without one.
        TestApp.waitUntil(() -> "处理中……".equals(ShadowToast.getTextOfLatestToast()));
        // A fixed half-second wait, polled through waitUntil, gives the panel time to close and
        // any failure toast time to appear before the negative checks run.
        long end = System.currentTimeMillis() + 500;
        TestApp.waitUntil(() -> System.currentTimeMillis() > end);
        assertFalse(panel.isShowing());
        assertFalse(ShadowToast.showedToast("分享失败，请稍后重试！"));

        ShadowToast.reset(); // the WeChat share said "处理中……" too
        // Each share closes the panel, so it is opened again before every row that is tapped.
        page.findViewById(R.id.tv_title_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_share_qq).performClick();
        TestApp.waitUntil(() -> "处理中……".equals(ShadowToast.getTextOfLatestToast()));

        page.findViewById(R.id.tv_title_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_share_copy).performClick();
        assertEquals("链接已复制", ShadowToast.getTextOfLatestToast());
        ClipboardManager clip = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link ends with the viewer's own uid from AppPrefs, not the profile owner's
        // id.
        assertTrue(clip.getPrimaryClip().getItemAt(0).getText().toString().endsWith("userId=" + AppPrefs.getUid(page)));

        // The report menu is reached by calling showDeleteMenu on a panel built with empty texts;
        // given another user's id and feed, its action row reads 举报.
        page.createSharePanel("", "", "", "").showDeleteMenu(null, other.getUserId(), feedId);
        Dialog menu = ShadowDialog.getLatestDialog();
        assertEquals("举报", ((android.widget.TextView) menu.findViewById(R.id.text_share_del)).getText().toString());
        menu.findViewById(R.id.layout_share_del).performClick();
        TestApp.waitUntil(() -> "举报已经收到，感谢您的反馈！".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Taps the 微博 row of the panel just shown and opens the share screen the app starts. */
    static ShareActivity weiboShareScreen(Activity host) {
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_share_xinlang).performClick();
        // without a session the Weibo stand-in approves the sign-in first
        TestApp.waitUntil(() -> shadowOf(host).peekNextStartedActivity() != null);
        // getNextStartedActivity consumes the intent that peekNextStartedActivity only looked at,
        // so the next call to this helper sees the next started screen.
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), next.getComponent().getClassName());
        // ShareActivity is built from that exact intent, so it receives whatever extras the panel
        // put in it.
        return Robolectric.buildActivity(ShareActivity.class, next).setup().get();
    }

    @Test
    public void feedPanelSharesToWeiboRefusesAnEmptyShareAndStaysOnAFailedOne() throws Exception {
        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        TestApp.signUp(other, "secret1");
        String feedId = JSON.parseObject(TestApp.postFeed(other, "10", "分享到微博的动态").getResult()).getString("feedId");
        TestApp.signUp(other, "secret2");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_first_tab).performClick();
        TestApp.waitUntil(() -> FeedAdapterTest.row(main, "分享到微博的动态") != null);
        // Expected status text: the feed content followed by the feed link carrying the viewer's
        // uid and the feed id; the console checks below match against it.
        String text = "分享到微博的动态http://h5.habitfeed.example/feed.html?userId=" + AppPrefs.getUid(main) + "&feedId=" + feedId;

        // the first share signs in to Weibo; the status goes with the app's icon
        FeedAdapterTest.row(main, "分享到微博的动态").findViewById(R.id.iv_share).performClick();
        ShareActivity share = weiboShareScreen(main);
        share.findViewById(R.id.share_button).performClick();
        // The screen finishes only after a successful post, so waitUntil polls for that.
        TestApp.waitUntil(share::isFinishing);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        // The console must contain ": ", the text, " picture " and the icon URL in that order.
        assertTrue(TestApp.console().contains(": " + text + " picture " + AppConfig.appIconUrl));

        // nothing listens where the post goes: the screen says so and stays
        int closedPort;
        // Binding port 0 takes a free port from the OS, and closing the socket right away leaves
        // nothing listening there, so a request to it is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // Only the picture upload goes to this URL: the last step below, with no icon, still
        // succeeds while this closed port stays set.
        AppConfig.weiboUploadUrlTextUrl = "http://127.0.0.1:" + closedPort + "/2/statuses/upload_url_text.json";
        FeedAdapterTest.row(main, "分享到微博的动态").findViewById(R.id.iv_share).performClick();
        ShareActivity failed = weiboShareScreen(main);
        failed.findViewById(R.id.share_button).performClick();
        TestApp.waitUntil(() -> "分享失败，请重试！".equals(ShadowToast.getTextOfLatestToast()));
        // A failed post leaves the screen open, so the user can try again.
        assertFalse(failed.isFinishing());

        // without an icon there is no picture: an emptied text is refused, else the text goes alone
        AppConfig.appIconUrl = "";
        FeedAdapterTest.row(main, "分享到微博的动态").findViewById(R.id.iv_share).performClick();
        ShareActivity plain = weiboShareScreen(main);
        ((EditText) plain.findViewById(R.id.share_content)).setText("");
        // The empty-text toast is checked right after the tap with no wait, so the refusal is
        // shown synchronously on the tap.
        plain.findViewById(R.id.share_button).performClick();
        assertEquals("分享内容不可为空！", ShadowToast.getTextOfLatestToast());
        ((EditText) plain.findViewById(R.id.share_content)).setText("一起养成好习惯");
        plain.findViewById(R.id.share_button).performClick();
        TestApp.waitUntil(plain::isFinishing);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        // With no picture, the logged line ends right after the text, hence the line separator in
        // the match. The app appends the feed link to whatever was typed, so only the leading
        // content is swapped.
        assertTrue(TestApp.console().contains(": " + text.replace("分享到微博的动态", "一起养成好习惯") + System.lineSeparator()));
    }

    @Test
    public void userPageSharesToWeiboAndSignsInAgainWhenTheSignInLapsed() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UserInfo other = TestApp.signUp(host, "secret1");
        TestApp.signUp(host, "secret2");
        UserInfoActivity page = Robolectric.buildActivity(UserInfoActivity.class,
                new Intent().putExtra("user_info", other)).setup().get();

        page.findViewById(R.id.tv_title_right).performClick();
        ShareActivity share = weiboShareScreen(page);
        share.findViewById(R.id.share_button).performClick();
        TestApp.waitUntil(share::isFinishing);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        // On a user page the status is a fixed phrase plus the profile link with the owner's id,
        // and the picture URL starts with imageHost.
        assertTrue(TestApp.console().contains(": 快来围观TA坚持的记录～http://h5.sample.example/person.html?userId="
                + other.getUserId() + " picture " + AppConfig.imageHost));

        page.findViewById(R.id.tv_title_right).performClick();
        ShareActivity again = weiboShareScreen(page);
        // An expiry time of 0 makes the stored Weibo sign-in count as lapsed, so this share signs
        // in again before posting.
        AppPrefs.setWeiboExpiresTime(again, 0);
        again.findViewById(R.id.share_button).performClick();
        TestApp.waitUntil(again::isFinishing);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        // After the renewed sign-in, the expected status has no link after the phrase, only the
        // picture from imageHost.
        assertTrue(TestApp.console().contains(": 快来围观TA坚持的记录～ picture " + AppConfig.imageHost));
    }
}
