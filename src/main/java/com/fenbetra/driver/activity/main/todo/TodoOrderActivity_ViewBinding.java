package com.fenbetra.driver.activity.main.todo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.fenbetra.driver.R;
import com.fenbetra.driver.activity.base.BaseUiActivity_ViewBinding;

import androidx.annotation.UiThread;

public class TodoOrderActivity_ViewBinding extends BaseUiActivity_ViewBinding {
  public TodoOrderActivity target;

  @UiThread
  public TodoOrderActivity_ViewBinding(TodoOrderActivity target) {
    // Binding against the decor view covers the whole content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    TodoOrderActivity target = this.target;
    // The first call clears target, so calling unbind again throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTab1 = null;
    target.tvTab2 = null;
    target.ivCursor = null;
    target.viewpager = null;

    super.unbind();
  }

  @UiThread
  public TodoOrderActivity_ViewBinding(TodoOrderActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and the message names
    // the field.
    target.tvTab1 = Utils.findRequiredViewAsType(source, R.id.tv_tab1, "field 'tvTab1'", TextView.class);
    target.tvTab2 = Utils.findRequiredViewAsType(source, R.id.tv_tab2, "field 'tvTab2'", TextView.class);
    target.ivCursor = Utils.findRequiredViewAsType(source, R.id.iv_cursor, "field 'ivCursor'", ImageView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }
}
