/*
 * Builds a dialog that tells the user a permission is missing. Its cancel button dismisses it, and
 * its settings button opens the app's system settings page through AppSettingsHelper. Each call to
 * the static show() creates a new dialog, stores it and its two buttons in static fields, and
 * returns it without displaying it, so the caller must still call show() on the result. Touches
 * outside the dialog do not close it.
 */
package com.fenbetra.driver.activity.agreement;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.fenbetra.driver.R;

/**
 * 权限未开启时显示的提示对话框（引导用户跳转到系统设置）
 */
public class NoPermissionTipDialog extends AppCompatDialog{
    public static NoPermissionTipDialog instance;
    public static NoPermissionTipDialog getInstance(){
        return instance;
    }

    public Context context;
    public NoPermissionTipDialog(Context context) {
        super(context);
        this.context = context;
    }

    public NoPermissionTipDialog(Context context, int themeResId){
        super(context, themeResId);
        this.context = context;
    }

    public static TextView cancelView, settingView;
    public static NoPermissionTipDialog show(final Context context){
        instance = new NoPermissionTipDialog(context,R.style.AgreementDialog);
        instance.setContentView(R.layout.dialog_nopermission_tip);
        cancelView = (TextView)instance.findViewById(R.id.tv_cancel);
        settingView = (TextView)instance.findViewById(R.id.tv_setting);
        instance.setCanceledOnTouchOutside(false);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This dismisses whatever dialog the static field holds at click time, which is
                // the most recently built one if show() has run again since.
                NoPermissionTipDialog.getInstance().dismiss();
            }
        });
        settingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This uses the context passed to show(), not the dialog's own, and leaves the
                // dialog open.
                AppSettingsHelper.openAppSettings(context);
            }
        });
        return instance;
    }
}
