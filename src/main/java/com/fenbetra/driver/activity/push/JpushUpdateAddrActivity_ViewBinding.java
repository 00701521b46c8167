/*
 * Looks up the four views of a JpushUpdateAddrActivity by resource id into its fields and nulls
 * them again on unbind. A missing id or a wrong view type makes findRequiredViewAsType throw.
 */
package com.fenbetra.driver.activity.push;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbetra.driver.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class JpushUpdateAddrActivity_ViewBinding implements Unbinder {
  public JpushUpdateAddrActivity target;

  @UiThread
  public JpushUpdateAddrActivity_ViewBinding(JpushUpdateAddrActivity target) {
    // Searching from the decor view requires the activity's content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JpushUpdateAddrActivity_ViewBinding(JpushUpdateAddrActivity target, View source) {
    this.target = target;

    target.imageCloseAbnormal = Utils.findRequiredViewAsType(source, R.id.image_close_abnormal, "field 'imageCloseAbnormal'", ImageView.class);
    target.textNewAddress = Utils.findRequiredViewAsType(source, R.id.text_new_address, "field 'textNewAddress'", TextView.class);
    target.textOldAddress = Utils.findRequiredViewAsType(source, R.id.text_old_address, "field 'textOldAddress'", TextView.class);
    target.textCountDown = Utils.findRequiredViewAsType(source, R.id.text_count_down, "field 'textCountDown'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JpushUpdateAddrActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw IllegalStateException instead of running
    // twice.
    this.target = null;

    // Drops the activity's references to the bound views.
    target.imageCloseAbnormal = null;
    target.textNewAddress = null;
    target.textOldAddress = null;
    target.textCountDown = null;
  }
}
