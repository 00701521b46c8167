/*
 * Binds RewardActivity's two tab labels, cursor image and ViewPager from the activity's view tree,
 * and unbind clears them again. The one-argument constructor uses the window's decor view as the
 * source. The base binding is constructed before these fields are bound and unbound after they are
 * cleared.
 */
package com.fenbetra.driver.activity.main.reward;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.fenbetra.driver.R;
import com.fenbetra.driver.activity.base.BaseUiActivity_ViewBinding;

import androidx.annotation.UiThread;

public class RewardActivity_ViewBinding extends BaseUiActivity_ViewBinding {
  public RewardActivity target;

  @UiThread
  public RewardActivity_ViewBinding(RewardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    RewardActivity target = this.target;
    // Target is set to null on the first call, so a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTab1 = null;
    target.tvTab2 = null;
    target.ivCursor = null;
    target.viewpager = null;

    // The fields declared by the base activity are cleared only after this class's own fields.
    super.unbind();
  }

  @UiThread
  public RewardActivity_ViewBinding(RewardActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, and the message
    // names the field.
    target.tvTab1 = Utils.findRequiredViewAsType(source, R.id.tv_tab1, "field 'tvTab1'", TextView.class);
    target.tvTab2 = Utils.findRequiredViewAsType(source, R.id.tv_tab2, "field 'tvTab2'", TextView.class);
    target.ivCursor = Utils.findRequiredViewAsType(source, R.id.iv_cursor, "field 'ivCursor'", ImageView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }
}
