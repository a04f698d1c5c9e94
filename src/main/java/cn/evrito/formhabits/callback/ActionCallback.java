/*
 * Single-method callback, with no arguments or result, for an action to run when invoked.
 */
package cn.evrito.formhabits.callback;

public interface ActionCallback {
    void onAction();
}
