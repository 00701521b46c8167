/*
 * Dialog-styled screen where a driver picks which order types and which distance range of orders
 * to show, and switches forced order mode on or off. Type and range taps are highlighted locally
 * and saved at once through AppUtils; the range buttons carry meter values parsed from the system
 * config's comma-separated kilometre list. The forced toggle follows the server: onCreate fetches
 * its state (request code 1) when online, and a tap sends a save (codes 2 and 3), with the toggle,
 * the "is_forced" preference and a "forced_text" broadcast changed only after the server answers
 * status 1. A "hide_forced_text" broadcast unchecks the toggle while the activity is alive.
 */
package com.fenbetra.driver.activity.dialog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.fenbetra.driver.R;
import com.fenbetra.driver.ShareCarDriverApplication;
import com.fenbetra.driver.activity.base.BaseHttpActivity;
import com.fenbetra.driver.bean.ForcedOrderSwitchBean;
import com.fenbetra.driver.bean.HuiduBean;
import com.fenbetra.driver.bean.SystemConfigBean;
import com.fenbetra.driver.bean.data.UserData;

import app.util.AppUtils;
import app.util.PreferenceHelper;

import app.config2.ServerUrls;
import app.net.SerializableParams;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能描述：抢单设置弹窗Activity<br>
 */
public class AcceptOrderSetDialogActivity extends BaseHttpActivity implements View.OnClickListener {
    /**
     * The three range views map to positions 0, 1 and 2 of the kilometre list; defaultRangeView
     * stands for range value 0.
     */
    public TextView range1View,
            range2View,
            range5View,
            defaultRangeView,
            typeImmediateView,
            typeAppointmentView,
            typeAllView;
    /**
     * Filled by showRangeTexts during initUI and read later by syncToggleWithConfig.
     */
    public SystemConfigBean systemConfig = null;
    public LinearLayout mainBgLayout, forcedLayout;
    public ToggleButton forcedToggle;
    public Context context;
    /**
     * typeMode is 0, 1 or 2 for the all, immediate and appointment views; rangeMode holds a meter
     * value, 0 for the default range; both are -1 until onCreate loads them, and the meter fields
     * are 0 until loadOrderRange runs.
     */
    public int typeMode = -1, rangeMode = -1, range1Meters = 0, range2Meters = 0, range5Meters = 0;
    public HuiduBean configBean;
    /**
     * Holds the last server reply and is overwritten by each request.
     */
    public ForcedOrderSwitchBean forcedSwitchBean = null;
    /*--------------------判断用户是否在请求网络-----------*/
    public boolean requesting = false;

