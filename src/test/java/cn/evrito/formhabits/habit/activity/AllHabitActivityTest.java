/*
 * Drives the habit list, details and search activities against a fresh backend with a newly
 * signed-up user. Each test clicks through real views, waits on the main looper with
 * TestApp.waitUntil for backend answers, and checks the next started activity or the latest toast.
 * The helpers withText and inRow find views by their shown text, and joinedIds asks the backend
 * directly which habits the user has joined.
 */
package cn.evrito.formhabits.habit.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.TestApp;
import cn.evrito.formhabits.bean.HabitInfo;
import cn.evrito.formhabits.util.AppPrefs;

/** All habits by category, a habit's details, the search, and joining from each. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class AllHabitActivityTest {

    /**
     * A bare activity used as the context for sign-up and direct API calls; the user it saves is
     * the logged-in user of the tested activities.
     */
    private Activity other;

    @Before
    public void setUp() throws Exception {
        TestApp.startServer();
        other = Robolectric.buildActivity(Activity.class).setup().get();
        TestApp.signUp(other, "secret1");
    }

    /** The shown view with the text, or null. */
    static View withText(View root, String text) {
        // A hidden view is skipped together with all its children.
        if (!root.isShown()) {
            return null;
        }
        // The whole text must match; the first match in depth-first order is returned.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The view with the id in the nearest row around the text. */
    static View inRow(Activity activity, String text, int id) {
        View view = withText(activity.getWindow().getDecorView(), text);
        // Climbs from the text's view to the first ancestor that holds a view with the id, which
        // picks the control in the same list row as the text.
        while (view.findViewById(id) == null) {
            view = (View) view.getParent();
        }
        return view.findViewById(id);
    }

    static String joinedIds(Activity activity) {
        // Returns the envelope's raw result string, so callers check membership with contains.
        return TestApp.call((api, cb) -> api.getMyHabits(cb, AppPrefs.getUid(activity)), activity).getResult();
    }

    @Test
    public void browsesCategoriesOpensDetailsAndJoinsFromARow() {
        AllHabitActivity all = Robolectric.buildActivity(AllHabitActivity.class).setup().get();
        List<String> texts = TestApp.visibleTexts(all);
        assertTrue(texts.containsAll(java.util.Arrays.asList("推荐", "生活", "健康", "兴趣", "美丽", "情感")));
        // The tabs are there at once; the habits under them arrive from the backend later.
        TestApp.waitUntil(() -> TestApp.visibleTexts(all).contains("喝水"));

        withText(all.getWindow().getDecorView(), "健康").performClick();
        TestApp.waitUntil(() -> TestApp.visibleTexts(all).contains("俯卧撑"));
        // The row itself opens the details activity.
        inRow(all, "运动", R.id.ll_item).performClick();
        Intent details = shadowOf(all).getNextStartedActivity();
        assertEquals(HabitDetailsActivity.class.getName(), details.getComponent().getClassName());

        // The row's join label joins on the backend, then finishes the list and opens the joined
        // habit's page.
        inRow(all, "俯卧撑", R.id.tv_habit_joined).performClick();
        TestApp.waitUntil(all::isFinishing);
        Intent joined = shadowOf(all).getNextStartedActivity();
        assertEquals(JoinedHabitStatisticsActivity.class.getName(), joined.getComponent().getClassName());
        assertEquals("1", joined.getStringExtra("joined"));
        // The backend's list of joined habits must now name the habit.
        assertTrue(joinedIds(other).contains("俯卧撑"));

        // A new activity, because the first one is finishing.
        AllHabitActivity again = Robolectric.buildActivity(AllHabitActivity.class).setup().get();
        again.findViewById(R.id.tv_title_center).performClick();
        assertEquals(SearchHabitActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        again.findViewById(R.id.ll_title_right).performClick();
        assertEquals(BuildHabitActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void detailsJoinOpensTheHabitPageAndAMissingHabitIsRefused() {
        HabitInfo reading = new HabitInfo();
        reading.setHabitId("102");
        reading.setHabitName("读书");
        // Only the id and the name are set; this habit extra is all the details screen gets.
        HabitDetailsActivity details = Robolectric.buildActivity(HabitDetailsActivity.class,
                new Intent().putExtra("habit", reading)).setup().get();
        details.findViewById(R.id.tv_join).performClick();
        TestApp.waitUntil(details::isFinishing);
        Intent joined = shadowOf(details).getNextStartedActivity();
        assertEquals(JoinedHabitStatisticsActivity.class.getName(), joined.getComponent().getClassName());
        HabitInfo habit = (HabitInfo) joined.getSerializableExtra("habit");
        // The user-habit id is filled in by the join, and the backend lists it for the user.
        assertNotNull(habit.getUhId());
        assertTrue(joinedIds(other).contains(habit.getUhId()));

        // Without a habit extra the screen shows an error toast and finishes at once.
        HabitDetailsActivity broken = Robolectric.buildActivity(HabitDetailsActivity.class).setup().get();
        assertEquals("数据异常，请稍后重试！", ShadowToast.getTextOfLatestToast());
        assertTrue(broken.isFinishing());
    }

    @Test
    public void searchFindsHabitsRefusesAnEmptyKeywordAndOffersToCreateIt() {
        SearchHabitActivity search = Robolectric.buildActivity(SearchHabitActivity.class).setup().get();
        TestApp.waitUntil(() -> TestApp.visibleTexts(search).contains("喝水"));
        // 换一批: the batches after the first, then the first again
        search.findViewById(R.id.tv_search_replace).performClick();
        // The first click must move past the batch that holds this habit.
        TestApp.waitUntil(() -> !TestApp.visibleTexts(search).contains("喝水"));
        search.findViewById(R.id.tv_search_replace).performClick();
        TestApp.waitUntil(() -> TestApp.visibleTexts(search).contains("给家人打电话"));
        search.findViewById(R.id.tv_search_replace).performClick();
        TestApp.waitUntil(() -> TestApp.visibleTexts(search).contains("喝水"));
        // Searched inside the tag group so a text with the same words elsewhere is not clicked.
        withText(search.findViewById(R.id.tag_group), "喝水").performClick();
        assertEquals(HabitDetailsActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());

        search.findViewById(R.id.ll_title_right).performClick();
        // An empty keyword is refused with a toast.
        assertEquals("请输入要搜索的习惯", ShadowToast.getTextOfLatestToast());

        ((EditText) search.findViewById(R.id.tv_title_center)).setText("跑");
        search.findViewById(R.id.ll_title_right).performClick();
        TestApp.waitUntil(() -> TestApp.visibleTexts(search).contains("跑步"));
        // The results replace the recommended habits.
        assertFalse(TestApp.visibleTexts(search).contains("喝水"));
        search.findViewById(R.id.tv_build_habit).performClick();
        Intent build = shadowOf(search).getNextStartedActivity();
        assertEquals(BuildHabitActivity.class.getName(), build.getComponent().getClassName());
        // The search keyword is passed on as the new habit's name.
        assertEquals("跑", build.getStringExtra("habitName"));
    }
}
