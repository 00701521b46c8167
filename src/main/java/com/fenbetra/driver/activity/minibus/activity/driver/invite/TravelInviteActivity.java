/*
 * Shows one passenger's ride demand and lists the driver's orders that match its time, so the
 * driver can invite the passenger into one of them. initData reads the demand from the launching
 * intent and sets the list layouts, the API URL and the demandTime filter. initViews then binds
 * the views, fills the passenger card and adds a footer with a button that publishes a new order
 * for the demand. A row's invite button sends tag 1 and the footer's button sends tag 2;
 * onResponse and onError handle these two tags here and pass every other tag, which covers the
 * list load, to the base list activity. demandDetail is shared by all the methods and must be set
 * before any of them run.
 */
package com.fenbetra.driver.activity.minibus.activity.driver.invite;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.map.DateUtils;
import app.map.RxBus;
import app.net.SerializableParams;
import app.support.ApiUrls;
import app.support.BroadcastActions;
import app.support.ViewTextHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.fenbetra.driver.R;
import com.fenbetra.driver.activity.main.widget.DrawableCenterTextView;
import com.fenbetra.driver.activity.main.widget.XSwipeRefreshLayout;
import com.fenbetra.driver.activity.minibus.activity.data.driver.SFDemandDetailData;
import com.fenbetra.driver.activity.minibus.activity.data.driver.SFLocationData;
import com.fenbetra.driver.activity.minibus.activity.data.driver.SFTodoOrderData;
import com.fenbetra.driver.activity.minibus.activity.driver.travel.TravelCompleteActivity;
import com.fenbetra.driver.activity.minibus.activity.driver.travel.TravelMyActivity;
import com.fenbetra.driver.activity.minibus.activity.widget.CircleImageView;
import com.fenbetra.driver.activity.minibus.activity.widget.FlowLayout;
import com.fenbetra.driver.activity.minibus.base.MiniBaseListActivity;

import driver.api.BindMobileLoader;

