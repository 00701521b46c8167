/*
 * Drives the driver home screen: the start/stop service button, today's finished and to-be-served
 * counts, the current trip card, the newest notice, a car-in-use warning and the forced-order
 * toggle. bindViews calls initData, which creates MainPresenter, RoleTokenRequest and
 * CarTypeSwitchPresenter, starts their first requests and registers a broadcast receiver. Results
 * come back through the show and on callbacks, which update views or open screens. The receiver
 * and onFragmentVisible add refreshes, while onFragmentInvisible and onDestroy cancel the pending
 * check, the presenter timer and the receiver.
 */
package com.fenbetra.driver.activity.main.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;

import com.fenbetra.driver.R;
import com.fenbetra.driver.activity.common.CommonWebViewActivity;
import com.fenbetra.driver.activity.dialog.NormalDialog;
import com.fenbetra.driver.activity.free.FreeOrderDetailActivity;
import com.fenbetra.driver.activity.main.MainActivity;
import com.fenbetra.driver.activity.main.heatmap.HeatMapActivity;
import com.fenbetra.driver.activity.main.notice.NoticeListActivity;
import com.fenbetra.driver.activity.main.reward.RewardActivity;
import com.fenbetra.driver.activity.main.reward.RewardDetailActivity;
import com.fenbetra.driver.activity.main.todo.TodoOrderListActivity;
import com.fenbetra.driver.activity.order.OrderDetailsActivity;
import com.fenbetra.driver.activity.usercenter.OrderDetectionActivity;
import com.fenbetra.driver.activity.minibus.activity.data.SFRoleValid;
import com.fenbetra.driver.bean.CarTypeDownBean;
import com.fenbetra.driver.bean.CarTypeEntity;
import com.fenbetra.driver.bean.HuiduBean;
import com.fenbetra.driver.bean.data.CarInUseData;
import com.fenbetra.driver.bean.data.IndexData;
import com.fenbetra.driver.bean.data.OrderData;
import com.fenbetra.driver.bean.data.UserData;
import com.fenbetra.driver.view.MyDialog;
import com.fenbetra.driver.view.ValidDateDialog;

import app.main.CarTypeSwitchPresenter;
import app.main.MainPresenter;
import app.config.AppConstants;
import app.jpush.BaiduSpeechPlayer;
import app.support.PreferenceKeys;
import app.util.AppUtils;
import app.util.DateUtils;
import app.util.KeyValueStore;
import app.util.Navigator;
import app.util.ViewClickBinder;

import callback.ResultCallback;
import callbacks.ConfirmCallback;

import driver.api.RoleTokenRequest;
import driver.nav.OrderStateManager;

import app.ui.CarTypeView;
import app.ui.MainView;

import page.PlaceholderPage;

import java.util.List;

import views.RoleView;

import app.device2.DeviceChecker;

/**
 * 首页
 */
