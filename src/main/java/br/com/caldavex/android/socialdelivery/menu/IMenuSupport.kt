/*
 * Contract for a component that can switch its layout fragment.
 */
package br.com.caldavex.android.socialdelivery.menu

interface IMenuSupport {
    fun changeLayoutFragment()
}
