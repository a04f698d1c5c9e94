package cn.evrito.formhabits.app;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * The type Analytics events.
 */
public class AnalyticsEvents {

    /**
     * WELCOME************************************************************************************
     */
    public static void trackWelcomeStep1(Context context) {
        // Every method here forwards one fixed event id to MobclickAgent.onEvent with the caller's
        // context. The id string is what gets recorded, so renaming a method is harmless. Changing
        // an id starts a separate event and leaves earlier counts under the old one.
        MobclickAgent.onEvent(context, "welcome_01_1");
    }

    /**
     * Track welcome step 2.
     *
     * @param context the context
     */
    public static void trackWelcomeStep2(Context context) {
        // Ids follow prefix_NN_S. NN matches the method's number, while the last digit is set per
        // event and does not follow it: compare welcome_01_1 with welcome_02_2.
        MobclickAgent.onEvent(context, "welcome_02_2");
    }

    /**
     * Track welcome step 3.
     *
     * @param context the context
     */
    public static void trackWelcomeStep3(Context context) {
        MobclickAgent.onEvent(context, "welcome_03_2");
    }


    /***************************************BOTTOMBAR*********************************************/

    /**
     * Track bottom bar click 1.
     *
     * @param context the context
     */
    public static void trackBottomBarClick1(Context context) {
        // Bottom bar ids all end in _2 and are numbered 01 to 03, like their methods.
        MobclickAgent.onEvent(context, "bottombar_01_2");
    }

    /**
     * Track bottom bar click 2.
     *
     * @param context the context
     */
    public static void trackBottomBarClick2(Context context) {
        MobclickAgent.onEvent(context, "bottombar_02_2");
    }

    /**
     * Track bottom bar click 3.
     *
     * @param context the context
     */
    public static void trackBottomBarClick3(Context context) {
        MobclickAgent.onEvent(context, "bottombar_03_2");
    }

    /***************************************HABITLIST*********************************************/

    /**
     * Track habit list click 1.
     *
     * @param context the context
     */
    public static void trackHabitListClick1(Context context) {
        // The prefix is spelled habitolist. It must stay exactly as written to keep matching the
        // events already recorded.
        MobclickAgent.onEvent(context, "habitolist_01_1");
    }

    /**
     * Track habit list click 2.
     *
     * @param context the context
     */
    public static void trackHabitListClick2(Context context) {
        MobclickAgent.onEvent(context, "habitolist_02_2");
    }

    /**
     * Track habit list click 3.
     *
     * @param context the context
     */
    public static void trackHabitListClick3(Context context) {
        MobclickAgent.onEvent(context, "habitolist_03_1");
    }

    /**
     * **************************************SortList
     *
     * @param context the context
     */
    public static void trackSortListClick1(Context context) {
        // Sort list ids run from sortlist_01 to sortlist_09. Numbers 01 to 06 end in _1 and 07 to
        // 09 end in _2, so set the suffix deliberately when adding another.
        MobclickAgent.onEvent(context, "sortlist_01_1");
    }

    /**
     * *************************************
     *
     * @param context the context
     */
    public static void trackSortListClick2(Context context) {
        MobclickAgent.onEvent(context, "sortlist_02_1");
    }

    /**
     *
     **************************************
     * @param context the context
     */
    public static void trackSortListClick3(Context context) {
        MobclickAgent.onEvent(context, "sortlist_03_1");
    }

    /**
     *
     **************************************
     * @param context the context
     */
    public static void trackSortListClick4(Context context) {
        MobclickAgent.onEvent(context, "sortlist_04_1");
    }

    /**
     *
     **************************************
     * @param context the context
     */
    public static void trackSortListClick5(Context context) {
        MobclickAgent.onEvent(context, "sortlist_05_1");
    }

    /**
     *
     **************************************
     * @param context the context
     */
    public static void trackSortListClick6(Context context) {
        MobclickAgent.onEvent(context, "sortlist_06_1");
    }

    /**
     *
     **************************************
     * @param context the context
     */
    public static void trackSortListClick7(Context context) {
        MobclickAgent.onEvent(context, "sortlist_07_2");
    }

    /**
     ****************************************
     *
     * @param context the context
     */
    public static void trackSortListClick8(Context context) {
        MobclickAgent.onEvent(context, "sortlist_08_2");
    }

    /**
     ***************************************
     *
     * @param context the context
     */
    public static void trackSortListClick9(Context context) {
        MobclickAgent.onEvent(context, "sortlist_09_2");
    }

