/*
 * Drives the feed detail screens and the likers list against the test server. Each test signs up
 * an author, posts a feed and then signs up a second user who becomes current. It fetches the feed
 * through getFeedDetails (feed) and opens the screen with that FeedInfoRes as an intent extra
 * (open). Each tap is then confirmed by polling the server through feed or follows until counts or
 * lists change. The class config adds the TestApp.OkHttpPlatform shadow and instruments
 * okhttp3.internal.
 */
package cn.evrito.formhabits.world.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.TestApp;
import cn.evrito.formhabits.bean.FeedInfoRes;
import cn.evrito.formhabits.bean.UserInfo;

/** Feed details (text and photo) and who liked a feed. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(shadows = TestApp.OkHttpPlatform.class, instrumentedPackages = "okhttp3.internal")
public class FeedDetailActivityTest {

    @Before
    public void setUp() throws Exception {
        TestApp.startServer();
    }

    /**
     * Fetches a feed through the API and parses the result into FeedInfoRes; the tests use it both
     * to build a screen's extra and to poll counts.
     */
    static FeedInfoRes feed(Activity activity, String feedId) {
        return JSON.parseObject(TestApp.call((api, cb) -> api.getFeedDetails(cb, "", feedId), activity).getResult(),
                FeedInfoRes.class);
    }

    /**
     * Builds and fully sets up the given screen with the feed under the given key; the detail
     * screens use feed_detail and the likers list uses feed_info.
     */
    static <T extends Activity> T open(Class<T> screen, String key, FeedInfoRes feed) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(key, feed);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void aTextFeedIsLikedCommentedAndTheCommentDeleted() {
        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        TestApp.signUp(other, "secret1");
        String feedId = JSON.parseObject(TestApp.postFeed(other, "10", "详情里的字").getResult()).getString("feedId");
        TestApp.signUp(other, "secret2");

        FeedDetailActivity detail = open(FeedDetailActivity.class, "feed_detail", feed(other, feedId));
        // The screen fills in its content after creation, so the text is awaited rather than
        // asserted at once.
        TestApp.waitUntil(() -> TestApp.visibleTexts(detail).contains("详情里的字"));

        detail.findViewById(R.id.iv_zan).performClick();
        // The like is confirmed from the server's star count, not from the icon.
        TestApp.waitUntil(() -> feed(other, feedId).getFeedStarsNums() == 1);

        detail.findViewById(R.id.iv_ping).performClick();
        detail.findViewById(R.id.btn_send).performClick();
        // Sending from an empty box is refused at once with a toast.
        assertEquals("至少说点什么吧", ShadowToast.getTextOfLatestToast());
        ((TextView) detail.findViewById(R.id.edt_comment)).setText("说得好");
        detail.findViewById(R.id.btn_send).performClick();
        TestApp.waitUntil(() -> feed(other, feedId).getFeedCommentNums() == 1);
        // the screen's own answer gives the new comment the id its deletion sends
        TestApp.waitUntil(() -> detail.feedInfo.getFeedCommentList().get(0).getFcId() != null);

        // a tap on one's own comment that is not deleted leaves the next comment a plain one
        ((ViewGroup) detail.findViewById(R.id.ll_comment_layout)).getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_del_false).performClick();
        ((TextView) detail.findViewById(R.id.edt_comment)).setText("再说一句");
        detail.findViewById(R.id.btn_send).performClick();
        TestApp.waitUntil(() -> feed(other, feedId).getFeedCommentNums() == 2);
        // The second comment has no reply user: the dismissed delete dialog did not leave the
        // tapped comment as a reply target.
        assertEquals(null, feed(other, feedId).getFeedCommentList().get(1).getReplyUserId());
        TestApp.waitUntil(() -> detail.feedInfo.getFeedCommentList().get(1).getFcId() != null);

        ((ViewGroup) detail.findViewById(R.id.ll_comment_layout)).getChildAt(0).performClick();
        // Confirming the deletion removes the first comment, so the server count drops from 2 to
        // 1.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_del_true).performClick();
        TestApp.waitUntil(() -> feed(other, feedId).getFeedCommentNums() == 1);
    }

    @Test
    public void aPhotoFeedShowsItsDetailsAndIsLiked() {
        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        TestApp.signUp(other, "secret1");
        String feedId = cn.evrito.formhabits.world.fragment.WorldFragTest.uploadPhoto(other, "详情里的图").optString("feedId");
        TestApp.signUp(other, "secret2");
        FeedInfoRes feed = feed(other, feedId);

        FeedDetailImageActivity detail = open(FeedDetailImageActivity.class, "feed_detail", feed);
        TestApp.waitUntil(() -> TestApp.visibleTexts(detail).contains("详情里的图"));
        detail.findViewById(R.id.iv_zan).performClick();
        TestApp.waitUntil(() -> feed(other, feedId).getFeedStarsNums() == 1);
    }

    @Test
    public void aScreenWithoutItsFeedClosesWithAMessage() {
        // Built without any intent extra, so there is no feed to show.
        FeedDetailActivity detail = Robolectric.buildActivity(FeedDetailActivity.class).setup().get();
        assertEquals("数据异常，请稍后重试！", ShadowToast.getTextOfLatestToast());
        // The detail screen both shows the error toast and finishes; the likers list, also without
        // its extra, only needs to be finishing.
        assertTrue(detail.isFinishing());
        ThumbsUpActivity likers = Robolectric.buildActivity(ThumbsUpActivity.class).setup().get();
        assertTrue(likers.isFinishing());
    }

    @Test
    public void theLikersListFollowsAndUnfollowsOneOfThem() {
        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        UserInfo liker = TestApp.signUp(other, "secret1");
        String feedId = JSON.parseObject(TestApp.postFeed(other, "10", "被赞的").getResult()).getString("feedId");
        // The first user likes their own feed through the API, so the likers list has one entry
        // who is not the viewer.
        TestApp.call((api, cb) -> api.thumbsUpFeed(cb, liker.getUserId(), feedId, liker.getUserId(), true), other);
        UserInfo me = TestApp.signUp(other, "secret2");

        ThumbsUpActivity likers = open(ThumbsUpActivity.class, "feed_info", feed(other, feedId));
        // The wait ends when the liker's nickname is visible or the list has more than one child;
        // the test then reads the liker's row at index 1.
        TestApp.waitUntil(() -> TestApp.visibleTexts(likers).contains(liker.getUserNickName() == null ? "" : liker.getUserNickName())
                || ((ListView) likers.findViewById(R.id.lv_thumbs_up)) != null
                && ((ListView) likers.findViewById(R.id.lv_thumbs_up)).getChildCount() > 1);
        ListView list = (ListView) likers.findViewById(R.id.lv_thumbs_up);
        Button follow = (Button) list.getChildAt(1).findViewById(R.id.btn_follow);
        // The button starts at 关注 because the viewer does not yet follow the liker.
        assertEquals("关注", follow.getText().toString());
        follow.performClick();
        TestApp.waitUntil(() -> follows(other, me).contains(liker.getUserId()));
        ((Button) list.getChildAt(1).findViewById(R.id.btn_follow)).performClick();
        // A second tap on the same row's button unfollows, and the server's follow list no longer
        // contains the liker.
        TestApp.waitUntil(() -> !follows(other, me).contains(liker.getUserId()));
    }

    /**
     * Returns the raw JSON of the user's follows; callers only check whether it contains an id as
     * a substring.
     */
    static String follows(Activity activity, UserInfo user) {
        return TestApp.call((api, cb) -> api.getFollows(cb, user.getUserId(), ""), activity).getResult();
    }
}
