/*
 * Shows the product list in a RecyclerView, with data pulled from an attached context implementing
 * OnFragmentInteractionListener and pushed into a ProductMenuAdapter, either grouped under
 * category headers or as a flat list. newInstance sets the flags before any view exists. onAttach
 * captures the listeners, and onCreateView then builds the adapter from those flags and the
 * listener, so the adapter only gets a listener if the host implements the interface.
 * updateProductsList posts a load to the main looper that shows a progress bar until the adapter
 * is filled, and pending loads are removed in onDestroyView and onDestroy. onAttach and onDetach
 * report the PRODUCTS_MENU feature to SocialDelivery, judging success by the cart's product count.
 */
package br.com.caldavex.android.socialdelivery.product

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import br.com.caldavex.android.socialdelivery.R
import br.com.caldavex.android.socialdelivery.SocialDelivery
import br.com.caldavex.android.socialdelivery.menu.OnUpdateMenuListener
import br.com.caldavex.android.socialdelivery.menu.product.ItemDecoration
import br.com.caldavex.android.socialdelivery.model.database.menu.Category
import br.com.caldavex.android.socialdelivery.model.database.menu.Product
import br.com.caldavex.android.socialdelivery.order.current.CurrentOrderViewModel
import br.com.caldavex.android.socialpartner.callback.SPFeature
import br.com.caldavex.android.socialpartner.callback.SPResult
import br.com.caldavex.android.socialpartner.callback.SPStatus

import java.util.ArrayList

import kotlin.Pair
import kotlin.jvm.JvmStatic

/**
 * A fragment representing a list of Items.
 *
 *
 * An attached context implementing [ProductMenuFragment.OnFragmentInteractionListener]
 * supplies the products shown in the list.
 */
class ProductMenuFragment : Fragment() {

    /**
     * Assigned only in onCreateView; calling clearProducts or updateProductsList before that
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var productsAdapter: ProductMenuAdapter

    /**
     * Handler and runnable of the last posted load, kept so that load can be cancelled when a new
     * one starts or the view is destroyed.
     */
    private var handler: Handler? = null
    private var runnable: Runnable? = null
    /**
     * Selects the grouped list with category headers, but only while isSearch is false.
     */
    private var showCategory: Boolean = false
    /**
     * When true, a sticky-header decoration is added; otherwise a DefaultItemAnimator is installed
     * instead.
     */
    private var headerCategoryFixed: Boolean = false
    private var listener: OnFragmentInteractionListener? = null
    /**
     * When true, no load runs in onActivityCreated and every load uses the flat product list.
     */
    private var isSearch: Boolean = false
    /**
     * Written only in onDetach, from the cart count comparison.
     */
    private var itemsAdded: Boolean = false
    /**
     * Cart product count captured in onAttach, the baseline for deciding success on detach.
     */
    private var productsCountAtAttach: Int = 0
    private var selectedCategoryId: Long? = null

    /**
     * Host that is told how to set up its menu on each resume; null if the context does not
     * implement OnUpdateMenuListener.
     */
    private var updateListener: OnUpdateMenuListener? = null

    /*------------------------------------------------------------------------------------------------*/

    companion object {

        /**
         * All arguments default to false or null; for example, newInstance(showCategory = true)
         * gives a grouped list that loads as soon as the activity is created.
         */
        @JvmStatic
        fun newInstance(
            showCategory: Boolean = false,
            headerCategoryFixed: Boolean = false,
            isSearch: Boolean = false,
            selectedCategoryId: Long? = null
        ): ProductMenuFragment {
            val fragment = ProductMenuFragment()
            fragment.showCategory = showCategory
            fragment.headerCategoryFixed = headerCategoryFixed
            fragment.isSearch = isSearch
            fragment.selectedCategoryId = selectedCategoryId
            return fragment
        }
    }

    /*------------------------------------------------------------------------------------------------*/

    // The onCreateView method is called when Fragment should create its View object hierarchy,
    // either dynamically or via XML layout inflation.
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // the container itself.
        val view = inflater.inflate(R.layout.sd_fragment_list, container, false)

        productsAdapter = ProductMenuAdapter(
            requireContext(),
            listener,
            showCategory,
            headerCategoryFixed,
            selectedCategoryId
        )

        // recyclerView
        view.findViewById<RecyclerView>(R.id.recycler_view).layoutManager =
            LinearLayoutManager(requireContext())

        view.findViewById<RecyclerView>(R.id.recycler_view).itemAnimator

        view.findViewById<RecyclerView>(R.id.recycler_view).adapter = productsAdapter

