/*
 * Lists establishments near the user for check-in and hands the chosen one to the host menu
 * screen. Each time the fragment resumes it shows a searching state and asks UserLocationManager
 * for location updates. The first usable fix goes to AuthServices.companiesDistance, and the
 * sorted reply fills a PlaceAdapter. A single placeholder panel is reused through setEmptyView for
 * the searching, denied, stopped, unavailable and not-found states. Picking a row, after a
 * confirmation dialog if the place is closed, builds an Establishment, passes it to MenuActivity
 * and reports SUCCESS through SocialDelivery.onClose.
 */
package br.com.caldavex.android.socialdelivery.geolocation

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager

import br.com.caldavex.android.socialdelivery.R
import br.com.caldavex.android.socialdelivery.SocialDelivery
import br.com.caldavex.android.socialdelivery.callback.SDAction
import br.com.caldavex.android.socialdelivery.callback.SDResult
import br.com.caldavex.android.socialdelivery.databinding.SdFragmentPlaceBinding
import br.com.caldavex.android.socialdelivery.menu.MenuActivity
import br.com.caldavex.android.socialdelivery.menu.OnUpdateMenuListener
import br.com.caldavex.android.socialdelivery.model.database.address.AddressRepository
import br.com.caldavex.android.socialdelivery.model.database.order.Establishment
import br.com.caldavex.android.socialdelivery.model.dto.LocationDTO
import br.com.caldavex.android.socialdelivery.model.enum_.EstablishmentStatusEnum
import br.com.caldavex.android.socialdelivery.webservice.AuthServices
import br.com.caldavex.android.socialpartner.auth.SPAccountAuthenticator
import br.com.caldavex.android.socialpartner.callback.SPFeature
import br.com.caldavex.android.socialpartner.callback.SPResult
import br.com.caldavex.android.socialpartner.callback.SPStatus
import br.com.caldavex.android.socialpartner.custom.anim.SPAnimatedToolbarActivity
import br.com.caldavex.android.socialpartner.custom.dialog.SPDialog
import br.com.caldavex.android.socialpartner.custom.dialog.SPDialogBuilder
import br.com.caldavex.android.socialpartner.custom.dialog.SPDialogClickListener
import br.com.caldavex.android.socialpartner.util.AsyncService
import br.com.caldavex.android.socialpartner.webservices.WebServicesHelper

import com.android.volley.Response
import com.transitionseverywhere.TransitionManager

/**
 * Every stage reports progress to SocialDelivery under SPFeature.CHECK_IN_GEOLOCATION, so the host
 * receives open, permission, location-found and result events.
 */
class PlaceFragment : Fragment() {

    /**
     * Set in onCreateView; every view access below uses safe calls, so calls made before inflation
     * do nothing.
     */
    private var binding: SdFragmentPlaceBinding? = null
    /**
     * Replaced with a new instance on every successful search rather than updated in place.
     */
    private var adapter: PlaceAdapter? = null
    /**
     * Stays null when the host does not implement OnUpdateMenuListener, so the toolbar update in
     * onResume is skipped.
     */
    private var updateListener: OnUpdateMenuListener? = null
    /**
     * Guards searchEstablishments so that only one companiesDistance request runs at a time; both
     * the success and error callbacks clear it.
     */
    private var isSearching = false

    companion object {
        /**
         * A new fix replaces the cached one only when it is farther than this from it.
         */
        private val MINIMUN_DISTANCE = 500 //meters
        /**
         * Held in the companion object, so the cached fix is shared by all instances and survives
         * recreation of the fragment within the process.
         */
        private var currentLocation: Location? = null

        @JvmStatic
        fun newInstance(): PlaceFragment {
            return PlaceFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate<SdFragmentPlaceBinding>(
            inflater,
            R.layout.sd_fragment_place, container, false
        )
        return binding?.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Reports that the check-in geolocation feature was opened, once per activity creation.
        val context = context
        if (context != null) {
            SocialDelivery.getInstance(context)
                .onOpen(context, SPFeature.CHECK_IN_GEOLOCATION)
        }
    }

    override fun onResume() {
        super.onResume()

        // Throws if the fragment is not attached, since a context is required for the menu check.
        val context = context ?: throw NullPointerException()
        val isMenuVisible = SocialDelivery.getInstance(
            context
        )
            .canShowAddressToolbarOnMenu()
        // Only the last flag depends on runtime state, taken from whether SocialDelivery allows
        // the address toolbar on the menu.
        updateListener?.onChangeFragment(false, false, false, true, false, false, isMenuVisible)

        // The searching state is shown before the request so the user sees progress until a fix or
        // a failure replaces it.
        this.setEmptyView(R.string.sd_check_in_geolocation_searching, null, null)
        tryRequestLocation()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnUpdateMenuListener) {
            updateListener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        updateListener = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Requests are cancelled on the singleton manager so it no longer calls back into this
        // destroyed fragment.
        UserLocationManager.getInstance().cancelRequestForLocationUpdate()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        val context = context ?: return

        // requestCode is not checked; the flow continues if either coarse or fine location is
        // granted and stops only when both are refused.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            SocialDelivery.getInstance(context).onProgress(
                SDResult(
                    context,
                    SPFeature.CHECK_IN_GEOLOCATION,
                    SPStatus.DENIED,
                    getString(R.string.sd_location_permission_denied)
                )
            )

            // The button opens the system location settings, since granting here is no longer
            // possible through the dialog.
            setEmptyView(
                R.string.sd_check_in_geolocation_denied,
                textButton = R.string.sd_permission_button_text,
                buttonClick = { goToSystemLocationMenu() })

            return
        }

