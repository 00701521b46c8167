/*
 * Binds ResetPasswordActivity's three input fields and two step panels from the decor view or a
 * given root, after the base class binds its views. It nulls them on unbind. Each lookup requires
 * its view id to exist with the expected type.
 */
package com.fenbetra.driver.activity.login;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.fenbetra.driver.R;
import com.fenbetra.driver.activity.base.BaseUiActivity_ViewBinding;
import com.fenbetra.driver.view.ChangeColorEditText;

public class ResetPasswordActivity_ViewBinding extends BaseUiActivity_ViewBinding {
  public ResetPasswordActivity target;

  @UiThread
  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target) {
    // Uses the window's decor view as root, so binding works only after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target, View source) {
    // Base binding runs first, so inherited views are ready before these five fields.
    super(target, source);

    this.target = target;

    target.inputPhone = Utils.findRequiredViewAsType(source, R.id.edittext_reset_password_phonenumber, "field 'inputPhone'", ChangeColorEditText.class);
    target.inputVertifyCode = Utils.findRequiredViewAsType(source, R.id.edittext_reset_password_verify_code, "field 'inputVertifyCode'", ChangeColorEditText.class);
    target.inputNewPwd = Utils.findRequiredViewAsType(source, R.id.edittext_reset_password_new_password, "field 'inputNewPwd'", ChangeColorEditText.class);
    target.relativeLayout1 = Utils.findRequiredViewAsType(source, R.id.reset_password_relative_layout_1, "field 'relativeLayout1'", RelativeLayout.class);
    target.relativeLayout2 = Utils.findRequiredViewAsType(source, R.id.reset_password_relative_layout_2, "field 'relativeLayout2'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ResetPasswordActivity target = this.target;
    // Calling unbind twice throws, since the first call nulls target; the base unbind runs after
    // this class clears its fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputPhone = null;
    target.inputVertifyCode = null;
    target.inputNewPwd = null;
    target.relativeLayout1 = null;
    target.relativeLayout2 = null;

    super.unbind();
  }
}
