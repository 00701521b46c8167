/*
 * Runs the home screen of the minibus mode and switches it between two layouts. For users whose
 * role says they are not a driver, it shows a guide view with a passenger form. Otherwise it shows
 * a driver form over a map. Startup must go bindViews, then initPresenters, then initView, then
 * loadRole, because loadRole and the lifecycle methods use the MapController that initView
 * creates. Map callbacks turn a picked location or a planned route into demand searches on
 * DemandRequest, whose results come back through the DemandListView methods (showNearDemands,
 * showDemandPop, showSupplement, stopDemandLoading). The spinner state in loadingAnimation and the
 * visibility of the guide view are shared by many of these paths; the guide view's visibility
 * decides which form receives dates and search results.
 */
package com.fenbetra.driver.activity.minibus.activity.index;

import app.map.DateUtils;
import app.map.MapController;
import app.map.UserUtils;
import app.support.ApiUrls;
import app.support.PreferenceKeys;
import app.ui.BaseViewFragment;
import app.util.KeyValueStore;
import app.util.ViewClickBinder;

import com.bumptech.glide.Glide;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.fenbetra.driver.R;
import com.fenbetra.driver.bean.data.UserData;
import com.fenbetra.driver.activity.minibus.activity.data.SFRoleValid;
import com.fenbetra.driver.activity.minibus.activity.data.driver.SFDemandDetailData;
import com.fenbetra.driver.activity.minibus.activity.data.driver.SFLocationData;
import com.fenbetra.driver.activity.minibus.activity.data.driver.SFNearDemandData;
import com.fenbetra.driver.activity.minibus.activity.data.driver.SFSupplementData;
import com.fenbetra.driver.activity.minibus.activity.driver.invite.TravelInviteActivity;
import com.fenbetra.driver.activity.minibus.activity.driver.travel.TravelCompleteActivity;
import com.fenbetra.driver.activity.minibus.activity.driver.travel.TravelStayGoActivity;
import com.fenbetra.driver.activity.minibus.activity.index.presenter.CityPresenter;
import com.fenbetra.driver.activity.minibus.activity.index.search.SFSearchActivity;
import com.fenbetra.driver.activity.minibus.activity.index.widget.AddressView;
import com.fenbetra.driver.activity.minibus.activity.index.widget.AddressViewForPassenger;
import com.fenbetra.driver.activity.minibus.activity.index.widget.ClientDemandView;
import com.fenbetra.driver.activity.minibus.activity.index.widget.DriverFlowView;
import com.fenbetra.driver.activity.minibus.activity.passenger.ShiftCompleteActivity;
import com.fenbetra.driver.activity.minibus.activity.passenger.ticket.SFTripActivity;
import com.fenbetra.driver.activity.minibus.activity.widget.ChangeDatePopwindow;
import com.fenbetra.driver.activity.minibus.activity.widget.NormalDialog;

import driver.api.DemandRequest;
import driver.api.RoleTokenRequest;

import java.util.List;

import app.contract.DemandListView;

import androidx.core.app.ActivityCompat;

import androidx.core.content.ContextCompat;

import callback.ResultCallback;

public class SFIndexFragment extends BaseViewFragment implements DemandListView {
    /**
     * Request codes passed to startActivityForResult for the search screen and matched again in
     * onActivityResult; REQUEST_POINT adds a waypoint to the driver route.
     */
    public static final int REQUEST_START_LOCATION = 100;
    public static final int REQUEST_END_LOCATION = 101;
    public static final int REQUEST_POINT = 102;
    /**
     * The views below are injected by ButterKnife in bindViews and stay null until it has run, so
     * every method that touches them depends on that call.
     */
    @BindView(R.id.rv_driverIndex)
    public RelativeLayout rvDriverIndex;
    @BindView(R.id.rv_guideView)
    public RelativeLayout rvGuideView;
    @BindView(R.id.addressView)
    public AddressView mAddressView;
    @BindView(R.id.addressViewForPassenger)
    public AddressViewForPassenger mPassengerAddressView;
    @BindView(R.id.mapView)
    public TextureMapView mapView;
    @BindView(R.id.client_demand_view)
    public ClientDemandView mClientDemandView;
    @BindView(R.id.driverFlowView)
    public DriverFlowView mDriverFlowView;
    @BindView(R.id.iv_curLocation)
    public ImageView ivCurLocation;
    @BindView(R.id.lv_loading)
    public LinearLayout lvLoading;
    @BindView(R.id.iv_loading)
    public ImageView ivLoading;
    @BindView(R.id.tv_submit)
    public TextView tvSubmit;
    @BindView(R.id.iv_guide_bg)
    public ImageView ivGuideBg;
    @BindView(R.id.rv_content)
    public RelativeLayout rvContent;

