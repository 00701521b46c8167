/*
 * Binds LoginActivity's four fields (username, code input, code-timer label and join button) from
 * the decor view or a given root, after the base class binds its own views. It clears them on
 * unbind.
 */
package com.fenbetra.driver.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.fenbetra.driver.R;
import com.fenbetra.driver.activity.base.BaseUiActivity_ViewBinding;
import com.fenbetra.driver.view.ChangeColorEditText;

public class LoginActivity_ViewBinding extends BaseUiActivity_ViewBinding {
  public LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    // The base binding runs first, so inherited fields are set before this class's fields.
    super(target, source);

    this.target = target;

    target.etUserName = Utils.findRequiredViewAsType(source, R.id.edittext_username, "field 'etUserName'", ChangeColorEditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.edittext_password, "field 'etPassword'", ChangeColorEditText.class);
    target.tv_verify_code = Utils.findRequiredViewAsType(source, R.id.tv_verify_code, "field 'tv_verify_code'", TextView.class);
    target.btnJoinDriver = Utils.findRequiredViewAsType(source, R.id.btn_driver_join, "field 'btnJoinDriver'", Button.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A repeated unbind throws because target is nulled first; the base unbind runs last, after
    // this class's fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etUserName = null;
    target.etPassword = null;
    target.tv_verify_code = null;
    target.btnJoinDriver = null;

    super.unbind();
  }
}
