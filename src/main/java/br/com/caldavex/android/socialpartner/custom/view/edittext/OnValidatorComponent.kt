/*
 * Contract SPFormValidator looks for: isValid reports whether the view currently passes its own
 * checks.
 */
package br.com.caldavex.android.socialpartner.custom.view.edittext

interface OnValidatorComponent {
    fun isValid(): Boolean
}