    /**
     * Created near the end of initView; onPause, onResume and onDestroy dereference it without a
     * check, so they rely on initView having finished.
     */
    public MapController mapPresenter;
    /**
     * Built in initPresenters with this fragment as both the constructor argument and the attached
     * view; its results come back through the DemandListView methods.
     */
    public DemandRequest demandPresenter;

    /**
     * Cached result of the role check; null means not loaded yet, and loadRole only asks the
     * server while it is null and the user is online.
     */
    public SFRoleValid roleValid;

    /**
     * Non-null only while the spinner animation runs; the setLoading callback uses null to mean
     * not started, and every stop path sets it back to null.
     */
    public AnimationDrawable loadingAnimation;
    public CityPresenter cityPresenter;
    /**
     * Set by showSupplement and cleared after the dialog's callback opens the page, so the dialog
     * is not shown again from stale data.
     */
    public SFSupplementData supplementData;

    @Override
    public int getLayoutResId() {
        return R.layout.sf_driver_fragment;
    }

    @Override
    public void bindViews(View view) {
        // Binding has to come first because initPresenters goes on to initView, which uses the
        // bound views.
        ButterKnife.bind(this, view);
        initPresenters();
    }

    /**
     * Creates the presenters and wires the submit button, then hands over to initView, which
     * builds the map controller and ends with loadRole.
     */
    public void initPresenters() {
        cityPresenter = new CityPresenter(getActivity());
        demandPresenter = new DemandRequest(this);
        demandPresenter.attachView(this);
        ViewClickBinder.setClickListenerOnViews(this, tvSubmit);
        initView();
    }

    /**
     * Plans a route only when both the start and the end are set; any waypoints from the form are
     * passed as an array, for example two stops give an array of length 2. A successful plan comes
     * back through onRoutePlanned, which searches for demands between the two ends.
     */
    public void requestRoute() {
        SFLocationData locationData = mAddressView.getStartLocationData();
        SFLocationData endLocation = mAddressView.getEndLocationData();
        if (locationData != null && endLocation != null) {
            List<SFLocationData> pointList = mAddressView.getPoints();
            SFLocationData[] points = new SFLocationData[pointList.size()];
            // toArray fills the pre-sized array in place and returns it, so the length always
            // matches the waypoint list.
            points = pointList.toArray(points);
            mapPresenter.planRoute(locationData, endLocation, points);
        }
    }