public class IndexFragment extends PlaceholderPage implements MainView, RoleView, CarTypeView, ResultCallback {
    @BindView(R.id.btn_serving)
    public Button btnServing;
    @BindView(R.id.tv_address)
    public TextView tvAddress;
    @BindView(R.id.tv_heatMap)
    public TextView tvHeatMap;
    @BindView(R.id.tv_finished)
    public TextView tvFinished;
    @BindView(R.id.tv_reward)
    public TextView tvReward;
    @BindView(R.id.tv_customer)
    public TextView tvCustomer;
    @BindView(R.id.tv_todo)
    public TextView tvTodo;
    //当前行程
    @BindView(R.id.rv_currentOrder)
    public RelativeLayout rvCurrentOrder;
    @BindView(R.id.line_currentOrder)
    public View lineCurrentOrder;
    @BindView(R.id.notice_line)
    public View noticeLine;
    @BindView(R.id.tv_orderTime)
    public TextView tvOrderTime;
    @BindView(R.id.tv_startAddr)
    public TextView tvStartAddr;
    @BindView(R.id.tv_endAddr)
    public TextView tvEndAddr;
    @BindView(R.id.iv_order)
    public ImageView ivOrder;
    //公告
    @BindView(R.id.tv_notice)
    public TextView tvNotice;
    @BindView(R.id.lv_notice)
    public LinearLayout lvNotice;
    @BindView(R.id.line_notice)
    public View lineNotice;
    @BindView(R.id.tv_redIcon)
    public TextView tvRedIcon;
    @BindView(R.id.tv_noticeCount)
    public TextView tvNoticeCount;
    @BindView(R.id.tv_noticeTitle)
    public TextView tvNoticeTitle;
    @BindView(R.id.tv_noticeDate)
    public TextView tvNoticeDate;
    @BindView(R.id.tv_noticeMore)
    public TextView tvNoticeMore;
    //用车信息模块
    @BindView(R.id.lv_car_use)
    public LinearLayout lvCarUse;
    @BindView(R.id.tv_driver_name)
    public TextView tvDriverName;
    @BindView(R.id.tv_driver_tel)
    public TextView tvDriverTel;
    //强制单
    @BindView(R.id.lv_forced)
    public LinearLayout lvForced;
    @BindView(R.id.bt_forced)
    public ToggleButton tbForced;

    @BindView(R.id.iv_refresh)
    public ImageView ivRefresh;

    /**
     * Runs the delayed car-in-use check posted by onFragmentVisible. onFragmentInvisible clears
     * every callback on it.
     */
    public Handler handler2 = new Handler();

    /**
     * Delay in milliseconds before that check. toggleServing sets it to 0 when the driver is
     * offline and taps the button, so the next check is posted with no wait. Nothing in this class
     * sets it back to 1000.
     */
    public int refreshDelayMs = 1000;

