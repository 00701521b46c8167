/*
 * Binds JpushModel2View's five TextView fields (date, price, both addresses and tips) by id under
 * a root view, and sets them to null on unbind. The one-argument constructor uses the view itself
 * as the root.
 */
package com.fenbetra.driver.jpush.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbetra.driver.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class JpushModel2View_ViewBinding implements Unbinder {
    public JpushModel2View target;

    @UiThread
    public JpushModel2View_ViewBinding(JpushModel2View target) {
        this(target, target);
    }

    @UiThread
    public JpushModel2View_ViewBinding(JpushModel2View target, View view) {
        this.target = target;

        // Each lookup throws if the id is absent from the inflated layout or is not a TextView, so
        // the layout must hold all five.
        target.tvDate = Utils.findRequiredViewAsType(view, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(view, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvStartAddr = Utils.findRequiredViewAsType(view, R.id.tv_startAddr, "field 'tvStartAddr'", TextView.class);
        target.tvEndAddr = Utils.findRequiredViewAsType(view, R.id.tv_endAddr, "field 'tvEndAddr'", TextView.class);
        target.tvTips = Utils.findRequiredViewAsType(view, R.id.tv_tips, "field 'tvTips'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        JpushModel2View target = this.target;
        // Unbinding twice throws, because target is dropped before its fields are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDate = null;
        target.tvPrice = null;
        target.tvStartAddr = null;
        target.tvEndAddr = null;
        target.tvTips = null;
    }
}
