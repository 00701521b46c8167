package com.fenbetra.driver.activity.minibus.activity.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;

import com.fenbetra.driver.activity.minibus.activity.widget.NormalDialog;

import callback.ResultCallback;
import app.net.ApiClient;

/**
 * IntentService runs onHandleIntent on its own worker thread and handles one queued intent at a
 * time.
 */
public class UpdateService extends IntentService {

    public static final String ACTION_UPDATE = "com.star.minibus.activity.service.action.UPDATE";

    public static final String EXTRA_PARAM1 = "com.star.minibus.activity.service.extra.PARAM1";
    public static final String EXTRA_PARAM2 = "com.star.minibus.activity.service.extra.PARAM2";
    public NormalDialog progressDialog;
    /** Bytes downloaded so far: the chunk sizes ApiClient.download reports, added up. */
    public int downloaded;
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    public UpdateService() {
        super("UpdateService");
    }

    /**
     * The URL goes in EXTRA_PARAM1 and the save path in EXTRA_PARAM2. onHandleIntent reads them
     * back under the same keys.
     */
    public static void start(Context context, String url, String savePath) {
        Intent intent = new Intent(context, UpdateService.class);
        intent.setAction(ACTION_UPDATE);
        intent.putExtra(EXTRA_PARAM1, url);
        intent.putExtra(EXTRA_PARAM2, savePath);
        context.startService(intent);
    }

    @Override
    public void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            // Intents with any other action, or a null intent, are ignored.
            if (ACTION_UPDATE.equals(action)) {
                final String url = intent.getStringExtra(EXTRA_PARAM1);
                final String savePath = intent.getStringExtra(EXTRA_PARAM2);
                startDownload(url, savePath);
            }
        }
    }

    private void startDownload(String url, String savePath) {
        downloaded = 0;
        // The dialog lives on the main thread: this worker thread ends with onHandleIntent, and
        // ApiClient reports on its own thread.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                progressDialog = new NormalDialog(UpdateService.this, "正在下载", "下载进度0%...", new ResultCallback() {
                    @Override
                    public void onResult(Object... params) {

                    }
                });
                progressDialog.hideCancelButton();
                progressDialog.hideConfirmButton();
                progressDialog.showProgress();
                progressDialog.setCancelable(false);
                // A service has no window token: the dialog is shown as an overlay (SYSTEM_ALERT_WINDOW).
                progressDialog.getWindow().setType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                progressDialog.show();
            }
        });
        ApiClient.getInstance().download(url, savePath, downloadListener);
    }

    public Runnable dismissDialog = new Runnable() {
        @Override
        public void run() {
            progressDialog.dismiss();
        }
    };

    public ApiClient.DownloadListener downloadListener = new ApiClient.DownloadListener() {
        @Override
        public void onProgress(int total, int current) {
            // current is this chunk's size; the chunks add up in downloaded. The 100L widens the
            // product to long, so large byte counts cannot overflow int. For example, 50,000,000
            // of 100,000,000 gives 50. total must be non-zero.
            downloaded += current;
            final int progress = (int) (downloaded * 100L / total);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    progressDialog.setContent("下载进度" + progress + "%...");
                }
            });
        }

        @Override
        public void onComplete() {
            mainHandler.post(dismissDialog);
        }

        @Override
        public void onFailure() {
            mainHandler.post(dismissDialog);
        }

    };
}
