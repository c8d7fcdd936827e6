/*
 * Shows the signed-in account's saved addresses so the user can pick one to hand back to the
 * caller, edit or delete one, or search for a new one through Places autocomplete. onCreate sets
 * up Places, asks for location updates and calls initViews, which wires the search field, the
 * current-location row and the empty view, then loads the saved list from AddressRepository.
 * Typing a query runs searchAddress, whose predictions are wrapped as unsaved Address objects and
 * shown by loadAddressSearch; clearing the field reloads the saved list. The isSearchAction flag
 * is shared by the activity and its inner adapter and decides which row controls show and what a
 * row tap does. Every child screen is started with REQUEST_CODE_ADD_ADDRESS, and a RESULT_OK from
 * any of them reloads the saved list.
 */
package br.com.caldavex.android.socialdelivery.adress

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.PopupMenu
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import br.com.caldavex.android.socialdelivery.R
import br.com.caldavex.android.socialdelivery.SocialDelivery
import br.com.caldavex.android.socialdelivery.callback.SDResult
import br.com.caldavex.android.socialdelivery.databinding.SdActivityAddressBinding
import br.com.caldavex.android.socialdelivery.geolocation.UserLocationManager
import br.com.caldavex.android.socialdelivery.model.database.address.Address
import br.com.caldavex.android.socialdelivery.model.database.address.AddressRepository
import br.com.caldavex.android.socialdelivery.model.dto.AddressDTO
import br.com.caldavex.android.socialdelivery.model.enum_.AddressStatusEnum
import br.com.caldavex.android.socialdelivery.model.enum_.AddressType
import br.com.caldavex.android.socialdelivery.webservice.AddressServices
import br.com.caldavex.android.socialpartner.auth.SPAccountAuthenticator
import br.com.caldavex.android.socialpartner.callback.SPFeature
import br.com.caldavex.android.socialpartner.callback.SPResult
import br.com.caldavex.android.socialpartner.callback.SPStatus
import br.com.caldavex.android.socialpartner.custom.SPLoadingView
import br.com.caldavex.android.socialpartner.custom.anim.SPAnimatedToolbarActivity
import br.com.caldavex.android.socialpartner.custom.dialog.SPDialogBuilder
import br.com.caldavex.android.socialpartner.custom.dialog.SPDialogClickListener
import br.com.caldavex.android.socialpartner.custom.view.helper.extension.visibility
import br.com.caldavex.android.socialpartner.webservices.WebServicesHelper
import br.com.caldavex.giba.Giba

import com.android.volley.Response
import com.android.volley.VolleyError
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.TypeFilter
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.PlacesClient

import java.io.Serializable

/**
 * Finishes with RESULT_OK and the chosen Address under EXTRA_SELECTED_ADDRESS when a saved row is
 * tapped, so callers should start it for a result.
 */
class AddressActivity : SPAnimatedToolbarActivity() {
    /**
     * Null until setContentView in onCreate, so every access goes through a safe call.
     */
    private var binding: SdActivityAddressBinding? = null

    /**
     * Token source of the latest autocomplete request; searchAddress cancels it before replacing
     * it and onDestroy cancels it, so stale requests end without a toast.
     */
    private var cancellationTokenSource: CancellationTokenSource? = null
    /**
     * Created in onCreate; if it were still null, searchAddress would build a request but never
     * send it.
     */
    private var placesClient: PlacesClient? = null

    /**
     * Lazy and inner, so it is built on first use in initViews and can read isSearchAction and
     * call the activity's navigation and dialog methods.
     */
    private val mAdapter: AddressAdapter by lazy { AddressAdapter(this) }

    /**
     * True while the list holds autocomplete predictions rather than saved addresses; set by
     * loadAddress and loadAddressSearch before changeVisiliity and rebinding read it.
     */
    private var isSearchAction = false

