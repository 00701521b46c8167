/*
 * Shows a push about an order grab result or a cancellation: date, optional price, start and end
 * addresses and a tip line. bind stores the message and then runs inflation, ButterKnife binding
 * and refresh, in that order. refresh picks one of three fill methods by message type, and each
 * casts the data to its own bean. bindClick then makes the whole view clickable only for a
 * successful grab, which opens the order details and broadcasts that they were opened. A message
 * of any other type fills no view but still clears the click listener.
 */
package com.fenbetra.driver.jpush.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenbetra.driver.R;
import com.fenbetra.driver.activity.order.OrderDetailsActivity;
import com.fenbetra.driver.bean.jpush.JpushLootFailBean;
import com.fenbetra.driver.bean.jpush.JpushLootSuccessBean;
import com.fenbetra.driver.bean.jpush.JpushMessageBean;
import com.fenbetra.driver.bean.jpush.JpushOrderCancelBean;

import app.util.AppUtils;
import app.util.DateUtils;

import app.push.PushConstants;

/**
 * 抢单结果
 *
 */
public class JpushModel2View extends LinearLayout {

    @BindView(R.id.tv_date)
    public TextView tvDate;
    @BindView(R.id.tv_price)
    public TextView tvPrice;
    @BindView(R.id.tv_startAddr)
    public TextView tvStartAddr;
    @BindView(R.id.tv_endAddr)
    public TextView tvEndAddr;
    @BindView(R.id.tv_tips)
    public TextView tvTips;
    /**
     * Read by the listener when the click happens, not captured at bind time, so a later bind
     * changes which order a click opens.
     */
    public JpushMessageBean message;
    public Context context;

    public JpushModel2View(Context context) {
        super(context);
        this.context = context;
    }

    public JpushModel2View(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public JpushModel2View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    private void initView() {
        setOrientation(VERTICAL);
        inflate(context, R.layout.jpush_model_view2, this);
        ButterKnife.bind(this);
        refresh();
    }

    /**
     * 刷新显示内容
     */
    private void refresh() {
        if (message.getType() == PushConstants.MsgType.LOOT_SUCCESS) {
            showLootSuccess();
        } else if (message.getType() == PushConstants.MsgType.LOOT_FAIL) {
            showLootFail();
        } else if(message.getType() == PushConstants.MsgType.ORDER_CANCEL){
            showOrderCancel();
        }
        bindClick();
    }

    private void bindClick() {
        // Recomputed on every bind, so a view rebound from a success message to another type loses
        // its click handler through setOnClickListener(null).
        if (message.getType() == PushConstants.MsgType.LOOT_SUCCESS) {
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 跳转到订单详情
                    Intent toDetail = new Intent(context, OrderDetailsActivity.class);
                    toDetail.putExtra("orderId", message.getOrderId());
                    context.startActivity(toDetail);
                    // Sent after startActivity, so receivers hear that the details were opened
                    // only once the start request has been made.
                    context.sendBroadcast(new Intent(PushConstants.BroadcastAction.ORDER_DETAIL_OPENED));
                }
            });
        } else {
            setOnClickListener(null);
        }
    }

    /**
     * 抢单成功
     */
    private void showLootSuccess() {
        // Precondition: for a success message the data must be a JpushLootSuccessBean, or the cast
        // throws ClassCastException.
        JpushLootSuccessBean orderDetail = (JpushLootSuccessBean) message.getData();

        // date
        String dateString = DateUtils.formatWeekdayTime(orderDetail.getJieSongTime());
        tvDate.setText(dateString);

        // price
        if (orderDetail.getIsAutoLoot() == 1) {
            // Shown only when the grab was automatic (flag 1); otherwise the price view keeps the
            // visibility and text from its layout.
            tvPrice.setVisibility(VISIBLE);
            tvPrice.setText(orderDetail.getSendOrderPrice());
        }

        // address
        setAddresses(orderDetail.getShangChe(), "", orderDetail.getXiaChe(), "");

        // phone
        tvTips.setText(orderDetail.getCcrPhone());
    }

    /**
     * 抢单失败
     */
    private void showLootFail() {
        // Failure and cancel data both wrap an order detail with date, place names and detailed
        // addresses, so they show full address lines; a successful grab passes empty addresses and
        // shows place names only.
        JpushLootFailBean lootFailBean = (JpushLootFailBean) message.getData();
        // date
        String dateString = DateUtils.formatWeekdayTime(lootFailBean.getOrderDetail().getJieSongTime());
        tvDate.setText(dateString);

        // address
        setAddresses(lootFailBean.getOrderDetail().getShangChe(), lootFailBean.getOrderDetail().getShangCheAddress(), lootFailBean.getOrderDetail().getXiaChe(), lootFailBean.getOrderDetail().getXiaCheAddress());

        // tip
        tvTips.setText("该订单已选择其他司机");
    }

    /**
     * 订单取消
     */
    private void showOrderCancel() {
        // Precondition: the data must be a JpushOrderCancelBean, or the cast throws
        // ClassCastException.
        JpushOrderCancelBean lootFailBean = (JpushOrderCancelBean) message.getData();
        // date
        String dateString = DateUtils.formatWeekdayTime(lootFailBean.getOrderDetail().getJieSongTime());
        tvDate.setText(dateString);

        // address
        setAddresses(lootFailBean.getOrderDetail().getShangChe(), lootFailBean.getOrderDetail().getShangCheAddress(), lootFailBean.getOrderDetail().getXiaChe(), lootFailBean.getOrderDetail().getXiaCheAddress());

        // tip
        tvTips.setText("乘客已取消行程，请不必前往");
    }

    /**
     * Must be called before anything is shown, because the constructors only store the context.
     */
    public void bind(JpushMessageBean bean) {
        message = bean;
        initView();
    }

    /**
     * Same joining rule as the new-order view: place and address become place-address when both
     * are non-empty and differ, otherwise the single non-empty value is used. With the empty
     * addresses passed for a successful grab, each line shows only the place name.
     */
    private void setAddresses(String shangChe, String shangCheAddr, String xiaChe, String xiaCheAddr) {
        String startAddr = null;
        String endAddr = null;
        String shangCheStr = AppUtils.setAddressText(context, null, shangChe, null);
        String shangCheAddrStr = AppUtils.setAddressText(context, null, shangCheAddr, null);
        if (!TextUtils.isEmpty(shangCheStr)) {
            if (!TextUtils.isEmpty(shangCheAddrStr) && !shangCheStr.equals(shangCheAddrStr)) {
                startAddr = shangCheStr + "-" + shangCheAddrStr;
            } else {
                startAddr = shangCheStr;
            }
        } else {
            startAddr = shangCheAddrStr;
        }
        AppUtils.setAddressText(context, null, startAddr, tvStartAddr);
        String xiaCheStr = AppUtils.setAddressText(context, null, xiaChe, null);
        String xiaCheAddrStr = AppUtils.setAddressText(context, null, xiaCheAddr, null);
        if (!TextUtils.isEmpty(xiaCheStr)) {
            if (!TextUtils.isEmpty(xiaCheAddrStr) && !xiaCheStr.equals(xiaCheAddrStr)) {
                endAddr = xiaCheStr + "-" + xiaCheAddrStr;
            } else {
                endAddr = xiaCheStr;
            }
        } else {
            endAddr = xiaCheAddrStr;
        }
        AppUtils.setAddressText(context, null, endAddr, tvEndAddr);
    }
}
