/*
 * Collects animation steps into an ordered list and runs them one at a time. Each step calls next
 * on this builder when it finishes, and that starts the following step. When play gets a root
 * view, it adds a full-screen overlay. Dismissing that overlay stops every queued step and resets
 * the builder.
 */
package br.com.caldavex.android.socialpartner.custom.anim.animations

import android.util.Log
import android.view.View
import android.view.ViewGroup
import br.com.caldavex.android.socialpartner.custom.view.text.SPTypewriterView

class AnimationBuilder : br.com.caldavex.android.socialpartner.custom.anim.animations.AnimationChain {

    private var animationList: MutableList<ExecutableAnimation>? = ArrayList()
    /**
     * Index of the next step to run. next post-increments it, so after step 0 starts it holds 1.
     */
    private var current = 0
    private var isPlaying = false

    fun anyAnimation(animation: ExecutableAnimation): AnimationBuilder {
        animationList?.add(animation)

        return this
    }

    fun delay(delay: Long): AnimationBuilder {
        anyAnimation(DelayAnimation(delay))

        return this
    }

    fun typewriter(view: SPTypewriterView): AnimationBuilder {
        anyAnimation(TypeWriterAnimation(view))

        return this
    }

    fun fadeIn(view: View): AnimationBuilder {
        anyAnimation(FadeInAnimation(view))

        return this
    }

    fun play() {
        play(null)
    }

    fun play(rootView: ViewGroup?) {
        // A second play is ignored until reset clears isPlaying, either at the end of the list or
        // on overlay dismissal.
        if (isPlaying) {
            Log.w(AnimationBuilder::class.java.simpleName, "Cannot play. An animation is already running")
            return
        }

        rootView?.let { viewGroup ->
            DummyViewForNavigationAnimation(
                viewGroup.context,
                object : DummyViewForNavigationAnimation.Listener {
                    override fun onDismissed() {
                        if (isPlaying) {
                            // Stops all steps, including ones not yet run, so each one jumps to
                            // the state its stop leaves it in.
                            animationList!!.forEach { animation ->
                                animation.stop()
                            }

                            reset()
                        }
                    }
                }
            ).show(viewGroup)
        }

        isPlaying = true
        current = 0
        next()
    }

    private fun reset() {
        isPlaying = false
        current = 0
    }

    override fun next() {
        if (!isPlaying) {
            Log.w(AnimationBuilder::class.java.simpleName, "Cannot play. The animation has been cancelled")
            return
        }

        // Once current passes the last index, the chain ends and play can start it again.
        if (current < animationList!!.size) {
            animationList!![current++].execute(this)
        } else {
            reset()
        }
    }
}
