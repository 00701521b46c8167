/*
 * Binds TravelSectionPriceActivity's views with ButterKnife: the leg row container and the submit
 * text are found by id under the root, failing if either is missing, and submit clicks reach the
 * activity's onClick through a debouncing listener. unbind clears the fields and the listener and
 * throws if called twice.
 */
package com.fenbetra.driver.activity.minibus.activity.driver.travel;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenbetra.driver.R;
import com.fenbetra.driver.activity.base.BaseUiActivity_ViewBinding;

public class TravelSectionPriceActivity_ViewBinding extends BaseUiActivity_ViewBinding {
    public TravelSectionPriceActivity target;
    public View submitView;

    @UiThread
    public TravelSectionPriceActivity_ViewBinding(TravelSectionPriceActivity view) {
        // Searches the decor view, so the activity must have set its content view first.
        this(view, view.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        TravelSectionPriceActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.llSetSectionPrice = null;
        target.tvSubmit = null;
        // The anonymous listener refers to the activity, so it is removed before submitView is
        // dropped.
        this.submitView.setOnClickListener(null);
        this.submitView = null;
        super.unbind();
    }

    @UiThread
    public TravelSectionPriceActivity_ViewBinding(final TravelSectionPriceActivity target, View source) {
        super(target, source);
        this.target = target;
        target.llSetSectionPrice = Utils.findRequiredViewAsType(source, R.id.ll_set_section_price, "field 'llSetSectionPrice'", LinearLayout.class);
        // The same view becomes the tvSubmit field and is kept as submitView so unbind can clear
        // its listener.
        View findRequiredView = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
        target.tvSubmit = Utils.castView(findRequiredView, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        this.submitView = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }
}
