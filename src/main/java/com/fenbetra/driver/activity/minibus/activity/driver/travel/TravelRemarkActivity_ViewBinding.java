/*
 * Binds TravelRemarkActivity's views with ButterKnife: the two-argument constructor finds the
 * impression flow layout, price scroll view, submit text and remark field by id under the given
 * root and stores them on the activity, failing if any is missing. Submit clicks go through a
 * debouncing listener to the activity's onClick. unbind clears those fields and the listener
 * before the base binding unbinds, and a second call throws.
 */
package com.fenbetra.driver.activity.minibus.activity.driver.travel;

import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenbetra.driver.R;
import com.fenbetra.driver.activity.base.BaseUiActivity_ViewBinding;
import com.fenbetra.driver.activity.minibus.activity.widget.FlowLayout;

public class TravelRemarkActivity_ViewBinding extends BaseUiActivity_ViewBinding {
    public TravelRemarkActivity target;
    public View submitView;

    @UiThread
    public TravelRemarkActivity_ViewBinding(TravelRemarkActivity view) {
        // With no explicit root, the window's decor view is searched, so the content view must
        // already be set.
        this(view, view.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        // Nulling target first makes a repeated unbind hit the IllegalStateException instead of
        // clearing twice.
        TravelRemarkActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.flTravelRemarkImpression = null;
        target.svSectionPrice = null;
        target.tvSubmit = null;
        target.etRemark = null;
        // The listener's inner class holds the activity, so it is detached before the view
        // reference is dropped.
        this.submitView.setOnClickListener(null);
        this.submitView = null;
        super.unbind();
    }

    @UiThread
    public TravelRemarkActivity_ViewBinding(final TravelRemarkActivity target, View source) {
        super(target, source);
        this.target = target;
        target.flTravelRemarkImpression = Utils.findRequiredViewAsType(source, R.id.fl_travel_remark_impression, "field 'flTravelRemarkImpression'", FlowLayout.class);
        target.svSectionPrice = Utils.findRequiredViewAsType(source, R.id.sv_section_price, "field 'svSectionPrice'", ScrollView.class);
        // One lookup serves both the tvSubmit field and the click binding; it is cast to TextView
        // and also kept as submitView for unbind.
        View findRequiredView = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
        target.tvSubmit = Utils.castView(findRequiredView, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        this.submitView = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    }
}
