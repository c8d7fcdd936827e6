/*
 * Collects a plate and a model, checks that both are non-blank, saves a Vehicle for the main
 * account and returns it to the caller. The send button hides the keyboard, runs validateFields,
 * builds and saves the vehicle through VehicleRepository, then onVehicleAdded sets RESULT_OK with
 * the vehicle under VehicleActivity's EXTRA_SELECTED_VEHICLE key and finishes. VehicleActivity
 * reloads its list from the repository on return rather than reading this extra.
 */
package br.com.caldavex.android.socialdelivery.vehicle

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.databinding.DataBindingUtil
import br.com.caldavex.android.socialdelivery.R
import br.com.caldavex.android.socialdelivery.databinding.SdActivityAddVehicleBinding
import br.com.caldavex.android.socialdelivery.model.database.vehicle.Vehicle
import br.com.caldavex.android.socialdelivery.model.database.vehicle.VehicleRepository
import br.com.caldavex.android.socialpartner.auth.SPAccountAuthenticator
import br.com.caldavex.android.socialpartner.custom.anim.SPAnimatedToolbarActivity
import br.com.caldavex.giba.Giba

class VehicleAddActivity : SPAnimatedToolbarActivity() {

    var binding: SdActivityAddVehicleBinding? = null

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        binding = DataBindingUtil.setContentView(this, R.layout.sd_activity_add_vehicle)
        initViews()
    }


    override fun onDestroy() {
        Giba.getInstance().cancelAll(this)
        super.onDestroy()
    }

    override fun onLeaving() {
        super.onLeaving()
    }

    private fun onVehicleAdded(vehicle: Vehicle) {
        val intent = Intent()
        // Reuses VehicleActivity's key, so a caller reading this result gets the new vehicle the
        // same way as a tapped one.
        intent.putExtra(VehicleActivity.EXTRA_SELECTED_VEHICLE, vehicle)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun getLoadingView(): View? {
        return binding?.loading
    }

    private fun initViews() {
        findViewById<AppCompatButton>(R.id.send_btn).setOnClickListener {
            this.hideSoftInputKeyboard()
            if (validateFields()) {
                // Input is trimmed before saving, so "  ABC1234 " is stored as "ABC1234", matching
                // the blank check in validateFields.
                val model = binding?.modelInput?.text?.trim().toString()
                val plate = binding?.plateInput?.text?.trim().toString()
                val accountId = SPAccountAuthenticator.getMainAccountId(applicationContext)
                // The constructor takes plate first, then model, then the account id.
                val vehicle = Vehicle(plate, model, accountId)
                VehicleRepository.getInstance().saveVehicle(vehicle)
                onVehicleAdded(vehicle)
            }
        }
    }

    /**
     * Both fields are always checked, so both error messages can show at once; the model check
     * runs second, so when both are empty the model field gets focus. Example: blank plate with
     * model "Fiesta" shows only the plate error, focuses the plate and returns false.
     */
    private fun validateFields(): Boolean {
        var focusView: View? = null
        var cancel = false

        // Check for a valid plate
        val plateInput = binding?.plateInput?.text?.trim()
        if (TextUtils.isEmpty(plateInput)) {
            focusView = binding?.plateInput
            binding?.plateInputLayout?.error = getString(R.string.sd_vehicle_error_message_plate_empty)
            cancel = true
        } else {
            // Clearing the message and turning off error mode removes a message left by an earlier
            // failed attempt once the field is valid.
            binding?.plateInputLayout?.error = null
            binding?.plateInputLayout?.isErrorEnabled = false
        }

        // Check for a valid model
        val modelInput = binding?.modelInput?.text?.trim()
        if (TextUtils.isEmpty(modelInput)) {
            focusView = binding?.modelInput
            binding?.modelInputLayout?.error = getString(R.string.sd_vehicle_error_message_model_empty)
            cancel = true
        } else {
            binding?.modelInputLayout?.error = null
            binding?.modelInputLayout?.isErrorEnabled = false
        }

        // focusView is set whenever cancel is set, unless binding is null, which is why both are
        // checked before focusing.
        if (cancel && focusView != null) {
            requestFocus(focusView)
        }

        return !cancel
    }

    override fun hasToolbar(): Boolean {
        return true
    }

    override fun usingLayoutPartner(): Boolean {
        return false
    }

    companion object {

        fun newIntent(context: Context): Intent {
            return Intent(context, VehicleAddActivity::class.java)
        }
    }
}
