package br.com.caldavex.android.socialpartner.custom.view.scroller

import android.content.Context
import android.view.animation.Interpolator
import android.widget.Scroller

/**
 * Scroller that runs every scroll in the same duration, whatever duration the caller asks for.
 */
class SPFixedSpeedScroller(context: Context, interpolator: Interpolator?) : Scroller(context, interpolator) {

    var fixedDuration = 400

    override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int) {
        super.startScroll(startX, startY, dx, dy, fixedDuration)
    }

    override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
        super.startScroll(startX, startY, dx, dy, fixedDuration)
    }
}
