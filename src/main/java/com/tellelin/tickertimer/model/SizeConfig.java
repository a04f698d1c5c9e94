package com.tellelin.tickertimer.model;

/**
 * Style for the sizes
 */
public class SizeConfig extends BaseStyle {
    /**
     * Public mutable values; all three start at 0 until assigned.
     */
    public int width;
    public int height;
    public int gap;

}