    /*-------------------接收隐藏‘强制抢单模式’提示语的显示------*/
    public BroadcastReceiver hideTextReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the "hide_forced_text" action is acted on; it unchecks the toggle without
            // touching the preference or the server.
            if ("hide_forced_text".equals(intent.getAction())) {
                getForcedToggle(AcceptOrderSetDialogActivity.this).setChecked(false);
            }
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pop_accept_order_set);
        // Kept for the preference and AppUtils calls, which take a Context.
        context = this;
        // Paired with unregisterReceiver in onDestroy; each registration here needs that matching
        // call.
        registerHideReceiver();
        setupWindowLayout();
        initUI();
        // Must come before highlightRange, which compares the stored range against the meter
        // fields set here.
        loadOrderRange();
        typeMode = AppUtils.getPushShowType(context);
        highlightType(typeMode);
        rangeMode = AppUtils.getOrderShowRange(context);
        highlightRange(rangeMode);
        // Offline, no fetch is made and the toggle keeps its layout state.
        if (UserData.isOnline(this)) {
            requestForcedSwitch();
        }
    }

    /**
     * Fallback for a server autoLoot value other than 0 or 1: platformSendsOrderDefault 1 checks
     * the toggle, any other value unchecks it, and a null config changes nothing.
     */
    private void syncToggleWithConfig() {
        if (systemConfig != null) {
            if (systemConfig.getPlatformSendsOrderDefault() == 1) {
                setToggleChecked(true);
            } else {
                setToggleChecked(false);
            }
        }
    }

    private void requestForcedSwitch() {

        Map<String, Object> params = new HashMap<String, Object>();
        // Request code 1 routes the reply to applyForcedSwitch in onSuccess; the parameter map is
        // empty.
        requestSilently(1, ServerUrls.AUTO_LOOT_FIND_URL, params, ForcedOrderSwitchBean.class);
    }

    private void registerHideReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("hide_forced_text");
        registerReceiver(hideTextReceiver, intentFilter);
    }

    private void setupWindowLayout() {
        Display d = getWindowManager().getDefaultDisplay(); // 为获取屏幕宽、高
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // Centers the window and sizes it to the whole display, dimming what lies behind at 0.6.
        p.gravity = Gravity.CENTER;
        p.width = d.getWidth() * 1;
        p.height = d.getHeight() * 1;
        p.alpha = 1.0f; // 设置本身透明度
        p.dimAmount = 0.6f; // 设置黑暗度
        getWindow().setAttributes(p); // 设置生效
    }

    /**
     * Static accessor used by the broadcast receiver to reach the toggle.
     */
    public static ToggleButton getForcedToggle(AcceptOrderSetDialogActivity acceptOrderSetDialogActivity) {
        return acceptOrderSetDialogActivity.forcedToggle;

    }

    private void loadOrderRange()
    {
        SystemConfigBean config = ShareCarDriverApplication.getInstance().getSystemConfig();
        // Falls back to "3,6,9" when there is no config or its range setting is empty.
        String rangeStr = config == null
                || TextUtils.isEmpty(config.getOrderRangeSettings()) ? "3,6,9" : config.getOrderRangeSettings();
        String[] rgArray = rangeStr.split(",");
        // For "3,6,9" the fields become 3000, 6000 and 9000 meters; a list without exactly three
        // parts leaves them at 0, and a non-numeric part makes Integer.parseInt throw
        // NumberFormatException.
        if(rgArray != null && rgArray.length == 3) {
            range1Meters = Integer.parseInt(rgArray[0]) * 1000;
            range2Meters = Integer.parseInt(rgArray[1]) * 1000;
            range5Meters = Integer.parseInt(rgArray[2]) * 1000;
        }
    }

    /**
     * Reads the same kilometre list as loadOrderRange for the labels, so "3,6,9" shows "3km",
     * "6km" and "9km"; it also caches systemConfig.
     */
    private void showRangeTexts() {
        systemConfig = ShareCarDriverApplication.getInstance().getSystemConfig();
        String cRangeStr = systemConfig == null
                || TextUtils.isEmpty(systemConfig.getOrderRangeSettings()) ? "3,6,9" : systemConfig.getOrderRangeSettings();
        String[] cStrArray = cRangeStr.split(",");
        range1View.setText(cStrArray[0] + "km");
        range2View.setText(cStrArray[1] + "km");
        range5View.setText(cStrArray[2] + "km");
    }

    private void initUI() {
        typeAllView = (TextView) findViewById(R.id.text_type_all);
        typeImmediateView = (TextView) findViewById(R.id.text_type_immediately);
        typeAppointmentView = (TextView) findViewById(R.id.text_type_appointment);
        range1View = (TextView) findViewById(R.id.img_range_1);
        range2View = (TextView) findViewById(R.id.img_range_2);
        range5View = (TextView) findViewById(R.id.img_range_5);
        defaultRangeView = (TextView) findViewById(R.id.text_range_default);
        mainBgLayout = (LinearLayout) findViewById(R.id.layout_main_bg);
        // Semi-transparent black behind the dialog content.
        mainBgLayout.setBackgroundDrawable(new ColorDrawable(0x55000000));
        // A tap on the background reaches the layout_main_bg case in onClick and closes the
        // screen.
        mainBgLayout.setOnClickListener(this);
        // Making the content area clickable keeps taps inside it from reaching the background;
        // onClick has no case for it, so nothing happens.
        findViewById(R.id.layout_content_bg).setOnClickListener(this);
        typeAllView.setOnClickListener(this);
        typeImmediateView.setOnClickListener(this);
        typeAppointmentView.setOnClickListener(this);
        range1View.setOnClickListener(this);
        range2View.setOnClickListener(this);
        range5View.setOnClickListener(this);
        defaultRangeView.setOnClickListener(this);
        findViewById(R.id.btn_sure).setOnClickListener(this);

        /*-------------强制抢单模式--------------*/
        forcedLayout = (LinearLayout) findViewById(R.id.layout_order_forced);
        configBean = ShareCarDriverApplication.getInstance().getHuiduConfig();
        // The forced section is shown only when the huidu config's platformSend is 1; with no
        // config the layout's own visibility stays.
        if (configBean != null) {
            if (configBean.getFunctions().getPlatformSend() == 1) {
                forcedLayout.setVisibility(View.VISIBLE);
            } else {
                forcedLayout.setVisibility(View.GONE);
            }
        }
        forcedToggle = (ToggleButton) findViewById(R.id.toggleButton_forced);
        // Taps on the toggle go through onClick, which decides whether a save request is sent.
        forcedToggle.setOnClickListener(this);

        showRangeTexts();
    }

    @Override
    public void onSuccess(int requestCode, SerializableParams params) {
        super.onSuccess(requestCode, params);
        // Code 1 is the initial fetch; codes 2 and 3 are saves that close and open forced mode.
        if (requestCode == 1) {
            forcedSwitchBean = (ForcedOrderSwitchBean) params.getTypedTag();
            applyForcedSwitch(forcedSwitchBean);
        } else if (requestCode == 2) {
            requesting = false;
            forcedSwitchBean = (ForcedOrderSwitchBean) params.getTypedTag();
            if (forcedSwitchBean != null) {
                // Status 1 confirms the change; status 0 shows a retry toast; any other status
                // changes nothing.
                if (forcedSwitchBean.getStatus() == 1) {
                    saveForcedConfig(false);
                    setToggleChecked(false);
                    sendForcedBroadcast(false);
                } else if (forcedSwitchBean.getStatus() == 0) {
                    showToast("操作失败，请重试。");
                }
            }
        } else if (requestCode == 3) {
            requesting = false;
            forcedSwitchBean = (ForcedOrderSwitchBean) params.getTypedTag();
            if (forcedSwitchBean != null) {
                if (forcedSwitchBean.getStatus() == 1) {
                    saveForcedConfig(true);
                    setToggleChecked(true);
                    sendForcedBroadcast(true);
                } else if (forcedSwitchBean.getStatus() == 0) {
                    showToast("操作失败，请重试。");
                }
            }
        }
    }

    @Override
    public void onFailure(int requestCode, SerializableParams params) {
        super.onFailure(requestCode, params);
        // Clears the in-flight flag for failed saves so the toggle accepts taps again; a failed
        // fetch leaves the toggle as it was.
        if (requestCode == 2 || requestCode == 3) {
            requesting = false;
        }
    }

    public void showToast(final String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Tells other receivers about the new forced state through the "forced_text" action and a
     * boolean "state" extra.
     */
    private void sendForcedBroadcast(boolean isOpen) {
        Intent intent = new Intent();
        intent.setAction("forced_text");
        intent.putExtra("state", isOpen);
        sendBroadcast(intent);
    }


    private void applyForcedSwitch(ForcedOrderSwitchBean switchBean) {
        // A null reply or a status other than 1 shows a toast and leaves the toggle and the
        // preference unchanged.
        if (switchBean == null || switchBean.getStatus() != 1) {
            showToast("获取服务器设置选项失败，请重试。");
            return;
        }

        // autoLoot 1 or 0 sets both the toggle and the stored preference; other values fall back
        // to the system config default.
        if (switchBean.getAutoLoot() == 1) {
            setToggleChecked(true);
            saveForcedConfig(true);
        } else if (switchBean.getAutoLoot() == 0) {
            setToggleChecked(false);
            saveForcedConfig(false);
        } else {
            syncToggleWithConfig();
        }
    }

    private void saveForcedConfig(boolean isForced) {
        // Stored in the "config" preference file under "is_forced".
        PreferenceHelper.putBoolean(context, "config", "is_forced", isForced);
    }

    private void setToggleChecked(boolean checked) {
        forcedToggle.setChecked(checked);
    }

    private void selectRange(int rangeIndex) {
        highlightRange(rangeIndex);
    }

    private void selectType(int typeIndex) {
        highlightType(typeIndex);
    }

    private void highlightRange(int rangeIndex) {
        // Compares the meter value against {0, range1, range2, range5}; with 3000/6000/9000, a
        // value of 6000 highlights range2View and grays the rest.
        int[] ranges = new int[]{0, range1Meters, range2Meters, range5Meters};
        TextView[] views = new TextView[]{defaultRangeView, range1View, range2View, range5View};
        // A value matching none leaves every view gray but is still stored in rangeMode; when all
        // meter fields are 0, a value of 0 highlights all four views.
        for (int i = 0; i < ranges.length; i++) {
            if (rangeIndex == ranges[i]) {
                views[i].setBackgroundResource(R.drawable.draw_yellow_bg);
                views[i].setTextColor(getResources().getColor(R.color.white));
            } else {
                views[i].setBackgroundResource(R.drawable.draw_white_gray_ground);
                views[i].setTextColor(getResources().getColor(R.color.black_333333));
            }
        }
        rangeMode = rangeIndex;
    }

    private void highlightType(int typeIndex) {
        // Values outside 0 to 2 change no view and leave typeMode as it was.
        if (typeIndex == 0) {
            typeAllView.setBackgroundDrawable(getResources().getDrawable(R.drawable.draw_yellow_bg));
            typeAllView.setTextColor(getResources().getColor(R.color.white));
            typeImmediateView.setBackgroundDrawable(getResources().getDrawable(R.drawable.draw_white_gray_ground));
            typeImmediateView.setTextColor(getResources().getColor(R.color.black_333333));
            typeAppointmentView.setBackgroundDrawable(getResources().getDrawable(R.drawable.draw_white_gray_ground));
            typeAppointmentView.setTextColor(getResources().getColor(R.color.black_333333));
            typeMode = 0;
        } else if (typeIndex == 1) {
            typeImmediateView.setBackgroundDrawable(getResources().getDrawable(R.drawable.draw_yellow_bg));
            typeImmediateView.setTextColor(getResources().getColor(R.color.white));
            typeAllView.setBackgroundDrawable(getResources().getDrawable(R.drawable.draw_white_gray_ground));
            typeAllView.setTextColor(getResources().getColor(R.color.black_333333));
            typeAppointmentView.setBackgroundDrawable(getResources().getDrawable(R.drawable.draw_white_gray_ground));
            typeAppointmentView.setTextColor(getResources().getColor(R.color.black_333333));
            typeMode = 1;
        } else if (typeIndex == 2) {
            typeAppointmentView.setBackgroundDrawable(getResources().getDrawable(R.drawable.draw_yellow_bg));
            typeAppointmentView.setTextColor(getResources().getColor(R.color.white));
            typeAllView.setBackgroundDrawable(getResources().getDrawable(R.drawable.draw_white_gray_ground));
            typeAllView.setTextColor(getResources().getColor(R.color.black_333333));
            typeImmediateView.setBackgroundDrawable(getResources().getDrawable(R.drawable.draw_white_gray_ground));
            typeImmediateView.setTextColor(getResources().getColor(R.color.black_333333));
            typeMode = 2;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_range_default:
                selectRange(0);
                // Saves rangeMode right after the tap: the meter value of the chosen range, or 0
                // for the default.
                AppUtils.setOrderShowRange(context, rangeMode);
                break;
            case R.id.img_range_1:
                selectRange(range1Meters);
                AppUtils.setOrderShowRange(context, rangeMode);
                break;
            case R.id.img_range_2:
                selectRange(range2Meters);
                AppUtils.setOrderShowRange(context, rangeMode);
                break;
            case R.id.img_range_5:
                selectRange(range5Meters);
                AppUtils.setOrderShowRange(context, rangeMode);
                break;
            case R.id.text_type_all:
                selectType(0);
                // Saves typeMode right after the tap.
                AppUtils.setPushShowType(context, typeMode);
                break;
            case R.id.text_type_immediately:
                selectType(1);
                AppUtils.setPushShowType(context, typeMode);
                break;
            case R.id.text_type_appointment:
                selectType(2);
                AppUtils.setPushShowType(context, typeMode);
                break;
            case R.id.toggleButton_forced:
                // The requesting flag allows one save in flight; it is cleared in onSuccess and
                // onFailure for codes 2 and 3.
                if (!requesting) {
                    requesting = true;
                    if (UserData.isOnline(this)) {
                        boolean mode = ShareCarDriverApplication.getInstance().isForcedMode();
                        // A ToggleButton flips itself before onClick runs, so the toggle is reset
                        // to the application's forced-mode flag and changes only when the server
                        // confirms; forced mode on sends isOpen "0" (code 2), off sends "1" (code
                        // 3).
                        if (mode) {
                            setToggleChecked(true);
                            Map<String, Object> params = new HashMap<String, Object>();
                            params.put("isOpen", "0");
                            requestSilently(2, ServerUrls.AUTO_LOOT_SAVE_URL, params, ForcedOrderSwitchBean.class);
                        } else {
                            setToggleChecked(false);
                            Map<String, Object> params = new HashMap<String, Object>();
                            params.put("isOpen", "1");
                            requestSilently(3, ServerUrls.AUTO_LOOT_SAVE_URL, params, ForcedOrderSwitchBean.class);
                        }
                    } else {
                        // no request is sent while offline
                        requesting = false;
                        // Offline, the toggle is unchecked whatever its state and a message asks
                        // the driver to go online.
                        forcedToggle.setChecked(false);
                        showToast(getResources().getString(R.string.online_operate_text));
                    }
                } else {
                    // While a save is pending, the tap's own flip is undone by restoring the
                    // application's forced-mode flag.
                    boolean mode = ShareCarDriverApplication.getInstance().isForcedMode();
                    if (mode) {
                        setToggleChecked(true);
                    } else {
                        setToggleChecked(false);
                    }
                }
                break;
            // The confirm button only closes the screen; choices were already saved as they were
            // tapped.
            case R.id.btn_sure:
                finish();
                break;
            case R.id.layout_main_bg:
                finish();
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy to match the registration in onCreate.
        unregisterReceiver(hideTextReceiver);
        super.onDestroy();
    }
}
