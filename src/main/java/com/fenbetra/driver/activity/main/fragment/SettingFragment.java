/*
 * Runs the driver settings screen: it saves and highlights which pushed orders are shown by type
 * and by distance, lists the accepted car types, opens the car-type downgrade page, and shows a
 * forced-order toggle when the HuiduBean config allows it. bindViews sets everything up in order:
 * it creates the presenter, registers a broadcast receiver, attaches click listeners, starts the
 * presenter loads, reads the range config and then highlights the stored choices. The presenter
 * reports back through onCarTypesLoaded, onCarTypeDownLoaded and setForcedSwitch. The receiver
 * registered in bindViews is released in onDestroy.
 */
package com.fenbetra.driver.activity.main.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;

import com.fenbetra.driver.R;
import com.fenbetra.driver.ShareCarDriverApplication;
import com.fenbetra.driver.bean.CarTypeDownBean;
import com.fenbetra.driver.bean.CarTypeEntity;
import com.fenbetra.driver.bean.HuiduBean;
import com.fenbetra.driver.bean.SystemConfigBean;

import app.main.CarTypeSwitchPresenter;
import app.util.AppUtils;
import app.util.Navigator;
import app.util.ViewClickBinder;

import app.ui.CarTypeView;

import page.PlaceholderPage;

import java.util.List;

/**
 * Implements CarTypeView so the presenter can push car types, downgrade data and the forced-order
 * state back into this screen.
 */
public class SettingFragment extends PlaceholderPage implements CarTypeView {
    /**
     * Created in bindViews and null before that, so the receiver and the toggle listener rely on
     * bindViews having run.
     */
    public CarTypeSwitchPresenter presenter;
    public CarTypeDownReceiver carTypeReceiver;
    /**
     * Set only by onCarTypeDownLoaded; while it is null, tapping the downgrade row does nothing.
     */
    public CarTypeDownBean carTypeDown;

