/*
 * Connects the activity's annotated fields to views found by id in the layout and sends clicks on
 * the cancel, confirm and screen buttons to target.onClick through debouncing listeners. The
 * constructor runs at bind time, after the base class has bound its own views. unbind reverses
 * this by clearing fields and listeners and then delegating to the base, and it may run only once.
 */
package com.fenbetra.driver.activity.payout;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenbetra.driver.R;
import com.fenbetra.driver.activity.base.BaseUiActivity_ViewBinding;

import androidx.annotation.UiThread;

public class PayoutDetailActivity_ViewBinding extends BaseUiActivity_ViewBinding {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  public PayoutDetailActivity target;

  /**
   * The three clickable views are kept so unbind can detach their listeners.
   */
  public View cancelClickView;
  public View confirmClickView;
  public View screenClickView;

  @UiThread
  public PayoutDetailActivity_ViewBinding(PayoutDetailActivity target) {
    // The one-argument form searches the whole window by starting from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayoutDetailActivity_ViewBinding(final PayoutDetailActivity target, View source) {
    // The base binding handles the parent activity's views before this class binds its own.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type, and the
    // quoted text names the field in that error.
    target.tvApplyTime =
        Utils.findRequiredViewAsType(source, R.id.tv_applyTime, "field 'tvApplyTime'", TextView.class);
    target.tvArrivedTime =
        Utils.findRequiredViewAsType(source, R.id.tv_arrivedTime, "field 'tvArrivedTime'", TextView.class);
    target.tvApplyMoney =
        Utils.findRequiredViewAsType(source, R.id.tv_applyMoney, "field 'tvApplyMoney'", TextView.class);
    target.tvArrivedMoney =
        Utils.findRequiredViewAsType(source, R.id.tv_arrivedMoney, "field 'tvArrivedMoney'", TextView.class);
    target.tvServiceCharge =
        Utils.findRequiredViewAsType(source, R.id.tv_serviceCharge, "field 'tvServiceCharge'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.llDetail =
        Utils.findRequiredViewAsType(source, R.id.ll_detail, "field 'llDetail'", LinearLayout.class);
    // Each button is looked up once as a plain View, so the same instance serves both the field
    // cast and the click listener.
    View cancelView = Utils.findRequiredView(source, R.id.bt_cancel, "field 'btCancel' and method 'onClick'");
    target.btCancel = Utils.castView(cancelView, R.id.bt_cancel, "field 'btCancel'", Button.class);
    cancelClickView = cancelView;
    // The debouncing listener drops rapid repeat clicks, so a double tap on confirm starts only
    // one upload.
    cancelView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    View confirmView = Utils.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'onClick'");
    target.btConfirm = Utils.castView(confirmView, R.id.bt_confirm, "field 'btConfirm'", Button.class);
    confirmClickView = confirmView;
    confirmView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlBottom =
        Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    View screenView = Utils.findRequiredView(source, R.id.bt_screen, "field 'btScreen' and method 'onClick'");
    target.btScreen = Utils.castView(screenView, R.id.bt_screen, "field 'btScreen'", Button.class);
    screenClickView = screenView;
    screenView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.signatrueView =
        Utils.findRequiredViewAsType(source, R.id.signatrue_view, "field 'signatrueView'", SignatureView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
  }

  @Override public void unbind() {
    PayoutDetailActivity target = this.target;
    // A second call throws because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    // Clearing every field releases the activity's hold on views from the layout being torn down.
    target.tvApplyTime = null;
    target.tvArrivedTime = null;
    target.tvApplyMoney = null;
    target.tvArrivedMoney = null;
    target.tvServiceCharge = null;
    target.tvStatus = null;
    target.llDetail = null;
    target.btCancel = null;
    target.btConfirm = null;
    target.rlBottom = null;
    target.btScreen = null;
    target.llBottom = null;
    target.signatrueView = null;
    target.tvTip = null;

    // Removing the listeners stops the views from keeping target alive through the anonymous
    // listeners.
    cancelClickView.setOnClickListener(null);
    this.cancelClickView = null;
    confirmClickView.setOnClickListener(null);
    this.confirmClickView = null;
    screenClickView.setOnClickListener(null);
    this.screenClickView = null;

    // The base bindings are cleared last, after this class's own fields and listeners.
    super.unbind();
  }
}
