/*
 * Runs the delivery menu screen. A bottom navigation bar swaps the place, commerce menu, product
 * list, orders and profile fragments into one main container, while the toolbar, optional drawer,
 * cart snack bar, open-orders holder and orders badge are kept in step around them. Fragments call
 * back through their listener interfaces to read category and product lists from MenuRepository,
 * change the cart held by the shared CurrentOrderViewModel, and report through onChangeFragment
 * which toolbars they need. Each fragment goes through replaceFragmentContainer, which pushes it
 * on fragmentsStack so that onBackPressed can return to the previous one. Category selection state
 * is shared between the filter activity result, the category callbacks and updateAdapters.
 */
package br.com.caldavex.android.socialdelivery.menu

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.location.Geocoder
import android.location.Location
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment

import br.com.caldavex.android.socialdelivery.R
import br.com.caldavex.android.socialdelivery.SocialDelivery
import br.com.caldavex.android.socialdelivery.adress.AddressActivity
import br.com.caldavex.android.socialdelivery.adress.AddressLocationManager
import br.com.caldavex.android.socialdelivery.callback.SDAction
import br.com.caldavex.android.socialdelivery.callback.SDResult
import br.com.caldavex.android.socialdelivery.category.CategoryFilterActivity
import br.com.caldavex.android.socialdelivery.geolocation.ILocationListener
import br.com.caldavex.android.socialdelivery.geolocation.PlaceFragment
import br.com.caldavex.android.socialdelivery.geolocation.UserLocationManager
import br.com.caldavex.android.socialdelivery.menu.commerce.CommerceFragment
import br.com.caldavex.android.socialdelivery.menu.establishment.EstablishmentDetailsActivity
import br.com.caldavex.android.socialdelivery.menu.product.ProductDetailsActivity
import br.com.caldavex.android.socialdelivery.menu.profile.ProfileFragment
import br.com.caldavex.android.socialdelivery.model.database.address.AddressRepository
import br.com.caldavex.android.socialdelivery.model.database.menu.Category
import br.com.caldavex.android.socialdelivery.model.database.menu.MenuRepository
import br.com.caldavex.android.socialdelivery.model.database.menu.Product
import br.com.caldavex.android.socialdelivery.model.database.order.Establishment
import br.com.caldavex.android.socialdelivery.model.database.order.Order
import br.com.caldavex.android.socialdelivery.model.database.order.OrderRepository
import br.com.caldavex.android.socialdelivery.model.dto.OrderDTO
import br.com.caldavex.android.socialdelivery.order.current.CurrentOrderActivity
import br.com.caldavex.android.socialdelivery.order.current.CurrentOrderSnackFragment
import br.com.caldavex.android.socialdelivery.order.current.CurrentOrderViewModel
import br.com.caldavex.android.socialdelivery.order.sent.OrderActivity
import br.com.caldavex.android.socialdelivery.order.sent.OrdersFragment
import br.com.caldavex.android.socialdelivery.product.ProductMenuFragment
import br.com.caldavex.android.socialdelivery.search.SearchActivity
import br.com.caldavex.android.socialdelivery.util.SDFragmentUtil
import br.com.caldavex.android.socialdelivery.webservice.AuthServices
import br.com.caldavex.android.socialdelivery.webservice.ImageServices
import br.com.caldavex.android.socialdelivery.webservice.MenuServices
import br.com.caldavex.android.socialdelivery.webservice.OrderServices
import br.com.caldavex.android.socialpartner.SocialPartner
import br.com.caldavex.android.socialpartner.auth.SPAccountAuthenticator
import br.com.caldavex.android.socialpartner.callback.SPDeliveryListener
import br.com.caldavex.android.socialpartner.callback.SPFeature
import br.com.caldavex.android.socialpartner.callback.SPListener
import br.com.caldavex.android.socialpartner.callback.SPLoginStatus
import br.com.caldavex.android.socialpartner.callback.SPResult
import br.com.caldavex.android.socialpartner.callback.SPStatus
import br.com.caldavex.android.socialpartner.custom.SPLoadingView
import br.com.caldavex.android.socialpartner.custom.anim.SPAnimatedToolbarActivity
import br.com.caldavex.android.socialpartner.custom.dialog.SPDialog
import br.com.caldavex.android.socialpartner.custom.dialog.SPDialogBuilder
import br.com.caldavex.android.socialpartner.custom.dialog.SPDialogClickListener
import br.com.caldavex.android.socialpartner.custom.view.helper.extension.visibility
import br.com.caldavex.android.socialpartner.custom.view.helper.extension.visible
import br.com.caldavex.android.socialpartner.custom.view.helper.extension.visibleGone
import br.com.caldavex.android.socialpartner.util.AsyncService
import br.com.caldavex.android.socialpartner.util.CurrencyUtils
import br.com.caldavex.android.socialpartner.webservices.WebServicesHelper
import br.com.caldavex.giba.Giba

import com.android.volley.Response
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

import de.hdodenhof.circleimageview.CircleImageView

import kotlinx.android.synthetic.main.sd_activity_menu.*

