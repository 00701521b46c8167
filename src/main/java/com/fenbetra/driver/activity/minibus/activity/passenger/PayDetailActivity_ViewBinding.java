/*
 * The constructor first lets the base binding run and then assigns each of the activity's view
 * fields by id. The two pay-option boxes share one listener, and the binding keeps those two views
 * for later. unbind undoes the work in reverse order: it clears its own target, nulls every field,
 * detaches the listeners and then lets the base class clear its part.
 */
package com.fenbetra.driver.activity.minibus.activity.passenger;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.fenbetra.driver.R;
import com.fenbetra.driver.activity.base.BaseUiActivity_ViewBinding;
import com.fenbetra.driver.activity.minibus.activity.widget.CircleImageView;

import androidx.annotation.UiThread;

/**
 * Binds the PayDetailActivity views on top of the base class bindings, and sends the checked
 * changes of both pay options to onCheckedChanged.
 */
public class PayDetailActivity_ViewBinding extends BaseUiActivity_ViewBinding
{
    /**
     * Set in the constructor and cleared at the start of unbind; once it is null, the binding is
     * spent and a second unbind throws.
     */
    public PayDetailActivity target;
    /**
     * Kept only so unbind can detach the listener; unbind nulls the activity's check box fields
     * before it reaches the listeners, so these separate references are how it still gets to the
     * views.
     */
    public View balanceView;
    public View wechatView;

    @UiThread
    public PayDetailActivity_ViewBinding(final PayDetailActivity target, View source)
    {
        // The base binding runs first so its fields are in place before the ones below; unbind
        // calls super last, in the reverse order.
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if the id is missing from source or the view is not of the
        // given class, and the quoted text names the field in that error. This field is bound as
        // an EditText.
        target.tvDetailDkq = Utils.findRequiredViewAsType(source, R.id.tv_detail_dkq, "field 'tvDetailDkq'", EditText.class);
        target.tvDetailGotime = Utils.findRequiredViewAsType(source, R.id.tv_detail_gotime, "field 'tvDetailGotime'", TextView.class);
        target.tvDetailPerson = Utils.findRequiredViewAsType(source, R.id.tv_detail_person, "field 'tvDetailPerson'", TextView.class);
        target.tvDetailStartAddr = Utils.findRequiredViewAsType(source, R.id.tv_detail_startAddr, "field 'tvDetailStartAddr'", TextView.class);
        target.tvDetailEndAddr = Utils.findRequiredViewAsType(source, R.id.tv_detail_endAddr, "field 'tvDetailEndAddr'", TextView.class);
        target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
        target.tvCancelPay = Utils.findRequiredViewAsType(source, R.id.tv_cancel_pay, "field 'tvCancelPay'", TextView.class);
        target.tvConfimPay = Utils.findRequiredViewAsType(source, R.id.tv_confim_pay, "field 'tvConfimPay'", TextView.class);
        target.rvDriver = Utils.findRequiredViewAsType(source, R.id.rv_driver, "field 'rvDriver'", RelativeLayout.class);
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvCarNo = Utils.findRequiredViewAsType(source, R.id.tv_carNo, "field 'tvCarNo'", TextView.class);
        target.tvCarColor = Utils.findRequiredViewAsType(source, R.id.tv_carColor, "field 'tvCarColor'", TextView.class);
        target.tvCarBrand = Utils.findRequiredViewAsType(source, R.id.tv_carBrand, "field 'tvCarBrand'", TextView.class);
        target.llPayOptionBalance = Utils.findRequiredViewAsType(source, R.id.ll_pay_option_balance, "field 'llPayOptionBalance'", RelativeLayout.class);
        target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
        target.viewBalanceLine = Utils.findRequiredViewAsType(source, R.id.view_balance_line, "field 'viewBalanceLine'", View.class);
        target.tvIm = Utils.findRequiredViewAsType(source, R.id.tv_im, "field 'tvIm'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvUseDiscount = Utils.findRequiredViewAsType(source, R.id.tv_useDiscount, "field 'tvUseDiscount'", TextView.class);
        target.llTravelBottom = Utils.findRequiredViewAsType(source, R.id.ll_travel_bottom, "field 'llTravelBottom'", LinearLayout.class);
        target.llPayOptionWechat = Utils.findRequiredViewAsType(source, R.id.ll_pay_option_wechat, "field 'llPayOptionWechat'", RelativeLayout.class);
        // Each check box is looked up untyped because the same view is both cast into a CheckBox
        // field and kept as a plain View for wiring the listener; the description names both uses
        // for error messages.
        View view = Utils.findRequiredView(source, R.id.cb_wechat, "field 'cbWechat' and method 'onCheckedChanged'");
        target.cbWechat = Utils.castView(view, R.id.cb_wechat, "field 'cbWechat'", CheckBox.class);
        wechatView = view;
        view = Utils.findRequiredView(source, R.id.cb_balance, "field 'cbBalance' and method 'onCheckedChanged'");
        target.cbBalance = Utils.castView(view, R.id.cb_balance, "field 'cbBalance'", CheckBox.class);
        balanceView = view;
        // One listener instance serves both boxes and passes buttonView through, so the activity's
        // single onCheckedChanged can tell which box changed.
        CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.onCheckedChanged(buttonView, isChecked);
            }
        };
        ((CompoundButton) wechatView).setOnCheckedChangeListener(listener);
        ((CompoundButton) balanceView).setOnCheckedChangeListener(listener);
    }

    @Override
    public void unbind()
    {
        // Copied to a local before the field is cleared, so the rest of the method still reaches
        // the activity after this.target is null.
        PayDetailActivity target = this.target;
        if (target == null)
        {
            // Reached on any second call, because the first call sets this.target to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Drops the activity's references to the bound views; any use of these fields after unbind
        // sees null.
        target.tvDetailDkq = null;
        target.tvDetailGotime = null;
        target.tvDetailPerson = null;
        target.tvDetailStartAddr = null;
        target.tvDetailEndAddr = null;
        target.cbWechat = null;
        target.tvPayMoney = null;
        target.tvCancelPay = null;
        target.tvConfimPay = null;
        target.rvDriver = null;
        target.ivHead = null;
        target.tvName = null;
        target.tvCarNo = null;
        target.tvCarColor = null;
        target.tvCarBrand = null;
        target.llPayOptionBalance = null;
        target.cbBalance = null;
        target.tvBalance = null;
        target.viewBalanceLine = null;
        target.tvIm = null;
        target.tvPhone = null;
        target.tvUseDiscount = null;
        target.llTravelBottom = null;
        target.llPayOptionWechat = null;

        ((CompoundButton) wechatView).setOnCheckedChangeListener(null);
        // The listener is removed before the reference is dropped; otherwise a later check change
        // could still call into the unbound activity.
        wechatView = null;
        ((CompoundButton) balanceView).setOnCheckedChangeListener(null);
        balanceView = null;

        // The base class clears its own bindings last, which reverses the order used in the
        // constructor.
        super.unbind();
    }
}
