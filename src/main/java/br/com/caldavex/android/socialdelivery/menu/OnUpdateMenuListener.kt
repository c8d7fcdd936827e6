/*
 * Callback for a fragment change, carrying flags for back handling, menu search, the location
 * holders, the snack fragment and the toolbars.
 */
package br.com.caldavex.android.socialdelivery.menu

interface OnUpdateMenuListener {
    /**
     * The defaults are declared on the interface, so callers pass only the flags that differ; an
     * override cannot declare defaults of its own.
     */
    fun onChangeFragment(hasBackPressed: Boolean = false,
                         visibleMenuSearch: Boolean = true,
                         showLocationHolder: Boolean = true,
                         showWaitLocationHolder: Boolean = true,
                         showSnackFragment: Boolean = true,
                         showToolbar: Boolean = true,
                         showAddressToolbar: Boolean = false
    )
}
