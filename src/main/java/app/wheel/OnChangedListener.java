package app.wheel;

import com.fenbetra.driver.activity.minibus.activity.widget.wheel.WheelView;

/**
 * Receives both the previous and the new value, so the change itself is visible.
 */
public interface OnChangedListener {
	/**
	 * 转盘的值发生变化时调用回调
	 * @param wheel   轮子改变
	 * @param oldValue 旧值
	 * @param newValue 新值
	 */
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
