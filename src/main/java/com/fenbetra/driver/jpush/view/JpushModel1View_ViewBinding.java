/*
 * Binds JpushModel1View's seven TextView fields to views looked up by id under a root view, and
 * clears them again on unbind. The one-argument constructor uses the target itself as the root.
 * That is how ButterKnife.bind(this) in the view resolves its fields after the layout has been
 * inflated into it.
 */
package com.fenbetra.driver.jpush.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbetra.driver.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class JpushModel1View_ViewBinding implements Unbinder {
    public JpushModel1View target;

    @UiThread
    public JpushModel1View_ViewBinding(JpushModel1View target) {
        this(target, target);
    }

    @UiThread
    public JpushModel1View_ViewBinding(JpushModel1View target, View view) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing from the layout or the view is not a
        // TextView, so every id here must exist in the inflated layout.
        target.tvDate = Utils.findRequiredViewAsType(view, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.tvCarType = Utils.findRequiredViewAsType(view, R.id.tv_carType, "field 'tvCarType'", TextView.class);
        target.tvRunDistance = Utils.findRequiredViewAsType(view, R.id.tv_runDistance, "field 'tvRunDistance'", TextView.class);
        target.tvCost = Utils.findRequiredViewAsType(view, R.id.tv_cost, "field 'tvCost'", TextView.class);
        target.tvAddPrice = Utils.findRequiredViewAsType(view, R.id.tv_add_price, "field 'tvAddPrice'", TextView.class);
        target.tvStartAddr = Utils.findRequiredViewAsType(view, R.id.tv_startAddr, "field 'tvStartAddr'", TextView.class);
        target.tvEndAddr = Utils.findRequiredViewAsType(view, R.id.tv_endAddr, "field 'tvEndAddr'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        JpushModel1View target = this.target;
        // A second unbind throws, because target is cleared before the fields and so the binding
        // cannot be used again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDate = null;
        target.tvCarType = null;
        target.tvRunDistance = null;
        target.tvCost = null;
        target.tvAddPrice = null;
        target.tvStartAddr = null;
        target.tvEndAddr = null;
    }
}
