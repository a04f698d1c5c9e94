package cn.evrito.formhabits.world.feed;

/**
 * Emoji-keyboard callbacks that both do nothing.
 */
class EmptyEmojiListener implements hani.momanii.supernova_emoji_library.a.g {
    EmptyEmojiListener(FeedAdapter feedAdapter) {
    }

    @Override // hani.momanii.supernova_emoji_library.a.g
    public void b() {
    }

    @Override // hani.momanii.supernova_emoji_library.a.g
    public void a() {
    }
}