        // Permission granted: reports it and restarts the search from the searching state.
        SocialDelivery.getInstance(context).onProgress(
            SDResult(
                context,
                SPFeature.CHECK_IN_GEOLOCATION,
                SPStatus.ACCEPTED,
                getString(R.string.sd_location_permission_accepted)
            )
        )

        this.setEmptyView(R.string.sd_check_in_geolocation_searching, null, null)
        tryRequestLocation()
    }

    fun tryRequestLocation() {
        val context = context ?: return

        // The context must be the host AppCompatActivity for this cast to succeed; a false return
        // means the manager could not start a request.
        val isLocationManagerRequestValid = UserLocationManager.getInstance().requestForLocationUpdate(context as AppCompatActivity,
                      true,
                      object : ILocationListener {
                          // Each call builds a new listener, so this flag starts false for every
                          // request attempt.
                          var locationFound = false;

                          override fun onLocationStarted() {}

                          override fun onLocationStopped() {
                              // The stopped state appears only if this request delivered no fix;
                              // after a fix the search result owns the screen.
                              if (!locationFound) {
                                  setEmptyView(R.string.sd_check_in_geolocation_stopped, R.string.sd_check_in_try_again) {
                                      tryRequestLocation()
                                  }
                              }
                          }

                          override fun onCurrentLocation(paramLocation: Location?) {
                              // Reports the raw fix, which may be null; onLocationFound then
                              // reports the chosen location a second time.
                              SocialDelivery.getInstance(context).onProgress(SDResult(
                                      context,
                                      SPFeature.CHECK_IN_GEOLOCATION,
                                      SPStatus.LOG, getString(R.string.sd_location_found),
                                      SDAction.FOUND, paramLocation
                              ))

                              locationFound = true

                              // Null only when the fix itself is null, because
                              // determinateCurrentLocation then clears the cache.
                              val location = determinateCurrentLocation(paramLocation)
                              if (location != null) {
                                  onLocationFound(location, context)
                              } else {
                                  setEmptyView(R.string.sd_check_in_geolocation_stopped, R.string.sd_check_in_try_again) {
                                      tryRequestLocation()
                                  }
                              }
                          }
                      },
                      30000
              )

        // Shown instead of the searching state, with a button to the system location settings.
        if (!isLocationManagerRequestValid) {
            setEmptyView(
                R.string.sd_check_in_geolocation_denied,
                textButton = R.string.sd_enable_location_button_text,
                buttonClick = { goToSystemLocationMenu() })
        }
    }

    /**
     * Returns the cached fix unless the new one moved more than 500 m. Example: cache at point A,
     * new fix 300 m away keeps A; a fix 800 m away replaces it.
     */
    internal fun determinateCurrentLocation(location: Location?): Location? {
        // Keeping the old fix when movement is small keeps the coordinates sent to the server
        // steady across small GPS drift.
        if (currentLocation != null && location != null) {
            if (currentLocation!!.distanceTo(location) > MINIMUN_DISTANCE) {
                currentLocation = location
            }
        } else {
            // Covers an empty cache and a null fix alike, so a null fix erases the cached location
            // and null is returned.
            currentLocation = location
        }
        return currentLocation
    }

    internal fun onLocationFound(location: Location, context: Context) {

        SocialDelivery.getInstance(context).onProgress(
            SDResult(
                context,
                SPFeature.CHECK_IN_GEOLOCATION,
                SPStatus.LOG,
                getString(R.string.sd_location_found),
                SDAction.FOUND,
                location
            )
        )

        searchEstablishments(location, context)
    }

    private fun goToSystemLocationMenu() {
        startActivity(Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS))
    }

    private fun searchEstablishments(location: Location?, context: Context) {
        // A repeated fix while a request is in flight is dropped rather than queued.
        if (isSearching) {
            return
        }

        isSearching = true
        val mainAccountId = SPAccountAuthenticator.getMainAccountId(context)
        // The address selected for the main account takes priority over the device fix. Each
        // coordinate falls back to the fix on its own when the address or its value is null.
        val address = AddressRepository.getInstance().getSelectedAddressByAccountId(mainAccountId)

        AuthServices.companiesDistance(context, LocationDTO(
                latitude = address?.latitude ?: location?.latitude,
                longitude = address?.longitude ?: location?.longitude
        ), Response.Listener { response ->
            isSearching = false
            // Sorting on a boolean key puts rows whose status is not CLOSED first, because false
            // sorts before true. The sort is stable, so server order is kept inside each group.
            prepareList(response.sortedWith(compareBy { it.status == EstablishmentStatusEnum.CLOSED.name }))
        }, Response.ErrorListener { error ->
            if (context != null) {
                // The flag is cleared before the error view so a retry from its button can start a
                // new search.
                isSearching = false

                setEmptyView(
                    R.string.sd_check_in_geolocation_unavailable,
                    R.string.sd_check_in_try_again
                ) { tryRequestLocation() }
                    .also {
                        // The Volley error is turned into a dialog and passed to SocialDelivery
                        // instead of being shown here.
                        val dialogError = WebServicesHelper.createVolleyErrorDialog(context, error)
                        SocialDelivery.getInstance(context).onProgress(context, SPFeature.CHECK_IN_GEOLOCATION, dialogError)
                    }
            }
        }, this)
    }

    private fun prepareList(dtos: List<LocationDTO>) {
        val context = context ?: return

        // Row clicks are routed to handleAdapterClick with the chosen LocationDTO.
        adapter = PlaceAdapter(dtos, context) { location -> handleAdapterClick(location) }
        binding?.recyclerView?.adapter = adapter
        binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        binding?.recyclerView?.itemAnimator = DefaultItemAnimator()

        //If it has no place to options
        if (dtos.isEmpty()) {
            // An empty list reports NOT_FOUND and shows a retry button that starts the location
            // request again.
            SocialDelivery.getInstance(context).onProgress(
                SDResult(
                    context,
                    SPFeature.CHECK_IN_GEOLOCATION,
                    SPStatus.LOG,
                    getString(R.string.sd_location_no_establishment_found),
                    SDAction.NOT_FOUND
                )
            )

            setEmptyView(
                R.string.sd_check_in_geolocation_not_found,
                R.string.sd_check_in_try_again
            ) { tryRequestLocation() }

            return
        }

        SocialDelivery.getInstance(context).onProgress(
            SDResult(
                context,
                SPFeature.CHECK_IN_GEOLOCATION,
                SPStatus.LOG,
                getString(R.string.sd_location_near_establishment_found),
                SDAction.FOUND,
                dtos
            )
        )

        // A null text hides the placeholder and reveals the list and its title.
        setEmptyView(null, null, null)
    }

    /**
     * Switches between the placeholder panel and the list. A null textResId shows the list, and
     * any other value shows the panel with that text. The icon and title follow from which known
     * text is passed, and the button appears only when textButton is non-null.
     */
    internal fun setEmptyView(textResId: Int?, textButton: Int?, buttonClick: (() -> Unit)?) {
        // Location and network callbacks can arrive after the fragment is removed, so nothing is
        // touched unless it is added.
        if (!isAdded) {
            return
        }

        // Transitions start only when visibility actually changes, so repeated calls with the same
        // state do not animate.
        if (textResId == null) {
            // If is showing the emptyView
            if (binding?.emptyView?.visibility == View.VISIBLE) {
                TransitionManager.beginDelayedTransition(binding?.emptyView!!)
                binding?.emptyView?.visibility = View.GONE
            }
            // If is not showing the recyclerView
            if (binding?.recyclerView?.visibility == View.GONE) {
                TransitionManager.beginDelayedTransition(binding?.recyclerView!!)
                binding?.recyclerView?.visibility = View.VISIBLE
            }
            binding?.textTitle?.visibility = View.VISIBLE
        } else {
            // If is not showing the emptyView
            if (binding?.emptyView?.visibility == View.GONE) {
                TransitionManager.beginDelayedTransition(binding?.emptyView!!)
                binding?.emptyView?.visibility = View.VISIBLE
            }
            // If is showing the recyclerView
            if (binding?.recyclerView?.visibility == View.VISIBLE) {
                TransitionManager.beginDelayedTransition(binding?.recyclerView!!)
                binding?.recyclerView?.visibility = View.GONE
            }

            // Text ids not listed here keep the icon and title from the previous state.
            context?.let { context ->
                when (textResId) {
                    R.string.sd_check_in_geolocation_searching -> {
                        binding?.emptyViewIcon?.setImageDrawable(
                            AppCompatResources.getDrawable(
                                context,
                                R.drawable.sd_ic_check_in_empty_key
                            )
                        )
                        binding?.emptyViewTitle?.text =
                                getString(R.string.sd_check_in_geolocation_searching_title)
                    }
                    R.string.sd_check_in_geolocation_denied -> {
                        binding?.emptyViewIcon?.setImageDrawable(
                            AppCompatResources.getDrawable(
                                context,
                                R.drawable.sd_ic_check_in_empty_board
                            )
                        )
                        binding?.emptyViewTitle?.text =
                                getString(R.string.sd_check_in_geolocation_where_are_you)
                    }
                    R.string.sd_check_in_geolocation_not_found -> {
                        binding?.emptyViewIcon?.setImageDrawable(
                            ContextCompat.getDrawable(
                                context,
                                R.drawable.sd_ic_check_in_empty_key
                            )
                        )
                        binding?.emptyViewTitle?.text =
                                getString(R.string.sd_check_in_geolocation_not_found_title)
                    }
                    R.string.sd_check_in_geolocation_stopped -> {
                        binding?.emptyViewIcon?.setImageDrawable(
                            AppCompatResources.getDrawable(
                                context,
                                R.drawable.sd_ic_check_in_empty_board
                            )
                        )
                        binding?.emptyViewTitle?.text =
                                getString(R.string.sd_check_in_geolocation_where_are_you)
                    }
                    R.string.sd_check_in_geolocation_unavailable -> {
                        binding?.emptyViewIcon?.setImageDrawable(
                            AppCompatResources.getDrawable(
                                context,
                                R.drawable.sd_ic_check_in_empty_key
                            )
                        )
                        binding?.emptyViewTitle?.text = getString(R.string.sd_error_title)
                    }
                }
            }
        }

        // The body text is always the given id, separate from the title chosen above.
        textResId?.let {
            binding?.emptyViewText?.setText(it)
        }

        // The click handler is replaced on every call, so a stale retry action is never left on
        // the button.
        textButton?.let {
            binding?.emptyViewButton?.visibility = View.VISIBLE
            binding?.emptyViewButton?.setText(it)
            binding?.emptyViewButton?.setOnClickListener { buttonClick?.invoke() }
        } ?: run {
            binding?.emptyViewButton?.visibility = View.GONE
        }
    }

    private fun handleAdapterClick(location: LocationDTO) {
        val context = this.context ?: return

        // Matches CLOSED by its value, ignoring case; the dialog's positive button continues with
        // the same selection.
        if (location.status.equals(EstablishmentStatusEnum.CLOSED.value, false)) {
            val fragmentManager = this.parentFragmentManager ?: return
            SPDialogBuilder(context)
                .title(R.string.sd_title_establishment_closed)
                .message(context.getString(R.string.sd_msg_establishment_location_closed, location.tradingName))
                .positiveText(R.string.sd_go_to_products)
                .negativeText(R.string.sd_no_thank_you)
                .onPositiveClick(object : SPDialogClickListener {
                    override fun onClick(data: Bundle) {
                        prepareEstablishment(context, location)
                    }
                })
                .show(fragmentManager)
        } else {
            prepareEstablishment(context, location)
        }
    }

    /**
     * Converts the row into an Establishment and finishes the selection.
     */
    internal fun prepareEstablishment(context: Context, item: LocationDTO) {
        val establishment = Establishment.fromLocationDTO(item)
        finishSelectEstablishment(context, establishment)
    }

    private fun finishSelectEstablishment(context: Context, establishment: Establishment) {
        // Loading starts before the host check, so the host must be MenuActivity for the flow to
        // continue.
        showLoading()

        val activity = this.activity ?: return

        if (activity !is MenuActivity) {
            return
        }

        // setEstablishment reports back through AsyncService; both outcomes hide the loading
        // indicator first.
        activity.setEstablishment(establishment, object : AsyncService {
            override fun onSuccess() {
                hideLoading()

                // Success returns the chosen establishment to SocialDelivery before the menu
                // resets its category and navigates.
                SocialDelivery.getInstance(context).onClose(
                    SPResult(
                        context,
                        SPFeature.CHECK_IN_GEOLOCATION,
                        SPStatus.SUCCESS,
                        null,
                        establishment
                    )
                )

                activity.resetSelectedCategory()
                activity.navigateToMenu()
            }

            // The failure dialog comes from setEstablishment and is shown over this fragment.
            override fun onError(errorDialog: SPDialog) {
                hideLoading()
                errorDialog.show(parentFragmentManager ?: return)
            }
        })
    }

    private fun showLoading() {
        // Loading is shown only when the host is an SPAnimatedToolbarActivity; other hosts get no
        // indicator.
        if (activity != null && activity is SPAnimatedToolbarActivity) {
            (activity as SPAnimatedToolbarActivity).showLoading()
        }
    }

    internal fun hideLoading() {
        if (activity != null && activity is SPAnimatedToolbarActivity) {
            (activity as SPAnimatedToolbarActivity).hideLoading()
        }
    }
}
