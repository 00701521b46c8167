/*
 * Shows one of the driver's trip orders and lets the driver manage it: route, booked passengers
 * with their tickets, empty seats, passengers that can be invited, and visitors. onCreate builds a
 * DriverOrderPresenter, reads orderId from the intent and calls initView, which requests the order
 * detail. The presenter answers through DriverOrderView callbacks such as showOrderDetail, which
 * rebuilds every panel and, when their counts are non-zero, requests the same-person and visitor
 * lists. Start, finish, cancel, invite, refund, seat and remark actions all go through the
 * presenter with ResultCallbacks, and several of them reload the detail on success. Most handlers
 * read the shared orderDetail field, and dataChanged decides whether leaving returns RESULT_OK.
 */
package com.fenbetra.driver.activity.minibus.activity.driver.travel;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import app.support.ApiUrls;
import app.support.PreferenceKeys;
import app.support.ViewTextHelper;

import app.map.DateUtils;
import app.util.DensityUtil;

import app.util.KeyValueStore;
import app.share.RideShareHelper;
import app.order2.DriverOrderPresenter;
import app.net.SerializableParams;

import com.bumptech.glide.Glide;
import driver.api.BindMobileLoader;
import app.orderview.DriverOrderView;
import app.map.StringUtils;
import androidx.core.content.ContextCompat;
import chat.ChatLauncher;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenbetra.driver.R;
import com.fenbetra.driver.activity.minibus.activity.data.SFRoleValid;
import com.fenbetra.driver.activity.minibus.activity.data.TagsData;
import com.fenbetra.driver.activity.minibus.activity.data.VisitData;
import com.fenbetra.driver.activity.minibus.activity.data.driver.SFLocationData;
import com.fenbetra.driver.activity.minibus.activity.data.driver.SFSamePersonData;
import com.fenbetra.driver.activity.minibus.activity.data.driver.SFTodoOrderDetailData;
import com.fenbetra.driver.activity.minibus.activity.driver.travel.widget.ReturnTicketDialog;
import com.fenbetra.driver.activity.minibus.activity.driver.travel.widget.UpdateRemarkDialog;
import com.fenbetra.driver.activity.minibus.activity.widget.FlowLayout;
import com.fenbetra.driver.activity.minibus.activity.widget.NormalDialog;
import com.fenbetra.driver.activity.minibus.base.MiniBaseUiActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import callback.ResultCallback;

