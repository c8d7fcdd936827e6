/*
 * Fades and slides a view into place. Construction hides the view and moves it 50 pixels down.
 * execute animates alpha to 1 and translationY to 0 over 500 ms, then advances the chain when the
 * animation ends. stop snaps the view to that final state without advancing.
 */
package br.com.caldavex.android.socialpartner.custom.anim.animations

import android.animation.Animator
import android.view.View
import android.view.ViewPropertyAnimator
import android.view.animation.DecelerateInterpolator

class FadeInAnimation (private val view: View) : ExecutableAnimation {

    private val TRANSLATION = 50
    private val DURATION = 500L

    private var viewPropertyAnimator: ViewPropertyAnimator? = null
    private var shouldCancel: Boolean = false

    init {
        view.alpha = 0f
        view.translationY = TRANSLATION.toFloat()
    }

    override fun execute(chain: AnimationChain) {
        viewPropertyAnimator = view.animate()
            .setDuration(DURATION)
            .alpha(1f)
            .translationY(0f)
            .setInterpolator(DecelerateInterpolator())
            .setListener(object: Animator.AnimatorListener {
                override fun onAnimationRepeat(animator: Animator) { }

                override fun onAnimationEnd(animator: Animator) {
                    if (!shouldCancel) {
                        chain.next()
                    }
                }

                override fun onAnimationCancel(animator: Animator) { }

                override fun onAnimationStart(animator: Animator) { }
        })
    }

    override fun stop() {
        // Set before cancel because a cancelled animator still delivers onAnimationEnd, and that
        // callback must not advance the chain.
        shouldCancel = true
        viewPropertyAnimator?.cancel()
        view.alpha = 1f
        view.translationY = 0f
    }
}
