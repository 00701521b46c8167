/*
 * Uploads the driver's recorded GPS track CSV files to the server one at a time and reports how
 * the batch went. uploadAllGpsFiles first archives the current order's working CSV into that
 * order's track folder. It then lists the folder into the shared gpsFileCache list and hands that
 * list to uploadFilesSequentially. uploadFilesSequentially uploads the head file, removes it
 * whether or not it succeeded, and recurses until the list is empty, then reports through the
 * caller's callback based on the static hasUploadFailure flag. uploadCachedGpsFiles repeats this
 * for every order folder under the CSV root on a background thread and posts a track-end call for
 * each order whose files all uploaded.
 */
package app.gps;

import com.fenbetra.driver.ShareCarDriverApplication;
import com.fenbetra.driver.bean.data.BaseResultData;
import com.fenbetra.driver.bean.data.UploadGpsVO;
import com.fenbetra.driver.service.CollectBDService;

import app.config2.ServerUrls;
import app.net.ApiClient;
import app.net.SerializableParams;
import app.util.FileCopyUtils;
import app.util.FileLogger;
import app.util.PreferenceHelper;

import app.location.LocationService2;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

/**
 * 司机上传轨迹csv文件
 */
public class GpsFileUploader {

    /**
     * Shared attempt counter for startGpsUpload's retries after a zero status. It is reset to 0 on
     * every path where that method finishes, and being static it is one counter for all calls in
     * flight.
     */
    public static int retryCount;

    /**
     * List last built by loadGpsFiles. getGpsFileList hands out this same object and
     * uploadFilesSequentially removes entries from it as each upload ends, so after a full run it
     * is empty. uploadAllGpsFiles sets it to null so the next listing is rebuilt from disk.
     */
    public static List<File> gpsFileCache;

    /**
     * Set by any failed file and read once the list is empty. uploadCachedGpsFiles uploads
     * directories one after another and resets this flag for each one.
     */
    public static boolean hasUploadFailure;

    public static int getRetryCount() {
        return retryCount;
    }

    /**
     * Post-increment: returns the value from before the increase, e.g. 1 when going from 1 to 2.
     * startGpsUpload ignores the return value and rereads the counter through getRetryCount.
     */
    public static int incrementRetryCount(){
        return retryCount ++;
    }

    public static int setRetryCount(int retryCount) {
        return GpsFileUploader.retryCount = retryCount;
    }

    public static boolean setHasUploadFailure(boolean hasUploadFailure) {
        return GpsFileUploader.hasUploadFailure = hasUploadFailure;
    }

    /**
     * Completion hook used both for a single file and for a whole batch; msg carries a short
     * reason text.
     */
    public interface UploadCallback{
        public void onSuccess();
        public void onFailure(String msg);
    }

    /**
     * Resets the cache and the failure flag first, so a stale list or an earlier run's failure
     * cannot leak into this result. Exceptions thrown synchronously while archiving or listing
     * become onFailure. Results of the later asynchronous uploads reach the callback through
     * uploadFilesSequentially instead.
     */
    public static void uploadAllGpsFiles(final UploadCallback callback) {
        try {
            gpsFileCache = null;
            setHasUploadFailure(false);

            //把本地的csv归档到轨迹文件夹
            archiveLocalGpsFile();

            //依次上传轨迹文件夹下所有的文件
            uploadPendingGpsFiles(callback);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure("上传异常");
        }
    }

    /**
     * Copies the working CSV to csvDirectory/<orderCode>/<orderCode>_<millis>.csv, so each
     * archived chunk gets a unique timestamped name, and only then deletes the source. Deleting
     * first would lose the data. Nothing happens when the working file is absent.
     */
    public static void archiveLocalGpsFile(){
        File file = new File(getLocalGpsFilePath());
        if (file.exists()) {
            String target = CollectBDService.csvDirectory + File.separator + getOrderCode() + File.separator +getOrderCode()+ "_" + System.currentTimeMillis() + ".csv";
            FileCopyUtils.copyFile(file.getAbsolutePath(), target);
            file.delete();
        }
    }

