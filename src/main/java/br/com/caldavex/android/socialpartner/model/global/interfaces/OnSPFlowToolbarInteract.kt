/*
 * One-method contract whose four parameters all have defaults, so callers name only the ones they
 * set.
 */
package br.com.caldavex.android.socialpartner.model.global.interfaces

import android.graphics.drawable.Drawable

interface OnSPFlowToolbarInteract {
    fun setupCustomToolbar(
        title: String? = null,
        subtitle: String? = null,
        iconLeft: Drawable? = null,
        showShadow: Boolean = false
    )
}
