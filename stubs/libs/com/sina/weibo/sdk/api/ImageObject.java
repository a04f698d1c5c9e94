// Stand-in for the Weibo SDK's ImageObject: plain data.
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class ImageObject {
    Bitmap image;

    public void setImageObject(Bitmap bitmap) {
        this.image = bitmap;
    }
}
