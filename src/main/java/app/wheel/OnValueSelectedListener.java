package app.wheel;

import com.fenbetra.driver.activity.minibus.activity.widget.wheel.WheelView;

/**
 * Only the new value is passed, so the previous one is not available here.
 */
public interface OnValueSelectedListener {
	/**
	 * 回调函数  用于在转轮值更改时触发
	 * @param wheel   轮子改变
	 * @param newValue 新值
	 */
	void onValueSelected(WheelView wheel, int newValue);
}
