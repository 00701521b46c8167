/*
 * Draws a two-position toggle: a thumb image sliding over a row of two equal-width labels, left 开
 * and right 关. The thumb's x position is held in offset. onLayout places the thumb at offset on
 * each pass, so every change to offset is followed by requestLayout. Touches reach onTouchEvent
 * and a GestureDetector. Drags move offset directly within the track, while taps and releases call
 * animateTo, which steps offset toward 0 or totalWidth - thumbWidth on the UI thread and tells the
 * listener the target state at once.
 */
package com.fenbetra.driver.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbetra.driver.R;

/*******************************************************
 * 
 * SwitchView:带切换效果的custom view
 * 
 ********************************************************/

public class SwitchView extends FrameLayout {

	/**
	 * isLeft and isRight are both false only for a target state other than STATE_LEFT or
	 * STATE_RIGHT.
	 */
	public interface OnSwitchListener {
		public void onSwitch(SwitchView v, boolean isLeft, boolean isRight);
	}

	public static final int STATE_LEFT = 0;
	public static final int STATE_RIGHT = 1;
	/**
	 * The measured width and height are capped at these pixel values. FRAME_INTERVAL is the delay
	 * in milliseconds between animation steps.
	 */
	public static final int MAX_WIDTH = 400;
	public static final int MAX_HEIGHT = 80;
	public static final int FRAME_INTERVAL = 15;
	public static final int STEP_SIZE = 2;

	public static final String ON_TEXT = "开";
	public static final String OFF_TEXT = "关";

	/**
	 * Left edge of the thumb in pixels: 0 is the left state and totalWidth - thumbWidth is the
	 * right state.
	 */
	private int offset = 0;
	private int thumbWidth;
	private int totalWidth;
	private ImageView imageView;
	private LinearLayout container;
	private OnSwitchListener listener;
	/**
	 * Last state passed to animateTo or animateFrom. Together with animation, it tells whether a
	 * run toward a state is already under way.
	 */
	private int pendingState = STATE_LEFT;
	/**
	 * The running animateTo step runnable, or null when none is running. A new animateTo replaces
	 * it, and the old runnable stops once it sees it is no longer current.
	 */
	private Runnable animation;
	TextView leftView;
	TextView rightView;
	GestureDetector detector = null;

	int switchWidth;
	int floatingLayerWidth;
	/**
	 * Only the gesture listener's tap toggles read this. Releases handled in onTouchEvent still
	 * snap the thumb when it is false.
	 */
	private boolean touchable = true;

	public SwitchView(Context context) {
		super(context);
		initViews();
	}

	public SwitchView(Context context, AttributeSet attributeset) {
		super(context, attributeset);

		initViews();
	}

	/**
	 * The thumb is added before the label row, so the labels draw over it. Both labels share one
	 * weighted params object, which splits the row in half.
	 */
	private void initViews() {
		container = new LinearLayout(getContext());
		container.setOrientation(LinearLayout.HORIZONTAL);
		setBackgroundResource(R.drawable.xml_layout_corner_graybg_swichview);
		imageView = new ImageView(getContext());
		imageView.setBackgroundResource(R.drawable.usage_list_orenge);
		android.widget.FrameLayout.LayoutParams params = new android.widget.FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT);
		addView(imageView, params);

		leftView = new TextView(getContext());
		rightView = new TextView(getContext());
		leftView.setText(ON_TEXT);
		rightView.setText(OFF_TEXT);
		leftView.setBackgroundColor(Color.TRANSPARENT);
		rightView.setBackgroundColor(Color.TRANSPARENT);
		leftView.setTextColor(Color.WHITE);
		rightView.setTextColor(Color.GRAY);
		leftView.setGravity(Gravity.CENTER);
		rightView.setGravity(Gravity.CENTER);

		LinearLayout.LayoutParams viewsParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		viewsParams.weight = 1.0f;
		leftView.setLayoutParams(viewsParams);
		rightView.setLayoutParams(viewsParams);
		container.addView(leftView);
		container.addView(rightView);
		addView(container, LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		detector = new GestureDetector(getContext(), new GestureListener());
	}

