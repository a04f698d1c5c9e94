/*
 * Plain style holder for a flag grid: an on/off switch, rows, columns and spacing.
 */
package com.tellelin.tickertimer.model;

public class FlagConfig extends BaseStyle {
    public boolean enabled;
    public int rows;
    public int columns;
    public int spacing;
}
