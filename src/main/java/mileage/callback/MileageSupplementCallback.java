/*
 * Callback receiving kilometers, a setup fee, an others-fee flag and a SupplementMileageBean.
 */
package mileage.callback;

import com.fenbetra.driver.bean.SupplementMileageBean;

/**
 * 里程补录回调
 */

public interface MileageSupplementCallback {

    void onSupplement(int kilometers, int setUpFee, boolean othersFee, SupplementMileageBean bean);
}
