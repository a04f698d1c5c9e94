package com.tellelin.tickertimer.model;

/**
 * Base class for all sub styles
 */
public abstract class BaseStyle {
}
