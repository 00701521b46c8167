/*
 * Binds SFBillActivity's four view fields to the views with matching ids and clears them again on
 * unbind. The one-argument constructor looks the views up in the activity's decor view. The
 * two-argument constructor calls the parent binding first and then fills the fields, failing if a
 * required view is missing or has the wrong type. unbind nulls target on its first call, so a
 * second call throws.
 */
package com.fenbetra.driver.activity.minibus.activity.driver.duser;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.fenbetra.driver.R;
import com.fenbetra.driver.activity.base.BaseUiActivity_ViewBinding;

import androidx.annotation.UiThread;

public class SFBillActivity_ViewBinding extends BaseUiActivity_ViewBinding {
    public SFBillActivity target;

    @UiThread
    public SFBillActivity_ViewBinding(SFBillActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        SFBillActivity target = this.target;
        // A null target means unbind has already run.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.tvTab1 = null;
            target.tvTab2 = null;
            target.ivCursor = null;
            target.lvItem = null;
            super.unbind();
        }
    }

    @UiThread
    public SFBillActivity_ViewBinding(SFBillActivity target, View source) {
        super(target, source);
        this.target = target;
        target.tvTab1 = Utils.findRequiredViewAsType(source, R.id.tv_tab1, "field 'tvTab1'", TextView.class);
        target.tvTab2 = Utils.findRequiredViewAsType(source, R.id.tv_tab2, "field 'tvTab2'", TextView.class);
        target.ivCursor = Utils.findRequiredViewAsType(source, R.id.iv_cursor, "field 'ivCursor'", ImageView.class);
        target.lvItem = Utils.findRequiredViewAsType(source, R.id.lv_item, "field 'lvItem'", LinearLayout.class);
    }
}
