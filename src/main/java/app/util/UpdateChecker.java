/*
 * Asks the server for a newer app release and shows an update dialog. checkUpdate first requires a
 * network and a five-second gap since the last recorded check, then posts the installed version.
 * In the response, isVersionNewer decides whether the remote version is ahead, and preference and
 * key-value flags decide whether an optional update was already postponed or already prompted. A
 * compulsory update shows download and browser buttons with no way to postpone, while an optional
 * one adds a later button that remembers the version.
 */
package app.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import app.config2.ServerUrls;
import app.net.ApiClient;
import app.net.SerializableParams;

import com.fenbetra.driver.activity.dialog.CustomDialog;
import com.fenbetra.driver.bean.data.UpdateBean;
import com.fenbetra.driver.service.DownloadService;

import java.util.HashMap;
import java.util.Map;

public class UpdateChecker {
    public UpdateChecker() {
    }

    public static String getVersionName(Context context) {
        String name = "";
        if (context != null) {
            try {
                // Any failure, such as a missing package, leaves the name as "".
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 4096);
                name = info.versionName;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        return name;
    }

    /**
     * Compares dot-separated numeric parts left to right, and the first differing part decides:
     * remote "1.10.0" against local "1.9.5" is newer because 10 > 9. When all shared parts match
     * the result is false, so "1.2.1" against "1.2" is not newer. A non-numeric part makes
     * Integer.parseInt throw NumberFormatException.
     */
    public static boolean isVersionNewer(Context context, String remoteVersion, String locaVersion) {
        boolean needUpdate = false;
        // An empty local version falls back to the installed versionName with "-SNAPSHOT" removed;
        // a version passed in is used as given.
        if (TextUtils.isEmpty(locaVersion)) {
            locaVersion = getVersionName(context);
            locaVersion = locaVersion.replace("-SNAPSHOT", "");
        }

        if (TextUtils.isEmpty(remoteVersion)) {
            return false;
        } else {
            remoteVersion = remoteVersion.replace("-SNAPSHOT", "");
            String[] ct = locaVersion.split("\\.");
            String[] nt = remoteVersion.split("\\.");

            for (int y = 0; y < ct.length && y < nt.length; ++y) {
                if (Integer.parseInt(nt[y]) > Integer.parseInt(ct[y])) {
                    needUpdate = true;
                    break;
                }

                if (Integer.parseInt(nt[y]) < Integer.parseInt(ct[y])) {
                    needUpdate = false;
                    break;
                }
            }

            return needUpdate;
        }
    }

    /**
     * Synchronized on the class object, so the pre-request checks of concurrent calls do not
     * interleave.
     */
    public static synchronized void checkUpdate(Context context, boolean autoCheck) {
        if (!AppUtils.isNetworkAvailable(context)) {
            Toast.makeText(context, "网络不可用", Toast.LENGTH_SHORT).show();
            return;
        }

        // The stored check time defaults to 0, which bypasses the throttle.
        long lastCheckVersionTime = PreferenceHelper.getLong(context, "config", "check_version_time", 0L);
        long currentTime = System.currentTimeMillis();

        // A check within five seconds of the stored time skips the request and only broadcasts
        // welcome_show_Guide; the time is stored only in the optional automatic branch below.
        if (lastCheckVersionTime != 0 && currentTime - lastCheckVersionTime < 5 * 1000) {
            context.sendBroadcast(new Intent("welcome_show_Guide"));
            return;
        }

        Map<String, Object> map = new HashMap<String, Object>();
        // The request body holds the platform type, service type "2" and the installed version
        // name.
        map.put("type", "Android");
        map.put("serviceType", "2");
        map.put("version", getVersionName(context));

        ApiClient.getInstance().post(ServerUrls.HEAD_REVISION_URL, map, UpdateBean.class, new ApiClient.ResponseCallback() {
            @Override
            public void onSuccess(int i, SerializableParams serializableParams) {
                // The parsed UpdateBean comes from the typed tag of the response params.
                final UpdateBean result = (UpdateBean) serializableParams.getTypedTag();

                // For an optional update, a stored true flag under the version string, written by
                // the later button, suppresses the dialog; compulsory updates ignore the flag.
                if (result.getIsCompulsory() != 1) {
                    Boolean hasShowed = KeyValueStore.getInstance(context).get(result.getVersion(), false);

                    if (hasShowed) {
                        return;
                    }
                }

                if (isVersionNewer(context, result.getVersion(), "")) {

                    // An automatic check prompts for an optional update once per version: if a
                    // version was recorded and the remote one is not newer than it, the dialog is
                    // skipped. needUpdate being true means skip.
                    if (result.getIsCompulsory() != 1 && autoCheck) {
                        boolean needUpdate = false;

                        String lastCheckVersionName = PreferenceHelper.getString(context, "config", "check_version_name", "");
                        if (!TextUtils.isEmpty(lastCheckVersionName) && !UpdateChecker.isVersionNewer(context, result.getVersion(), lastCheckVersionName)) {
                            needUpdate = true;
                        }

                        // The remote version and the current time are recorded whether or not the
                        // dialog shows, which also arms the five-second throttle.
                        PreferenceHelper.putStringValue(context, "config", "check_version_name", result.getVersion());
                        PreferenceHelper.putLong(context, "config", "check_version_time", System.currentTimeMillis());
                        if (needUpdate) {
                            return;
                        }
                    }

                    // One dialog serves both branches, and each button handler dismisses it after
                    // acting.
                    final CustomDialog loadingDia = new CustomDialog(context, result);

                    if (result != null && result.getIsCompulsory() == 1) {
                        // The compulsory dialog has no third button, and
                        // setCanceledOnTouchOutside(false) below stops an outside tap from closing
                        // it.
                        loadingDia.setThreeButtonContent("检测到新版本" + result.getVersion(), result.getContent(), TextUtil.highlightHtml("直接更新"), TextUtil.highlightHtml("浏览器下载"), null, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Only a non-empty URL starting with "http" goes to
                                // DownloadService, with the URL and version as the downloadUrl and
                                // title extras; anything else shows an invalid-address toast.
                                if (!TextUtils.isEmpty(result.getAppUrl()) && result.getAppUrl().startsWith("http")) {
                                    Intent intent = new Intent(context, DownloadService.class);
                                    intent.putExtra("downloadUrl", result.getAppUrl());
                                    intent.putExtra("title", result.getVersion());
                                    context.startService(intent);
                                    Toast.makeText(context, "正在为您下载...", Toast.LENGTH_SHORT).show();
                                    loadingDia.dismiss();
                                } else {
                                    Toast.makeText(context, "非法下载地址", Toast.LENGTH_SHORT).show();
                                    loadingDia.dismiss();
                                }

                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Opens the URL with ACTION_VIEW. A missing browser and any other
                                // failure each get their own toast, and the dialog is dismissed in
                                // every case.
                                if (!TextUtils.isEmpty(result.getAppUrl()) && result.getAppUrl().startsWith("http")) {
                                    try {
                                        Intent intent = new Intent();
                                        intent.setAction("android.intent.action.VIEW");
                                        Uri content_url = Uri.parse(result.getAppUrl());
                                        intent.setData(content_url);
                                        context.startActivity(intent);
                                    } catch (ActivityNotFoundException sTwo) {
                                        Toast.makeText(context, "没有找到浏览器下载", Toast.LENGTH_SHORT).show();
                                    } catch (Exception sException) {
                                        Toast.makeText(context, "下载异常", Toast.LENGTH_SHORT).show();
                                    }
                                    loadingDia.dismiss();
                                } else {
                                    Toast.makeText(context, "非法下载地址", Toast.LENGTH_SHORT).show();
                                    loadingDia.dismiss();
                                }
                            }
                        }, null);
                        loadingDia.setCanceledOnTouchOutside(false);
                    } else {
                        // The optional dialog has the same download and browser actions as the
                        // compulsory branch, plus a later button.
                        loadingDia.setThreeButtonContent("检测到新版本" + result.getVersion(), result.getContent(), TextUtil.highlightHtml("直接更新"), TextUtil.highlightHtml("浏览器下载"), TextUtil.highlightHtml("稍后更新"), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!TextUtils.isEmpty(result.getAppUrl()) && result.getAppUrl().startsWith("http")) {
                                    Intent intent = new Intent(context, DownloadService.class);
                                    intent.putExtra("downloadUrl", result.getAppUrl());
                                    intent.putExtra("title", result.getVersion());
                                    context.startService(intent);
                                    Toast.makeText(context, "正在为您下载...", Toast.LENGTH_SHORT).show();
                                    loadingDia.dismiss();
                                } else {
                                    Toast.makeText(context, "非法下载地址", Toast.LENGTH_SHORT).show();
                                    loadingDia.dismiss();
                                }

                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!TextUtils.isEmpty(result.getAppUrl()) && result.getAppUrl().startsWith("http")) {
                                    try {
                                        Intent intent = new Intent();
                                        intent.setAction("android.intent.action.VIEW");
                                        Uri content_url = Uri.parse(result.getAppUrl());
                                        intent.setData(content_url);
                                        context.startActivity(intent);
                                    } catch (ActivityNotFoundException sTwo) {
                                        Toast.makeText(context, "没有找到浏览器下载", Toast.LENGTH_SHORT).show();
                                    } catch (Exception sException) {
                                        Toast.makeText(context, "下载异常", Toast.LENGTH_SHORT).show();
                                    }
                                    loadingDia.dismiss();
                                } else {
                                    Toast.makeText(context, "非法下载地址", Toast.LENGTH_SHORT).show();
                                    loadingDia.dismiss();
                                }
                            }
                        }, new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // Marks this version as postponed, so later checks skip it unless
                                // it becomes compulsory.
                                KeyValueStore.getInstance(context).put(result.getVersion(), true);
                                loadingDia.dismiss();
                            }
                        });
                    }

                    loadingDia.show();
                } else {
                    // When the remote version is not newer, only a manual check broadcasts
                    // welcome_show_Guide.
                    if (!autoCheck) {
                        context.sendBroadcast(new Intent("welcome_show_Guide"));
                    }
                }
            }


            @Override
            public void onFailure(int i, SerializableParams serializableParams) {

            }
        });
    }


    /**
     * 将指定的的文字颜色设置成高亮
     */
    public Spanned highlight(String str) {
        // Wraps the text in an orange font tag as TextUtil.highlightHtml does; null or empty text
        // returns null.
        if (!TextUtils.isEmpty(str)) {
            return Html.fromHtml(String.format("<font color='" + "#ff6600" + "'>%s</font>", str));
        }
        return null;

    }

}