        // The cast throws ClassCastException unless the adapter implements StickyHeaderInterface,
        // which the decoration uses to draw the fixed header.
        if (headerCategoryFixed) {
            view.findViewById<RecyclerView>(R.id.recycler_view).addItemDecoration(
                ItemDecoration(
                    recyclerView = view.findViewById(R.id.recycler_view),
                    stickyHeaderInterface = productsAdapter as ItemDecoration.StickyHeaderInterface
                )
            )
        } else {
            view.findViewById<RecyclerView>(R.id.recycler_view).itemAnimator =
                DefaultItemAnimator()
        }

        return view
    }

    /**
     * Search screens skip the initial load and get their data when the caller invokes
     * updateProductsList.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        if (!isSearch) {
            updateProductsList()
        }
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so returning to this fragment asks the host again to show back and
        // search and hide both location holders.
        updateListener?.onChangeFragment(
            hasBackPressed = true,
            visibleMenuSearch = true,
            showLocationHolder = false,
            showWaitLocationHolder = false
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener) {
            listener = context
        }

        if (context is OnUpdateMenuListener) {
            updateListener = context
        }

        // Opening of the feature is reported on every attach, before the cart count is captured.
        SocialDelivery.getInstance(context).onOpen(context, SPFeature.PRODUCTS_MENU)
        productsCountAtAttach = CurrentOrderViewModel.getInstance().productsCount
    }

    override fun onDetach() {
        // Runs before super.onDetach and before the listeners are cleared; for example, 2 units at
        // attach and 3 now reports SUCCESS, while 2 or fewer reports leaving.
        context?.let {
            // Success is reported only when the cart holds more units than at attach; otherwise
            // detaching counts as leaving the feature.
            itemsAdded = CurrentOrderViewModel.getInstance().productsCount > productsCountAtAttach
            if (itemsAdded) {
                SocialDelivery.getInstance(it).onClose(
                    SPResult(it, SPFeature.PRODUCTS_MENU, SPStatus.SUCCESS)
                )

            } else {
                SocialDelivery.getInstance(it).onLeaving(it, SPFeature.PRODUCTS_MENU)
            }
        }

        super.onDetach()
        // Cleared so the fragment keeps no reference to the host after detaching.
        listener = null
        updateListener = null
    }

    override fun onDestroyView() {
        // Drops a pending load so it does not reach a view that no longer exists.
        runnable?.let {
            handler?.removeCallbacks(it)
        }

        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Repeats the removal from onDestroyView; removing a runnable that is no longer queued has
        // no effect.
        runnable?.let {
            handler?.removeCallbacks(it)
        }
    }

    /**
     * Implemented by the hosting context to supply the products and categories
     * and to receive the interactions with the listed items.
     */
    interface OnFragmentInteractionListener {
        /**
         * categoryId defaults to null when the caller has no category to pass.
         */
        fun onListFragmentInteraction(product: Product, categoryId: Long? = null)

        fun countProduct(productId: Long): Int

        /**
         * A null return, or a missing listener, becomes an empty list in the loader.
         */
        fun getProducts(): List<Product>?

        fun getCategoriesAndProducts(): ArrayList<Pair<Category, ArrayList<Product>>>?
    }

    /*------------------------------------------------------------------------------------------------*/

    fun updateProductsList() {
        // requireView throws if this runs before onCreateView or after onDestroyView.
        requireView().findViewById<View>(R.id.progress_bar).visibility = View.VISIBLE

        // Cancels a still-queued earlier load so that only the latest request fills the adapter.
        runnable?.let {
            handler?.removeCallbacks(it)
        }

        // The runnable is posted rather than run directly, so it executes on a later pass of the
        // main thread's message loop.
        handler = Handler(Looper.getMainLooper())
        runnable = Runnable {
            // Grouped data is used only for a category screen that is not a search; searches
            // always take the flat list.
            if (showCategory && !isSearch) {
                val categoriesAndProducts = listener?.getCategoriesAndProducts() ?: ArrayList()
                productsAdapter.updateListWithCategoryHeader(categoriesAndProducts)
            } else {
                val productList = listener?.getProducts() ?: ArrayList()
                productsAdapter.addItems(productList)
            }

            // Needs the view to still exist, which is why the pending runnable is removed in
            // onDestroyView.
            requireView().findViewById<View>(R.id.progress_bar).visibility = View.GONE
        }

        handler?.post(runnable!!)
    }

    /**
     * Requires onCreateView to have run, because the adapter is created there.
     */
    fun clearProducts() {
        productsAdapter.clear()
    }
}
