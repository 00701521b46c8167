/*
 * Binds the views of the order details layout to the view fields of an OrderDetailsActivity, after
 * the base class has bound its own fields. The constructor looks up each view once through
 * ButterKnife's findRequiredViewAsType, which fails when an id is absent or the view has another
 * type. unbind undoes this in reverse order: it clears this class's fields first and the base
 * class's fields last. After unbind, the binding cannot be used again.
 */
package com.fenbetra.driver.activity.order;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.fenbetra.driver.R;
import com.fenbetra.driver.activity.base.BaseDetailActivity_ViewBinding;
import com.fenbetra.driver.activity.order.util.MarqueeText;
import com.fenbetra.driver.utils.SlidingButton;
import com.fenbetra.driver.view.RoundImageView;

import androidx.annotation.UiThread;

public class OrderDetailsActivity_ViewBinding extends BaseDetailActivity_ViewBinding {
    /**
     * The target is non-null from construction until unbind and null afterwards. unbind uses this
     * null to tell whether the bindings were already cleared.
     */
    public OrderDetailsActivity target;

    /**
     * The search starts at the window's decor view, so the activity's content view must be set
     * before this constructor runs, or the lookups fail.
     */
    @UiThread
    public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target, View source) {
        // The base binding runs first, so the fields the base class owns are filled before this
        // class's own lookups.
        super(target, source);

        this.target = target;

        // Each description string names the field, so a failed lookup reports which field it could
        // not bind. Every view here is required, and any absent id stops the binding.
        target.baiduMapView = Utils.findRequiredViewAsType(source, R.id.bMapView, "field 'baiduMapView'", MapView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", RoundImageView.class);
        target.tvStartAddr = Utils.findRequiredViewAsType(source, R.id.tv_startAddr, "field 'tvStartAddr'", TextView.class);
        target.tvEndAddr = Utils.findRequiredViewAsType(source, R.id.tv_endAddr, "field 'tvEndAddr'", TextView.class);
        target.tvCall = Utils.findRequiredViewAsType(source, R.id.tv_call, "field 'tvCall'", TextView.class);
        target.ivHideTab = Utils.findRequiredViewAsType(source, R.id.iv_hideTab, "field 'ivHideTab'", ImageView.class);
        target.lvTop = Utils.findRequiredViewAsType(source, R.id.lv_top, "field 'lvTop'", LinearLayout.class);
        target.btnSystemNav = Utils.findRequiredViewAsType(source, R.id.btn_systemNav, "field 'btnSystemNav'", Button.class);
        target.btnMobileNav = Utils.findRequiredViewAsType(source, R.id.btn_mobileNav, "field 'btnMobileNav'", Button.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
        target.tvRunTime = Utils.findRequiredViewAsType(source, R.id.tv_runTime, "field 'tvRunTime'", TextView.class);
        target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
        target.lvDistance = Utils.findRequiredViewAsType(source, R.id.lv_distance, "field 'lvDistance'", LinearLayout.class);
        target.tvSlidingText = Utils.findRequiredViewAsType(source, R.id.tv_sliding_text, "field 'tvSlidingText'", TextView.class);
        target.btnSliding = Utils.findRequiredViewAsType(source, R.id.btn_sliding, "field 'btnSliding'", SlidingButton.class);
        target.lvSliding = Utils.findRequiredViewAsType(source, R.id.lv_sliding, "field 'lvSliding'", LinearLayout.class);
        target.btnPause = Utils.findRequiredViewAsType(source, R.id.btn_pause, "field 'btnPause'", Button.class);
        target.btnFinish = Utils.findRequiredViewAsType(source, R.id.btn_finish, "field 'btnFinish'", Button.class);
        target.lvVipCar = Utils.findRequiredViewAsType(source, R.id.lv_vipCar, "field 'lvVipCar'", LinearLayout.class);
        target.lvBottom = Utils.findRequiredViewAsType(source, R.id.lv_bottom, "field 'lvBottom'", LinearLayout.class);
        target.tvPauseTip = Utils.findRequiredViewAsType(source, R.id.tv_pause_tip, "field 'tvPauseTip'", TextView.class);
        target.lvPause = Utils.findRequiredViewAsType(source, R.id.lv_pause, "field 'lvPause'", LinearLayout.class);
        target.tvLeftTime = Utils.findRequiredViewAsType(source, R.id.tv_leftTime, "field 'tvLeftTime'", TextView.class);
        target.lvMarquee = Utils.findRequiredViewAsType(source, R.id.lv_marquee, "field 'lvMarquee'", LinearLayout.class);
        // The marquee view must be a MarqueeText in the layout; a plain TextView under this id
        // fails the type check.
        target.tvMarquee = Utils.findRequiredViewAsType(source, R.id.tv_marquee, "field 'tvMarquee'", MarqueeText.class);
        target.tvRefresh = Utils.findRequiredViewAsType(source, R.id.tv_refresh, "field 'tvRefresh'", TextView.class);
    }

    @Override
    public void unbind() {
        OrderDetailsActivity target = this.target;
        // A second call to unbind throws instead of silently doing nothing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The binding's reference is cleared before the field nulling, so a later unbind call sees
        // null and throws.
        this.target = null;

        // Nulling each field drops the activity's references to the bound views, so no view from
        // this layout stays reachable through these fields.
        target.baiduMapView = null;
        target.tvTime = null;
        target.ivHead = null;
        target.tvStartAddr = null;
        target.tvEndAddr = null;
        target.tvCall = null;
        target.ivHideTab = null;
        target.lvTop = null;
        target.btnSystemNav = null;
        target.btnMobileNav = null;
        target.tvTip = null;
        target.tvRunTime = null;
        target.tvDistance = null;
        target.lvDistance = null;
        target.tvSlidingText = null;
        target.btnSliding = null;
        target.lvSliding = null;
        target.btnPause = null;
        target.btnFinish = null;
        target.lvVipCar = null;
        target.lvBottom = null;
        target.tvPauseTip = null;
        target.lvPause = null;
        target.tvLeftTime = null;
        target.lvMarquee = null;
        target.tvMarquee = null;
        target.tvRefresh = null;

        // The base fields are cleared last, the reverse of the constructor's order.
        super.unbind();
    }
}
