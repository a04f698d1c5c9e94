package cn.evrito.formhabits.world.activity;

import hani.momanii.supernova_emoji_library.a.g;

/**
 * Both methods are empty, and the stored activity is never used.
 */
class EmojiPanelListener implements g {
    final FeedDetailActivity activity;
    EmojiPanelListener(FeedDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
    }

    @Override
    public void b() {
    }
}
