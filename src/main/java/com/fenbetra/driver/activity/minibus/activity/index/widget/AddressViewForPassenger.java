/*
 * Trip-entry view with a time, a start address and an end address, plus location, back, ticket and
 * submit controls, and no intermediate points. It follows the same scheme as AddressView. The
 * two-argument constructor inflates and binds the layout, onClick forwards taps to the
 * PassengerAddressListener, and chosen values are kept as view tags. setTime and setEndAddr end by
 * calling notifyNextMissingField, so the listener must be set before either of them runs.
 */
package com.fenbetra.driver.activity.minibus.activity.index.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.map.DateUtils;

import com.fenbetra.driver.R;
import com.fenbetra.driver.activity.minibus.activity.data.driver.SFLocationData;

import app.util.ViewClickBinder;

public class AddressViewForPassenger extends LinearLayout implements View.OnClickListener {

    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.tv_startAddr)
    public TextView tvStartAddr;
    @BindView(R.id.tv_endAddr)
    public TextView tvEndAddr;
    @BindView(R.id.iv_location)
    public ImageView ivLocation;
    @BindView(R.id.tv_submit)
    public TextView tvSubmit;
    @BindView(R.id.tv_ticket)
    public TextView tvTicket;
    @BindView(R.id.iv_back)
    public ImageView ivBack;

    /**
     * Null until setAddrFunction is called. Only the time, start and end click cases check it; the
     * other cases and notifyNextMissingField need it set.
     */
    public PassengerAddressListener addrListener;
    public Context context;

    /**
     * This constructor and the three-argument one do not inflate or bind, so their bound fields
     * stay null.
     */
    public AddressViewForPassenger(Context context) {
        super(context);
        this.context = context;
    }

    public AddressViewForPassenger(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        // The layout must be inflated into this view before ButterKnife.bind can find the children
        // by id.
        LayoutInflater.from(context).inflate(R.layout.sf_address_view_for_passenger, this);

        ButterKnife.bind(this);

        // Runs after binding because it receives the bound fields.
        ViewClickBinder.setClickListenerOnViews(this, ivLocation, ivBack, tvTicket, tvTime, tvStartAddr, tvEndAddr,
                tvSubmit);
    }

    public AddressViewForPassenger(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * Resets time and end, including their tags. The start address is kept.
     */
    public void clearInputs() {
        tvTime.setText("");
        tvTime.setTag(null);
        tvEndAddr.setText("");
        tvEndAddr.setTag(null);
    }

    public SFLocationData getEndLocationData() {
        return (SFLocationData) tvEndAddr.getTag();
    }

    public SFLocationData getStartLocationData() {
        return (SFLocationData) tvStartAddr.getTag();
    }

    /**
     * Returns the raw string given to setTime, not the formatted text, or an empty string when
     * unset.
     */
    public String getTime() {
        if (tvTime.getTag() != null) {
            return tvTime.getTag() + "";
        } else {
            return "";
        }
    }

    @Override
    public void onClick(View v) {
        // Like AddressView, except that the ticket tap is routed here, to onTicketClick.
        switch (v.getId()) {
            case R.id.iv_back:
                addrListener.onBackClick();
                break;
            case R.id.tv_ticket:
                addrListener.onTicketClick();
                break;
            case R.id.iv_location:
                addrListener.onLocationClick();
                break;
            case R.id.tv_time:
                if (addrListener != null) {
                    addrListener.onTimeClick();
                }
                break;
            case R.id.tv_startAddr:
                if (addrListener != null) {
                    addrListener.onStartAddrClick();
                }
                break;
            case R.id.tv_endAddr:
                if (addrListener != null) {
                    addrListener.onEndAddrClick();
                }
                break;
            case R.id.tv_submit:
                addrListener.onSubmitClick();
                break;
        }
    }


    public void setAddrFunction(PassengerAddressListener function) {
        addrListener = function;
    }

    /**
     * The time, start and end callbacks fire on taps and also as prompts from
     * notifyNextMissingField.
     */
    public interface PassengerAddressListener {

        void onLocationClick();

        void onTimeClick();

        void onStartAddrClick();

        void onEndAddrClick();

        void onBackClick();

        void onTicketClick();

        void onSubmitClick();

        void onAllFieldsFilled();
    }

    /**
     * data must be non-null. After storing it, the method prompts the listener for the next empty
     * field.
     */
    public void setEndAddr(SFLocationData data) {
        tvEndAddr.setText(data.getName());
        tvEndAddr.setTag(data);
        this.notifyNextMissingField();
    }

    /**
     * Does not prompt for the next field, unlike setEndAddr and setTime.
     */
    public void setStartAddr(SFLocationData data) {
        tvStartAddr.setText(data.getName());
        tvStartAddr.setTag(data);
    }

    public void setTime(String time) {
        // The formatted value is shown while the tag keeps the input unchanged for getTime.
        tvTime.setText(DateUtils.formatDateTime(time));
        tvTime.setTag(time);
        this.notifyNextMissingField();
    }

    public void setSubmitVisible(boolean isVisible) {
        tvSubmit.setVisibility(isVisible ? VISIBLE : GONE);
    }

    public boolean isSubmitVisible() {
        return tvSubmit.getVisibility() == VISIBLE;
    }

    /**
     * Checks time, start and end by displayed text in that order. It calls the prompt for the
     * first empty one and stops; if none is empty it calls onAllFieldsFilled.
     */
    public void notifyNextMissingField() {// 通知下一个需要填写的是哪个
        String timeText = tvTime.getText().toString();
        if (TextUtils.isEmpty(timeText)) {
            addrListener.onTimeClick();
            return;
        }

        if (TextUtils.isEmpty(tvStartAddr.getText().toString())) {
            addrListener.onStartAddrClick();
            return;
        }

        if (TextUtils.isEmpty(tvEndAddr.getText().toString())) {
            addrListener.onEndAddrClick();
            return;
        }
        addrListener.onAllFieldsFilled();
    }
}
