/*
 * Singleton no-argument function object whose invoke does nothing, for use where a login callback
 * is required.
 */
package br.com.caldavex.android.socialdelivery.menu

internal object OnLoginCallback : () -> Unit {
    override fun invoke() {}
}
