/*
 * Builds EstablishmentDetailsViewModel with the context and establishment that a no-argument
 * factory could not supply; whatever modelClass is requested, this view model is returned.
 */
package br.com.caldavex.android.socialdelivery.menu.establishment

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import br.com.caldavex.android.socialdelivery.model.database.order.Establishment

class EstablishmentDetailsFactory(val context: Context, val establishment: Establishment) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        val viewModel =
            EstablishmentDetailsViewModel(context, establishment)
        return viewModel as T
    }
}
