/*
 * Shows a row of driver shortcuts and serves as their click listener; after the login check
 * passes, the clicked id picks an activity and the isCrossCity or userType extras to send. It
 * mirrors ClientFlowView but sends the city entries to the scan list and "others" to the community
 * screen with userType "driver", and it has no profile entry. Only the two-argument constructor
 * inflates the layout and wires the clicks.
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
import com.fenbetra.driver.activity.minibus.activity.passenger.SFCommonUseListActivity;
import com.fenbetra.driver.activity.minibus.activity.passenger.SFCommunityActivity;
import com.fenbetra.driver.activity.minibus.activity.passenger.SFScanListActivity;

import app.util.ViewClickBinder;

public class DriverFlowView extends LinearLayout implements View.OnClickListener {

    @BindView(R.id.tv_cross_city)
    public TextView tvCrossCity;
    @BindView(R.id.tv_in_city)
    public TextView tvInCity;
    @BindView(R.id.tv_others)
    public TextView tvOthers;
    @BindView(R.id.tv_usually)
    public TextView tvUsually;
    /**
     * The construction context, used to start every activity launched from a click.
     */
    public Context context;

    public DriverFlowView(Context context) {
        super(context);
        this.context = context;
    }

    public DriverFlowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.sf_driver_shortcut_view, this);
        // Has to run after the inflate so the four ids exist; the click wiring below then needs
        // these fields to be non-null.
        ButterKnife.bind(this);
        ViewClickBinder.setClickListenerOnViews(this, tvUsually, tvCrossCity, tvInCity, tvOthers);
    }

    /**
     * Like the one-argument constructor, this leaves the layout uninflated and the four TextView
     * fields null.
     */
    public DriverFlowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // A false result from the login check swallows the click; ids not in the switch also do
        // nothing.
        if (UserUtils.checkLogin(context, true)){
            switch (v.getId()) {
                case R.id.tv_cross_city:
                    Intent intent2 = new Intent(context, SFScanListActivity.class);
                    // Cross-city passes 1 and in-city passes 0 under the same key, as SFScanListActivity reads it.
                    intent2.putExtra("isCrossCity", 1);
                    context.startActivity(intent2);
                    break;
                case R.id.tv_in_city:
                    Intent intent3 = new Intent(context, SFScanListActivity.class);
                    intent3.putExtra("isCrossCity", 0);
                    context.startActivity(intent3);
                    break;
                case R.id.tv_others:
                    Intent intent4 = new Intent(context, SFCommunityActivity.class);
                    intent4.putExtra("isCrossCity", 0);
                    intent4.putExtra("userType", "driver");
                    context.startActivity(intent4);
                    break;
                case R.id.tv_usually:
                    Intent intent1 = new Intent(context, SFCommonUseListActivity.class);
                    context.startActivity(intent1);
                    break;
            }
        }
    }

}
