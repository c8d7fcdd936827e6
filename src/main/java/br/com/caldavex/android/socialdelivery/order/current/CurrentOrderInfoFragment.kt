/*
 * Runs the checkout step where the customer chooses how an order is received and how it is paid,
 * then checks those choices and hands them to the hosting activity. The host must implement
 * OnFragmentInteractionListener; onAttach enforces this, the fragment reads order labels and
 * totals from it, and it pushes serviceTax, the shared deliveryInfo DTO, the payment type and the
 * change amount back through onInfoReady. onCreateView loads the last vehicle and the delivery
 * types, then initViews builds the screen; each mode tap runs setDeliveryMode, which redraws every
 * card and then rebuilds payment through initPaymentMode. For address delivery, getDeliveryTax
 * asks the host for a fee, and its success path runs setDeliveryMode again. The continue button
 * runs validateFields, which fills deliveryInfo as a side effect, and only a passing result
 * reports to the host and calls nextStep.
 */
package br.com.caldavex.android.socialdelivery.order.current

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import br.com.caldavex.android.socialdelivery.R
import br.com.caldavex.android.socialdelivery.SocialDelivery
import br.com.caldavex.android.socialdelivery.databinding.SdFragmentCurrentOrderInfoBinding
import br.com.caldavex.android.socialdelivery.model.database.address.Address
import br.com.caldavex.android.socialdelivery.model.database.address.AddressRepository
import br.com.caldavex.android.socialdelivery.model.database.delivery.DeliveryType
import br.com.caldavex.android.socialdelivery.model.database.menu.MenuRepository
import br.com.caldavex.android.socialdelivery.model.database.order.OrderRepository
import br.com.caldavex.android.socialdelivery.model.database.vehicle.Vehicle
import br.com.caldavex.android.socialdelivery.model.database.vehicle.VehicleRepository
import br.com.caldavex.android.socialdelivery.model.dto.DeliveryInformationsDTO
import br.com.caldavex.android.socialdelivery.model.dto.ThirdPartyDeliveryRangeDTO
import br.com.caldavex.android.socialdelivery.model.enum_.PaymentTypeEnum
import br.com.caldavex.android.socialdelivery.model.enum_.ReceiveModeEnum
import br.com.caldavex.android.socialdelivery.vehicle.VehicleActivity
import br.com.caldavex.android.socialdelivery.vehicle.VehicleAddActivity
import br.com.caldavex.android.socialdelivery.webservice.ImageServices
import br.com.caldavex.android.socialpartner.auth.SPAccountAuthenticator
import br.com.caldavex.android.socialpartner.custom.SPFlowFragment
import br.com.caldavex.android.socialpartner.custom.anim.SPAnimatedToolbarActivity
import br.com.caldavex.android.socialpartner.custom.dialog.SPDialogBuilder
import br.com.caldavex.android.socialpartner.custom.dialog.SPDialogClickListener
import br.com.caldavex.android.socialpartner.custom.view.helper.extension.visible
import br.com.caldavex.android.socialpartner.custom.view.helper.extension.visibleGone
import br.com.caldavex.android.socialpartner.util.CurrencyUtils
import br.com.caldavex.android.socialpartner.util.currency.SBCurrency
import br.com.caldavex.android.socialpartner.util.currency.SBCurrencyTextWatcher
import com.android.volley.Response
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

/**
 * Uses toolbarListener, mNeedToAnimate, builderType, nextStep, requestFocus and
 * hideSoftInputKeyboard from SPFlowFragment without declaring them here.
 */
class CurrentOrderInfoFragment : SPFlowFragment() {
    /**
     * Null until onCreateView; getContentDataBinding unwraps it with !!, so it must not be called
     * before the view is inflated.
     */
    private var binding: SdFragmentCurrentOrderInfoBinding? = null

    /**
     * Cash amount the customer pays with, stored as the text of a Double by validateFields; every
     * onInfoReady call passes it, so calls made before a valid cash check send null.
     */
    private var mChangeValueFor: String? = null

    /**
     * Last vehicle of the main account, loaded in onCreateView and replaced or cleared in
     * onActivityResult; validateFields requires it for PUMP and PARKING_LOT.
     */
    private var vehicle: Vehicle? = null
    private var listener: OnFragmentInteractionListener? = null
    /**
     * Request code used when starting the vehicle screens; onActivityResult acts on it whatever
     * the result code.
     */
    private var CALL_VEHICLE_ACTIVITY_ID = 254
    /**
     * Request code for the address screen; the result is only applied when it matches and the
     * result code is RESULT_OK.
     */
    internal var Call_ADRESS_ACTIVITY_ID = 255
    /**
     * One DTO mutated in place and passed to the host on each onInfoReady; an empty type means no
     * mode is chosen, which initViews and validateFields both test.
     */
    private var deliveryInfo: DeliveryInformationsDTO = DeliveryInformationsDTO()
    /**
     * Filled from MenuRepository in onCreateView; each entry's type is matched against
     * ReceiveModeEnum names and its params list the payment types it accepts.
     */
    private var deliveryTypes: List<DeliveryType> = ArrayList()
    /**
     * Set in setDeliveryMode to the first entry whose type matches, while the payment buttons in
     * initPaymentMode come from the last matching entry; with one entry per type they are the
     * same.
     */
    private var mSelectedDeliveryType: DeliveryType? = null
    /**
     * Service tax of the selected delivery type, or 0.0 when no type is selected or it has none.
     */
    private var serviceTax: Double = 0.0
    /**
     * Public and nullable; onActivityResult, recoverLastAddress and the fee success path all
     * replace it, and validateFields needs its id for address delivery.
     */
    var address: Address? = null
    /**
     * Null until the user picks a method or initPaymentMode auto-selects one; validateFields fails
     * while it is null.
     */
    private var paymentTypeSelected: PaymentTypeEnum? = null

    /**
     * Only true or false is assigned here, and it is compared with == true, so null behaves like
     * false; when true, validateFields blocks address delivery before it checks the address.
     */
    var deliveryServerError: Boolean? = false

