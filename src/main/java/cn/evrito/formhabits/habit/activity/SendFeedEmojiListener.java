/*
 * Keyboard listener for SendFeedActivity's emoji input. Both the open and close callbacks are
 * empty, so keyboard changes trigger nothing.
 */
package cn.evrito.formhabits.habit.activity;

class SendFeedEmojiListener implements hani.momanii.supernova_emoji_library.Actions.EmojIconActions.KeyboardListener {
    final SendFeedActivity activity;

    SendFeedEmojiListener(SendFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onKeyboardOpen() {
    }

    @Override
    public void onKeyboardClose() {
    }
}
