/*
 * Creates any requested ViewModel by reflection through its public constructor that takes one
 * Context, and throws if that constructor is missing.
 */
package br.com.caldavex.android.socialpartner.custom.view

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

open class SPBaseFactory(val context: Context) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel?> create(modelClass: Class<T>): T = modelClass.getConstructor(Context::class.java)
            .newInstance(context) as T
}
