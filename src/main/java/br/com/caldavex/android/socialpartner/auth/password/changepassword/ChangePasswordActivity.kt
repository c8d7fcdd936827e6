/*
 * Runs the change-password screen. onCreate inflates the data-bound layout, gets a
 * ChangePasswordViewModel from SPBaseFactory, registers it as a lifecycle observer and binds it to
 * the layout with this activity as lifecycle owner. getLoadingView returns the layout's loading
 * view, so it depends on onCreate having set binding. onDestroy cancels Giba work for this
 * activity before the base teardown runs.
 */
package br.com.caldavex.android.socialpartner.auth.password.changepassword

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import br.com.caldavex.android.socialpartner.R
import br.com.caldavex.android.socialpartner.custom.anim.SPAnimatedToolbarActivity
import br.com.caldavex.android.socialpartner.custom.view.SPBaseFactory
import br.com.caldavex.android.socialpartner.databinding.SpActivityChangePasswordBinding
import br.com.caldavex.giba.Giba

class ChangePasswordActivity : SPAnimatedToolbarActivity() {
    private lateinit var viewModel: ChangePasswordViewModel
    private lateinit var binding: SpActivityChangePasswordBinding

    override fun hasToolbar(): Boolean {
        return true
    }

    override fun usingLayoutPartner(): Boolean {
        return false
    }

    override fun getLoadingView(): View? {
        // binding is lateinit, so this throws if it is called before onCreate assigns binding.
        return binding.loading
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.sp_activity_change_password)
        viewModel = ViewModelProvider(this, SPBaseFactory(this)).get(ChangePasswordViewModel::class.java)
        lifecycle.addObserver(viewModel)
        binding.viewModel = viewModel
        // Without a lifecycle owner, the layout's LiveData-bound expressions would not update when
        // the view model's values change.
        binding.lifecycleOwner = this
    }

    override fun onDestroy() {
        // Giba is called before super.onDestroy, while the activity is still intact.
        Giba.getInstance().cancelAll(this)
        super.onDestroy()
    }

    companion object {
        fun newIntent(context: Context): Intent {
            return Intent(context, ChangePasswordActivity::class.java)
        }
    }
}
