/*
 * Lets the user pick a delivery address on a map and saves it to a web service and the local
 * repository. onCreate reads an optional AddressDTO and LatLng from the intent. onMapReady then
 * places the camera and fills the address from a Places ID lookup, from reverse geocoding the
 * coordinates, or from both. When the user drags the map, onCameraMove marks the move and
 * onCameraIdle geocodes the new centre into the shared address field, which the text watchers and
 * updateViewAddress keep in step with the form. The send button validates the form, shapes the DTO
 * in prepareToSend, looks up a short zip code through Places autocomplete when needed, then
 * inserts or updates through AddressServices and finishes with RESULT_OK.
 */
package br.com.caldavex.android.socialdelivery.adress

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.Geocoder
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import br.com.caldavex.android.socialdelivery.BR
import br.com.caldavex.android.socialdelivery.R
import br.com.caldavex.android.socialdelivery.databinding.SdActivityAddressMapBinding
import br.com.caldavex.android.socialdelivery.geolocation.UserLocationManager
import br.com.caldavex.android.socialdelivery.model.database.address.AddressRepository
import br.com.caldavex.android.socialdelivery.model.dto.AddressDTO
import br.com.caldavex.android.socialdelivery.model.enum_.AddressType
import br.com.caldavex.android.socialdelivery.webservice.AddressServices
import br.com.caldavex.android.socialpartner.auth.SPAccountAuthenticator
import br.com.caldavex.android.socialpartner.custom.SPLoadingView
import br.com.caldavex.android.socialpartner.custom.anim.SPAnimatedToolbarActivity
import br.com.caldavex.android.socialpartner.custom.dialog.SPDialogBuilder
import br.com.caldavex.android.socialpartner.custom.view.edittext.SPFormValidator
import br.com.caldavex.android.socialpartner.util.MaskUtils
import br.com.caldavex.android.socialpartner.webservices.WebServicesHelper
import br.com.caldavex.giba.Giba

import com.android.volley.Response
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AddressComponent
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.TypeFilter
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.PlacesClient

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.io.IOException

import org.joda.time.DateTime

/**
 * The activity is its own map-ready and camera listener, so map must be set in onMapReady before
 * onCameraMove or onCameraIdle can use it.
 */
class AddressMapActivity : SPAnimatedToolbarActivity(), OnMapReadyCallback, GoogleMap.OnCameraMoveListener, GoogleMap.OnCameraIdleListener {

    /**
     * Marker icon, rasterized once in onCreate from a vector drawable; it is null if the drawable
     * cannot be loaded.
     */
    private var bitmapLocationPin: BitmapDescriptor? = null
    /**
     * Assigned only in onMapReady; the camera callbacks and loadPlaceById read it, so they rely on
     * the map having been delivered first.
     */
    lateinit var map: GoogleMap
    private lateinit var binding: SdActivityAddressMapBinding
    /**
     * Created in onCreate; both Places lookups, by place ID and by autocomplete prediction, go
     * through it.
     */
    private var placesClient: PlacesClient? = null
    /**
     * Set by onCameraMove and cleared by onCameraIdle, so geocoding runs only for idles that
     * follow a real camera move.
     */
    private var moveMap = false

    /**
     * The address being edited. The form watchers, geocoding, Places lookups and prepareToSend all
     * read and overwrite its fields in place.
     */
    var address: AddressDTO? = null
    /**
     * Zoom used by both camera moves the code makes, in onMapReady and after a place lookup.
     */
    var zoomLevel = 16f
    /**
     * Current map position. It starts from the intent, is replaced by Places coordinates and by
     * the camera target at each idle, and supplies the coordinates that are stored.
     */
    var latLng: LatLng? = null

    /**
     * Fields requested by both fetchPlace calls; ADDRESS_COMPONENTS feeds the zip, street, state,
     * city and district parsing.
     */
    val placeFields = listOf(
            Place.Field.ID,
            Place.Field.NAME,
            Place.Field.LAT_LNG,
            Place.Field.ADDRESS,
            Place.Field.ADDRESS_COMPONENTS
    )

    /**
     * Kept so that a newer autocomplete request, a failed one, or onDestroy can cancel the request
     * in flight.
     */
    private var cancellationTokenSource: CancellationTokenSource? = null

    /**
     * lastStreet and lastAddress1 remember the bare street and the combined street plus number
     * from the last send, so a second send does not append the number twice.
     */
    private var lastStreet: String? = null
    private var lastAddress1: String? = null

