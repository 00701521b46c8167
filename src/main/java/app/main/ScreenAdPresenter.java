/*
 * Sets the system brightness mode and loads home screen adverts for a ScreenView. Advert requests
 * are limited to one per calendar day unless loadAdvert is called with isConnection true. The day
 * limit is tracked by a date-keyed flag in KeyValueStore.
 */
package app.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import app.net.ApiClient;
import app.net.SerializableParams;

import app.config2.ServerUrls;

import app.util.DateFormatUtil;
import app.util.KeyValueStore;

import com.fenbetra.driver.bean.data.AdvertData;
import com.fenbetra.driver.bean.data.UserData;

import app.ui.ScreenView;

import app.base.BasePresenter;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScreenAdPresenter extends BasePresenter {

    private ScreenView view;

    public ScreenAdPresenter(ScreenView view) {
        this.view = view;
        init();
    }

    /**
     * 设置系统亮度
     *
     * @param mode 0:手动亮度调节，1:自动亮度调节
     */
    public void setBrightnessMode(int mode) {
        try {

            // From Android 6.0, writing system settings needs the WRITE_SETTINGS grant. Without
            // it, the system grant screen opens for this package and the mode is not applied on
            // this call, so it must be called again after the user allows it. Below 6.0 the value
            // is written directly. Any exception is printed and swallowed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { // Android 6.0
                // 以上需要动态获取权限
                if (Settings.System.canWrite(getBaseView().getActivity())) {
                    Settings.System.putInt(getBaseView().getActivity().getContentResolver(),
                            Settings.System.SCREEN_BRIGHTNESS_MODE, mode);
                } else {
                    Intent i = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                    i.setData(Uri.parse("package:" + getBaseView().getActivity().getPackageName()));
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getBaseView().getActivity().startActivity(i);
                }
            } else {
                Settings.System.putInt(getBaseView().getActivity().getContentResolver(),
                        Settings.System.SCREEN_BRIGHTNESS_MODE, mode);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void loadAdvert(boolean isConnection) {

        // The key is today's date as yyyy-MM-dd, and it is marked before the request is sent, so a
        // failed request still counts for the day. Example: a first false call today sends the
        // request and marks the key; a second false call the same day returns at once. A true call
        // always sends the request and never marks the key.
        if (!isConnection) {
            // 同一天只请求一次
            String dateFormat = DateFormatUtil.formatDate(new Date(), "yyyy-MM-dd");
            boolean isLoaded = KeyValueStore.get(getBaseView().getActivity()).getBoolean(dateFormat, false);
            if (isLoaded)
                return;
            KeyValueStore.get(getBaseView().getActivity()).put(dateFormat, true);
        }

        Map<String, Object> map = new HashMap<>();
        map.put("cityId", UserData.getInfo(getBaseView().getActivity()).getCityId());
        map.put("platform", "Android");
        map.put("type", 1);
        ApiClient.getInstance().postFormatted(ServerUrls.HOME_BANNER_URL, map, AdvertData.class,
                true, new ApiClient.ResponseCallback() {
                    @Override
                    public void onSuccess(int code, SerializableParams params) {
                        getBaseView().hideLoading();
                        // The typed tag is cast unchecked to a list and handed to the view as it
                        // is.
                        List<AdvertData> list = (List<AdvertData>) params.getTypedTag();
                        getView(ScreenAdPresenter.this).showAdverts(list);
                    }

                    @Override
                    public void onFailure(int code, SerializableParams params) {
                        getBaseView().hideLoading();
                    }
                });
    }

    public static ScreenView getView(ScreenAdPresenter presenter) {
        return presenter.view;
    }

}