    /**
     * Switches from the guide layout to the driver layout and puts the address form into stay-go
     * mode.
     */
    public void showContent() {
        mDriverFlowView.setVisibility(View.VISIBLE);
        mAddressView.setStayGoMode(true);
        rvGuideView.setVisibility(View.GONE);
        rvContent.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the dialog only when isSupplement is 1 and the business apply status is -1 or 2; any
     * other combination leaves the screen unchanged.
     */
    public void showSupplementDialog() {
        if (supplementData == null) return;

        if (supplementData.getDatas().getIsSupplement() == 1) {
            if (supplementData.getDatas().getBusinessApplyStatus() == -1
                    || supplementData.getDatas().getBusinessApplyStatus() == 2) {
                final Dialog dialog = new NormalDialog(getActivity(),
                        "温馨提示", "您的车主信息需要完善，\n请进入即时补充完善必要的资料。", new ResultCallback() {
                    // Builds the target URL from the stored step and the driver id, opens it, and
                    // then drops the supplement data.
                    @Override
                    public void onResult(Object... results) {
                        String url;
                        // A step of 0 becomes 1; otherwise commit type 2 moves one step ahead, for
                        // example step 3 with commit type 2 gives 4, while other commit types keep
                        // the stored step.
                        int step = supplementData.getDatas().getStep();
                        if (step == 0) {
                            step = 1;
                        } else {
                            if (supplementData.getDatas().getCommitType() == 2) {
                                step += 1;
                            }
                        }

                        url = String.format(ApiUrls.DRIVER_JOIN_STEP_URL,
                                "" + step, roleValid.getDriverInfo().getDriverId());
                        // Apply status 2 replaces the step URL with the detail URL for the same
                        // driver id.
                        if (supplementData.getDatas().getBusinessApplyStatus() == 2) {
                            url = String.format(ApiUrls.DRIVER_JOIN_DETAIL_URL, roleValid.getDriverInfo().getDriverId());
                        }
                        // Opens the URL through the generic VIEW action, so whichever app handles
                        // the link shows the page.
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse(url);
                        intent.setData(content_url);
                        startActivity(intent);
                        supplementData = null;
                    }
                });
                // Relabels the two buttons from the dialog's layout; this relies on NormalDialog
                // providing the btn_cancel and btn_confirm views.
                Button canelBtn = (Button) dialog.findViewById(R.id.btn_cancel);
                canelBtn.setText("再等等");
                Button confirmBtn = (Button) dialog.findViewById(R.id.btn_confirm);
                confirmBtn.setText("立即完善");
                dialog.show();
            }
        }
    }

    /**
     * Asks the server for the role only when none is cached and the user is online. With a cached
     * non-driver role it shows the guide. In every other case, a cached driver role or no role
     * while offline, it shows the driver content and starts locating.
     */
    public void loadRole() {
        // The loading message is shown before any branch; the branches below hide it where they
        // do.
        showLoadingMessage("正在加载...");
        if (roleValid == null && UserUtils.isOnline(getActivity())) {
            RoleTokenRequest request = new RoleTokenRequest(null);
            request.checkRole(new ResultCallback() {
                @Override
                public void onResult(Object... results) {
                    // A missing or wrong-typed result hides the loading message and leaves
                    // roleValid null, so the next loadRole call asks again.
                    if (results[0] == null || !(results[0] instanceof SFRoleValid)) {
                        hideLoading();
                        return;
                    }
                    roleValid = (SFRoleValid) results[0];
                    // Persists the driver flag in the key-value store before the layout is chosen.
                    KeyValueStore.getInstance(getActivity())
                            .put(PreferenceKeys.SfKeys.IS_DRIVER, roleValid.getIsDriver());
                    // An isDriver value of 0 selects the guide layout with the passenger form; any
                    // other value selects the driver layout.
                    if (roleValid != null && roleValid.getIsDriver() == 0) {
                        rvGuideView.setVisibility(View.VISIBLE);
                        rvContent.setVisibility(View.GONE);
                        hideLoading();
                    } else {
                        hideLoading();
                        showContent();
                        SFRoleValid.DriverInfoBean driverInfoBean = roleValid.getDriverInfo();
                        KeyValueStore.getInstance(getActivity())
                                .put(PreferenceKeys.SfKeys.DRIVER_DATA, driverInfoBean);
                        // The driver id is sent as a string; the answer arrives through
                        // showSupplement, which may open the supplement dialog.
                        demandPresenter.loadSupplementData("" + driverInfoBean.getDriverId());
                        // Starts locating; the picked position comes back through
                        // onLocationPicked, which triggers the nearby demand search.
                        mapPresenter.toggleLocating();
                    }
                }
            });
        } else {
            if (roleValid != null && roleValid.getIsDriver() == 0) {
                rvGuideView.setVisibility(View.VISIBLE);
                rvContent.setVisibility(View.GONE);
                hideLoading();
            } else {
                showContent();
                mapPresenter.toggleLocating();
            }
        }
    }

    @Override
    public void showNearDemands(List<SFNearDemandData> nearDemandDatas) {
        ivLoading.setVisibility(View.GONE);
        lvLoading.setVisibility(View.GONE);
        ivCurLocation.setVisibility(View.GONE);
        if (loadingAnimation != null) {
            loadingAnimation.stop();
            loadingAnimation = null;
        }
        mapPresenter.showNearDemands(nearDemandDatas);
        hideLoading();
    }

    @Override
    public void showDemandPop(SFDemandDetailData demandDetailData, LatLng latLng) {
        mClientDemandView.setClientDetail(demandDetailData);
        View view = View.inflate(getActivity(), R.layout.sf_pop_layout, null);
        TextView name = (TextView) view.findViewById(R.id.tv_name);
        name.setText(demandDetailData.getUserInfo().getUserNick());

        TextView time = (TextView) view.findViewById(R.id.tv_time);
        time.setText(DateUtils.formatDayAndTime(demandDetailData.getDemand().getJieSongTime()));

        TextView start = (TextView) view.findViewById(R.id.tv_start);
        start.setText(demandDetailData.getDemand().getShangChe());

        TextView end = (TextView) view.findViewById(R.id.tv_end);
        end.setText(demandDetailData.getDemand().getXiaChe());

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mapPresenter.hideInfoWindow();
                mClientDemandView.setVisibility(View.GONE);
                mAddressView.setVisibility(View.VISIBLE);
            }
        });
        mapPresenter.showInfoWindow(view, latLng);

        // Turning off my-location also turns off picking, because isPickingEnabled reports that
        // same flag.
        setLocationLoading(false);
        mClientDemandView.setVisibility(View.VISIBLE);
        mAddressView.setVisibility(View.GONE);
    }

    @Override
    public void stopDemandLoading() {
        ivLoading.setVisibility(View.GONE);
        lvLoading.setVisibility(View.GONE);
        ivCurLocation.setVisibility(View.GONE);
        if (loadingAnimation != null) {
            loadingAnimation.stop();
            loadingAnimation = null;
        }
        hideLoading();
    }

    @Override
    public void refreshStartLocation() {
        mapPresenter.showLocationMarkers(mAddressView.getStartLocationData());
    }

    @Override
    public void showSupplement(SFSupplementData supplementData) {
        // Keeps the data for the dialog, which reads it again when its callback fires.
        this.supplementData = supplementData;
        showSupplementDialog();
    }

    @Override
    public void onPause() {
        // The map controller is paused before the fragment itself.
        mapPresenter.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        mapPresenter.onResume();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Drops any pending delayed search posted by onActivityResult, so it cannot run after the
        // map controller is destroyed on the next line.
        handler5.removeCallbacksAndMessages(null);
        mapPresenter.destroy();
        super.onDestroy();
    }

    /**
     * Ties the my-location flag, which also decides whether the map picks locations, to the
     * visibility of the location indicator and the loading overlay.
     */
    public void setLocationLoading(boolean loading) {
        mapPresenter.setMyLocationEnabled(loading);
        ivCurLocation.setVisibility(loading ? View.VISIBLE : View.GONE);
        lvLoading.setVisibility(loading ? View.VISIBLE : View.GONE);
        ivCurLocation.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    /**
     * Without CALL_PHONE permission it only asks for it and does not dial, so the user has to
     * trigger the call again after granting it. With the permission it opens the dialer prefilled
     * with the number.
     */
    public void dialPhone(String phone) {
        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this.getActivity(),
                    new String[]{Manifest.permission.CALL_PHONE}, 100);
        } else {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
            startActivity(intent);
        }
    }

    /**
     * Wires the listeners of both address forms, creates the map controller with its callbacks,
     * wires the client panel, and finally loads the role.
     */
    public void initView() {
        Glide.with(getContext())
                .load(R.drawable.sf_driver_guide)
                .dontAnimate()
                .into(ivGuideBg);
        // Listener of the driver form; most actions that open another screen run only after
        // UserUtils.checkLogin returns true.
        mAddressView.setAddrFunction(new AddressView.AddressListener() {
            @Override
            public void onAddressText(String location) {
                showToast(location);
            }

            @Override
            public void onLocationClick() {
                mapPresenter.toggleLocating();
            }

            @Override
            public void onSubmitClick() {
                if (UserUtils.checkLogin(getActivity(), true)) {
                    openTravelComplete();
                }
            }

            @Override
            public void onEndAddrClick() {
                if (UserUtils.checkLogin(getActivity(), true)) {
                    Intent endIntent = new Intent(getActivity(), SFSearchActivity.class);
                    // The current start and end go to the search screen along with the title; the
                    // chosen place comes back under REQUEST_END_LOCATION.
                    endIntent.putExtra("start", mAddressView.getStartLocationData());
                    endIntent.putExtra("end", mAddressView.getEndLocationData());
                    endIntent.putExtra("title", "请选择线路终点");
                    startActivityForResult(endIntent, REQUEST_END_LOCATION);
                }
            }

            @Override
            public void onTimeClick() {
                showDatePicker();
            }

            @Override
            public void onAllFieldsFilled() {
                setLocationLoading(false);
                mAddressView.setPointAndSubmitVisible(true);
                List<SFLocationData> pointList = mAddressView.getPoints();
                SFLocationData[] points = new SFLocationData[pointList.size()];
                points = pointList.toArray(points);
                mapPresenter.planRoute(mAddressView.getStartLocationData(),
                        mAddressView.getEndLocationData(), points);
            }

            @Override
            public void onStartAddrClick() {
                if (UserUtils.checkLogin(getActivity(), true)) {
                    Intent startIntent = new Intent(getActivity(), SFSearchActivity.class);
                    startIntent.putExtra("start", mAddressView.getStartLocationData());
                    startIntent.putExtra("end", mAddressView.getEndLocationData());
                    startIntent.putExtra("title", "请选择线路起点");
                    startActivityForResult(startIntent, REQUEST_START_LOCATION);
                }
            }

            @Override
            public void onAddPointClick() {
                if (UserUtils.checkLogin(getActivity(), true)) {
                    Intent pointIntent = new Intent(getActivity(), SFSearchActivity.class);
                    pointIntent.putExtra("start", mAddressView.getStartLocationData());
                    pointIntent.putExtra("end", mAddressView.getEndLocationData());
                    pointIntent.putExtra("title", "请选择线路途经点");
                    startActivityForResult(pointIntent, REQUEST_POINT);
                }
            }

            @Override
            public void onPointRemoved() {
                // Removing a waypoint replans the route; requestRoute does nothing if the start or
                // end is missing.
                requestRoute();
            }

            @Override
            public void onStayGoClick() {
                if (UserUtils.checkLogin(getActivity(), true)) {
                    Intent intent = new Intent(getActivity(), TravelStayGoActivity.class);
                    startActivity(intent);
                }
            }

            @Override
            public void onBackClick() {
                mapPresenter.hideInfoWindow();
            }
        });
        // Waypoint and submit controls stay hidden until onAllFieldsFilled shows them.
        mAddressView.setPointAndSubmitVisible(false);
        // Listener of the passenger form; unlike the driver form, its searches do not pass the
        // current start and end.
        mPassengerAddressView.setAddrFunction(new AddressViewForPassenger.PassengerAddressListener() {
            @Override
            public void onLocationClick() {
                mapPresenter.toggleLocating();
            }

            @Override
            public void onTimeClick() {
                showDatePicker();
            }

            @Override
            public void onStartAddrClick() {
                if (UserUtils.checkLogin(getActivity(), true)) {
                    Intent startIntent = new Intent(getActivity(), SFSearchActivity.class);
                    startIntent.putExtra("title", "请选择线路起点");
                    startActivityForResult(startIntent, REQUEST_START_LOCATION);
                }
            }

            @Override
            public void onEndAddrClick() {
                if (UserUtils.checkLogin(getActivity(), true)) {
                    Intent endIntent = new Intent(getActivity(), SFSearchActivity.class);
                    endIntent.putExtra("title", "请选择线路终点");
                    startActivityForResult(endIntent, REQUEST_END_LOCATION);
                }
            }

            @Override
            public void onBackClick() {
                mapPresenter.hideInfoWindow();
            }

            @Override
            public void onTicketClick() {
                if (UserUtils.checkLogin(getActivity(), true)) {
                    startActivity(new Intent(getActivity(), SFTripActivity.class));
                }
            }

            @Override
            public void onSubmitClick() {
                if (UserUtils.checkLogin(getActivity(), true)) {
                    // The passenger submit hands time, start and end to the next screen under
                    // fixed extra keys.
                    Intent intent = new Intent(getActivity(), ShiftCompleteActivity.class);
                    intent.putExtra("time", mPassengerAddressView.getTime());
                    intent.putExtra("start", mPassengerAddressView.getStartLocationData());
                    intent.putExtra("end", mPassengerAddressView.getEndLocationData());
                    startActivity(intent);
                }
            }

            @Override
            public void onAllFieldsFilled() {
                mPassengerAddressView.setSubmitVisible(true);
            }
        });
        // Passenger submit stays hidden until its form reports all fields filled.
        mPassengerAddressView.setSubmitVisible(false);

        // The map callbacks below link map events to the forms and to the demand searches.
        mapPresenter = new MapController(getActivity(), mapView,
                new MapController.MapCallback() {
                    @Override
                    public void setLoading(boolean loading) {
                        // Showing starts the animation only when none is running, so repeated
                        // calls do not restart it; hiding always clears the views and stops any
                        // running animation.
                        if (loading) {
                            if (loadingAnimation == null) {
                                ivLoading.setVisibility(View.VISIBLE);
                                lvLoading.setVisibility(View.VISIBLE);
                                ivCurLocation.setVisibility(View.VISIBLE);
                                loadingAnimation = (AnimationDrawable) ivLoading.getBackground();
                                loadingAnimation.start();
                            }
                        } else {
                            ivLoading.setVisibility(View.GONE);
                            lvLoading.setVisibility(View.GONE);
                            ivCurLocation.setVisibility(View.GONE);
                            if (loadingAnimation != null) {
                                loadingAnimation.stop();
                                loadingAnimation = null;
                            }
                        }
                    }

                    @Override
                    public void onMarkerSelected(String id, LatLng latLng) {
                        // Tapping a demand marker loads its details, which return through
                        // showDemandPop together with the marker position.
                        demandPresenter.loadDemandDetail(id, latLng);
                    }

                    @Override
                    public void showError(String message) {
                        showToast(message);
                    }

                    @Override
                    public boolean isPickingEnabled() {
                        // Picking follows the my-location flag, which setLocationLoading and the
                        // client panel's back action switch.
                        return mapPresenter.isMyLocationEnabled();
                    }

                    @Override
                    public void onLocationPicked(SFLocationData location) {
                        if (location == null) {
                            showToast("网络异常");
                            hideLoading();
                            return;
                        }
                        setLocationLoading(true);
                        mAddressView.setPointAndSubmitVisible(false);
                        mAddressView.clearInputs();
                        mAddressView.setStartAddr(location);
                        mPassengerAddressView.setStartAddr(location);
                        mapPresenter.clearOverlays();
                        // Calls the setLoading callback above, which starts the spinner unless it
                        // already runs.
                        setLoading(true);
                        demandPresenter.loadNearbyDemands(mAddressView.getTime(),
                                location.getLatLng(), mapPresenter.getSearchRadius());

                        mClientDemandView.setVisibility(View.GONE);
                        mAddressView.setVisibility(View.VISIBLE);

                        // Reload the city when the picked location lies in another city than the stored one
                        int cityId = KeyValueStore.getInstance(getActivity())
                                .get(PreferenceKeys.CityKeys.CITY_LOCATION_CODE, -1);
                        // The city loads when the picked id is positive and differs from the stored
                        // one; the stored default of -1 means no city is known yet, so the first pick
                        // loads it. The second argument is "longitude,latitude", e.g. "113.9,22.5".
                        if (location.getCityId() > 0 && cityId != location.getCityId()) {
                            cityPresenter.loadCity(location.getCityId() + "",
                                    location.getLatLng().longitude + "," + location.getLatLng().latitude);
                        }
                    }

                    @Override
                    public void onRoutePlanned(LatLng start, LatLng end) {
                        // A planned route searches for demands between its two ends, using the
                        // same radius as the nearby search.
                        demandPresenter.loadDemandsBetween(mAddressView.getTime(), start,
                                end, mapPresenter.getSearchRadius());
                    }
                });

        // Listener of the client demand panel shown by showDemandPop.
        mClientDemandView.setClientCallBack(new ClientDemandView.ClientDemandListener() {
            @Override
            public void onPhoneFetched(String phone) {
                // The phone number is dialed only for a logged-in user, through dialPhone's
                // permission check.
                if (UserUtils.checkLogin(getActivity(), true)) {
                    dialPhone(phone);
                }
            }

            @Override
            public void onSubmitClick() {
                if (UserUtils.checkLogin(getActivity(), true)) {
                    openTravelComplete();
                }
            }

            @Override
            public void onLocationClick() {
                mapPresenter.toggleLocating();
            }

            @Override
            public void onInviteClick(SFDemandDetailData demandDetailData) {
                if (UserUtils.checkLogin(getActivity(), true)) {
                    Intent intent = new Intent(getActivity(), TravelInviteActivity.class);
                    // The full demand detail is passed to the invite screen as a parcelable extra.
                    intent.putExtra("SFDemandDetailData", demandDetailData);
                    startActivity(intent);
                }

            }

            @Override
            public void onDismiss() {
            }

            @Override
            public void onBackClick() {
                mapPresenter.hideInfoWindow();
                // Picking is turned back on only when submit is hidden, that is when no complete
                // route is on the form, so a planned route is not replaced by the next map pick.
                if (!mAddressView.isSubmitVisible()) {
                    mapPresenter.setMyLocationEnabled(true);
                }
                mClientDemandView.setVisibility(View.GONE);
                mAddressView.setVisibility(View.VISIBLE);
            }
        });

        // Runs last so that mapPresenter already exists when loadRole starts locating.
        loadRole();
    }

    /**
     * Passes the driver form's time, start and end; the waypoint extra is added only when the list
     * is not empty, so the next screen sees no extra for a route without stops.
     */
    public void openTravelComplete() {
        Intent completeIntent = new Intent(getActivity(), TravelCompleteActivity.class);
        completeIntent.putExtra("time", mAddressView.getTime());
        completeIntent.putExtra("start_location", mAddressView.getStartLocationData());
        completeIntent.putExtra("end_location", mAddressView.getEndLocationData());
        if (!mAddressView.getPoints().isEmpty()) {
            completeIntent.putExtra("points_location", mAddressView.getPoints());
        }
        startActivity(completeIntent);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_submit:
                // The apply URL is formatted with the logged-in mobile.
                String driverStepUrl = String.format(ApiUrls.DRIVER_APPLY_URL,
                        UserData.getLoginInfo(getActivity()).getUsername());
                Uri uri = Uri.parse(driverStepUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW).setData(uri);
                startActivity(intent);
                break;
        }
    }

    /**
     * The chosen date goes to the passenger form while the guide view is visible, otherwise to the
     * driver form; the popup is dismissed first.
     */
    public void showDatePicker() {
        final ChangeDatePopwindow datePopwindow = new ChangeDatePopwindow(getActivity());
        datePopwindow.showAtLocation(rvDriverIndex, Gravity.BOTTOM, 0, 0);
        datePopwindow.setDateSelectListener(new ChangeDatePopwindow.DateSelectListener() {
            @Override
            public void onDateSelected(String date) {
                datePopwindow.dismiss();
                if (rvGuideView.getVisibility() == View.VISIBLE) {
                    mPassengerAddressView.setTime(date);
                } else {
                    mAddressView.setTime(date);
                }
            }
        });
    }

    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the fragment; onDestroy clears its queue.
     */
    public Handler handler5 = new Handler();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode) {
            final SFLocationData location = data.getParcelableExtra("location");
            // The passenger form, shown in the guide view, takes the picked start or end.
            if (rvGuideView.getVisibility() == View.VISIBLE) {
                if (requestCode == REQUEST_START_LOCATION) {
                    mPassengerAddressView.setStartAddr(location);
                    // After a passenger start is set the form moves on to its next empty field; an
                    // end location is only stored.
                    mPassengerAddressView.notifyNextMissingField();
                } else if (requestCode == REQUEST_END_LOCATION) {
                    mPassengerAddressView.setEndAddr(location);
                }
            } else if (requestCode == REQUEST_START_LOCATION) {
                // With an end already set, a new start replans the route; with no end, a nearby
                // search is posted; a null location sets the start and does nothing more.
                mAddressView.setStartAddr(location);
                if (location != null) {
                    if (mAddressView.getEndLocationData() != null) {
                        requestRoute();
                    } else {
                        // Without an end point, center on the new start and search demands around it
                        handler5.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Reverse geocoding is switched off before the map is centered on
                                // the chosen start, and then the spinner starts for the search.
                                mapPresenter.setReverseGeocodeEnabled(false);
                                mapPresenter.centerOn(location.getLatLng());
                                ivLoading.setVisibility(View.VISIBLE);
                                lvLoading.setVisibility(View.VISIBLE);
                                ivCurLocation.setVisibility(View.VISIBLE);
                                loadingAnimation = (AnimationDrawable) ivLoading.getBackground();
                                loadingAnimation.start();
                                demandPresenter.loadNearbyDemands(mAddressView.getTime(),
                                        location.getLatLng(), mapPresenter.getSearchRadius());
                            }
                        }, 500);
                    }
                }
            } else if (requestCode == REQUEST_END_LOCATION) {
                // An end location is only stored here; no route is requested from this branch.
                mAddressView.setEndAddr(location);
            } else if (requestCode == REQUEST_POINT) {
                // A waypoint is added and the route is replanned at once; requestRoute skips
                // planning if the start or end is missing.
                mAddressView.setPoint(location);
                requestRoute();
            }
        }
    }
}
