/*
 * Keyboard listener for the emoji library's EmojIconActions; both the open and close callbacks are
 * empty, so keyboard changes trigger nothing here.
 */
package cn.evrito.formhabits.world.activity;

class EmojiKeyboardListener implements hani.momanii.supernova_emoji_library.Actions.EmojIconActions.KeyboardListener {

	final FeedDetailImageActivity activity;

	EmojiKeyboardListener(FeedDetailImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onKeyboardOpen() {

	}

	@Override
	public void onKeyboardClose() {

	}
}
