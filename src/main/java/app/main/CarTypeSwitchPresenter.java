/*
 * Loads the driver's car type list and the forced-order switch state from the server, passes the
 * results to a CarTypeView and writes them to local storage. Each public method shows loading,
 * posts one request through ApiClient and hides loading again in its callback. The anonymous
 * callbacks reach the view through the static getView accessor. The forced-order flag lives in the
 * "config" file under "is_forced", the same preference ForcedOrderPresenter writes, so the last
 * response from either presenter decides the stored value. setForcedOrder also broadcasts the new
 * state, which loadAutoLootState does not.
 */
package app.main;

import android.content.Intent;

import com.fenbetra.driver.bean.CarTypeDownBean;
import com.fenbetra.driver.bean.CarTypeEntity;
import com.fenbetra.driver.bean.ForcedOrderSwitchBean;
import com.fenbetra.driver.bean.data.CarTypeData;
import com.fenbetra.driver.bean.data.UserData;

import app.net.ApiClient;
import app.net.SerializableParams;

import app.config2.ServerUrls;

import app.util.PreferenceHelper;

import app.ui.CarTypeView;

import app.base.BasePresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 该类用于加载车型降级信息和强制抢单信息
 */
public class CarTypeSwitchPresenter extends BasePresenter {

    /**
     * Receives every result callback; it is set once in the constructor and read through getView.
     */
    private CarTypeView view;

    public CarTypeSwitchPresenter(CarTypeView view) {
        this.view = view;
    }

