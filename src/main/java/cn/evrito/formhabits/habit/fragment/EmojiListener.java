/*
 * Receives the emoji library's keyboard open and close events and ignores both; neither callback
 * reads the stored fragment.
 */
package cn.evrito.formhabits.habit.fragment;

class EmojiListener implements hani.momanii.supernova_emoji_library.Actions.EmojIconActions.KeyboardListener {
    final HabitFrag fragment;

    EmojiListener(HabitFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onKeyboardOpen() {

    }

    @Override
    public void onKeyboardClose() {

    }
}
