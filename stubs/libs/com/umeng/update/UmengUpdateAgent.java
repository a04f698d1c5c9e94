// Stand-in for Umeng update's UmengUpdateAgent: the check always answers "no update", so no dialog
// is shown and the dialog listener is never called.
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent {
    public static void setDialogListener(UmengDialogButtonListener listener) {
    }

    public static void forceUpdate(Context context) {
    }
}