    /**
     * 查询车型降级列表信息，并将已选车型和我的车型保存到sp中
     */
    public void loadCarTypes() {
        getBaseView().showLoading("");
        HashMap<String, Object> param = new HashMap<String, Object>();
        ApiClient.getInstance().post(ServerUrls.DOWNGRADE_INFO_URL, param,
                CarTypeDownBean.class, new ApiClient.ResponseCallback() {

                    @Override
                    public void onSuccess(int code, SerializableParams params) {
                        CarTypeDownBean typeBean = (CarTypeDownBean) params.getTypedTag();
                        List<CarTypeEntity> typelist = new ArrayList<CarTypeEntity>();
                        if (typeBean != null) {
                            List<CarTypeEntity> tmplist = typeBean.getDowngradeInfos();
                            try {
                                // The user's car type id is parsed to an int before the loop; if
                                // it is not numeric, the catch below takes the exception with
                                // typelist still empty, so nothing is saved, the view is not told
                                // and only loading is hidden.
                                String carTypeId = UserData.getInfo(getBaseView().getActivity()).getCarTypeId();
                                int myCar = Integer.parseInt(carTypeId);
                                if (tmplist != null && tmplist.size() > 0) {
                                    // Keeps an entry when the server marks it selected or when it
                                    // is the user's own type. Example: own type "3" and entries
                                    // {2, selected 1}, {3, selected 0}, {4, selected 0} keep 2 and
                                    // 3.
                                    for (CarTypeEntity t : tmplist) {
                                        if (t.getSelected() == 1) {
                                            typelist.add(t);
                                        } else if (myCar == t.getCarTypeId()) {
                                            typelist.add(t);
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // An empty result writes nothing and skips both view callbacks, so the
                            // previously saved list stays in place. The list is saved before the
                            // broadcast, so a receiver that reads CarTypeData gets the new list.
                            if (typelist.size() > 0) {
                                CarTypeData.saveCarType(getBaseView().getActivity(), typelist);
                                getBaseView().getActivity().sendBroadcast(new Intent("home_page_car_type"));
                                getView(CarTypeSwitchPresenter.this).onCarTypesLoaded(typelist);
                                //设置从网络获取的默认车型
                                getView(CarTypeSwitchPresenter.this).onCarTypeDownLoaded(typeBean);
                            }
                        }
                        // Runs on every success path, including a null bean.
                        getBaseView().hideLoading();
                    }

                    @Override
                    public void onFailure(int code, SerializableParams params) {
                        getBaseView().hideLoading();
                        // Failure always hides loading, shows an error and calls
                        // onCarTypeSwitched.
                        getBaseView().showError("");
                        getView(CarTypeSwitchPresenter.this).onCarTypeSwitched();
                    }
                });
    }

    /**
     * 查询强抢单状态
     */
    public void loadAutoLootState() {
        getBaseView().showLoading("");
        HashMap<String, Object> param = new HashMap<>();
        ApiClient.getInstance().post(ServerUrls.AUTO_LOOT_FIND_URL, param, ForcedOrderSwitchBean.class,
                new ApiClient.ResponseCallback() {
                    @Override
                    public void onSuccess(int code, SerializableParams params) {
                        ForcedOrderSwitchBean autoLoot = (ForcedOrderSwitchBean) params.getTypedTag();
                        // Acts only when status is 1. An autoLoot of 1 turns the switch on and 0
                        // turns it off; any other value leaves both the switch and the stored flag
                        // unchanged.
                        if(autoLoot != null && autoLoot.getStatus() == 1){
                            if (autoLoot.getAutoLoot() == 1) {
                                getView(CarTypeSwitchPresenter.this).setForcedSwitch(true);
                                saveForcedFlag(true);
                            } else if(autoLoot.getAutoLoot() == 0){
                                getView(CarTypeSwitchPresenter.this).setForcedSwitch(false);
                                saveForcedFlag(false);
                            }
                        }
                        getBaseView().hideLoading();
                    }

                    @Override
                    public void onFailure(int code, SerializableParams params) {
                        // Failure only hides loading; the switch and the stored flag keep their
                        // previous values.
                        getBaseView().hideLoading();
                    }
                });
    }

    /**
     * 广播强制抢单状态
     */
    private void broadcastForcedText(boolean status) {
        // Receivers of "forced_text" read the new state from the boolean extra "state".
        Intent intent = new Intent();
        intent.setAction("forced_text");
        intent.putExtra("state", status);
        getBaseView().getActivity().sendBroadcast(intent);
    }

    /**
     * Persists the switch in the "config" file under "is_forced"; ForcedOrderPresenter writes the
     * same key.
     */
    private void saveForcedFlag(boolean flag){
        PreferenceHelper.putBoolean(getBaseView().getActivity(), "config", "is_forced", flag);
    }

    /**
     * 设置强制抢单
     *
     * @param openFlag 0 关闭, 其余开启
     */
    public void setForcedOrder(final int openFlag) {
        getBaseView().showLoading("");
        Map<String, Object> param = new HashMap<>();
        // openFlag is sent unchanged as "isOpen"; only the 0 test below turns it into a boolean,
        // so any nonzero value means on.
        param.put("isOpen", openFlag);
        ApiClient.getInstance().post(ServerUrls.AUTO_LOOT_SAVE_URL, param, ForcedOrderSwitchBean.class,
                new ApiClient.ResponseCallback() {
                    @Override
                    public void onSuccess(int code, SerializableParams params) {
                        ForcedOrderSwitchBean autoLoot = (ForcedOrderSwitchBean) params.getTypedTag();
                        if (autoLoot != null) {
                            // The new state is taken from the requested openFlag, not from the
                            // response. It is stored, shown and broadcast only after the server
                            // answers with status 1; any other status shows an error and changes
                            // nothing.
                            if (autoLoot.getStatus() == 1) {
                                if (openFlag == 0) {
                                    saveForcedFlag(false);
                                    getView(CarTypeSwitchPresenter.this).setForcedSwitch(false);
                                    broadcastForcedText(false);
                                } else {
                                    saveForcedFlag(true);
                                    getView(CarTypeSwitchPresenter.this).setForcedSwitch(true);
                                    broadcastForcedText(true);
                                }
                            } else {
                                getBaseView().showError("");
                                getView(CarTypeSwitchPresenter.this).onCarTypeSwitched();
                            }
                        }
                        // A null bean skips both branches and only hides loading.
                        getBaseView().hideLoading();
                    }

                    @Override
                    public void onFailure(int code, SerializableParams params) {
                        getBaseView().showError("");
                        getView(CarTypeSwitchPresenter.this).onCarTypeSwitched();
                        getBaseView().hideLoading();
                    }
                });
    }

    /**
     * The anonymous callbacks call this static accessor with CarTypeSwitchPresenter.this to reach
     * the view field.
     */
    public static CarTypeView getView(CarTypeSwitchPresenter presenter) {
        return presenter.view;
    }

}
