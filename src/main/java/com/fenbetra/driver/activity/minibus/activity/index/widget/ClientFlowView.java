/*
 * Lays out a row of passenger shortcuts and acts as their click listener. A click must first pass
 * the login check; the clicked view's id then picks the activity to start and the extras that set
 * its mode. Only the two-argument constructor, the one used when the view is inflated from XML
 * with attributes, loads the layout and wires the clicks. The other two constructors leave the
 * bound fields null and set no listener.
 */
package com.fenbetra.driver.activity.minibus.activity.index.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.map.UserUtils;

import com.fenbetra.driver.R;
import com.fenbetra.driver.activity.minibus.activity.passenger.SFCommunityActivity;
import com.fenbetra.driver.activity.minibus.activity.passenger.SFPassengerCommonUseListActivity;
import com.fenbetra.driver.activity.minibus.activity.passenger.SFScanListActivity;
import com.fenbetra.driver.activity.minibus.activity.passenger.puser.SFUserPassengerActivity;

import app.util.ViewClickBinder;

/**
 * Passenger shortcut row. Four entries open a list or community screen, the fifth the passenger's profile.
 */
public class ClientFlowView extends LinearLayout implements View.OnClickListener{

    @BindView(R.id.tv_cross_city)
    public TextView tvCrossCity;
    @BindView(R.id.tv_in_city)
    public TextView tvInCity;
    @BindView(R.id.tv_others)
    public TextView tvOthers;
    @BindView(R.id.tv_usually)
    public TextView tvUsually;
    /**
     * Kept to build the intents and start the activities from clicks.
     */
    public Context context;

    public ClientFlowView(Context context) {
        super(context);
        this.context = context;
    }

    public ClientFlowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.sf_passenger_shortcut_view, this);
        // Must follow the inflate, since ButterKnife looks up the four bound ids among this view's
        // children and throws if any is missing.
        ButterKnife.bind(this);
        // tv_user has no bound field, so it is found here by id; this call receives the same five
        // views whose ids onClick switches on.
        ViewClickBinder.setClickListenerOnViews(this, tvUsually, tvCrossCity, tvInCity, tvOthers, findViewById(R.id.tv_user));
    }

    public ClientFlowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // The second argument is passed as true; if the check returns false the click does
        // nothing, and ids not listed below are ignored too.
        if (UserUtils.checkLogin(context, true)){
            switch (v.getId()) {
                // Cross-city and in-city open the same community screen and differ only in
                // isCrossCity, 1 against 0.
                case R.id.tv_cross_city:
                    Intent intent2 = new Intent(context, SFCommunityActivity.class);
                    intent2.putExtra("isCrossCity", 1);
                    context.startActivity(intent2);
                    break;
                case R.id.tv_in_city:
                    Intent intent3 = new Intent(context, SFCommunityActivity.class);
                    intent3.putExtra("isCrossCity", 0);
                    context.startActivity(intent3);
                    break;
                // Unlike the two city entries, this one opens the scan list and adds userType
                // "client".
                case R.id.tv_others:
                    Intent intent4 = new Intent(context, SFScanListActivity.class);
                    intent4.putExtra("isCrossCity", 0);
                    intent4.putExtra("userType", "client");
                    context.startActivity(intent4);
                    break;
                case R.id.tv_usually:
                    Intent intent1 = new Intent(context, SFPassengerCommonUseListActivity.class);
                    context.startActivity(intent1);
                    break;
                case R.id.tv_user:
                    context.startActivity(new Intent(context, SFUserPassengerActivity.class));
                    break;
            }
        }
    }
}
