/*
 * Passes the update data to CustomDialog and fills its three-button layout with a title built from
 * the version, the update text, and three highlighted labels paired with listeners in the same
 * order. The first two listeners check the download address with isDownloadUrl and close the
 * dialog whether or not the check passes. The third closes the dialog and then hands the click to
 * laterListener.
 */
package com.fenbetra.driver.activity.minibus.activity.widget;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.fenbetra.driver.activity.dialog.CustomDialog;
import com.fenbetra.driver.bean.data.UpdateBean;
import com.fenbetra.driver.activity.minibus.activity.service.UpdateService;

import app.util.TextUtil;

/**
 * 新版本提示：直接更新（UpdateService 下载）、浏览器下载、稍后更新（强制更新时没有）
 */
public class UpdateVersionDialog extends CustomDialog {

    public UpdateVersionDialog(final Context context, final UpdateBean data, final View.OnClickListener laterListener) {
        super(context, data);
        // When isCompulsory is 1, null is passed in place of the third label.
        setThreeButtonContent("检测到新版本" + data.getVersion(), data.getContent(), TextUtil.highlightHtml("直接更新"),
                TextUtil.highlightHtml("浏览器下载"), data.getIsCompulsory() == 1 ? null : TextUtil.highlightHtml("稍后更新"),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isDownloadUrl(context, data)) {
                            // The file is downloaded into the app's cache directory.
                            UpdateService.start(context, data.getAppUrl(), context.getCacheDir().getPath());
                            Toast.makeText(context, "正在为您下载...", Toast.LENGTH_SHORT).show();
                        }
                        dismiss();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isDownloadUrl(context, data)) {
                            try {
                                // ACTION_VIEW on the URL lets the system pick a handler; the catch
                                // covers a device that has none.
                                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(data.getAppUrl())));
                            } catch (ActivityNotFoundException e) {
                                Toast.makeText(context, "没有找到浏览器下载", Toast.LENGTH_SHORT).show();
                            }
                        }
                        dismiss();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismisses before notifying, so laterListener runs after the dialog is
                        // closed; laterListener may be null.
                        dismiss();
                        if (laterListener != null) {
                            laterListener.onClick(v);
                        }
                    }
                });
    }

    private static boolean isDownloadUrl(Context context, UpdateBean data) {
        // Only checks that the URL is non-empty and starts with "http", which also lets "https"
        // through; any other value shows a toast and returns false.
        if (!TextUtils.isEmpty(data.getAppUrl()) && data.getAppUrl().startsWith("http")) {
            return true;
        }
        Toast.makeText(context, "非法下载地址", Toast.LENGTH_SHORT).show();
        return false;
    }
}
