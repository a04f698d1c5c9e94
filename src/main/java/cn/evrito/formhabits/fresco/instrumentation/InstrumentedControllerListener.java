/*
 * Forwards the drawee controller's lifecycle callbacks to the instrumentation of the view it was
 * built with: a submit starts it, a final image marks success, a failure marks failure, and a
 * release marks cancellation.
 */
package cn.evrito.formhabits.fresco.instrumentation;

import android.graphics.drawable.Animatable;

import com.facebook.drawee.controller.BaseControllerListener;

class InstrumentedControllerListener extends BaseControllerListener<Object> {

  final InstrumentedDraweeView view;

  InstrumentedControllerListener(InstrumentedDraweeView v) {
    view=v;
  }

  @Override
  public void onSubmit(String id, Object callerContext) {
    view.instrumentation.onStart();
  }

  @Override
  public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
    view.instrumentation.onSuccess();
  }

  @Override
  public void onFailure(String id, Throwable throwable) {
    view.instrumentation.onFailure();
  }

  @Override
  public void onRelease(String id) {
    view.instrumentation.onCancellation();
  }
}
