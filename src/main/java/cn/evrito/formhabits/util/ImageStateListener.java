package cn.evrito.formhabits.util;

/**
 * Told by ZoomHelper as the large image opens and closes: start, background dimmed, background
 * restored, end.
 */
public interface ImageStateListener {
    void onStart();

    void onDimmed();

    void onRestored();

    void onEnd();
}
