/*
 * Connects the trip completion screen's layout to the fields of TravelCompleteActivity and routes
 * its taps and check changes to the activity's onClick and onCheckedChanged. The two-argument
 * constructor looks up every view under a root view and stores it on the activity. Each view that
 * gets a listener is also kept in a field of this binding. unbind later nulls the activity's
 * fields, detaches each stored listener and clears the stored views, so it can run only once per
 * binding.
 */
package com.fenbetra.driver.activity.minibus.activity.driver.travel;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenbetra.driver.R;
import com.fenbetra.driver.activity.base.BaseUiActivity_ViewBinding;

import androidx.annotation.UiThread;

public class TravelCompleteActivity_ViewBinding extends BaseUiActivity_ViewBinding {
    /**
     * The activity being filled; unbind sets it to null and uses that null to reject a second
     * call.
     */
    public TravelCompleteActivity target;
    /**
     * Each of these holds a view that received a listener in the constructor, so unbind can detach
     * it without looking the view up again.
     */
    public View startTimeView;
    public View startAddrView;
    public View endAddrView;
    /**
     * Both issue views are check boxes held as plain View; unbind casts them back to
     * CompoundButton to clear their check-change listener, which resetting a click listener would
     * not touch.
     */
    public View workdayIssueView;
    public View weekendIssueView;
    public View selSeatNumView;
    public View setSectionPriceView;
    public View setTravelRemarkView;
    public View ruleView;
    public View submitView;
    public View addSectionAddressView;
    public View setSectionPriceDetailView;
    public View setTravelRemarkDetailView;

    /**
     * Uses the window's decor view as root, so the lookups search the whole window; the activity's
     * content must already be set, or the first required lookup throws.
     */
    @UiThread
    public TravelCompleteActivity_ViewBinding(TravelCompleteActivity travelCompleteActivity) {
        this(travelCompleteActivity, travelCompleteActivity.getWindow().getDecorView());
    }

    /**
     * Releases everything the constructor bound: first the activity's fields are cleared, then
     * each stored view loses its listener, and only then does the base binding release its own
     * part.
     */
    @Override
    public void unbind() {
        TravelCompleteActivity travelCompleteActivity = this.target;
        if (travelCompleteActivity != null) {
            // Clearing the target before anything else marks this binding as spent, so a repeated
            // call reaches the exception below.
            this.target = null;
            travelCompleteActivity.rvComplete = null;
            travelCompleteActivity.tvStartTime = null;
            travelCompleteActivity.tvStartAddr = null;
            travelCompleteActivity.tvEndAddr = null;
            travelCompleteActivity.cbWorkdayIssue = null;
            travelCompleteActivity.rlIssueTimeLine = null;
            travelCompleteActivity.cbWeekendIssue = null;
            travelCompleteActivity.llSelSeatNum = null;
            travelCompleteActivity.llSetSectionPrice = null;
            travelCompleteActivity.llSetTravelRemark = null;
            travelCompleteActivity.cbAgree = null;
            travelCompleteActivity.tvRule = null;
            travelCompleteActivity.tvSubmit = null;
            travelCompleteActivity.llTravelBottom = null;
            travelCompleteActivity.tvSelSeatNum = null;
            travelCompleteActivity.tvSetSectionPrice = null;
            travelCompleteActivity.tvSetTravelRemark = null;
            travelCompleteActivity.llSectionAddress = null;
            travelCompleteActivity.llSection = null;
            travelCompleteActivity.tvAddSectionAddress = null;
            travelCompleteActivity.llSetSectionPriceDetail = null;
            travelCompleteActivity.llSetTravelRemarkDetail = null;
            travelCompleteActivity.viewStarttimeLine = null;
            // The anonymous listeners capture the activity, so removing them means the views no
            // longer reference it through them and later taps no longer reach it.
            this.startTimeView.setOnClickListener(null);
            this.startTimeView = null;
            this.startAddrView.setOnClickListener(null);
            this.startAddrView = null;
            this.endAddrView.setOnClickListener(null);
            this.endAddrView = null;
            ((CompoundButton) this.workdayIssueView).setOnCheckedChangeListener(null);
            this.workdayIssueView = null;
            ((CompoundButton) this.weekendIssueView).setOnCheckedChangeListener(null);
            this.weekendIssueView = null;
            this.selSeatNumView.setOnClickListener(null);
            this.selSeatNumView = null;
            this.setSectionPriceView.setOnClickListener(null);
            this.setSectionPriceView = null;
            this.setTravelRemarkView.setOnClickListener(null);
            this.setTravelRemarkView = null;
            this.ruleView.setOnClickListener(null);
            this.ruleView = null;
            this.submitView.setOnClickListener(null);
            this.submitView = null;
            this.addSectionAddressView.setOnClickListener(null);
            this.addSectionAddressView = null;
            this.setSectionPriceDetailView.setOnClickListener(null);
            this.setSectionPriceDetailView = null;
            this.setTravelRemarkDetailView.setOnClickListener(null);
            this.setTravelRemarkDetailView = null;
            // Called last, after this subclass has dropped its own references, mirroring the
            // constructor where super(...) runs first.
            super.unbind();
            return;
        }
        // Reached when unbind is called a second time on the same binding.
        throw new IllegalStateException("Bindings already cleared.");
    }

