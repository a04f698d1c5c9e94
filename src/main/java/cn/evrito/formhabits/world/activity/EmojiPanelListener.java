/*
 * Keyboard listener for the emoji library's actions. Both the open and close callbacks are empty,
 * so keyboard changes cause no screen update.
 */
package cn.evrito.formhabits.world.activity;

import hani.momanii.supernova_emoji_library.Actions.EmojIconActions;

class EmojiPanelListener implements EmojIconActions.KeyboardListener {
    final FeedDetailActivity activity;
    EmojiPanelListener(FeedDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onKeyboardOpen() {
    }

    @Override
    public void onKeyboardClose() {
    }
}
