// Stand-in for Fresco's ProgressBarDrawable: a transparent drawable (no progress bar is drawn).
package com.facebook.drawee.drawable;

import android.graphics.drawable.ColorDrawable;

public class ProgressBarDrawable extends ColorDrawable {
}
