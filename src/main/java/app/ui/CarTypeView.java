/*
 * Callback interface that receives car types, car-type-down data and the forced-switch state;
 * onCarTypeSwitched does nothing by default.
 */
package app.ui;

import com.fenbetra.driver.bean.CarTypeDownBean;
import com.fenbetra.driver.bean.CarTypeEntity;

import java.util.List;

/**
 * 车型降级与强制抢单开关：CarTypeSwitchPresenter 的结果回调
 */
public interface CarTypeView {

    void onCarTypesLoaded(List<CarTypeEntity> carTypeList);

    void onCarTypeDownLoaded(CarTypeDownBean bean);

    void setForcedSwitch(boolean isSwitchOn);

    /** 加载失败 */
    default void onCarTypeSwitched() {
    }
}
