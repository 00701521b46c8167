/*
 * Connects the trip detail screen's layout to the fields of TravelMyActivity. The two-argument
 * constructor looks up each required view under a root and stores it on the activity. Six of them
 * get a debounced click listener that forwards to the activity's single onClick, and those six are
 * also kept in this binding so unbind can remove the listeners. unbind clears the activity's
 * fields and the listeners, then hands off to the base binding, and throws if called again.
 */
package com.fenbetra.driver.activity.minibus.activity.driver.travel;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenbetra.driver.R;
import com.fenbetra.driver.activity.base.BaseUiActivity_ViewBinding;
import com.fenbetra.driver.activity.minibus.activity.widget.FlowLayout;

import androidx.annotation.UiThread;

public class TravelMyActivity_ViewBinding extends BaseUiActivity_ViewBinding {
    /**
     * Activity whose fields are filled; set to null on unbind, which is how a second unbind is
     * detected.
     */
    public TravelMyActivity target;
    /**
     * Views that received a click listener, kept so unbind can detach them; each one is also
     * stored on the activity under its own field.
     */
    public View passengerDetailView;
    public View findTravelView;
    public View visitedNumView;
    public View beginView;
    public View finishView;
    public View unfoldView;

    /**
     * Roots the lookups at the window's decor view, so setContentView must have run first or the
     * required lookups throw.
     */
    @UiThread
    public TravelMyActivity_ViewBinding(TravelMyActivity travelMyActivity) {
        this(travelMyActivity, travelMyActivity.getWindow().getDecorView());
    }

    /**
     * Nulls the activity's fields, then removes each click listener, then calls the base unbind,
     * keeping the base release last, the reverse of the constructor.
     */
    @Override
    public void unbind() {
        TravelMyActivity travelMyActivity = this.target;
        if (travelMyActivity != null) {
            // Clearing target first makes a second call fall through to the exception.
            this.target = null;
            travelMyActivity.tvTime = null;
            travelMyActivity.tvStartAddr = null;
            travelMyActivity.tvChannelAddr = null;
            travelMyActivity.tvEndAddr = null;
            travelMyActivity.tvPassengerDetail = null;
            travelMyActivity.viewLeftLine = null;
            travelMyActivity.tvFindTravel = null;
            travelMyActivity.viewRightLine = null;
            travelMyActivity.tvVisitedNum = null;
            travelMyActivity.llPassenger = null;
            travelMyActivity.llFellowTraveller = null;
            travelMyActivity.llVisitedNum = null;
            travelMyActivity.svSectionPrice = null;
            travelMyActivity.tvBegin = null;
            travelMyActivity.tvFinish = null;
            travelMyActivity.llTravelBottom = null;
            travelMyActivity.llTravelRemarkDetail = null;
            travelMyActivity.tvUnfold = null;
            travelMyActivity.llTravelDetail = null;
            travelMyActivity.llSeat = null;
            // The listeners capture the activity, so detaching them stops later taps on these
            // views from calling into it.
            this.passengerDetailView.setOnClickListener(null);
            this.passengerDetailView = null;
            this.findTravelView.setOnClickListener(null);
            this.findTravelView = null;
            this.visitedNumView.setOnClickListener(null);
            this.visitedNumView = null;
            this.beginView.setOnClickListener(null);
            this.beginView = null;
            this.finishView.setOnClickListener(null);
            this.finishView = null;
            this.unfoldView.setOnClickListener(null);
            this.unfoldView = null;
            super.unbind();
            return;
        }
        // Thrown when unbind runs twice on one binding.
        throw new IllegalStateException("Bindings already cleared.");
    }

