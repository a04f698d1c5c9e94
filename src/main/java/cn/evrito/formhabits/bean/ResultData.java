/*
 * Holds a single private habitState int and has no accessors.
 */
package cn.evrito.formhabits.bean;

public class ResultData {
    private int habitState;
}