    public static void uploadPendingGpsFiles(final UploadCallback callback) {
        List<File> gpsFiles = getGpsFileList();
        uploadFilesSequentially(gpsFiles, callback);
    }

    /**
     * Uploads the head of the list and recurses on the shortened list from the callback, so files
     * go strictly one after another and the list is changed in place. isFileEnd is true only for
     * the last remaining file: with [a, b, c] the server sees isEnd 0, 0 and then 1.
     */
    public static void uploadFilesSequentially(final List<File> gpsFiles, final UploadCallback callback) {
        if (gpsFiles.size() > 0) {
            final File file = gpsFiles.get(0);
            boolean isFileEnd = (gpsFiles.size() == 1);
            uploadGpsFile(file, isFileEnd, new UploadCallback() {
                @Override
                public void onSuccess() {
                    gpsFiles.remove(file);
                    uploadFileList(gpsFiles, callback);
                }

                @Override
                public void onFailure(String msg) {
                    setHasUploadFailure(true);
                    //失败了也从列表移除，文件保留到下一次再上传
                    gpsFiles.remove(file);
                    uploadFileList(gpsFiles, callback);
                }
            });
            return;
        }

        // Reached once the list is empty. If the list was empty from the start, this reports
        // success unless the flag was already set.
        if (hasUploadFailure) {
            callback.onFailure("有文件上传失败");
        } else {
            callback.onSuccess();
        }
    }

    /**
     * Forwards to uploadFilesSequentially; the recursion above and uploadCachedGpsFiles both go
     * through it.
     */
    public static void uploadFileList(List<File> gpsFiles, UploadCallback callback) {
        uploadFilesSequentially(gpsFiles, callback);
    }

    /**
     * Returns the cached list unless it is null or forceReload is true. Otherwise it rebuilds the
     * list from the current order's track folder, and the list stays empty when that folder does
     * not exist. Only direct children are added, in whatever order listFiles returns them.
     */
    public static List<File> loadGpsFiles(boolean forceReload) {
        if (gpsFileCache != null && !forceReload) {
            return gpsFileCache;
        }
        gpsFileCache = new ArrayList<>();
        File file = new File(getGpsDirPath());
        if (file.exists() && file.isDirectory()) {
            File[] files = file.listFiles();
            gpsFileCache.addAll(Arrays.asList(files));
        }
        return gpsFileCache;
    }

    /**
     * Deletes every plain file in the array and every directory with no entries; non-empty
     * directories stay. Run on the CSV root, this removes stray top-level files and empty order
     * folders.
     */
    public static void deleteInvalidFiles(File[] files) {
        for (File file : files) {
            if (!file.isDirectory()) {
                file.delete();
            } else {
                if (file.listFiles().length == 0) {
                    file.delete();
                }
            }
        }
    }

    /**
     * Background sweep of every order folder under the CSV root. Each folder's files go through
     * uploadFileList while this thread blocks on a latch, so folders are handled strictly one at a
     * time.
     */
    public static void uploadCachedGpsFiles() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = new File(CollectBDService.csvDirectory);

                if (!file.exists()) {
                    return;
                }

                // A root that is a plain file is deleted only while no trip is being tracked;
                // either way the sweep ends here.
                if (!file.isDirectory()) {
                    if (!LocationService2.getInstance().isTracking()) {
                        file.delete();
                    }
                    return;
                }

                File[] files = file.listFiles();
                if (files == null || files.length == 0) {
                    return;
                }

                // Skipped while tracking is active, so top-level files and empty folders are
                // removed only when no trip is recording.
                if (!LocationService2.getInstance().isTracking()) {
                    cleanUpFiles(files);
                }

