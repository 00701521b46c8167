/*
 * Binds the views of OrderOverActivity by id and clears them again. The one-argument constructor
 * uses the activity window's decor view as the lookup root. The two-argument constructor lets the
 * base binding run first and then fills each of the thirteen @BindView fields with a required,
 * type-checked lookup. unbind reverses this: it refuses to run twice, nulls every field it set,
 * and then calls the base unbind. Adding or removing a @BindView field in the activity needs a
 * matching line in both the constructor and unbind.
 */
package com.fenbetra.driver.activity.order;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.fenbetra.driver.R;
import com.fenbetra.driver.activity.base.BaseUiActivity_ViewBinding;

public class OrderOverActivity_ViewBinding extends BaseUiActivity_ViewBinding {

    /**
     * Non-null from construction until unbind; unbind treats null here as a sign it already ran.
     */
    public OrderOverActivity target;

    @UiThread
    public OrderOverActivity_ViewBinding(OrderOverActivity target) {
        // The decor view is the window's root, so every view of the content layout can be found
        // under it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderOverActivity_ViewBinding(OrderOverActivity target, View source) {
        // The base binding receives the same target and source before this class fills its own
        // fields.
        super(target, source);
        this.target = target;
        // Each lookup finds the id under source and casts it to the given class. The quoted field
        // name appears in the error raised when the view is missing.
        target.mileageRevise = Utils.findRequiredViewAsType(source,
                R.id.mileage_revise, "field 'mileageRevise'", TextView.class);
        target.editOrderFinishSpeedCost = Utils.findRequiredViewAsType(source,
                R.id.edit_order_finish_speed_cost, "field 'editOrderFinishSpeedCost'", EditText.class);

        target.editOrderFinishParkCost = Utils.findRequiredViewAsType(source,
                R.id.edit_order_finish_park_cost, "field 'editOrderFinishParkCost'", EditText.class);
        target.editOrderFinishMileage = Utils.findRequiredViewAsType(source,
                R.id.edit_order_finish_mileage, "field 'editOrderFinishMileage'", EditText.class);
        target.layoutMileageUpdate = Utils.findRequiredViewAsType(source,
                R.id.layout_mileage_update, "field 'layoutMileageUpdate'", LinearLayout.class);
        target.editOrderFinishTime = Utils.findRequiredViewAsType(source,
                R.id.edit_order_finish_time, "field 'editOrderFinishTime'", EditText.class);
        target.layoutTimeUpdate = Utils.findRequiredViewAsType(source,
                R.id.layout_time_update, "field 'layoutTimeUpdate'", LinearLayout.class);

        target.edTxtRemarks = Utils.findRequiredViewAsType(source,
                R.id.ed_txt_remarks, "field 'edTxtRemarks'", EditText.class);
        target.layoutRemarks = Utils.findRequiredViewAsType(source,
                R.id.layout_remarks, "field 'layoutRemarks'", LinearLayout.class);
        target.editOrderFinishAirportCost = Utils.findRequiredViewAsType(source,
                R.id.edit_order_finish_airport_cost, "field 'editOrderFinishAirportCost'", EditText.class);
        target.LinearLayoutAirportCost = Utils.findRequiredViewAsType(source,
                R.id.LinearLayout_airport_cost, "field 'LinearLayoutAirportCost'", LinearLayout.class);
        target.btnOrderDemurral = Utils.findRequiredViewAsType(source,
                R.id.btn_order_demurral, "field 'btnOrderDemurral'", Button.class);
        target.btnFinishCommit = Utils.findRequiredViewAsType(source,
                R.id.btn_finish_commit, "field 'btnFinishCommit'", Button.class);
    }

    @Override
    public void unbind() {
        OrderOverActivity target = this.target;
        // A second unbind throws instead of silently clearing fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so the guard above trips on any later call.
        this.target = null;
        target.mileageRevise = null;
        target.editOrderFinishSpeedCost = null;
        target.editOrderFinishParkCost = null;
        target.editOrderFinishMileage = null;
        target.layoutMileageUpdate = null;
        target.editOrderFinishTime = null;
        target.layoutTimeUpdate = null;
        target.edTxtRemarks = null;
        target.layoutRemarks = null;
        target.editOrderFinishAirportCost = null;
        target.LinearLayoutAirportCost = null;
        target.btnOrderDemurral = null;
        target.btnFinishCommit = null;
        // The base unbind runs last, after this class's fields are released.
        super.unbind();
    }
}
