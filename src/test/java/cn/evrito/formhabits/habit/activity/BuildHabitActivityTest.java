/*
 * Drives BuildHabitActivity against the test server started by TestApp, with a fresh user signed
 * up in setUp. Each test opens the screen through open() with a preset habit name and taps the
 * title-bar confirm button. It then checks the toast, whether the screen finishes, which activity
 * starts next, and the server's habit list as read back by myHabit. open() must run after setUp,
 * because it clears the token saved at sign-up and then waits for the new screen to store its own.
 */
package cn.evrito.formhabits.habit.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.TestApp;
import cn.evrito.formhabits.bean.HabitInfo;
import cn.evrito.formhabits.util.AppPrefs;

/** Creating a habit: with a photo through the upload host, with a name only, and the name checks. */
@RunWith(RobolectricTestRunner.class)
public class BuildHabitActivityTest {

    /**
     * A plain host activity used as the Context for sign-up, preferences and API calls, so none of
     * these depend on the screen under test.
     */
    private Activity other;

    @Before
    public void setUp() throws Exception {
        TestApp.startServer();
        other = Robolectric.buildActivity(Activity.class).setup().get();
        // Signs up a new user; the uid it leaves in AppPrefs is what myHabit reads when it lists
        // that user's habits.
        TestApp.signUp(other, "secret1");
    }

    private BuildHabitActivity open(String name) {
        AppPrefs.setQnToken(other, ""); // the sign-up kept a token: wait for the screen's own
        // The name is passed as the habitName extra, and the screen validates it on confirm
        // without any typing, as the 13-character name in the second test shows.
        BuildHabitActivity build = Robolectric.buildActivity(BuildHabitActivity.class,
                new Intent().putExtra("habitName", name)).setup().get();
        // The token was just emptied, so waiting for a non-empty one waits for this screen's own
        // fetch instead of passing at once on the sign-up's token.
        TestApp.waitUntil(() -> !AppPrefs.getQnToken(build).isEmpty());
        return build;
    }

    private JSONObject myHabit(String name) {
        // Lists the current user's habits from the server and returns the first whose habitName
        // matches exactly, or null when none does, so the create tests can check the habit exists
        // on the server.
        for (Object o : JSON.parseArray(TestApp.call((api, cb) -> api.getMyHabits(cb, AppPrefs.getUid(other)), other).getResult())) {
            if (name.equals(((JSONObject) o).getString("habitName"))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    @Test
    @Config(shadows = TestApp.OkHttpPlatform.class, instrumentedPackages = "okhttp3.internal")
    public void createsAHabitWithItsPhotoAndOpensItsSettings() {
        BuildHabitActivity build = open("晨读十分钟");
        // Marks external storage as mounted before the image tap opens the picker.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        build.findViewById(R.id.build_habit_image).performClick();
        // The picker is started for a result; its intent is kept so that the faked result below is
        // delivered to that same request.
        Intent pick = shadowOf(build).getNextStartedActivityForResult().intent;
        ArrayList<String> chosen = new ArrayList<String>();
        // Writes a real 40 by 30 PNG into the app's files; the picker result carries its path as
        // the single entry of the select_result list.
        chosen.add(TestApp.writePng(new File(build.getFilesDir(), "cover.png"), 40, 30));
        shadowOf(build).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("select_result", chosen));

        build.findViewById(R.id.tv_title_right).performClick();
        // Creation goes through the server, so waiting on isFinishing waits for that round trip
        // before the toast and the next activity are read.
        TestApp.waitUntil(build::isFinishing);
        assertEquals("习惯创建成功", ShadowToast.getTextOfLatestToast());
        Intent settings = shadowOf(build).getNextStartedActivity();
        assertEquals(HabitSettingActivity.class.getName(), settings.getComponent().getClassName());
        JSONObject created = myHabit("晨读十分钟");
        // The HabitInfo handed to the settings screen under select_habit must carry the habitId
        // the server assigned.
        assertEquals(created.getString("habitId"), ((HabitInfo) settings.getSerializableExtra("select_habit")).getHabitId());
        // A non-empty habitImageId shows that the uploaded picture was attached to the new habit.
        assertFalse(created.getString("habitImageId").isEmpty());
    }

    @Test
    public void nameChecksAndAnExistingNameAreRefusedAndANameAloneCreates() {
        // The preset name has 13 characters, one more than the limit the toast states, so
        // confirming is refused before the screen finishes.
        BuildHabitActivity build = open("一二三四五六七八九十一二三");
        build.findViewById(R.id.tv_title_right).performClick();
        assertEquals("习惯名必须小于12个字", ShadowToast.getTextOfLatestToast());

        EditText name = (EditText) build.findViewById(R.id.build_habit_edit);
        // A whitespace-only name gets the toast asking for a habit image, not a name error, so
        // blank input falls through to the image check.
        name.setText("  ");
        build.findViewById(R.id.tv_title_right).performClick();
        assertEquals("请添加上传习惯图片", ShadowToast.getTextOfLatestToast());

        name.setText("喝水");
        build.findViewById(R.id.tv_title_right).performClick();
        // This name already exists on the test server; the refusal toast arrives only after a
        // server reply, hence waitUntil, and the screen stays open.
        TestApp.waitUntil(() -> "该习惯已经存在,请重写编辑".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(build.isFinishing());

        // A new name with no image still creates the habit and opens its settings, so a picture is
        // not required for a valid name.
        name.setText("每天散步");
        build.findViewById(R.id.tv_title_right).performClick();
        TestApp.waitUntil(build::isFinishing);
        assertEquals(HabitSettingActivity.class.getName(), shadowOf(build).getNextStartedActivity().getComponent().getClassName());
        assertTrue(myHabit("每天散步") != null);
    }
}
