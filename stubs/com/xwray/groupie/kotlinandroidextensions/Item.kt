// Stand-in for com.xwray.groupie.kotlinandroidextensions.Item (Groupie's kotlin-android-extensions module, not
// served): an item whose holder is a LayoutContainer, so synthetic view properties work on it.
package com.xwray.groupie.kotlinandroidextensions

import android.view.View

abstract class Item : com.xwray.groupie.Item<ViewHolder>() {

    override fun createViewHolder(itemView: View): ViewHolder = ViewHolder(itemView)
}
