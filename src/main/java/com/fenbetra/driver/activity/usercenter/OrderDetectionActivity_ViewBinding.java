/*
 * Binds OrderDetectionActivity's annotated view fields. After the base class binds its own views,
 * each id is looked up in a source view and cast to the field's type. unbind works in the opposite
 * direction: it clears the stored target first, nulls every field, then lets the base class
 * unbind. A second call to unbind throws.
 */
package com.fenbetra.driver.activity.usercenter;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.fenbetra.driver.R;
import com.fenbetra.driver.activity.base.BaseUiActivity_ViewBinding;

import androidx.annotation.UiThread;

public class OrderDetectionActivity_ViewBinding extends BaseUiActivity_ViewBinding {
    /**
     * Kept so that unbind can reach the activity; it becomes null after unbinding, which marks the
     * bindings as cleared.
     */
    public OrderDetectionActivity target;

    @UiThread
    public OrderDetectionActivity_ViewBinding(OrderDetectionActivity target) {
        // Uses the activity window's decor view as the root, so every id must exist somewhere in
        // the activity's view tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderDetectionActivity_ViewBinding(OrderDetectionActivity target, View source) {
        // The base class binds its views before this class assigns its own fields.
        super(target, source);

        this.target = target;
        // findRequiredViewAsType throws if the id is absent or the view has a different type; the
        // quoted field name appears only in that error message.
        target.btnTip = Utils.findRequiredViewAsType(source, R.id.btn_tip, "field 'btnTip'", Button.class);
        target.tvNetworkStatus = Utils.findRequiredViewAsType(source, R.id.tv_network_status, "field 'tvNetworkStatus'", TextView.class);
        target.tvLocationText = Utils.findRequiredViewAsType(source, R.id.tv_location_text, "field 'tvLocationText'", TextView.class);
        target.tvLocationResult = Utils.findRequiredViewAsType(source, R.id.tv_location_result, "field 'tvLocationResult'", TextView.class);
        target.tvLocationStatus = Utils.findRequiredViewAsType(source, R.id.tv_location_status, "field 'tvLocationStatus'", TextView.class);
        target.tvDriverText = Utils.findRequiredViewAsType(source, R.id.tv_driver_text, "field 'tvDriverText'", TextView.class);
        target.tvDriverDetectionResult = Utils.findRequiredViewAsType(source, R.id.tv_driver_detection_result, "field 'tvDriverDetectionResult'", TextView.class);
        target.tvDriverStatus = Utils.findRequiredViewAsType(source, R.id.tv_driver_status, "field 'tvDriverStatus'", TextView.class);
        target.tvDriverStatusResult = Utils.findRequiredViewAsType(source, R.id.tv_driver_status_result, "field 'tvDriverStatusResult'", TextView.class);
        target.tvDriverPushResult = Utils.findRequiredViewAsType(source, R.id.tv_driver_push_result, "field 'tvDriverPushResult'", TextView.class);
        target.tvPushAcceptResult = Utils.findRequiredViewAsType(source, R.id.tv_push_accept_result, "field 'tvPushAcceptResult'", TextView.class);
        target.lvCheckItems = Utils.findRequiredViewAsType(source, R.id.lv_check_items, "field 'lvCheckItems'", LinearLayout.class);
        target.tvNetworkErrorText = Utils.findRequiredViewAsType(source, R.id.tv_network_error_text, "field 'tvNetworkErrorText'", TextView.class);
        target.lvNetworkError = Utils.findRequiredViewAsType(source, R.id.lv_network_error, "field 'lvNetworkError'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        OrderDetectionActivity target = this.target;
        // Calling unbind a second time ends here with an IllegalStateException, because the first
        // call nulled the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The target is cleared before the fields, so the bindings count as released from this
        // point.
        this.target = null;

        target.btnTip = null;
        target.tvNetworkStatus = null;
        target.tvLocationText = null;
        target.tvLocationResult = null;
        target.tvLocationStatus = null;
        target.tvDriverText = null;
        target.tvDriverDetectionResult = null;
        target.tvDriverStatus = null;
        target.tvDriverStatusResult = null;
        target.tvDriverPushResult = null;
        target.tvPushAcceptResult = null;
        target.lvCheckItems = null;
        target.tvNetworkErrorText = null;
        target.lvNetworkError = null;

        // The base class is unbound last, after this class's fields are cleared.
        super.unbind();
    }
}
