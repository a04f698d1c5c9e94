package cn.evrito.formhabits.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSON;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.TestApp;
import cn.evrito.formhabits.bean.UserInfo;
import cn.evrito.formhabits.util.AppPrefs;

/** Another user's profile page: header, feeds and following from the bottom bar. */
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
        UserInfo seen = JSON.parseObject(TestApp.call((api, cb) -> api.getUserInfo(cb, me.getUserId(),
                AppPrefs.getUserInfo(host).getUserPwd(), other.getUserId()), host).getResult(), UserInfo.class);
        assertEquals(1, seen.getFansNumber());
    }
}
