package cn.evrito.formhabits.socialaccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.TestApp;
import cn.evrito.formhabits.bean.ResultBean;
import cn.evrito.formhabits.bean.UserInfo;
import cn.evrito.formhabits.mine.activity.UserInfoActivity;
import cn.evrito.formhabits.util.AppPrefs;

/** The share panel from a user's page, its report entry, and the share screen. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    @Before
    public void setUp() throws Exception {
        TestApp.startServer();
    }

    @Test
    public void userPageSharesToWeChatAndQqCopiesTheLinkAndReportsAFeed() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UserInfo other = TestApp.signUp(host, "secret1");
        ResultBean feed = TestApp.postFeed(host, "10", "要举报的动态");
        String feedId = com.alibaba.fastjson.JSON.parseObject(feed.getResult()).getString("feedId");
        TestApp.signUp(host, "secret2");

        UserInfoActivity page = Robolectric.buildActivity(UserInfoActivity.class,
                new Intent().putExtra("user_info", other)).setup().get();
        page.findViewById(R.id.tv_title_right).performClick();
        Dialog panel = ShadowDialog.getLatestDialog();
        assertTrue(panel.isShowing());
        panel.findViewById(R.id.layout_share_wx_friend).performClick();
        // The user has no avatar to send as the thumbnail: the share goes without one.
        TestApp.waitUntil(() -> "处理中……".equals(ShadowToast.getTextOfLatestToast()));
        long end = System.currentTimeMillis() + 500;
        TestApp.waitUntil(() -> System.currentTimeMillis() > end);
        assertFalse(panel.isShowing());
        assertFalse(ShadowToast.showedToast("分享失败，请稍后重试！"));

        ShadowToast.reset(); // the WeChat share said "处理中……" too
        page.findViewById(R.id.tv_title_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_share_qq).performClick();
        TestApp.waitUntil(() -> "处理中……".equals(ShadowToast.getTextOfLatestToast()));

        page.findViewById(R.id.tv_title_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_share_copy).performClick();
        assertEquals("链接已复制", ShadowToast.getTextOfLatestToast());
        ClipboardManager clip = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clip.getPrimaryClip().getItemAt(0).getText().toString().endsWith("userId=" + AppPrefs.getUid(page)));

        page.createSharePanel("", "", "", "").showDeleteMenu(null, other.getUserId(), feedId);
        Dialog menu = ShadowDialog.getLatestDialog();
        assertEquals("举报", ((android.widget.TextView) menu.findViewById(R.id.text_share_del)).getText().toString());
        menu.findViewById(R.id.layout_share_del).performClick();
        TestApp.waitUntil(() -> "举报已经收到，感谢您的反馈！".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void shareScreenRefusesEmptyContentAndSharesTextToQq() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TestApp.signUp(host, "secret1");
        Intent intent = new Intent().putExtra("share_content", "").putExtra("share_platform", 0)
                .putExtra("share_target_url", "http://www.sharelink.example");
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
        share.findViewById(R.id.share_button).performClick();
        assertEquals("分享内容不可为空！", ShadowToast.getTextOfLatestToast());

        ((EditText) share.findViewById(R.id.share_content)).setText("一起养成好习惯");
        share.findViewById(R.id.share_button).performClick();
        TestApp.waitUntil(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(share.isFinishing());
    }
}
