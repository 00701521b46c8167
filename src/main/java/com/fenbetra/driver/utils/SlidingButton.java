/*
 * An ImageView dragged sideways inside a LinearLayout whose parent sits in a FrameLayout track.
 * onTouchEvent only records whether a press is active and returns false. The owner must therefore
 * forward move and up events to handleSlideEvent. On release near the far end the button resets
 * and handleSlideEvent returns true; otherwise it animates back to the start, and
 * ResetAnimationListener then clears the margin.
 */
package com.fenbetra.driver.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class SlidingButton  extends ImageView{
	
	public static final String TAG = SlidingButton.class.getSimpleName();

	public boolean touchActive = false;

    public SlidingButton(Context context) {
        super(context);
       
    }
    
    public SlidingButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SlidingButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	 public boolean isTouchActive() {
	        return touchActive;
	    }

	@Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false means this view consumes nothing, so later events reach it only through
        // handleSlideEvent.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchActive = true;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
        	touchActive = false;
        }
        return false;
    }

    @SuppressWarnings("unused")
	public void setMe(boolean touchActive) {
        this.touchActive = touchActive;
    }

    @SuppressWarnings({ "deprecation", "unused" })
	public boolean handleSlideEvent(MotionEvent event) {
        boolean handled = false;
        if (isTouchActive()) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                

                // The switch fires when the button's centre passes the track width minus one
                // button width. For example, with a 600 px track and a 100 px button, left + 50 >
                // 500, so left must exceed 450.
                if (getLeft() + getWidth() / 2 > ((FrameLayout)getParent().getParent()).getWidth() - getWidth()) {
                        // Switch on
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) getLayoutParams();
                        // On success the margin goes back to 0 and touchActive is cleared, so the
                        // next slide starts from the left again.
                        layoutParams.leftMargin = 0;
                        setLayoutParams(layoutParams);
                        setMe(false);
                        handled = true;
                   
                } else {
                    // Moves the drawn image by -getLeft(), back to x = 0, over 100 ms.
                    TranslateAnimation anim = new TranslateAnimation(Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, -getLeft(), Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
                    anim.setDuration(100);
                    anim.setInterpolator(new AccelerateInterpolator());
                    // This replaces the AccelerateInterpolator set just before, so the curve is
                    // input squared.
                    anim.setInterpolator(new Interpolator() {

                        @Override
                        public float getInterpolation(float input) {
                            return input * input;
                        }
                        
                    });
                    // TranslateAnimation moves only the drawing, so the listener must reset the
                    // real margin when the animation ends.
                    anim.setAnimationListener(new ResetAnimationListener(this));
                    startAnimation(anim);
                  }
            } else {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) getLayoutParams();
                // Centres the button under the finger. For example, with x = 300, track left 0 and
                // a width of 100, the margin is 250.
                int leftMargin = (int) (event.getX() - ((FrameLayout)getParent().getParent()).getLeft()) - getWidth() / 2;
                layoutParams.leftMargin = leftMargin;
                // The margin applies only when it lies strictly between 0 and the track width
                // minus the button width; outside that range the button keeps its last position.
                if (leftMargin > 0 && leftMargin < ((FrameLayout)getParent().getParent()).getWidth() - getWidth())
                    setLayoutParams(layoutParams);
            }
        }
        return handled;
    }

  
    public static   class ResetAnimationListener implements Animation.AnimationListener {

    	public SlidingButton button;

        public ResetAnimationListener(SlidingButton view) {
            this.button = view;
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // The margin is reset before clearAnimation, so the view does not flash at its old
            // offset.
            resetLeftMargin();
            button.setMe(false);
            button.clearAnimation();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
           
        }

        @Override
        public void onAnimationStart(Animation animation) {
           
        }

        private void resetLeftMargin() {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) button.getLayoutParams();
            layoutParams.leftMargin = 0;
            button.setLayoutParams(layoutParams);
        }
    }

}
