/*
 * Shows a product's details in a list and checks the user's choice of additionals before handing
 * the order to the host. The host context is stored in onAttach if it implements
 * ProductDetailsListener, and initView then asks it for the product. An adapter built from that
 * product holds the quantity, observation and chosen additionals, and the add-to-cart click reads
 * them back from it. On the first group that fails its checks, the list scrolls to that group and
 * a toast explains why; otherwise the choices go to addToCart.
 */
package br.com.caldavex.android.socialdelivery.menu.product

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import br.com.caldavex.android.socialdelivery.R
import br.com.caldavex.android.socialdelivery.menu.product.contract.ProductDetailsListener
import br.com.caldavex.android.socialdelivery.menu.product.model.ProductDetailItem
import br.com.caldavex.android.socialdelivery.model.dto.AdditionalDTO
import kotlin.jvm.JvmStatic

class ProductDetailsFragment : Fragment() {

    /**
     * Stays null when the host does not implement the listener, and every call through it is then
     * skipped.
     */
    private var mPresenter: ProductDetailsListener? = null
    /**
     * Set once in initView; while it is null, the add-to-cart click does nothing.
     */
    private var mCurrentProduct: ProductDetailItem? = null

    private lateinit var mRecyclerView: RecyclerView
    private lateinit var mAddCartButton: AppCompatButton

    companion object {

        @JvmStatic
        fun newInstance() = ProductDetailsFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated without attaching it to the container, and its views are wired
        // before it is returned.
        val view = inflater.inflate(R.layout.sd_activity_product, container, false)
        initView(view)
        return view
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fragment lifecycle runs onAttach before onCreateView, so the listener is known by the
        // time initView asks it for the product.
        if (context is ProductDetailsListener)
            mPresenter = context
    }

    private fun initView(view: View) {
        mRecyclerView = view.findViewById(R.id.item_detail_list)
        mAddCartButton = view.findViewById(R.id.button_add_cart)

        mAddCartButton.setOnClickListener {
            mCurrentProduct?.let {
                // The adapter can be cast here because it is set in the same block that makes
                // mCurrentProduct non-null.
                val quantity = (mRecyclerView.adapter as ProductDetailsAdapter).quantity
                val observation = (mRecyclerView.adapter as ProductDetailsAdapter).observation
                val valueAdditional = (mRecyclerView.adapter as ProductDetailsAdapter).additional

                var passedInValidation = true
                var errorMessage: String? = null
                var errorPosition = 0

                // Stops at the first additional group whose selection count is out of its bounds
                run {
                    // return@run leaves the whole run block, so only the first failing group is
                    // reported; errorPosition keeps 0 when none fails but is then unused.
                    it.additionals.forEachIndexed { index, item ->
                        if (item.mandatory == true && item.currentAdded == 0) {
                            // A mandatory group with nothing chosen fails at once, before any
                            // bound check.
                            errorMessage =
                                    requireActivity().resources.getString(
                                        R.string.sd_additional_validation_required,
                                        item.name
                                    )
                            passedInValidation = false
                            errorPosition = index
                            return@run
                        } else if (item.mandatory != true && item.currentAdded > 0 && item.max != null && item.min != null && (item.currentAdded > item.max!! || item.currentAdded < item.min!!)) {
                            errorMessage = String.format(
                                    requireContext().resources.getQuantityString(
                                        R.plurals.sd_additional_validation_min,
                                        item.min!! - item.currentAdded
                                    ),
                                    item.name
                                )
                            passedInValidation = false
                            errorPosition = index
                            return@run
                        } else if (item.mandatory == true && item.max != null && item.min != null && item.max!! > 0 && (item.currentAdded > item.max!! || item.currentAdded < item.min!!)) {
                            errorMessage = String.format(
                                    requireContext().resources.getQuantityString(
                                        R.plurals.sd_additional_validation_min,
                                        item.min!! - item.currentAdded
                                    ),
                                    item.name
                                )
                            passedInValidation = false
                            errorPosition = index
                            return@run
                        }
                    }
                }

                if (passedInValidation) {
                    val arrayList = ArrayList<AdditionalDTO>()
                    // Every group's chosen additionals are flattened into one list, in the map's
                    // iteration order.
                    for ((key, value) in valueAdditional) {
                        val additionalId = key.toLong()

                        value.forEachIndexed { index, additionalDTO ->
                            arrayList.add(additionalDTO)
                        }
                    }

                    mPresenter?.addToCart(observation, quantity, arrayList)
                } else {
                    (mRecyclerView.getAdapter() as ProductDetailsAdapter).getPositionError(it.additionals.get(
                        errorPosition
                    )).let { positionError ->
                        val layoutManager = mRecyclerView.layoutManager as LinearLayoutManager
                        // Scrolls to the adapter position the adapter reports for the failing
                        // group, so the user sees which group needs attention.
                        layoutManager.smoothScrollToPosition(
                            mRecyclerView,
                            RecyclerView.State(),
                            positionError
                        )

                        if (errorMessage != null)
                            Toast.makeText(requireContext(), errorMessage, Toast.LENGTH_SHORT).show()
                    }
                }

            }
        }

        // If the host gives no product, no adapter or layout manager is set and the list stays
        // empty.
        mCurrentProduct = mPresenter?.getProduct()

        mCurrentProduct?.let { product ->
            mRecyclerView.adapter = ProductDetailsAdapter(product)
            mRecyclerView.layoutManager =
                    LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            // The adapter is cast to ItemDecoration.StickyHeaderInterface and passed with the list
            // to the decoration, so it must implement that interface.
            mRecyclerView.addItemDecoration(
                ItemDecoration(
                    mRecyclerView,
                    mRecyclerView.adapter as ItemDecoration.StickyHeaderInterface
                )
            )
        }
    }
}
