/*
 * Opens FirstActivity under Robolectric, waits for its image grid to fill, and checks which
 * activity each button starts and which screen follows a result from the log-in and register
 * screens. Each flow builds its own controller and destroys it at the end.
 */
package cn.evrito.formhabits.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.TestApp;
import cn.evrito.formhabits.main.activity.MainActivity;

/** The landing screen: its image grid, and its register, log-in and take-a-look buttons. */
@RunWith(RobolectricTestRunner.class)
public class FirstActivityTest {

    @Before
    public void setUp() throws Exception {
        TestApp.startServer();
    }

    private static String next(FirstActivity first, int button) {
        first.findViewById(button).performClick();
        // Reads and removes the next started intent, so each call sees only the screen that its
        // own click opened.
        return shadowOf(first).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void theGridFillsAndTheButtonsOpenTheirScreens() throws Exception {
        ActivityController<FirstActivity> controller = Robolectric.buildActivity(FirstActivity.class).setup();
        FirstActivity first = controller.get();
        // declared in the manifest
        assertNotNull(first.getPackageManager().getActivityInfo(new ComponentName(first, FirstActivity.class), 0));
        // iv_5_3 serves as the marker that the grid has been filled, polled until it has a
        // background.
        TestApp.waitUntil(() -> first.findViewById(R.id.iv_5_3).getBackground() != null);

        assertEquals(RegisterActivity.class.getName(), next(first, R.id.Habito_button_register));
        assertEquals(LoginActivity.class.getName(), next(first, R.id.Habito_button_login));
        assertEquals(TakeALookActivity.class.getName(), next(first, R.id.tv_look_look));
        controller.destroy();
    }

    @Test
    public void aLogInGoesOnToTheMainScreenAndASignUpToTheProfile() {
        ActivityController<FirstActivity> controller = Robolectric.buildActivity(FirstActivity.class).setup();
        FirstActivity first = controller.get();
        first.findViewById(R.id.Habito_button_login).performClick();
        Intent login = shadowOf(first).getNextStartedActivity();
        // Result code 1100 with no data, as if from the log-in screen, is expected to start
        // MainActivity.
        shadowOf(first).receiveResult(login, 1100, null);
        assertEquals(MainActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        controller.destroy();

        // A fresh controller, so the register flow starts with an empty started-activity queue.
        controller = Robolectric.buildActivity(FirstActivity.class).setup();
        FirstActivity again = controller.get();
        again.findViewById(R.id.Habito_button_register).performClick();
        Intent register = shadowOf(again).getNextStartedActivity();
        // Result code 1200 from the register screen leads to ProfileActivity instead.
        shadowOf(again).receiveResult(register, 1200, null);
        assertEquals(ProfileActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        controller.destroy();
    }
}
