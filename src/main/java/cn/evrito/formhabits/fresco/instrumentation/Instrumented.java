/*
 * Declares one hook that hands an implementor an id and an ImageRequestStats listener.
 */
package cn.evrito.formhabits.fresco.instrumentation;

public interface Instrumented
{
 void initInstrumentation(String id, ImageRequestStats perfListener);
}
