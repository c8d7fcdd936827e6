/*
 * Extends the base adapter with sticky section headers. Any item that is an SPHeaderStickyObject
 * gets the header view type and is inflated from the header layout, while every other item uses
 * the body layout. The same methods also serve StickyHeaderListener, so the sticky header code
 * calls isHeader and bindHeaderData against this same item list.
 */
package br.com.caldavex.android.socialpartner.custom.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import br.com.caldavex.android.socialpartner.R
import br.com.caldavex.android.socialpartner.custom.view.recyclersticky.StickyHeaderListener
import br.com.caldavex.android.socialpartner.model.global.dto.SPHeaderStickyObject

abstract class SPBaseAdapterSticky(context: Context, private val layoutId: Int) : SPBaseAdapter(context, layoutId), StickyHeaderListener {

    protected var TYPE_HEADER = 0
        private set
    protected val TYPE_BODY = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Calling getHeaderLayout() with no argument uses the headerPosition default declared in
        // the listener interface.
        val layoutResId = if (viewType == TYPE_HEADER) getHeaderLayout() else layoutId

        val inflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, layoutResId, parent, false)
        return ViewHolder(binding)
    }

    override fun getItemViewType(position: Int): Int {
        return if (items[position] is SPHeaderStickyObject) TYPE_HEADER else TYPE_BODY
    }

    override fun getHeaderLayout(headerPosition: Int?): Int {
        return R.layout.sp_item_header_sticky
    }

    override fun bindHeaderData(bindingHeader: ViewDataBinding, headerPosition: Int) {
        // Wraps the header binding in a new holder so headers bind through the same
        // onCreateViewModel path as rows.
        val viewHolder = ViewHolder(bindingHeader)
        viewHolder.bind(items[headerPosition], headerPosition)
    }

    override fun isHeader(itemPosition: Int): Boolean {
        return getItemViewType(itemPosition) == TYPE_HEADER
    }
}
