/*
 * Adapts a list of image identifiers into square instrumented drawee views: getView reuses a
 * recycled view only when it is already an InstrumentedDraweeView, sizes it, binds its
 * instrumentation to the one shared stats object, then installs a newly built controller for the
 * item's image.
 */
package cn.evrito.formhabits.fresco.sample;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;

import cn.evrito.formhabits.fresco.instrumentation.ImageRequestStats;
import cn.evrito.formhabits.fresco.instrumentation.InstrumentedDraweeView;
import cn.evrito.formhabits.fresco.request.FrescoHelper;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.imagepipeline.request.ImageRequest;

import java.util.ArrayList;

public class InstrumentedListAdapter<V extends View> extends ArrayAdapter<String> {
  private final ImageRequestStats stats;

  public InstrumentedListAdapter(Context context, int textViewResourceId, ArrayList<String> objects, ImageRequestStats stats) {
    super(context, textViewResourceId, objects);
    this.stats = stats;
  }

  protected InstrumentedDraweeView createDraweeView() {
    GenericDraweeHierarchy roundedHierarchy = FrescoHelper.getHierarchy(getContext());
    return new InstrumentedDraweeView(getContext(),roundedHierarchy);
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    InstrumentedDraweeView draweeView;
    // Any other recycled view, or null, leads to a new view, since isInstance returns false for
    // null.
    if (InstrumentedDraweeView.class.isInstance(convertView)) {
      draweeView = (InstrumentedDraweeView) convertView;
    } else {
      draweeView = createDraweeView();
    }

    // Set the dimensions
    int dim = computeSize(parent.getWidth(), parent.getHeight());

    setViewSize(draweeView, dim, dim);

    // Set the new controller
    String imageId = getItem(position);
    // Runs on every call, recycled views included, so the view is tied to this position's
    // identifier and the shared stats.
    draweeView.initInstrumentation(imageId,stats);

    ImageRequest imageRequest = FrescoHelper.buildImageRequest(draweeView, imageId);
    draweeView.setController(FrescoHelper.buildController(imageRequest,draweeView));
    return draweeView;
  }

  private int computeSize(int width, int height) {
    int numColumns = 1;

    // Both branches divide height by the single column, so orientation does not change the result;
    // the side is then capped by width, e.g. 1080 wide and 1920 high gives 1080.
    int size = getContext().getResources().getConfiguration().orientation ==
        Configuration.ORIENTATION_LANDSCAPE ? height / numColumns : height / numColumns;
    return Math.min(size,width);
  }

  private static void setViewSize(View view, int width, int height) {
    //Sometimes android modifies layout params to ones that are not compatible with our views, so reset before set
    ViewGroup.LayoutParams params = view.getLayoutParams();
    // Params are replaced only when absent or not already the requested size; getView always
    // passes equal sides, so pairing width with height in this check makes no difference.
    if (params == null || params.height != width || params.width != height) {
      AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(width, height);
      view.setLayoutParams(layoutParams);
    }
  }
}
