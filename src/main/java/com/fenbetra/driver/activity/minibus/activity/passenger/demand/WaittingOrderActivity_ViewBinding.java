/*
 * Copies view references from a layout into the fields of a WaittingOrderActivity and clears them
 * again on unbind, on top of the base activity binding. The constructor runs the base binding
 * first and then looks up its own views. unbind clears its own fields first and hands over to the
 * base last, so the two levels are released in reverse order of binding. Binding must happen after
 * the activity's layout is in place, because every lookup is required.
 */
package com.fenbetra.driver.activity.minibus.activity.passenger.demand;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.fenbetra.driver.R;
import com.fenbetra.driver.activity.base.BaseUiActivity_ViewBinding;

public class WaittingOrderActivity_ViewBinding extends BaseUiActivity_ViewBinding {
    public WaittingOrderActivity activity;

    @UiThread
    public WaittingOrderActivity_ViewBinding(WaittingOrderActivity activity) {
        // Uses the window's decor view as the root to search, so the whole content hierarchy of
        // the activity is covered.
        this(activity,activity.getWindow().getDecorView());
    }

    @UiThread
    public WaittingOrderActivity_ViewBinding(WaittingOrderActivity activity, View source) {
        super(activity,source);
        this.activity = activity;
        // Each lookup throws if the id is absent from the source tree or the view has another
        // type; the quoted field name only labels that error.
        activity.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        activity.tvStartAddr = Utils.findRequiredViewAsType(source, R.id.tv_startAddr, "field 'tvStartAddr'", TextView.class);
        activity.tvEndAddr = Utils.findRequiredViewAsType(source, R.id.tv_endAddr, "field 'tvEndAddr'", TextView.class);
        activity.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        activity.tvUpdatePrice = Utils.findRequiredViewAsType(source, R.id.tv_updatePrice, "field 'tvUpdatePrice'", TextView.class);
        activity.tvTab1 = Utils.findRequiredViewAsType(source, R.id.tv_tab1, "field 'tvTab1'", TextView.class);
        activity.tvTab2 = Utils.findRequiredViewAsType(source, R.id.tv_tab2, "field 'tvTab2'", TextView.class);
        activity.tvTab3 = Utils.findRequiredViewAsType(source, R.id.tv_tab3, "field 'tvTab3'", TextView.class);
        activity.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        activity.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
        activity.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        activity.ivCursor = Utils.findRequiredViewAsType(source, R.id.iv_cursor, "field 'ivCursor'", ImageView.class);
    }

    @Override
    public void unbind() {
        WaittingOrderActivity target = activity;
        // A second unbind fails fast here instead of clearing fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        activity = null;
        target.tvTime = null;
        target.tvStartAddr = null;
        target.tvEndAddr = null;
        target.tvPrice = null;
        target.tvUpdatePrice = null;
        target.tvTab1 = null;
        target.tvTab2 = null;
        target.tvTab3 = null;
        target.viewpager = null;
        target.tvShare = null;
        target.tvCancel = null;
        target.ivCursor = null;

        super.unbind();
    }
}
