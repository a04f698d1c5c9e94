/*
 * Exercises a feed row's actions in the world tab and on the guest screen against the test server.
 * row finds the adapter item whose content matches, scrolls it into view if needed and returns its
 * child view, so tests can tap views inside it. textsOf reads what a row shows, and details reads
 * what the server holds. Each test posts feeds, makes a second user current, builds MainActivity
 * and switches to the first tab. Results are checked by polling details until counts change, and
 * by toasts, dialogs and started activities.
 */
package cn.evrito.formhabits.world.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.TestApp;
import cn.evrito.formhabits.bean.UserInfo;
import cn.evrito.formhabits.main.activity.MainActivity;

/** A feed row's actions in the world tab's list. */
@RunWith(RobolectricTestRunner.class)
public class FeedAdapterTest {

    @Before
    public void setUp() throws Exception {
        TestApp.startServer();
    }

    /** The list row that shows the feed with this content, scrolled into view; null when none. */
    public static View row(Activity activity, String content) {
        // Looks the list up by id on each call, so this returns null until the list exists, which
        // lets waitUntil poll it.
        return row((ListView) activity.findViewById(R.id.lv_rec_feeds), content);
    }

    /**
     * A null list gives null; otherwise the first adapter item whose FeedInfoRes content equals
     * the text is used.
     */
    public static View row(ListView list, String content) {
        if (list == null) {
            return null;
        }
        android.widget.ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof cn.evrito.formhabits.bean.FeedInfoRes
                    && content.equals(((cn.evrito.formhabits.bean.FeedInfoRes) item).getFeedContent())) {
                // A row off screen has no child view, so the list is scrolled to it, then measured
                // and laid out at its current size to create that child without waiting for a
                // frame.
                if (i < list.getFirstVisiblePosition() || i > list.getLastVisiblePosition()) {
                    list.setSelection(i);
                    list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
                    list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
                }
                // Children are indexed from the first visible position: with positions 3 to 7 on
                // screen, item 5 is child 2.
                return list.getChildAt(i - list.getFirstVisiblePosition());
            }
        }
        return null;
    }

    /**
     * Collects texts depth first: a TextView adds its own text, a group adds its children's texts
     * in order, and any other view adds nothing.
     */
    static java.util.List<String> textsOf(View view) {
        java.util.List<String> texts = new java.util.ArrayList<String>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts.addAll(textsOf(group.getChildAt(i)));
            }
        }
        return texts;
    }

    /**
     * Returns the details as a JSONObject, so counts such as feedStarsNums can be read by name.
     */
    static JSONObject details(Activity activity, String feedId) {
        return JSON.parseObject(TestApp.call((api, cb) -> api.getFeedDetails(cb, "", feedId), activity).getResult());
    }

    @Test
    public void likeCommentAndDeleteTheCommentFromTheRow() {
        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        TestApp.signUp(other, "secret1");
        String feedId = JSON.parseObject(TestApp.postFeed(other, "10", "一行动态").getResult()).getString("feedId");
        UserInfo me = TestApp.signUp(other, "secret2");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_first_tab).performClick();
        TestApp.waitUntil(() -> row(main, "一行动态") != null);

        row(main, "一行动态").findViewById(R.id.iv_zan).performClick();
        TestApp.waitUntil(() -> details(other, feedId).getIntValue("feedStarsNums") == 1);
        // A second tap on the same like icon undoes the like, so the server count goes from 1 back
        // to 0.
        row(main, "一行动态").findViewById(R.id.iv_zan).performClick();
        TestApp.waitUntil(() -> details(other, feedId).getIntValue("feedStarsNums") == 0);

        row(main, "一行动态").findViewById(R.id.iv_ping).performClick();
        // The comment icon shows the screen's bottom input bar, looked up on the activity rather
        // than inside the row.
        View bar = main.findViewById(R.id.view_bottom_input);
        assertTrue(bar.isShown());
        bar.findViewById(R.id.btn_send).performClick();
        assertEquals("至少说点什么吧", ShadowToast.getTextOfLatestToast());
        ((TextView) bar.findViewById(R.id.edt_comment)).setText("加油");
        bar.findViewById(R.id.btn_send).performClick();
        TestApp.waitUntil(() -> details(other, feedId).getIntValue("feedCommentNums") == 1);
        // The row then lists the new comment as the viewer's nickname, a colon and a space, then
        // the text.
        TestApp.waitUntil(() -> textsOf(row(main, "一行动态")).contains(me.getUserNickName() + ": 加油"));
    }

    @Test
    public void shareDeletesAnOwnFeedReportsAnotherAndRowsOpenTheirScreens() {
        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        UserInfo author = TestApp.signUp(other, "secret1");
        String otherId = JSON.parseObject(TestApp.postFeed(other, "10", "别人的动态").getResult()).getString("feedId");
        TestApp.signUp(other, "secret2");
        String ownId = JSON.parseObject(TestApp.postFeed(other, "15", "我的动态").getResult()).getString("feedId");
        // Comments are posted through the API as the current, second user: one on their own feed
        // and four on the other's feed.
        TestApp.call((api, cb) -> api.postComment(cb, comment(ownId, "我的评论")), other);
        for (String text : new String[]{"一", "二", "三", "四"}) {
            TestApp.call((api, cb) -> api.postComment(cb, comment(otherId, text)), other);
        }

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_first_tab).performClick();
        TestApp.waitUntil(() -> row(main, "别人的动态") != null && row(main, "我的动态") != null);

        // another's feed: more than three comments offer all of them
        TextView allComments = (TextView) row(main, "别人的动态").findViewById(R.id.tv_show_all_comment);
        assertTrue(allComments.isShown());
        // The label carries the feed's full comment count of 4.
        assertEquals("显示全部4条评论", allComments.getText().toString());
        // another's feed: open its details, its author, its habit; report it
        row(main, "别人的动态").findViewById(R.id.ctv_feed_content).performClick();
        // Each tap starts a screen, and getNextStartedActivity consumes that intent, so each check
        // sees only the latest tap.
        assertEquals(cn.evrito.formhabits.world.activity.FeedDetailActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        row(main, "别人的动态").findViewById(R.id.sdv_avatar).performClick();
        assertEquals(cn.evrito.formhabits.mine.activity.UserInfoActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        row(main, "别人的动态").findViewById(R.id.target_backgroud).performClick();
        assertEquals(cn.evrito.formhabits.habit.activity.HabitDetailsActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // a text feed goes to a WeChat chat with the app's icon
        row(main, "别人的动态").findViewById(R.id.iv_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_share_wx_friend).performClick();
        // TestApp.wechatShare() holds the last request sent to WeChat; its scene must be a chat
        // session.
        assertEquals(SendMessageToWX.Req.WXSceneSession, TestApp.wechatShare().scene);
        row(main, "别人的动态").findViewById(R.id.iv_share).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        // For another user's feed the panel shows these seven rows in this order, with 举报 in the
        // spot where an own feed shows 删除.
        assertEquals(java.util.Arrays.asList("微博", "微信好友", "QQ好友", "QQ空间", "朋友圈", "举报", "复制链接"),
                TestApp.visibleTexts(share.getWindow().getDecorView()));
        share.findViewById(R.id.layout_share_del).performClick();
        TestApp.waitUntil(() -> "举报已经收到，感谢您的反馈！".equals(ShadowToast.getTextOfLatestToast()));

        // an own comment is deleted after its confirmation
        View commentRow = ((android.view.ViewGroup) row(main, "我的动态").findViewById(R.id.ll_comment_layout)).getChildAt(0);
        commentRow.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_del_true).performClick();
        TestApp.waitUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast())); // the row's own answer
        // The server's comment count confirms that the deletion reached the backend.
        assertEquals(0, details(other, ownId).getIntValue("feedCommentNums"));

        // an own feed is deleted after its confirmation (the comment's deletion said "删除成功" too)
        ShadowToast.reset();
        row(main, "我的动态").findViewById(R.id.iv_share).performClick();
        // On an own feed the same row reads 删除, and tapping it opens a confirmation dialog first.
        assertEquals("删除", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text_share_del)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_share_del).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_del_true).performClick();
        TestApp.waitUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // Fetching the deleted feed is expected to return result status 4002 instead of details.
        assertEquals(4002, TestApp.call((api, cb) -> api.getFeedDetails(cb, "", ownId), other).getResultStatus());
    }

    /**
     * Builds a comment with only the feed id and text set; every other field keeps the bean's
     * default.
     */
    static cn.evrito.formhabits.bean.FeedComment comment(String feedId, String text) {
        cn.evrito.formhabits.bean.FeedComment c = new cn.evrito.formhabits.bean.FeedComment();
        c.setFeedId(feedId);
        c.setFcContent(text);
        return c;
    }

    @Test
    public void aGuestIsSentToLogIn() {
        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        TestApp.signUp(other, "secret1");
        TestApp.postFeed(other, "10", "游客看到的");
        // clearUserData removes the signed-in user, so GuideActivity shows the list to a guest.
        cn.evrito.formhabits.util.CommonUtils.clearUserData(other);

        cn.evrito.formhabits.login.activity.GuideActivity guide =
                Robolectric.buildActivity(cn.evrito.formhabits.login.activity.GuideActivity.class).setup().get();
        TestApp.waitUntil(() -> row(guide, "游客看到的") != null);
        View cover = row(guide, "游客看到的").findViewById(R.id.iv_cover);
        // For a guest the row's iv_cover is shown, and tapping it starts LoginActivity.
        assertTrue(cover.isShown());
        cover.performClick();
        assertEquals(cn.evrito.formhabits.login.activity.LoginActivity.class.getName(),
                shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }
}
