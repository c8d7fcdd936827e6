package br.com.caldavex.android.socialpartner.custom.anim.animations

import android.content.Context
import android.view.MotionEvent
import android.view.ViewGroup

/**
 * Special view used as a helper to cancel animations in case the user taps over the screen to skip sections or
 * elements not yet shown.
 */
class DummyViewForNavigationAnimation (context: Context, private val mListener: Listener?) : ViewGroup(context) {

    interface Listener {
        fun onDismissed()
    }

    fun show(rootView: ViewGroup) {
        rootView.addView(this, ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT)
        )
    }

    /**
     * Every touch is intercepted and consumed, so the tap that skips the animations never reaches
     * the views underneath.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) dismiss()
        return true
    }

    override fun onTouchEvent(event: MotionEvent): Boolean = true

    /**
     * The overlay removes itself before notifying, so it is already gone when the listener stops
     * and resets the chain.
     */
    fun dismiss() {
        (parent as ViewGroup).removeView(this)
        mListener?.onDismissed()
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) { }
}