                // Listed again because the cleanup may have deleted entries from the first
                // listing.
                File[] fileList = file.listFiles();
                for (File dirFile : fileList) {
                    // The folder name is used as the order code, matching the layout that
                    // archiveLocalGpsFile writes.
                    final String orderCode = new String(dirFile.getName());
                    if (dirFile.isDirectory()) {
                        File[] gpsFiles = dirFile.listFiles();
                        List<File> gpsFileList = new ArrayList<File>();
                        for (File gpsFile : gpsFiles) {
                            gpsFileList.add(gpsFile);
                        }

                        setHasUploadFailure(false);
                        // Waits for this directory to finish before the loop moves on, so
                        // directories do not share the failure flag concurrently.
                        final CountDownLatch latch = new CountDownLatch(1);
                        uploadFileList(gpsFileList, new UploadCallback() {
                            @Override
                            public void onSuccess() {
                                // Only a folder whose files all uploaded posts the track-end call.
                                // A failed folder keeps its failed files on disk for a later
                                // sweep, because uploads delete a file only on success.
                                postLocationForOrder(orderCode);
                                latch.countDown();
                            }

                            @Override
                            public void onFailure(String msg) {
                                latch.countDown();
                            }
                        });
                        try {
                            latch.await();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            // An interrupt abandons the remaining folders.
                            return;
                        }
                    }
                }
            }
        }).start();
    }

    public static void cleanUpFiles(final File[] files) {
        deleteInvalidFiles(files);
    }

    public static void postLocationForOrder(String orderCode) {
        postLocation(orderCode);
    }

    /**
     * Tells the server that an order's track has ended by posting the order code and the current
     * time. It is skipped when tracking is active and the code equals the order currently saved as
     * started. A transport failure, or a reply whose status is not 1, is reported as exception
     * type 3.
     */
    public static void postLocation(final String orderCode) {
        if (LocationService2.getInstance().isTracking() && orderCode.equals(StartOrderPrefs.getOrderCode(ShareCarDriverApplication.getInstance())))
            return;//和进行中订单的code一样时不上报
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("orderCode", orderCode);
        params.put("locTime", "" + System.currentTimeMillis());

        ApiClient.getInstance().post(ServerUrls.TRACK_END_URL, params, BaseResultData.class, new ApiClient.ResponseCallback() {
            @Override
            public void onFailure(int id, SerializableParams serializableParams) {
                reportUploadException(ServerUrls.TRACK_END_URL+"接口调用异常："+serializableParams.getText(), 3, orderCode);
            }

            @Override
            public void onSuccess(int id, SerializableParams serializableParams) {
                BaseResultData result =  (BaseResultData) serializableParams.getTypedTag();
                if (result.getStatus() != 1){
                    reportUploadException(ServerUrls.TRACK_END_URL+"接口调用异常："+serializableParams.getText(), 3, orderCode);
                }
            }
        });
    }

    /**
     * Uploads one file as multipart field cfile, started on a new thread, with the upload time and
     * an isEnd flag of 1 or 0. A status of 0 counts as failure: the file is kept and reported as
     * exception type 1 with no order code. Any other status deletes the local file before
     * onSuccess, so a later batch never resends it.
     */
    public static void uploadGpsFile(final File file, final boolean isFileEnd, final UploadCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (file == null) {
                    callback.onFailure("gps文件为空");
                    return;
                }
                FileLogger.writeLog("********开始调用接口"+ ServerUrls.TRACK_ADD_URL, StartOrderPrefs.getOrderCode(ShareCarDriverApplication.getInstance())+".log");
                Map<String, Object> params = new HashMap<String, Object>();
                params.put("locUploadTime", "" + System.currentTimeMillis());
                params.put("isEnd", isFileEnd ? 1 : 0);//是否为最后一个文件
                ApiClient.getInstance().upload(1, ServerUrls.TRACK_ADD_URL, "cfile", file, params, UploadGpsVO.class, new ApiClient.ResponseCallback(){
                    @Override
                    public void onFailure(int id, SerializableParams serializableParams) {
                        callback.onFailure("上传失败");
                    }

                    @Override
                    public void onSuccess(int id, SerializableParams serializableParams) {
                        FileLogger.writeLog("调用"+ServerUrls.TRACK_ADD_URL+"接口返回数据"+serializableParams.getText(), StartOrderPrefs.getOrderCode(ShareCarDriverApplication.getInstance())+".log");
                        UploadGpsVO res = (UploadGpsVO) serializableParams.getTypedTag();
                        if (res.getStatus() == 0) {
                            callback.onFailure("上传失败");
                            reportUploadException(file.getName() + " 文件上传接口异常："+serializableParams.getText(), 1, "");
                        } else {
                            file.delete();
                            callback.onSuccess();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Same upload as uploadGpsFile, but a zero status is retried after a 3-second sleep using the
     * shared retryCount. Starting from 0, the counter reads 1, 2 and 3 after successive zero
     * statuses, so the third one stops retrying, giving at most three attempts. A transport
     * failure fails at once without a retry.
     */
    public static void startGpsUpload(final File file, final boolean isFileEnd, final String orderCode, final UploadCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (file == null) {
                    callback.onFailure("gps文件为空");
                    return;
                }
                FileLogger.writeLog("********开始调用接口"+ ServerUrls.TRACK_ADD_URL, StartOrderPrefs.getOrderCode(ShareCarDriverApplication.getInstance())+".log");
                Map<String, Object> params = new HashMap<String, Object>();
                params.put("locUploadTime", "" + System.currentTimeMillis());
                params.put("isEnd", isFileEnd ? 1 : 0);//是否为最后一个文件
                ApiClient.getInstance().upload(1, ServerUrls.TRACK_ADD_URL, "cfile", file, params, UploadGpsVO.class, new ApiClient.ResponseCallback(){
                    @Override
                    public void onFailure(int id, SerializableParams serializableParams) {
                        GpsFileUploader.setRetryCount(0);
                        callback.onFailure("上传失败");
                    }

                    @Override
                    public void onSuccess(int id, SerializableParams serializableParams) {
                        FileLogger.writeLog("调用"+ServerUrls.TRACK_ADD_URL+"接口返回数据"+serializableParams.getText(), StartOrderPrefs.getOrderCode(ShareCarDriverApplication.getInstance())+".log");
                        UploadGpsVO res = (UploadGpsVO) serializableParams.getTypedTag();
                        if (res.getStatus() == 0) {
                            GpsFileUploader.incrementRetryCount();
                            if(GpsFileUploader.getRetryCount() < 3){//尝试重新上传
                                try {
                                    Thread.sleep(3000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                startGpsUpload(file, isFileEnd, orderCode, callback);
                            }else{
                                GpsFileUploader.setRetryCount(0);
                                callback.onFailure("上传失败");
                                reportUploadException(file.getName() + " 文件上传接口异常："+serializableParams.getText(), 1, orderCode);
                            }
                        } else {
                            GpsFileUploader.setRetryCount(0);
                            file.delete();
                            callback.onSuccess();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Fire-and-forget report to the exception endpoint carrying the time, text, type and order
     * code. Both response callbacks are empty, so a failed report is neither retried nor surfaced.
     */
    public static void reportUploadException(final String description, final int expType, final String orderCode) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<String, Object>();
                params.put("reportTime", "" + System.currentTimeMillis());
                params.put("description", description);
                params.put("expType", expType);
                params.put("orderCode", orderCode);
                ApiClient.getInstance().postWithCallback(1, ServerUrls.TRACK_EXCEPTION_URL, params, BaseResultData.class, new ApiClient.ResponseCallback() {

                    @Override
                    public void onSuccess(int id, SerializableParams serializableParams) {

                    }

                    @Override
                    public void onFailure(int id, SerializableParams serializableParams) {

                    }
                });
            }
        }).start();
    }


    /**
     * 获取本地的csv文件的路径
     */
    public static String getLocalGpsFilePath(){
        return CollectBDService.csvDirectory + getOrderCode()+".csv";
    }

    /**
     * 获取接单时保存的code
     */
    public static String getOrderCode(){
        // Reads the same preference key as StartOrderPrefs.getOrderCode, but through the
        // application instance, so callers need no Context.
        return PreferenceHelper.getString(ShareCarDriverApplication.getInstance(), "start_order", "order_code", "");
    }

    /**
     * 获取本地的轨迹csv文件夹路径
     */
    public static String getGpsDirPath() {
        return CollectBDService.csvDirectory + getOrderCode();
    }

    /**
     * 获取在本地保存的轨迹文件列表
     */
    public static List<File> getGpsFileList(){
        // Reuses the cached list when one exists; see loadGpsFiles.
        return loadGpsFiles(false);
    }
}
