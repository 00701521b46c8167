/*
 * Binds the user-center screen's views to fields of a UserCenterActivity and later clears them.
 * Either constructor first lets the base binding do its own lookups, then finds each view by
 * resource id inside a source view and casts it to the field's type. unbind reverses this: it
 * nulls every field it set, then lets the base class clear its share. Binding must happen before
 * unbind, and unbind may run only once per instance.
 */
package com.fenbetra.driver.activity.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.fenbetra.driver.R;
import com.fenbetra.driver.activity.base.BaseUiActivity_ViewBinding;
import com.fenbetra.driver.view.RoundImageView;

import androidx.annotation.UiThread;

public class UserCenterActivity_ViewBinding extends BaseUiActivity_ViewBinding {
    /**
     * Holds the activity while bindings are live; it is null after unbind, which is how a second
     * unbind call is detected.
     */
    public UserCenterActivity target;

    @UiThread
    public UserCenterActivity_ViewBinding(UserCenterActivity target) {
        // Uses the window's decor view as the search root, so every id below must exist somewhere
        // in the activity's whole view hierarchy.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserCenterActivity_ViewBinding(UserCenterActivity target, View source) {
        // Runs the base binding first, so the base class's views are set before this subclass's
        // fields.
        super(target, source);
        this.target = target;
        // Each lookup throws as soon as a view is missing or has another type, and the quoted text
        // names the field in that error. A layout that lacks any of these ids stops binding there,
        // and the fields after it stay unset.
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field \'ivHead\'", RoundImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field \'tvName\'", TextView.class);
        target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field \'ratingBar\'", RatingBar.class);
        target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field \'tvPoint\'", TextView.class);
        target.tvOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_orderCount, "field \'tvOrderCount\'", TextView.class);
        // lvOne is looked up as a LinearLayout, not a TextView, so changing that view's type in
        // the layout needs a matching change here.
        target.lvOne = Utils.findRequiredViewAsType(source, R.id.lv_one, "field \'lvOne\'", LinearLayout.class);
        target.tvCarNo = Utils.findRequiredViewAsType(source, R.id.tv_carNo, "field \'tvCarNo\'", TextView.class);
        target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tv_carType, "field \'tvCarType\'", TextView.class);
        target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field \'tvCompany\'", TextView.class);
        target.tvDriverGrade = Utils.findRequiredViewAsType(source, R.id.tv_driverGrade, "field \'tvDriverGrade\'", TextView.class);
        target.tvUpgradeCarDriver = Utils.findRequiredViewAsType(source, R.id.tv_upgradeCarDriver, "field \'tvUpgradeCarDriver\'", TextView.class);
        target.tvBillDetail = Utils.findRequiredViewAsType(source, R.id.tv_billDetail, "field \'tvBillDetail\'", TextView.class);
        target.tvOrderRecord = Utils.findRequiredViewAsType(source, R.id.tv_orderRecord, "field \'tvOrderRecord\'", TextView.class);
        target.tvHearOrder = Utils.findRequiredViewAsType(source, R.id.tv_hearOrder, "field \'tvHearOrder\'", TextView.class);
        target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field \'tvNotice\'", TextView.class);
        target.tvBusinessApply = Utils.findRequiredViewAsType(source, R.id.tv_businessApply, "field \'tvBusinessApply\'", TextView.class);
        target.tvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field \'tvRule\'", TextView.class);
        target.tvJoin = Utils.findRequiredViewAsType(source, R.id.tv_join, "field \'tvJoin\'", TextView.class);
        target.tvSuggest = Utils.findRequiredViewAsType(source, R.id.tv_suggest, "field \'tvSuggest\'", TextView.class);
        target.tvFindOilStation = Utils.findRequiredViewAsType(source, R.id.tv_findOilStation, "field \'tvFindOilStation\'", TextView.class);
        target.tvFindPublishStation = Utils.findRequiredViewAsType(source, R.id.tv_findPublishStation, "field \'tvFindPublishStation\'", TextView.class);
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field \'tvVersion\'", TextView.class);
        target.tvLoginOut = Utils.findRequiredViewAsType(source, R.id.tv_loginOut, "field \'tvLoginOut\'", TextView.class);
        target.tvXieyi = Utils.findRequiredViewAsType(source, R.id.tv_xieyi, "field \'tvXieyi\'", TextView.class);
        target.tv_priceRule = Utils.findRequiredViewAsType(source, R.id.tv_priceRule, "field \'tv_priceRule\'", TextView.class);
        target.tv_logOff = Utils.findRequiredViewAsType(source, R.id.tv_logOff, "field \'tv_logOff\'", TextView.class);
    }

    @Override  // butterknife.Unbinder
    public void unbind() {
        // Copies the target into a local before the field is cleared, so the views can still be
        // nulled through it.
        UserCenterActivity target = this.target;
        // A second unbind finds the field already null and throws instead of passing silently.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Clearing this first is what makes a repeated call fail the null check above.
        this.target = null;
        // Nulls each field set in the constructor, so the activity no longer references these
        // views after unbinding.
        target.ivHead = null;
        target.tvName = null;
        target.ratingBar = null;
        target.tvPoint = null;
        target.tvOrderCount = null;
        target.lvOne = null;
        target.tvCarNo = null;
        target.tvCarType = null;
        target.tvCompany = null;
        target.tvDriverGrade = null;
        target.tvUpgradeCarDriver = null;
        target.tvBillDetail = null;
        target.tvOrderRecord = null;
        target.tvHearOrder = null;
        target.tvNotice = null;
        target.tvBusinessApply = null;
        target.tvRule = null;
        target.tvJoin = null;
        target.tvSuggest = null;
        target.tvFindOilStation = null;
        target.tvFindPublishStation = null;
        target.tvVersion = null;
        target.tvLoginOut = null;
        target.tvXieyi = null;
        target.tv_priceRule = null;
        target.tv_logOff = null;
        // The base class is cleared last, the reverse of the constructor, where it was bound
        // first.
        super.unbind();
    }
}
