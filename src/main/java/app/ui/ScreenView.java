/*
 * Single callback that hands the home screen its list of adverts to display.
 */
package app.ui;

import com.fenbetra.driver.bean.data.AdvertData;

import java.util.List;

/**
 * 首页广告：ScreenAdPresenter 的结果回调
 */
public interface ScreenView {

    void showAdverts(List<AdvertData> list);
}
