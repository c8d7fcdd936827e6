/*
 * Shows the shopping-cart step of the order flow: a child list of the order's products, an
 * optional establishment header and a footer with the count, total, fees, discount and a continue
 * button. The host activity must implement OnFragmentInteractionListener, which supplies every
 * footer label and loads the delivery tax. onCreateView inflates the binding and then fills the
 * views. The tax callback and later order changes call onOrderChanged to refresh the footer.
 * Pressing continue checks each product's free-additional quota in CurrentOrderViewModel before
 * advancing the flow.
 */
package br.com.caldavex.android.socialdelivery.order.current

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import br.com.caldavex.android.socialdelivery.R
import br.com.caldavex.android.socialdelivery.SocialDelivery
import br.com.caldavex.android.socialdelivery.databinding.SdFragmentCurrentOrderProductsBinding
import br.com.caldavex.android.socialdelivery.model.database.address.AddressRepository
import br.com.caldavex.android.socialdelivery.model.dto.ThirdPartyDeliveryRangeDTO
import br.com.caldavex.android.socialdelivery.product.ProductsCurrentOrderFragment
import br.com.caldavex.android.socialdelivery.webservice.ImageServices
import br.com.caldavex.android.socialpartner.auth.SPAccountAuthenticator
import br.com.caldavex.android.socialpartner.custom.SPFlowFragment
import br.com.caldavex.android.socialpartner.custom.anim.SPAnimatedToolbarActivity

import com.android.volley.Response
import com.google.android.material.snackbar.Snackbar
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

class CurrentOrderProductsFragment : SPFlowFragment() {

    private var listener: OnFragmentInteractionListener? = null

