/*
 * Fresco drawee view that keeps its own Instrumentation and a controller listener built around
 * this view. The controller picks that listener up through getListener. initInstrumentation must
 * run first with a request id and a stats sink, because until then the Instrumentation holds no
 * stats and records nothing.
 */
package cn.evrito.formhabits.fresco.instrumentation;

import android.content.Context;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * A drawee view whose image requests are timed and counted in an ImageRequestStats.
 */
public class InstrumentedDraweeView extends SimpleDraweeView implements Instrumented {

    /**
     * Package-private so that the listener class in this package can reach it.
     */
    final Instrumentation instrumentation = new Instrumentation();
    private final BaseControllerListener<Object> listener = new InstrumentedControllerListener(this);

    public InstrumentedDraweeView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
    }

    @Override
    public void initInstrumentation(String id, ImageRequestStats perfListener) {
        // init also resets the start time. A request still being timed under an earlier id is
        // therefore dropped without being counted as cancelled.
        instrumentation.init(id, perfListener);
    }

    public BaseControllerListener<Object> getListener() {
        return listener;
    }
}