class MenuActivity :
    SPAnimatedToolbarActivity(),
    CommerceFragment.OnFragmentInteractionListener,
    ProductMenuFragment.OnFragmentInteractionListener,
    ProfileFragment.OnProfileMenuInteraction,
    OrdersFragment.OnFragmentInteractionListener,
    CurrentOrderViewModel.OrderViewModelObserver,
    CurrentOrderSnackFragment.OnFragmentInteractionListener,
    BottomNavigationView.OnNavigationItemSelectedListener, OnUpdateMenuListener {

    // Id of the company whose menu is shown, copied from the current order's establishment in
    // setUpLocationTopBar. A value of 0 means no establishment is set, which disables the search
    // item and skips moving cart items to the account on login.
    private var companyId: Long = 0L

    // Options menu kept from onCreateOptionsMenu so the search item can later be shown, hidden or
    // enabled. It is null until the menu is inflated, and every use is null-safe, so calls made
    // before then do nothing.
    private var menuToolbar: Menu? = null

    // Count label inflated into the orders tab by setUpBadgeOrders. It stays null when no tab
    // title matches, and every use is null-safe.
    private var badge: AppCompatTextView? = null

    override fun getLoadingView(): View = findViewById<SPLoadingView>(R.id.loading)

    // History of the fragments shown in the main container, used by onBackPressed to step back. It
    // is cleared when the place picker is shown, and also when the menu is shown while the user
    // can't change location.
    private val fragmentsStack = NoDuplicateStack()

    companion object {
        const val AG_SHOW_MENU = "SHOW_MENU"
        // The extra is only added when true, so for a default intent the hasExtra check in
        // onNewIntent fails and the current tab is kept.
        fun newIntent(context: Context, showMenu: Boolean = false): Intent {
            val intent = Intent(context, MenuActivity::class.java)
            if (showMenu) {
                intent.putExtra(AG_SHOW_MENU, showMenu)
            }
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.sd_activity_menu)
        // Views, listeners and the first fragment are all set up before the open events are
        // reported.
        initViews()

        SocialDelivery.getInstance(this).onOpen(this, SPFeature.DELIVERY_MENU)

        // When the cart already holds products at creation, the bag is reported as open along with
        // the menu.
        if (CurrentOrderViewModel.getInstance().productsCount > 0) {
            SocialDelivery.getInstance(this).onOpen(this, SPFeature.CURRENT_BAG)
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Registered here and removed in onDestroy, so cart changes call onOrderChanged only while
        // this activity is alive.
        CurrentOrderViewModel.getInstance().registerObserver(this)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // The place fragment started the permission request, so the result goes to it when it is
        // on screen. Otherwise, if location is now permitted, a location update is requested. When
        // a position arrives, the geolocation check-in is reported as accepted and the toolbar
        // address is refreshed from it.
        val fragment =
            supportFragmentManager.findFragmentById(R.id.fragment_main_container)
        if (fragment is PlaceFragment) fragment.onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults
        ) else if (UserLocationManager.getInstance().isLocationPermitted(this)) {
            UserLocationManager.getInstance()
                .requestForLocationUpdate(this, true, object : ILocationListener {
                    override fun onCurrentLocation(userLocation: Location) {
                        SocialDelivery
                            .getInstance(this@MenuActivity)
                            .onProgress(
                                SDResult(
                                    this@MenuActivity, SPFeature.CHECK_IN_GEOLOCATION,
                                    SPStatus.ACCEPTED, getString(
                                        R.string.sd_location_permission_accepted
                                    )
                                )
                            )

                        loadAddress()
                    }

                    override fun onLocationStarted() {}

                    override fun onLocationStopped() {}
                }, 30000)
        }
    }

    override fun onDestroy() {
        // Detaches from the shared singletons before destruction, so the cart view model and the
        // partner delivery listener stop calling into this screen.
        CurrentOrderViewModel.getInstance().removeObserver(this)
        Giba.getInstance().cancelAll(this)

        SocialDelivery.getInstance(this).removePartnerDeliveryListener()

        super.onDestroy()
    }

    // Runs on every return to the screen. The snack bar is refreshed, the cart is restored and
    // checked against the menu, and the visible fragment is rebuilt, so changes made in detail,
    // search or cart screens show up here.
    override fun onResume() {
        super.onResume()
        onOrderChanged()
        CurrentOrderViewModel.getInstance().restoreCartItems(this)
        validateCartItems()
        updateAdapters()
    }

    // Single category picked in the category bar. It is null when none is picked; selectedCategory
    // turns null or non-positive ids into null.
    private var currentSelectedCategoryId: Long? = null
    // Category whose full product list ProductMenuFragment shows. It also gives the toolbar title
    // and feeds getCategoriesAndProducts.
    private var showAllSelectedCategoryId: Long? = null
    // Category ids returned by CategoryFilterActivity. When this list is not empty, updateAdapters
    // drops the single category so the filter takes precedence.
    private var categoriesFilterSelected = arrayListOf<Long>()
    // Request code sent with the filter activity and matched in onActivityResult.
    private val REQUEST_CODE_CATEGORY_FILTER = 123

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a successful filter result replaces the filter list. A non-empty list clears both
        // single-category selections; an empty list leaves them as they were.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_CATEGORY_FILTER) {
            this.categoriesFilterSelected =
                data?.getSerializableExtra(CategoryFilterActivity.CATEGORIES_IDS_EXTRA) as ArrayList<Long>
            if (this.categoriesFilterSelected.isNotEmpty()) {
                showAllSelectedCategoryId = null
                currentSelectedCategoryId = null
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        if (intent != null) {
            // Changing the selected item fires onNavigationItemSelected, which shows the
            // categories menu.
            if (intent.hasExtra(AG_SHOW_MENU) && intent.getBooleanExtra(AG_SHOW_MENU, false)) {
                navigationView.selectedItemId = R.id.navigation_menu
            }
        }
    }

    // Close results are sent in a fixed order: orders, then the bag, then the menu, then the whole
    // flow. The bag result is sent only when the cart has products, and it carries them with
    // UNFINISHED status.
    override fun finish() {
        SocialDelivery.getInstance(this)
            .onClose(SPResult(this, SPFeature.DELIVERY_ORDERS, SPStatus.SUCCESS))

        val currentOrderProducts = CurrentOrderViewModel.getInstance().products

        if (currentOrderProducts.isNotEmpty()) {
            SocialDelivery.getInstance(this).onClose(
                SPResult(
                    this,
                    SPFeature.CURRENT_BAG,
                    SPStatus.UNFINISHED,
                    null,
                    currentOrderProducts
                )
            )
        }

        SocialDelivery.getInstance(this)
            .onClose(SPResult(this, SPFeature.DELIVERY_MENU, SPStatus.SUCCESS))

        val openOrders = OrderRepository.getInstance().findOpenOrders(this)
        // For example, with two open orders the flow closes as UNFINISHED and carries both orders;
        // with none it closes as SUCCESS and carries the empty list.
        val status = if (openOrders.isNotEmpty()) SPStatus.UNFINISHED else SPStatus.SUCCESS

        SocialDelivery.getInstance(this)
            .onClose(
                SPResult(
                    this,
                    SPFeature.SOCIAL_DELIVERY_FLOW,
                    status,
                    null,
                    openOrders
                )
            )

        super.finish()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.sd_menu_activity, menu)
        this.menuToolbar = menu

        // Search is hidden while the place picker is shown. Later fragments toggle it through
        // onChangeFragment.
        visibilityMenuItemSearch(currentFragmentMainContainer() !is PlaceFragment)

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the search item is handled here. Every item, handled or not, returns true.
        when (item.itemId) {
            R.id.menu_search -> {
                navigateToSearch()
            }
            else -> {
            }
        }

        return true
    }

    // Order matters here. setUpBottomBar removes tabs before setUpBadgeOrders looks up the orders
    // tab by index, and the badge must exist before getOrders updates it.
    private fun initViews() {
        setUpNavBar()
        setUpBottomBar()
        setUpLocationTopBar()
        setUpOrderFragment()
        registerDeliveryListener()
        setUpBadgeOrders()
        getOrders()
        getCurrentLocation()
    }

    private fun getCurrentLocation() {
        // The request is made here only when the user can't change location. When they can,
        // PlaceFragment asks for location through updateAdapters.
        if (!SocialDelivery.getInstance(this).changeLocationAccess) {
            UserLocationManager
                .getInstance()
                .requestForLocationUpdate(this, true)
        }
    }

    // Rebuilds the visible fragment. The commerce fragment gets a copy of the filter list and the
    // single category, and the single category is dropped whenever filters are set. The place
    // fragment retries location. Other fragments are left alone.
    fun updateAdapters() {
        val fragment =
            supportFragmentManager.findFragmentById(R.id.fragment_main_container)

        if (fragment != null) {
            if (fragment is CommerceFragment) {
                if (categoriesFilterSelected.isNotEmpty()) currentSelectedCategoryId = null
                fragment.updateAdapters(
                    categoriesFilterSelected.toMutableList(),
                    currentSelectedCategoryId
                )
            } else if (fragment is PlaceFragment) {
                fragment.tryRequestLocation()
            }
        }
    }

    override fun reloadMenu(callbackFinish: () -> Unit) {

        // The same callbackFinish goes to both the response and the error listener for the menu
        // request of companyId.
        MenuServices.getCompanyMenu(
            this,
            companyId,
            ReloadMenuResponseListener(this, callbackFinish),
            ReloadMenuErrorListener(callbackFinish),
            this
        )
    }

    fun validateCartItems() {
        // When the repository reports that this company's cart items changed, the cart is restored
        // again. A dialog that can't be dismissed by back or an outside tap then shows, and
        // ValidateCartItemsClickListener handles its OK button.
        if (MenuRepository.getInstance().hasChangeCartItems(companyId, this)) {

            CurrentOrderViewModel.getInstance().restoreCartItems(this)
            SPDialogBuilder(this)
                .title(R.string.sp_attention)
                .message(R.string.sd_cart_invalid_message)
                .cancelable(false)
                .cancelableOnTouchOutside(false)
                .positiveText(android.R.string.ok)
                .onPositiveClick(ValidateCartItemsClickListener())
                .show(supportFragmentManager)
        }
    }

    private fun setUpNavBar() {
        // The drawer is used only when the factory supplies a menu fragment.
        val fragment =
            SocialDelivery.getInstance(this).factory?.newMenuFragmentInstance(this)

        if (fragment != null) {
            val toolbar = findViewById(R.id.sp_toolbar) as Toolbar

            // The toggle links the drawer to the toolbar icon. The drawer is locked closed so it
            // can't be swiped open, and it is opened only from onToolbarNavigationClicked.
            mDrawerToggle =
                ActionBarDrawerToggle(
                    this,
                    findViewById<DrawerLayout>(R.id.drawer_layout),
                    toolbar,
                    R.string.sd_menu_app,
                    R.string.sd_menu_app
                )
            findViewById<DrawerLayout>(R.id.drawer_layout).addDrawerListener(mDrawerToggle!!)
            findViewById<DrawerLayout>(R.id.drawer_layout).isDrawerOpen(Gravity.LEFT)
            findViewById<DrawerLayout>(R.id.drawer_layout)
                .setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
            mDrawerToggle?.syncState()

            // The factory's menu fragment fills the drawer panel, tagged with MENU_TAG.
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.nav_view, fragment, MENU_TAG)
                .commit()
        } else {
            // A null toggle marks the no-drawer mode that the toolbar methods check to choose
            // between the close icon and a hidden home button.
            mDrawerToggle = null
            setUpToolbarForCategories()
            findViewById<DrawerLayout>(R.id.drawer_layout)
                .setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        }
    }

    // Non-null only when setUpNavBar found a drawer menu fragment. setUpToolbarForCategories,
    // customizeToolbar and onToolbarNavigationClicked all branch on it.
    private var mDrawerToggle: ActionBarDrawerToggle? = null

    private val MENU_TAG = "menuTag"

    private fun setUpBottomBar() {
        // The pay tab is removed unless SocialDelivery allows it.
        if (!SocialDelivery.getInstance(this).showPayTab()) {
            navigationView.menu.removeItem(R.id.navigation_pay)
        }

        // When location can be changed, the screen starts on a given establishment or on the place
        // picker. Otherwise the place tab is removed and the menu opens directly.
        if (SocialDelivery.getInstance(this).changeLocationAccess) {
            handleStartOnCurrentEstablishmentId(SocialDelivery.getInstance(this).startOnCurrentEstablishmentId)

        } else {
            navigationView.menu.removeItem(R.id.navigation_place)
            // The item listener is not attached yet, so selecting the menu tab here does not fire
            // onNavigationItemSelected. That is why showCategoriesFragment is called explicitly.
            navigateToMenu()
            showCategoriesFragment()
        }

        navigationView.setOnNavigationItemSelectedListener(this)
    }

    // Loads the company for the given id behind the loading view, and
    // EstablishmentLocationListener handles the response. A failed request, or a null id, falls
    // back to the place picker.
    private fun handleStartOnCurrentEstablishmentId(startOnEstablishmentId: Long?) {
        if (startOnEstablishmentId != null) {
            showLoading()
            AuthServices.getCompanyById(
                applicationContext,
                startOnEstablishmentId,
                EstablishmentLocationListener(this),
                Response.ErrorListener {
                    hideLoading()
                    showPlaceFragment()
                },
                this
            )
        } else {
            showPlaceFragment()
        }
    }

    // Fragments call this when they become visible, to say which toolbar elements, holders and
    // snack bar they need.
    override fun onChangeFragment(
        hasBackPressed: Boolean,
        visibleMenuSearch: Boolean,
        showLocationHolder: Boolean,
        showWaitLocationHolder: Boolean,
        showSnackFragment: Boolean,
        showToolbar: Boolean,
        showAddressToolbar: Boolean
    ) {
        // The two flags are stored before onOrderChanged runs, because it reads showSnackFragment.
        // getOrders also reads showWaitLocationHolder when new orders arrive later.
        this.showWaitLocationHolder = showWaitLocationHolder
        this.showSnackFragment = showSnackFragment
        onOrderChanged()
        updateBadgeOrdersCount()

        // A fragment reached by going back customizes the current toolbar; any other fragment
        // rebuilds it through setUpToolbar.
        if (hasBackPressed) {
            customizeToolbar()
        } else {
            setUpToolbar()
        }
        visibilityMenuItemSearch(visibleMenuSearch)
        visibilityToolbar(showToolbar)
        setUpLocationTopBar(showLocationHolder, showWaitLocationHolder)
        setUpAddressTopBar(showAddressToolbar)
    }

    // Last showWaitLocationHolder value given by onChangeFragment. getOrders reuses it so that the
    // holder follows the visible fragment's choice.
    private var showWaitLocationHolder = true

    fun setUpLocationTopBar(
        showLocationHolder: Boolean = true,
        showWaitLocationHolder: Boolean = true
    ) {
        // Search is enabled only for a real company. For example, with no establishment companyId
        // becomes 0 and the search item is disabled.
        companyId = CurrentOrderViewModel.getInstance().establishment?.companyId ?: 0L

        menuToolbar?.findItem(R.id.menu_search)?.isEnabled = companyId > 0

        changeLocationHolder(showLocationHolder)
        changeWaitLocationHolder(showWaitLocationHolder)

        // After the holders change, a fragment that implements IMenuSupport can adjust its own
        // layout.
        val currentFragment = currentFragmentMainContainer()
        if (currentFragment != null && currentFragment is IMenuSupport) {
            currentFragment.changeLayoutFragment()
        }
    }

    fun setUpAddressTopBar(showAddressToolbar: Boolean) {
        // The address bar takes the place of the toolbar logo, and tapping it opens the address
        // screen.
        if (showAddressToolbar) {

            loadAddress()

            findViewById<LinearLayout>(R.id.sd_layout_location_toolbar)?.visibility =
                View.VISIBLE
            findViewById<AppCompatImageView>(R.id.sp_toolbar_logo)?.visibility = View.GONE

            findViewById<LinearLayout>(R.id.sd_layout_location_toolbar)?.setOnClickListener {
                navigateToAddress()
            }
        } else {
            findViewById<LinearLayout>(R.id.sd_layout_location_toolbar)?.visibility = View.GONE
        }
    }

    // The address screen's intent is built asynchronously behind the loading view, and an error
    // shows a Volley error dialog. When not logged in, a NOT_LOGGED result is reported for the
    // address feature instead.
    private fun navigateToAddress() {
        if (SPAccountAuthenticator.isSDKInitialized(this)) {
            showLoading()
            AddressActivity.newIntentAsync(this, { intent ->
                hideLoading()
                startActivity(intent)
            }, {
                hideLoading()
                WebServicesHelper.createVolleyErrorDialog(this, it).show(supportFragmentManager)
            })
        } else {
            onNotLogged(SPFeature.ADDRESS)
        }
    }

    private fun loadAddress() {
        // The main account's selected saved address is used first. Without one, a city label is
        // derived from the last known location; with neither, the label is left unchanged.
        val mainAccountId = SPAccountAuthenticator.getMainAccountId(this)
        val address =
            AddressRepository.getInstance().getSelectedAddressByAccountId(mainAccountId)

        if (address != null) {
            findViewById<AppCompatTextView>(R.id.sd_address_toolbar)?.text =
                address.address1
        } else {

            UserLocationManager
                .getInstance()
                .currentLocation?.let {
                    loadAddressFromLatLng(LatLng(it.latitude, it.longitude))
                }
        }
    }

    // Asks Geocoder for up to 6 results. The city is the first non-blank subAdminArea. The state
    // is the most recent adminArea that AddressLocationManager maps to a value. For example, city
    // X with state Y shows "X/Y"; with a blank state it shows "X". With no city the label is left
    // unchanged, and any exception is caught so the label also stays unchanged.
    private fun loadAddressFromLatLng(latLng: LatLng) {
        try {
            var addresses =
                Geocoder(this).getFromLocation(
                    latLng.latitude, latLng.longitude, 6)

            if (addresses?.isNotEmpty() == true) {
                var city = ""
                var state = ""
                for (address in addresses) {
                    city = address.subAdminArea ?: ""
                    AddressLocationManager.builder(this).getAdminArea(address.adminArea)
                        ?.let {
                            state = it
                        }
                    if (!city.isNullOrBlank()) break
                }

                if (!city.isNullOrBlank()) {

                    val response = if(!state.isNullOrBlank()) {
                        "$city/$state"
                    } else city

                    findViewById<AppCompatTextView>(R.id.sd_address_toolbar)?.text = response
                }

            }
        } catch (e: Exception) {}
    }

    // Fragment currently in the main container, or null before the first one is added.
    private fun currentFragmentMainContainer() =
        supportFragmentManager.findFragmentById(R.id.fragment_main_container)

    private fun visibilityMenuItemSearch(visible: Boolean) {
        menuToolbar?.findItem(R.id.menu_search)?.isVisible =
            visible
    }

    private fun visibilityToolbar(visible: Boolean) {
        findViewById<View>(R.id.toolbars_container).visibility(visible)
    }

    private fun changeLocationHolder(showLocationHolder: Boolean) {
        // The establishment holder shows only when an establishment is set, the user can change
        // location and the caller asks for it. Tapping it opens the place tab.
        val establishment = CurrentOrderViewModel.getInstance().establishment

        if (establishment != null
            && SocialDelivery.getInstance(this).changeLocationAccess
            && showLocationHolder
        ) {
            findViewById<LinearLayout>(R.id.location_holder)?.setOnClickListener {
                navigateToPlace()
            }

            findViewById<AppCompatTextView>(R.id.location_name)?.text = establishment.name
            findViewById<AppCompatTextView>(R.id.location_distance)?.text =
                establishment.address1

            findViewById<LinearLayout>(R.id.location_holder)?.visible()

            // The company thumbnail loads with Picasso. On success it replaces the generic icon;
            // on failure the icon stays and the image is hidden.
            Picasso.get().load(
                ImageServices.getCompanyThumb(
                    this, establishment.companyId.toString()
                )
            ).into(
                findViewById<CircleImageView>(R.id.image_location),
                object : Callback {
                    override fun onSuccess() {
                        findViewById<AppCompatImageView>(R.id.icon_location).visibleGone()
                        findViewById<CircleImageView>(R.id.image_location).visible()
                    }

                    override fun onError(e: Exception?) {
                        findViewById<AppCompatImageView>(R.id.icon_location).visible()
                        findViewById<CircleImageView>(R.id.image_location).visibleGone()
                    }
                })
        } else {
            findViewById<LinearLayout>(R.id.location_holder)?.visibleGone()
        }

        // Wired in every case. The establishment is read at tap time, so the tap does nothing when
        // none is set.
        findViewById<AppCompatImageView>(R.id.location_info)?.setOnClickListener {

            CurrentOrderViewModel.getInstance().establishment?.let { establishment ->
                startActivity(
                    EstablishmentDetailsActivity.newIntent(
                        this,
                        establishment
                    )
                )
            }
        }
    }

    // Shows the open-orders holder when there are open orders and the caller allows it. The order
    // list is captured when this runs, so taps act on that snapshot.
    private fun changeWaitLocationHolder(showWaitLocationHolder: Boolean) {
        val orders = OrderRepository.getInstance().findOpenOrders(this)

        if (orders.isNotEmpty() && showWaitLocationHolder) {

            // With one order, the holder shows its establishment name and opens that order. With
            // more than one, it shows a generic label and opens the orders tab.
            findViewById<AppCompatTextView>(R.id.wait_location_name).text =
                if (orders.size > 1) getString(R.string.sd_your_orders)
                else orders.first().establishment?.name

            findViewById<RelativeLayout>(R.id.wait_location_holder).visibility = View.VISIBLE

            findViewById<RelativeLayout>(R.id.wait_location_holder).setOnClickListener {
                if (orders.size > 1)
                    navigateToOrders()
                else startActivity(
                    OrderActivity.newIntent(this, orders.first().id)
                )
            }

        } else findViewById<RelativeLayout>(R.id.wait_location_holder).visibility = View.GONE
    }

    // Handles login changes reported by the partner library. For every status the cart, snack bar,
    // lists and menu are refreshed before the status-specific steps run.
    private fun registerDeliveryListener() {

        SocialDelivery.getInstance(this).registerPartnerDeliveryListener(
            object : SPDeliveryListener {

                override fun onLogin(loginStatus: SPLoginStatus) {

                    CurrentOrderViewModel.getInstance().restoreCartItems(this@MenuActivity)
                    onOrderChanged()

                    updateAdapters()

                    reloadMenu {}

                    when (loginStatus) {

                        SPLoginStatus.LOGIN -> {
                            // On login, this company's cart items move to the new account, and the
                            // cached orders are dropped and fetched again for the new user.
                            if (companyId > 0L) {
                                MenuRepository.getInstance()
                                    .updateCartItemsAccountId(companyId, this@MenuActivity)
                            }

                            OrderRepository.getInstance()
                                .removeOrders()
                            getOrders()
                        }

                        // On logout, the open-orders holder and the badge are hidden, and a
                        // visible orders fragment reloads its list.
                        SPLoginStatus.LOGOUT -> {
                            changeWaitLocationHolder(false)
                            badge?.visibility = View.GONE

                            val fragment = currentFragmentMainContainer()
                            if (fragment is OrdersFragment) {
                                fragment.loadOrders()
                            }
                        }
                        else -> {
                        }
                    }
                }
            }
        )
    }

    override fun onBackPressed() {

        // An open drawer is closed first and nothing else happens.
        if (findViewById<DrawerLayout>(R.id.drawer_layout)
                .isDrawerOpen(findViewById<FrameLayout>(R.id.nav_view))
        ) {
            findViewById<DrawerLayout>(R.id.drawer_layout)
                .closeDrawer(findViewById<FrameLayout>(R.id.nav_view))
        } else {

            // With more than one fragment in history, the top one is dropped and the new top is
            // shown again, with its bottom tab re-checked. For example, the history place, menu,
            // products goes back to menu. With one fragment or none, the default back handling
            // runs.
            if (fragmentsStack.size > 1) {

                fragmentsStack.pop()

                val currentFragment = fragmentsStack.peek()

                if (currentFragment != null) {
                    SDFragmentUtil.builder(this)
                        .replace(R.id.fragment_main_container, currentFragment, false)
                    checkMenuItem(currentFragment)
                }

                // Coming back to the product list restores its toolbar.
                if (currentFragment is ProductMenuFragment) {
                    setUpToolbar()
                }
            } else super.onBackPressed()
        }
    }

    override fun onToolbarNavigationClicked() {
        val currentFragment = currentFragmentMainContainer()

        // On the product list the navigation icon acts as back. Elsewhere it opens the drawer when
        // there is one, or falls back to the base behaviour.
        if (currentFragment != null && currentFragment is ProductMenuFragment) {
            onBackPressed()
        } else {
            if (mDrawerToggle != null) findViewById<DrawerLayout>(R.id.drawer_layout)
                .openDrawer(findViewById<FrameLayout>(R.id.nav_view))
            else super.onToolbarNavigationClicked()
        }
    }

    override fun customizeToolbar() {
        super.customizeToolbar()
        // Without a drawer and outside the menu tab, the categories style is always used.
        // Otherwise the place, commerce and orders fragments, or an empty container, get the
        // categories style, and any other fragment gets the back arrow.
        if (mDrawerToggle == null &&
            navigationView.selectedItemId != R.id.navigation_menu
        ) {
            setUpToolbarForCategories()
        } else {
            when (currentFragmentMainContainer()) {
                null,
                is PlaceFragment,
                is CommerceFragment,
                is OrdersFragment
                -> setUpToolbarForCategories()
                else -> {
                    setUpToolbarForProducts()
                }
            }
        }
    }

    // A title is given only on the product list: the name of the expanded category. It is null
    // when no category is expanded or the category isn't found.
    override fun getToolbarTitle(): String? {
        return if (currentFragmentMainContainer() is ProductMenuFragment) {
            showAllSelectedCategoryId?.let {
                MenuRepository.getInstance().findCategoryById(it)?.name
            }
        } else null
    }

    // Keeps the bottom bar's checked tab in step with the fragment restored by back navigation.
    // Fragments not listed leave the check unchanged.
    private fun checkMenuItem(fragment: Fragment) {
        val menu = navigationView.menu

        when (fragment) {
            is PlaceFragment -> {
                menu.findItem(R.id.navigation_place).isChecked = true
            }
            is CommerceFragment,
            is ProductMenuFragment -> {
                menu.findItem(R.id.navigation_menu).isChecked = true
            }
            is OrdersFragment -> {
                menu.findItem(R.id.navigation_orders).isChecked = true
            }
        }
    }

    private fun setUpToolbarForCategories() {
        // Without a drawer, the home button becomes a close icon when allowed; otherwise the home
        // button and title are hidden. With a drawer, the hamburger icon is resynced.
        if (mDrawerToggle == null) {
            if (SocialDelivery.getInstance(this).canShowCloseMenu()) {
                supportActionBar?.setHomeAsUpIndicator(R.drawable.sp_ic_close)
            } else {
                supportActionBar?.setDisplayHomeAsUpEnabled(false)
                supportActionBar?.setDisplayShowTitleEnabled(false)
            }
        } else mDrawerToggle!!.syncState()
    }

    private fun setUpToolbarForProducts() {

        // The back arrow is tinted with the toolbar back-button colour using SRC_ATOP before it is
        // set as the home indicator.
        val upArrow =
            ContextCompat.getDrawable(this, R.drawable.sp_ic_toolbar_back)
        upArrow?.setColorFilter(
            ContextCompat.getColor(this, R.color.sp_toolbar_back_button_color),
            PorterDuff.Mode.SRC_ATOP
        )

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setHomeAsUpIndicator(upArrow)
    }

    private fun showCategoriesFragment() {
        // History is cleared only when location can't be changed, so the menu becomes the root.
        // With the place picker available, the picker stays below the menu for back navigation.
        if (!SocialDelivery.getInstance(this).changeLocationAccess)
            fragmentsStack.clear()

        showMenuFragment()
    }

    // Shows the full list of the expanded category with a fixed header. The category comes from
    // showAllSelectedCategoryId.
    private fun showProductsFragment() {
        replaceFragmentContainer(
            ProductMenuFragment.newInstance(
                showCategory = true,
                headerCategoryFixed = true,
                isSearch = false,
                selectedCategoryId = showAllSelectedCategoryId
            ),
            false
        )
    }

    fun showPlaceFragment() {
        // The tab is checked directly, and history is cleared so the place picker becomes the
        // root.
        navigationView.menu.findItem(R.id.navigation_place).isChecked = true
        fragmentsStack.clear()
        replaceFragmentContainer(PlaceFragment.newInstance(), false)
    }

    // The commerce fragment starts with the current single category and the filter list.
    internal fun showMenuFragment() {
        replaceFragmentContainer(
            CommerceFragment
                .newInstance(
                    singleCategoryId = currentSelectedCategoryId,
                    categoriesFilterSelected = categoriesFilterSelected
                ),
            false
        )
    }

    private fun showOrdersFragment() {
        replaceFragmentContainer(OrdersFragment.newInstance(), false)
    }

    private fun showProductDetailFragment(
        product: Product,
        categoryId: Long? = null
    ) {
        // A product that carries a non-empty search query opens the search screen with that query;
        // any other product opens its detail screen.
        if (product.querySearch?.isNotEmpty() == true) {
            startActivity(
                SearchActivity.newIntent(
                    this,
                    product.querySearch
                )
            )
        } else {
            startActivity(
                ProductDetailsActivity.newIntent(
                    this,
                    product,
                    categoryId
                )
            )
        }
    }

    private fun replaceFragmentContainer(fragment: Fragment, toBackStack: Boolean = false) {

        // Every fragment shown goes through here, so fragmentsStack follows what the main
        // container shows.
        fragmentsStack.push(fragment)

        SDFragmentUtil.builder(this).replace(
            R.id.fragment_main_container,
            fragment,
            false
        )
    }

    // Setting the selected item fires onNavigationItemSelected, which swaps the fragment; the same
    // holds for the two methods below.
    fun navigateToPlace() {
        navigationView.selectedItemId = R.id.navigation_place
    }

    fun navigateToMenu() {
        navigationView.selectedItemId = R.id.navigation_menu
    }

    fun navigateToOrders() {
        navigationView.selectedItemId = R.id.navigation_orders
    }

    private fun navigateToSearch() {
        startActivity(SearchActivity.newIntent(this))
    }

    // Clears the single category and the filter list. The expanded category is kept.
    fun resetSelectedCategory() {
        currentSelectedCategoryId = null
        categoriesFilterSelected = arrayListOf()
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Tapping the current tab again changes nothing.
        if (navigationView.selectedItemId == item.itemId) return true

        val isLoggedIn = SPAccountAuthenticator.isSDKInitialized(this)
        val qrCodeReaderIntent =
            SocialDelivery
                .getInstance(this)
                .factory?.newQRCodeReaderIntent(this)

        when (item.itemId) {
            // Leaving for the menu tab reports the orders section as closed before the categories
            // are shown.
            R.id.navigation_menu -> {
                notifyIfOrdersFlowChanged()
                showCategoriesFragment()
            }
            // Pay never becomes the selected tab. It opens the factory's QR reader, or the
            // partner's QR payment flow, or reports NOT_LOGGED.
            R.id.navigation_pay -> {
                if (isLoggedIn) {
                    if (qrCodeReaderIntent != null) {
                        startActivity(qrCodeReaderIntent)
                    } else {
                        SocialPartner.getInstance(this).showQrCodePaymentFlow(
                            this,
                            SPAccountAuthenticator.getMainAccountId(applicationContext), true,
                            NavigationItemListener()
                        )
                    }
                } else onNotLogged(SPFeature.PAYMENT)

                return false
            }
            // The orders fragment is shown, and the orders section is then reported as opened.
            R.id.navigation_orders -> {
                showOrdersFragment()
                SocialDelivery
                    .getInstance(this)
                    .onOpen(this, SPFeature.DELIVERY_ORDERS)
            }
            R.id.navigation_place -> showPlaceFragment()
            // Profile can be selected only when logged in. Otherwise NOT_LOGGED is reported and
            // the tab stays unselected.
            R.id.navigation_profile -> {
                if (isLoggedIn) navigateToProfileMenuFragment()
                else {
                    onNotLogged(SPFeature.CARDS_MANAGEMENT)
                    return false
                }
            }
        }
        return true
    }

    private fun navigateToProfileMenuFragment() {
        replaceFragmentContainer(ProfileFragment(), false)
    }

    // Reports a NOT_LOGGED close result for the given feature. This activity is passed as the last
    // argument.
    private fun onNotLogged(spFeature: SPFeature) {
        val sdResult = SPResult(this, spFeature, SPStatus.NOT_LOGGED, null, null, this)

        SocialDelivery.getInstance(this).onClose(sdResult, null)
    }

    private fun notifyIfOrdersFlowChanged() {
        SocialDelivery.getInstance(this)
            .onClose(SPResult(this, SPFeature.DELIVERY_ORDERS, SPStatus.SUCCESS))
    }

    // Cart snack fragment declared in the layout, found in setUpOrderFragment.
    private var orderFragment: CurrentOrderSnackFragment? = null

    private fun setUpOrderFragment() {
        orderFragment = supportFragmentManager.findFragmentById(
            R.id.current_order_fragment
        ) as CurrentOrderSnackFragment
    }

    // Shows the cart total formatted as BRL currency, and the item count through a plurals
    // resource; for example, 3 products use the plural form with 3. The snack bar shows only when
    // the count is above 0.
    override fun onOrderChanged() {
        CurrentOrderViewModel.getInstance().amount.let { amount ->
            orderFragment?.setOrderAmountText(
                CurrencyUtils.formatValue(
                    "BRL",
                    amount, true
                )
            )
        }

        CurrentOrderViewModel.getInstance().productsCount.let { productCount ->
            orderFragment?.setOrderCountText(
                resources.getQuantityString(
                    R.plurals.sd_number_of_items,
                    productCount,
                    productCount
                )
            )
        }

        var productCounts = CurrentOrderViewModel.getInstance().productsCount
        showOrHideSnackFragment(productCounts > 0)
    }

    // Set from onChangeFragment. It lets the visible fragment hide the snack bar even when the
    // cart has products.
    internal var showSnackFragment = true
    private fun showOrHideSnackFragment(visible: Boolean) {
        val snackLayout = findViewById<FrameLayout>(R.id.current_order_fragment_container)
        // Both conditions are checked inside the posted task, so the latest showSnackFragment at
        // run time decides visibility.
        snackLayout.post {
            snackLayout.visibility =
                if (visible && showSnackFragment) View.VISIBLE else View.GONE
        }
    }

    override fun onListFragmentInteraction(order: Order) {

        // Logs the selected order as a progress event before opening its details.
        SocialDelivery.getInstance(this)
            .onProgress(
                SDResult(
                    this,
                    SPFeature.DELIVERY_ORDERS,
                    SPStatus.LOG,
                    SDAction.SELECTED,
                    order
                )
            )
        startActivity(OrderActivity.newIntent(this, order.id))
    }

    override fun hasToolbar(): Boolean = true

    // Finds the orders tab by comparing menu titles with the orders string. It then takes the item
    // view at the same index inside the bar's first child, the menu view, and inflates the badge
    // into it. Removing the pay tab earlier keeps the indices aligned.
    private fun setUpBadgeOrders() {
        var badgeItemContainer: Any? = null

        for (i in 0 until navigationView.menu.size()) {
            if (navigationView.menu.getItem(i).title == getString(R.string.sd_menu_orders)) {
                badgeItemContainer = navigationView.getChildAt(0)
                    .let {
                        (it as BottomNavigationMenuView)
                            .getChildAt(i)
                    }
                break
            }
        }

        if (badgeItemContainer != null) {
            val inflater = LayoutInflater.from(this)
            val badgeLayout = inflater.inflate(
                R.layout.sd_menu_item_order_count,
                badgeItemContainer as BottomNavigationItemView,
                true
            )

            badge = badgeLayout.findViewById(R.id.count_orders)
        }
    }

    override fun getOrders(callbackResult: (() -> (Unit))?) {
        // With no user (id 0 or below), the badge and loading view are hidden and the callback
        // runs at once.
        if (SPAccountAuthenticator.getUserId(this) <= 0) {
            badge?.visibility = View.GONE
            hideLoading()

            if (callbackResult != null) callbackResult()
            return
        }

        val userId = SPAccountAuthenticator.getUserId(this)
        // Only orders changed since the newest update stored for this user are requested.
        val lastUpdate = OrderRepository.getInstance().findLastUpdate(userId)

        OrderServices.getOrders(
            this,
            lastUpdate,
            Response.Listener { jsonArray ->

                hideLoading()

                // Each received item goes from the third-party DTO to OrderDTO to Order, and is
                // then saved.
                for (thirdPartyOrderDTO in jsonArray) {
                    val order =
                        Order.fromOrderDTO(OrderDTO.fromThirdPartyOrderDTO(thirdPartyOrderDTO))
                    OrderRepository.getInstance().saveOrder(order)
                }

                // The holder is refreshed only when something arrived, but the badge is always
                // recounted. The callback runs only on success or when there is no user, not on
                // error.
                if (jsonArray.isNotEmpty()) changeWaitLocationHolder(showWaitLocationHolder)
                updateBadgeOrdersCount()


                if (callbackResult != null) callbackResult()
            },
            Response.ErrorListener {
                hideLoading()
                badge?.visibility = View.GONE
                it.printStackTrace()
            },
            this
        )
    }

    // Forwards to the shared view model with the application context, so the request does not hold
    // this activity.
    fun setEstablishment(establishment: Establishment, asyncService: AsyncService) {
        CurrentOrderViewModel
            .getInstance()
            .setEstablishment(applicationContext, establishment, asyncService)
    }

    // Shows the open-order count, hidden at 0; for example, 2 open orders show "2".
    private fun updateBadgeOrdersCount() {
        val countOpenOrders = OrderRepository.getInstance().countOpenOrders(this)
        badge?.text = countOpenOrders.toString()

        badge?.visibility = if (countOpenOrders > 0) View.VISIBLE else View.GONE
    }

    // The product list does not use a flat product list from here, so it is always empty.
    override fun getProducts(): List<Product> = arrayListOf()

    override fun getCategoriesAndProducts(): ArrayList<Pair<Category, java.util.ArrayList<Product>>> {
        // Builds the expanded category followed by every sibling found for its id, then loads
        // their products with no row limit. The result is empty when no category is expanded.
        return showAllSelectedCategoryId?.let {
            var categorySearch = arrayListOf<Category>()
            val category = MenuRepository.getInstance().findCategoryById(it)

            category?.let { categorySearch.add(it) }

            MenuRepository.getInstance()
                .findAllSiblings(arrayListOf(it))?.let {
                    categorySearch.addAll(it)
                }

            MenuRepository.getInstance()
                .findAllCategoriesAndProducts(categorySearch, null, false)
        } ?: arrayListOf()
    }

    // The count comes from the shared cart.
    override fun countProduct(productId: Long): Int {
        return CurrentOrderViewModel.getInstance().countProductById(productId)
    }

    override fun onListFragmentInteraction(product: Product, categoryId: Long?) {
        showProductDetailFragment(product, categoryId)
    }

    // Tapping the snack bar opens the cart when logged in; otherwise NOT_LOGGED is reported for
    // the menu.
    override fun onFragmentInteraction() {
        if (SPAccountAuthenticator.isSDKInitialized(this))
            startActivity(CurrentOrderActivity.newIntent(this))
        else onNotLogged(SPFeature.DELIVERY_MENU)
    }

    override fun getCategoriesProducts(
        selectedCategories: List<Long>?,
        limitRows: Long?,
        includeChilds: Boolean,
        filterParentCategory: Boolean
    ):
        ArrayList<Pair<Category, java.util.ArrayList<Product>>> {

        // Chooses the list by selection size. No selection gives the first-level categories with 6
        // passed as the limit. Two or more ids give each of those categories with the same limit.
        // Exactly one id gives that category plus its children.
        return if (selectedCategories.isNullOrEmpty()) {
            val siblings = MenuRepository.getInstance().findOnlyFirstSiblings()
            MenuRepository.getInstance()
                .findAllCategoriesAndProducts(siblings, 6)
        } else if (selectedCategories.size > 1) {
            searchForCategoriesAndProducts(selectedCategories)
        } else {
            searchForCategoriesAndChilds(selectedCategories, limitRows)
        }
    }

    // Ids with no stored category are skipped, and the rest keep their order.
    private fun searchForCategoriesAndProducts(selectedCategories: List<Long>): ArrayList<Pair<Category, java.util.ArrayList<Product>>> {
        val categories = arrayListOf<Category>()

        selectedCategories.forEach { categoryId ->
            MenuRepository.getInstance().findCategoryById(categoryId)?.let {
                categories.add(
                    it
                )
            }
        }

        return MenuRepository.getInstance()
            .findAllCategoriesAndProducts(categories, 6, true)
    }

    // For each selected id, its first-level children are collected, and the category is set to the
    // last id found. With no children, only that category is loaded, with no limit. Otherwise the
    // parent's rows are placed before the children's rows, both limited by limitRows; for example,
    // id 5 with children 7 and 8 gives 5, 7, 8. A missing category gives an empty list.
    private fun searchForCategoriesAndChilds(
        selectedCategories: List<Long>?,
        limitRows: Long?
    ): ArrayList<Pair<Category, java.util.ArrayList<Product>>> {
        val siblings = arrayListOf<Category>()

        var category: Category? = null

        selectedCategories?.forEach { categoryId ->
            selectedCategories.forEach {
                MenuRepository.getInstance().findCategoryById(it)?.let { category = it }
            }

            MenuRepository.getInstance().findOnlyFirstSiblings(arrayListOf(categoryId))
                ?.let {
                    siblings.addAll(it)
                }
        }

        return if (siblings.isNullOrEmpty()) {
            category?.let { category ->
                siblings.add(0, category)
            }

            MenuRepository.getInstance()
                .findAllCategoriesAndProducts(siblings, null, true)
        } else {
            category?.let {
                val parentList =
                    MenuRepository.getInstance()
                        .findAllCategoriesAndProducts(arrayListOf(it), limitRows, false)

                val childList = MenuRepository.getInstance()
                    .findAllCategoriesAndProducts(siblings, limitRows, true)

                childList.addAll(0, parentList)
                childList
            } ?: arrayListOf()
        }
    }

    override fun getAllCategories(selected: List<Long>?): List<Category> {

        // Two synthetic entries come first: a filter entry, marked hasFilters while filters are
        // active, and a load-all entry. Every sibling category follows them.
        val siblings = MenuRepository.getInstance().findAllSiblings()

        return arrayListOf(
            Category(
                optionFilter = true,
                hasFilters = !categoriesFilterSelected.isEmpty()
            ),
            Category(name = "Todos", loadAll = true)
        ).toList() + siblings.toList()
    }

    override fun expandCategory(selected: List<Long>) {
        // Only the first selected id is expanded.
        if (selected.isNotEmpty()) {

            showAllSelectedCategoryId = selected[0]

            showProductsFragment()
        }
    }

    override fun addItem(item: Product, categoryId: Long?) {
        // Products without extras or ingredients go straight into the cart; other products open
        // their details. The lists are refreshed either way.
        if (!item.hasAdditionalsOrIngredients()) {
            CurrentOrderViewModel
                .getInstance()
                .addProduct(this, item, categoryId = categoryId)
        } else showProductDetailFragment(item, categoryId)

        updateAdapters()
    }

    override fun removeItem(item: Product) {
        CurrentOrderViewModel.getInstance().removeProductById(this, item.id)
        updateAdapters()
    }

    override fun detailsItem(item: Product, categoryId: Long?) {
        startActivity(ProductDetailsActivity.newIntent(this, item, categoryId))
    }

    // Expands the given category into the full product list, the same way expandCategory does.
    override fun expandAllProducts(item: Category) {
        showAllSelectedCategoryId = item.id

        showProductsFragment()
    }

    override fun selectedCategory(selected: Category, position: Int) {
        // The filter entry opens the filter activity with the current selection, and the result
        // comes back in onActivityResult. Any other entry clears the filters and selects its own
        // id; a null or non-positive id selects no single category.
        if (selected.optionFilter) {
            startActivityForResult(
                CategoryFilterActivity.newIntent(this, categoriesFilterSelected),
                REQUEST_CODE_CATEGORY_FILTER
            )
        } else {
            categoriesFilterSelected.clear()

            currentSelectedCategoryId = if ((selected.id ?: 0L) <= 0) null else selected.id

            updateAdapters()
        }
    }

    // Returns to the place picker when location can be changed; otherwise it returns to the menu.
    override fun redirectToLocationMenu() {
        if (SocialDelivery.getInstance(this).changeLocationAccess)
            showPlaceFragment()
        else {
            navigateToMenu()
            showCategoriesFragment()
        }
    }
}
