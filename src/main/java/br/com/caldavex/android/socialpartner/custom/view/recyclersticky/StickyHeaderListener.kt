package br.com.caldavex.android.socialpartner.custom.view.recyclersticky

import androidx.databinding.ViewDataBinding

/**
 * Implemented by adapters whose lists have sticky header rows.
 */
interface StickyHeaderListener {

    /**
     * Layout inflated for a header row; headerPosition may be null when any header will do.
     */
    fun getHeaderLayout(headerPosition: Int? = null): Int

    fun bindHeaderData(bindingHeader: ViewDataBinding, headerPosition: Int)

    fun isHeader(itemPosition: Int): Boolean
}