    /**
     ***************************************Search_start
     *
     * @param context the context
     */
    public static void trackSearch1(Context context) {
        // Among the search ids, only the first ends in _1.
        MobclickAgent.onEvent(context, "search_01_1");
    }

    /**
     *
     **************************************
     * @param context the context
     */
    public static void trackSearch2(Context context) {
        MobclickAgent.onEvent(context, "search_02_2");
    }

    /**
     ************************************
     *
     * @param context the context
     */
    public static void trackSearch3(Context context) {
        MobclickAgent.onEvent(context, "search_03_2");
    }

    /**
     * *************************************** HabitInfo_start
     *
     * @param context the context
     */
    public static void trackHabitInfo1(Context context) {
        // The prefix here is spelled habitoifo; keep it exactly as written. Steps 01 to 04 end in
        // _2, and 05 and 06 end in _1.
        MobclickAgent.onEvent(context, "habitoifo_01_2");
    }

    /**
     ****************************************
     *
     * @param context the context
     */
    public static void trackHabitInfo2(Context context) {
        MobclickAgent.onEvent(context, "habitoifo_02_2");
    }

    /**
     ****************************************
     *
     * @param context the context
     */
    public static void trackHabitInfo3(Context context) {
        MobclickAgent.onEvent(context, "habitoifo_03_2");
    }

    /**
     ****************************************
     *
     * @param context the context
     */
    public static void trackHabitInfo4(Context context) {
        MobclickAgent.onEvent(context, "habitoifo_04_2");
    }

    /**
     ****************************************
     *
     * @param context the context
     */
    public static void trackHabitInfo5(Context context) {
        MobclickAgent.onEvent(context, "habitoifo_05_1");
    }

    /**
     ****************************************
     *
     * @param context the context
     */
    public static void trackHabitInfo6(Context context) {
        MobclickAgent.onEvent(context, "habitoifo_06_1");
    }

    /**
     ****************************************HabitClock_Start
     *
     * @param context the context
     */
    public static void trackHabitClock1(Context context) {
        // All three clock ids use the prefix habitoclock and end in _2.
        MobclickAgent.onEvent(context, "habitoclock_01_2");
    }

    /**
     ****************************************
     *
     * @param context the context
     */
    public static void trackHabitClock2(Context context) {
        MobclickAgent.onEvent(context, "habitoclock_02_2");
    }

    /**
     ****************************************
     *
     * @param context the context
     */
    public static void trackHabitClock3(Context context) {
        MobclickAgent.onEvent(context, "habitoclock_03_2");
    }

    /**
     ******************************************World*******************
     *
     * @param context the context
     */
    public static void trackWorld2(Context context) {
        // World numbering in this class starts at 02. The method number still equals the id
        // number, so trackWorld3 sends world_03_1.
        MobclickAgent.onEvent(context, "world_02_2");
    }

    /**
     *
     *******************************************
     * @param context the context
     */
    public static void trackWorld3(Context context) {
        MobclickAgent.onEvent(context, "world_03_1");
    }

    /**
     *
     *******************************************
     * @param context the context
     */
    public static void trackWorld4(Context context) {
        MobclickAgent.onEvent(context, "world_04_2");
    }

    /**
     *
     ******************************************
     * @param context the context
     */
    public static void trackWorld5(Context context) {
        MobclickAgent.onEvent(context, "world_05_2");
    }

    /**
     ******************************************
     *
     * @param context the context
     */
    public static void trackWorld6(Context context) {
        MobclickAgent.onEvent(context, "world_06_2");
    }

    /**
     ******************************************
     *
     * @param context the context
     */
    public static void trackWorld7(Context context) {
        MobclickAgent.onEvent(context, "world_07_2");
    }

    /**
     *
     *****************************************Follow
     * @param context the context
     */
    public static void trackFollow1(Context context) {
        // Single follow event; its id ends in _1.
        MobclickAgent.onEvent(context, "follow_01_1");
    }

    /**
     ****************************************SortIfoHot
     *
     * @param context the context
     */
    public static void trackSortIfoHot2(Context context) {
        // The hot and rank methods share one pattern: number 02 ends in _2 and number 03 ends in
        // _1, under the prefixes sortifohot and sortiforank.
        MobclickAgent.onEvent(context, "sortifohot_02_2");
    }

    /**
     ****************************************
     *
     * @param context the context
     */
    public static void trackSortIfoHot3(Context context) {
        MobclickAgent.onEvent(context, "sortifohot_03_1");
    }

