/*
 * Runs on FileDownloader's Timer thread once per second while startDownload copies the stream. It
 * reads the downloader's downloadedBytes, finished flag and filePath. Each tick either sends a
 * progress message, or, once the download has finished or the network is gone, sends a final
 * message, stops the timer and closes the shared streams. The listener is called on the timer
 * thread, not the main thread.
 */
package cn.evrito.formhabits.util;

import android.os.Bundle;
import android.os.Message;

import cn.evrito.formhabits.app.AppConfig;
import cn.evrito.jianmailibrary.util.NetworkUtil;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Timer;
import java.util.TimerTask;

class DownloadProgressTask extends TimerTask {
    final FileDownloader downloader;
    final DownloadListener callback;
    final Timer timer;
    final InputStream inputStream;
    final FileOutputStream outputStream;
    final long totalSize;

    DownloadProgressTask(FileDownloader downloader, DownloadListener callback, Timer timer, InputStream inputStream, FileOutputStream outputStream, long totalSize) {
        this.downloader = downloader;
        this.callback = callback;
        this.timer = timer;
        this.inputStream = inputStream;
        this.outputStream = outputStream;
        this.totalSize = totalSize;
    }

    @Override
    public void run() {
        boolean isConnected = NetworkUtil.isConnected(downloader.context);
        if (!downloader.finished && isConnected) {
            Message message = Message.obtain();
            // Code 4000 carries current_size, total_size and a progress from 0 to 100.
            message.what = 4000;
            Bundle data = new Bundle();
            data.putLong("current_size", downloader.downloadedBytes);
            data.putLong("total_size", totalSize);
            // totalSize is positive here because startDownload rejects lengths of zero or less.
            // For example, 512000 of 2048000 bytes gives 25.
            int progress = (int) (downloader.downloadedBytes * 100.0f / totalSize * 1.0f);
            data.putInt("progress", progress);
            message.setData(data);
            callback.onDownloadMessage(message);

        } else {
            // The finished message (4001, with the path) and the disconnected message (4002) can
            // both be sent on the same tick.
            if (downloader.finished) {
                Message msg = Message.obtain();
                Bundle data = new Bundle();
                data.putString("path", downloader.filePath);
                msg.setData(data);

                msg.what = 4001;
                callback.onDownloadMessage(msg);
            }
            if (!isConnected) {
                Message msg = Message.obtain();
                msg.what = 4002;
                callback.onDownloadMessage(msg);
            }
            // finished or connection lost: stop reporting and release the streams
            AppConfig.testMode = false;
            cancel();
            timer.cancel();
            downloader.closeStreams(inputStream, outputStream);
        }
    }
}
