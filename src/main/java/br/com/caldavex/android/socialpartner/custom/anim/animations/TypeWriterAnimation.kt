/*
 * Clears the view's text when the step is created and types the saved text back when it runs. stop
 * cancels typing and restores the full text.
 */
package br.com.caldavex.android.socialpartner.custom.anim.animations

import br.com.caldavex.android.socialpartner.custom.view.text.SPTypewriterView

class TypeWriterAnimation(paramView: SPTypewriterView) : ExecutableAnimation {

    private var shouldCancel: Boolean = false
    private val view = paramView
    private val text = paramView.text

    init {
        paramView.text = ""
    }

    override fun execute(chain: AnimationChain) {
        view.type(text)
            .run {
                // Runs right after type returns, and advances the chain unless stop has been
                // called.
                if (!shouldCancel) {
                    chain.next()
                }
            }
    }

    override fun stop() {
        shouldCancel = true
        view.cancel()
        view.text = text
    }
}
