/*
 * Callback through which DownloadProgressTask reports progress, completion and lost connectivity.
 */
package cn.evrito.formhabits.util;

import android.os.Message;

public interface DownloadListener {
    void onDownloadMessage(final Message msg);
}
