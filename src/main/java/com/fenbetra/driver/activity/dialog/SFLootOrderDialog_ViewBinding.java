/*
 * Fills SFLootOrderDialog's six annotated view fields from a source view tree, and unbind sets
 * them back to null exactly once. It attaches no click listeners, because the dialog wires its
 * buttons itself in initContent.
 */
package com.fenbetra.driver.activity.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbetra.driver.R;

public class SFLootOrderDialog_ViewBinding implements Unbinder {
    public SFLootOrderDialog target;

    @UiThread
    public SFLootOrderDialog_ViewBinding(SFLootOrderDialog target) {
        // The dialog window's decor view serves as the search root, so the dialog's content view
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SFLootOrderDialog_ViewBinding(SFLootOrderDialog target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view has another type,
        // with the quoted field named in the error.
        target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tvCountDown'", TextView.class);
        target.tvServiceTime = Utils.findRequiredViewAsType(source, R.id.tv_service_time, "field 'tvServiceTime'", TextView.class);
        target.tvFrom = Utils.findRequiredViewAsType(source, R.id.tv_from, "field 'tvFrom'", TextView.class);
        target.tvTo = Utils.findRequiredViewAsType(source, R.id.tv_to, "field 'tvTo'", TextView.class);
        target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
        target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SFLootOrderDialog target = this.target;
        // A second unbind throws here, because the first one already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the dialog's references to its views. No listeners need
        // detaching.
        target.tvCountDown = null;
        target.tvServiceTime = null;
        target.tvFrom = null;
        target.tvTo = null;
        target.btnConfirm = null;
        target.btnCancel = null;
    }
}
