/*
 * Binds TravelInviteActivity's views by resource id after the base activity binding has bound its
 * own, and wires clicks on the IM, phone and submit views to the activity's onClick. The three
 * clickable views are kept in fields so unbind can detach their listeners. unbind nulls every
 * field it bound, detaches those listeners and then calls the base unbind, and it may be called
 * only once.
 */
package com.fenbetra.driver.activity.minibus.activity.driver.invite;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenbetra.driver.R;
import com.fenbetra.driver.activity.base.BaseUiActivity_ViewBinding;
import com.fenbetra.driver.activity.main.widget.DrawableCenterTextView;
import com.fenbetra.driver.activity.main.widget.XSwipeRefreshLayout;
import com.fenbetra.driver.activity.minibus.activity.widget.CircleImageView;
import com.fenbetra.driver.activity.minibus.activity.widget.FlowLayout;

public class TravelInviteActivity_ViewBinding extends BaseUiActivity_ViewBinding {
  public TravelInviteActivity target;

  /**
   * These three are kept because unbind has to reach the views again to remove their click
   * listeners.
   */
  public View clientImView;
  public View clientPhoneView;
  public View submitView;
  @UiThread
  public TravelInviteActivity_ViewBinding(TravelInviteActivity target) {
    // The lookup root is the window's decor view, so the ids can be anywhere in the inflated
    // screen.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TravelInviteActivity_ViewBinding(final TravelInviteActivity target, View source) {
    // The base class binds its own fields first; this class then binds the fields declared on
    // TravelInviteActivity.
    super(target, source);

    this.target = target;

    View view;
    // Any id missing from the layout, or bound to a view of another type, throws here with the
    // named field in the message.
    target.ivClientHead = Utils.findRequiredViewAsType(source, R.id.iv_client_head, "field 'ivClientHead'", CircleImageView.class);
    target.tvClientName = Utils.findRequiredViewAsType(source, R.id.tv_client_name, "field 'tvClientName'", TextView.class);
    target.tvClientScore = Utils.findRequiredViewAsType(source, R.id.tv_client_score, "field 'tvClientScore'", TextView.class);
    target.llClientDetail = Utils.findRequiredViewAsType(source, R.id.ll_client_detail, "field 'llClientDetail'", LinearLayout.class);
    // A view with a click handler is found without a cast first, so the same view can be cast for
    // the field and also receive the listener.
    view = Utils.findRequiredView(source, R.id.tv_client_im, "field 'tvClientIm' and method 'onClick'");
    target.tvClientIm = Utils.castView(view, R.id.tv_client_im, "field 'tvClientIm'", TextView.class);
    this.clientImView = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession before calling
    // onClick, which then tells the three views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_client_phone, "field 'tvClientPhone' and method 'onClick'");
    target.tvClientPhone = Utils.castView(view, R.id.tv_client_phone, "field 'tvClientPhone'", TextView.class);
    this.clientPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvClientPrice = Utils.findRequiredViewAsType(source, R.id.tv_client_price, "field 'tvClientPrice'", TextView.class);
    target.tvClientInvite = Utils.findRequiredViewAsType(source, R.id.tv_client_invite, "field 'tvClientInvite'", TextView.class);
    target.llClientInvite = Utils.findRequiredViewAsType(source, R.id.ll_client_invite, "field 'llClientInvite'", LinearLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvStartAddr = Utils.findRequiredViewAsType(source, R.id.tv_startAddr, "field 'tvStartAddr'", TextView.class);
    target.tvEndAddr = Utils.findRequiredViewAsType(source, R.id.tv_endAddr, "field 'tvEndAddr'", TextView.class);
    target.tvPeerCount = Utils.findRequiredViewAsType(source, R.id.tv_peerCount, "field 'tvPeerCount'", TextView.class);
    // The list and swipe-refresh views are bound here on the subclass, while MiniBaseListActivity
    // works with the same screen.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.commonSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.common_swipe_refresh_layout, "field 'commonSwipeRefreshLayout'", XSwipeRefreshLayout.class);
    target.tvNull = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'tvNull'", DrawableCenterTextView.class);
    target.nullSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.null_swipe_refresh_layout, "field 'nullSwipeRefreshLayout'", XSwipeRefreshLayout.class);
    // tvSubmit is bound the same way as the IM and phone views: its own field, a kept view and a
    // forwarding click listener.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    this.submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.llInvite = Utils.findRequiredViewAsType(source, R.id.ll_invite, "field 'llInvite'", LinearLayout.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.flClientImpression = Utils.findRequiredViewAsType(source, R.id.fl_client_impression, "field 'flClientImpression'", FlowLayout.class);
  }

  @Override
  public void unbind() {
    // The activity is copied to a local and the field cleared first, so a second unbind throws
    // instead of running twice.
    TravelInviteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClientHead = null;
    target.tvClientName = null;
    target.tvClientScore = null;
    target.llClientDetail = null;
    target.tvClientIm = null;
    target.tvClientPhone = null;
    target.tvClientPrice = null;
    target.tvClientInvite = null;
    target.llClientInvite = null;
    target.tvTime = null;
    target.tvStartAddr = null;
    target.tvEndAddr = null;
    target.tvPeerCount = null;
    target.recyclerView = null;
    target.commonSwipeRefreshLayout = null;
    target.tvNull = null;
    target.nullSwipeRefreshLayout = null;
    target.tvSubmit = null;
    target.llInvite = null;
    target.tvRemark = null;
    target.flClientImpression = null;

    // Removing the listeners breaks the view-to-activity link that the anonymous listeners hold;
    // these fields are non-null only after a successful construction.
    this.clientImView.setOnClickListener(null);
    this.clientImView = null;
    this.clientPhoneView.setOnClickListener(null);
    this.clientPhoneView = null;
    this.submitView.setOnClickListener(null);
    this.submitView = null;

    // The base bindings are cleared last, after this class has released its own.
    super.unbind();
  }
}
