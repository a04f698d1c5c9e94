/*
 * Pairs a ShapeDrawable, fixed by the constructor, with X and Y offsets that callers read and set.
 * Both offsets and the count start at zero.
 */
package com.tellelin.tickertimer.model;

import android.graphics.drawable.ShapeDrawable;

/**
 * Holds a shape drawable together with its offsets and a count.
 */
public class ShapeHolder {

    private ShapeDrawable shape;

    private float offsetX;

    private float offsetY;

    private int count;

    public ShapeHolder(ShapeDrawable shape) {
        this.shape = shape;
    }

    public float getOffsetX() {
        return offsetX;
    }

    public void setOffsetX(float f) {
        offsetX = f;
    }

    public float getOffsetY() {
        return offsetY;
    }

    public void setOffsetY(float f) {
        offsetY = f;
    }

    public int getCount() {
        return count;
    }

    public ShapeDrawable getShape() {
        return shape;
    }
}
