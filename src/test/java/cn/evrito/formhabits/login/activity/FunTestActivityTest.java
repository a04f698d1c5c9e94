/*
 * Drives the fun test from start to end against the test server. A user is signed up through
 * TestApp and has the fun-test flag set to "1". MainActivity must then start FunTestActivity and
 * reset the flag to "0". Each of the four answer pages is built from the intent the page before it
 * started, and the last click hands the picked letters to FunTestResultActivity. The result list
 * is then toggled and confirmed, and the server's getMyHabits answer must hold exactly the chosen
 * habits.
 */
package cn.evrito.formhabits.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.TestApp;
import cn.evrito.formhabits.bean.UserInfo;
import cn.evrito.formhabits.main.activity.MainActivity;
import cn.evrito.formhabits.util.AppPrefs;

/** The fun test: a new user answers four pages, gets suggested habits and joins the chosen ones. */
@RunWith(RobolectricTestRunner.class)
public class FunTestActivityTest {

    @Before
    public void setUp() throws Exception {
        TestApp.startServer();
    }

    /**
     * Takes started intents off the activity's queue until one targets the given class, so any
     * intents started before it are thrown away. If the queue runs out first, the test fails with
     * the screen's simple name.
     */
    private static Intent started(Activity from, Class<?> screen) {
        Intent next;
        while ((next = shadowOf(from).getNextStartedActivity()) != null) {
            if (screen.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        throw new AssertionError(screen.getSimpleName() + " was not started");
    }

    @Test
    public void aNewUsersAnswersGiveSuggestionsAndTheChosenOnesAreJoined() {
        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        UserInfo user = TestApp.signUp(other, "secret1");
        AppPrefs.setFunTest(other, "1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The flag must be set before MainActivity is built, because the fun test is expected to
        // start while the main screen is being set up.
        Intent page = started(main, FunTestActivity.class);
        assertEquals("0", AppPrefs.getFunTest(main));

        int[] answers = {R.id.fun_image_a, R.id.fun_image_b, R.id.fun_image_a, R.id.fun_image_d};
        FunTestActivity test = null;
        for (int answer : answers) {
            // Each page is a new activity built from the intent the page before it started. The
            // first intent comes from MainActivity, and after the fourth click page holds the
            // intent for the result screen.
            test = Robolectric.buildActivity(FunTestActivity.class, page).setup().get();
            test.findViewById(answer).performClick();
            page = shadowOf(test).getNextStartedActivity();
        }
        assertEquals(FunTestResultActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(Arrays.asList("A", "B", "A", "D"), page.getStringArrayListExtra("habitLists"));

        FunTestResultActivity result = Robolectric.buildActivity(FunTestResultActivity.class, page).setup().get();
        // The suggestions come from the server asynchronously, so the test polls for the adapter
        // instead of reading it right after setup.
        TestApp.waitUntil(() -> result.resultAdapter != null);
        ListView list = (ListView) result.findViewById(R.id.fun_test_result_listview);
        assertEquals(result.habitInfos.size(), list.getAdapter().getCount());
        // the backend suggests from each answer's category: B alone points at category 2
        assertTrue(result.habitInfos.stream().anyMatch(habit -> habit.getHcId() == 2));
        // the first two come chosen; the first is unchosen and the third chosen
        list.getAdapter().getView(0, null, list).findViewById(R.id.fun_test_result_ll).performClick();
        // Rows 0 and 1 start out chosen. Clicking row 0 and then row 2 leaves rows 1 and 2 chosen,
        // and that is the order checked against the server below.
        list.getAdapter().getView(2, null, list).findViewById(R.id.fun_test_result_ll).performClick();
        result.findViewById(R.id.tv_title_right_txt).performClick();
        TestApp.waitUntil(result::isFinishing);

        // getMyHabits answers with a JSON array, and only the habitId of each entry is collected
        // for the comparison.
        JSONArray mine = JSON.parseArray(TestApp.call((api, cb) -> api.getMyHabits(cb, user.getUserId()), result).getResult());
        List<String> joined = new ArrayList<String>();
        for (int i = 0; i < mine.size(); i++) {
            joined.add(mine.getJSONObject(i).getString("habitId"));
        }
        assertEquals(Arrays.asList(result.habitInfos.get(1).getHabitId(), result.habitInfos.get(2).getHabitId()), joined);
    }
}