    /**
     * Binds against the given root. Each required lookup throws an IllegalStateException naming
     * the field if the id is missing under root or the view is not of the requested class, so a
     * layout change that drops or retypes one of these ids fails here, at bind time.
     */
    @UiThread
    public TravelCompleteActivity_ViewBinding(final TravelCompleteActivity travelCompleteActivity, View view) {
        // The base binding runs first, so its views are in place before this subclass binds its
        // own.
        super(travelCompleteActivity, view);
        this.target = travelCompleteActivity;
        // findRequiredViewAsType is a lookup plus cast in one call; it is used for views that need
        // no listener.
        travelCompleteActivity.rvComplete = Utils.findRequiredViewAsType(view, R.id.rv_complete, "field 'rvComplete'", RelativeLayout.class);
        // For views that also get a listener the lookup and cast are split, because the uncast
        // View is kept in startTimeView for unbind; the description string only appears in the
        // error message.
        View findRequiredView = Utils.findRequiredView(view, R.id.tv_startTime, "field 'tvStartTime' and method 'onClick'");
        travelCompleteActivity.tvStartTime = Utils.castView(findRequiredView, R.id.tv_startTime, "field 'tvStartTime'", TextView.class);
        this.startTimeView = findRequiredView;
        // The debouncing listener ignores any click that arrives before the main thread has run
        // the re-enable step posted by the previous one, so a fast double tap calls onClick once;
        // the flag is shared by all such listeners, so it also spans different views.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                // Every clickable view here goes to the same onClick, so the activity must tell
                // them apart by the view passed in, for example by its id.
                travelCompleteActivity.onClick(view2);
            }
        });
        View findRequiredView2 = Utils.findRequiredView(view, R.id.tv_startAddr, "field 'tvStartAddr' and method 'onClick'");
        travelCompleteActivity.tvStartAddr = Utils.castView(findRequiredView2, R.id.tv_startAddr, "field 'tvStartAddr'", TextView.class);
        this.startAddrView = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                travelCompleteActivity.onClick(view2);
            }
        });
        View findRequiredView3 = Utils.findRequiredView(view, R.id.tv_endAddr, "field 'tvEndAddr' and method 'onClick'");
        travelCompleteActivity.tvEndAddr = Utils.castView(findRequiredView3, R.id.tv_endAddr, "field 'tvEndAddr'", TextView.class);
        this.endAddrView = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                travelCompleteActivity.onClick(view2);
            }
        });
        // The issue check boxes get a plain check-change listener with no debouncing; Android
        // calls it on every state change, including one made by setChecked from code, so the
        // activity sees programmatic changes too.
        View findRequiredView4 = Utils.findRequiredView(view, R.id.cb_workday_issue, "field 'cbWorkdayIssue' and method 'onCheckedChanged'");
        travelCompleteActivity.cbWorkdayIssue = Utils.castView(findRequiredView4, R.id.cb_workday_issue, "field 'cbWorkdayIssue'", CheckBox.class);
        this.workdayIssueView = findRequiredView4;
        ((CompoundButton) findRequiredView4).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
                travelCompleteActivity.onCheckedChanged(compoundButton, z);
            }
        });
        // Bound as a plain View, so no cast is done and any view type with this id is accepted.
        travelCompleteActivity.rlIssueTimeLine = Utils.findRequiredView(view, R.id.rl_issue_time_line, "field 'rlIssueTimeLine'");
        View findRequiredView5 = Utils.findRequiredView(view, R.id.cb_weekend_issue, "field 'cbWeekendIssue' and method 'onCheckedChanged'");
        travelCompleteActivity.cbWeekendIssue = Utils.castView(findRequiredView5, R.id.cb_weekend_issue, "field 'cbWeekendIssue'", CheckBox.class);
        this.weekendIssueView = findRequiredView5;
        ((CompoundButton) findRequiredView5).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
                travelCompleteActivity.onCheckedChanged(compoundButton, z);
            }
        });
        View findRequiredView6 = Utils.findRequiredView(view, R.id.ll_sel_seat_num, "field 'llSelSeatNum' and method 'onClick'");
        travelCompleteActivity.llSelSeatNum = Utils.castView(findRequiredView6, R.id.ll_sel_seat_num, "field 'llSelSeatNum'", LinearLayout.class);
        this.selSeatNumView = findRequiredView6;
        findRequiredView6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                travelCompleteActivity.onClick(view2);
            }
        });
        View findRequiredView7 = Utils.findRequiredView(view, R.id.ll_set_section_price, "field 'llSetSectionPrice' and method 'onClick'");
        travelCompleteActivity.llSetSectionPrice = Utils.castView(findRequiredView7, R.id.ll_set_section_price, "field 'llSetSectionPrice'", LinearLayout.class);
        this.setSectionPriceView = findRequiredView7;
        findRequiredView7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                travelCompleteActivity.onClick(view2);
            }
        });
        View findRequiredView8 = Utils.findRequiredView(view, R.id.ll_set_travel_remark, "field 'llSetTravelRemark' and method 'onClick'");
        travelCompleteActivity.llSetTravelRemark = Utils.castView(findRequiredView8, R.id.ll_set_travel_remark, "field 'llSetTravelRemark'", LinearLayout.class);
        this.setTravelRemarkView = findRequiredView8;
        findRequiredView8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                travelCompleteActivity.onClick(view2);
            }
        });
        // cbAgree gets no listener here; its state can only be read from the field.
        travelCompleteActivity.cbAgree = Utils.findRequiredViewAsType(view, R.id.cb_agree, "field 'cbAgree'", CheckBox.class);
        View findRequiredView9 = Utils.findRequiredView(view, R.id.tv_rule, "field 'tvRule' and method 'onClick'");
        travelCompleteActivity.tvRule = Utils.castView(findRequiredView9, R.id.tv_rule, "field 'tvRule'", TextView.class);
        this.ruleView = findRequiredView9;
        findRequiredView9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                travelCompleteActivity.onClick(view2);
            }
        });
        View findRequiredView10 = Utils.findRequiredView(view, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
        travelCompleteActivity.tvSubmit = Utils.castView(findRequiredView10, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        this.submitView = findRequiredView10;
        findRequiredView10.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                travelCompleteActivity.onClick(view2);
            }
        });
        // These views are only looked up and cast; they carry no listener, so unbind only nulls
        // their fields.
        travelCompleteActivity.llTravelBottom = Utils.findRequiredViewAsType(view, R.id.ll_travel_bottom, "field 'llTravelBottom'", LinearLayout.class);
        travelCompleteActivity.tvSelSeatNum = Utils.findRequiredViewAsType(view, R.id.tv_sel_seat_num, "field 'tvSelSeatNum'", TextView.class);
        travelCompleteActivity.tvSetSectionPrice = Utils.findRequiredViewAsType(view, R.id.tv_set_section_price, "field 'tvSetSectionPrice'", TextView.class);
        travelCompleteActivity.tvSetTravelRemark = Utils.findRequiredViewAsType(view, R.id.tv_set_travel_remark, "field 'tvSetTravelRemark'", TextView.class);
        travelCompleteActivity.llSectionAddress = Utils.findRequiredViewAsType(view, R.id.ll_section_address, "field 'llSectionAddress'", LinearLayout.class);
        travelCompleteActivity.llSection = Utils.findRequiredViewAsType(view, R.id.ll_section, "field 'llSection'", LinearLayout.class);
        View findRequiredView11 = Utils.findRequiredView(view, R.id.tv_add_section_address, "field 'tvAddSectionAddress' and method 'onClick'");
        travelCompleteActivity.tvAddSectionAddress = Utils.castView(findRequiredView11, R.id.tv_add_section_address, "field 'tvAddSectionAddress'", TextView.class);
        this.addSectionAddressView = findRequiredView11;
        findRequiredView11.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                travelCompleteActivity.onClick(view2);
            }
        });
        View findRequiredView12 = Utils.findRequiredView(view, R.id.ll_set_section_price_detail, "field 'llSetSectionPriceDetail' and method 'onClick'");
        travelCompleteActivity.llSetSectionPriceDetail = Utils.castView(findRequiredView12, R.id.ll_set_section_price_detail, "field 'llSetSectionPriceDetail'", LinearLayout.class);
        this.setSectionPriceDetailView = findRequiredView12;
        findRequiredView12.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                travelCompleteActivity.onClick(view2);
            }
        });
        View findRequiredView13 = Utils.findRequiredView(view, R.id.ll_set_travel_remark_detail, "field 'llSetTravelRemarkDetail' and method 'onClick'");
        travelCompleteActivity.llSetTravelRemarkDetail = Utils.castView(findRequiredView13, R.id.ll_set_travel_remark_detail, "field 'llSetTravelRemarkDetail'", LinearLayout.class);
        this.setTravelRemarkDetailView = findRequiredView13;
        findRequiredView13.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                travelCompleteActivity.onClick(view2);
            }
        });
        // Like rlIssueTimeLine, this is kept as a plain View; it is the last lookup, so a missing
        // id here fails only after all the listeners above are already attached.
        travelCompleteActivity.viewStarttimeLine = Utils.findRequiredView(view, R.id.view_starttime_line, "field 'viewStarttimeLine'");
    }
}