public class TravelMyActivity extends MiniBaseUiActivity implements DriverOrderView {

    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.tv_startAddr)
    public TextView tvStartAddr;
    @BindView(R.id.tv_endAddr)
    public TextView tvEndAddr;
    @BindView(R.id.tv_channelAddr)
    public TextView tvChannelAddr;
    @BindView(R.id.ll_passenger)
    public LinearLayout llPassenger;
    @BindView(R.id.tv_find_travel)
    public TextView tvFindTravel;
    @BindView(R.id.view_left_line)
    public View viewLeftLine;
    @BindView(R.id.tv_passenger_detail)
    public TextView tvPassengerDetail;
    @BindView(R.id.ll_fellow_traveller)
    public LinearLayout llFellowTraveller;
    @BindView(R.id.tv_visited_num)
    public TextView tvVisitedNum;
    @BindView(R.id.view_right_line)
    public View viewRightLine;
    @BindView(R.id.ll_seat)
    public FlowLayout llSeat;
    @BindView(R.id.tv_begin)
    public TextView tvBegin;
    @BindView(R.id.tv_finish)
    public TextView tvFinish;
    @BindView(R.id.ll_visited_num)
    public LinearLayout llVisitedNum;
    @BindView(R.id.tv_unfold)
    public TextView tvUnfold;
    @BindView(R.id.ll_travel_detail)
    public LinearLayout llTravelDetail;
    @BindView(R.id.ll_travel_remark_detail)
    public LinearLayout llTravelRemarkDetail;
    @BindView(R.id.sv_section_price)
    public ScrollView svSectionPrice;
    @BindView(R.id.ll_travel_bottom)
    public LinearLayout llTravelBottom;

    /**
     * Public so that SeatDeleteListener and SeatDeleteCallback can send their requests through the
     * same presenter; it is null until onCreate runs.
     */
    public DriverOrderPresenter presenter;
    /**
     * Taken from the "orderId" intent extra and passed to nearly every presenter request made
     * here.
     */
    public String orderId;
    public ArrayList<SFLocationData> locationList = new ArrayList<>();
    /**
     * Null until the first showOrderDetail and replaced on every reload. The seat add and remove
     * paths also change its ccrNum in place so the count stays current between reloads.
     */
    public SFTodoOrderDetailData orderDetail;
    /**
     * Built lazily on the first menu tap and then reused, so its items reflect the order as it was
     * at that moment.
     */
    public PopupWindow popupWindow;
    /**
     * Upper bound for ccrNum in the seat row; initView overwrites the default of 4 with the cached
     * driver's getCarApc.
     */
    public int seatLimit = 4;
    /**
     * Set only after a successful invite or refund; the back button and back key then return
     * RESULT_OK so the caller can refresh.
     */
    public boolean dataChanged = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sf_activity_travel_my);
        ButterKnife.bind(this);
        // The back arrow finishes in every case but reports RESULT_OK only when something was
        // changed here.
        setLeftNavButton("", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dataChanged) {
                    setResult(RESULT_OK);
                }
                finish();
            }
        });
        setRightNavButton("...\n", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupMenu(v);
            }
        });
        mNavRightTextBtn.setTextSize(25);
        // The activity is passed both as the context and as the DriverOrderView, and the presenter
        // must exist before initView sends its first request.
        presenter = new DriverOrderPresenter(this, this);
        presenter.attachView(TravelMyActivity.this);
        orderId = getIntent().getStringExtra("orderId");
        initView();
    }

    /**
     * Handles the ButterKnife-bound clicks; the three tab labels map to selectTab indexes 0, 1 and
     * 2.
     */
    @Override
    @OnClick({R.id.tv_begin, R.id.tv_finish, R.id.tv_find_travel, R.id.tv_passenger_detail, R.id.tv_visited_num, R.id.tv_unfold})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_begin:
                // With no detail loaded yet, a tap on begin only requests it, so the driver has to
                // tap again to start.
                if (orderDetail == null) {
                    presenter.loadOrderDetail(orderId);
                    break;
                }
                // The start request carries the order's jieSongTime. The detail is then reloaded
                // so that the status-4 branch of showOrderDetail can switch the begin and finish
                // buttons.
                presenter.startOrder(orderId, orderDetail.getOrderDetail().getZcOrder().getJieSongTime(), new ResultCallback() {
                    @Override
                    public void onResult(Object... objects) {
                        presenter.loadOrderDetail(orderId);
                    }
                });
                break;

            case R.id.tv_passenger_detail:
                selectTab(0);
                break;
            case R.id.tv_find_travel:
                selectTab(1);
                break;
            case R.id.tv_visited_num:
                selectTab(2);
                break;
            case R.id.tv_finish:
                // Finishing requires confirmation; finishOrder runs only from the dialog's
                // callback.
                new NormalDialog(TravelMyActivity.this, "确定结束本次行程？", new ResultCallback() {
                    @Override
                    public void onResult(Object... objects) {
                        presenter.finishOrder(orderId);
                    }
                }).show();
                break;
            // Toggles the trip detail block between GONE and VISIBLE and updates the unfold label
            // to match.
            case R.id.tv_unfold:
                if (llTravelDetail.getVisibility() == View.GONE) {
                    llTravelDetail.setVisibility(View.VISIBLE);
                    tvUnfold.setText("");
                } else {
                    llTravelDetail.setVisibility(View.GONE);
                    tvUnfold.setText("");
                }
                break;
        }
    }

    /**
     * First hides all four panels and resets all three tab labels to gray on a transparent
     * background, then highlights one tab. Index 0 shows both the passenger list and the seat row,
     * index 1 the same-person list, and any other value the visitors.
     */
    private void selectTab(int i) {
        llPassenger.setVisibility(View.GONE);
        llSeat.setVisibility(View.GONE);
        llFellowTraveller.setVisibility(View.GONE);
        llVisitedNum.setVisibility(View.GONE);
        tvFindTravel.setTextColor(getActivity().getResources().getColor(R.color.gray_text_color));
        tvFindTravel.setBackgroundColor(getResources().getColor(R.color.transparent));
        tvPassengerDetail.setTextColor(getActivity().getResources().getColor(R.color.gray_text_color));
        tvPassengerDetail.setBackgroundColor(getResources().getColor(R.color.transparent));
        tvVisitedNum.setTextColor(getActivity().getResources().getColor(R.color.gray_text_color));
        tvVisitedNum.setBackgroundColor(getResources().getColor(R.color.transparent));
        if (i == 0) {
            llPassenger.setVisibility(View.VISIBLE);
            llSeat.setVisibility(View.VISIBLE);
            tvPassengerDetail.setTextColor(getActivity().getResources().getColor(R.color.color_yellow));
            tvPassengerDetail.setBackgroundResource(R.drawable.sf_draw_yellow_line);
        } else if (i == 1) {
            llFellowTraveller.setVisibility(View.VISIBLE);
            tvFindTravel.setTextColor(getActivity().getResources().getColor(R.color.color_yellow));
            tvFindTravel.setBackgroundResource(R.drawable.sf_draw_yellow_line);
        } else {
            llVisitedNum.setVisibility(View.VISIBLE);
            tvVisitedNum.setTextColor(getActivity().getResources().getColor(R.color.color_yellow));
            tvVisitedNum.setBackgroundResource(R.drawable.sf_draw_yellow_line);
        }
    }

    /**
     * Called once from onCreate and again after an invite or refund to reload everything. If no
     * driver data is cached, seatLimit keeps its previous value (4 on the first call).
     */
    private void initView() {
        presenter.loadOrderDetail(orderId);
        SFRoleValid.DriverInfoBean dataBean = (SFRoleValid.DriverInfoBean) KeyValueStore.getInstance(getActivity()).getObject(PreferenceKeys.SfKeys.DRIVER_DATA);
        if (dataBean != null) {
            seatLimit = dataBean.getCarApc();
        }
    }

    /**
     * The add-seat tile asks for one more seat. On success it raises the cached ccrNum, inserts a
     * new empty seat at index 0 so the tile stays last, and hides itself at the limit. Example:
     * with seatLimit 4 and ccrNum 3 it requests 4; after success ccrNum is 4, 4 >= 4, and the tile
     * is hidden.
     */
    public View createAddSeatView() {
        final View view = View.inflate(this, R.layout.sf_driver_seat_add, null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view1) {
                presenter.loadCcrInfo(orderId, (orderDetail.getOrderDetail().getZcOrder().getCcrNum() + 1), new ResultCallback() {
                    @Override
                    public void onResult(Object... objects) {
                        presenter.loadSamePersonList(orderId, 10, 1);
                        orderDetail.getOrderDetail().getZcOrder().setCcrNum(orderDetail.getOrderDetail().getZcOrder().getCcrNum() + 1);
                        View emptySeat = createEmptySeatView();
                        llSeat.addView(emptySeat, 0);
                        if (orderDetail.getOrderDetail().getZcOrder().getCcrNum() >= seatLimit) {
                            view.setVisibility(View.GONE);
                        }
                    }
                });
            }
        });
        return view;
    }

    /**
     * Each empty seat gets its own SeatDeleteListener holding that same view, so the callback can
     * remove exactly the tapped tile.
     */
    public View createEmptySeatView() {
        final View emptySeat = View.inflate(this, R.layout.sf_driver_seat_null, null);
        emptySeat.setOnClickListener(new SeatDeleteListener(TravelMyActivity.this, emptySeat));
        return emptySeat;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyevent) {
        // The back key follows the same rule as the back arrow: RESULT_OK only when dataChanged.
        if (keyevent.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (dataChanged) {
                setResult(RESULT_OK);
            }
            finish();
        }
        return super.onKeyDown(keyCode, keyevent);
    }

    /**
     * Ending the order always reports RESULT_OK, whatever dataChanged holds.
     */
    @Override
    public void onFinishOrder() {
        showToast("行程已取消");
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Rebuilds the same-person panel from scratch. The label caps the count at 10 (a total of 25
     * shows 10), while visibility is decided by the uncapped total. With null data the panel is
     * left empty and the label unchanged.
     */
    @Override
    public void showSamePersons(SFSamePersonData samePersons) {
        llFellowTraveller.removeAllViews();
        if (samePersons != null) {
            int num = samePersons.getTotalCount();
            num = (num >= 10) ? 10 : num;
            tvFindTravel.setText(num + "位乘客可邀请");
            if (samePersons.getTotalCount() != 0) {
                tvFindTravel.setVisibility(View.VISIBLE);
                viewLeftLine.setVisibility(View.VISIBLE);
            } else {
                tvFindTravel.setVisibility(View.GONE);
                viewLeftLine.setVisibility(View.GONE);
            }
            List<SFSamePersonData.ListBean> list = samePersons.getList();
            for (SFSamePersonData.ListBean fellowTraveller :
                    list) {
                addFellowTravellerView(fellowTraveller);
            }
        }
    }

    /**
     * Inflates one row per same-person entry and adds it to llFellowTraveller, in list order.
     */
    public void addFellowTravellerView(final SFSamePersonData.ListBean fellowTraveller) {
        View ll_fellow_traveller = View.inflate(this, R.layout.sf_activity_travel_my_fellow_traveller, null);
        ViewTextHelper.setText(ll_fellow_traveller, R.id.tv_client_name, fellowTraveller.getUserInfo().getUserNick());
        ImageView imageView = ll_fellow_traveller.findViewById(R.id.iv_client_head);
        Glide.with(this).load(fellowTraveller.getUserInfo().getUserHeadPicUrl()).centerCrop().placeholder(R.drawable.sf_icon_passenger_head).error(R.drawable.sf_icon_passenger_head).into(imageView);
        ViewTextHelper.setText(ll_fellow_traveller, R.id.tv_startAddr, fellowTraveller.getDemand().getShangChe());
        ViewTextHelper.setText(ll_fellow_traveller, R.id.tv_endAddr, fellowTraveller.getDemand().getXiaChe());
        // The time is set only when jieSongTime is non-empty; otherwise the row keeps the layout's
        // own text.
        if (!TextUtils.isEmpty(fellowTraveller.getDemand().getJieSongTime())) {
            ViewTextHelper.setText(ll_fellow_traveller, R.id.tv_time, DateUtils.formatDateTime(fellowTraveller.getDemand().getJieSongTime()));
        }
        ViewTextHelper.setText(ll_fellow_traveller, R.id.tv_client_price, Html.fromHtml("出价：<font color=red>￥<big>" + fellowTraveller.getDemand().getPrice() + ""));
        ViewTextHelper.setText(ll_fellow_traveller, R.id.tv_fellow_num, (fellowTraveller.getDemand().getCcrNum() + "" + ""));
        ll_fellow_traveller.findViewById(R.id.tv_client_invite).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Inviting sends the demand id. On success it marks dataChanged, switches to the
                // passenger tab and reloads the whole order through initView.
                presenter.loadDemandInfo(orderId, fellowTraveller.getDemand().getId() + "", new ResultCallback() {
                    @Override
                    public void onResult(Object... objects) {
                        dataChanged = true;
                        selectTab(0);
                        initView();

                    }
                });
            }
        });

        ll_fellow_traveller.findViewById(R.id.tv_client_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (fellowTraveller == null || fellowTraveller.getUserInfo() == null) {
                    return;
                }

                // Fetches the user's bound mobile number by user id. The value is turned into a
                // string with + "", so a null result becomes "null" (4 characters) and fails the
                // 11-character check, showing a toast instead of dialing.
                BindMobileLoader.loadBindMobile(TravelMyActivity.this, fellowTraveller.getUserInfo().getUserId() + "", new ResultCallback() {
                    @Override
                    public void onResult(Object... objects) {
                        String mobile = objects[0] + "";
                        if (StringUtils.hasEmpty(new String[]{mobile}) || mobile.length() != 11) {
                            showToast("");
                        } else {
                            callPhone(mobile);
                        }
                    }
                });
            }
        });

        ll_fellow_traveller.findViewById(R.id.tv_client_im).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (fellowTraveller != null) {
                    // Opens a chat keyed by the user's id, with the nickname passed as the
                    // displayed name.
                    ChatLauncher.startChat((Context) TravelMyActivity.this, fellowTraveller.getUserInfo().getUserId() + "", fellowTraveller.getUserInfo().getUserNick());
                }
            }
        });
        llFellowTraveller.addView(ll_fellow_traveller);
    }

    /**
     * The dialog hands back the refund fee as its first result. That fee and the ticket id go to
     * applyRefund, and a successful refund marks dataChanged and reloads through initView.
     */
    public void showReturnTicketDialog(final String ticketId) {
        ReturnTicketDialog dialog = new ReturnTicketDialog(this, new ResultCallback() {
            @Override
            public void onResult(Object... obj) {
                String refundFee = obj[0] + "";
                presenter.applyRefund(refundFee, ticketId, new ResultCallback() {
                    @Override
                    public void onResult(Object... objects) {
                        //reload data
                        dataChanged = true;
                        initView();
                    }
                });
            }
        });
        dialog.show();
    }

    /**
     * Clears the visitor panel and adds one row per visitor in list order.
     */
    @Override
    public void showVisitors(VisitData visitors) {
        llVisitedNum.removeAllViews();
        List<VisitData.UserListBean> list = visitors.getUserList();
        for (VisitData.UserListBean data : list) {
            addVisitedView(data);
        }
    }

    public void addVisitedView(VisitData.UserListBean data) {
        View ll_visited = View.inflate(this, R.layout.sf_activity_travel_my_visited, null);
        ImageView imageView = ll_visited.findViewById(R.id.iv_client_head);
        Glide.with(this).load(data.getUserHeadPicUrl()).centerCrop().placeholder(R.drawable.sf_icon_passenger_head).error(R.drawable.sf_icon_passenger_head).into(imageView);
        String f = data.getUserSex() == 1 ? "" : "";
        ViewTextHelper.setText(ll_visited, R.id.tv_demand_name, data.getUserNick() + " [" + f + "]");
        // Formats the visit date with the same DateUtils.formatDateTime helper used for the
        // same-person rows.
        ViewTextHelper.setText(ll_visited, R.id.tv_demand_time, DateUtils.formatDateTime(data.getVisitedDate()) + "");
        llVisitedNum.addView(ll_visited);
    }

    /**
     * Entry point for every detail load. It stores the detail for the other handlers, then
     * rebuilds route, passengers, counters, remark and seats in that order, and adjusts the begin
     * and finish buttons.
     */
    @Override
    public void showOrderDetail(SFTodoOrderDetailData orderDetail) {
        this.orderDetail = orderDetail;
        if (!TextUtils.isEmpty(orderDetail.getOrderDetail().getZcOrder().getJieSongTime())) {
            DateUtils.setFormattedDateText(tvTime, orderDetail.getOrderDetail().getZcOrder().getJieSongTime() + "");
            // The raw jieSongTime is also kept as a view tag next to the formatted text.
            tvTime.setTag(R.id.text_tag, orderDetail.getOrderDetail().getZcOrder().getJieSongTime());
        }
        String channelAddr = "";
        // Point type 1 fills the start address and type 2 the end address; every other point is
        // appended with a trailing comma.
        List<SFTodoOrderDetailData.TransitListBean> transitList = orderDetail.getTransitList();
        for (SFTodoOrderDetailData.TransitListBean transit :
                transitList) {
            if (1 == transit.getPointType()) {
                tvStartAddr.setText(transit.getName());
            } else if (2 == transit.getPointType()) {
                tvEndAddr.setText(transit.getName());
            } else {
                channelAddr += transit.getName() + ",";
            }
        }
        if (!TextUtils.isEmpty(channelAddr)) {
            tvChannelAddr.setVisibility(View.VISIBLE);
            // Drops the final comma: "A,B," becomes "A,B".
            tvChannelAddr.setText(channelAddr.substring(0, channelAddr.length() - 1) + "");
        }
        List<SFTodoOrderDetailData.OrderDetailBean.MiniTicketOrderListBean> miniTicketOrderList = orderDetail.getOrderDetail().getMiniTicketOrderList();
        // Rebuilds the passenger list, with a small spacer TextView as its first child, followed
        // by one row per ticket.
        llPassenger.removeAllViews();
        TextView space = new TextView(this);
        String fromHtml = "";
        space.setText(Html.fromHtml(fromHtml));
        space.setPadding(0, 5, 0, 0);
        space.setTextSize(10);
        llPassenger.addView(space);
        for (SFTodoOrderDetailData.OrderDetailBean.MiniTicketOrderListBean order :
                miniTicketOrderList) {
            addPassengerView(order);
        }

        // Same cap of 10 as showSamePersons. The same-person list is requested only when the count
        // is non-zero, so a zero count leaves llFellowTraveller with its earlier content.
        int num = orderDetail.getDemandCount();
        num = (num >= 10) ? 10 : num;
        tvFindTravel.setText(num + "位乘客可邀请");
        if (num != 0) {
            tvFindTravel.setVisibility(View.VISIBLE);
            viewLeftLine.setVisibility(View.VISIBLE);
            presenter.loadSamePersonList(orderId, 10, 1);
        } else {
            tvFindTravel.setVisibility(View.GONE);
            viewLeftLine.setVisibility(View.GONE);
        }

        // Visitor count is capped at 10 for display; visitors are requested by the shift's id, not
        // the order id.
        int visited = orderDetail.getVisitedCount();
        visited = (visited >= 10) ? 10 : visited;
        tvVisitedNum.setText(visited + "");
        if (visited != 0) {
            tvVisitedNum.setVisibility(View.VISIBLE);
            viewRightLine.setVisibility(View.VISIBLE);
            presenter.loadVisitList(orderDetail.getShiftDetail().getShiftId(), 10, 1);
        } else {
            tvVisitedNum.setVisibility(View.GONE);
            viewRightLine.setVisibility(View.GONE);
        }

        showRemark(orderDetail.getTagNames(), orderDetail.getOrderDetail().getZcOrder().getDes());

        // The add-seat tile is added first, and each empty seat below is inserted at index 0 in
        // front of it, so the tile ends up last. The tile exists only while ccrNum <= seatLimit,
        // and it is hidden at the limit or when the status is 4.
        llSeat.removeAllViews();
        int ccrNum = orderDetail.getOrderDetail().getZcOrder().getCcrNum();
        if (ccrNum <= seatLimit) {
            llSeat.setVisibility(View.VISIBLE);
            View addFellowTraveller = createAddSeatView();
            if (ccrNum == seatLimit) {
                addFellowTraveller.setVisibility(View.GONE);
            } else {
                if (orderDetail.getOrderDetail().getZcOrder().getStatus() == 4) {
                    addFellowTraveller.setVisibility(View.GONE);
                }
            }
            llSeat.addView(addFellowTraveller);
        }
        // Empty seats are the seat count minus booked tickets. Example: ccrNum 3 with 1 ticket and
        // seatLimit 4 gives [empty, empty, add]. If tickets outnumber seats, the loop does not
        // run.
        for (int i = 0; i < ccrNum - orderDetail.getOrderDetail().getMiniTicketOrderList().size(); i++) {
            View emptySeat = createEmptySeatView();
            // In status 4, empty seats lose their delete listener and delete icon, so they cannot
            // be removed.
            if (orderDetail.getOrderDetail().getZcOrder().getStatus() == 4) {
                emptySeat.setOnClickListener(null);
                emptySeat.findViewById(R.id.iv_delete).setVisibility(View.GONE);
            }
            llSeat.addView(emptySeat, 0);
        }

        // Status 4 disables begin and enables finish; for any other status the buttons keep their
        // current state.
        if (orderDetail.getOrderDetail().getZcOrder().getStatus() == 4) {
            tvBegin.setEnabled(false);
            tvBegin.setBackgroundResource(R.drawable.sf_draw_gray_dark_round);
            tvFinish.setEnabled(true);
            tvFinish.setBackgroundResource(R.drawable.sf_draw_yellow_round);
        }
    }

    /**
     * Inflates one row per ticket and adds it to llPassenger.
     */
    public void addPassengerView(final SFTodoOrderDetailData.OrderDetailBean.MiniTicketOrderListBean order) {
        View ll_passenger = View.inflate(this, R.layout.sf_activity_travel_my_passenger, null);
        ImageView imageView = ll_passenger.findViewById(R.id.iv_head);
        Glide.with(this).load(order.getTicket().getUserRecord().getHeadimgurl()).centerCrop().placeholder(R.drawable.sf_icon_passenger_head).error(R.drawable.sf_icon_passenger_head).into(imageView);
        ViewTextHelper.setText(ll_passenger, R.id.tv_name, order.getTicket().getUserRecord().getNickname());
        ViewTextHelper.setText(ll_passenger, R.id.tv_addr, (order.getTicket().getGetonName() + ""));
        // The drop-off line is shown only when getoffName is non-null; an empty name would still
        // show the line.
        if (order.getTicket().getGetoffName() != null) {
            ll_passenger.findViewById(R.id.tv_addr_down).setVisibility(View.VISIBLE);
            ViewTextHelper.setText(ll_passenger, R.id.tv_addr_down, (order.getTicket().getGetoffName() + ""));
        } else {
            ll_passenger.findViewById(R.id.tv_addr_down).setVisibility(View.GONE);
        }

        if (order.getTicket().getStatusMove() == 2) {
            ViewTextHelper.setText(ll_passenger, R.id.tv_status, "");
        } else {
            ViewTextHelper.setText(ll_passenger, R.id.tv_status, "");
        }

        ImageView ivCollect = ll_passenger.findViewById(R.id.iv_collect);
        String fromHtml = "";
        // statusPay 0 selects the unpaid icon and any other value the paid icon; the price is then
        // rendered through Html.fromHtml.
        if (order.getTicket().getStatusPay() == 0) {
            fromHtml = "";
            ivCollect.setImageDrawable(getResources().getDrawable(R.drawable.sf_icon_mytravel_unpay));
        } else {
            fromHtml = "";
            ivCollect.setImageDrawable(getResources().getDrawable(R.drawable.sf_icon_mytravel_pay));
        }
        ViewTextHelper.setText(ll_passenger, R.id.tv_unpaid, Html.fromHtml(fromHtml + "￥<font color=red>" + order.getTicket().getTicketPrice() + "</font>元"));

        ll_passenger.findViewById(R.id.iv_returnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The refund dialog is tied to this row's ticket id.
                showReturnTicketDialog(order.getTicket().getTicketId());
            }
        });

        ll_passenger.findViewById(R.id.iv_call).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (order == null || order.getTicket() == null) {
                    return;
                }

                // Looks up the number by the ticket's customerId and applies the same 11-character
                // check as the same-person call button.
                BindMobileLoader.loadBindMobile(TravelMyActivity.this, order.getTicket().getCustomerId() + "", new ResultCallback() {
                    @Override
                    public void onResult(Object... objects) {
                        String mobile = objects[0] + "";
                        if (StringUtils.hasEmpty(new String[]{mobile}) || mobile.length() != 11) {
                            showToast("");
                        } else {
                            callPhone(mobile);
                        }
                    }
                });
            }
        });
        llPassenger.addView(ll_passenger);
    }

    /**
     * The remark block is shown when either the tag string or the remark text is non-empty;
     * otherwise it is cleared and hidden. It is cleared before rebuilding, so repeated reloads do
     * not stack copies.
     */
    private void showRemark(String impressions, String remark) {
        if ((impressions != null && impressions.length() > 0) || (!TextUtils.isEmpty(remark))) {
            llTravelRemarkDetail.removeAllViews();
            llTravelRemarkDetail.setVisibility(View.VISIBLE);
            View ll_travel_remark_detail = View.inflate(this, R.layout.sf_activity_travel_complete_item_remark, null);
            ll_travel_remark_detail.findViewById(R.id.view_bottom_line).setVisibility(View.GONE);
            FlowLayout fl_travel_impression = ll_travel_remark_detail.findViewById(R.id.fl_travel_remark_impression);
            fl_travel_impression.setPadding(DensityUtil.dip2px(this, 5), DensityUtil.dip2px(this, 5), DensityUtil.dip2px(this, 5), DensityUtil.dip2px(this, 5));
            TextView tvContent = ll_travel_remark_detail.findViewById(R.id.tv_content);
            if (!TextUtils.isEmpty(remark)) {
                tvContent.setText(remark);
            } else {
                tvContent.setVisibility(View.GONE);
            }

            // A non-empty tag string is split on commas into one unchecked gray chip per piece.
            // "A,B," gives two chips, because String.split drops trailing empty strings.
            if (impressions != null && (impressions.indexOf(",") != -1 || impressions.length() > 0)) {
                String[] split = impressions.split(",");
                for (int i = 0; i < split.length; i++) {
                    View nameView = View.inflate(this, R.layout.sf_activity_travel_remark_item, null);
                    CheckBox cbName = nameView.findViewById(R.id.cb_impression);
                    cbName.setChecked(false);
                    cbName.setBackgroundResource(R.drawable.sf_draw_gary_bg);
                    cbName.setTextColor(ContextCompat.getColor(TravelMyActivity.this, R.color.gray_999999));

                    cbName.setText(split[i]);
                    cbName.setPadding(10, 10, 10, 10);
                    fl_travel_impression.addView(nameView);
                }
            } else {
                fl_travel_impression.setVisibility(View.GONE);
            }
            llTravelRemarkDetail.addView(ll_travel_remark_detail);
        } else {
            llTravelRemarkDetail.removeAllViews();
            llTravelRemarkDetail.setVisibility(View.GONE);
        }
    }

    /**
     * Requests the tag list with empty parameters under access id 1; the parsed TagsData arrives
     * in onRequestSuccess.
     */
    private void loadTags() {
        HashMap<String, Object> params = new HashMap<>();
        sendRequest(1, ApiUrls.ORDER_TAG_LIST_URL, params, TagsData.class, true);
    }

    /**
     * Every success that reaches this method is handled as the tag list, because loadTags is this
     * class's only sendRequest call. It needs orderDetail, and the menu calls loadTags only when
     * orderDetail is loaded.
     */
    @Override
    public void onRequestSuccess(int accessId, SerializableParams result) {
        super.onRequestSuccess(accessId, result);
        TagsData tagsData = (TagsData) result.getTypedTag();
        UpdateRemarkDialog dialog = new UpdateRemarkDialog(TravelMyActivity.this, new ResultCallback() {
            @Override
            public void onResult(Object... object) {
                // The dialog returns the selected tags first and the remark text second. Both are
                // submitted, and the detail is reloaded so that showRemark shows the new values.
                String impresss = object[0] + "";
                String remark = object[1] + "";

                presenter.submitDescriptionTags(orderId, impresss, remark, new ResultCallback() {
                    @Override
                    public void onResult(Object... objects) {
                        presenter.loadOrderDetail(orderId);
                        showToast("备注已修改");
                    }
                });
            }
        });
        // The dialog is prefilled with the shift's remark and the order's current tag names.
        dialog.setRemark(orderDetail.getShiftDetail().getRemark());
        dialog.bindTags(tagsData, orderDetail.getTagNames());
        dialog.show();
    }

    /**
     * Builds the menu once. With at least one booked ticket it has four items, including group
     * chat (type 3); otherwise it has three. Each item's tag holds its type, which the click
     * switch reads.
     */
    public void showPopupMenu(View view) {
        if (popupWindow == null) {
            String[] items;
            int[] types;
            if (orderDetail != null && orderDetail.getOrderDetail().getMiniTicketOrderList() != null && orderDetail.getOrderDetail().getMiniTicketOrderList().size() > 0) {
                items = new String[]{"修改备注", "取消行程", "分享行程", "群聊"};
                types = new int[]{0, 1, 2, 3};
            } else {
                items = new String[]{"修改备注", "取消行程", "分享行程"};
                types = new int[]{0, 1, 2};
            }
            View views = View.inflate(this, R.layout.sf_popupwindow, null);
            LinearLayout llList = views.findViewById(R.id.items);
            for (int i = 0; i < items.length; i++) {
                TextView v = new TextView(this);
                v.setText(items[i]);
                v.setTag(types[i]);
                v.setGravity(Gravity.CENTER);
                v.setTextSize(14);
                v.setBackgroundResource(R.drawable.sf_btn_menu_item_selector);
                v.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.dip2px(this, 100), DensityUtil.dip2px(this, 40)));
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        switch ((int) view.getTag()) {
                            case 0: {
                                //add tags
                                if (orderDetail != null) {
                                    loadTags();
                                } else {
                                    presenter.loadOrderDetail(orderId);
                                }
                                break;
                            }
                            case 1: {
                                //cancel
                                new NormalDialog(TravelMyActivity.this, "确定取消本次行程？", new ResultCallback() {
                                    @Override
                                    public void onResult(Object... objects) {
                                        presenter.cancelTrip(orderId);
                                    }
                                }).show();
                                break;
                            }
                            case 2: {
                                if (orderDetail != null) {
                                    RideShareHelper.shareTodoOrderDetail(TravelMyActivity.this, orderDetail);
                                } else {
                                    presenter.loadOrderDetail(orderId);
                                    showToast("");
                                }
                                break;
                            }
                            case 3: {
                                // Group chat uses the order id as the chat id, with the boarding
                                // and alighting places joined as its title.
                                ChatLauncher.startChat(TravelMyActivity.this.getActivity(), orderDetail.getOrderDetail().getZcOrder().getId() + "", orderDetail.getOrderDetail().getZcOrder().getShangChe() + "" + orderDetail.getOrderDetail().getZcOrder().getXiaChe());
                                break;
                            }
                        }
                        // Every item closes the menu after its action, whichever branch ran.
                        popupWindow.dismiss();
                    }
                });
                llList.addView(v);
            }
            // Height is 40dp per item plus 10dp: 4 items give 170dp and 3 give 130dp.
            popupWindow = new PopupWindow(views, DensityUtil.dip2px(this, 100), DensityUtil.dip2px(this, 40 * items.length + 10));
            // A transparent background together with focusable and outside-touchable lets a tap
            // outside the menu dismiss it.
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.update();
        }
        // Each tap on the nav button shows the menu anchored directly below that button.
        popupWindow.showAsDropDown(view, 0, 0);
    }

}
