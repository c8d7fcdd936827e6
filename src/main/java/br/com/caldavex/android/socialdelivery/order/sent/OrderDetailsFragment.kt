/*
 * Shows a sent order's details. The product items are grouped into six collapsible status
 * sections, with an optional establishment header and a footer holding totals and pay/cancel
 * buttons. All order data is read from the host through OnFragmentInteractionListener, which
 * onAttach requires and onDetach clears; the fragment keeps no order state of its own.
 * onViewCreated builds the sections, totals, buttons and header once. The host then calls
 * dataChange to re-evaluate section visibility and totals and to forward the refresh to each child
 * ProductsOrderFragment. Child fragments are added only when their container has none, so repeated
 * refreshes only toggle visibility.
 */
package br.com.caldavex.android.socialdelivery.order.sent

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import br.com.caldavex.android.socialdelivery.R
import br.com.caldavex.android.socialdelivery.SocialDelivery
import br.com.caldavex.android.socialdelivery.databinding.SdFragmentOrderDetailsBinding
import br.com.caldavex.android.socialdelivery.model.database.order.Establishment
import br.com.caldavex.android.socialdelivery.model.enum_.PaymentStatusEnum
import br.com.caldavex.android.socialdelivery.model.enum_.PaymentTypeEnum
import br.com.caldavex.android.socialdelivery.model.enum_.ProductItemStatusEnum
import br.com.caldavex.android.socialdelivery.model.enum_.ReceiveModeEnum
import br.com.caldavex.android.socialdelivery.model.enum_.ThirdPartyOrderStatus
import br.com.caldavex.android.socialdelivery.product.ProductsOrderFragment
import br.com.caldavex.android.socialdelivery.webservice.ImageServices
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

class OrderDetailsFragment : Fragment() {

