// Stand-in for Umeng update's UmengUpdateAgent: it finds no update of its own. Where the app's own
// check (viewAppVersion) found a newer version and set a dialog listener, forceUpdate shows a plain
// update dialog whose buttons answer that listener: 5 update, 6 not now.
package com.umeng.update;

import android.app.AlertDialog;
import android.content.Context;

public class UmengUpdateAgent {
    private static UmengDialogButtonListener dialogListener;

    public static void setDialogListener(UmengDialogButtonListener listener) {
        dialogListener = listener;
    }

    public static void forceUpdate(Context context) {
        final UmengDialogButtonListener listener = dialogListener;
        dialogListener = null;
        if (listener == null) {
            return;
        }
        new AlertDialog.Builder(context)
                .setMessage("发现新版本")
                .setPositiveButton("立即更新", (dialog, which) -> listener.onClick(5))
                .setNegativeButton("以后再说", (dialog, which) -> listener.onClick(6))
                .show();
    }
}
