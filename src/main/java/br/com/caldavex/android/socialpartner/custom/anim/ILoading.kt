package br.com.caldavex.android.socialpartner.custom.anim

/**
 * Interface to manage the animation loading
 * @see SPAnimatedFragment
 * @see SPAnimatedToolbarActivity
 */
interface ILoading {
    /**
     * Show the loading animation
     */
    fun showLoading()

    /**
     * Hide the loading animation
     */
    fun hideLoading()
}
