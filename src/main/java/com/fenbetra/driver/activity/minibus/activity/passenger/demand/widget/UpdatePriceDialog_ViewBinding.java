/*
 * Binds and clears the title, confirm and price views of an UpdatePriceDialog, the same fields its
 * annotations mark; unbind works once, and a second call throws.
 */
package com.fenbetra.driver.activity.minibus.activity.passenger.demand.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbetra.driver.R;

public class UpdatePriceDialog_ViewBinding implements Unbinder {
    public UpdatePriceDialog target;

    @UiThread
    public UpdatePriceDialog_ViewBinding(UpdatePriceDialog target) {
        // Searches from the dialog window's decor view, which holds the views only after the
        // content view is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UpdatePriceDialog_ViewBinding(UpdatePriceDialog target, View source) {
        this.target = target;
        // Throws if any id is missing or has another view type, so the layout must contain all
        // three.
        target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UpdatePriceDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvConfirm = null;
        target.tvTitle = null;
        target.etPrice = null;
    }
}