    /**
     * Each required lookup throws an IllegalStateException naming the field when the id is absent
     * under view or has a different class than asked, so layout changes surface at bind time.
     */
    @UiThread
    public TravelMyActivity_ViewBinding(final TravelMyActivity travelMyActivity, View view) {
        // Base binding runs first, so its views exist before these.
        super(travelMyActivity, view);
        this.target = travelMyActivity;
        // The four text rows here are display-only: lookup plus cast, no listener.
        travelMyActivity.tvTime = Utils.findRequiredViewAsType(view, R.id.tv_time, "field 'tvTime'", TextView.class);
        travelMyActivity.tvStartAddr = Utils.findRequiredViewAsType(view, R.id.tv_startAddr, "field 'tvStartAddr'", TextView.class);
        travelMyActivity.tvChannelAddr = Utils.findRequiredViewAsType(view, R.id.tv_channelAddr, "field 'tvChannelAddr'", TextView.class);
        travelMyActivity.tvEndAddr = Utils.findRequiredViewAsType(view, R.id.tv_endAddr, "field 'tvEndAddr'", TextView.class);
        // Looked up as a plain View first so the uncast view can be kept in passengerDetailView
        // for unbind, then cast for the activity field.
        View findRequiredView = Utils.findRequiredView(view, R.id.tv_passenger_detail, "field 'tvPassengerDetail' and method 'onClick'");
        travelMyActivity.tvPassengerDetail = Utils.castView(findRequiredView, R.id.tv_passenger_detail, "field 'tvPassengerDetail'", TextView.class);
        this.passengerDetailView = findRequiredView;
        // The debouncing listener drops clicks that arrive before the re-enable step posted by the
        // previous one has run, and that flag is shared across views, so rapid taps on two of
        // these buttons yield one onClick.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                // All six click targets call the same onClick, which has to tell them apart by the
                // view it receives.
                travelMyActivity.onClick(view2);
            }
        });
        // The divider lines are kept as plain View with no cast.
        travelMyActivity.viewLeftLine = Utils.findRequiredView(view, R.id.view_left_line, "field 'viewLeftLine'");
        View findRequiredView2 = Utils.findRequiredView(view, R.id.tv_find_travel, "field 'tvFindTravel' and method 'onClick'");
        travelMyActivity.tvFindTravel = Utils.castView(findRequiredView2, R.id.tv_find_travel, "field 'tvFindTravel'", TextView.class);
        this.findTravelView = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                travelMyActivity.onClick(view2);
            }
        });
        travelMyActivity.viewRightLine = Utils.findRequiredView(view, R.id.view_right_line, "field 'viewRightLine'");
        View findRequiredView3 = Utils.findRequiredView(view, R.id.tv_visited_num, "field 'tvVisitedNum' and method 'onClick'");
        travelMyActivity.tvVisitedNum = Utils.castView(findRequiredView3, R.id.tv_visited_num, "field 'tvVisitedNum'", TextView.class);
        this.visitedNumView = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                travelMyActivity.onClick(view2);
            }
        });
        travelMyActivity.llPassenger = Utils.findRequiredViewAsType(view, R.id.ll_passenger, "field 'llPassenger'", LinearLayout.class);
        travelMyActivity.llFellowTraveller = Utils.findRequiredViewAsType(view, R.id.ll_fellow_traveller, "field 'llFellowTraveller'", LinearLayout.class);
        travelMyActivity.llVisitedNum = Utils.findRequiredViewAsType(view, R.id.ll_visited_num, "field 'llVisitedNum'", LinearLayout.class);
        // Cast to ScrollView; a different class under this id makes binding fail.
        travelMyActivity.svSectionPrice = Utils.findRequiredViewAsType(view, R.id.sv_section_price, "field 'svSectionPrice'", ScrollView.class);
        View findRequiredView4 = Utils.findRequiredView(view, R.id.tv_begin, "field 'tvBegin' and method 'onClick'");
        travelMyActivity.tvBegin = Utils.castView(findRequiredView4, R.id.tv_begin, "field 'tvBegin'", TextView.class);
        this.beginView = findRequiredView4;
        findRequiredView4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                travelMyActivity.onClick(view2);
            }
        });
        View findRequiredView5 = Utils.findRequiredView(view, R.id.tv_finish, "field 'tvFinish' and method 'onClick'");
        travelMyActivity.tvFinish = Utils.castView(findRequiredView5, R.id.tv_finish, "field 'tvFinish'", TextView.class);
        this.finishView = findRequiredView5;
        findRequiredView5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                travelMyActivity.onClick(view2);
            }
        });
        travelMyActivity.llTravelBottom = Utils.findRequiredViewAsType(view, R.id.ll_travel_bottom, "field 'llTravelBottom'", LinearLayout.class);
        travelMyActivity.llTravelRemarkDetail = Utils.findRequiredViewAsType(view, R.id.ll_travel_remark_detail, "field 'llTravelRemarkDetail'", LinearLayout.class);
        View findRequiredView6 = Utils.findRequiredView(view, R.id.tv_unfold, "field 'tvUnfold' and method 'onClick'");
        travelMyActivity.tvUnfold = Utils.castView(findRequiredView6, R.id.tv_unfold, "field 'tvUnfold'", TextView.class);
        this.unfoldView = findRequiredView6;
        findRequiredView6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                travelMyActivity.onClick(view2);
            }
        });
        travelMyActivity.llTravelDetail = Utils.findRequiredViewAsType(view, R.id.ll_travel_detail, "field 'llTravelDetail'", LinearLayout.class);
        // Cast to the app's own FlowLayout, so the layout must declare that class for this id.
        travelMyActivity.llSeat = Utils.findRequiredViewAsType(view, R.id.ll_seat, "field 'llSeat'", FlowLayout.class);
    }
}
