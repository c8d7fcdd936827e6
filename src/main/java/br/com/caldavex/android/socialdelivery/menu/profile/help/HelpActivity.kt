/*
 * Shows the help screen by inflating sd_activity_help through data binding. It gets a
 * HelpViewModel from ViewModelProvider with an SPBaseFactory, registers that model as a lifecycle
 * observer and attaches it to the binding. The overrides below set the screen up for the animated
 * toolbar base class.
 */
package br.com.caldavex.android.socialdelivery.menu.profile.help

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import br.com.caldavex.android.socialdelivery.R
import br.com.caldavex.android.socialdelivery.databinding.SdActivityHelpBinding
import br.com.caldavex.android.socialpartner.custom.anim.SPAnimatedToolbarActivity
import br.com.caldavex.android.socialpartner.custom.view.SPBaseFactory

class HelpActivity : SPAnimatedToolbarActivity() {

    private lateinit var binding: SdActivityHelpBinding

    companion object {
        /**
         * Builds the explicit Intent that callers use to open this screen; it adds no extras.
         */
        fun newIntent(context: Context): Intent {
            return Intent(context, HelpActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.sd_activity_help)
        val factory = SPBaseFactory(this)
        val model: HelpViewModel = (factory.let { ViewModelProvider(this, it).get(HelpViewModel::class.java) }
            ?: ViewModelProvider(this).get(HelpViewModel::class.java)).apply {
            lifecycle.addObserver(this)
        }
        binding.viewModel = model
        // Without a lifecycle owner, the binding would not observe LiveData such as the model's
        // email field.
        binding.lifecycleOwner = this

    }

    override fun usingLayoutPartner(): Boolean {
        return false
    }

    override fun hasToolbar(): Boolean {
        return true
    }

    /**
     * Returning null means this screen supplies no view of its own for loading.
     */
    override fun getLoadingView(): View? {
        return null
    }

}
