/*
 * Shows a focusable popup directly under an anchor view. Its height is capped to the room left
 * below the anchor when asked, and it is centred on the anchor when it is narrower. An
 * AlphaRestoreListener is attached for dismissal, and the shown popup is returned.
 */
package cn.evrito.formhabits.mine.fragment;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.app.AppConfig;
import cn.evrito.formhabits.util.DensityUtils;

public class PopupHelper {
    public static PopupWindow showDropdownPopup(Activity activity, View atView,
                                                 View contentView, int maxHeight, int width) {
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        int[] location = new int[2];
        atView.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        int bottom = top + atView.getHeight();
        int height = WindowManager.LayoutParams.WRAP_CONTENT;

        // A negative maxHeight always means wrap content. Otherwise the height is capped only when
        // maxHeight exceeds the room below the anchor: e.g. screenHeight 1920 and bottom 1500
        // leave 420, so a maxHeight of 600 gives 420 minus 10dp.
        if (maxHeight >= 0 && maxHeight > Math.abs(AppConfig.screenHeight - bottom)) {
            height = Math.abs(AppConfig.screenHeight - bottom) - DensityUtils.dipToPx(activity, 10f);
        }
        // For example, an anchor 400 wide and a popup 200 wide move left by 200 - 100 = 100.
        if (width < atView.getWidth())
            left += atView.getWidth() / 2 - width / 2;
        final PopupWindow popupWindow = new PopupWindow(contentView, width, height, true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.popwindow_down_anim);
        popupWindow.showAtLocation(atView, Gravity.NO_GRAVITY, left, bottom);
        popupWindow.update();
        popupWindow.setOnDismissListener(new AlphaRestoreListener(activity));
        return popupWindow;
    }
}