    override fun hasToolbar() = true

    override fun getLoadingView(): View = findViewById<SPLoadingView>(R.id.loading)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.sd_activity_address_map)

        // GET EXTRAS
        address = intent?.extras?.getSerializable(EXTRA_OBJECT_ADDRESS) as? AddressDTO
        // latLng stays null unless the extra was supplied; newIntent adds it only when it is given
        // one.
        if (intent?.extras?.containsKey(EXTRA_OBJECT_LATLNG) == true) {
            latLng = intent?.extras?.getParcelable<LatLng>(EXTRA_OBJECT_LATLNG) as LatLng
        }

        bitmapLocationPin = createBitmapDescriptorFromVector(R.drawable.sd_ic_location_pin)

        // Create the Places client
        placesClient = Places.createClient(this)

        // Needs binding to be set, since every listener is attached through it.
        initViews()
    }

    override fun onDestroy() {
        Giba.getInstance().cancelAll(this)
        super.onDestroy()
        // Stops any autocomplete prediction request still running.
        cancellationTokenSource?.cancel()
    }

    private fun initViews() {
        binding.btnBack.setOnClickListener {
            onToolbarNavigationClicked()
        }
        // Form validation runs over the content container before anything is built or sent; an
        // invalid form does nothing here.
        binding.sendBtn.setOnClickListener {
            hideSoftInputKeyboard()
            if (SPFormValidator.builder().isValid(binding.sdContentContainer)) {
                prepareToSend()
            }
        }
        // The district field gets the district watcher; the number field gets the default one,
        // which writes to number.
        binding.inputAddressDistrict.addTextChangedListener(changeInputText(true))
        binding.inputAddressNumber.addTextChangedListener(changeInputText())
        // Ticking unnumbered empties the number field, which through its watcher also clears
        // address.number. notifyPropertyChanged pushes the bound flag to the layout.
        binding.checkUnnumbered.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.inputAddressNumber.text?.clear()
            }
            binding.unnumbered = isChecked
            binding.notifyPropertyChanged(BR.unnumbered)
        }

        // Fragment
        val mapFragment = supportFragmentManager.findFragmentById(R.id.mapFrament) as SupportMapFragment
        // Address loading starts in onMapReady once the map is available, not here.
        mapFragment.getMapAsync(this)
    }

    /**
     * Builds a watcher that copies each edit into address.district or address.number and refreshes
     * the header. setText in loadAddress also fires these watchers, so loading an address writes
     * the same values back.
     */
    private fun changeInputText(changeDistrict: Boolean = false): TextWatcher {
        return object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val text = s?.toString() ?: ""
                if (changeDistrict) {
                    address?.district = text
                } else {
                    address?.number = text
                }
                updateViewAddress()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        }
    }

    /**
     * Rebuilds the two header lines from address, skipping empty parts. Example: address1 Rua A,
     * number 12 and district Centro give Rua A, 12, Centro; city Cityville with adminArea XX gives
     * Cityville - XX, and with no adminArea just Cityville.
     */
    private fun updateViewAddress() {
        address?.let { add ->
            // Number
            var texAddress: String = if (!add.number.isNullOrBlank()) {
                "${add.address1}, ${add.number}"
            } else {
                add.address1 ?: ""
            }
            // Number + District
            texAddress = if (!add.district.isNullOrBlank()) {
                "$texAddress, ${add.district}"
            } else {
                texAddress
            }
            binding.address.text = texAddress
            binding.city.text = if (!add.adminArea.isNullOrBlank()) {
                "${add.city} - ${add.adminArea}"
            } else {
                add.city ?: ""
            }
        }
    }

    /**
     * Map markers need a BitmapDescriptor, so the vector is drawn at its intrinsic size onto an
     * ARGB_8888 bitmap. Returns null if the drawable cannot be loaded.
     */
    private fun createBitmapDescriptorFromVector(vectorResId: Int): BitmapDescriptor? {
        return ContextCompat.getDrawable(this, vectorResId)?.run {
            setBounds(0, 0, intrinsicWidth, intrinsicHeight)
            val bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888)
            draw(Canvas(bitmap))
            BitmapDescriptorFactory.fromBitmap(bitmap)
        }
    }

    /**
     * Pushes address into the form on the main thread. A number of SN means unnumbered: the
     * checkbox is ticked only if updateAddress is also set, and the number field is left empty.
     * The location icon is hidden when there is no address.
     */
    fun loadAddress()  = GlobalScope.launch(Dispatchers.Main) {
        showLoading()
        address?.let { add ->
            updateViewAddress()
            binding.inputAddressDistrict.setText(add.district)
            val isUnnumbered = add.updateAddress && add.number == "SN"
            binding.checkUnnumbered.isChecked = isUnnumbered
            binding.unnumbered = isUnnumbered
            binding.inputAddressComplement.setText(add.complement)
            binding.inputAddressNumber.setText(if (add.number != "SN") add.number else "")
        }
        binding.iconLocation.visibility = if (address == null) View.GONE else View.VISIBLE
        hideLoading()
    }

    /**
     * Fetches the stored placeId from Places and fills address from its components. It then
     * reloads the form and moves the camera to the place.
     */
    private fun loadPlaceById() {
        val token = AutocompleteSessionToken.newInstance()
        address?.let { add ->
            showLoading()
            // Create a new request using the place ID and fields.
            val request = FetchPlaceRequest.builder(add.placeId, placeFields)
                    .setSessionToken(token)
                    .build()

            // Perform the actual request.
            placesClient?.fetchPlace(request)?.addOnSuccessListener { response ->
                response.place.run {
                    // Gets the coordinates
                    latLng?.let { coord -> this@AddressMapActivity.latLng = coord }
                    // Gets the address
                    val addressComps: List<AddressComponent>? = addressComponents?.asList()
                    // Inside run, latLng and addressComponents refer to the Place, hence the
                    // qualified activity latLng above. first throws when a component type is
                    // missing, which lands in the catch, and fields assigned before the missing
                    // one keep their new values.
                    try {
                        /*********************
                         * ADDRESS COMPONENTS *
                         *********************/
                        add.zipCode = addressComps?.firstOrNull { it.types.contains("postal_code") }?.name
                        add.address1 = addressComps?.firstOrNull { it.types.contains("route") }?.name
                        add.adminArea = addressComps?.first { it.types.contains("administrative_area_level_1") }?.shortName
                        add.city = addressComps?.first { it.types.contains("administrative_area_level_2") }?.name
                        // Counted beforehand because first would throw when no street number
                        // exists; number is replaced only when one is present.
                        val hasStreetNumber: Int = addressComps?.count { it.types.contains("street_number") } ?: 0
                        // For an address being updated, the user's district and number are kept;
                        // only a fresh pick takes them from the place.
                        if (!add.updateAddress) {
                            add.district = addressComps?.first { it.types.contains("sublocality_level_1") }?.name ?: ""
                            if (hasStreetNumber > 0) {
                                add.number = addressComps?.first{ it.types.contains("street_number") }?.name ?: ""
                            }
                        }
                        // Replaces the state name with the value AddressLocationManager returns,
                        // when it returns one.
                        AddressLocationManager.builder(this@AddressMapActivity).getAdminArea(add.adminArea)?.let { abbrAdminArea ->
                            add.adminArea = abbrAdminArea
                        }
                    } catch (ex: Exception) {
                        hideLoading()
                        Toast.makeText(this@AddressMapActivity, "Falha ao carregar endereço.", Toast.LENGTH_SHORT).show()
                    }
                    // Reached after success or after the catch, so the form is loaded and the
                    // camera moved in both cases.
                    hideLoading()
                    loadAddress()
                    // Move map camera
                    this@AddressMapActivity.latLng?.let { ll -> map.moveCamera(CameraUpdateFactory.newLatLngZoom(ll, zoomLevel)) }
                }
            }?.addOnFailureListener {
                // On failure the address is still loaded into the form as it stands.
                hideLoading()
                Toast.makeText(this@AddressMapActivity, "Falha ao carregar endereço.", Toast.LENGTH_SHORT).show()
                loadAddress()
            }
        }
    }

    /**
     * Reverse geocodes latLng on the IO dispatcher, asking for up to 6 results, and applies them
     * on the main thread. A geocoder IOException counts as no results. loadAddress runs afterwards
     * in every case, because withContext suspends until the main-thread part ends.
     */
    private fun loadAddressFromLatLng() = GlobalScope.launch(Dispatchers.IO) {
        latLng?.let { latl ->
            val geocoder = Geocoder(this@AddressMapActivity)
            val addresses = try {
                geocoder.getFromLocation(latl.latitude, latl.longitude, 6)
            } catch (ex: IOException) {
                null
            }
            if (!addresses.isNullOrEmpty()) withContext(Dispatchers.Main) {
                // A result for a position the map has already left is dropped.
                if (latl != this@AddressMapActivity.latLng) return@withContext
                // Each result overwrites the same fields in turn. The loop stops at the first
                // result that makes address valid; otherwise the last result's values stay. The
                // loop variable shadows the address field, hence the qualified names.
                for (address in addresses) {
                    if (this@AddressMapActivity.address == null) {
                        this@AddressMapActivity.address = AddressDTO()
                    }
                    address.run {
                        this@AddressMapActivity.address?.zipCode = postalCode
                        // A street reported as Unnamed Road is stored as empty.
                        this@AddressMapActivity.address?.address1 = if (thoroughfare != "Unnamed Road") thoroughfare else ""
                        this@AddressMapActivity.address?.adminArea = adminArea
                        this@AddressMapActivity.address?.city = subAdminArea
                        // District and number come from the geocoder only when the address is not
                        // flagged as an update. onCameraMove clears that flag, so dragging the map
                        // lets them change.
                        if (!this@AddressMapActivity.address?.updateAddress!!) {
                            this@AddressMapActivity.address?.district = if (subLocality != "Unnamed Road") subLocality ?: "" else ""
                            // featureName is taken as the house number.
                            this@AddressMapActivity.address?.number = featureName
                        }
                        AddressLocationManager.builder(this@AddressMapActivity).getAdminArea(this@AddressMapActivity.address?.adminArea)?.let { abbrAdminArea ->
                            this@AddressMapActivity.address?.adminArea = abbrAdminArea
                        }
                    }
                    if (this@AddressMapActivity.address?.isValid() == true) {
                        // Stop (break) the loop if have a valid address
                        break
                    }
                }
            }
        }
        this@AddressMapActivity.loadAddress()
    }

    /**
     * Looks up a zip code for a typed address. The previous autocomplete request is cancelled and
     * a new one is limited to Brazilian addresses. The first prediction's place is fetched, and
     * its zip code, district and coordinates are written into address before saveAddress runs.
     */
    private fun loadZipCodeFromPredictions(query: String) {
        cancellationTokenSource?.cancel()
        cancellationTokenSource = CancellationTokenSource()
        var token = AutocompleteSessionToken.newInstance()

        // Use the builder to create a FindAutocompletePredictionsRequest.
        val request = FindAutocompletePredictionsRequest.builder()
                .setCountries("BR")
                .setTypeFilter(TypeFilter.ADDRESS)
                .setCancellationToken(cancellationTokenSource?.token)
                .setSessionToken(token)
                .setQuery(query)
                .build()

        // Without a client, nothing is shown or sent.
        placesClient?.let { pc ->
            showLoading()
            pc.findAutocompletePredictions(request).addOnSuccessListener { response ->
                val predictions: List<AutocompletePrediction> = response.autocompletePredictions
                // No prediction, or one without a place ID, ends with the zip code error toast.
                predictions.firstOrNull()?.placeId?.let { placeId ->
                    // Create a FetchPlaceRequest
                    token = AutocompleteSessionToken.newInstance()
                    val requestFind = FetchPlaceRequest
                            .builder(placeId, placeFields)
                            .setSessionToken(token)
                            .build()
                    pc.fetchPlace(requestFind).addOnSuccessListener { responsePlace ->
                        responsePlace.place.run {
                            val addressComps: List<AddressComponent>? = addressComponents?.asList()
                            // first throws when there is no sublocality_level_1 component. The
                            // catch then shows the error instead of saving, with zipCode already
                            // overwritten.
                            try {
                                hideLoading()
                                this@AddressMapActivity.address?.zipCode = addressComps?.firstOrNull { it.types.contains("postal_code") }?.name
                                this@AddressMapActivity.address?.district = addressComps?.first { it.types.contains("sublocality_level_1") }?.name ?: ""
                                // latLng here is the place's; missing coordinates are stored as
                                // 0.0.
                                this@AddressMapActivity.address?.latitude = latLng?.latitude ?: 0.0
                                this@AddressMapActivity.address?.longitude = latLng?.longitude ?: 0.0
                                saveAddress(this@AddressMapActivity.address)
                            } catch (ex: Exception){
                                hideLoading()
                                Toast.makeText(this@AddressMapActivity, "Falha ao carregar CEP.", Toast.LENGTH_SHORT).show()
                            }
                        }
                    }.addOnFailureListener {
                        hideLoading()
                        Toast.makeText(this@AddressMapActivity, "Falha ao carregar CEP.", Toast.LENGTH_SHORT).show()
                    }
                } ?: run {
                    hideLoading()
                    Toast.makeText(this@AddressMapActivity, "Falha ao carregar CEP.", Toast.LENGTH_SHORT).show()
                }
            }.addOnFailureListener {
                cancellationTokenSource?.cancel()
                hideLoading()
                Toast.makeText(this@AddressMapActivity, "Falha ao carregar CEP.", Toast.LENGTH_SHORT).show()
            }
        }

    }

    /**
     * Reads the form, checks the required fields and shapes the DTO for sending.
     */
    private fun prepareToSend() {
        // Uses the bare street from the previous send when address1 still holds what that send
        // wrote. Example: street Rua A with number 12 sends Rua A, 12 and remembers it; if the
        // user taps again, sbi is Rua A again, not Rua A, 12.
        val sbi = (if (lastAddress1 != null && address?.address1 == lastAddress1) lastStreet else address?.address1)?.trim() ?: ""
        val bairro = binding.inputAddressDistrict.text.toString().trim()
        val numero = binding.inputAddressNumber.text.toString().trim()
        val complemento = binding.inputAddressComplement.text.toString().trim()
        val cep = MaskUtils.unmask(address?.zipCode ?: "")
        val nemero_sn = binding.checkUnnumbered.isChecked

        // Street, district, city, state and a non-blank zip code are all required; otherwise an
        // attention dialog is shown.
        if (sbi.isNotBlank() &&
                bairro.isNotBlank() &&
                !address?.city.isNullOrBlank() &&
                !address?.adminArea.isNullOrBlank() &&
                !address?.zipCode.isNullOrBlank()) {
            // Insert data on AddressDTO
            address?.userId = SPAccountAuthenticator.getUserId(applicationContext)
            address?.type = AddressType.DELIVERY_ADDRESS
            address?.countryIsoCode = "BRA"
            // The number is folded into address1, with SN used for unnumbered.
            address?.address1 = "$sbi, ${if (nemero_sn) "SN" else numero}"
            lastStreet = sbi
            lastAddress1 = address?.address1
            // address2 holds the complement followed by the district, or just the district.
            address?.address2 = if (complemento.isNotBlank()) "$complemento, $bairro" else bairro
            address?.zipCode = cep
            address?.createDate = DateTime.now()
            // The current map coordinates override any stored ones.
            latLng?.let {
                address?.latitude = it.latitude
                address?.longitude = it.longitude
            }
            // Prepare to send
            if (validateCEP(cep)) {
                // A zip code of 8 or more characters is sent as is. A shorter one on an unnumbered
                // address is right-padded with zeros, so 12345 becomes 12345000; otherwise a
                // Places lookup on address1 tries to find the full code before saving.
                saveAddress(address)
            } else if (nemero_sn) {
                // Complete the zip code with zeros up to 8 digits
                address?.zipCode = cep.padEnd(8, '0')
                saveAddress(address)
            } else {
                // The query is the combined street and number, such as Rua A, 12.
                loadZipCodeFromPredictions(address?.address1 ?: "")
            }
        } else {
            SPDialogBuilder(this)
                    .title(getString(R.string.sp_attention))
                    .message(getString(R.string.sd_address_save_error_msg))
                    .cancelable(false)
                    .cancelableOnTouchOutside(false)
                    .positiveText(R.string.sd_yes)
                    .show(supportFragmentManager)
        }
    }

    /**
     * Only the length is checked: 8 or more characters pass.
     */
    private fun validateCEP(zipCode: String): Boolean {
        return zipCode.length >= 8
    }

    /**
     * An id that is null or not positive means the address is new and is inserted; any other id is
     * updated.
     */
    fun saveAddress(address: AddressDTO?) {
        address?.let { addr ->
            val userId = SPAccountAuthenticator.getUserId(this)
            if ((addr.id ?: 0L) <= 0L) {
                insertAddress(userId, addr)
            } else {
                updateAddress(userId, addr)
            }
        }
    }

    /**
     * On success the returned address is synchronized into the local repository for the main
     * account and the activity finishes. On error a dialog built from the Volley error is shown
     * and the screen stays open.
     */
    private fun insertAddress(userId: Long, addressDTO: AddressDTO) {
        showLoading()
        // Loading and send
        AddressServices.addAddress(this,
                userId,
                addressDTO,
                Response.Listener { address ->
                    hideLoading()
                    // Synchronizes with Local Database
                    val accountId = SPAccountAuthenticator.getMainAccountId(this)
                    AddressRepository.getInstance().syncronizeAddressByTypeAndAccountId(address, accountId)
                    finishMapActivity()
                },
                Response.ErrorListener { error ->
                    hideLoading()
                    WebServicesHelper.createVolleyErrorDialog(this, error).show(supportFragmentManager)
                },
                this)
    }

    /**
     * Same flow as insertAddress, but it calls updateAddress and saves the returned address to the
     * local repository.
     */
    private fun updateAddress(userId: Long, addressDTO: AddressDTO) {
        showLoading()
        //Edit and send
        AddressServices.updateAddress(this,
                userId,
                addressDTO,
                Response.Listener { address ->
                    hideLoading()
                    // Save on Local Database
                    val accountId = SPAccountAuthenticator.getMainAccountId(this)
                    val addressRepository = AddressRepository.getInstance()
                    addressRepository.saveAddress(address, accountId)

                    finishMapActivity()
                },
                Response.ErrorListener { error ->
                    hideLoading()
                    WebServicesHelper.createVolleyErrorDialog(this, error).show(supportFragmentManager)
                },
                this)
    }

    /**
     * Returns RESULT_OK with an empty intent, so the caller learns only that a save succeeded.
     */
    private fun finishMapActivity() {
        setResult(Activity.RESULT_OK, Intent())
        finish()
    }

    /**
     * Places the first marker and camera at latLng, or at a fixed default point when none was
     * passed, and registers the camera listeners. My-location is turned on only with location
     * permission. Geocoding runs when coordinates were passed and a place lookup runs when address
     * has a placeId; both can run, each writing into address.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        val location = if (latLng != null) latLng ?: LatLng(0.0, 0.0) else LatLng(-13.6974862, -69.7558738)

        map = googleMap
        // Add a marker and move the camera
        val marker = MarkerOptions()
        marker.position(location)
        marker.draggable(false)
        googleMap.addMarker(marker)
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(location, zoomLevel))
        googleMap.setOnCameraMoveListener(this)
        googleMap.setOnCameraIdleListener(this)

        if (UserLocationManager.getInstance().isLocationPermitted(this)) {
            map.isMyLocationEnabled = true
        }

        // Find address
        if (latLng != null) {
            loadAddressFromLatLng()
        }

        if (!address?.placeId.isNullOrBlank()) {
            loadPlaceById()
        } else {
            loadAddress()
        }
    }

    /**
     * While the camera moves, the drawn markers are cleared and the overlay pin is shown instead.
     * Clearing updateAddress lets the next geocode replace district and number.
     */
    override fun onCameraMove() {
        map.clear()
        binding.iconPin.visibility = View.VISIBLE
        moveMap = true
        address?.updateAddress = false
    }

    /**
     * When the camera stops, a marker is drawn at the centre, the overlay pin is hidden and the
     * centre becomes latLng. The centre is geocoded only if a move was flagged.
     */
    override fun onCameraIdle() {
        // Add marker
        val markerOptions = MarkerOptions()
        markerOptions.position(map.cameraPosition.target)
        markerOptions.icon(bitmapLocationPin)
        map.addMarker(markerOptions)

        // Update address
        binding.iconPin.visibility = View.GONE
        latLng = map.cameraPosition?.target
        if (moveMap) loadAddressFromLatLng()
        moveMap = false
    }

    companion object {
        /**
         * Extra keys shared by newIntent and onCreate.
         */
        private const val EXTRA_OBJECT_ADDRESS = "EXTRA_OBJECT_ADDRESS"
        private const val EXTRA_OBJECT_LATLNG = "EXTRA_OBJECT_LATLNG"

        /**
         * Start Intent to start this activity.
         *
         * @param context The context which this activity will be started.
         * @param address An AddressDTO object previous created with some changes.
         * @param latLng A LatLng with latitude and longitude
         * @return The intent.
         */
        fun newIntent(context: Context, address: AddressDTO? = null, latLng: LatLng? = null): Intent {
            return Intent(context, AddressMapActivity::class.java).apply {
                putExtra(EXTRA_OBJECT_ADDRESS, address)
                if (latLng != null) putExtra(EXTRA_OBJECT_LATLNG, latLng)
            }
        }
    }
}