    /**
     * Contract the host activity must implement; onAttach throws if it does not.
     */
    interface OnFragmentInteractionListener {
        /**
         * Read in onOrderChanged as "<currency> <amount>" split on one space, e.g. "R$ 25,00"
         * gives "R$" and "25,00"; without a space, index 1 throws.
         */
        val orderTotalPriceLabel: String?
        val orderCountLabel: String?
        val orderServiceTaxAmountLabel: String?
        val orderDiscountAmountLabel: String?
        val orderDeliveryTaxAmountLabel: String?
        val orderDeliveryInfo: DeliveryInformationsDTO?
        val orderServiceTotal: Double

        /**
         * Called from setDeliveryMode, setPaymentType and the continue button, so the host gets
         * the current mode, tax and payment after every change.
         */
        fun onInfoReady(serviceTax: Double, informationsDTO: DeliveryInformationsDTO, paymentTypeEnum: PaymentTypeEnum?, changeValueFor: String? = null)
        /**
         * Receives the address id, or 0L when none, and the order amount as the text of a raw
         * number; the fragment supplies both callbacks.
         */
        fun loadDeliveryTax(addressId: Long, orderAmount: String, successListener: Response.Listener<ThirdPartyDeliveryRangeDTO>, errorListener: Response.ErrorListener)
        /**
         * Null is sent when a non-delivery mode is chosen; a number comes from the fee request
         * path.
         */
        fun setDeliveryTax(tax: Double?)
    }

    /**
     * The !! throws if this is called before onCreateView.
     */
    override fun getContentDataBinding(): ViewDataBinding
        = binding!!

    /**
     * Vehicle and delivery types are loaded before initViews because initDeliveryMode and the card
     * refreshers read them.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.sd_fragment_current_order_info, container, false) as SdFragmentCurrentOrderInfoBinding
        vehicle = VehicleRepository.instance.findLastVehicleByAccountId(SPAccountAuthenticator.getMainAccountId(inflater.context))
        deliveryTypes = MenuRepository.instance.findDeliveryTypes()

        initViews()
        return binding?.root
    }

    /**
     * Each time the page becomes visible the fee is reloaded, but only when the host's DTO is in
     * DELIVERY mode and an address is known.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            toolbarListener?.setupCustomToolbar(null, null, null, false)

            // This local shadows the deliveryInfo field and reads the host's copy, not the
            // fragment's own.
            var deliveryInfo: DeliveryInformationsDTO? = listener?.orderDeliveryInfo
            var mAddress: Address? = address
            if (deliveryInfo != null && mAddress != null && deliveryInfo.type == ReceiveModeEnum.DELIVERY.name) {
                getDeliveryTax(mAddress)
            }
        }
    }

    /**
     * Fails fast with a RuntimeException so a wrong host is found at attach time rather than on
     * the first callback.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener) {
            listener = context
        } else {
            throw RuntimeException(context.toString() + " must implement " + OnFragmentInteractionListener::class.java.canonicalName)
        }
    }

    /**
     * Clearing the reference turns every later listener?. call into a no-op after detach.
     */
    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * Scroll is reset only when the superclass asks for an animation; the footer is refreshed on
     * every resume because the host's totals may have changed.
     */
    override fun onResume() {
        super.onResume()
        if (mNeedToAnimate && binding != null) {
            binding?.scrollViewRoot?.scrollY = 0
        }
        onOrderChanged()
    }