	public int getImageViewWidth() {

		imageView.measure(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		return imageView.getMeasuredWidth();
	}

	public TextView getLeftView() {
		return leftView;
	}

	public TextView getRightView() {
		return rightView;
	}

	public int getSwichFloatingLayerWidth() {
		return floatingLayerWidth;
	}

	public int getSwichWidth() {
		return switchWidth;
	}

	/**
	 * Lays children out normally, then moves only the thumb to offset.
	 */
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		layoutAt(imageView, offset);
	}

	/**
	 * Sizes are capped at MAX_WIDTH and MAX_HEIGHT, then the thumb gets half the width plus a
	 * fifteenth. Example: a 500 pixel width becomes 400 and the thumb 200 + 26 = 226, leaving 174
	 * pixels of travel. super.onMeasure runs first, but setMeasuredDimension replaces its result.
	 */
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int parentWidth = View.MeasureSpec.getSize(widthMeasureSpec);
		int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
		int parentHeight = View.MeasureSpec.getSize(heightMeasureSpec);
		int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);

		parentWidth = computeWidth(parentWidth);
		parentHeight = computeHeight(parentHeight);

		totalWidth = parentWidth;
		setSwichWidth(parentWidth);
		System.out.println("-------" + totalWidth);

		widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(parentWidth,
				widthMode);
		heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(parentHeight,
				heightMode);

		// thumb width is related to parent
		thumbWidth = computeThumbWidth(parentWidth);
		System.out.println("-------" + thumbWidth);

		setSwichFloatingLayerWidth(thumbWidth);
		imageView.measure(
				View.MeasureSpec.makeMeasureSpec(thumbWidth, widthMode),
				heightMeasureSpec);
		container.measure(widthMeasureSpec, heightMeasureSpec);
		setMeasuredDimension(parentWidth, parentHeight);
	}

	/**
	 * On ACTION_UP the thumb snaps by release point: with totalWidth 400, x = 200 goes left and x
	 * = 201 goes right. This runs before the detector sees the event, so a tap the gesture
	 * listener also handles can call animateTo again in the same event. The detector's result is
	 * returned, so a false from onDown ends delivery of that gesture.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		super.onTouchEvent(event);
		int x = (int) event.getX();
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			if (x <= totalWidth / 2) {
				animateTo(STATE_LEFT);
			} else {
				animateTo(STATE_RIGHT);
			}
			break;

		default:
			break;
		}
		return detector.onTouchEvent(event);
	}

	public void setLeftText(String s) {
		leftView.setText(s);
	}

	public void setLeftTextColor(int c) {
		leftView.setTextColor(c);
	}

	public void setOnSwitchListener(OnSwitchListener onswichlistener) {
		listener = onswichlistener;
	}

	public void setRightText(String s) {
		rightView.setText(s);
	}

	public void setRightTextColor(int c) {
		rightView.setTextColor(c);
	}

	public void setSwichFloatingLayerWidth(int w) {
		floatingLayerWidth = w;
	}

	public void setSwichWidth(int w) {
		switchWidth = w;
	}

	public void setState(int targetState) {
		animateTo(targetState);
	}

	/**
	 * Decides from position, not pendingState. Any nonzero offset counts as right, so a thumb
	 * stopped mid-track at 10 goes left.
	 */
	public void toggle() {
		int state = getType();
		if (state == STATE_LEFT) {
			animateTo(STATE_RIGHT);
			return;
		} else {
			animateTo(STATE_LEFT);
			return;
		}
	}

	/**
	 * true selects the left position, the side labeled ON_TEXT.
	 */
	public void setOn(boolean on) {
		if (on) {
			animateTo(STATE_LEFT);
			return;
		} else {
			animateTo(STATE_RIGHT);
			return;
		}
	}

	public int measureWidth(FrameLayout framelayout) {
		framelayout.measure(android.widget.FrameLayout.LayoutParams.WRAP_CONTENT,
				android.widget.FrameLayout.LayoutParams.WRAP_CONTENT);
		int width = framelayout.getMeasuredWidth();
		return width;
	}

	/**
	 * Keeps the view's measured size and only shifts it horizontally.
	 */
	private void layoutAt(View view, int offset) {
		view.layout(offset, 0, offset + view.getMeasuredWidth(),
				0 + view.getMeasuredHeight());
	}

	/**
	 * STATE_LEFT raises offset by STEP_SIZE and STATE_RIGHT lowers it. Any other value leaves
	 * offset as it is and only requests a layout.
	 */
	private void adjustOffset(int type) {

		int delta = 0;
		if (type == STATE_LEFT) {
			delta = STEP_SIZE;
		} else if (type == STATE_RIGHT) {
			delta = -STEP_SIZE;
		}
		offset = offset + delta;
		requestLayout();

	}

	/**
	 * The listener is notified at once with the target state, before the animation runs. Nothing
	 * is notified when the thumb is already at the target or already moving to it. Must be called
	 * on a thread with a Looper, because a Handler is created here.
	 */
	public void animateTo(int targetState) {
		final int target = targetOffset(targetState);
		int now = offset;
		// Skipping repeat calls keeps the listener from being notified twice during one run.
		if (now == target || (animation != null && pendingState == targetState)) {
			return;
		}
		int d = target - now;
		// With 150 ms the animator makes 10 steps of d / 10 pixels each.
		final OffsetAnimator animator = new OffsetAnimator(d, 150);
		animation = new Runnable() {
			public void run() {
				// A runnable from an earlier call ends here once a newer animateTo has replaced
				// animation.
				if (animation != this) {
					return;
				}
				// The final run snaps to target, which makes up pixels lost to integer division.
				// For d = 95 there are 10 steps of 9, reaching 90, and then a jump of the last 5.
				if (animator.isFinished()) {
					offset = target;
					animation = null;
					requestLayout();
				} else {
					offset += animator.nextStep();
					requestLayout();
					postDelayed(this, FRAME_INTERVAL);
				}
			}
		};
		new Handler().post(animation);
		pendingState = targetState;
		notifyListener(pendingState);
	}

	/**
	 * Animates the thumb to the absolute offset fromOffset and reports targetState to the listener
	 * right away. Its runnable is not stored in animation, so animateTo neither skips for it nor
	 * stops it. Its only guard is the at-target check.
	 */
	public void animateFrom(int targetState, int fromOffset) {
		final int target = fromOffset;
		final int targetoffset = fromOffset;
		int now = offset;
		if (now == target) {
			return;
		}
		int d = target - now;
		final OffsetAnimator animator = new OffsetAnimator(d, 150);
		new Handler().post(new Runnable() {
			public void run() {
				if (animator.isFinished()) {
					offset = targetoffset;
					requestLayout();
				} else {
					offset += animator.nextStep();
					requestLayout();
					postDelayed(this, FRAME_INTERVAL);
				}
			}
		});
		pendingState = targetState;
		notifyListener(pendingState);
	}

	/**
	 * The current offset is range-checked first. Past an edge, it nudges offset back by STEP_SIZE
	 * and returns that edge. Otherwise newOffset is returned, limited to the track.
	 */
	private int clampOffset(double offset, double newOffset) {
		// These two branches test only the current offset; newOffset is ignored while the thumb
		// sits outside the track.
		if (offset < 0) {
			adjustOffset(STATE_LEFT);
			return 0;
		} else if (offset > totalWidth - thumbWidth) {
			adjustOffset(STATE_RIGHT);
			return totalWidth - thumbWidth;
		} else {
			return (int) Math.max(0, Math.min(newOffset, totalWidth - thumbWidth));
		}
	}

	/**
	 * Depends on totalWidth and thumbWidth from the last measure, so before the first measure both
	 * ends are 0.
	 */
	private int targetOffset(int state) {
		if (state == STATE_LEFT)
			return 0;
		if (state == STATE_RIGHT)
			return totalWidth - thumbWidth;
		else
			return 0;
	}

	private int computeWidth(int width) {
		return width > MAX_WIDTH ? MAX_WIDTH : width;
	}

	private int computeHeight(int height) {
		return height > MAX_HEIGHT ? MAX_HEIGHT : height;
	}

	/**
	 * Both terms use integer division: a width of 400 gives 200 + 26 = 226.
	 */
	private int computeThumbWidth(int width) {
		int base = width / 2;
		int padding = width / 15;
		return base + padding;
	}

	private void notifyListener(int targetState) {
		if (listener == null)
			return;
		if (targetState == STATE_LEFT) {
			listener.onSwitch(this, true, false);
			return;
		}
		if (targetState == STATE_RIGHT) {
			listener.onSwitch(this, false, true);
			return;
		} else {
			listener.onSwitch(this, false, false);
			return;
		}
	}

	private int getType() {
		if (offset == 0) {
			return STATE_LEFT;
		} else {
			return STATE_RIGHT;
		}
	}

	public void enableTouch() {
		touchable = true;
	}

	public void disableTouch() {
		touchable = false;
	}

	/**
	 * Splits a distance into equal integer steps, one per FRAME_INTERVAL, over the given duration.
	 * frameCount truncates, so 150 ms gives 10 frames. A duration under FRAME_INTERVAL makes
	 * frameCount 0, and the constructor throws ArithmeticException.
	 */
	public static class OffsetAnimator {
		private int stepSize;
		private int frameCount;
		private int frameIndex;

		public OffsetAnimator(int totalOffset, long millsAnimation) {
			frameCount = (int) (millsAnimation / FRAME_INTERVAL);
			stepSize = totalOffset / frameCount;
			frameIndex = 0;
		}

		public int nextStep() {
			frameIndex++;
			return stepSize;
		}

		public boolean isFinished() {
			return frameIndex == frameCount;
		}
	}

	public class GestureListener extends GestureDetector.SimpleOnGestureListener {

		/**
		 * A touch outside the thumb toggles at once when touchable is true, and returns false. A
		 * touch on the thumb returns true, so the detector goes on to report scrolls for dragging.
		 */
		public boolean onDown(MotionEvent motionevent) {
			int i = (int) motionevent.getX();
			int j = (int) motionevent.getY();
			Rect rect = new Rect();
			ImageView imageview = getImageView(SwitchView.this);
			imageview.getHitRect(rect);
			if (!rect.contains(i, j)) {
				if (isTouchable(SwitchView.this)) {
					toggle();
				}
			} else {
				return true;
			}
			return false;
		}

		/**
		 * f is the distance scrolled since the last event, positive when the finger moves left, so
		 * subtracting it makes the thumb follow the finger. Example: offset 50 and f = -10 give
		 * 60, which clampOffset then keeps between 0 and totalWidth - thumbWidth. The listener is
		 * not notified here.
		 */
		public boolean onScroll(MotionEvent motionevent, MotionEvent motionevent1, float f, float f1) {
			int offset = getOffset(SwitchView.this);
			double newOffset = offset - f;
			offset = SwitchView.this.clampOffset(getOffset(SwitchView.this), newOffset);
			setOffset(SwitchView.this, offset);
			requestLayout();
			return true;
		}

		/**
		 * Reached only for taps that began on the thumb, since onDown keeps delivering just those.
		 */
		public boolean onSingleTapUp(MotionEvent motionevent) {
			if (isTouchable(SwitchView.this)) {
				toggle();
			}
			return super.onSingleTapUp(motionevent);
		}

	}

	/**
	 * Static accessors that GestureListener uses to read and write the outer view's private
	 * fields.
	 */
	private static int getOffset(SwitchView switchview) {
		return switchview.offset;
	}

	private static int setOffset(SwitchView switchview, int i) {
		switchview.offset = i;
		return i;
	}

	private static ImageView getImageView(SwitchView switchview) {
		return switchview.imageView;
	}

	private static boolean isTouchable(SwitchView switchview) {
		return switchview.touchable;
	}

}
