/*
 * Binds RewardDetailActivity's title, date and WebView from its view tree on top of
 * BaseDetailActivity_ViewBinding, and unbind clears them. The one-argument constructor uses the
 * window's decor view as the source.
 */
package com.fenbetra.driver.activity.main.reward;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.fenbetra.driver.R;
import com.fenbetra.driver.activity.base.BaseDetailActivity_ViewBinding;

import androidx.annotation.UiThread;

public class RewardDetailActivity_ViewBinding extends BaseDetailActivity_ViewBinding {
  public RewardDetailActivity target;

  @UiThread
  public RewardDetailActivity_ViewBinding(RewardDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    RewardDetailActivity target = this.target;
    // Target is cleared before the fields, so unbind works once and any repeat call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDate = null;
    target.webView = null;

    super.unbind();
  }

  @UiThread
  public RewardDetailActivity_ViewBinding(RewardDetailActivity target, View source) {
    // The base detail binding runs first, so its fields are bound before these three.
    super(target, source);

    this.target = target;

    // A missing id or a view of another type makes this lookup throw, and the message names the
    // field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }
}
