// Stand-in for Fresco's DraweeController: what a SimpleDraweeView shows (see AbstractDraweeController).
package com.facebook.drawee.interfaces;

public interface DraweeController {
}
