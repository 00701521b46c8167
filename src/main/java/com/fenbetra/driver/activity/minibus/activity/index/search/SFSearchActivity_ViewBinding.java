/*
 * Binds the search screen's views to SFSearchActivity fields. A constructor looks up each view by
 * id under a root view and stores it, cast to the field's type, in the activity; unbind later
 * clears those same fields. The parent binding class handles the views the base activity declares,
 * so both the constructor and unbind also call through to it.
 */
package com.fenbetra.driver.activity.minibus.activity.index.search;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.fenbetra.driver.R;
import com.fenbetra.driver.activity.base.BaseUiActivity_ViewBinding;
import com.fenbetra.driver.activity.main.widget.DrawableCenterButton;

import androidx.annotation.UiThread;

public class SFSearchActivity_ViewBinding extends BaseUiActivity_ViewBinding {
  /**
   * Kept so unbind can reach the activity; it is null once unbinding has run, which is how a
   * second unbind call is detected.
   */
  public SFSearchActivity activity;

  @UiThread
  public SFSearchActivity_ViewBinding(SFSearchActivity activity) {
    // With no root given, the window's whole decor view is searched, so the content view must
    // already be set.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public SFSearchActivity_ViewBinding(SFSearchActivity activity, View view) {
    super(activity, view);
    this.activity = activity;
    // Each lookup throws if the layout lacks the id or holds a view of another type; the quoted
    // text only names the field in that error.
    activity.etKeyword = Utils.findRequiredViewAsType(view, R.id.et_keyword, "field 'etKeyword'", AutoCompleteTextView.class);
    activity.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    activity.mGeoRecyclerView = Utils.findRequiredViewAsType(view, R.id.geoRecyclerView, "field 'mGeoRecyclerView'", RecyclerView.class);
    activity.tvHome = Utils.findRequiredViewAsType(view, R.id.tv_home, "field 'tvHome'", TextView.class);
    activity.tvCompany = Utils.findRequiredViewAsType(view, R.id.tv_company, "field 'tvCompany'", TextView.class);
    activity.lvCommonAddress = Utils.findRequiredViewAsType(view, R.id.lv_commonAddress, "field 'lvCommonAddress'", LinearLayout.class);
    activity.tvCity = Utils.findRequiredViewAsType(view, R.id.tv_city, "field 'tvCity'", DrawableCenterButton.class);
    activity.lvSearch = Utils.findRequiredViewAsType(view, R.id.lv_search, "field 'lvSearch'", LinearLayout.class);
  }

  @Override
public void unbind() {
    SFSearchActivity activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;
    activity.etKeyword = null;
    activity.mRecyclerView = null;
    activity.mGeoRecyclerView = null;
    activity.tvHome = null;
    activity.tvCompany = null;
    activity.lvCommonAddress = null;
    activity.tvCity = null;
    activity.lvSearch = null;
    super.unbind();
  }
}
