/*
 * Runs a timed, step-by-step order-listening check on the driver's device and shows each result on
 * screen. A Handler checks the network, then GPS, then driver status, one second apart, and each
 * step queues the next one only when it passes. DriverDetectionPresenter handles the driver-status
 * step and reports back through the DriverDetectionView methods implemented here. The presenter's
 * poll-enabled flag also serves as the "check in progress" lock, which blocks both back routes
 * while it is set. onDestroy clears pending handler messages and detaches the presenter.
 */
package com.fenbetra.driver.activity.usercenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenbetra.driver.R;
import com.fenbetra.driver.ShareCarDriverApplication;
import com.fenbetra.driver.activity.base.BaseUiActivity;

import app.detection.DriverDetectionPresenter;
import app.detectionview.DriverDetectionView;
import app.util.AppUtils;
import app.util.KeyValueStore;
import app.util.Navigator;
import app.util.ViewClickBinder;

public class OrderDetectionActivity extends BaseUiActivity implements
        View.OnClickListener, DriverDetectionView {
    @BindView(R.id.btn_tip)
    public Button btnTip;
    @BindView(R.id.tv_network_status)
    public TextView tvNetworkStatus;
    @BindView(R.id.tv_location_text)
    public TextView tvLocationText;
    @BindView(R.id.tv_location_result)
    public TextView tvLocationResult;
    @BindView(R.id.tv_location_status)
    public TextView tvLocationStatus;
    @BindView(R.id.tv_driver_text)
    public TextView tvDriverText;
    @BindView(R.id.tv_driver_detection_result)
    public TextView tvDriverDetectionResult;
    @BindView(R.id.tv_driver_status)
    public TextView tvDriverStatus;
    @BindView(R.id.tv_driver_status_result)
    public TextView tvDriverStatusResult;
    @BindView(R.id.tv_driver_push_result)
    public TextView tvDriverPushResult;
    @BindView(R.id.tv_push_accept_result)
    public TextView tvPushAcceptResult;
    @BindView(R.id.lv_check_items)
    public LinearLayout lvCheckItems;
    @BindView(R.id.tv_network_error_text)
    public TextView tvNetworkErrorText;
    @BindView(R.id.lv_network_error)
    public LinearLayout lvNetworkError;

    /**
     * Created in initData; every handler step and both back routes read it, so it must exist
     * before the first message fires.
     */
    public DriverDetectionPresenter detector;

    /**
     * Preference key under which initUI stores the wall-clock start of each detection run, in
     * milliseconds.
     */
    public final static String DETECTION_TIME_KEY = "detectionTimeSpace";
    /**
     * Delay between consecutive checks; with 1000 ms the network check runs about 1 s after
     * initUI, GPS at 2 s and driver status at 3 s.
     */
    public final static int CHECK_INTERVAL_MS = 1000;
    /**
     * Set in onCreate before initUI queues the first message, because the handler reads
     * connectivity, GPS state and colours through it.
     */
    public Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // If the activity on top is already a detection screen, it is removed from the
        // application's activity list and finished, so launching the check again leaves a single
        // instance.
        Activity preActivity = ShareCarDriverApplication.getInstance().getTopActivity();
        if (preActivity instanceof OrderDetectionActivity) {
            Activity activityToBeDestroyed = ShareCarDriverApplication.getInstance().getTopActivity();
            ShareCarDriverApplication.getInstance().removeActivity(activityToBeDestroyed);
            activityToBeDestroyed.finish();
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detection);
        ButterKnife.bind(this);
        context = this;
        initData();
        initUI();
    }

    /**
     * The view is attached before the receiver is registered, and the poll flag starts true so
     * back navigation is refused until a step turns it off.
     */
    public void initData() {
        detector = new DriverDetectionPresenter(this);
        detector.attachView(this);
        detector.registerTestReceiver();
        detector.setPollEnabled(true);
    }

    public void initUI() {
        // The toolbar back button mirrors onBackPressed: while the poll flag is on it only shows a
        // toast.
        setBackNavigation("听单检测", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detector.isPollEnabled()) {
                    showToast("正在听单检测，请等待检测完成");
                } else {
                    finish();
                }
            }
        });
        // The red 点击 word marks the tappable part; the whole text view opens wireless settings
        // through onClick.
        tvNetworkErrorText.setText(Html.fromHtml("您的网络异常，<font color=#FF3333>点击</font>进行网络设置。"));
        ViewClickBinder.setClickListenerOnViews(this, tvNetworkErrorText, tvLocationResult);
        // Records the start time of this run before the first check is scheduled.
        KeyValueStore.from(this).put(DETECTION_TIME_KEY, System.currentTimeMillis());
        // Starts the chain with step 0; handleMessage queues every later step.
        handler.sendEmptyMessageDelayed(0, CHECK_INTERVAL_MS);
    }

    // Steps through the checks: 0 network, 1 location, 2 driver status
    public Handler handler = new Handler() {
        // Each passing step marks its own row 正常 and the next row 检测中 before queuing the next
        // step, so a failed step stops the chain and leaves later rows as they were.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // With no network, the check list is hidden behind the error panel, the button
                    // is relabelled, and the poll flag is cleared so the user can leave.
                    if (!AppUtils.isNetworkAvailable(context)) {
                        showDetectionResultButton();
                        lvNetworkError.setVisibility(View.VISIBLE);
                        lvCheckItems.setVisibility(View.GONE);
                        detector.setPollEnabled(false);
                    } else {
                        tvNetworkStatus.setText("正常");
                        tvNetworkStatus.setTextColor(context.getResources().getColor(R.color.detection_result_normal));
                        tvLocationStatus.setText("检测中");
                        tvLocationText.setTextColor(context.getResources().getColor(R.color.black_333333));
                        tvLocationStatus.setTextColor(context.getResources().getColor(R.color.black_333333));
                        handler.sendEmptyMessageDelayed(1, CHECK_INTERVAL_MS);
                    }
                    break;
                case 1:
                    // With GPS off, the list stays visible and the clickable GPS hint appears
                    // under the location row.
                    if (!AppUtils.isGpsEnabled(context)) {
                        showDetectionResultButton();
                        tvLocationStatus.setText("异常");
                        tvLocationStatus.setTextColor(context.getResources().getColor(R.color.detection_result_error));
                        tvLocationResult.setText(Html.fromHtml("请<font color=#FF3333>点击</font>开启GPS并设置高精度模式"));
                        tvLocationResult.setVisibility(View.VISIBLE);
                        detector.setPollEnabled(false);
                    } else {
                        tvLocationStatus.setText("正常");
                        tvLocationStatus.setTextColor(context.getResources().getColor(R.color.detection_result_normal));
                        tvDriverStatus.setText("检测中");
                        tvDriverText.setTextColor(context.getResources().getColor(R.color.black_333333));
                        tvDriverStatus.setTextColor(context.getResources().getColor(R.color.black_333333));
                        handler.sendEmptyMessageDelayed(2, CHECK_INTERVAL_MS);
                    }
                    break;
                case 2:
                    // The last step has no delay of its own; the presenter runs the vehicle check
                    // and reports its outcome through the setDriver and set*Result methods below.
                    detector.checkVehicleStatus();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onDestroy() {
        // Pending messages are dropped first, so a queued step cannot run against views after
        // destruction.
        handler.removeCallbacksAndMessages(null);
        detector.detach();
        super.onDestroy();
    }

    @Override
    public void showDetectionResultButton() {
        // Only the button label changes; the poll flag is left to the caller.
        btnTip.setText("检测结果");
    }

    @Override
    public void stopAnimation() {
        // Cancels every queued step, which halts the chain at whatever step it has reached.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onBackPressed() {
        if (detector.isPollEnabled()) {
            showToast("正在听单检测，请等待检测完成");
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void setDriverNormal() {
        tvDriverStatus.setText("正常");
        tvDriverStatus.setTextColor(context.getResources().getColor(R.color.detection_result_normal));
        // Only the normal case hides the driver detection result text; the abnormal setters leave
        // its visibility unchanged.
        tvDriverDetectionResult.setVisibility(View.GONE);
    }

    @Override
    public void setDriverAbnormal() {
        tvDriverStatus.setText("异常");
        tvDriverStatus.setTextColor(getResources().getColor(R.color.detection_result_error));
    }

    @Override
    public void setDriverPushResult(boolean isNormal, String normalText, String abnormalText) {
        // normalText is always shown; when isNormal is false, abnormalText is appended in red. For
        // example, normal "A" and abnormal "B" render as A followed by a red B. Both strings are
        // parsed as HTML.
        tvDriverPushResult.setVisibility(View.VISIBLE);
        if (isNormal) {
            tvDriverPushResult.setText(Html.fromHtml(normalText));
        } else {
            tvDriverPushResult.setText(Html.fromHtml(normalText + "<font color=#FF3333>" + abnormalText + "</font>"));
        }
    }

    @Override
    public void setDriverStatusResult(boolean isNormal, String normalText, String abnormalText) {
        tvDriverStatusResult.setVisibility(View.VISIBLE);
        if (isNormal) {
            tvDriverStatusResult.setText(Html.fromHtml(normalText));
        } else {
            tvDriverStatusResult.setText(Html.fromHtml(normalText + "<font color=#FF3333>" + abnormalText + "</font>"));
        }
    }

    @Override
    public void setDriverStatusError() {
        // Applies the same label and colour as setDriverAbnormal.
        tvDriverStatus.setText("异常");
        tvDriverStatus.setTextColor(getResources().getColor(R.color.detection_result_error));
    }

    @Override
    public void setPushAcceptResult(boolean isNormal, String normalText, String abnormalText) {
        tvPushAcceptResult.setVisibility(View.VISIBLE);
        if (isNormal) {
            tvPushAcceptResult.setText(Html.fromHtml(normalText));
        } else {
            tvPushAcceptResult.setText(Html.fromHtml(normalText + "<font color=#FF3333>" + abnormalText + "</font>"));
        }
    }

    @Override
    public String getResultSummary() {
        // Joins the current text of the three result rows with commas in a fixed order: status,
        // push, accept.
        return (tvDriverStatusResult.getText().toString() + "," + tvDriverPushResult.getText().toString() +
                "," + tvPushAcceptResult.getText().toString());
    }

    @Override
    public void onClick(View view) {
        // The location hint opens location settings through Navigator, and the network error text
        // opens the system wireless settings.
        switch (view.getId()) {
            case R.id.tv_location_result:
                new Navigator().openLocationSettings(this);
                break;
            case R.id.tv_network_error_text:
                startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
                break;
            default:
                break;
        }
    }
}
