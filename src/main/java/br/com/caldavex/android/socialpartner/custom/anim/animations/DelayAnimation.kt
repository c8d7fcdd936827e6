/*
 * Waits a fixed number of milliseconds on the main looper, then advances the chain. stop removes
 * the pending callback and blocks any later advance.
 */
package br.com.caldavex.android.socialpartner.custom.anim.animations

import android.os.Handler
import android.os.Looper

class DelayAnimation(delay: Long) : ExecutableAnimation {

    var delay: Long = 0

    private var handler: Handler? = null
    private var shouldCancel: Boolean = false
    private var runnable: Runnable? = null

    init {
        this.delay = delay
        this.handler = Handler(Looper.getMainLooper())
    }

    override fun execute(chain: AnimationChain) {
        runnable = Runnable {
            if (!shouldCancel) {
                chain.next()
            }
        }

        // Even a delay of 0 defers next to a later pass of the main loop.
        runnable?.let { handler?.postDelayed(it, delay) }
    }

    override fun stop() {
        runnable?.let { handler?.removeCallbacks(it) }

        shouldCancel = true
    }
}
