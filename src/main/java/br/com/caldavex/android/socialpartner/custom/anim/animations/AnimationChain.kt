/*
 * Callback that a running step uses to hand control to the following step.
 */
package br.com.caldavex.android.socialpartner.custom.anim.animations

interface AnimationChain {

    fun next()
}
