package app.wheel;

import com.fenbetra.driver.activity.minibus.activity.widget.wheel.WheelView;

/**
 * Start and finish come as separate callbacks, each given the wheel that scrolled.
 */
public interface OnWheelScrollListener {
	/**
	 * 当用户开始使用wheel时回调方法 
	 * @param wheel 车轮的滚轮
	 */
	void onScrollingStarted(WheelView wheel);
	
	/**
	 * 当用户完成使用wheel时回调方法.
	 * @param wheel 车轮的滚轮
	 */
	void onScrollingFinished(WheelView wheel);
}
