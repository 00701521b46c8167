/*
 * Fills SFTripActivity's four view fields by id from a root view, defaulting to the window's decor
 * view, after the base binding has set its own fields. findRequiredViewAsType throws when an id is
 * absent or the view has another type. unbind nulls these fields before the base unbind runs and
 * refuses a second call.
 */
package com.fenbetra.driver.activity.minibus.activity.passenger.ticket;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.fenbetra.driver.R;
import com.fenbetra.driver.activity.base.BaseUiActivity_ViewBinding;

import androidx.annotation.UiThread;

public class SFTripActivity_ViewBinding extends BaseUiActivity_ViewBinding {

    public SFTripActivity activity;

    @UiThread
    public SFTripActivity_ViewBinding(SFTripActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public SFTripActivity_ViewBinding(SFTripActivity activity, View view) {
        super(activity, view);
        this.activity = activity;
        activity.viewpager = Utils.findRequiredViewAsType(view, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        activity.tvTab1 = Utils.findRequiredViewAsType(view, R.id.tv_tab1, "field 'tvTab1'", TextView.class);
        activity.tvTab2 = Utils.findRequiredViewAsType(view, R.id.tv_tab2, "field 'tvTab2'", TextView.class);
        activity.ivCursor = Utils.findRequiredViewAsType(view, R.id.iv_cursor, "field 'ivCursor'", ImageView.class);
    }

    @Override
    public void unbind() {
        SFTripActivity activity = this.activity;
        // A null activity means unbind already ran, so a repeated call throws instead of silently
        // doing nothing.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;

        activity.viewpager = null;
        activity.tvTab1 = null;
        activity.tvTab2 = null;
        activity.ivCursor = null;

        super.unbind();
    }
}
