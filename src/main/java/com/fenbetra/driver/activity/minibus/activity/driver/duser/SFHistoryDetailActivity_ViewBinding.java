/*
 * Binds SFHistoryDetailActivity's seven view fields, including the map view and the plain View
 * named line, from either the activity's decor view or a given root. Every field uses a required
 * lookup, so a missing id makes binding fail. line uses findRequiredView without a type check
 * because its field is a plain View. unbind nulls target and every field, then calls the parent; a
 * second call throws because target is already null.
 */
package com.fenbetra.driver.activity.minibus.activity.driver.duser;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.baidu.mapapi.map.TextureMapView;
import com.fenbetra.driver.R;
import com.fenbetra.driver.activity.base.BaseUiActivity_ViewBinding;

import androidx.annotation.UiThread;

public class SFHistoryDetailActivity_ViewBinding extends BaseUiActivity_ViewBinding {
    public SFHistoryDetailActivity target;

    @UiThread
    public SFHistoryDetailActivity_ViewBinding(SFHistoryDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        SFHistoryDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // target is nulled before the fields so that the null check at the top of unbind
            // catches a second call.
            this.target = null;
            target.bMapView = null;
            target.tvStart = null;
            target.tvEnd = null;
            target.tvPrice = null;
            target.tvTransit = null;
            target.line = null;
            target.lvTickets = null;
            super.unbind();
        }
    }

    @UiThread
    public SFHistoryDetailActivity_ViewBinding(SFHistoryDetailActivity target, View source) {
        super(target, source);
        this.target = target;
        target.bMapView = Utils.findRequiredViewAsType(source, R.id.bMapView, "field 'bMapView'", TextureMapView.class);
        target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
        target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvTransit = Utils.findRequiredViewAsType(source, R.id.tv_transit, "field 'tvTransit'", TextView.class);
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        target.lvTickets = Utils.findRequiredViewAsType(source, R.id.lv_tickets, "field 'lvTickets'", LinearLayout.class);
    }
}
