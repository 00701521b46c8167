/*
 * Collects location fixes for the current order into a per-order CSV file and uploads it in
 * batches. The location client's listener keeps one shared currentLocation up to date. A separate
 * 5 s timer writes that point as a line, restarts locating when no fresh fix has come for 50 s,
 * and uploads once the file holds more lines than the configured point count. An upload copies the
 * file to a timestamped file in an order-named folder, deletes the source and hands the copy to
 * the uploader. After a success, older failed files are retried at most once per 2 minutes.
 * Broadcasts stop, pause or resume collecting.
 */
package com.fenbetra.driver.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.fenbetra.driver.ShareCarDriverApplication;

import app.gps.GpsFileUploader;
import app.gps.StartOrderPrefs;
import app.location.LocationService2;
import app.util.AppLogger;
import app.util.FileCopyUtils;

import bean.LocationPoint;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.Timer;
import java.util.TimerTask;

public class CollectBDService extends Service {
    public LocationClient locationClient = null;
    public LocationClientOption locationOption;
    /**
     * Guards creation, start and stop of locationClient; the service's own monitor guards
     * currentLocation and the CSV file, and saveLocationPoint takes that monitor before this lock.
     */
    public Object lock = new Object();
    /**
     * One object reused for every fix, so the same point is written again on each tick until a new
     * fix replaces its fields.
     */
    public LocationPoint currentLocation;
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public String orderId;
    public Context context;
    /**
     * Starts true, so a new service writes points without waiting for a resume broadcast.
     */
    public boolean isCollecting = true;
    public Timer timer = null;
    public TimerTask timerTask = null;
    /**
     * Ends with a separator, so getCsvPath can append the order id directly.
     */
    public static final String csvDirectory = Environment.getExternalStorageDirectory() + File.separator + "XingXingDriver" + File.separator + "location"
            + File.separator;
    public static final String TAG = "CollectBDService";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void registerControlReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("stop_collect_gps");
        filter.addAction("resume_collect_gps");
        filter.addAction("pause_collect_gps");
        // From API 33 the not-exported flag is passed, so the receiver takes these actions only
        // from this app's own broadcasts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(controlReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(controlReceiver, filter);
        }
    }

    public BroadcastReceiver controlReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("stop_collect_gps".equals(intent.getAction())) {// 停止位置信息采集service
                // The tracking flag that startCollecting set is cleared before stopSelf.
                setCollecting(false);
                LocationService2.getInstance().setTracking(false);
                CollectBDService.this.stopSelf();
            } else if ("resume_collect_gps".equals(intent.getAction())) {// 继续位置信息采集
                setCollecting(true);
            } else if ("pause_collect_gps".equals(intent.getAction())) {// 暂停位置信息采集
                // Pause flushes the lines already in the file as a normal upload, so points
                // gathered before the pause are sent even though no new lines are added.
                setCollecting(false);
                // Holding the service monitor keeps the flush from interleaving with a timer write
                // or a listener update.
                synchronized (CollectBDService.this) {
                    File trackFile = new File(getCsvPath());
                    if (trackFile.exists()) {
                        uploadCsv(trackFile, false);
                    }
                }
            }
        }
    };

    /**
     * Runs on the timer thread every 5 s and writes the latest point, whether or not a new fix has
     * come since the last tick.
     */
    private void saveLocationPoint() {
        synchronized (this) {
            // Before the first accepted fix there is nothing to write, so each tick reports this
            // instead.
            if (currentLocation == null) {
                GpsFileUploader.reportUploadException(orderId + "Bean为空，服务正在启动中或者gps权限被禁用，暂未获取到坐标", 2, orderId);
                return;
            }
            long currentTime = System.currentTimeMillis()/1000;
            AppLogger.logInfo(TAG, "相差：" + (currentTime-currentLocation.getUpdateTime()));
            // 10 * 5 is 50 s, ten 5 s ticks with no new fix. Example: last fix at 1000 s and a
            // tick at 1050 s gives 50, so the client is restarted and updateTime moves to 1050;
            // the next restart can come at 1100 at the earliest.
            if ((currentTime - currentLocation.getUpdateTime()) >= 10 * 5) {// 连续10个点位置相同无效,重启服务
                stopLocating();
                startLocating();
                currentLocation.setUpdateTime(currentTime);
                AppLogger.logInfo(TAG, "连续10个点位置相同，重启采集服务------------>");
                GpsFileUploader.reportUploadException(orderId + "订单gps采集点连续10个点位置相同，执行重启定位服务，上一次定位成功时间：" + currentLocation.getTime(), 2, orderId);
            }
            String locationLine = currentLocation.getLongitude() + ","
                    + currentLocation.getLatitude() + ","
                    + currentLocation.getDateline() + ","
                    + currentLocation.getSpeed() + ","
                    + currentLocation.getDirection() + ","
                    + currentLocation.getUpdateTime() + ","
                    + currentLocation.getAltitude() + ","
                    + currentLocation.getLocationType() +","
                    + currentLocation.getOrderId();
            // While paused the point is still checked and the client may still be restarted; only
            // the write is skipped.
            if (isCollecting()) {
                AppLogger.logInfo(CollectBDService.class.getSimpleName(), "CollectBDService 保存经纬度信息：" + locationLine);
                appendLocationToCsv(false, locationLine);
            }
        }
    }

    /**
     * Acts only on a started client, the counterpart of startLocating, which registers the
     * listener only on a client not yet started.
     */
    public void stopLocating() {
        synchronized (lock) {
            if (null != locationClient && locationClient.isStarted()) {
                locationClient.unRegisterLocationListener(locationListener);
                locationClient.stop();
            }
        }
    }

    /**
     * The first write comes 5 s after start, then one every 5 s, matching the client's 5 s scan
     * span.
     */
    private void startPeriodicCheck() {
        cancelPeriodicCheck();
        timer = new Timer();
        timerTask = new TimerTask() {

            @Override
            public void run() {
                saveLocationPoint();
            }
        };
        timer.schedule(timerTask, 5 * 1000, 5 * 1000);
    }

    private void cancelPeriodicCheck() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        registerControlReceiver();
    }

    @Override
    public void onDestroy() {
        // 停止定位服务
        stopLocating();
        // The receiver registered in onCreate is unregistered here, after locating and the timer
        // are stopped.
        cancelPeriodicCheck();
        unregisterReceiver(controlReceiver);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The order code is read from stored prefs rather than the intent, so a sticky restart
        // with a null intent resumes collecting for the same order.
        orderId = StartOrderPrefs.getOrderCode(this);
        AppLogger.logInfo(CollectBDService.class.getSimpleName(), "CollectBDService onStartCommand：订单编号：" + orderId);
        // An empty code starts nothing, yet the service stays running and keeps its receiver.
        if (!TextUtils.isEmpty(orderId)) {
            startCollecting();
        }
        return Service.START_STICKY;
    }

    public LocationClientOption getLocationOption() {
        // Built once and reused by any later client.
        if (locationOption == null) {
            locationOption = new LocationClientOption();
            locationOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 定位模式：高精度
            locationOption.setCoorType("gcj02");
            locationOption.setScanSpan(5 * 1000);// 间隔5s定位一次
            locationOption.setIsNeedAddress(false);
            locationOption.setIsNeedLocationDescribe(false);
            locationOption.setNeedDeviceDirect(true);
            locationOption.setLocationNotify(false);
            locationOption.setIgnoreKillProcess(true);
            locationOption.setIsNeedLocationDescribe(false);
            locationOption.setIsNeedLocationPoiList(false);
            locationOption.SetIgnoreCacheException(false);
            locationOption.setIsNeedAltitude(true);
        }
        return locationOption;
    }

    public BDLocationListener locationListener = new BDLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Failed results (anything but a GPS, network, cached or offline fix) are dropped and do
            // not refresh updateTime, so a run of them leads to the 50 s restart.
            if (location != null && (location.getLocType() == BDLocation.TypeGpsLocation
                    || location.getLocType() == BDLocation.TypeNetWorkLocation
                    || location.getLocType() == BDLocation.TypeCacheLocation
                    || location.getLocType() == BDLocation.TypeOffLineLocation
                    || location.getLocType() == BDLocation.TypeOffLineLocationNetworkFail)) {
                synchronized (CollectBDService.this) {
                if (currentLocation == null) {
                    currentLocation = new LocationPoint();
                }

                AppLogger.logInfo(TAG, "BDLocation.getTime:" + location.getTime());
                // Falls back to the arrival time when the fix time string does not parse; then the
                // same-second check is skipped.
                long dateline = System.currentTimeMillis() / 1000;
                try {
                    dateline = dateFormat.parse(location.getTime()).getTime() / 1000;
                    // Two callbacks whose fix times fall in the same second give the same
                    // dateline, so the second is dropped and updateTime is not refreshed.
                    if (dateline == currentLocation.getDateline()) {//如果坐标采集时间是同一秒，则忽略掉采集的坐标
                        return;
                    }
                } catch (ParseException e) {
                }

                currentLocation.setLongitude(location.getLongitude());
                currentLocation.setLatitude(location.getLatitude());
                // 1 marks a satellite fix, 2 any other accepted source.
                currentLocation.setLocationType(location.getLocType() == BDLocation.TypeGpsLocation ? 1 : 2);
                currentLocation.setTime(location.getTime());
                currentLocation.setDateline(dateline);
                currentLocation.setAltitude(location.getAltitude());
                currentLocation.setDirection(location.getDirection());
                currentLocation.setSpeed(location.getSpeed());
                currentLocation.setOrderId(orderId);
                // Arrival time, not fix time, so the 50 s check in saveLocationPoint measures time
                // since the last accepted callback.
                currentLocation.setUpdateTime(System.currentTimeMillis() / 1000);
                }
            }
        }
    };

    public void startLocating() {
        synchronized (lock) {
            if (null != locationClient && !locationClient.isStarted()) {
                locationClient.registerLocationListener(locationListener);
                locationClient.start();
            }
        }
    }

    public void startCollecting() {
        // the trip's track is being collected: the online service's minute check restarts this service if it stops
        LocationService2.getInstance().setTracking(true);
        // The client is created once and reused; if construction throws it stays null,
        // startLocating does nothing and the timer still starts, so each tick reports a missing
        // point.
        synchronized (lock) {
            if (null == locationClient) {
                try {
                    locationClient = new LocationClient(context);
                    locationClient.setLocOption(getLocationOption());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            startLocating();
            startPeriodicCheck();
        }
    }

    public String getCsvPath() {
        // Example: order code A1 gives csvDirectory + "A1.csv".
        return csvDirectory + orderId + ".csv";
    }

    /**
     * Rewrites the whole file on each call: the existing lines are read into memory, then written
     * back with the new line after them. count is the number of lines before the new one.
     */
    public void appendLocationToCsv(boolean uploadOnly, String messageBody) {
        File csv = new File(getCsvPath());
        try {
            if (!csv.exists()) {
                File head = new File(csv.getParent());
                if (!head.exists()) {
                    head.mkdirs();
                }
                csv.createNewFile();
            }

            Scanner sc = new Scanner(csv);
            StringBuilder sb = new StringBuilder();
            int count = 0;
            while (sc.hasNextLine()) {
                if (count > 0)
                    sb.append("\n");
                count++;
                sb.append(sc.nextLine());
            }
            sc.close();

            // 只上传不写入时,文件有内容就上传文件
            if (uploadOnly) {
                if (count > 0)
                    uploadCsv(csv, true);
                return;
            }

            // FileWriter without append truncates the file, which is why the old content is
            // written back first.
            PrintWriter pw = new PrintWriter(new FileWriter(csv), true);
            if (!TextUtils.isEmpty(sb.toString()))
                pw.println(sb.toString());
            pw.println(messageBody);
            pw.close();

            // Example: with a configured count of 60, the write that makes the 61st line triggers
            // an upload.
            if ((count + 1) > ShareCarDriverApplication.getInstance().getGisConfig().getCollectPointCount()) {
                AppLogger.logInfo(TAG, "达到坐标个数，开始进行上传文件-------------->");
                uploadCsv(csv, false);
                // Only when the upload took the file; a failed copy keeps it, this point included.
                if (!csv.exists())
                    appendLocationToCsv(uploadOnly, messageBody);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void uploadCsv(File csv, boolean uploadOnly) {
        // Each batch gets its own copy, named by order and upload time in milliseconds, inside a
        // folder named after the order.
        String uploadSrc = csvDirectory + File.separator + orderId + File.separator + orderId + "_" + System.currentTimeMillis() + ".csv";
        FileCopyUtils.copyFile(csv.getAbsolutePath(), uploadSrc);
        File uploadFile = new File(uploadSrc);
        // When the copy did not appear, the source is kept, so its lines go out with a later
        // upload.
        if (!uploadFile.exists()) {
            return;
        }
        // The source is deleted right after a successful copy, so the next write starts a new file.
        csv.delete();
        GpsFileUploader.startGpsUpload(uploadFile, uploadOnly, orderId, new GpsFileUploader.UploadCallback() {

            @Override
            public void onSuccess() {
                // lastFailedUploadTime is static, so the throttle is shared across service
                // instances in the process. The first success retries at once; later ones retry
                // only when more than 2 minutes (120000 ms) have passed.
                AppLogger.logInfo(TAG, "lastUploadFailFiles=" + lastFailedUploadTime + "," + "相隔时间：" + (System.currentTimeMillis() - lastFailedUploadTime));
                if (lastFailedUploadTime == 0 || (System.currentTimeMillis() - lastFailedUploadTime) > 1000 * 60 * 2) {
                    lastFailedUploadTime = System.currentTimeMillis();
                    AppLogger.logInfo(TAG, "执行上传fail文件---------------------------------------------------->");
                    retryFailedUploads();
                }
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }

    public static long lastFailedUploadTime = 0;

    /**
     * Names of failed files sent in the last finished round (uploadedFiles) and in the current
     * round (pendingFiles).
     */
    public List<String> uploadedFiles = null;
    public List<String> pendingFiles = null;

    /**
     * Runs on its own thread and sends failed files in rounds of at most 8. Example with 20 failed
     * files: the first round sends 8 and stops at the 9th unsent name, making those 8 the skip
     * list; the next round skips them and sends the following 8.
     */
    private void retryFailedUploads() {
        new Thread(new Runnable() {

            @Override
            public void run() {
                List<File> files = GpsFileUploader.loadGpsFiles(true);
                if (!files.isEmpty()) {
                    for (int i = 0; i < files.size(); i++) {
                        final File file = files.get(i);
                        if (uploadedFiles == null) {
                            uploadedFiles = new ArrayList<String>();
                            pendingFiles = new ArrayList<String>();
                        }
                        if (!uploadedFiles.contains(file.getName())) {
                            // A full round ends here: the names just sent replace the skip list
                            // and the rest wait for a later success.
                            if (pendingFiles.size() >= 8) {
                                uploadedFiles.clear();
                                uploadedFiles.addAll(pendingFiles);
                                pendingFiles.clear();
                                return;
                            }
                            pendingFiles.add(file.getName());
                            GpsFileUploader.uploadGpsFile(file, false, new GpsFileUploader.UploadCallback() {

                                @Override
                                public void onSuccess() {
                                }

                                @Override
                                public void onFailure(String msg) {
                                }
                            });

                        }
                    }
                }
            }
        }).start();
    }

    public boolean isCollecting() {
        return isCollecting;
    }

    public void setCollecting(boolean isCollecting) {
        this.isCollecting = isCollecting;
    }
}
