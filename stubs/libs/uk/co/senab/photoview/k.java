// Stand-in for PhotoView's OnViewTapListener under its obfuscated name: a = onViewTap.
package uk.co.senab.photoview;

import android.view.View;

public interface k {
    void a(View view, float x, float y);
}
