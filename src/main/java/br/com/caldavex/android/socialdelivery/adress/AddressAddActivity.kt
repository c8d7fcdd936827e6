/*
 * Collects a delivery address in a form, prefills city, state and street from a zip code lookup,
 * and posts the address to the server. onCreate inflates the binding, then initViews wires the
 * input filters and listeners. Typing a full zip triggers validateZipCode, and pressing send runs
 * the form validator before prepareToSend builds an AddressDTO for callAddressAddService. On
 * success the returned Address is synchronized into AddressRepository and the activity finishes
 * with RESULT_OK; on failure an error dialog is shown. binding stays null until onCreate sets it,
 * so every view access goes through ?. calls.
 */
package br.com.caldavex.android.socialdelivery.adress

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo

import androidx.databinding.DataBindingUtil

import br.com.caldavex.android.socialdelivery.BR
import br.com.caldavex.android.socialdelivery.R
import br.com.caldavex.android.socialdelivery.databinding.SdActivityAddAddressBinding
import br.com.caldavex.android.socialdelivery.model.database.address.Address
import br.com.caldavex.android.socialdelivery.model.database.address.AddressRepository
import br.com.caldavex.android.socialdelivery.model.dto.AddressDTO
import br.com.caldavex.android.socialdelivery.model.dto.ZipCodeDTO
import br.com.caldavex.android.socialdelivery.model.enum_.AddressType
import br.com.caldavex.android.socialdelivery.webservice.AddressServices
import br.com.caldavex.android.socialpartner.auth.SPAccountAuthenticator
import br.com.caldavex.android.socialpartner.custom.anim.SPAnimatedToolbarActivity
import br.com.caldavex.android.socialpartner.custom.view.edittext.SPFormValidator
import br.com.caldavex.android.socialpartner.util.MaskUtils
import br.com.caldavex.android.socialpartner.webservices.WebServicesHelper
import br.com.caldavex.giba.Giba

import com.android.volley.Response
import com.android.volley.VolleyError

import org.joda.time.DateTime

@Deprecated("")
class AddressAddActivity : SPAnimatedToolbarActivity() {

    /**
     * Set once in onCreate; before that, every ?. chain on it does nothing.
     */
    var binding: SdActivityAddAddressBinding? = null

    companion object {

        fun newIntent(context: Context): Intent {
            return Intent(context, AddressAddActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before initViews, which reads every input through it.
        binding = DataBindingUtil.setContentView(this, R.layout.sd_activity_add_address)
        initViews()
    }

    /* ----------------------------------------------------------------------------------------- */
    // Override methods
    /* ----------------------------------------------------------------------------------------- */

    override fun onDestroy() {
        // This activity is also the final argument passed to both AddressServices calls.
        Giba.getInstance().cancelAll(this)
        super.onDestroy()
    }

    override fun onLeaving() {
        super.onLeaving()
    }

    /* ----------------------------------------------------------------------------------------- */
    // Intents
    /* ----------------------------------------------------------------------------------------- */

    private fun onAddressAdded(address: Address) {
        // The result carries no extras, so the caller learns only RESULT_OK and not which address
        // was added.
        val intent = Intent()
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /* ----------------------------------------------------------------------------------------- */
    // Commons
    /* ----------------------------------------------------------------------------------------- */

    val removeCharacter = arrayOf(InputFilter { source, _, _, _, _, _ ->
        source.toString().removeSuffix(",")
    })

    override fun hasToolbar(): Boolean = true

    override fun getToolbarTitle(): String? = null

    /**
     * Null before onCreate sets binding.
     */
    override fun getLoadingView(): View? = binding?.loading

    /* ----------------------------------------------------------------------------------------- */
    // Views
    /* ----------------------------------------------------------------------------------------- */

    private fun initViews() {
        // The filter returns the inserted text without a trailing comma, so a typed "," is dropped
        // and a pasted "Centro," becomes "Centro"; these three fields are later joined with ", "
        // in prepareToSend.
        binding?.inputAddress?.setFilters(removeCharacter)
        binding?.inputAddressComplement?.setFilters(removeCharacter)
        binding?.inputAddressNeighborhood?.setFilters(removeCharacter)

        binding?.inputAddressZipcode?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The lookup fires only when the text is exactly nine characters long, and again
                // after any edit that leaves it at nine.
                val length = 9
                if (s != null && s.length == length) {
                    validateZipCode()
                }
            }
        })

        // The second lambda parameter holds the IME action id. Returning false lets the default
        // action handling still run.
        binding?.inputAddressState?.setOnEditorActionListener { _, keyCode, event ->
            if (keyCode == EditorInfo.IME_ACTION_DONE) {
                binding?.scrollViewRoot?.fullScroll(View.FOCUS_DOWN)
                binding?.sendBtn?.requestFocus()
            }
            false
        }

        binding?.sendBtn?.setOnClickListener {
            hideSoftInputKeyboard()
            val validator = SPFormValidator.builder()
            // prepareToSend runs only when every validated field inside spContentContainer passes.
            if (validator.isValid(binding?.spContentContainer)) {
                prepareToSend()
            }
        }

        // Checking the box clears the number, which prepareToSend then turns into "SN". Unchecking
        // it restores nothing. The bound unnumbered flag is updated and notified so the layout can
        // react.
        binding?.checkUnnumbered?.setOnCheckedChangeListener({ _, isChecked ->
            if (isChecked) {
                binding?.inputAddressNumber?.text?.clear()
            }
            binding?.unnumbered = isChecked
            binding?.notifyPropertyChanged(BR.unnumbered)
        })
    }

