// Stand-in for com.xwray.groupie.kotlinandroidextensions.ViewHolder (Groupie's kotlin-android-extensions module, not
// served): a Groupie holder that is a LayoutContainer, so kotlinx.android.synthetic properties resolve on its view.
package com.xwray.groupie.kotlinandroidextensions

import android.view.View
import kotlinx.android.extensions.LayoutContainer

class ViewHolder(override val containerView: View) : com.xwray.groupie.ViewHolder(containerView), LayoutContainer