    /**
     * The host, set in onAttach and nulled in onDetach; every read goes through ?. so calls made
     * while detached quietly do nothing.
     */
    private var listener: OnFragmentInteractionListener? = null
    /**
     * Set in onCreateView; all access is chained with ?. so a missing view or missing sub-view
     * skips that update instead of failing.
     */
    private var mBinding: SdFragmentOrderDetailsBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        mBinding = DataBindingUtil.inflate(inflater, R.layout.sd_fragment_order_details, container, false)
        return mBinding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs here rather than in onCreateView because the setup steps need the inflated
        // containers that child fragments are added into.
        initViews()
    }

    override fun onStart() {
        super.onStart()
        // Fires on every start, including returning from the background, not just the first
        // display.
        listener?.onOrderDetailsFragmentStart()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Fails fast when the hosting context does not implement the listener, since every screen
        // value comes from it.
        if (context is OnFragmentInteractionListener) {
            listener = context
        } else {
            throw RuntimeException(
                context.toString() + " must implement " + OnFragmentInteractionListener::class.java.canonicalName
            )
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * Each step reads from the listener, so this must run after onAttach; onViewCreated guarantees
     * that.
     */
    private fun initViews() {
        setUpProductsFragment()
        setUpOrderTotal()
        setUpButtons()
        setupEstablishment()
    }

    private fun setupEstablishment() {
        context?.let {
            // The SocialDelivery instance flag decides between showing the establishment header
            // and hiding it entirely.
            if (SocialDelivery.getInstance(it).showEstablishmentOnTop) {
                mBinding?.establishmentLayout?.layout2?.visibility = View.VISIBLE
                mBinding?.establishmentLayout?.label?.text = listener?.orderEstablishment?.name
                // Picasso fetches the company thumbnail by companyId into the header image; the
                // callback ignores both success and failure, so a failed load just leaves the
                // image as it was.
                Picasso.get()
                        .load(ImageServices.getCompanyThumb(it, listener?.orderEstablishment?.companyId.toString()))
                        .into(mBinding?.establishmentLayout?.imageView, object : Callback {
                            override fun onSuccess() {
                            }

                            override fun onError(e: Exception?) {
                            }
                        })
            } else {
                mBinding?.establishmentLayout?.layout2?.visibility = View.GONE
            }
        }
    }

    /**
     * Only wires clicks; whether the continue button is enabled or visible is decided in
     * setUpOrderTotal, which runs before this in initViews.
     */
    fun setUpButtons() {
        mBinding?.currentOrderFoot?.continueBtn?.setOnClickListener {
            listener?.startPayment()
        }
        mBinding?.currentOrderFoot?.cancelBtn?.setOnClickListener {
            listener?.cancelOrder()
        }
        mBinding?.addItemsBtn?.setOnClickListener {
            listener?.addMoreItems()
        }
    }

    fun dataChange() {
        // isAdded guards the listener and childFragmentManager use, so a refresh arriving while
        // detached is dropped rather than touching a dead fragment.
        if (isAdded) {
            // Re-running this does not re-add children (initProductFragment checks first); it only
            // recomputes which sections are visible.
            setUpProductsFragment()
            setUpOrderTotal()
            (childFragmentManager.findFragmentById(R.id.waiting_products_fragment_container) as? ProductsOrderFragment)?.dataChange()
            (childFragmentManager.findFragmentById(R.id.progress_products_fragment_container) as? ProductsOrderFragment)?.dataChange()
            (childFragmentManager.findFragmentById(R.id.ready_products_fragment_container) as? ProductsOrderFragment)?.dataChange()
            (childFragmentManager.findFragmentById(R.id.shipped_products_fragment_container) as? ProductsOrderFragment)?.dataChange()
            (childFragmentManager.findFragmentById(R.id.completed_products_fragment_container) as? ProductsOrderFragment)?.dataChange()
            (childFragmentManager.findFragmentById(R.id.canceled_products_fragment_container) as? ProductsOrderFragment)?.dataChange()
        }
    }

    /**
     * Ready, shipped and completed sections all filter on COMPLETED items and differ only by order
     * status. For example, completed items with order status SHIPPED show the shipped section
     * while ready and completed stay hidden.
     */
    private fun setUpProductsFragment() {

        mBinding?.let { binding ->
            binding.waitingContentContainer?.let { container ->
                binding.waitingHideShowImage?.let { showView ->
                    val showProducts = listener?.hasOrderItemWithStatus(ProductItemStatusEnum.AWAITING)
                    initProductFragment(R.id.waiting_products_fragment_container, container, showView, ProductItemStatusEnum.AWAITING, showProducts)
                }
            }
            binding.progressContentContainer?.let { container ->
                binding.progressHideShowImage?.let { showView ->
                    val showProducts = listener?.hasOrderItemWithStatus(ProductItemStatusEnum.IN_PROGRESS)
                    initProductFragment(R.id.progress_products_fragment_container, container, showView, ProductItemStatusEnum.IN_PROGRESS, showProducts)
                }
            }
            binding.readyContentContainer?.let { container ->
                binding.readyHideShowImage?.let { showView ->
                    val showProducts = listener?.hasOrderItemWithStatus(ProductItemStatusEnum.COMPLETED) ==
                            true && listener?.orderStatus == ThirdPartyOrderStatus.READY
                    initProductFragment(R.id.ready_products_fragment_container, container, showView, ProductItemStatusEnum.COMPLETED, showProducts)
                }
            }
            binding.shippedContentContainer?.let { container ->
                binding.shippedHideShowImage?.let { showView ->
                    val showProducts = listener?.hasOrderItemWithStatus(ProductItemStatusEnum.COMPLETED) ==
                            true && listener?.orderStatus == ThirdPartyOrderStatus.SHIPPED
                    initProductFragment(R.id.shipped_products_fragment_container, container, showView, ProductItemStatusEnum.COMPLETED, showProducts)
                }
            }
            binding.completedContentContainer?.let { container ->
                binding.completedHideShowImage?.let { showView ->
                    val showProducts = listener?.hasOrderItemWithStatus(ProductItemStatusEnum.COMPLETED) ==
                            true && listener?.orderStatus == ThirdPartyOrderStatus.DELIVERED
                    initProductFragment(R.id.completed_products_fragment_container, container, showView, ProductItemStatusEnum.COMPLETED, showProducts)
                }
            }
            binding.canceledContentContainer?.let { container ->
                binding.canceledHideShowImage?.let { showView ->
                    val showProducts = listener?.hasOrderItemWithStatus(ProductItemStatusEnum.CANCELLED)
                    initProductFragment(R.id.canceled_products_fragment_container, container, showView, ProductItemStatusEnum.CANCELLED, showProducts)
                }
            }
        }

        // deliveryType is a String, so it is compared to the enum's name; pickup orders get a
        // different shipped-section heading.
        if (listener?.deliveryType == ReceiveModeEnum.CUSTOMER_PICKUP.name) {
            mBinding?.shippedHeaderLabel?.text = getText(R.string.sd_shipped_pickup_order_product)
        } else {
            mBinding?.shippedHeaderLabel?.text = getText(R.string.sd_shipped_delivery_order_product)
        }
    }

    private fun initProductFragment(fragmentId: Int, containerView: View, hideShowView: View, status: ProductItemStatusEnum, hasOrderItemWithStatus: Boolean?) {
        // Prevents stacking a second child in the same container on refresh or after the fragment
        // manager restores children.
        if (childFragmentManager.findFragmentById(fragmentId) == null) {
            val waitingProductFragment = ProductsOrderFragment.newInstance(status.name)
            // commit() schedules the add instead of running it at once, so findFragmentById may
            // still return null just after this.
            childFragmentManager.beginTransaction().add(fragmentId, waitingProductFragment).commit()
            // Consumes clicks on the container without any action
            containerView.setOnClickListener {
            }
        }
        // Null means the listener answered nothing, so the current visibility is kept rather than
        // forced either way.
        hasOrderItemWithStatus?.let {
            containerView.visibility = if (it) View.VISIBLE else View.GONE
        }
    }

    fun setUpOrderTotal() {

        val showPayButton = listener?.canPay() == true
        // Encoded as 1/0 and only ever compared with 0 below.
        val showCancelButton = if (listener?.canCancel() == true) 1 else 0

        // Expects a "currency amount" label, e.g. "R$ 12,50" splits into ["R$", "12,50"]; index 0
        // fills the currency view and index 1 the amount view.
        val totalPriceSplit = listener?.orderTotalPriceLabel?.split(" ")
        val orderCountSplit = listener?.orderCountLabel?.split(" ")
        // Takes the first token of the count label, e.g. "3 items" gives "3" for the number badge.
        val orderCount = orderCountSplit?.let { it[0] }
        val discount = listener?.orderDiscountAmountLabel
        val orderStatus = listener?.orderStatus
        val paymentStatus = listener?.orderPaymentStatus
        val paymentType = listener?.paymentType

        mBinding?.currentOrderFoot?.currentOrderCount?.text = listener?.orderCountLabel
        mBinding?.currentOrderFoot?.currentOrderCountNumber?.text = orderCount
        mBinding?.currentOrderFoot?.currentOrderAmount?.text = totalPriceSplit?.let { it[1] }
        mBinding?.currentOrderFoot?.currentOrderCurrency?.text = totalPriceSplit?.let { it[0] }
        mBinding?.currentOrderFoot?.currentOrderServiceTaxAmount?.text = listener?.orderServiceTaxAmountLabel
        mBinding?.currentOrderFoot?.currentOrderDeliveryTaxAmount?.text = listener?.orderDeliveryTaxAmountLabel

        mBinding?.currentOrderFoot?.currentOrderDiscountAmount?.text = discount
        // Only a null label hides the discount row; an empty string still shows it.
        if (discount == null) {
            mBinding?.currentOrderFoot?.currentOrderDiscountHolder?.visibility = View.GONE
        } else {
            mBinding?.currentOrderFoot?.currentOrderDiscountHolder?.visibility = View.VISIBLE
        }

        // "To pay" when payment is possible; otherwise "paid" for AUTHORIZED or CAPTURED payments;
        // any other status shows the plain order total.
        val totalLabel = if (showPayButton) {
            getString(R.string.sd_total_to_pay)
        } else {
            if (paymentStatus == PaymentStatusEnum.AUTHORIZED || paymentStatus == PaymentStatusEnum.CAPTURED) {
                getString(R.string.sd_total_payed)
            } else {
                getString(R.string.sd_total_order)
            }
        }
        mBinding?.currentOrderFoot?.currentOrderTotalLabel?.text = totalLabel
        mBinding?.currentOrderFoot?.continueBtn?.text = getString(if (showPayButton) R.string.sd_keep_pay_label else R.string.sd_order_paid)
        // Dimmed to 0.4 alpha and made non-clickable when payment is not possible, so the button
        // reads as a paid/inactive state.
        mBinding?.currentOrderFoot?.continueBtn?.alpha = if (showPayButton) 1F else 0.4F
        mBinding?.currentOrderFoot?.continueBtn?.isClickable = showPayButton
        mBinding?.currentOrderFoot?.continueBtn?.isEnabled = showPayButton

        // Adding items is offered until the order is shipped, delivered or cancelled.
        mBinding?.addItemsBtn?.visibility =
            if (orderStatus == ThirdPartyOrderStatus.SHIPPED || orderStatus == ThirdPartyOrderStatus.DELIVERED || orderStatus == ThirdPartyOrderStatus.CANCELLED) View.GONE else View.VISIBLE

        // The button row disappears only when neither cancel nor pay applies.
        mBinding?.currentOrderFoot?.contentBtn?.visibility = if (showCancelButton == 0 && !showPayButton) View.GONE else View.VISIBLE
        mBinding?.currentOrderFoot?.cancelBtn?.visibility = if (showCancelButton == 0) View.GONE else View.VISIBLE
        // Applied last, this overrides any earlier visibility: the continue button shows only for
        // APP_WALLET payments, even when canPay is true for other payment types.
        mBinding?.currentOrderFoot?.continueBtn?.visibility = if (paymentType == PaymentTypeEnum.APP_WALLET.name) View.VISIBLE else View.GONE
    }

    /**
     * The host supplies prices and counts as preformatted labels; this fragment only splits and
     * places them.
     */
    interface OnFragmentInteractionListener {
        fun addMoreItems()
        fun cancelOrder()
        fun startPayment()
        val orderTotalPriceLabel: String?
        val orderCount: Int
        val orderCountLabel: String?
        val orderDiscountAmountLabel: String?
        val orderServiceTaxAmountLabel: String?
        val orderDeliveryTaxAmountLabel: String?
        val orderStatus: ThirdPartyOrderStatus?
        val paymentType: String?
        val orderPaymentStatus: PaymentStatusEnum?
        val deliveryType: String?
        fun canPay(): Boolean
        /**
         * Drives the cancel button's visibility in setUpOrderTotal.
         */
        fun canCancel(): Boolean
        val orderEstablishment: Establishment?
        fun onOrderDetailsFragmentStart()
        /**
         * Queried once per status section on every refresh to decide which sections appear.
         */
        fun hasOrderItemWithStatus(status: ProductItemStatusEnum): Boolean
    }

    companion object {

        /**
         * Takes no arguments; the fragment gets everything from its host listener.
         */
        @JvmStatic
        fun newInstance() = OrderDetailsFragment()
    }
}
