// Stand-in for Umeng update's UmengDialogButtonListener: the update dialog's button listener.
package com.umeng.update;

public interface UmengDialogButtonListener {
    void onClick(int status);
}
