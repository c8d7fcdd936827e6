/*
 * Turns a ViewPager into a horizontal-swipe detector that reports left and right flings to a
 * listener. Touch events go through onInterceptTouchEvent, which records where a gesture starts
 * and claims it once it moves sideways past the paging slop. After that, onTouchEvent passes
 * events only to a gesture detector. The detector's fling callback compares the end point with the
 * recorded start and notifies the optional listener. Page scrolling itself uses a
 * FixedSpeedScroller injected into ViewPager's private field.
 */
package br.com.caldavex.customization.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;

import androidx.core.view.GestureDetectorCompat;
import androidx.core.view.ViewConfigurationCompat;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

public class OnlySwipeViewPager extends ViewPager {

    /**
     * Pixel and pixels-per-second limits for a fling. They are raw values, not scaled for screen
     * density.
     */
    private final int SWIPE_MIN_DISTANCE = 80;
    private final int SWIPE_MAX_OFF_PATH = 120;
    private final int SWIPE_THRESHOLD_VELOCITY = 200;

    /**
     * Start of the current gesture, set on ACTION_DOWN. The fling test uses these instead of the
     * fling's own start event.
     */
    private float mInitialX;
    private float mInitialY;

    private GestureDetectorCompat mGestureDetector;
    private SwipeViewPagerListener mListener;
    
    public interface SwipeViewPagerListener {
        public void onSwipeToLeft();
        public void onSwipeToRight();
    }

    public OnlySwipeViewPager(Context context) {
        super(context);
        init();
    }

    public OnlySwipeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mGestureDetector = new GestureDetectorCompat(getContext(), new SwipeGestureListener());

        // Reflection replaces ViewPager's private scroller. If the field is missing or
        // inaccessible, the stack trace is printed and the default scroller stays in place.
        try {
            Field mScroller;
            mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            FixedSpeedScroller scroller = new FixedSpeedScroller(getContext(), new DecelerateInterpolator());
            mScroller.set(this, scroller);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
    
    public void setListener(SwipeViewPagerListener listener) {
        this.mListener = listener;
    }
    
    public void removeListener() {
        this.mListener = null;
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Every event is fed to the detector, even ones not intercepted. This lets it see the
        // ACTION_DOWN that a child view may go on to handle.
        mGestureDetector.onTouchEvent(event);

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mInitialX = event.getX();
            mInitialY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Interception starts only when horizontal travel from the start passes the system
            // paging slop. Vertical drift alone never steals the gesture from children.
            final int mScaledTouchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(ViewConfiguration.get(this.getContext()));
            float xDiff = Math.abs(event.getX() - mInitialX);
            if (xDiff > mScaledTouchSlop) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // super.onTouchEvent is never called, so the pager's own drag handling does not run. Any
        // page change is left to the listener.
        return mGestureDetector.onTouchEvent(event);
    }

    private class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

            // A fling that drifts more than 120 px vertically from the start is consumed without
            // calling the listener.
            if (Math.abs(mInitialY - e2.getY()) > SWIPE_MAX_OFF_PATH) return true;

            // Example: start x=300, end x=200, velocityX=-500. The leftward distance 100 exceeds
            // 80, and 500 exceeds 200, so onSwipeToLeft fires.
            if ((mInitialX - e2.getX()) > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                if(mListener != null) {
                    mListener.onSwipeToLeft();
                }
            } else if ((e2.getX() - mInitialX) > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                if(mListener != null) {
                    mListener.onSwipeToRight();
                }
            }
            return true;
        }
    }
}
