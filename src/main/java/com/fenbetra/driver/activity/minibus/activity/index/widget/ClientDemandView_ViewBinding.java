/*
 * Connects a ClientDemandView to its layout. The constructor finds each required child of source
 * by id, casts it and stores it in the matching field of target. For seven clickable children it
 * also installs a DebouncingOnClickListener that forwards to target.onClick, and keeps those seven
 * views in its own fields so unbind can detach their listeners. Call the constructor once, after
 * the layout is in place, and unbind at most once; unbind clears every field it set on target and
 * throws on a second call.
 */
package com.fenbetra.driver.activity.minibus.activity.index.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenbetra.driver.R;
import com.fenbetra.driver.activity.minibus.activity.widget.CircleImageView;
import com.fenbetra.driver.activity.minibus.activity.widget.FlowLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class ClientDemandView_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here means the binding has already been
   * released.
   */
  public ClientDemandView target;

  /**
   * Each viewX field holds a view that received a click listener, so unbind can remove the
   * listener even after target's own field for that view has been nulled.
   */
  public View viewTvClientIm;

  public View viewTvClientPhone;

  public View viewTvClientInvite;

  public View viewTvSubmit;

  public View viewIvLocation;

  public View viewTvStayGo;

  public View viewIvBack;

  @UiThread
  public ClientDemandView_ViewBinding(ClientDemandView target) {
    // Uses the target itself as the root to search, for when the target is the inflated view that
    // contains these children.
    this(target, target);
  }

  @UiThread
  public ClientDemandView_ViewBinding(final ClientDemandView target, View source) {
    this.target = target;

    // Reused for each clickable child: it is found once as a plain View, cast into target's field,
    // remembered here, and then given the listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is not under source or the
    // view is not of the given class; the quoted string names the field in that message.
    target.ivClientHead = Utils.findRequiredViewAsType(source, R.id.iv_client_head, "field 'ivClientHead'", CircleImageView.class);
    target.tvClientName = Utils.findRequiredViewAsType(source, R.id.tv_client_name, "field 'tvClientName'", TextView.class);
    target.tvClientScore = Utils.findRequiredViewAsType(source, R.id.tv_client_score, "field 'tvClientScore'", TextView.class);
    target.llClientDetail = Utils.findRequiredViewAsType(source, R.id.ll_client_detail, "field 'llClientDetail'", LinearLayout.class);
    // The description names both the field and the click method, so a missing view reports both
    // bindings in one error.
    view = Utils.findRequiredView(source, R.id.tv_client_im, "field 'tvClientIm' and method 'onClick'");
    target.tvClientIm = Utils.castView(view, R.id.tv_client_im, "field 'tvClientIm'", TextView.class);
    viewTvClientIm = view;
    // The debouncing listener ignores further clicks until the main thread has run its posted
    // reset, so a fast double tap reaches onClick once; all seven handlers call the same
    // target.onClick, which tells them apart by v's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_client_phone, "field 'tvClientPhone' and method 'onClick'");
    target.tvClientPhone = Utils.castView(view, R.id.tv_client_phone, "field 'tvClientPhone'", TextView.class);
    viewTvClientPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without a handler, like this price text, are only assigned and get no listener.
    target.tvClientPrice = Utils.findRequiredViewAsType(source, R.id.tv_client_price, "field 'tvClientPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_client_invite, "field 'tvClientInvite' and method 'onClick'");
    target.tvClientInvite = Utils.castView(view, R.id.tv_client_invite, "field 'tvClientInvite'", TextView.class);
    viewTvClientInvite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llClientInvite = Utils.findRequiredViewAsType(source, R.id.ll_client_invite, "field 'llClientInvite'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    viewTvSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvClientContent = Utils.findRequiredViewAsType(source, R.id.tv_client_content, "field 'tvClientContent'", TextView.class);
    target.flClientImpression = Utils.findRequiredViewAsType(source, R.id.fl_client_impression, "field 'flClientImpression'", FlowLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_location, "field 'ivLocation' and method 'onClick'");
    target.ivLocation = Utils.castView(view, R.id.iv_location, "field 'ivLocation'", ImageView.class);
    viewIvLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_stay_go, "field 'tvStayGo' and method 'onClick'");
    target.tvStayGo = Utils.castView(view, R.id.tv_stay_go, "field 'tvStayGo'", TextView.class);
    viewTvStayGo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClientDemandView target = this.target;
    // A second unbind fails here instead of calling setOnClickListener on view fields that the
    // first call already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first; the rest of the method works through the local copy.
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
    target.tvSubmit = null;
    target.tvClientContent = null;
    target.flClientImpression = null;
    target.ivLocation = null;
    target.tvStayGo = null;
    target.ivBack = null;

    // Removing the listeners breaks the path from the views back to target through the anonymous
    // listeners, each of which captures target.
    viewTvClientIm.setOnClickListener(null);
    viewTvClientIm = null;
    viewTvClientPhone.setOnClickListener(null);
    viewTvClientPhone = null;
    viewTvClientInvite.setOnClickListener(null);
    viewTvClientInvite = null;
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
    viewIvLocation.setOnClickListener(null);
    viewIvLocation = null;
    viewTvStayGo.setOnClickListener(null);
    viewTvStayGo = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