    /**
     ****************************************SortIfoRank
     *
     * @param context the context
     */
    public static void trackSortIfoRank2(Context context) {
        MobclickAgent.onEvent(context, "sortiforank_02_2");
    }

    /**
     *
     ****************************************
     * @param context the context
     */
    public static void trackSortIfoRank3(Context context) {
        MobclickAgent.onEvent(context, "sortiforank_03_1");
    }

    /**
     **********************************************MY
     *
     * @param context the context
     */
    public static void trackMy1(Context context) {
        // The method number equals the id number, so trackMy7 sends my_07_2. Every id in this
        // group ends in _2.
        MobclickAgent.onEvent(context, "my_01_2");
    }

    /**
     *********************************************
     *
     * @param context the context
     */
    public static void trackMy2(Context context) {
        MobclickAgent.onEvent(context, "my_02_2");
    }

    /**
     *********************************************
     *
     * @param context the context
     */
    public static void trackMy3(Context context) {
        MobclickAgent.onEvent(context, "my_03_2");
    }

    /**
     *********************************************
     *
     * @param context the context
     */
    public static void trackMy4(Context context) {
        MobclickAgent.onEvent(context, "my_04_2");
    }

    /**
     *********************************************
     *
     * @param context the context
     */
    public static void trackMy7(Context context) {
        MobclickAgent.onEvent(context, "my_07_2");
    }

    /**
     *********************************************
     *
     * @param context the context
     */
    public static void trackMy8(Context context) {
        MobclickAgent.onEvent(context, "my_08_2");
    }

    /**
     *********************************************
     *
     * @param context the context
     */
    public static void trackMy9(Context context) {
        MobclickAgent.onEvent(context, "my_09_2");
    }

    /**
     **********************************************SETTING
     *
     * @param context the context
     */
    public static void trackSetting1(Context context) {
        // Only the first setting id ends in _1.
        MobclickAgent.onEvent(context, "setting_01_1");
    }

    /**
     **********************************************
     *
     * @param context the context
     */
    public static void trackSetting2(Context context) {
        MobclickAgent.onEvent(context, "setting_02_2");
    }

    /**
     **********************************************
     *
     * @param context the context
     */
    public static void trackSetting3(Context context) {
        MobclickAgent.onEvent(context, "setting_03_2");
    }

    /**
     **********************************************
     *
     * @param context the context
     */
    public static void trackSetting4(Context context) {
        MobclickAgent.onEvent(context, "setting_04_2");
    }

    /**
     **********************************************OTHER
     *
     * @param context the context
     */
    public static void trackOther1(Context context) {
        // These methods are declared in the order 1, 4, 2. Declaration order has no effect on
        // which id each method sends.
        MobclickAgent.onEvent(context, "other_01_2");
    }

    /**
     **********************************************
     *
     * @param context the context
     */
    public static void trackOther4(Context context) {
        MobclickAgent.onEvent(context, "other_04_2");
    }

    /**
     **********************************************
     *
     * @param context  the context
     */
    public static void trackOther2(Context context) {
        MobclickAgent.onEvent(context, "other_02_1");
    }

    /**
     **********************************************FindFriend
     *
     * @param context the context
     */
    public static void trackFindFriend1(Context context) {
        // Find-friend ids run from 01 to 07, and only 01 ends in _1.
        MobclickAgent.onEvent(context, "findfriend_01_1");
    }

    /**
     **********************************************
     *
     * @param context the context
     */
    public static void trackFindFriend2(Context context) {
        MobclickAgent.onEvent(context, "findfriend_02_2");
    }

    /**
     **********************************************
     *
     * @param context the context
     */
    public static void trackFindFriend3(Context context) {
        MobclickAgent.onEvent(context, "findfriend_03_2");
    }

    /**
     **********************************************
     *
     * @param context the context
     */
    public static void trackFindFriend4(Context context) {
        MobclickAgent.onEvent(context, "findfriend_04_2");
    }

    /**
     **********************************************
     *
     * @param context the context
     */
    public static void trackFindFriend5(Context context) {
        MobclickAgent.onEvent(context, "findfriend_05_2");
    }

    /**
     **********************************************
     *
     * @param context the context
     */
    public static void trackFindFriend6(Context context) {
        MobclickAgent.onEvent(context, "findfriend_06_2");
    }

    /**
     **********************************************
     *
     * @param context the context
     */
    public static void trackFindFriend7(Context context) {
        MobclickAgent.onEvent(context, "findfriend_07_2");
    }
}