    private var binding: SdFragmentCurrentOrderProductsBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding must exist before initViews, because every helper reaches the views through
        // it.
        binding = DataBindingUtil.inflate(inflater, R.layout.sd_fragment_current_order_products, container, false)
        initViews()
        return binding?.root
    }

    /**
     * onAttach runs before onCreateView, so the listener is already set when initViews reads the
     * labels.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener) {
            listener = context
        } else {
            // Fails fast when the host cannot supply the order labels and the delivery-tax loader.
            throw RuntimeException(context.toString() + " must implement " + OnFragmentInteractionListener::class.java.canonicalName)
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onResume() {
        super.onResume()
        // When the step will animate in, it first scrolls back to the top.
        if (mNeedToAnimate) binding?.scrollContainer?.scrollY = 0
        toolbarListener?.let { it.setupCustomToolbar("Meu carrinho", null, null, false) }
    }

    /**
     * Must only be called after onCreateView has set binding, or the !! throws.
     */
    override fun getContentDataBinding(): ViewDataBinding {
        return binding!!
    }

    /**
     * Copies the listener's labels into the footer. With no listener attached, the labels become
     * null and the continue button is disabled.
     */
    fun onOrderChanged() {
        // The label is expected as a currency token, a space, then the amount. For example, "R$
        // 12,50" splits into index 0 "R$" (currency) and index 1 "12,50" (amount).
        val currentOrderTotalLabelArray = listener?.getOrderTotalPriceWithoutTaxsLabel()?.split(" ")
        binding?.currentOrderFoot?.currentOrderCount?.text = listener?.orderCountLabel
        // Takes only the leading number of the count label, so "3 itens" shows "3".
        binding?.currentOrderFoot?.currentOrderCountNumber?.text = listener?.orderCountLabel?.split(" ")?.get(0)
        binding?.currentOrderFoot?.currentOrderAmount?.text = currentOrderTotalLabelArray?.get(1)
        binding?.currentOrderFoot?.currentOrderCurrency?.text = currentOrderTotalLabelArray?.get(0)
        binding?.currentOrderFoot?.currentOrderServiceTaxAmount?.text = listener?.orderServiceTaxAmountLabel
        binding?.currentOrderFoot?.currentOrderDeliveryTaxAmount?.text = listener?.orderDeliveryTaxAmountLabel
        // A null discount label hides the whole discount row instead of showing an empty amount.
        listener?.orderDiscountAmountLabel?.let {
            binding?.currentOrderFoot?.currentOrderDiscountHolder?.visibility = View.VISIBLE
            binding?.currentOrderFoot?.currentOrderDiscountAmount?.text = it
        } ?: run {
            binding?.currentOrderFoot?.currentOrderDiscountHolder?.visibility = View.GONE
        }
        binding?.currentOrderFoot?.continueBtn?.isEnabled = listener?.canSendOrder() ?: false
    }

    /**
     * onOrderChanged runs last, so the footer reflects whatever state the listener holds when the
     * view is created.
     */
    private fun initViews() {
        initEstablishment()
        setUpProductsFragment()
        setUpSendButton()
        getDeliveryTax()
        onOrderChanged()
    }

    private fun initEstablishment() {
        // Does nothing while the fragment has no context, which leaves the header's visibility as
        // inflated.
        context?.let { context ->
            if (SocialDelivery.getInstance(context).showEstablishmentOnTop) {
                binding?.establishment?.layout2?.visibility = View.VISIBLE
                val establishment = SocialDelivery.getInstance(context).getCurrentEstablishment()
                binding?.establishment?.label?.text = establishment?.name
                Picasso.get().load(ImageServices.getCompanyThumb(context, establishment?.companyId.toString())).placeholder(R.drawable.sd_ic_company).into(binding?.establishment?.imageView, object: Callback {
                    override fun onSuccess() {
                    }

                    override fun onError(e: Exception?) {
                        binding?.establishmentLayout?.visibility = View.VISIBLE
                    }
                })
            } else {
                binding?.establishmentLayout?.visibility = View.GONE
            }
        }
    }

    private fun setUpProductsFragment() {
        // After recreation the child manager restores the list fragment itself, so a new one is
        // added only when none is present, to avoid a duplicate.
        childFragmentManager.findFragmentById(R.id.products_fragment_container) ?: run {
            val productsListFragment = ProductsCurrentOrderFragment.newInstance()
            childFragmentManager.beginTransaction().add(R.id.products_fragment_container, productsListFragment).commit()
        }
    }

    private fun setUpSendButton() {
        binding?.currentOrderFoot?.cancelBtn?.visibility = View.GONE
        binding?.currentOrderFoot?.continueBtn?.setOnClickListener {
            hideSoftInputKeyboard()
            // nextStep runs only when every product meets its additional quota.
            if (validate()) {
                nextStep()
            }
        }
        listener?.let {
            binding?.currentOrderFoot?.continueBtn?.isEnabled = it.canSendOrder()
        }
    }

    /**
     * Requests the delivery tax for the account's selected address, or 0L when none is selected,
     * with "0" sent as the order amount.
     */
    private fun getDeliveryTax() {
        context?.let {
            val currentAccountId = SPAccountAuthenticator.getMainAccountId(it)
            val addressId = AddressRepository.getInstance().getSelectedAddressByAccountId(currentAccountId)?.id ?: 0L
            listener?.loadDeliveryTax(
                    addressId,
                    "0",
                    Response.Listener<ThirdPartyDeliveryRangeDTO> {
                        (activity as? SPAnimatedToolbarActivity)?.hideLoading()
                        // The tax is stored in the shared view model before the footer refresh, so
                        // the new tax label can be read from it.
                        CurrentOrderViewModel.getInstance().setDeliveryTax(it.value)
                        onOrderChanged()
                    },
                    Response.ErrorListener {
                        (activity as? SPAnimatedToolbarActivity)?.hideLoading()
                    }
            )
        }
    }

    /**
     * Stops at the first product whose selected additionals fall short of its free quota. It shows
     * a plural-aware snackbar and scrolls to that product. For example, a quota of 3 with 1
     * selected leaves 2, so validation fails. A null quota counts as 0, and meeting or exceeding
     * the quota passes.
     */
    private fun validate(): Boolean {
        CurrentOrderViewModel.getInstance().products.forEachIndexed { index, product ->
            val minAllowedAdditional: Int = product.product.freeAdditionalQuantity ?: 0
            val remainingAdditionalCount: Int = minAllowedAdditional - product.product.selectedAdditional.size
            if (remainingAdditionalCount > 0) {
                val text = resources.getQuantityString(R.plurals.sd_ingredients_count_validation, remainingAdditionalCount, remainingAdditionalCount, product.product.name)
                val snackbar = Snackbar.make(view!!, text, Snackbar.LENGTH_LONG)
                snackbar.view.setBackgroundColor(ContextCompat.getColor(snackbar.view.context, R.color.colorAccent))
                (snackbar.view.findViewById(R.id.snackbar_text) as TextView).setTextColor(Color.WHITE)
                snackbar.show()
                scrollToProduct(index)
                return false
            }
        }
        return true
    }

    /**
     * Turns the product index into a list position with getPosition. A negative position means no
     * row was found, so nothing scrolls.
     */
    fun scrollToProduct(productIndex: Int) {
        val productsFragment = this.childFragmentManager.findFragmentById(R.id.products_fragment_container) as ProductsCurrentOrderFragment
        val position = productsFragment.getPosition(productIndex, true)
        if (position >= 0) {
            val view = productsFragment.recyclerView.getChildAt(position)
            val top = view.top
            val scrollContainer = this.view!!.findViewById<View>(R.id.scroll_container) as NestedScrollView
            // Handler() binds to the calling thread's looper, here the main thread. The scroll is
            // deferred by 50 ms and uses the row's top offset read at call time.
            val handler = Handler()
            handler.postDelayed({ scrollContainer.scrollTo(0, top) }, 50)
        }
    }

    /**
     * Lets the host own the order data. The fragment only reads labels and the send rule from it
     * and passes network callbacks through it.
     */
    interface OnFragmentInteractionListener {

        val orderCountLabel: String?

        fun getOrderTotalPriceWithoutTaxsLabel(): String?

        val orderDiscountAmountLabel: String?

        val orderServiceTaxAmountLabel: String?

        val orderDeliveryTaxAmountLabel: String?

        fun canSendOrder(): Boolean

        /**
         * successListener and errorListener are invoked with a ThirdPartyDeliveryRangeDTO or a
         * Volley error, and both hide the loading indicator.
         */
        fun loadDeliveryTax(addressId: Long, orderAmount: String, successListener: Response.Listener<ThirdPartyDeliveryRangeDTO>, errorListener: Response.ErrorListener)

        fun onNoteEdited(note: String)
    }
}