    override fun getLoadingView(): View = findViewById<SPLoadingView>(R.id.loading)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.sd_activity_address)

        // Places must be initialized with the key before createClient can return a working client.
        Places.initialize(applicationContext, getString(R.string.sd_maps_api_key))
        placesClient = Places.createClient(this)

        // Starts location updates early so currentLocation may already be known when the user taps
        // the current-location row or a search sets its origin.
        forceCallLocation()
        initViews()

        // Paired with the onClose call in onLeaving.
        SocialDelivery.getInstance(this).onOpen(this, SPFeature.ADDRESS)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // When a child screen returns RESULT_OK, clearing the query makes the text watcher see
        // blank text and go back to saved-address mode before the list is reloaded.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_ADD_ADDRESS) {
            binding?.editSearch?.text?.clear()
            loadAddress()
        }
    }

    override fun onPause() {
        super.onPause()
        // Location updates stop whenever the screen is paused.
        UserLocationManager.getInstance().cancelRequestForLocationUpdate()
    }

    override fun onDestroy() {
        // Pending Giba requests tagged with this activity, such as a delete in progress, are
        // cancelled so their listeners do not run after destruction.
        Giba.getInstance().cancelAll(this)
        super.onDestroy()
        UserLocationManager.getInstance().cancelRequestForLocationUpdate()
        cancellationTokenSource?.cancel()
    }

    override fun onLeaving() {
        super.onLeaving()
        // Reports SUCCESS whenever the screen is left, whether or not an address was picked.
        SocialDelivery.getInstance(this).onClose(SPResult(this,
                SPFeature.ADDRESS, SPStatus.SUCCESS))
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>,
                                            grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only a granted permission is reported; a denial reports nothing, and the request code is
        // not checked.
        if (UserLocationManager.getInstance().isLocationPermitted(this)) {
            SocialDelivery.getInstance(this).onProgress(SDResult(this, SPFeature.CHECK_IN_GEOLOCATION, SPStatus.ACCEPTED, getString(
                    R.string.sd_location_permission_accepted
            )))
        }
    }

    override fun usingLayoutPartner(): Boolean = false

    override fun hasToolbar(): Boolean = true

    private fun initViews() {
        binding?.editSearch?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Non-blank text longer than three characters searches, for example "Ruas" but not
                // "Rua"; length counts spaces, so "  ab" also searches. Blank text reloads saved
                // addresses, and one to three non-blank characters leave the current list
                // untouched.
                if (!s.isNullOrBlank() && s.length > 3) {
                    searchAddress(s.toString())
                } else if (s == null || s.isBlank()) {
                    loadAddress()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        })

        binding?.layoutCurrentLocation?.setOnClickListener {
            // Three cases: GPS off asks the user to enable it, no fix yet requests location again,
            // and a known fix opens the map there.
            if (!UserLocationManager.getInstance().isGpsEnable) {
                showEnableGPS()
            } else if (UserLocationManager.getInstance().currentLocation == null) {
                forceCallLocation()
            } else {
                // Non-null was checked one branch earlier, but the value is read again from the
                // manager.
                val latLng = UserLocationManager.getInstance().currentLocation!!
                // A null DTO with the current coordinates opens the map for creating a new
                // address.
                startActivityForResult(
                        AddressMapActivity.newIntent(this, null, LatLng(latLng.latitude,
                                latLng.longitude)), REQUEST_CODE_ADD_ADDRESS)
            }
        }

        // Tapping the empty view opens the add screen, whose result also triggers a reload.
        binding?.addressEmptyView?.setOnClickListener { startActivityForResult(AddressAddActivity.newIntent(this), REQUEST_CODE_ADD_ADDRESS) }

        findViewById<RecyclerView>(R.id.recycler_view).apply {
            adapter = mAdapter
        }

        loadAddress()
    }

    /**
     * Reads the main account's addresses from the local repository only; a null or empty list
     * hides the recycler and shows the empty view instead.
     */
    private fun loadAddress() {
        isSearchAction = false
        val accountId = SPAccountAuthenticator.getMainAccountId(this)
        val mList = AddressRepository.getInstance().getAddressListByAccountId(accountId)
        mAdapter.setList(ArrayList(mList))
        binding?.recyclerView?.visibility(!mList.isNullOrEmpty())
        binding?.addressEmptyView?.visibility(mList.isNullOrEmpty())
        changeVisiliity()
    }

    private fun loadAddressSearch(items: ArrayList<Address>) {
        // Search results replace the list and are shown in place of the empty view.
        isSearchAction = true
        // An empty prediction list still shows the recycler, so the user sees an empty list rather
        // than the empty view.
        mAdapter.setList(items)
        binding?.recyclerView?.visibility(true)
        binding?.addressEmptyView?.visibility(false)
        changeVisiliity()
    }

    private fun changeVisiliity() {
        // Saved mode shows the current-location row; search mode swaps it for the selection title.
        binding?.layoutCurrentLocation?.visibility(!isSearchAction)
        binding?.titleAddressSelect?.visibility(isSearchAction)
    }

    private fun onAddressRemoveRequest(address: Address) {
        // Only DELIVERY_ADDRESS entries may be removed; any other type gets the failure dialog and
        // no delete call.
        if (address.type == AddressType.DELIVERY_ADDRESS.name) {
            createSuccessRemoveAddressDialog(address)
        } else {
            createFailureRemoveAddressDialog()
        }
    }

    inner class AddressAdapter(val context: Context) : RecyclerView.Adapter<AddressAdapter.AddressViewHolder>() {
        private var list = ArrayList<Address>()

        fun setList(list: ArrayList<Address>) {
            // Sorting on a boolean descending puts ACTIVE addresses first while the stable sort
            // keeps their order, so [inactive A, active B, active C] becomes [B, C, A]. Search
            // results have no status, so their order is unchanged.
            this.list = ArrayList(list.sortedByDescending { it.status == AddressStatusEnum.ACTIVE.name })
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddressViewHolder {
            return AddressViewHolder(LayoutInflater.from(context).inflate(R.layout.sd_item_card_address, parent, false))
        }

        override fun getItemCount(): Int = list.size

        override fun onBindViewHolder(holder: AddressViewHolder, position: Int) {
            val address = list[position]

            // Lines are joined only when the second part is present, for example "Rua X, Apto 2"
            // and "Campinas - SP"; otherwise just the first part is shown.
            holder.address.text = if (!address.address2.isNullOrBlank())
                "${address.address1}, ${address.address2}" else address.address1
            holder.city.text = if (!address.adminArea.isNullOrBlank())
                "${address.city} - ${address.adminArea}" else address.city

            // A null selection flag shows the row unchecked.
            holder.radioButton.isChecked = address.isSelected ?: false

            // In search mode the radio button and options menu are hidden and the next arrow is
            // shown, matching the click behaviour in onClick.
            holder.radioButton.visibility(!isSearchAction)
            holder.options.visibility(!isSearchAction)
            holder.next.visibility(isSearchAction)
        }

        inner class AddressViewHolder(val view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {
            /**
             * The radio view uses a non-null assertion, so a layout without it throws when the
             * holder is created.
             */
            val radioButton = view.findViewById<AppCompatRadioButton>(R.id.radio_address)!!
            val address = view.findViewById<AppCompatTextView>(R.id.address)
            val city = view.findViewById<AppCompatTextView>(R.id.city)
            val options = view.findViewById<AppCompatImageButton>(R.id.address_options)
            val next = view.findViewById<AppCompatImageButton>(R.id.address_next)

            init {
                view.setOnClickListener(this)

                options.setOnClickListener {
                    val menu = PopupMenu(context, options)
                    menu.menuInflater.inflate(R.menu.sd_menu_address, menu.menu)

                    menu.setOnMenuItemClickListener { item ->
                        val address = list[layoutPosition]
                        when (item.itemId) {
                            R.id.menu_update -> {
                                // Editing passes a DTO built with the true flag plus the stored
                                // coordinates to the map screen.
                                val latlng = LatLng(address.latitude, address.longitude)
                                startActivityForResult(AddressMapActivity.newIntent(context,
                                        AddressDTO.fromAddress(address, true), latlng),
                                        REQUEST_CODE_ADD_ADDRESS)
                            }
                            R.id.menu_delete -> onAddressRemoveRequest(address)
                        }
                        true
                    }

                    menu.show()
                }
            }

            override fun onClick(v: View) {
                // Saved mode marks the address as selected in the repository and returns it to the
                // caller; search mode opens the map with the prediction, which has no coordinates,
                // so no LatLng is passed.
                val address = list[layoutPosition]
                if (!isSearchAction) {
                    AddressRepository.getInstance().setSelectedAddressByAccountId(
                            SPAccountAuthenticator.getMainAccountId(context), address)
                    returnLastActivity(address)
                } else {
                    startActivityForResult(AddressMapActivity.newIntent(context, AddressDTO.fromAddress(address)),
                            REQUEST_CODE_ADD_ADDRESS)
                }
            }
        }
    }

    private fun forceCallLocation() {
        // Both the initial request in onCreate and the retry from the current-location row go
        // through this method.
        UserLocationManager.getInstance().requestForLocationUpdate(this, true)
    }

    private fun createSuccessRemoveAddressDialog(address: Address) {
        SPDialogBuilder(this)
                .title(getString(R.string.sd_address_remove_title))
                .message(getString(R.string.sd_address_remove_msg))
                .cancelable(false)
                .cancelableOnTouchOutside(false)
                .positiveText(R.string.sd_yes)
                .negativeText(R.string.sd_no)
                .onPositiveClick(object : SPDialogClickListener {
                    override fun onClick(data: Bundle) {
                        // An address without an id triggers no delete call even if the user
                        // confirms.
                        address.id?.let { deleteAddress(it) }
                    }
                })
                .show(supportFragmentManager)
    }

    private fun createFailureRemoveAddressDialog() {
        SPDialogBuilder(this)
                .title(getString(R.string.sd_error_title))
                .message(getString(R.string.sd_address_failure_remove))
                .cancelable(false)
                .cancelableOnTouchOutside(false)
                .positiveText(android.R.string.ok)
                .show(supportFragmentManager)
    }

    private fun deleteAddress(addressId: Long) {
        // The server call uses the user id, while the local list is keyed by the main account id.
        val accountId = SPAccountAuthenticator.getUserId(this)
        showLoading()
        AddressServices.deleteAddress(this, accountId, addressId, Response.Listener {
            hideLoading()
            // The local copy is removed and the list reloaded only after the server confirms; on
            // error the address stays and a dialog shows the Volley error.
            AddressRepository.getInstance().deleteAddressByAccountId(addressId)
            loadAddress()
        }, Response.ErrorListener {
            hideLoading()
            WebServicesHelper.createVolleyErrorDialog(this, it).show(supportFragmentManager)
        }, this)
    }

    private fun returnLastActivity(address: Address) {
        val data = Intent().apply {
            // Address is passed as Serializable under EXTRA_SELECTED_ADDRESS, which the caller
            // reads back.
            putExtra(EXTRA_SELECTED_ADDRESS, address as Serializable)
        }
        setResult(RESULT_OK, data)
        finish()
    }

    private fun searchAddress(query: String) {
        // Each keystroke cancels the previous request's token, so only the latest query is meant
        // to finish; a new session token is created for every request.
        cancellationTokenSource?.cancel()
        val tokenSource = CancellationTokenSource()
        cancellationTokenSource = tokenSource
        val sessionToken = AutocompleteSessionToken.newInstance()

        val latLng = UserLocationManager.getInstance().currentLocation
        // Predictions are limited to Brazil and to address results, with the user's location as
        // origin when a fix exists.
        val request = FindAutocompletePredictionsRequest.builder()
                .setCountries("BR")
                .setTypeFilter(TypeFilter.ADDRESS)
                .setCancellationToken(cancellationTokenSource?.token)
                .setSessionToken(sessionToken)
                .setQuery(query)
                .apply {
                    if (latLng != null) setOrigin(LatLng(latLng.latitude, latLng.longitude))
                }
                .build()

        placesClient?.apply {
            findAutocompletePredictions(request)
                    .addOnSuccessListener { response ->
                        val items = ArrayList(response.autocompletePredictions
                                .map {
                                    val placeId = it.placeId
                                    val primary = it.getPrimaryText(null).toString()
                                    val secondary = it.getSecondaryText(null).toString()

                                    // Predictions become Address objects with no id, zero
                                    // coordinates and the place id, so they can be shown and
                                    // opened on the map but not deleted.
                                    Address(null, null, null, null,
                                            null, secondary, null, primary,
                                            null, null, null, null, 0.0, 0.0, placeId)
                                }
                        )

                        loadAddressSearch(items)
                    }
                    .addOnFailureListener {
                        // A request cancelled by a newer search or by onDestroy fails silently;
                        // any other failure cancels its own token and shows a toast.
                        if (tokenSource.token.isCancellationRequested) return@addOnFailureListener
                        tokenSource.cancel()
                        Toast.makeText(this@AddressActivity, "Falha ao pesquisar endereço.", Toast.LENGTH_SHORT).show()
                    }
        }
    }

    private fun showEnableGPS() {
        SPDialogBuilder(this)
                .title(R.string.sd_location)
                .message(R.string.sd_check_location_enable)
                .cancelable(false)
                .cancelableOnTouchOutside(false)
                .positiveText(R.string.sd_allow)
                .onPositiveClick(object : SPDialogClickListener {
                    override fun onClick(data: Bundle) {
                        // Only opens the system location settings; nothing here rechecks GPS when
                        // the user comes back.
                        startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                    }
                })
                .negativeText(R.string.sd_cancel)
                .show(supportFragmentManager)
    }

    companion object {
        const val EXTRA_SELECTED_ADDRESS = "EXTRA_SELECTED_ADDRESS"

        /**
         * One request code covers adding, editing and map flows, so any of them returning
         * RESULT_OK reloads the list.
         */
        private const val REQUEST_CODE_ADD_ADDRESS = 256

        /**
         * Fetches the user's addresses from the server, stores them in the repository under the
         * main account id, and only then hands the caller an intent, so the screen opens with
         * fresh data. On error the repository is left as it was and only the VolleyError is passed
         * on.
         */
        fun newIntentAsync(context: Context, successCallback: (intent: Intent) -> Unit, errorCallback: (error: VolleyError) -> Unit) {
            AddressServices.getAddressList(context, SPAccountAuthenticator.getUserId(context),
                    Response.Listener<ArrayList<Address>> { response ->
                        val mainAccountId = SPAccountAuthenticator.getMainAccountId(context)
                        AddressRepository.getInstance().syncronizeAddressListByAccountId(response, mainAccountId)
                        val intent = newIntent(context)
                        successCallback(intent)
                    },
                    Response.ErrorListener { error ->
                        errorCallback(error)
                    }, this)
        }

        fun newIntent(context: Context): Intent {
            return Intent(context, AddressActivity::class.java)
        }
    }
}
