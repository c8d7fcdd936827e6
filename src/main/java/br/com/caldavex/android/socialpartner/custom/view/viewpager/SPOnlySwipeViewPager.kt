/*
 * A ViewPager that takes over horizontal drags and turns flings into left or right swipe callbacks
 * instead of dragging pages itself. Touch events are fed to a GestureDetector both while
 * intercepting and in onTouchEvent. The start point is recorded on ACTION_DOWN. onFling compares
 * the end point with this start point to pick a direction. In init, reflection installs
 * SPFixedSpeedScroller for the pager's scrolling.
 */
package br.com.caldavex.android.socialpartner.custom.view.viewpager

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.animation.DecelerateInterpolator
import androidx.core.view.GestureDetectorCompat
import androidx.core.view.ViewConfigurationCompat
import androidx.viewpager.widget.ViewPager
import br.com.caldavex.android.socialpartner.custom.view.scroller.SPFixedSpeedScroller

class SPOnlySwipeViewPager(context: Context, attrs: AttributeSet) : ViewPager(context, attrs) {

    private var mListener: SwipeViewPagerListener? = null

    /**
     * Distances are in pixels and speed in pixels per second. They are measured from the
     * ACTION_DOWN point, not from the fling's first event.
     */
    private val SWIPE_MIN_DISTANCE = 80
    private val SWIPE_MAX_OFF_PATH = 120
    private val SWIPE_THRESHOLD_VELOCITY = 200

    private lateinit var mGestureDetector: GestureDetectorCompat
    private var mInitialX: Float = 0.toFloat()
    private var mInitialY: Float = 0.toFloat()

    init {
        mGestureDetector = GestureDetectorCompat(context, SwipeGestureListener())
        try {
            // If the private field is missing or inaccessible, the error is only printed and the
            // pager keeps its default scroller.
            val mScroller = ViewPager::class.java.getDeclaredField("mScroller")
            mScroller.isAccessible = true
            mScroller.set(this, SPFixedSpeedScroller(context, DecelerateInterpolator()))
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }

    }

    fun setListener(listener: SwipeViewPagerListener) {
        mListener = listener
    }

    fun removeListener() {
        mListener = null
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {

        // Feeding the detector here lets it see ACTION_DOWN before a child takes the gesture.
        mGestureDetector.onTouchEvent(ev)

        if (ev.action == MotionEvent.ACTION_DOWN) {
            mInitialX = ev.x
            mInitialY = ev.y
            // Not intercepting the down event leaves taps to children. Interception starts only
            // once horizontal travel exceeds the paging touch slop.
            return false
        } else if (ev.action == MotionEvent.ACTION_MOVE) {
            if (Math.abs(ev.x - mInitialX) > ViewConfigurationCompat.getScaledPagingTouchSlop(ViewConfiguration.get(context))) {
                return true
            }
        }
        return false
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {

        // Does not call super, so ViewPager's own drag handling never runs.
        return mGestureDetector.onTouchEvent(ev)
    }

    private inner class SwipeGestureListener : GestureDetector.SimpleOnGestureListener() {
        // Swipe left and right
        override fun onFling(e1: MotionEvent, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            // Example: down at (300, 500), fling ending at (200, 540) with velocityX -900. The
            // drift is 40, within 120. The distance is 300 - 200 = 100 > 80 and 900 > 200, so
            // onSwipeToLeft fires. A drift over 120 consumes the fling without a callback.
            if (Math.abs(mInitialY - e2.y) > SWIPE_MAX_OFF_PATH) {
                return true
            }

            // to left
            if (mInitialX - e2.x > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                if (mListener != null) mListener!!.onSwipeToLeft()
            } else if (e2.x - mInitialX > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                if (mListener != null) mListener!!.onSwipeToRight()
            }

            return true
        }

        /**
         * Returning true on down makes onTouchEvent claim the gesture, so the later move and up
         * events keep arriving.
         */
        override fun onDown(e: MotionEvent): Boolean {
            return true
        }
    }

    interface SwipeViewPagerListener {
        fun onSwipeToLeft()

        fun onSwipeToRight()
    }
}
