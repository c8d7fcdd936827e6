/*
 * Runnable that starts a slide transition on the snack fragment container and then sets the
 * container's visibility.
 */
package br.com.caldavex.android.socialdelivery.menu

import android.view.View
import android.widget.FrameLayout
import androidx.transition.Slide
import androidx.transition.TransitionManager

class SnackFragmentVisibilityRunnable(private val layout: FrameLayout, private val activity: MenuActivity, private val visible: Boolean) : Runnable {
    override fun run() {
        TransitionManager.beginDelayedTransition(layout, Slide())
        // Both flags must be true: visible=true with showSnackFragment=false still gives GONE, so
        // the activity flag overrides the request.
        layout.setVisibility(if (activity.showSnackFragment && visible) View.VISIBLE else View.GONE)
    }
}
