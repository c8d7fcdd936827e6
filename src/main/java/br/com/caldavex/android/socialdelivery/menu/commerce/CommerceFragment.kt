/*
 * Shows a menu as a horizontal strip of category filters above a vertical list of categories with
 * their products. All data comes from the host activity through OnFragmentInteractionListener,
 * which is captured in onAttach and cleared in onDetach. initView runs from onActivityCreated,
 * installs both adapters and then calls loadItems; updateAdapters later swaps the filter state and
 * reloads. The establishment in CurrentOrderViewModel and the changeLocationAccess flag decide
 * whether products or empty-state layouts are visible.
 */
package br.com.caldavex.android.socialdelivery.menu.commerce

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import br.com.caldavex.android.socialdelivery.R
import br.com.caldavex.android.socialdelivery.SocialDelivery
import br.com.caldavex.android.socialdelivery.menu.IMenuSupport
import br.com.caldavex.android.socialdelivery.menu.MenuActivity
import br.com.caldavex.android.socialdelivery.menu.OnUpdateMenuListener
import br.com.caldavex.android.socialdelivery.model.database.menu.Category
import br.com.caldavex.android.socialdelivery.model.database.menu.Product
import br.com.caldavex.android.socialdelivery.model.database.order.Establishment
import br.com.caldavex.android.socialdelivery.order.current.CurrentOrderViewModel

/**
 * A fragment representing a list of Items.
 */
class CommerceFragment : Fragment(), IMenuSupport {

    /**
     * Set only when the host implements the matching interface; otherwise it stays null, and every
     * null-safe use below is then skipped.
     */
    private var updateListener: OnUpdateMenuListener? = null
    private var listener: OnFragmentInteractionListener? = null

    /**
     * When non-null, loadItems uses this as the only selected category, ahead of
     * categoriesFilterSelected.
     */
    private var singleCategoryId: Long? = null
    /**
     * Null or empty means no filter, so loadItems asks for every category.
     */
    private var categoriesFilterSelected: MutableList<Long>? = mutableListOf()
    /**
     * Position the category strip scrolls to when initView builds its layout manager.
     */
    private var positionSelected: Int = 0