    @BindView(R.id.tv_carType)
    public TextView tvCarType;
    @BindView(R.id.lv_carTypeDowngrade)
    public LinearLayout lvCarTypeDowngrade;
    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Each option highlights itself and saves its value. Type codes are 0 for all, 1 for
        // immediate and 2 for appointment. Range 0 means the default, and the other ranges are
        // meter values taken from the fields filled by loadRangeSettings.
        switch (view.getId()) {
            case R.id.tv_typeAll:
                //消息推送类型设置
                highlightType(0);
                AppUtils.setPushShowType(getActivity(), 0);
                break;
            case R.id.tv_typeImmediately:
                highlightType(1);
                AppUtils.setPushShowType(getActivity(), 1);
                break;
            case R.id.tv_typeAppointment:
                highlightType(2);
                AppUtils.setPushShowType(getActivity(), 2);
                break;
            case R.id.tv_rangeDefault:
                //消息推送距离设置
                highlightRange(0);
                AppUtils.setOrderShowRange(getActivity(), 0);
                break;
            case R.id.tv_range1km:
                // Saves meters rather than kilometers, for example 1000 when the config's first
                // entry is 1.
                highlightRange(rangeOneKm);
                AppUtils.setOrderShowRange(getActivity(), rangeOneKm);
                break;
            case R.id.tv_range2km:
                highlightRange(rangeTwoKm);
                AppUtils.setOrderShowRange(getActivity(), rangeTwoKm);
                break;
            case R.id.tv_range5km:
                highlightRange(rangeFiveKm);
                AppUtils.setOrderShowRange(getActivity(), rangeFiveKm);
                break;
            case R.id.lv_carTypeDowngrade:
                if (carTypeDown != null) {
                    Navigator n = new Navigator();
                    n.openDescendAcceptOrder(getActivity(), carTypeDown);
                }
                break;
        }
    }


    /**
     * Reloads the car types whenever a SET_CAR_TYPE_DOWN broadcast arrives, so the car-type label
     * is refreshed without recreating the screen.
     */
    public class CarTypeDownReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("SET_CAR_TYPE_DOWN".equals(intent.getAction())) {
                presenter.loadCarTypes();
            }
        }
    }

    private void registerCarTypeReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("SET_CAR_TYPE_DOWN");
        carTypeReceiver = new CarTypeDownReceiver();
        // Registered on the host activity, so onDestroy must unregister it from that same
        // activity.
        getActivity().registerReceiver(carTypeReceiver, intentFilter);
    }


    @BindView(R.id.tv_typeAll)
    public TextView tvTypeAll;
    @BindView(R.id.tv_typeImmediately)
    public TextView tvTypeImmediately;
    @BindView(R.id.tv_typeAppointment)
    public TextView tvTypeAppointment;
    @BindView(R.id.tv_rangeDefault)
    public TextView tvRangeDefault;
    @BindView(R.id.tv_range1km)
    public TextView tvRange1km;
    @BindView(R.id.tv_range2km)
    public TextView tvRange2km;
    @BindView(R.id.tv_range5km)
    public TextView tvRange5km;
    @BindView(R.id.lv_acceptCarType)
    public LinearLayout lvAcceptCarType;
    @BindView(R.id.lv_forced)
    public LinearLayout lvForced;
    @BindView(R.id.line_forced)
    public View lineForced;
    @BindView(R.id.tb_forced)
    public ToggleButton tbForced;

    //1km 2km 5km
    public int rangeOneKm = 0;
    /**
     * All three are 0 until loadRangeSettings runs. While they are 0, a saved range of 0 matches
     * every distance button.
     */
    public int rangeTwoKm = 0;
    public int rangeFiveKm = 0;

    //选择高亮消息推送类型
    private void highlightType(int type) {
        // The codes follow the order of tvs, not the numeric order. For example, type 1 matches
        // index 2, so only tvTypeImmediately turns yellow and the other two are reset.
        int[] cts = new int[]{0, 2, 1};
        TextView[] tvs = new TextView[]{tvTypeAll, tvTypeAppointment, tvTypeImmediately};
        for (int i =0; i< tvs.length; i++) {
            if (type == cts[i]) {
                tvs[i].setBackgroundResource(R.drawable.draw_yellow_bg);
                tvs[i].setTextColor(getActivity().getResources().getColor(R.color.white));
            } else {
                tvs[i].setBackgroundResource(R.drawable.draw_white_gray_ground);
                tvs[i].setTextColor(getActivity().getResources().getColor(R.color.black_333333));
            }
        }
    }

    //选择高亮推送距离
    private void highlightRange(int km) {
        // Rebuilt on every call from the current field values. A saved range that is no longer in
        // the config highlights nothing: saved 3000 with config "1,4,5" gives {0,1000,4000,5000},
        // and no entry matches.
        int[] rds = new int[]{0, rangeOneKm, rangeTwoKm, rangeFiveKm};
        TextView[] tvs = new TextView[]{tvRangeDefault, tvRange1km, tvRange2km, tvRange5km};
        for (int i = 0; i< rds.length; i++) {
            if (km == rds[i]) {
                tvs[i].setBackgroundResource(R.drawable.draw_yellow_bg);
                tvs[i].setTextColor(getResources().getColor(R.color.white));
            } else {
                tvs[i].setBackgroundResource(R.drawable.draw_white_gray_ground);
                tvs[i].setTextColor(getResources().getColor(R.color.black_333333));
            }
        }
    }

    /**
     * 强制推送 是否显示
     */
    public void updateForcedVisibility()
    {
        HuiduBean huidu = ShareCarDriverApplication.getInstance().getHuiduConfig();
        // With no config, the visibility set by the layout is kept.
        if (huidu != null)
        {
            if (huidu.getFunctions().getPlatformSend() == 1)
            {
                lvForced.setVisibility(View.VISIBLE);
                lineForced.setVisibility(View.VISIBLE);

                // The toggle state is fetched only when the row is shown, and it comes back
                // through setForcedSwitch.
                presenter.loadAutoLootState();
            }
            else
            {
                lvForced.setVisibility(View.GONE);
                lineForced.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 载入设置 距离
     */
    public void loadRangeSettings()
    {
        SystemConfigBean conf = ShareCarDriverApplication.getInstance().getSystemConfig();

        if (conf != null && !TextUtils.isEmpty(conf.getOrderRangeSettings()))
        {
            // Needs at least three comma-separated whole numbers in kilometers. For example,
            // "1,3,5" gives 1000, 3000 and 5000 meters with the labels "1km", "3km" and "5km".
            String[] ranges = conf.getOrderRangeSettings().split(",");

            rangeOneKm = Integer.parseInt(ranges[0]) * 1000;
            rangeTwoKm = Integer.parseInt(ranges[1]) * 1000;
            rangeFiveKm = Integer.parseInt(ranges[2]) * 1000;

            tvRange1km.setText(ranges[0] + "km");
            tvRange2km.setText(ranges[1] + "km");
            tvRange5km.setText(ranges[2] + "km");
        }
        else
        {
            // Used when the config or its range string is missing.
            rangeOneKm = 1000;
            rangeTwoKm = 2000;
            rangeFiveKm = 5000;

            tvRange1km.setText("1km");
            tvRange2km.setText("2km");
            tvRange5km.setText("5km");
        }

        // When the config is null, the toggle is left unchecked.
        if (conf != null && conf.getPlatformSendsOrderDefault() == 1)
        {
            tbForced.setChecked(true);
        }
        else
        {
            tbForced.setChecked(false);
        }
    }

    /**
     * 绑定 强制抢单
     */
    public void bindForcedToggle() {
        // Replaces any earlier listener. Each user change sends 1 or 0 to the presenter.
        tbForced.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //设置平台强制订单发送
                presenter.setForcedOrder(isChecked? 1 : 0);
            }
        });
    }


    @Override
    public void initData() {
    }


    @Override
    public void bindViews(View view) {
        super.bindViews(view);
        presenter = new CarTypeSwitchPresenter(this);
        presenter.attachView(this);

        registerCarTypeReceiver();

        ViewClickBinder.setClickListenerOnViews(this, tvTypeAll, tvTypeAppointment, tvTypeImmediately);
        ViewClickBinder.setClickListenerOnViews(this, tvRangeDefault, tvRange1km, tvRange2km, tvRange5km);
        ViewClickBinder.setClickListenerOnViews(this, lvCarTypeDowngrade);

        // The result arrives in onCarTypesLoaded, not here.
        presenter.loadCarTypes();
        loadRangeSettings();
        // Has to run after loadRangeSettings: otherwise the range fields are still 0, and a saved
        // default of 0 would highlight all four buttons.
        highlightRange(AppUtils.getOrderShowRange(getActivity()));
        updateForcedVisibility();
        // The listener is attached after the default is applied, so only later changes are sent.
        bindForcedToggle();
        highlightType(AppUtils.getPushShowType(getActivity()));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_setting;
    }

    @Override
    public void onCarTypeDownLoaded(CarTypeDownBean down) {
        carTypeDown = down;
    }

    @Override
    public void onCarTypesLoaded(List<CarTypeEntity> carTypes) {
        // Each name is followed by three spaces, including the last one. An empty list leaves the
        // label blank.
        String sT = "";
        for (CarTypeEntity type : carTypes) {
            sT += type.getCarName() + "   ";
        }
        tvCarType.setText(sT);
    }

    @Override
    public void setForcedSwitch(boolean k) {
        // Detaching the listener keeps this programmatic change from being sent back to the
        // presenter as a user choice. It is attached again right after.
        tbForced.setOnCheckedChangeListener(null);
        tbForced.setChecked(k);
        bindForcedToggle();
    }

    @Override
    public void onDestroy() {
        // The receiver exists only once bindViews has run, so the check avoids unregistering
        // something that was never registered.
        if (carTypeReceiver != null) {
            getActivity().unregisterReceiver(carTypeReceiver);
        }
        super.onDestroy();
    }
}
