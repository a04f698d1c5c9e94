/*
 * Tests ProfileActivity against the test server in its two modes. With the type extra "1" it edits
 * an existing profile and finishes after saving. With no extra it completes a new account and then
 * starts MainActivity. Each test signs up a user, fills in and submits the screen, then reads the
 * user back through getUserInfo to check what the server stored. The avatar test answers the
 * image-picker and crop intents by hand, and the class config installs TestApp's OkHttp platform
 * shadow.
 */
package cn.evrito.formhabits.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.TestApp;
import cn.evrito.formhabits.app.AppConfig;
import cn.evrito.formhabits.bean.UserInfo;
import cn.evrito.formhabits.imageselector.MultiImageSelectorActivity;
import cn.evrito.formhabits.main.activity.MainActivity;

/** Create or edit the profile: nickname, birthday, gender, motto, and the avatar. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestApp.OkHttpPlatform.class, instrumentedPackages = "okhttp3.internal")
public class ProfileActivityTest {

    @Before
    public void setUp() throws Exception {
        TestApp.startServer();
    }

    /**
     * A null type leaves the extra out entirely, and the third test uses that to take the create
     * path.
     */
    private static ProfileActivity open(String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class);
        if (type != null) {
            intent.putExtra("type", type);
        }
        return Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
    }

    /**
     * Reads the user straight from the server, so the assertions check what was stored rather than
     * what the screen shows.
     */
    private static JSONObject serversUser(Activity activity, String uid) {
        return JSON.parseObject(TestApp.call((api, cb) -> api.getUserInfo(cb, uid, "", uid), activity).getResult());
    }

    /**
     * Types the name and submits in one step. The rejected names in the third test show their
     * toast during the click, so callers read it at once.
     */
    private static void nickname(ProfileActivity profile, String text) {
        ((EditText) profile.findViewById(R.id.edt_nick_name)).setText(text);
        profile.findViewById(R.id.btn_submit).performClick();
    }

    @Test
    public void editedNicknameBirthdayGenderAndMottoAreSavedOnTheServer() {
        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        UserInfo user = TestApp.signUp(other, "secret1");
        ProfileActivity profile = open("1");

        ((EditText) profile.findViewById(R.id.edt_nick_name)).setText("小明");
        profile.findViewById(R.id.edt_birthday).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so month 4 is May. The field must then read
        // 1990年5月20日, while the server stores 1990-5-20.
        picker.updateDate(1990, 4, 20);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        EditText birthday = (EditText) profile.findViewById(R.id.edt_birthday);
        // The field is filled after the dialog's button is handled, so the test waits for the
        // formatted text.
        TestApp.waitUntil(() -> "1990年5月20日".equals(birthday.getText().toString()));
        profile.findViewById(R.id.tv_gender_man).performClick();
        ((EditText) profile.findViewById(R.id.edt_motto)).setText("每天进步一点");
        profile.findViewById(R.id.btn_submit).performClick();
        TestApp.waitUntil(profile::isFinishing);

        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        JSONObject saved = serversUser(profile, user.getUserId());
        assertEquals("小明", saved.getString("userNickName"));
        assertEquals("1990-5-20", saved.getString("userBirthday"));
        // The server must hold "1" for gender after tv_gender_man was clicked.
        assertEquals("1", saved.getString("userGender"));
        assertEquals("每天进步一点", saved.getString("userMotto"));
    }

    @Test
    public void aChosenAndCroppedPhotoBecomesTheAvatar() throws Exception {
        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        UserInfo user = TestApp.signUp(other, "secret1");
        // Storage is set to mounted before the screen is built, so it is in place for the avatar
        // steps below.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ProfileActivity profile = open("1");

        profile.findViewById(R.id.sdv_avatar).performClick();
        Intent select = shadowOf(profile).getNextStartedActivity();
        assertEquals(MultiImageSelectorActivity.class.getName(), select.getComponent().getClassName());
        ArrayList<String> chosen = new ArrayList<String>();
        // A 40 by 40 PNG is written to the cache dir, and its path is handed back as the single
        // entry of the select_result list.
        chosen.add(TestApp.writePng(new File(profile.getCacheDir(), "picked.png"), 40, 40));
        shadowOf(profile).receiveResult(select, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", chosen));

        Intent crop = shadowOf(profile).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // A 400 by 400 PNG is written to the screen's selectPicPath before the crop result is
        // reported, and that result is RESULT_OK with no data intent. The toast awaited next
        // confirms the screen went on to set the avatar.
        TestApp.writePng(new File(profile.selectPicPath), 400, 400);
        shadowOf(profile).receiveResult(crop, Activity.RESULT_OK, null);
        TestApp.waitUntil(() -> "头像修改成功!".equals(ShadowToast.getTextOfLatestToast()));

        String avatar = serversUser(profile, user.getUserId()).getString("userAvatarImageId");
        assertFalse(avatar.isEmpty());
        // The stored image id is fetched from AppConfig.imageHost, and a non-empty body shows the
        // upload reached the image host.
        try (InputStream in = new URL(AppConfig.imageHost + avatar).openStream()) {
            assertTrue(in.readAllBytes().length > 0);
        }
    }

    @Test
    public void nicknameChecksAndTheCreatePathThatEndsOnTheMainScreen() {
        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        UserInfo user = TestApp.signUp(other, "secret1");
        ProfileActivity created = open(null);

        // None of the three rejected names may reach the server, which the check after the third
        // one confirms.
        nickname(created, "小 明");
        assertEquals("昵称不能包含空格", ShadowToast.getTextOfLatestToast());
        nickname(created, "");
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        // Eight characters is one over the limit, while the seven-character name below is
        // accepted.
        nickname(created, "一二三四五六七八");
        assertEquals("昵称不能大于七个字", ShadowToast.getTextOfLatestToast());
        assertEquals(user.getUserNickName(), serversUser(created, user.getUserId()).getString("userNickName"));

        nickname(created, "一二三四五六七");
        // The create path starts MainActivity only after the server answers, so the queue is
        // peeked, without taking anything off it, until an intent appears.
        TestApp.waitUntil(() -> shadowOf(created).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(created).getNextStartedActivity().getComponent().getClassName());
        assertEquals("一二三四五六七", serversUser(created, user.getUserId()).getString("userNickName"));
    }
}
