/*
 * Activity and Fragment helpers fetch an SPBaseViewModel scoped to their host, through the given
 * factory if there is one, and register it as an observer of the host's lifecycle so it receives
 * lifecycle events; the View helpers set visibility.
 */
package br.com.caldavex.android.socialpartner.custom.view.helper.extension

import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import br.com.caldavex.android.socialpartner.custom.view.SPBaseViewModel

inline fun <reified T : SPBaseViewModel> AppCompatActivity.getViewModel(factory: ViewModelProvider.Factory? = null): T {
    // With a factory, the model is built or reused through it; get returns a non-null model, so
    // this branch always returns.
    factory?.let {
        ViewModelProvider(this,
            factory).get(T::class.java)?.let {
            lifecycle.addObserver(it)
            return it
        }
    }

    return ViewModelProvider(this).get(T::class.java).apply {
        lifecycle.addObserver(this)
    }
}

inline fun <reified T : SPBaseViewModel> Fragment.getViewModel(factory: ViewModelProvider.Factory? = null): T {
    factory?.let {
        ViewModelProvider(this,
            factory).get(T::class.java)?.let {
            lifecycle.addObserver(it)
            return it
        }
    }

    // Registers with the Fragment's own lifecycle, not its view lifecycle.
    return ViewModelProvider(this).get(T::class.java).apply {
        lifecycle.addObserver(this)
    }
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.visibleGone() {
    visibility = View.GONE
}

fun View.visibility(visible: Boolean, useInvisible: Boolean = false) {
    // For example, visible=false with useInvisible=true gives INVISIBLE, which keeps the view's
    // layout space; with the default it gives GONE.
    visibility = if (visible) View.VISIBLE else if (useInvisible) View.INVISIBLE else View.GONE
}
