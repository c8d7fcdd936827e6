/*
 * Fills a read-only summary of a sent order, taking every value from the host activity through the
 * listener interface when the view is created. The host must implement that interface, or
 * attaching fails. The delivery-mode string picks which of the customer name, address, vehicle and
 * delivery type blocks are shown and what they say. The payment-type string picks the payment
 * label, and the note block appears only for a non-empty note. Delivery mode also reads the
 * selected address of the main account from the address repository, using the attached context.
 */
package br.com.caldavex.android.socialdelivery.order.sent

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import br.com.caldavex.android.socialdelivery.R
import br.com.caldavex.android.socialdelivery.model.database.address.AddressRepository
import br.com.caldavex.android.socialdelivery.model.enum_.PaymentTypeEnum
import br.com.caldavex.android.socialdelivery.model.enum_.ReceiveModeEnum
import br.com.caldavex.android.socialpartner.auth.SPAccountAuthenticator

/**
 * A simple [androidx.fragment.app.Fragment] subclass.
 * Use the [OrderInfoFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class OrderInfoFragment : Fragment() {
    private var listener: OnFragmentInteractionListener? = null
    /**
     * Kept from onAttach only so the delivery branch can look up the main account id; it is not
     * cleared on detach.
     */
    private var mContext: Context? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.sd_fragment_order_info, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // onAttach runs before onViewCreated and throws unless the host is a listener, so listener
        // is set here; a null date or hour is interpolated as the literal text "null".
        requireView().findViewById<AppCompatTextView>(R.id.customer_date_label).text =
            "${listener?.getOrderFormattedDate()} ${listener?.getOrderFormattedHour()}"

        requireView().findViewById<AppCompatTextView>(R.id.company_name_label).text =
            listener?.getCompanyName()

        // Compared with enum names, so the host must return the exact constant name; a null or
        // unknown value falls to the else branch and hides all four optional blocks.
        when (listener?.deliveryType) {
            ReceiveModeEnum.CUSTOMER_PICKUP.name -> {
                requireView().findViewById<AppCompatTextView>(R.id.delivery_type_label).text =
                    resources.getString(R.string.sd_order_info_delivery_type_pickup)

                requireView().findViewById<AppCompatTextView>(R.id.customer_name_label).text =
                    listener?.getCustomerName()

                // Pickup shows the customer name and hides the address and vehicle blocks.
                requireView().findViewById<LinearLayout>(R.id.customer_name_container).visibility =
                    View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.address_container).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.vehicle_container).visibility =
                    View.GONE
            }
            // Parking lot uses the vehicle heading and shows model and plate on two lines in the
            // vehicle block.
            ReceiveModeEnum.PARKING_LOT.name -> {
                requireView().findViewById<AppCompatTextView>(R.id.delivery_type_label).text =
                    getString(R.string.sd_order_info_vehicle)

                requireView().findViewById<AppCompatTextView>(R.id.vehicle_label).text =
                    "${listener?.getVehicleModel()}\n${listener?.getVehiclePlate()}"

                requireView().findViewById<LinearLayout>(R.id.customer_name_container).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.address_container).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.vehicle_container).visibility =
                    View.VISIBLE
            }
            ReceiveModeEnum.PUMP.name -> {
                // The customer table is passed as the format argument of the pump string.
                requireView().findViewById<AppCompatTextView>(R.id.delivery_type_label).text =
                    resources.getString(R.string.sd_order_info_delivery_type_pump,
                        listener?.getCustomerTable())

                requireView().findViewById<AppCompatTextView>(R.id.vehicle_label).text =
                    "${listener?.getVehicleModel()}\n${listener?.getVehiclePlate()}"

                requireView().findViewById<LinearLayout>(R.id.customer_name_container).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.address_container).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.vehicle_container).visibility =
                    View.VISIBLE
            }
            // Delivery hides the delivery type, customer name and vehicle blocks, and leaves the
            // address block in whatever state the layout gives it.
            ReceiveModeEnum.DELIVERY.name -> {
                // With no stored context the address lookup is skipped and address_label keeps its
                // layout text.
                mContext?.let {
                    val accountDefaultId = SPAccountAuthenticator.getMainAccountId(it)
                    val address = AddressRepository.getInstance()
                        .getSelectedAddressByAccountId(accountDefaultId)
                    // No selected address for the main account hides only the label, not its
                    // container.
                    if (address != null) {
                        requireView().findViewById<AppCompatTextView>(R.id.address_label).text =
                            address.address1 + "\n" + address.address2
                    }
                    else {
                        requireView().findViewById<AppCompatTextView>(R.id.address_label).visibility =
                            View.GONE
                    }
                }

                requireView().findViewById<LinearLayout>(R.id.delivery_type_container).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.customer_name_container).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.vehicle_container).visibility =
                    View.GONE
            }
            // Same vehicle heading as parking lot, but the second line is the customer table
            // instead of the plate.
            ReceiveModeEnum.CINE_SOCIAL.name -> {
                requireView().findViewById<AppCompatTextView>(R.id.delivery_type_label).text =
                    getString(R.string.sd_order_info_vehicle)

                requireView().findViewById<AppCompatTextView>(R.id.vehicle_label).text =
                    "${listener?.getVehicleModel()}\n${listener?.getCustomerTable()}"

                requireView().findViewById<LinearLayout>(R.id.customer_name_container).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.address_container).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.vehicle_container).visibility =
                    View.VISIBLE
            }
            else -> {
                requireView().findViewById<LinearLayout>(R.id.delivery_type_container).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.customer_name_container).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.address_container).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.vehicle_container).visibility =
                    View.GONE
            }
        }

        val paymentType = listener?.paymentType
        // Shown first so that only the else branch has to hide it, for a null or unknown payment
        // type.
        requireView().findViewById<LinearLayout>(R.id.payment_type_container).visibility = View.VISIBLE
        when (paymentType) {
            PaymentTypeEnum.APP_WALLET.name -> {
                // Line breaks in the resource are turned into spaces so the label fits on one
                // line.
                requireView().findViewById<AppCompatTextView>(R.id.payment_type_label).text =
                    resources.getString(R.string.sd_payment_wallet)
                        .replace("\n", " ")
            }
            PaymentTypeEnum.CARD.name -> {
                requireView().findViewById<AppCompatTextView>(R.id.payment_type_label).text =
                    resources.getString(R.string.sd_card_credit_or_debit)
                        .replace("\n", " ")
            }
            PaymentTypeEnum.MONEY.name -> {
                requireView().findViewById<AppCompatTextView>(R.id.payment_type_label).text =
                    resources.getString(R.string.sd_money).replace("\n", " ")
            }
            else -> {
                requireView().findViewById<LinearLayout>(R.id.payment_type_container).visibility =
                    View.GONE
            }
        }

        val note = listener?.getOrderNote()
        // TextUtils.isEmpty is true for both null and "", so either one hides the note block.
        if (!TextUtils.isEmpty(note)) {
            requireView().findViewById<AppCompatTextView>(R.id.order_note_label).text = note
            requireView().findViewById<LinearLayout>(R.id.order_note_label_container).visibility =
                View.VISIBLE
        }
        else {
            requireView().findViewById<LinearLayout>(R.id.order_note_label_container).visibility =
                View.GONE
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.mContext = context
        // Rejects any host without the interface by throwing, so an attached fragment always has a
        // listener; after this check the smart cast lets context be assigned directly.
        if (context !is OnFragmentInteractionListener) {
            throw RuntimeException(context.toString()
                    + " must implement "
                    + OnFragmentInteractionListener::class.java.canonicalName
            )
        }
        listener = context
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    private fun setUpOrderNote() {
    }

    /**
     * deliveryType and paymentType are matched against ReceiveModeEnum and PaymentTypeEnum names;
     * the other methods supply display text, and a null is shown as "null" where it is
     * interpolated.
     */
    interface OnFragmentInteractionListener {
        fun getOrderFormattedDate(): String?
        fun getOrderFormattedHour(): String?

        fun getCompanyName(): String?
        val deliveryType: String?
        fun getCustomerTable(): String?
        fun getCustomerName(): String?

        fun getVehicleModel(): String?
        fun getVehiclePlate(): String?
        fun getCustomerPhone(): String?
        fun getOrderNote(): String?
        val paymentType: String?
    }

    companion object {
        @JvmStatic
        fun newInstance(): OrderInfoFragment {
            val fragment = OrderInfoFragment()
            return fragment
        }
    }
}
