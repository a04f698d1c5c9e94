/*
 * Keyboard listener for the emoji library whose open and close callbacks both do nothing; the
 * adapter argument is ignored.
 */
package cn.evrito.formhabits.world.feed;

class EmptyEmojiListener implements hani.momanii.supernova_emoji_library.Actions.EmojIconActions.KeyboardListener {
    EmptyEmojiListener(FeedAdapter feedAdapter) {
    }

    @Override
    public void onKeyboardClose() {
    }

    @Override
    public void onKeyboardOpen() {
    }
}
