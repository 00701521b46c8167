/*
 * Downloads a file from a URL given in the start intent into a fixed folder on external storage,
 * shows its progress in a notification and then opens the Android package installer on the result.
 * onStartCommand fills downloadUrl, filePath and progressTitle, posts the preparing notification
 * and starts a worker thread. The worker runs download, which reports through handler messages
 * that are handled on the thread that created the service. The message codes are 1 for progress, 0
 * for finished, 3 for HTTP 404 and 4 for any other exception; code 1 at 100, code 3 and code 4
 * stop the service.
 */
package com.fenbetra.driver.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.content.FileProvider;

import provider.AppAuthority;

import com.fenbetra.driver.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadService extends Service {
    /**
     * The folder path ends with a separator, so a file name is appended directly.
     */
    public static final String DOWNLOAD_DIR = Environment.getExternalStorageDirectory() + File.separator + "XingXingCar" + File.separator + "download" + File.separator;
    /**
     * Every notify and cancel here uses this id, so each new state replaces the entry shown before
     * it.
     */
    public static final int NOTIFICATION_ID = -1899;
    private Notification notification;
    private Context context;
    private NotificationManager notificationManager;
    private String downloadUrl;
    private String filePath;
    /**
     * The %s is filled with the "title" extra in onStartCommand, and the result is stored back
     * into this field.
     */
    private String progressTitle = "正在下载星星打车%s";

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        stopForeground(true);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // A null intent comes when the system restarts the service after killing it; with nothing
        // to download, it stops for this start id.
        if (intent == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        // While a download thread is alive, further start requests are ignored and their extras
        // are never read.
        if (downloadThread == null || !downloadThread.isAlive()) {
            downloadUrl = intent.getStringExtra("downloadUrl");
            filePath = DOWNLOAD_DIR + getFileName(downloadUrl);
            progressTitle = String.format(progressTitle, intent.getStringExtra("title"));
            showPreparingNotification();
            startDownloadThread();
        }
        // The default return asks the system to restart the service if it is killed, and that
        // restart arrives as the null intent handled above.
        return super.onStartCommand(intent, flags, startId);
    }

    private void installApk() {
        File file = new File(filePath);
        if (!file.exists())
            return;

        if (!file.exists())
            return;

        Intent intent = new Intent();
        // A service is not an activity, so the installer needs a new task; the read grant lets it
        // open the content URI built from the app's FileProvider authority.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(FileProvider.getUriForFile(context, AppAuthority.getAuthority(context), file), "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    private void showPreparingNotification() {
        notification = new Notification.Builder(context)
                .setContentTitle("准备下载")
                .setSmallIcon(R.drawable.logo)
                .setWhen(System.currentTimeMillis()).getNotification();
        notification.flags = Notification.FLAG_ONGOING_EVENT;// 通知不会自动取消，除非被自己强制取消
        // This layout holds the status text and the progress bar that handler case 1 later edits
        // in place.
        RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.download_notification_show);
        contentView.setTextViewText(R.id.tv_download_state, progressTitle);
        notification.contentView = contentView;
        notificationManager.notify(NOTIFICATION_ID, notification);

    }

    private String getFileName(String downloadUrl) {
        if (TextUtils.isEmpty(downloadUrl))
            return "";
        return downloadUrl.substring(downloadUrl.lastIndexOf("/"));
    }

    private Thread downloadThread;

    private void startDownloadThread() {
        downloadThread = new Thread(downloadRunnable);
        downloadThread.start();
    }

    private Runnable downloadRunnable = new Runnable() {
        @Override
        public void run() {
            File file = new File(filePath);
            try {
                if (!file.exists()) {
                    // Missing parent folders are made first, because createNewFile does not create
                    // them.
                    File parentFile = new File(file.getParent());
                    if (!parentFile.exists()) {
                        parentFile.mkdirs();
                    }
                    file.createNewFile();
                }
                download(downloadUrl, file);
            } catch (Exception e) {
                e.printStackTrace();
                // The 404 path has already posted code 3 and throws with the message "fail!", so
                // it is skipped here to avoid a second error notification.
                if (!"fail!".equals(e.getMessage()))
                    handler.sendEmptyMessage(4);
            }
        }
    };


    /**
     * Handler() binds to the looper of the thread that builds the service, so notifications are
     * updated there and not on the download thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:// 正在下载
                    int cur = msg.arg1;
                    // Below 100, the RemoteViews of the preparing notification is edited and
                    // posted again under the same id, so the existing entry updates.
                    if (cur < 100) {
                        RemoteViews contentView = notification.contentView;
                        contentView.setTextViewText(R.id.tv_download_state, progressTitle + "(" + cur + "%)");
                        contentView.setProgressBar(R.id.pb_download, 100, cur, false);
                    } else {
                        // At 100 an auto-cancel "done" notification replaces the progress one;
                        // code 0 is queued after it and cancels it before installing.
                        notification = new Notification.Builder(context)
                                .setTicker("下载完成")
                                .setContentText("文件已下载完毕")
                                .setSmallIcon(R.drawable.logo)
                                .setWhen(System.currentTimeMillis()).getNotification();
                        notification.flags = Notification.FLAG_AUTO_CANCEL;
                        stopSelf();
                    }
                    notificationManager.notify(NOTIFICATION_ID, notification);
                    break;
                case 2:
                    notificationManager.cancel(NOTIFICATION_ID);
                    break;
                // Code 0 is sent by download after the read loop ends without an exception.
                case 0:
                    notificationManager.cancel(NOTIFICATION_ID);
                    installApk();
                    break;
                case 3:
                    notification = new Notification.Builder(context)
                            .setTicker("下载异常")
                            .setContentTitle("下载异常")
                            .setContentText("文件地址错误")
                            .setSmallIcon(R.drawable.logo)
                            .setWhen(System.currentTimeMillis()).getNotification();
                    notification.flags = Notification.FLAG_AUTO_CANCEL;
                    notificationManager.notify(NOTIFICATION_ID, notification);
                    stopSelf();
                    break;
                case 4:
                    notification = new Notification.Builder(context)
                            .setTicker("下载异常")
                            .setContentTitle("下载异常")
                            .setSmallIcon(R.drawable.logo)
                            .setWhen(System.currentTimeMillis()).getNotification();
                    notification.flags = Notification.FLAG_AUTO_CANCEL;
                    notificationManager.notify(NOTIFICATION_ID, notification);
                    stopSelf();
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * 下载文件
     *
     * @param path 文件地址
     * @param file 文件
     * @return 文件大小
     * @throws Exception
     */
    public long download(String path, File file) throws Exception {
        // getContentLength gives -1 when the server sends no length; then no progress is reported,
        // only completion.
        long filelength = 0;
        long total = 0;
        HttpURLConnection conn = null;
        FileOutputStream fos = null;
        InputStream is = null;
        try {
            conn = (HttpURLConnection) new URL(path).openConnection();
            conn.setRequestProperty("User-Agent", "PacificHttpClient");
            conn.setConnectTimeout(10 * 1000);
            conn.setReadTimeout(20 * 1000);
            filelength = conn.getContentLength();
            // 服务器返回404
            if (conn.getResponseCode() == 404) {
                handler.sendEmptyMessage(3);
                throw new Exception("fail!");
            }
            is = conn.getInputStream();
            // Passing false opens the file for overwrite, so bytes left from an earlier attempt
            // are discarded.
            fos = new FileOutputStream(file, false);
            byte[] buffer = new byte[1024];
            int len = 0;
            int cur = 0;
            while ((len = is.read(buffer)) > 0) {
                fos.write(buffer, 0, len);
                total += len;
                if (filelength <= 0)
                    continue;
                // cur is the last percent reported and rises in steps of 10, and the first chunk
                // always reports 10 because cur starts at 0. Example: for a length of 10000 with
                // 1024-byte reads, the rates are 10, 20, …, 92, 100; each time rate - 10 >= cur,
                // cur gains 10 and is sent, reaching 90 and then 100. Only one step is taken per
                // chunk.
                int rate = (int) (total * 100 / filelength); // 当前下载百分比
                if (cur == 0 || (rate - 10) >= cur) { // 每下载10%
                    cur += 10;
                    Message msg = handler.obtainMessage();
                    msg.what = 1;
                    msg.arg1 = cur;
                    handler.sendMessage(msg);
                }
            }
            handler.sendEmptyMessage(0);// 下载完毕
        } finally {
            // finally runs on both success and throw, so the connection and streams are also
            // closed on the 404 path.
            if (conn != null)
                conn.disconnect();

            if (is != null)
                is.close();
            if (fos != null)
                fos.close();
        }
        // This is the count of bytes actually read, which can differ from the header length.
        return total;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

}