import com.bumptech.glide.Glide;
import app.map.StringUtils;
import adapter.ListAdapter2;
import chat.ChatLauncher;
import callback.ResultCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TravelInviteActivity extends MiniBaseListActivity<SFTodoOrderData> {
    @BindView(R.id.iv_client_head)
    public CircleImageView ivClientHead;
    @BindView(R.id.tv_client_name)
    public TextView tvClientName;
    @BindView(R.id.tv_client_score)
    public TextView tvClientScore;
    @BindView(R.id.ll_client_detail)
    public LinearLayout llClientDetail;
    @BindView(R.id.tv_client_im)
    public TextView tvClientIm;
    @BindView(R.id.tv_client_phone)
    public TextView tvClientPhone;
    @BindView(R.id.tv_client_price)
    public TextView tvClientPrice;
    @BindView(R.id.tv_client_invite)
    public TextView tvClientInvite;
    @BindView(R.id.ll_client_invite)
    public LinearLayout llClientInvite;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.tv_startAddr)
    public TextView tvStartAddr;
    @BindView(R.id.tv_endAddr)
    public TextView tvEndAddr;
    @BindView(R.id.tv_peerCount)
    public TextView tvPeerCount;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.common_swipe_refresh_layout)
    public XSwipeRefreshLayout commonSwipeRefreshLayout;
    @BindView(R.id.tv_null)
    public DrawableCenterTextView tvNull;
    @BindView(R.id.null_swipe_refresh_layout)
    public XSwipeRefreshLayout nullSwipeRefreshLayout;
    @BindView(R.id.tv_submit)
    public TextView tvSubmit;
    @BindView(R.id.ll_invite)
    public LinearLayout llInvite;
    @BindView(R.id.tv_remark)
    public TextView tvRemark;
    @BindView(R.id.fl_client_impression)
    public FlowLayout flClientImpression;
    /**
     * Set only in initData, from the "SFDemandDetailData" intent extra; every method here reads
     * it, and most do so without a null check.
     */
    public SFDemandDetailData demandDetail;

    @Override
    public void initViews() {
        // The base setup runs first. ButterKnife.bind must come before fillClientInfo and
        // llInvite, because both use fields that are null until it runs.
        super.initViews();
        setTitleText("邀Ta同行");
        ButterKnife.bind(this);
        fillClientInfo();
        //设置底部
        llInvite.addView(createFooterView());
    }

    @Override
    public void initData() {
        // These fields configure the base list: the screen layout, the row class, the row layout
        // and the endpoint. Auto load-more is turned off, so only the pages the base class loads
        // by itself are shown.
        contentLayoutId = R.layout.sf_activity_travel_invite;
        dataClass = SFTodoOrderData.class;
        autoLoadMore = false;
        itemLayoutId = R.layout.sf_activity_travel_invite_item;
        apiUrl = ApiUrls.DEMAND_ORDER_LIST_URL;
        // If the extra is missing, demandDetail is null and the next line throws, so the activity
        // has to be started with this extra.
        demandDetail = (SFDemandDetailData) getIntent().getSerializableExtra("SFDemandDetailData");
        // The list request is filtered by the demand's pickup time, so only orders for that time
        // are listed.
        requestParams.put("demandTime", demandDetail.getDemand().getJieSongTime());
    }

    /**
     * Static accessor that the footer's anonymous click listener uses to read the demand.
     */
    public static SFDemandDetailData getDemandDetail(TravelInviteActivity activity) {
        return activity.demandDetail;
    }

    /**
     * Builds a fresh footer each time it is called. It is attached in two places: under llInvite,
     * which is shown when the list is empty, and inside the last list row. Each place needs its
     * own view instance, because a view can have only one parent.
     */
    public View createFooterView() {
        View footerView = View.inflate(this, R.layout.sf_activity_travel_invite_item_foot, null);
        ViewTextHelper.setText(footerView, R.id.tv_startAddr, demandDetail.getDemand().getShangChe());
        ViewTextHelper.setText(footerView, R.id.tv_endAddr, demandDetail.getDemand().getXiaChe());
        // The time row is filled only when the demand has a pickup time; otherwise the layout's
        // default text stays.
        if (!TextUtils.isEmpty(demandDetail.getDemand().getJieSongTime())) {
            ViewTextHelper.setText(footerView, R.id.tv_time, DateUtils.formatDateTime(demandDetail.getDemand().getJieSongTime()));
        }
        // The price is shown in red with the number enlarged, in the same markup fillClientInfo
        // uses for tvPeerCount.
        ViewTextHelper.setText(footerView, R.id.tv_client_price, Html.fromHtml("<font color=red>￥<big>" + demandDetail.getDemand().getPrice() + "</big></font>人/趟"));
        footerView.findViewById(R.id.tv_client_invite).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tag 2 publishes a new order from this demand alone, with no orderId. onResponse
                // treats its success apart from a row invite's, tag 1.
                Map params = new HashMap();
                params.put("demandId", TravelInviteActivity.getDemandDetail(TravelInviteActivity.this).getDemand().getId());
                sendRequest(2, ApiUrls.PICKUP_ORDER_PUBLISH_URL, params, null, true);
            }
        });
        return footerView;
    }

    /**
     * 填充客户信息
     */
    public void fillClientInfo() {
        // The card's own invite block stays hidden; inviting is done through the row buttons and
        // the footer.
        llClientInvite.setVisibility(View.GONE);
        // The default head picture is shown while loading and again if the URL fails to load.
        Glide.with(this).load(demandDetail.getUserInfo().getUserHeadPicUrl())
                .centerCrop()
                .placeholder(R.drawable.sf_default_headpic)
                .error(R.drawable.sf_default_headpic)
                .into(ivClientHead);
        tvClientName.setText(demandDetail.getUserInfo().getUserNick());
        // Only a sex value of 1 shows the man icon; any other value, 0 included, shows the woman
        // icon.
        if (demandDetail.getUserInfo().getUserSex() == 1) {
            tvClientName.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.sf_icon_man), null);
        } else {
            tvClientName.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.sf_icon_woman), null);
        }
        // The score text is cleared so the layout's placeholder text is not shown.
        tvClientScore.setText("");
        tvPeerCount.setText(Html.fromHtml("<font color=red>￥<big>" + demandDetail.getDemand().getPrice() + "</big></font>人/趟"));
        // Unlike the footer, this call does not check for an empty time first; formatting is left
        // to DateUtils.
        DateUtils.setFormattedDateText(tvTime, demandDetail.getDemand().getJieSongTime());
        tvStartAddr.setText(demandDetail.getDemand().getShangChe());
        tvEndAddr.setText(demandDetail.getDemand().getXiaChe());
        String remark = demandDetail.getDemand().getRemark();
        // An empty remark hides its row, so no blank line is left in the card.
        if (StringUtils.isEmpty(remark)) {
            tvRemark.setVisibility(View.GONE);
        } else {
            tvRemark.setVisibility(View.VISIBLE);
            tvRemark.setText(demandDetail.getDemand().getRemark());
        }
        //印象标签
        if (!StringUtils.isEmpty(demandDetail.getTagNames())) {
            flClientImpression.setVisibility(View.VISIBLE);
            // Old chips are removed first, so calling this again rebuilds the tags instead of
            // adding them twice.
            flClientImpression.removeAllViews();
            // The tags are comma-separated. For example, "quiet,tidy" gives two chips, and "a,b,"
            // also gives two because split drops trailing empty strings. "a,,b" gives three chips,
            // the middle one empty.
            String[] impressionNames = demandDetail.getTagNames().split(",");
            for (int i = 0; i < impressionNames.length; i++) {
                View inflate = View.inflate(this, R.layout.sf_activity_travel_remark_item, null);
                CheckBox view = (CheckBox) inflate.findViewById(R.id.cb_impression);
                // Each chip is a CheckBox styled grey, and nothing here sets its checked state.
                view.setBackgroundResource(R.drawable.sf_draw_gary_bg);
                view.setTextColor(ContextCompat.getColor(this, R.color.gray_999999));
                view.setText(impressionNames[i]);
                flClientImpression.addView(inflate);
            }
        } else {
            flClientImpression.setVisibility(View.GONE);
        }
    }

    @Override
    @OnClick({R.id.tv_submit, R.id.tv_client_phone, R.id.tv_client_im})
    public void onClick(View view) {
        // All three views are routed here by the binding's click listeners.
        int viewId = view.getId();
        if (viewId == R.id.tv_submit) {
            // The demand's time and its start and end points, with names, addresses and
            // coordinates, are passed on so TravelCompleteActivity can open with the route already
            // set. This branch reads demandDetail without the null check the other two branches
            // use.
            Intent toComplete = new Intent(getActivity(), TravelCompleteActivity.class);
            toComplete.putExtra("time", demandDetail.getDemand().getJieSongTime());

            //起点
            SFLocationData startLocation = new SFLocationData();
            startLocation.setName(demandDetail.getDemand().getShangChe());
            startLocation.setAddress(demandDetail.getDemand().getStartAddress());
            startLocation.setLatLng(new LatLng(demandDetail.getDemand().getStartLat(), demandDetail.getDemand().getStartLng()));
            toComplete.putExtra("start_location", startLocation);
            //终点
            SFLocationData endLocation = new SFLocationData();
            endLocation.setName(demandDetail.getDemand().getXiaChe());
            endLocation.setAddress(demandDetail.getDemand().getEndAddress());
            endLocation.setLatLng(new LatLng(demandDetail.getDemand().getEndLat(), demandDetail.getDemand().getEndLng()));
            toComplete.putExtra("end_location", endLocation);
            startActivity(toComplete);
        } else if (viewId == R.id.tv_client_phone) {
            if (demandDetail != null && demandDetail.getUserInfo() != null) {
                // The phone number is not in the demand data; it is fetched by user id, and the
                // call is placed in the callback.
                BindMobileLoader.loadBindMobile(this, demandDetail.getUserInfo().getUserId() + "", new ResultCallback() {
                    @Override
                    public void onResult(Object... args) {
                        // The first result is turned into a string, so a null result becomes
                        // "null", which has 4 characters and ends in the failure toast. Only an
                        // 11-character value is dialled.
                        String realMobile = args[0] + "";
                        if (StringUtils.isEmpty(realMobile) || realMobile.length() != 11) {
                            showToast("获取号码失败!");
                        } else {
                            callPhone(realMobile);
                        }
                    }
                });
            }
        } else if (viewId == R.id.tv_client_im && demandDetail != null) {
            // Opens a chat with the passenger, using the user id as a string and the nickname as
            // the display name.
            ChatLauncher.startChat((Context) this, demandDetail.getUserInfo().getUserId() + "", demandDetail.getUserInfo().getUserNick());
        }
    }

    @Override
    public void bindItemView(int position, ListAdapter2.ItemViewHolder holder) {
        // The row is final so the click listener below can invite this row's own order.
        final SFTodoOrderData data = getItem(position);
        DateUtils.setFormattedDateText(((TextView) holder.getView(R.id.tv_time)), data.getJieSongTime());
        ((TextView) holder.getView(R.id.tv_client_seat)).setText(data.getCcrNum() - data.getTicketCount() + "座");
        ((TextView) holder.getView(R.id.tv_startAddr)).setText(data.getShangChe());
        ((TextView) holder.getView(R.id.tv_endAddr)).setText(data.getXiaChe());
        // The waypoint row appears only when the order has waypoint names.
        if (StringUtils.isEmpty(data.getTransitNames())) {
            holder.getView(R.id.tv_channelAddr).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.tv_channelAddr).setVisibility(View.VISIBLE);
            ((TextView) holder.getView(R.id.tv_channelAddr)).setText("途经点：" + data.getTransitNames());
        }
        holder.getView(R.id.tv_client_invite).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                inviteOrder(data.getId());
            }
        });
        // Only the last row shows a footer, so the footer appears once, under the list. Views are
        // removed before the footer is added, and every other row hides the container. Without
        // both steps a recycled holder could show an old footer, or several.
        List<SFTodoOrderData> lists = getDataList();
        LinearLayout layout = (LinearLayout) holder.getView(R.id.ll_god_hide);
        if (position == lists.size() - 1) {
            layout.removeAllViews();
            layout.setVisibility(View.VISIBLE);
            layout.addView(createFooterView());
        } else {
            layout.setVisibility(View.GONE);
        }
    }

    /**
     * Tag 1 links this demand to the driver's existing order, given by id.
     */
    public void inviteOrder(long id) {
        Map<String, Object> params = new HashMap<>();
        params.put("demandId", demandDetail.getDemand().getId());
        params.put("orderId", id);
        sendRequest(1, ApiUrls.PICKUP_PUBLISH_URL, params, null, true);
    }

    @Override
    public void onResponse(int tag, SerializableParams finalParams) {
        // The intent is built for every tag but used only on the two success paths below.
        Intent intent = new Intent(getActivity(), TravelMyActivity.class);
        if (tag == 1) {
            dismissLoading();
            try {
                // The refresh event is posted before the JSON is parsed, so it is sent even if
                // parsing then fails.
                RxBus.getInstance().post(BroadcastActions.ACTION_INDEX_COMPLETE_REFRESH, 1);
                // The server result is read as JSON and must have an "orderId" key. If it is
                // missing or the JSON is malformed, the exception is only printed, and the
                // activity stays open with loading already dismissed.
                JSONObject jsonObject = new JSONObject(finalParams.getTag().toString());
                String orderId = jsonObject.getString("orderId");
                intent.putExtra("orderId", orderId);
                startActivity(intent);
                showToast("邀请成功");
                finish();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (tag == 2) {
            dismissLoading();
            try {
                RxBus.getInstance().post(BroadcastActions.ACTION_INDEX_COMPLETE_REFRESH, 1);
                JSONObject jsonObject = new JSONObject(finalParams.getTag().toString());
                String orderId = jsonObject.getString("orderId");
                intent.putExtra("orderId", orderId);
                startActivity(intent);
                showToast("发布并邀请成功");
                finish();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // Any other tag is the list load: the base class handles it first and fills the data
            // list, which is read next.
            super.onResponse(tag, finalParams);
            List sfTodoOrderData = getDataList();
            // llInvite, which holds the publish footer, is shown only when no order matches.
            // tvNull is hidden in both cases, so an empty list shows this footer instead of the
            // usual empty view.
            if (sfTodoOrderData != null && sfTodoOrderData.size() > 0) {
                llInvite.setVisibility(View.GONE);
            } else {
                llInvite.setVisibility(View.VISIBLE);
            }
            tvNull.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(int tag, SerializableParams finalParams) {
        // Both invite requests show the error label from the request result as a toast; list
        // errors go to the base class.
        if (tag == 1) {
            dismissLoading();
            showToast(finalParams.getLabel());
        } else if (tag == 2) {
            dismissLoading();
            showToast(finalParams.getLabel());
        } else {
            super.onError(tag, finalParams);
        }
    }
}