    @SuppressWarnings("deprecation")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The vehicle screen can return either a chosen vehicle or a list of removed ones; the
        // chosen vehicle is checked first.
        if (requestCode == CALL_VEHICLE_ACTIVITY_ID) {
            if (data != null && data.extras != null && data.extras!!.containsKey("EXTRA_SELECTED_VEHICLE")) {
                // The cast throws if the extra holds something other than a Vehicle.
                vehicle = data.extras?.getSerializable("EXTRA_SELECTED_VEHICLE") as Vehicle
                binding?.deliveryModeCarErrorEmpty?.visibility = View.GONE
                refreshVehicleCardLayout()
            } else if (data != null && data.extras != null && data.extras!!.containsKey("EXTRA_CANCELLED_VEHICLES")) {
                // Each removed vehicle is compared with the current one by both plate and model.
                val cancelled = data.extras?.getSerializable("EXTRA_CANCELLED_VEHICLES") as ArrayList<Vehicle>

                // Clear the current vehicle if it was cancelled
                if (cancelled.firstOrNull({it.licensePlate == vehicle?.licensePlate && it.model == vehicle?.model}) != null) {
                    vehicle = null
                    refreshVehicleCardLayout()
                }
            }
        } else if (requestCode == Call_ADRESS_ACTIVITY_ID && resultCode == Activity.RESULT_OK) {
            if (data != null && data.hasExtra("EXTRA_SELECTED_ADDRESS")) {
                val selectedAddress = data.getSerializableExtra("EXTRA_SELECTED_ADDRESS") as Address
                address = selectedAddress
                refreshAddressCardLayout(selectedAddress)
                // A new address changes the fee, so it is requested again right after the card is
                // redrawn.
                getDeliveryTax(selectedAddress)
            }
        }
    }

    /**
     * Copies the host's labels into the footer without computing anything; the count number is the
     * first word of the count label, e.g. "3 items" gives "3".
     */
    fun onOrderChanged() {
        val totalPrice = listener?.orderTotalPriceLabel?.split(" ")
        binding?.currentOrderFoot?.currentOrderServiceTaxAmount?.text = listener?.orderServiceTaxAmountLabel
        binding?.currentOrderFoot?.currentOrderCount?.text = listener?.orderCountLabel
        binding?.currentOrderFoot?.currentOrderCountNumber?.text = listener?.orderCountLabel?.split(" ")?.get(0)
        // Index 1 is the amount and index 0 the currency; a label without a space throws here.
        binding?.currentOrderFoot?.currentOrderAmount?.text = totalPrice?.get(1)
        binding?.currentOrderFoot?.currentOrderCurrency?.text = totalPrice?.get(0)
        binding?.currentOrderFoot?.currentOrderServiceTaxAmount?.text = listener?.orderServiceTaxAmountLabel
        binding?.currentOrderFoot?.currentOrderDeliveryTaxAmount?.text = listener?.orderDeliveryTaxAmountLabel
        // A null discount hides the row, while an empty string still shows it.
        var discount = listener?.orderDiscountAmountLabel
        if (discount != null) {
            binding?.currentOrderFoot?.currentOrderDiscountHolder?.visibility = View.VISIBLE
            binding?.currentOrderFoot?.currentOrderDiscountAmount?.text = discount
        } else {
            binding?.currentOrderFoot?.currentOrderDiscountHolder?.visibility = View.GONE
        }
    }

    /**
     * A null address shows the placeholder text and hides the second line, city and icon;
     * otherwise all are filled and shown.
     */
    private fun refreshAddressCardLayout(mAddress: Address?) {
        if (mAddress == null) {
            binding?.sourceNameAddress?.text = getString(R.string.sd_address_none_selected)
            binding?.sourceLabelAdress?.visibility = View.GONE
            binding?.sourceNameAddressCity?.visibility = View.GONE
            binding?.sourceChangeAdress?.text = getString(R.string.sd_select)
            binding?.sourceAddressIcon?.visibility = View.GONE
        } else {
            binding?.sourceNameAddress?.text = mAddress.address1
            binding?.sourceLabelAdress?.text = mAddress.address2
            binding?.sourceLabelAdress?.visibility = View.VISIBLE
            // With city "Recife" and adminArea "PE" the line reads "Recife - PE"; a blank
            // adminArea leaves just the city.
            var cityName = if (mAddress.adminArea.isNullOrBlank()) mAddress.city else "${mAddress.city} - ${mAddress.adminArea}"
            binding?.sourceNameAddressCity?.text = cityName
            binding?.sourceNameAddressCity?.visibility = View.VISIBLE
            binding?.sourceAddressIcon?.visibility = View.VISIBLE
            binding?.sourceChangeAdress?.text = getString(R.string.sd_change)
        }
    }

    /**
     * Writes sourceChangeAdress, the same view the address card uses, so in setDeliveryMode the
     * address card, drawn after it, decides that text.
     */
    private fun refreshVehicleCardLayout() {
        if (vehicle == null) {
            binding?.sourceName?.text = getString(R.string.sd_address_none_selected)
            binding?.sourceLabel?.visibility = View.GONE
            // context!! makes this throw if called while detached.
            binding?.sourcePhoto?.setImageDrawable(ContextCompat.getDrawable(context!!, R.drawable.sd_ic_delivery_vehicle_circle))
            binding?.sourceChangeAdress?.text = getString(R.string.sd_select)
        } else {
            binding?.sourceName?.text = vehicle?.model
            binding?.sourceLabel?.text = vehicle?.licensePlate
            binding?.sourceLabel?.visibility = View.VISIBLE
            binding?.sourcePhoto?.setImageDrawable(ContextCompat.getDrawable(context!!, R.drawable.sd_ic_delivery_vehicle_circle))
            binding?.sourceChangeAdress?.text = getString(R.string.sd_change)
        }
    }

    /**
     * Hides the button of each mode missing from deliveryTypes; each present mode overwrites
     * deliveryModeTitle, so the title follows the last present one in the order pump, pickup,
     * table, car, address, cine. With pickup and address present, the address text wins.
     */
    private fun initDeliveryMode() {

        val pumpType: DeliveryType? = deliveryTypes.lastOrNull({ it.type == ReceiveModeEnum.PUMP.name })

        if (pumpType == null) {
            binding?.layoutDeliveryModePump?.visibility = View.GONE
        } else {
            binding?.deliveryModeTitle?.text = getString(R.string.sd_delivery_mode_pump_copy)
        }

        val pickupType: DeliveryType? = deliveryTypes.lastOrNull({ it.type == ReceiveModeEnum.CUSTOMER_PICKUP.name })

        if (pickupType == null) {
            binding?.layoutDeliveryModePickup?.visibility = View.GONE
        } else {
            binding?.deliveryModeTitle?.text = getString(R.string.sd_delivery_mode_pickup_copy)
        }

        val tableType: DeliveryType? = deliveryTypes.lastOrNull({ it.type == ReceiveModeEnum.TABLE.name })

        if (tableType == null) {
            binding?.layoutDeliveryModeTable?.visibility = View.GONE
        } else {
            binding?.deliveryModeTitle?.text = getString(R.string.sd_delivery_mode_table_copy)
        }

        val carType: DeliveryType? = deliveryTypes.lastOrNull({ it.type == ReceiveModeEnum.PARKING_LOT.name })

        if (carType == null) {
            binding?.layoutDeliveryModeCar?.visibility = View.GONE
        } else {
            binding?.deliveryModeTitle?.text = getString(R.string.sd_delivery_mode_car_copy)
        }

        val adressType: DeliveryType? = deliveryTypes.lastOrNull({ it.type == ReceiveModeEnum.DELIVERY.name })

        if (adressType == null) {
            binding?.layoutDeliveryModeAdress?.visibility = View.GONE
        } else {
            binding?.deliveryModeTitle?.text = getString(R.string.sd_delivery_mode_address_copy)
        }

        val cineSocialType: DeliveryType? = deliveryTypes.lastOrNull({ it.type == ReceiveModeEnum.CINE_SOCIAL.name })

        if (cineSocialType == null) {
            binding?.layoutDeliveryModeCarCineSocial?.visibility = View.GONE
        } else {
            binding?.deliveryModeTitle?.text = getString(R.string.sd_delivery_mode_car_copy)
        }

        // Only a single delivery type is auto-selected; with zero or several the user picks, and
        // nothing else happens here.
        when (deliveryTypes.size) {
            1 -> {
                // A lone type without payment params is not selected; the title is hidden and an
                // error dialog is shown instead.
                if (!deliveryTypes.first().params.isNullOrEmpty()) {
                    // valueOf throws IllegalArgumentException when the type name is not a
                    // ReceiveModeEnum constant.
                    setDeliveryMode(ReceiveModeEnum.valueOf(deliveryTypes.first().type))
                    binding?.sdContentOptions?.visibility = View.GONE
                    binding?.deliveryModeTitle?.visibility = View.VISIBLE
                } else {
                    binding?.deliveryModeTitle?.visibility = View.GONE
                    context?.let {
                        SPDialogBuilder(it)
                                .title(R.string.sd_error_title)
                                .message(R.string.sd_payment_type_not_found)
                                .positiveText(R.string.sd_ok)
                                .show(fragmentManager!!)
                    }
                }
            }
        }
    }

    /**
     * Applies a mode in a fixed order: fee row and cine inputs reset, mode-specific prefill,
     * deliveryInfo.type written, selected type looked up, host notified, buttons and cards
     * redrawn, payment rebuilt, address recovered, and extra input sections shown or hidden.
     */
    private fun setDeliveryMode(deliveryMode: ReceiveModeEnum) {
        // The fee row is hidden for every mode and shown again below only for DELIVERY.
        binding?.currentOrderFoot?.let { it.currentOrderDeliveryTaxHolder.visibleGone() }
        binding?.extrasDeliveryCineSocialVehicleColorInput?.text?.clear()
        binding?.extrasDeliveryCineSocialVehicleSpotInput?.text?.clear()
        when (deliveryMode) {
            ReceiveModeEnum.CINE_SOCIAL -> {
                context?.let {
                    val establishment = CurrentOrderViewModel.instance.establishment
                    // Falls back to company id 0 when no establishment is set.
                    val companyId: Long = establishment?.companyId ?: 0

                    // The last order for this company prefills the cine vehicle and spot fields,
                    // which were just cleared above.
                    val lastOrder = OrderRepository.instance.findLastOrder(it, companyId)

                    if (lastOrder != null) {
                        binding?.extrasDeliveryCineSocialVehicleColorInput?.setText(lastOrder.deliveryInformation?.vehicleModel)
                        binding?.extrasDeliveryCineSocialVehicleSpotInput?.setText(lastOrder.deliveryInformation?.number)
                    }
                }
            }

            ReceiveModeEnum.DELIVERY -> {
                binding?.currentOrderFoot?.let { it.currentOrderDeliveryTaxHolder.visible() }
            }

            else -> {
            }
        }

        // Written before the refresh helpers run because each of them compares against
        // deliveryInfo.type.
        deliveryInfo.type = deliveryMode.name

        // Set selected delivery type
        mSelectedDeliveryType = deliveryTypes.firstOrNull({ it.type == deliveryMode.name })

        // The dialog does not stop this method; validateFields later fails on the same missing
        // params.
        if (mSelectedDeliveryType?.params.isNullOrEmpty()) {
            context?.let {
                SPDialogBuilder(it)
                        .title(R.string.sd_error_title)
                        .message(R.string.sd_payment_type_not_found)
                        .positiveText(R.string.sd_ok)
                        .show(fragmentManager!!)
            }
        }

        serviceTax = mSelectedDeliveryType?.serviceTax ?: 0.0
        // First notification with the previous payment type; initPaymentMode below may send
        // another after resetting it.
        listener?.onInfoReady(serviceTax, deliveryInfo, paymentTypeSelected, mChangeValueFor)

        refreshDeliveryPickupLayout()
        refreshDeliveryPumpLayout()
        refreshDeliveryCarLayout()
        refreshDeliveryTableLayout()
        refreshDeliveryAdressLayout()
        refreshDeliveryCarCineSocialLayout()
        refreshVehicleCardLayout()
        refreshAddressCardLayout(address)
        // Rebuilds payment for the new mode: a single accepted type is chosen automatically,
        // otherwise the choice is reset to null, so changing mode drops an earlier payment choice.
        initPaymentMode()

        // This runs after the address card was drawn. It fills address with the one stored for
        // the main account only when no address is chosen yet.
        if (address == null) recoverLastAddress()


        // PUMP and PARKING_LOT share this section; the pump number field inside it is shown only
        // for PUMP, as set below.
        binding?.extrasDeliveryModePumpLayout?.visibility = if (deliveryMode == ReceiveModeEnum.PUMP || deliveryMode == ReceiveModeEnum.PARKING_LOT) View.VISIBLE else View.GONE
        binding?.extrasDeliveryModePickupLayout?.visibility = if (deliveryMode == ReceiveModeEnum.CUSTOMER_PICKUP) View.VISIBLE else View.GONE
        binding?.extrasDeliveryModeTableLayout?.visibility = if (deliveryMode == ReceiveModeEnum.TABLE) View.VISIBLE else View.GONE
        binding?.extrasDeliveryModeAddressLayout?.visibility = if (deliveryMode == ReceiveModeEnum.DELIVERY) View.VISIBLE else View.GONE
        binding?.extrasDeliveryModeCineSocialLayout?.visibility = if (deliveryMode == ReceiveModeEnum.CINE_SOCIAL) View.VISIBLE else View.GONE
        binding?.extrasDeliveryNoteLayout?.visibility = if (deliveryMode == null) View.GONE else View.VISIBLE

        if (deliveryMode == ReceiveModeEnum.PARKING_LOT) {
            binding?.extrasDeliveryPumpNumberLayout?.visibility = View.GONE
        } else if (deliveryMode == ReceiveModeEnum.PUMP) {
            binding?.extrasDeliveryPumpNumberLayout?.visibility = View.VISIBLE
        }

        // Any mode selection clears the "no mode chosen" error set by validateFields.
        binding?.deliveryModeErrorEmpty?.visibility = View.GONE
    }

    /**
     * Sets address to the account's stored selected address, null included, without redrawing the
     * card or requesting a fee.
     */
    private fun recoverLastAddress() {
        context?.let {
            val selectedAddress = AddressRepository.instance.getSelectedAddressByAccountId(SPAccountAuthenticator.getMainAccountId(it))
            address = selectedAddress
        }
    }

    /**
     * Each mode refresher marks its button selected only when deliveryInfo.type holds that mode's
     * name.
     */
    private fun refreshDeliveryAdressLayout() {
        binding?.apply {
            val isSelected = deliveryInfo.type == ReceiveModeEnum.DELIVERY.name
            refreshStateButton(isSelected, layoutDeliveryModeAdress, imgDeliveryModeAdress, textDeliveryModeAddress)
        }
    }

    private fun refreshDeliveryCarLayout() {
        binding?.apply {
            val isSelected = deliveryInfo.type == ReceiveModeEnum.PARKING_LOT.name
            refreshStateButton(isSelected, layoutDeliveryModeCar, imgDeliveryModeCar, textDeliveryModeCar)
        }
    }

    private fun refreshDeliveryPumpLayout() {
        binding?.apply {
            val isSelected = deliveryInfo.type == ReceiveModeEnum.PUMP.name
            refreshStateButton(isSelected, layoutDeliveryModePump, imgDeliveryModePump, textDeliveryModePump)
        }
    }

    private fun refreshDeliveryPickupLayout() {
        binding?.apply {
            val isSelected = deliveryInfo.type == ReceiveModeEnum.CUSTOMER_PICKUP.name
            refreshStateButton(isSelected, layoutDeliveryModePickup, imgDeliveryModePickup, textDeliveryModePickup)
        }
    }

    private fun refreshDeliveryTableLayout() {
        binding?.apply {
            val isSelected = deliveryInfo.type == ReceiveModeEnum.TABLE.name
            refreshStateButton(isSelected, layoutDeliveryModeTable, imgDeliveryModeTable, textDeliveryModeTable)
        }
    }

    private fun refreshDeliveryCarCineSocialLayout() {
        binding?.apply {
            val isSelected = deliveryInfo.type == ReceiveModeEnum.CINE_SOCIAL.name
            refreshStateButton(isSelected, layoutDeliveryModeCarCineSocial, imgDeliveryModeCarCineSocial, textDeliveryModeCarCineSocial)
        }
    }

    /**
     * Selected buttons get isSelected, a bold label and the secondary text tint; unselected ones
     * get normal weight and the default tint. Nothing changes while detached, because the color
     * needs a context.
     */
    private fun refreshStateButton(isSelected: Boolean, layoutMode: View, imageView: ImageView, textView: TextView) {
        context?.let {
            layoutMode.isSelected = isSelected
            // Building from the current typeface keeps its family and changes only the weight.
            textView.setTypeface(Typeface.create(textView.typeface, if (isSelected) Typeface.BOLD else Typeface.NORMAL))
            ImageViewCompat.setImageTintList(imageView, ColorStateList.valueOf(ContextCompat.getColor(it, if (isSelected) R.color.sp_text_color_secondary else R.color.sp_text_color)))
        }
    }

    /**
     * Shows one button per payment type accepted by the current delivery type; when the type has
     * no params the whole container is hidden and paymentTypeSelected is left as it was.
     */
    private fun initPaymentMode() {
        // Find delivery params
        val deliveryType = deliveryTypes.lastOrNull({ it.type == deliveryInfo.type })
        val deliveryParams = deliveryType?.params

        // Builds payment mode layout
        if (deliveryType != null && !deliveryParams.isNullOrEmpty()) {
            binding?.paymentModeWallet?.visibility = if (deliveryParams.any({ it.type == PaymentTypeEnum.APP_WALLET.name })) View.VISIBLE else View.GONE
            binding?.paymentModeMoney?.visibility = if (deliveryParams.any({ it.type == PaymentTypeEnum.MONEY.name })) View.VISIBLE else View.GONE
            binding?.paymentModeCard?.visibility = if (deliveryParams.any({ it.type == PaymentTypeEnum.CARD.name })) View.VISIBLE else View.GONE

            // Params [CARD] select CARD at once; [MONEY, CARD] reset the choice to null so the
            // user must tap one.
            if (deliveryParams.size == 1) {
                // valueOf throws when the param type is not a PaymentTypeEnum constant.
                setPaymentType(PaymentTypeEnum.valueOf(deliveryParams.first().type))
            } else {
                setPaymentType(null)
            }

            binding?.paymentModeContainer?.visibility = View.VISIBLE
        } else {
            binding?.paymentModeContainer?.visibility = View.GONE
        }
    }

    /**
     * Stores the choice, notifies the host, redraws the three buttons and clears the payment error
     * and cash field; for MONEY a non-cancelable dialog asks whether change is needed, and only a
     * yes shows the cash field that validateFields checks.
     */
    private fun setPaymentType(paymentType: PaymentTypeEnum?) {
        hideSoftInputKeyboard()
        paymentTypeSelected = paymentType
        listener?.onInfoReady(serviceTax, deliveryInfo, paymentType, mChangeValueFor)
        refreshPaymentCashLayout()
        refreshPaymentCardLayout()
        refreshPaymentWalletLayout()
        binding?.paymentError?.visibility = View.GONE
        // Clearing here means any typed cash amount is lost whenever a payment button is tapped,
        // MONEY included.
        binding?.textChargevalue?.text?.clear()
        if (paymentType == PaymentTypeEnum.MONEY) {
            context?.let {
                SPDialogBuilder(it)
                        .title(R.string.sd_current_order_payment_money_title)
                        .message(R.string.sd_current_order_payment_money_message)
                        .cancelable(false)
                        .positiveText(R.string.sd_yes)
                        .onPositiveClick(object : SPDialogClickListener {
                            override fun onClick(data: Bundle) {

                                // Showing the field, then scrolling and focusing it, lets the user
                                // type the amount straight away.
                                binding?.textChargevalueLayout?.visibility = View.VISIBLE
                                binding?.scrollViewRoot?.fullScroll(View.FOCUS_DOWN)
                                requestFocus(binding?.textChargevalue as View)

                            }
                        })
                        .negativeText(R.string.sd_no)
                        .onNegativeClick(object : SPDialogClickListener {
                            override fun onClick(data: Bundle) {
                                // With the field hidden, validateFields skips the cash check
                                // entirely.
                                binding?.textChargevalueLayout?.visibility = View.GONE
                            }
                        })
                        .show(fragmentManager!!)
            }
        } else {
            binding?.textChargevalueLayout?.visibility = View.GONE
        }
    }

    private fun refreshPaymentCashLayout() {
        binding?.apply {
            val isSelected = paymentTypeSelected == PaymentTypeEnum.MONEY
            refreshStateButton(isSelected, paymentModeMoney, paymentModeMoneyImage, paymentModeMoneyTxt)
        }
    }

    private fun refreshPaymentCardLayout() {
        binding?.apply {
            val isSelected = paymentTypeSelected == PaymentTypeEnum.CARD
            refreshStateButton(isSelected, paymentModeCard, paymentModeCardImage, paymentModeCardTxt)
        }
    }

    private fun refreshPaymentWalletLayout() {
        binding?.apply {
            val isSelected = paymentTypeSelected == PaymentTypeEnum.APP_WALLET
            refreshStateButton(isSelected, paymentModeWallet, paymentModeWalletImg, paymentModeWalletTxt)
        }
    }

    /**
     * Order matters: the establishment header, then delivery modes, which may auto-select and so
     * already run initPaymentMode, then payment only when no mode was set, then the footer button
     * and totals.
     */
    private fun initViews() {
        initEstablishment()

        initDeliveryMode()
        if (deliveryInfo.type.isEmpty()) initPaymentMode()
        setUpOrderTotal()
        onOrderChanged()

        // Formats the cash field as BRL while typing; validateFields later parses it back with
        // SBCurrency.
        binding?.textChargevalue?.let { it.addTextChangedListener(SBCurrencyTextWatcher(it, "BRL", true)) }

        /*
        ================================================
        * Prefill customer name with accounts full name
        ================================================
         */

        context?.let {

            // Prefills the pickup name from the account; validateFields reads this field only for
            // CUSTOMER_PICKUP.
            binding?.extrasDeliveryCustomerNameInput?.setText(SPAccountAuthenticator.getFulltName(it).toString())
        }

        // Non-delivery modes clear the host's delivery fee and refresh the footer right away.
        binding?.layoutDeliveryModePump?.setOnClickListener {
            setDeliveryMode(ReceiveModeEnum.PUMP)
            listener?.setDeliveryTax(null)
            onOrderChanged()
        }

        binding?.layoutDeliveryModePickup?.setOnClickListener {
            setDeliveryMode(ReceiveModeEnum.CUSTOMER_PICKUP)
            listener?.setDeliveryTax(null)
            onOrderChanged()
        }

        binding?.layoutDeliveryModeTable?.setOnClickListener {
            setDeliveryMode(ReceiveModeEnum.TABLE)
            listener?.setDeliveryTax(null)
            onOrderChanged()
        }

        binding?.layoutDeliveryModeCar?.setOnClickListener {
            setDeliveryMode(ReceiveModeEnum.PARKING_LOT)
            listener?.setDeliveryTax(null)
            onOrderChanged()
        }
        // Address delivery requests a fee only when an address is known; the footer is not
        // refreshed here, the fee path handles the update.
        binding?.layoutDeliveryModeAdress?.setOnClickListener {
            setDeliveryMode(ReceiveModeEnum.DELIVERY)
            address?.let { it1 -> getDeliveryTax(it1) }
        }
        binding?.layoutDeliveryModeCarCineSocial?.setOnClickListener {
            setDeliveryMode(ReceiveModeEnum.CINE_SOCIAL)
            listener?.setDeliveryTax(null)
            onOrderChanged()
        }
        // Opens the add screen when there is no vehicle and the list screen otherwise; both return
        // through onActivityResult with CALL_VEHICLE_ACTIVITY_ID.
        binding?.cardModeDelivery?.setOnClickListener {
            context?.let {
                val intent: Intent

                intent = if (vehicle == null){
                    VehicleAddActivity.newIntent(it)
                } else {
                    VehicleActivity.newIntent(it)
                }
                startActivityForResult(intent, CALL_VEHICLE_ACTIVITY_ID)
            }
        }
        // Sets the superclass builderType and then hands the click to InitViewsClickListener with
        // this fragment.
        binding?.cardModeAddress?.setOnClickListener {
            builderType = CurrentOrderActivityFlowBuilder::class.java
            InitViewsClickListener(this).onClick(it)
        }
        // Each payment button calls setPaymentType, which also clears the cash field and may open
        // the change dialog.
        binding?.paymentModeMoney?.setOnClickListener { setPaymentType(PaymentTypeEnum.MONEY) }
        binding?.paymentModeCard?.setOnClickListener { setPaymentType(PaymentTypeEnum.CARD) }
        binding?.paymentModeWallet?.setOnClickListener { setPaymentType(PaymentTypeEnum.APP_WALLET) }

        // The host is notified only after validation, so it receives the fields and
        // mChangeValueFor that validateFields just filled in.
        binding?.currentOrderFoot?.continueBtn?.setOnClickListener(View.OnClickListener {
            hideSoftInputKeyboard()

            if (validateFields()) {
                listener?.onInfoReady(serviceTax, deliveryInfo, paymentTypeSelected, mChangeValueFor)
                nextStep()
            }
        })
    }

    /**
     * The header is shown only when SocialDelivery has showEstablishmentOnTop set; it shows the
     * current establishment's name and its thumbnail loaded by Picasso.
     */
    private fun initEstablishment() {
        context?.let {
            if (SocialDelivery.getInstance(it).showEstablishmentOnTop) {
                binding?.establishmentLayout?.layout2?.visibility = View.VISIBLE
                val establishment = SocialDelivery.getInstance(it).getCurrentEstablishment()
                binding?.establishmentLayout?.label?.text = establishment?.name

                Picasso.get().load(ImageServices.getCompanyThumb(it, establishment?.companyId.toString()))
                        .into(binding?.establishmentLayout?.imageView, object : Callback {
                            override fun onSuccess() {

                            }

                            override fun onError(e: Exception?) {
                                binding?.establishmentLayout?.layout2?.visibility = View.VISIBLE
                            }
                        })
            } else {
                binding?.establishmentLayout?.layout2?.visibility = View.GONE
            }
        }
    }

    /**
     * Stores the current address as the main account's selected address, which recoverLastAddress
     * reads back; it is called only when address delivery passes validation.
     */
    private fun setSelectedAddress() {
        context?.let {
            address?.let { it1 -> AddressRepository.instance.setSelectedAddressByAccountId(SPAccountAuthenticator.getMainAccountId(it), it1) }
        }
    }

    /**
     * Renames the continue button to the send-order text and hides cancel, since this is the step
     * that submits.
     */
    private fun setUpOrderTotal() {
        val continueBtn = binding?.currentOrderFoot?.continueBtn
        continueBtn?.setText(R.string.sd_send_order)
        binding?.currentOrderFoot?.cancelBtn?.visibility = View.GONE
    }


    /**
     * Runs every check instead of stopping at the first, writes values into deliveryInfo as it
     * goes, and keeps the last failing view in v, so focus goes to the last failure in check
     * order.
     */
    private fun validateFields(): Boolean {
        var isValid = true
        var errorMessage: String? = null
        var v: View? = null
        // Defaults the customer name to the account's first name; CUSTOMER_PICKUP replaces it with
        // the typed name.
        deliveryInfo.customerName = if (context != null) SPAccountAuthenticator.getFirstName(context!!) else ""
        deliveryInfo.note = binding?.extrasDeliveryNoteInput?.text.toString().trim()


        // Looks up the params entry for the chosen payment type in the selected delivery type;
        // with no type, no params or no matching entry (null payment included) it shows a dialog
        // and fails.
        val deliveryParams = mSelectedDeliveryType?.let { it.params?.firstOrNull({ paymentTypeSelected?.name == it.type }) } ?: run {
            context?.let {
                SPDialogBuilder(it)
                        .title(R.string.sd_error_title)
                        .message(R.string.sd_payment_type_not_found)
                        .positiveText(R.string.sd_ok)
                        .show(fragmentManager!!)
            }

            isValid = false
            null
        }

        // The min and max limits are compared against the view model's total, not the host's
        // label.
        val orderValue = CurrentOrderViewModel.instance.totalPrice

        if (deliveryParams != null) {
            // With max 100 and a total of 120 the max error is set; with min 20 and a total of 15
            // the min error is set, and as min is checked last its message wins when both fail.
            deliveryParams.max?.let {
                if (it < orderValue) {
                    isValid = false
                    errorMessage = getString(R.string.sd_payment_type_accept_max_error, CurrencyUtils.formatValue("BRL", it, true))
                }
            }

            deliveryParams.min?.let {
                if (it > orderValue) {
                    isValid = false
                    errorMessage = getString(R.string.sd_payment_type_accept_minimun_error, CurrencyUtils.formatValue("BRL", it, true))
                }
            }
        }

        // An empty type means no mode was chosen; none of the per-mode checks below run.
        if (deliveryInfo.type.isEmpty()) {
            binding?.deliveryModeErrorEmpty?.visibility = View.VISIBLE
            isValid = false
            v = binding?.layoutDeliveryModes
        } else {
            binding?.deliveryModeErrorEmpty?.visibility = View.GONE


            // PUMP needs both a vehicle and a pump number; the vehicle fields are copied even when
            // null, and the check still fails.
            if (deliveryInfo.type == ReceiveModeEnum.PUMP.name) {
                if (vehicle == null) {
                    isValid = false
                    binding?.deliveryModeCarErrorEmpty?.visibility = View.VISIBLE
                    v = binding?.layoutDeliveryModeCar
                } else {
                    binding?.deliveryModeCarErrorEmpty?.visibility = View.GONE
                }
                deliveryInfo.vehicleModel = vehicle?.model
                deliveryInfo.vehiclePlate = vehicle?.licensePlate

                deliveryInfo.number = binding?.extrasDeliveryPumpNumberInput?.text?.toString()?.trim()
                if (deliveryInfo.number.isNullOrEmpty()) {
                    isValid = false
                    binding?.extrasDeliveryPumpNumberLayout?.error = getString(R.string.sd_delivery_pump_number_error_empty)
                    v = binding?.extrasDeliveryPumpNumberInput
                } else {
                    binding?.extrasDeliveryPumpNumberLayout?.error = null
                }

            } else if (deliveryInfo.type == ReceiveModeEnum.PARKING_LOT.name) {
                if (vehicle == null) {
                    isValid = false
                    binding?.deliveryModeCarErrorEmpty?.visibility = View.VISIBLE
                    v = binding?.cardModeDelivery
                } else {
                    binding?.deliveryModeCarErrorEmpty?.visibility = View.GONE
                }
                // PARKING_LOT needs only a vehicle, so any number left from an earlier mode is
                // cleared.
                deliveryInfo.vehicleModel = vehicle?.model
                deliveryInfo.vehiclePlate = vehicle?.licensePlate
                deliveryInfo.number = null
            } else {
                // Vehicle fields are cleared for the remaining modes; CINE_SOCIAL sets
                // vehicleModel again below.
                deliveryInfo.vehicleModel = null
                deliveryInfo.vehiclePlate = null

                if (deliveryInfo.type == ReceiveModeEnum.TABLE.name) {
                    deliveryInfo.number = binding?.extrasDeliveryTableNumberInput?.text?.toString()?.trim()
                    if (deliveryInfo.number.isNullOrEmpty()) {
                        isValid = false
                        binding?.extrasDeliveryTableNumberLayout?.error = getString(R.string.sd_delivery_table_number_error_empty)
                        v = binding?.extrasDeliveryTableNumberInput
                    } else {
                        binding?.extrasDeliveryTableNumberLayout?.error = null
                    }

                } else if (deliveryInfo.type == ReceiveModeEnum.CUSTOMER_PICKUP.name) {
                    deliveryInfo.customerName = binding?.extrasDeliveryCustomerNameInput?.text?.toString()?.trim()
                    if (deliveryInfo.customerName.isNullOrEmpty()) {
                        isValid = false
                        binding?.extrasDeliveryCustomerNameLayout?.error = getString(R.string.sd_delivery_pickup_name_error_empty)
                        v = binding?.extrasDeliveryCustomerNameInput
                    } else {
                        binding?.extrasDeliveryCustomerNameLayout?.error = null
                    }

                } else if (deliveryInfo.type == ReceiveModeEnum.DELIVERY.name) {


                    // A fee request that came back empty blocks delivery even when an address is
                    // chosen, until a later request succeeds.
                    if (deliveryServerError == true) {
                        /*
                        Address error from server
                         */
                        binding?.deliveryModeAddressEmpty?.text = getString(R.string.sd_delivery_address_error_server)
                        binding?.deliveryModeAddressEmpty?.visibility = View.VISIBLE
                        isValid = false
                        v = binding?.cardModeAddress
                    } else {
                        // An address needs an id to be sent; a valid one is also stored as the
                        // account's selected address.
                        if (address?.id != null) {
                            deliveryInfo.addressId = address?.id
                            binding?.deliveryModeAddressEmpty?.visibility = View.GONE
                            setSelectedAddress()
                        } else {
                            binding?.deliveryModeAddressEmpty?.text = getString(R.string.sd_delivery_address_error_empty)
                            binding?.deliveryModeAddressEmpty?.visibility = View.VISIBLE
                            isValid = false
                            v = binding?.cardModeAddress
                        }
                    }

                } else if (deliveryInfo.type == ReceiveModeEnum.CINE_SOCIAL.name) {

                    // The color input goes into vehicleModel and the spot into number; both must
                    // be non-empty.
                    deliveryInfo.vehicleModel = binding?.extrasDeliveryCineSocialVehicleColorInput?.text?.toString()?.trim()
                    deliveryInfo.number = binding?.extrasDeliveryCineSocialVehicleSpotInput?.text?.toString()?.trim()

                    if (deliveryInfo.vehicleModel.isNullOrEmpty()) {
                        binding?.extrasDeliveryCineSocialVehicleColorLayout?.error = getString(R.string.sd_vehicle_error_message_color_empty)
                        isValid = false
                        v = binding?.extrasDeliveryCineSocialVehicleColorInput
                    } else {
                        binding?.extrasDeliveryCineSocialVehicleColorLayout?.error = null
                    }
                    if (deliveryInfo.number.isNullOrEmpty()) {
                        binding?.extrasDeliveryCineSocialVehicleSpotLayout?.error = getString(R.string.sd_vehicle_error_message_spot_empty)
                        isValid = false
                        v = binding?.extrasDeliveryCineSocialVehicleSpotInput
                    } else {
                        binding?.extrasDeliveryCineSocialVehicleSpotLayout?.error = null
                    }
                }
            }


        }

        // Checked only for MONEY with the cash field visible, i.e. after the user said change is
        // needed.
        if (paymentTypeSelected == PaymentTypeEnum.MONEY && binding?.textChargevalueLayout?.visibility == View.VISIBLE) {
            // getRawValue gives null when the text cannot be read as an amount, and that case gets
            // the "enter amount" error.
            val inputValue = SBCurrency("BRL").getRawValue(binding?.textChargevalue?.text.toString().trim())
            // The total comes from the host's label and counts as 0.0 when it cannot be read.
            val orderTValue = SBCurrency("BRL").getRawValue(listener?.orderTotalPriceLabel)

            val orderValue = orderTValue ?: 0.0
            if (inputValue == null) {
                binding?.textChargevalueLayout?.error = "Digite o valor que irá pagar em dinheiro"
                binding?.textChargevalueLayout?.isErrorEnabled = true
                binding?.scrollViewRoot?.fullScroll(View.FOCUS_DOWN)
                isValid = false
                v = binding?.textChargevalue


            } else if (orderValue > inputValue) {
                binding?.textChargevalueLayout?.error = "O valor a ser pago é inferior ao total do pedido"
                binding?.textChargevalueLayout?.isErrorEnabled = true
                binding?.scrollViewRoot?.fullScroll(View.FOCUS_DOWN)
                isValid = false
                v = binding?.textChargevalue
            } else {
                mChangeValueFor = inputValue.toString()
                binding?.textChargevalueLayout?.isErrorEnabled = false
            }

        }

        // A missing payment type shows its own message and hides any min or max message in
        // errorMessage.
        if (paymentTypeSelected == null) {
            binding?.paymentError?.text = getString(R.string.sd_payment_type_error)
            binding?.paymentError?.visibility = View.VISIBLE
            isValid = false
            v = binding?.paymentModes
        } else {
            if (!errorMessage.isNullOrEmpty()) {
                binding?.paymentError?.text = errorMessage
                binding?.paymentError?.visibility = View.VISIBLE
                isValid = false
                v = binding?.paymentModes
            } else {
                binding?.paymentError?.visibility = View.GONE
            }
        }

        // Asks the failing view's parent to bring it into view, so a scroll container shows the
        // last failing field.
        if (!isValid && v != null) {
            val scrollView = v.parent
            scrollView.requestChildFocus(v, v)
        }
        return isValid
    }


    /**
     * Sends the host the address id (0L when null) and the raw order amount as text; an empty or
     * missing total label is passed as "" to CurrencyUtils.rawValue.
     */
    private fun getDeliveryTax(mAddress: Address?) {

        context?.let {

            val orderAmount = listener?.orderTotalPriceLabel
                    ?: ""
            val result = CurrencyUtils.rawValue(orderAmount).toString()
            listener?.loadDeliveryTax(mAddress?.id ?: 0L, result,
                    Response.Listener {
                        // Stops when the fragment is no longer attached to an activity; the cast
                        // throws if the host is not an SPAnimatedToolbarActivity.
                        val host = activity ?: return@Listener
                        (host as SPAnimatedToolbarActivity).hideLoading()
                        // The fee is reset before applying the result, so a failed body leaves 0.0
                        // and not the old fee.
                        listener?.setDeliveryTax(0.0)
                        it?.let {
                            deliveryServerError = false
                            // A body with a null value counts as a zero fee but still clears the
                            // server error.
                            setDeliveryTax(it.value ?: 0.0)
                        } ?: kotlin.run {
                            // A null body clears the address and sets the error; setDeliveryTax
                            // then runs setDeliveryMode, whose recoverLastAddress may put the
                            // stored address back.
                            address = null
                            setDeliveryTax(0.0)
                            deliveryServerError = true
                        }
                    },
                    DeliveryTaxErrorListener(it, this, mAddress ?: Address())
            )
        }
    }

    /**
     * Forwards the fee to the host and re-applies DELIVERY, which redraws all cards and rebuilds
     * the payment choice through initPaymentMode.
     */
    fun setDeliveryTax(value: Double) {
        listener?.setDeliveryTax(value)
        setDeliveryMode(ReceiveModeEnum.DELIVERY)
    }
}
