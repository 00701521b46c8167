/*
 * Looks up nine views of a JpushMessageActivity by resource id and stores each in the matching
 * field, then clears them again on unbind. Utils.findRequiredViewAsType throws when an id is
 * absent from the source view or the view has another type, so the layout must contain all nine
 * views with these types.
 */
package com.fenbetra.driver.activity.push;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbetra.driver.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class JpushMessageActivity_ViewBinding implements Unbinder {
  public JpushMessageActivity target;

  @UiThread
  public JpushMessageActivity_ViewBinding(JpushMessageActivity target) {
    // The window's decor view is the search root, so the activity must have called setContentView
    // before this binding is built.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JpushMessageActivity_ViewBinding(JpushMessageActivity target, View source) {
    this.target = target;

    target.rvTitle = Utils.findRequiredViewAsType(source, R.id.rv_title, "field 'rvTitle'", RelativeLayout.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.lvContent = Utils.findRequiredViewAsType(source, R.id.lv_content, "field 'lvContent'", LinearLayout.class);
    target.tvCommit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    target.ivCall = Utils.findRequiredViewAsType(source, R.id.iv_call, "field 'ivCall'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.lvCommit = Utils.findRequiredViewAsType(source, R.id.lv_commit, "field 'lvCommit'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JpushMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes unbind one-shot: a second call finds null and throws
    // IllegalStateException.
    this.target = null;

    // Nulling each field drops the activity's references to the bound views.
    target.rvTitle = null;
    target.tvType = null;
    target.tvTitle = null;
    target.ivClose = null;
    target.lvContent = null;
    target.tvCommit = null;
    target.ivCall = null;
    target.tvTime = null;
    target.lvCommit = null;
  }
}
