package com.tellelin.tickertimer.views;

/**
 * Notified with the month view's new width, so the title can scale with it.
 */
public interface SizeChangedListener {

    void onSizeChanged(int size);
}