    /**
     * Created in initData. The receiver and most view callbacks call into it, so they rely on
     * initData having run.
     */
    public MainPresenter indexPresenter;
    public RoleTokenRequest orderPresenter;
    public CarTypeSwitchPresenter forcedPresenter;
    /**
     * Handles the four actions added in registerReceivers. home_page_order both reloads the index,
     * passing isServiceRefresh (false when absent), and redraws the current trip from the
     * serialized runningOrder list. A missing list hides the card, because showCurrentOrder treats
     * null as empty. ACTION_SHOW_RED_ICON only reveals the refresh icon, which the iv_refresh
     * click hides again.
     */
    public BroadcastReceiver statusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("refresh_driver_info".equals(intent.getAction())) {
                // 刷新司机状态
                indexPresenter.loadDriverInfo();
            } else if ("update_show_address".equals(intent.getAction())) {
                String address = intent.getStringExtra("address");
                showAddress(address);
            } else if ("home_page_order".equals(intent.getAction())) {
                boolean isServiceRefresh = intent.getBooleanExtra("isServiceRefresh", false);
                indexPresenter.loadIndex(isServiceRefresh);
                List<OrderData> runningOrder = (List<OrderData>) intent.getSerializableExtra("runningOrder");
                showCurrentOrder(runningOrder);

            } else if ("ACTION_SHOW_RED_ICON".equals(intent.getAction())) {
                ivRefresh.setVisibility(View.VISIBLE);
            }

        }
    };

    /**
     * Called once from initData. On Android 13 and later the receiver is registered as not
     * exported, so broadcasts from other apps do not reach it. Older versions use the plain
     * two-argument overload.
     */
    private void registerReceivers() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("refresh_driver_info");
        filter.addAction("update_show_address");
        filter.addAction("home_page_order");
        filter.addAction("ACTION_SHOW_RED_ICON");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(statusReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(statusReceiver, filter);
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * Unregisters the receiver before the base teardown. Any exception from unregistering, such as
     * for a receiver that was never registered, is swallowed so that super.onDestroy still runs.
     */
    @Override
    public void onDestroy() {
        try {
            if (statusReceiver != null) {
                getActivity().unregisterReceiver(statusReceiver);
            }
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_serving: // 首页上下班
                toggleServing();
                break;

            case R.id.tv_heatMap: // 行程热力图
                Intent intent = new Intent(getActivity(), HeatMapActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_todo: // 待服务
                // 必须在出车状态下才可以查看待服务单
                if (UserData.isOnline(getActivity())) {
                    intent = new Intent(getActivity(), TodoOrderListActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.tv_reward:// 悬赏
                intent = new Intent(getActivity(), RewardActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_customer: // 我的客服
                {
                    intent = new Intent(getActivity(), CommonWebViewActivity.class);
                    intent.putExtra("title", "我的客服");
                    intent.putExtra("url", "https://www.driverapp.example/staticpage/service.html");
                    startActivity(intent);
                }
                break;
            case R.id.tv_noticeTitle: // 公告详情
                {
                    ((TextView) v).setEllipsize(TextUtils.TruncateAt.END);
                    // The notice id is the tag that showIndexData set from the first new bulletin,
                    // cast to Integer for the extra.
                    intent = new Intent(getActivity(), RewardDetailActivity.class);
                    intent.putExtra("title", "公告详情");
                    intent.putExtra("id", (Integer) v.getTag());
                    startActivity(intent);
                }
                break;
            case R.id.tv_noticeMore: // 更多公告
                intent = new Intent(getActivity(), NoticeListActivity.class);
                startActivity(intent);
                break;

            case R.id.iv_refresh: // 刷新订单
                // Ignored while offline. When online it hides the icon that the
                // ACTION_SHOW_RED_ICON broadcast revealed, then opens order detection.
                if (!UserData.isOnline(getActivity())) {
                    break;
                }

                ivRefresh.setVisibility(View.GONE);

                intent = new Intent(getActivity(), OrderDetectionActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void bindViews(View view) {
        super.bindViews(view);
        initData();
        initViews();

        // After setup, a rooted device gets a warning dialog with the cancel button hidden. Its
        // confirm callback does nothing.
        if (DeviceChecker.isRooted()) {
            NormalDialog normalDialog = new NormalDialog(getActivity(), "系统提示，您的手机已经获取Root最高权限，存在安全风险，建议关闭Root权限后使用，具体关闭方式请询问手机厂家。", new ConfirmCallback() {
                @Override
                public void onConfirm(Object... objects) {
                }
            });
            normalDialog.hideCancelButton();
            normalDialog.show();
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_index;
    }

    public void initData() {
        // MainPresenter receives the host cast to MainActivity, so this fragment must be hosted by
        // MainActivity or the cast throws ClassCastException.
        indexPresenter = new MainPresenter((MainActivity) getActivity(), this);
        indexPresenter.attachView(this);
        indexPresenter.bindPushAlias();
        orderPresenter = new RoleTokenRequest(this);
        orderPresenter.checkRole(this);
        forcedPresenter = new CarTypeSwitchPresenter(this);
        forcedPresenter.attachView(this);
        registerReceivers();
        // setForcedSwitch shows a loaded state without sending it back through setForcedOrder.
        initForcedToggle();
        forcedPresenter.loadAutoLootState();
    }

    public void initForcedToggle() {
        // Maps the toggle to the value sent: checked sends 1, unchecked sends 0. setForcedSwitch
        // calls this again after each programmatic change to put a fresh listener back.
        tbForced.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                forcedPresenter.setForcedOrder(isChecked ? 1 : 0);
            }
        });
    }

    public void initViews() {
        ViewClickBinder.setClickListenerOnViews(this, btnServing, tvHeatMap,
                tvReward, tvCustomer, tvTodo, tvNoticeMore, tvNoticeTitle, ivRefresh);
        showFinishedCount(0);
        showTodoCount(0, false);
    }


    private void toggleServing() {
        if (!AppUtils.isNetworkAvailable(getActivity())) {
            showToast(getResources().getString(R.string.no_network_conn));
            return;
        }
        // Online: going offline is refused with a warning while OrderStateManager reports an order
        // starting; otherwise resetOnlineStatus runs. Offline: the check delay is cleared and the
        // activity's initLoginState takes over.
        if (UserData.isOnline(getActivity())) {
            if (OrderStateManager.getInstance().isOrderStarting()) {
                // 组织离线时，正在计费提示不可收车
                indexPresenter.getActivity().showWarning(getResources().getString(R.string.in_the_billing_offline));
                return;
            } else {
                indexPresenter.resetOnlineStatus();
            }
        } else {
            refreshDelayMs = 0;
            indexPresenter.getActivity().initLoginState();
        }

    }

    @Override
    public void onFragmentVisible() {
        super.onFragmentVisible();
        // 延时后开始检测用车信息
        handler2.postDelayed(new Runnable() {
            @Override
            public void run() {
                MainPresenter presenter = indexPresenter;
                // 仅在出车请求进行中检测
                if (presenter.getActivity().serviceState) {
                    presenter.loadCarInUse(true);
                }
            }
        }, refreshDelayMs);
    }


    /**
     * 待服务
     */

    @Override
    public void showTodoCount(int todoOrderCount, boolean needRemind) {
        // 待服务
        //如果待服务订单数量有增长 语音提示  需要判断上一次的 数量
        int last = Integer.parseInt(tvTodo.getTag() + "");
        // Speaks only on a rise with needRemind set. For example, tag 2 and a new count of 3 plays
        // the prompt, while 3 to 3 or 3 to 1 stays silent. The new count is then stored in the tag
        // for the next call.
        if (needRemind && todoOrderCount > last) {
            BaiduSpeechPlayer.getInstance().speak("待服务订单有变化，请留意。");
        }
        tvTodo.setTag(todoOrderCount);
        String todo = "待服务<br><big><big>" + todoOrderCount + "</big></big>单";
        // Nonzero counts are drawn in red and zero keeps the default colour. Both forms use a line
        // break and two nested big tags so the number sits large under the label.
        if (todoOrderCount > 0)
            todo = "待服务<br><font color=#FF3234><big><big>" + todoOrderCount + "</big></big>单</font>";
        tvTodo.setText(Html.fromHtml(todo));
    }


    @Override
    public void setForcedSwitch(boolean isSwitchOn) {
        // Detaching the listener keeps setChecked from firing onCheckedChanged. Otherwise
        // setForcedOrder would send the loaded state straight back to the presenter.
        tbForced.setOnCheckedChangeListener(null);
        tbForced.setChecked(isSwitchOn);
        initForcedToggle();
    }


    @Override
    public void showFinishedCount(int orderNumber) {
        // 今日完成
        tvFinished.setText(Html.fromHtml("今日完成<br><big><big>" + orderNumber + "</big></big>单"));
    }

    /**
     * 当前行程
     */
    @Override
    public void showCurrentOrder(List<OrderData> orderList) {
        boolean isEmpty = orderList == null || orderList.isEmpty();
        OrderData orderData = null;
        if (!isEmpty) {
            // Only the first order with status 3 or 4 is shown and the rest are skipped. A null or
            // empty list, or no match, hides the card and its divider.
            for (OrderData order : orderList) {
                if (order.getStatus() == 3
                        || order.getStatus() == 4) {
                    orderData = order;
                    break;
                }
            }
        }
        if (orderData == null) { // 没有行程
            lineCurrentOrder.setVisibility(View.GONE);
            rvCurrentOrder.setVisibility(View.GONE);
        } else { // 有行程
            lineCurrentOrder.setVisibility(View.VISIBLE);
            rvCurrentOrder.setVisibility(View.VISIBLE);
            // The label is looked up in ORDER_TYPE_NAMES by the order type, so the type must be a
            // valid index. Enterprise orders (entOrder 1) get the 企业 prefix, so a type name X
            // becomes 企业X.
            String type = AppConstants.ORDER_TYPE_NAMES[orderData.getType()];
            String time = DateUtils.formatRelativeDay(orderData.getJieSongTime());
            if (orderData.getEntOrder() == 1) {
                type = "企业" + type;
            }
            if (orderData.getType() == 2) { // 即时单
                ivOrder.setBackgroundResource(R.drawable.index_bottom_icon_immediately);
                tvOrderTime.setText(Html.fromHtml("<font color=#ff6666>" + type
                        + "</font>  " + time));
            } else { // 预约单
                ivOrder.setBackgroundResource(R.drawable.index_bottom_icon_order);
                tvOrderTime.setText(Html.fromHtml("<font color=#76c375>" + type
                        + "</font>  " + time));
            }
            // Name and detail address are joined with a dash. For example, shangChe A with address
            // B shows 起：A-B, and an empty address shows just 起：A.
            String start = orderData.getShangChe();
            if (!TextUtils.isEmpty(orderData.getShangCheAddress())) {
                start += "-" + orderData.getShangCheAddress();
            }
            tvStartAddr.setText("起：" + start);

            String end = orderData.getXiaChe();
            if (!TextUtils.isEmpty(orderData.getXiaCheAddress())) {
                end += "-" + orderData.getXiaCheAddress();
            }
            // An empty xiaChe replaces the whole end text with 未填写, even when a detail address is
            // present.
            if (TextUtils.isEmpty(orderData.getXiaChe())) {
                end = "未填写";
            }
            tvEndAddr.setText("终：" + end);
            final OrderData order = orderData;
            // The listener captures this order and is replaced on each call, so a tap opens the
            // order shown last. Type 12 opens the free-order detail screen and any other type
            // opens the normal order detail, both keyed by orderId.
            rvCurrentOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (order.getType() == 12) {
                        Intent intent = new Intent(getActivity(), FreeOrderDetailActivity.class);
                        intent.putExtra("orderId", order.getId());
                        startActivity(intent);
                        return;
                    }
                    Intent intent = new Intent(getActivity(), OrderDetailsActivity.class);
                    intent.putExtra("orderId", order.getId());
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    public void onServiceStopped() {
        // 已收车
        btnServing.setBackgroundResource(R.drawable.index_button_chuche);
        // Stopping and starting mirror each other. Each sets the button image, calls the
        // presenter's onAppBackground or onAppForeground, then shows a status message through the
        // activity.
        indexPresenter.onAppBackground();
        indexPresenter.getActivity().showMessage("(已收车)");
    }

    @Override
    public void onServiceStarted() {
        // 已出车
        btnServing.setBackgroundResource(R.drawable.index_button_shouche);
        indexPresenter.onAppForeground();
        indexPresenter.getActivity().showMessage("(已出车)");
    }

    @Override
    public void showOpenGpsDialog() {
        // 开启GPS，用以定位
        Resources resources = getResources();
        String title = resources.getString(R.string.online_dialog_title);
        String content = resources.getString(R.string.online_dialog_content);
        String ok = resources.getString(R.string.confirm);
        String cancel = resources.getString(R.string.cancel);

        final MyDialog dialog = new MyDialog(getActivity());
        // Confirm opens the system location settings and dismisses the dialog. No cancel listener
        // is passed.
        dialog.setContent(title, content, ok, cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator navigator = new Navigator();
                navigator.openLocationSettings(getActivity());
                dialog.dismiss();
            }
        }, null);
        dialog.show();
    }

    @Override
    public void showValidDateDialog() {
        new ValidDateDialog(getActivity()).show();
    }

    @Override
    public void onFragmentInvisible() {
        // 停止定时器检测
        super.onFragmentInvisible();
        // Removes every pending runnable on handler2, including a car-in-use check that has not
        // run yet, then stops the presenter's timer.
        handler2.removeCallbacksAndMessages(null);
        indexPresenter.cancelTimer();
    }

    /**
     * 网站公告
     */
    @Override
    public void showIndexData(IndexData data, boolean needRemind) {
        // 公告
        if (!data.getNewBulletin().isEmpty()) {
            // Only the first bulletin is shown. Its notice id goes into the title's tag for the
            // click handler, and the count badge appears only when newBulletinCount is positive.
            noticeLine.setVisibility(View.VISIBLE);
            lvNotice.setVisibility(View.VISIBLE);
            lineNotice.setVisibility(View.VISIBLE);
            tvNoticeTitle.setTag(data.getNewBulletin().get(0).getNoticeId());
            tvNoticeTitle.setText(data.getNewBulletin().get(0).getTitle());
            tvNoticeDate.setText(data.getNewBulletin().get(0).getInsertTime());
            if (data.getNewBulletinCount() > 0) {
                tvNoticeCount.setVisibility(View.VISIBLE);
                tvNoticeCount.setText(data.getNewBulletinCount() + "");
            } else {
                tvNoticeCount.setVisibility(View.GONE);
            }
        } else {
            noticeLine.setVisibility(View.GONE);
            lvNotice.setVisibility(View.GONE);
            lineNotice.setVisibility(View.GONE);
        }

        // Both counters are redrawn on every load. needRemind is passed through so showTodoCount
        // decides whether to speak.
        showFinishedCount(data.getTodayOrderCount());
        showTodoCount(data.getToBeOrderCount(), needRemind);
        // 悬赏
        if (data.getNewRewardCount() > 0) {
            tvRedIcon.setVisibility(View.VISIBLE);
        } else {
            tvRedIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void showAddress(String address) {
        // 地址
        if (!TextUtils.isEmpty(address)) {
            // TextUtils.isEmpty treats null and empty alike, so both fall through to the
            // placeholder text.
            tvAddress.setText(address);
        } else {
            tvAddress.setText("正在获取当前所在地址...");
        }
    }

    // 检查用车信息
    @Override
    public void showCarInUse(final CarInUseData carInUse) {
        // Reveals the car-in-use block with the name and phone from carInUse. Tapping the phone
        // line opens the dialer prefilled with that number through ACTION_DIAL, which does not
        // place the call itself.
        setCarInUseVisibility(View.VISIBLE);
        tvDriverName.setText("车辆" + carInUse.getDriverName() + "正在使用中，请稍后尝试出车！");
        tvDriverTel.setText(Html.fromHtml("联系电话：" + carInUse.getMobile()
                + "<font color='#87CEFA'>(点击拨打)</font>"));
        tvDriverTel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + carInUse.getMobile()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
    }

    @Override
    public void setCarInUseVisibility(int visibility) {
        lvCarUse.setVisibility(visibility);
    }

    /**
     * Left empty; this page does not use the loaded value.
     */
    @Override
    public void onHuiduLoaded(HuiduBean baseBean) {

    }

    /**
     * checkRole 的结果：保存顺风车司机身份
     */
    @Override
    public void onResult(Object... results) {
        // Acts only when the first result is an SFRoleValid; other result types are ignored. The
        // IS_DRIVER flag and the driver data are each written to KeyValueStore under the SF keys.
        if (results[0] instanceof SFRoleValid) {
            SFRoleValid roleValid = (SFRoleValid) results[0];
            KeyValueStore.getInstance(getActivity()).put(PreferenceKeys.SfKeys.IS_DRIVER, roleValid.getIsDriver());
            KeyValueStore.getInstance(getActivity()).put(PreferenceKeys.SfKeys.DRIVER_DATA, roleValid.getDriverInfo());
        }
    }

    /**
     * The car type callbacks are left empty; this page uses none of their results.
     */
    @Override
    public void onCarTypesLoaded(List<CarTypeEntity> carTypeList) {
    }

    @Override
    public void onCarTypeDownLoaded(CarTypeDownBean bean) {
    }

    @Override
    public void onCarTypeSwitched() {
    }
}
