/*
 * Shows the details of one Establishment handed over through an Intent extra. newIntent stores the
 * establishment under a private key, and onCreate reads it back under that same key. onCreate then
 * builds the view model through EstablishmentDetailsFactory, because the view model needs that
 * establishment in its constructor. Finally it registers the view model as a lifecycle observer
 * and binds it to the layout.
 */
package br.com.caldavex.android.socialdelivery.menu.establishment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import br.com.caldavex.android.socialdelivery.R
import br.com.caldavex.android.socialdelivery.databinding.SdActivityEstablishmentDetailsBinding
import br.com.caldavex.android.socialdelivery.model.database.order.Establishment
import br.com.caldavex.android.socialpartner.custom.anim.SPAnimatedToolbarActivity

class EstablishmentDetailsActivity : SPAnimatedToolbarActivity() {

    private lateinit var binding: SdActivityEstablishmentDetailsBinding

    override fun getLoadingView(): View?  = null

    override fun hasToolbar(): Boolean = true

    override fun usingLayoutPartner(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.sd_activity_establishment_details)
        // Expects the extra written by newIntent; if it is missing, this non-null cast throws
        // before any view model exists.
        val establishment = intent.getSerializableExtra(EXTRA_ESTABLISHMENT) as Establishment
        val factory = EstablishmentDetailsFactory(this, establishment)

        // The provider keeps one view model per activity scope, so the factory runs only when none
        // exists yet, and a recreated activity gets the same instance back.
        val viewModel = ViewModelProvider(this, factory).get(EstablishmentDetailsViewModel::class.java)

        // Registering the view model lets it receive this activity's lifecycle events.
        lifecycle.addObserver(viewModel)
        binding.viewModel = viewModel
        // Without a lifecycle owner, the binding would not observe LiveData from the view model.
        binding.lifecycleOwner = this
    }

    companion object {
        private const val EXTRA_ESTABLISHMENT = "extra_establishment"

        fun newIntent(context: Context, establishment: Establishment)  =
            Intent(context, EstablishmentDetailsActivity::class.java).apply {
                putExtra(EXTRA_ESTABLISHMENT, establishment)
            }
    }
}