    /* ----------------------------------------------------------------------------------------- */
    // Endpoints
    /* ----------------------------------------------------------------------------------------- */

    private fun validateZipCode() {
        // Both listeners below hide the loading view, so it never stays up after a response.
        showLoading()

        val zipCode = MaskUtils.unmask(binding?.inputAddressZipcode?.text.toString())

        val listener = Response.Listener { address : ZipCodeDTO ->
            hideLoading()

            fillFields(address)
        }

        // A failed lookup is silent: the fields stay as the user typed them.
        val errorListener = Response.ErrorListener { _ ->
            hideLoading()
        }

        // The activity is passed both as the context and as the last argument, which onDestroy
        // also hands to Giba.cancelAll.
        AddressServices.validateZipCodeService(this, zipCode, listener, errorListener, this)

    }

    /* ----------------------------------------------------------------------------------------- */
    // Listeners
    /* ----------------------------------------------------------------------------------------- */

    fun updatedZipCode(zipCode: String) {

    }

    /* ----------------------------------------------------------------------------------------- */
    // States
    /* ----------------------------------------------------------------------------------------- */

    private fun fillFields(address: ZipCodeDTO) {
        // Each field is filled only when the response has a value and the input is still empty, so
        // text the user typed is never overwritten. The neighborhood is not filled from the
        // lookup.
        if (!address.city.isNullOrEmpty() && binding?.inputAddressCity?.text.isNullOrEmpty()) {
            binding?.inputAddressCity?.setText(address.city.toString())
        }

        if (!address.adminArea.isNullOrEmpty() && binding?.inputAddressState?.text.isNullOrEmpty()) {
            binding?.inputAddressState?.setText(address.adminArea.toString())
        }

        if (!address.address1.isNullOrEmpty() && binding?.inputAddress?.text.isNullOrEmpty()) {
            binding?.inputAddress?.setText(address.address1.toString())
        }
    }


    /**
     * Businness Integration Code
     */
    private fun prepareToSend() {

        // Each value is trimmed and the state is upper-cased. For example, street "Rua A" with a
        // blank number and complement "Apto 2" with neighborhood "Centro" yields "Rua A, SN" and
        // "Apto 2, Centro".
        val zipCode = MaskUtils.unmask(binding?.inputAddressZipcode?.text.toString())
        val address = binding?.inputAddress?.text.toString().trim()
        val number = binding?.inputAddressNumber?.text.toString().trim()
        val neighborhood = binding?.inputAddressNeighborhood?.text.toString().trim()
        val complement = binding?.inputAddressComplement?.text.toString().trim()
        val city = binding?.inputAddressCity?.text.toString().trim()
        val state = binding?.inputAddressState?.text.toString().toUpperCase().trim()
        val user = SPAccountAuthenticator.getUserId(applicationContext)
        val type = AddressType.DELIVERY_ADDRESS
        val country = "BRA"

        // The street and the number share this one field, which is why the input filters strip
        // trailing commas.
        val number_ = "$address, " + if (number.isBlank()) "SN" else number

        val neighborhood_ = if (complement.isBlank()) neighborhood else "$complement, $neighborhood"

        // The submission time goes into the DTO alongside the form data.
        val now = DateTime.now()

        // The first constructor argument is passed as null.
        val addressDTO = AddressDTO(null, user, type, country, city, state, number_, neighborhood_, zipCode, now)

        callAddressAddService(addressDTO)
    }

    private fun callAddressAddService(address: AddressDTO) {

        showLoading()

        val listener = Response.Listener { address: Address ->
            hideLoading()

            // Synchronization is keyed by the main account id, while the request itself uses the
            // user id.
            val accountId = SPAccountAuthenticator.getMainAccountId(this)

            val repository = AddressRepository.getInstance()

            repository.syncronizeAddressByTypeAndAccountId(address, accountId)

            // The activity finishes only after the repository sync call returns.
            onAddressAdded(address)
        }

        val errorListener = Response.ErrorListener {
            error: VolleyError ->
                hideLoading()

                // The dialog is built from the VolleyError and shown through the support fragment
                // manager.
                val dialog = WebServicesHelper.createVolleyErrorDialog(this, error)

                dialog.show(supportFragmentManager)
        }

        val userId = SPAccountAuthenticator.getUserId(this)

        AddressServices.addAddress(this, userId, address, listener, errorListener, this)

    }

}
