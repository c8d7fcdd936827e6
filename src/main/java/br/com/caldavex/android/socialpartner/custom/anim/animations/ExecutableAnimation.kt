/*
 * One chain step. execute runs it and the steps here call chain.next when done, while stop halts
 * it.
 */
package br.com.caldavex.android.socialpartner.custom.anim.animations

interface ExecutableAnimation {

    fun execute(chain: AnimationChain)

    fun stop()
}
