/*
 * Downloads one file over a URLConnection into a temp file in an external-storage directory, then
 * renames it to the final name when the stream ends. startDownload blocks the calling thread while
 * a Timer runs DownloadProgressTask, which reads this object's package-visible counter, flag and
 * path and reports to the listener. Either side can cancel the timer and close the shared streams.
 * The class also drives one ongoing progress notification under a fixed id.
 */
package cn.evrito.formhabits.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Environment;
import android.util.Log;
import android.widget.RemoteViews;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.app.AppConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Timer;

public class FileDownloader {

    Context context;
    private String saveDir;
    /**
     * Written by the copy loop and read by the progress task. Neither this field nor finished is
     * ever reset, so each download needs a new instance.
     */
    long downloadedBytes = 0;
    String filePath;
    boolean finished = false;
    private final String tempSuffix = ".temp";
    private Notification notification = null;
    public final int notificationId = 10;

    public FileDownloader(Context context) {

        this.context = context;
        saveDir = Environment.getExternalStorageDirectory().getPath() + "/cnhabito/downImage/";
        File parentFile = new File(saveDir);
        if (!parentFile.exists()) {
            parentFile.mkdirs();
        }
    }


    public void startDownload(String url, DownloadListener downloadListener) throws IOException {
        // The progress task sets testMode back to false when it stops.
        AppConfig.testMode = true;
        filePath = saveDir + AppConfig.apkFileName;
        new File(filePath).delete();
        new File(filePath + tempSuffix).delete();

        URL downloadUrl = new URL(url);
        URLConnection conn = downloadUrl.openConnection();

        // Sends the host name alone as the Referer and waits up to 30 s to connect.
        conn.addRequestProperty("Referer", downloadUrl.getHost());
        conn.setConnectTimeout(30000);
        conn.connect();
        final InputStream stream = conn.getInputStream();
        // getContentLength returns -1 when the server sends no length. That case is rejected below
        // because the progress calculation divides by this size.
        final long fileSize = conn.getContentLength();
        com.lidroid.xutils.util.LogUtils.d("FileSize = " + fileSize);
        if (fileSize <= 0) {
            if (stream != null) { stream.close(); }
            throw new RuntimeException("下载失败");
        }
        if (stream == null) {
            throw new RuntimeException("stream is null");
        }
        final FileOutputStream out = new FileOutputStream(filePath + tempSuffix);
        byte buf[] = new byte[1024];
        int numWrite = 0;

        // reports progress to the listener once per second
        Timer timer = new Timer();
        DownloadProgressTask downloadProgressTask = new DownloadProgressTask(this, downloadListener, timer, stream, out, fileSize);
        // A delay of 0 makes the first progress report fire immediately, before any bytes are
        // read.
        timer.schedule(downloadProgressTask, 0, 1000);


        try {
            while ((numWrite = stream.read(buf)) != -1) {
                out.write(buf, 0, numWrite);
                downloadedBytes += numWrite;

            }
        } catch (IOException e) {
            // On a read or write error the timer stops before the exception propagates, so no
            // further progress ticks run.
            timer.cancel();
            closeStreams(stream, out);
            throw e;
        }

        // Set before the rename. The next tick sees it, sends 4001 with filePath and shuts the
        // timer down.
        finished = true;
        File file = new File(filePath + tempSuffix);
        File newFile = new File(filePath);
        file.renameTo(newFile);


        // The progress task also closes these streams when it stops, and closing an already closed
        // stream has no effect.
        closeStreams(stream, out);
    }


    /**
     * Closes the input and then the output, logging any failure instead of rethrowing it. Both the
     * downloading thread and the timer thread call it.
     */
    void closeStreams(final InputStream stream, final FileOutputStream out) {

        try {
            stream.close();
            out.close();
        } catch (Exception e) {
            Log.e("tag_2", "error: " + e.getMessage(), e);
        }
    }


    /**
     * The first call builds the notification with its custom layout. Later calls only update the
     * bar and text on the stored instance and repost it under notificationId. progress should stay
     * within 0 to 100 to match the bar's maximum.
     */
    public void showProgressNotification(Context mContext, int progress) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);


        String progressPercent = "正在下载：" + progress + "%";

        if (notification == null) {
            RemoteViews remoteView = new RemoteViews(mContext.getPackageName(), R.layout.upload_pic_notify_view);

            notification = new Notification();
            notification.icon = R.mipmap.ic_new;
            notification.contentView = remoteView;
            // The ongoing flag stops the user from dismissing it, and cancelNotification removes
            // it.
            notification.flags = Notification.FLAG_ONGOING_EVENT;

            notification.tickerText = progressPercent;


            // With no content intent, tapping the notification opens nothing.
            notification.contentIntent = null;
            remoteView.setImageViewResource(R.id.notify_icon, R.mipmap.ic_new);
            remoteView.setProgressBar(R.id.notify_progressbar, 100, progress, false);
            remoteView.setTextViewText(R.id.notify_textview, progressPercent);
            notificationManager.notify(notificationId, notification);
        } else {
            notification.contentView.setProgressBar(R.id.notify_progressbar, 100, progress, false);
            notification.contentView.setTextViewText(R.id.notify_textview, progressPercent);
            notificationManager.notify(notificationId, notification);
        }
    }

    public void cancelNotificationById(int notificationId) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(notificationId);
    }

    public void cancelNotification() {

        cancelNotificationById(notificationId);
    }


}