    /**
     * Read once when the view is created. When true, products may show without an establishment,
     * and the missing-establishment layout can appear.
     */
    private var changeLocationAccess: Boolean = false

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.sd_fragment_commerce, container, false)

        context?.let {
            changeLocationAccess = SocialDelivery.getInstance(it).changeLocationAccess
        }

        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        initView()
    }

    override fun onResume() {
        super.onResume()

        // Tells the host this screen wants no back navigation and a visible search item, with the
        // address toolbar shown only if SocialDelivery allows it.
        val canShowToolbarAddress = SocialDelivery.getInstance(context!!).canShowAddressToolbarOnMenu()
        updateListener?.onChangeFragment(
                hasBackPressed = false,
                visibleMenuSearch = true,
                showAddressToolbar = canShowToolbarAddress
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
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
        updateListener = null
    }

    private fun initView() {
        // The filter adapter gets the current filter list and the host, which handles its item
        // interactions.
        listener?.let { item ->
            requireView().findViewById<RecyclerView>(R.id.categories_list)
                    ?.adapter = CategoryFilterCommerceAdapter(categoriesFilterSelected, item)

            context?.let {
                requireView().findViewById<RecyclerView>(R.id.categories_list)?.layoutManager = LinearLayoutManager(it, RecyclerView.HORIZONTAL, false)
                requireView().findViewById<RecyclerView>(R.id.categories_list)?.layoutManager?.scrollToPosition(positionSelected)
            }
        }

        listener?.let { item ->
            requireView().findViewById<RecyclerView>(R.id.product_list)?.adapter = CategoriesCommerceAdapter(item)
            context?.let {
                requireView().findViewById<RecyclerView>(R.id.product_list)?.layoutManager = LinearLayoutManager(it, RecyclerView.VERTICAL, false)
            }
        }

        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.setOnRefreshListener {
            // The host calls the callback once it has reloaded, which stops the refresh spinner.
            listener?.reloadMenu {
                requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.isRefreshing = false
            }
        }
        requireView().findViewById<AppCompatButton>(R.id.check_in_button)?.setOnClickListener {
            (activity as MenuActivity).navigateToPlace()
        }

        // Must come after the adapters are set, because loadItems casts them to their concrete
        // adapter types.
        loadItems()
    }

    override fun changeLayoutFragment() {
        val establishment = CurrentOrderViewModel.getInstance().establishment
        requireView().findViewById<View>(R.id.layout_establishment_empty)?.apply {
            // The missing-establishment layout shows only when no establishment is chosen and
            // changeLocationAccess is true; otherwise it is hidden.
            visibility = if (establishment == null && changeLocationAccess) View.VISIBLE else View.GONE
        }
    }

    private fun loadItems() {
        // Only the list decides this; a singleCategoryId alone leaves filterParentCategory false.
        val hasFilter = !categoriesFilterSelected.isNullOrEmpty()

        val establishment = CurrentOrderViewModel.getInstance().establishment

        listener?.let { item ->
            val selectedCategories = if (singleCategoryId != null)
                mutableListOf(singleCategoryId!!)
            else if (categoriesFilterSelected.isNullOrEmpty())
                null
            else categoriesFilterSelected

            // Each category comes back with at most 6 product rows.
            item.getCategoriesProducts(
                    selectedCategories = selectedCategories,
                    limitRows = 6,
                    filterParentCategory = hasFilter
            ).also { list ->

                val hasItemsToShow = list.isNotEmpty() && (establishment != null || changeLocationAccess)

                requireView().findViewById<View>(R.id.layout_products_empty).visibility =
                        if (hasItemsToShow) View.GONE else View.VISIBLE
                requireView().findViewById<RecyclerView>(R.id.product_list).visibility =
                        if (hasItemsToShow) View.VISIBLE else View.GONE

                // let and also are inline, so this returns from loadItems itself. The visibility
                // set above stays, but neither adapter is filled.
                if (establishment == null)
                    return

                (requireView().findViewById<RecyclerView>(R.id.categories_list)?.adapter as CategoryFilterCommerceAdapter)
                        .addItems(item.getAllCategories(categoriesFilterSelected), selectedCategories)
                (requireView().findViewById<RecyclerView>(R.id.product_list)?.adapter as CategoriesCommerceAdapter)
                        .addItems(list, singleCategoryId, singleCategoryId != null)
            }

        }
    }

    /**
     * Se categoriesFilterSelected for nulo ou vazio, vai retornar todos
     */
    fun updateAdapters(categoriesFilterSelected: MutableList<Long>? = null, singleCategoryId: Long? = null) {
        // Both values are replaced together, so calling updateAdapters() with its defaults clears
        // any filter and single category and shows everything.
        this.categoriesFilterSelected = categoriesFilterSelected
        this.singleCategoryId = singleCategoryId

        loadItems()
    }

    /**
     * Implemented by the host activity. It supplies the category and product data and also handles
     * clicks from both adapters.
     */
    interface OnFragmentInteractionListener : ProductCommerceAdapter.OnItemInteraction,
            CategoryFilterCommerceAdapter.OnItemInteraction {
        fun getCategoriesProducts(
                selectedCategories: List<Long>? = null,
                limitRows: Long?,
                includeChilds: Boolean = true,
                filterParentCategory: Boolean = false
        ): ArrayList<Pair<Category, ArrayList<Product>>>

        fun expandCategory(selected: List<Long>)
        fun getAllCategories(selected: List<Long>?): List<Category>
    }

    companion object {
        /**
         * Sets the filter state directly on the new instance before it is attached, so the first
         * loadItems uses it.
         */
        @JvmStatic
        fun newInstance(singleCategoryId: Long?, categoriesFilterSelected: MutableList<Long>?) =
                CommerceFragment().apply {
                    this.singleCategoryId = singleCategoryId
                    this.categoriesFilterSelected = categoriesFilterSelected
                }
    }
}
