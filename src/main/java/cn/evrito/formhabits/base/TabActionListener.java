/*
 * Callbacks for the four bottom tabs, one for each tab index.
 */
package cn.evrito.formhabits.base;

public interface TabActionListener {
    void onFirstTabSelected();

    void onSecondTabSelected();

    void onThirdTabSelected();

    void onFourthTabSelected();
}
