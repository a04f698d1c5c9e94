// Stand-in for PhotoView's IPhotoView under its obfuscated name: a(k) = setOnViewTapListener.
package uk.co.senab.photoview;

import android.view.View;

public interface d {
    void a(k listener);

    void setOnLongClickListener(View.OnLongClickListener listener);
}
