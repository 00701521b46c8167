/*
 * Connects TripInfoActivity's 18 view fields to the views in its layout, and releases them again.
 * The one-argument constructor searches the window's decor view. The two-argument constructor
 * first runs the base-class binding, then looks up each field by id, checks its type and stores it
 * on the activity. unbind clears the activity reference and every field before calling the base
 * unbind, and a second call throws because the reference is already null.
 */
package com.fenbetra.driver.activity.minibus.activity.passenger.ticket;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.baidu.mapapi.map.TextureMapView;
import com.fenbetra.driver.R;
import com.fenbetra.driver.activity.base.BaseUiActivity_ViewBinding;
import com.fenbetra.driver.activity.minibus.activity.widget.CircleImageView;

import androidx.annotation.UiThread;

public class TripInfoActivity_ViewBinding extends BaseUiActivity_ViewBinding
{
    /**
     * Set only between construction and unbind; a null value marks the bindings as cleared.
     */
    public TripInfoActivity target;

    @UiThread
    public TripInfoActivity_ViewBinding(TripInfoActivity target)
    {
        // The decor view covers the whole window, so any view in the layout set in onCreate can be
        // found from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TripInfoActivity_ViewBinding(TripInfoActivity target, View source)
    {
        super(target, source);

        this.target = target;

        // Each lookup throws an exception that names the field in the quoted text if the id is
        // missing or the view has another type. baiduMap and the other non-view fields are left
        // untouched here.
        target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", TextureMapView.class);
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvCarNo = Utils.findRequiredViewAsType(source, R.id.tv_carNo, "field 'tvCarNo'", TextView.class);
        target.tvColor = Utils.findRequiredViewAsType(source, R.id.tv_color, "field 'tvColor'", TextView.class);
        target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tvBrand'", TextView.class);
        target.tvIm = Utils.findRequiredViewAsType(source, R.id.tv_im, "field 'tvIm'", TextView.class);
        target.tvCall = Utils.findRequiredViewAsType(source, R.id.tv_call, "field 'tvCall'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
        target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
        target.rvDriverInfo = Utils.findRequiredViewAsType(source, R.id.rv_driverInfo, "field 'rvDriverInfo'", RelativeLayout.class);
        target.lvOrder = Utils.findRequiredViewAsType(source, R.id.lv_order, "field 'lvOrder'", LinearLayout.class);
    }

    @Override
    public void unbind()
    {
        TripInfoActivity target = this.target;
        // A second unbind reaches this check with a null reference and fails here instead of
        // clearing fields again.
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The activity reference is dropped before the fields, so the binding no longer holds the
        // activity.
        this.target = null;

        target.mapView = null;
        target.ivHead = null;
        target.tvName = null;
        target.tvCarNo = null;
        target.tvColor = null;
        target.tvBrand = null;
        target.tvIm = null;
        target.tvCall = null;
        target.tvTime = null;
        target.tvStart = null;
        target.tvEnd = null;
        target.tvPrice = null;
        target.tvCancel = null;
        target.tvSubmit = null;
        target.tvDesc = null;
        target.ivArrow = null;
        target.rvDriverInfo = null;
        target.lvOrder = null;

        // The base-class bindings are released last, which reverses the order used in the
        // constructor.
        super.unbind();
    }
}
