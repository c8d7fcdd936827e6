/*
 * Searches the menu by free text and shows the matching products, a search history and a summary
 * of the current order. A query can come from the launching intent, from the SearchView or from a
 * tapped history entry. Each of these paths sets query and searched, then calls onQueryChanged,
 * which asks the embedded ProductMenuFragment to refresh or clear its list. getProducts runs the
 * repository search, sorts the results by relevance, records countProducts and saves the query as
 * history. loadHistories then uses countProducts and searched to choose which of the history,
 * empty, not-found and result views is visible, while opening, progress and closing are reported
 * to SocialDelivery under PRODUCTS_SEARCH.
 */
package br.com.caldavex.android.socialdelivery.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.Slide
import androidx.transition.TransitionManager
import br.com.caldavex.android.socialdelivery.R
import br.com.caldavex.android.socialdelivery.SocialDelivery
import br.com.caldavex.android.socialdelivery.callback.SDAction
import br.com.caldavex.android.socialdelivery.callback.SDResult
import br.com.caldavex.android.socialdelivery.databinding.SdActivitySearchBinding
import br.com.caldavex.android.socialdelivery.menu.product.ProductDetailsActivity
import br.com.caldavex.android.socialdelivery.model.database.menu.Category
import br.com.caldavex.android.socialdelivery.model.database.menu.MenuRepository
import br.com.caldavex.android.socialdelivery.model.database.menu.Product
import br.com.caldavex.android.socialdelivery.order.current.CurrentOrderActivity
import br.com.caldavex.android.socialdelivery.order.current.CurrentOrderSnackFragment
import br.com.caldavex.android.socialdelivery.order.current.CurrentOrderViewModel
import br.com.caldavex.android.socialdelivery.product.ProductMenuFragment
import br.com.caldavex.android.socialdelivery.util.SDFragmentUtil
import br.com.caldavex.android.socialpartner.auth.SPAccountAuthenticator
import br.com.caldavex.android.socialpartner.callback.SPFeature
import br.com.caldavex.android.socialpartner.callback.SPResult
import br.com.caldavex.android.socialpartner.callback.SPStatus
import br.com.caldavex.android.socialpartner.custom.anim.SPAnimatedToolbarActivity
import br.com.caldavex.android.socialpartner.custom.view.helper.extension.visibility
import br.com.caldavex.android.socialpartner.util.CurrencyUtils
import br.com.caldavex.android.socialpartner.util.StringUtils
import kotlin.collections.ArrayList

class SearchActivity : SPAnimatedToolbarActivity(),
    ProductMenuFragment.OnFragmentInteractionListener,
    CurrentOrderSnackFragment.OnFragmentInteractionListener,
    CurrentOrderViewModel.OrderViewModelObserver {

    private lateinit var binding: SdActivitySearchBinding
    private lateinit var orderFragment: CurrentOrderSnackFragment

    /**
     * Latest query text from the intent, the SearchView or a history pick; getProducts trims and
     * normalizes it before searching.
     */
    private var query: String? = null
    /**
     * Size of the last result list, set by getProducts and reset to zero in onQueryChanged before
     * each refresh; loadHistories and the FOUND/NOT_FOUND report both read it.
     */
    private var countProducts = 0
    /**
     * True once a query was submitted or picked from history, and false again after any text
     * change; it picks SUCCESS or UNFINISHED in finish and drives the not-found view.
     */
    private var searched: Boolean = false
    private var historyAdapter: SearchHistoryAdapter? = null

    /**
     * Resolved on first use by loadHistories or saveHistory, then kept for the activity's
     * lifetime.
     */
    private val accountId by lazy { SPAccountAuthenticator.getMainAccountId(this) }

    override fun getToolbarView(): Toolbar = binding.toolbar

    override fun hasToolbar(): Boolean = true

    override fun getLoadingView(): View? = null

    override fun usingLayoutPartner(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.sd_activity_search)
        binding.lifecycleOwner = this

        SocialDelivery.getInstance(this).onOpen(this, SPFeature.PRODUCTS_SEARCH)
        initViews()

        // The extra exists only when newIntent got a non-empty query, so this runs an initial
        // search already marked as searched.
        if (intent.hasExtra(SEARCH_CONTENT)) {
            val extras = intent.extras
            extras?.let {
                query = it.getString(SEARCH_CONTENT)
                searched = true
                onQueryChanged()
            }
        }
    }

    override fun finish() {
        // SUCCESS is reported only if a search was submitted or chosen and no text edit came after
        // it.
        val status = if (searched) SPStatus.SUCCESS else SPStatus.UNFINISHED
        SPResult(this, SPFeature.PRODUCTS_SEARCH, status).also {
            SocialDelivery.getInstance(this).onClose(it)
        }
        super.finish()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Paired with removeObserver in onDestroy, so the shared singleton stops calling
        // onOrderChanged on a destroyed activity.
        CurrentOrderViewModel.getInstance().registerObserver(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        CurrentOrderViewModel.getInstance().removeObserver(this)
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the order summary in case the order changed while another screen, such as
        // product details, was in front.
        onOrderChanged()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun initViews() {
        // Must run before onOrderChanged, which uses the lateinit orderFragment.
        setUpOrderFragment()
        setUpProductsFragment()
        setUpSearchView()
        onOrderChanged()
        initHistoryAdapter()
    }

    private fun setUpOrderFragment() {
        // The cast is not nullable, so the layout must hold a CurrentOrderSnackFragment under this
        // id.
        orderFragment =
                supportFragmentManager.findFragmentById(R.id.current_order_fragment) as CurrentOrderSnackFragment
    }

    private fun setUpProductsFragment() {
        val productFragment = ProductMenuFragment.newInstance(false, false, true)

        SDFragmentUtil.builder(this).replace(R.id.list_fragment_container, productFragment as Fragment, false)
    }

    private fun setUpSearchView() {
        binding.searchView.isSubmitButtonEnabled = true
        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(text: String?): Boolean {
                // Returning false below leaves SearchView's own submit handling in place after the
                // list is refreshed.
                query = text
                searched = true
                onQueryChanged()
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // Every edit resets searched, including the one that setQuery fires on a history
                // pick; only blank text clears the results and shows history again.
                query = newText
                searched = false
                if (newText.isNullOrBlank()) {
                    onQueryChanged(clear = true)
                    loadHistories()
                }
                return false
            }
        })
    }

    private fun onQueryChanged(clear: Boolean = false) {
        // Reset before the fragment call, so the check below sees zero unless countProducts is set
        // again during that call, as getProducts does.
        countProducts = 0

        (supportFragmentManager.findFragmentById(R.id.list_fragment_container) as? ProductMenuFragment)?.also {
            if (clear) {
                it.clearProducts()
            } else {
                it.updateProductsList()
            }
        }

        // A whitespace-only query from a text change passes this check and is logged as NOT_FOUND,
        // because clearing left countProducts at zero.
        if (!query.isNullOrEmpty()) {
            val action = if (countProducts > 0) SDAction.FOUND else SDAction.NOT_FOUND
            val progress = SDResult(this, SPFeature.PRODUCTS_SEARCH, SPStatus.LOG, action, query)
            SocialDelivery.getInstance(this).onProgress(progress)
        }
    }

    private fun showOrHideSnackFragment(visible: Boolean) {
        val container = binding.currentOrderFragmentContainer

        // Posted so the transition starts after the current layout pass; beginDelayedTransition
        // makes the visibility change slide.
        container.post {
            TransitionManager.beginDelayedTransition(container, Slide())
            container.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    private fun initHistoryAdapter() {
        historyAdapter = SearchHistoryAdapter(this)
        binding.historyRecyclerView.run {
            layoutManager = LinearLayoutManager(this@SearchActivity)
            itemAnimator = DefaultItemAnimator()
            adapter = historyAdapter
        }
        // Only this first load may show the empty view.
        loadHistories(hasEmptyView = true)

        historyAdapter?.selectedObservable?.observe(this, Observer {
            binding.searchView.let { searchView ->
                searchView.setQuery(it.query, false)
                searchView.clearFocus()
                query = it.query
                searched = true
                onQueryChanged()
            }
        })
    }

    private fun loadHistories(hasEmptyView: Boolean = false) {
        val histories = MenuRepository.getInstance().findSearchHistories(accountId)

        historyAdapter?.addItems(histories)

        // For example: a first load with no history shows only emptyView; a submitted query with
        // zero results shows searchNotFound and hides the history; any count above zero shows the
        // list.
        binding.emptyView.visibility(hasEmptyView && histories.isNullOrEmpty())
        binding.layoutHistory.visibility(!histories.isNullOrEmpty() && !searched && countProducts <= 0)
        binding.searchNotFound.visibility(!hasEmptyView && searched && countProducts <= 0)
        binding.listFragmentContainer.visibility(countProducts > 0)
    }

    private fun saveHistory(query: String?) {
        // A null query saves nothing and skips the refresh; otherwise loadHistories also updates
        // visibility from the new countProducts.
        query?.let {
            MenuRepository.getInstance().saveSearchHistory(accountId, it)
            loadHistories()
        }
    }

    override fun getProducts(): MutableList<Product> {
        var resultList = mutableListOf<Product>()
        // If the repository or the sort throws, countProducts and the history stay unchanged.
        try {
            val text = query?.let { StringUtils.normalizeString(it.trim()) }
            // Splitting on a single space means two spaces in a row produce an empty word in
            // textList.
            val textList = text?.split(" ")
            resultList = smartSearchProducts(textList)

            if (!text.isNullOrBlank() && !resultList.isNullOrEmpty()) {
                sortedProducts(resultList, textList)
            }
            // Set before saveHistory, so the loadHistories call inside it sees this search's
            // count.
            countProducts = resultList.size
            saveHistory(text)
        } catch (e: Exception) {
            // search errors leave the result list as it was
        }
        return resultList
    }

    // Falls back to single-word queries when the whole query finds nothing
    private fun smartSearchProducts(textList: List<String>?): MutableList<Product> {
        var resultList = MenuRepository.getInstance().findProductsByQuery(textList)
        // The fallback needs at least two words; a one-word query that finds nothing returns the
        // empty result.
        if (resultList.isNullOrEmpty() && (textList?.size ?: 0) > 1) {
            // return@forEach only skips to the next word, so once one word finds products the rest
            // are not queried. For example, with [pizza, calabresa] and no combined match,
            // calabresa is tried only if pizza also finds nothing.
            textList?.forEach { text ->
                if (resultList.isNullOrEmpty()) {
                    resultList = MenuRepository.getInstance().findProductsByQuery(listOf(text))
                } else {
                    return@forEach
                }
            }
        }
        return resultList
    }

    private fun sortedProducts(
        products: MutableList<Product>,
        textList: List<String>?
    ) {
        // Sorts in place, so the list that getProducts returns is the one reordered.
        products.sortWith(SearchRelevanceComparator(textList))
    }

    override fun getCategoriesAndProducts() = arrayListOf<Pair<Category, ArrayList<Product>>>()

    override fun onListFragmentInteraction(product: Product, categoryId: Long?) {
        startActivity(
            ProductDetailsActivity.newIntent(
                context = this,
                product = product,
                categoryId = categoryId
            )
        )
    }

    override fun onFragmentInteraction() {
        startActivity(CurrentOrderActivity.newIntent(this))
    }

    override fun onOrderChanged() {
        val amount = CurrentOrderViewModel.getInstance().amount
        // The amount is formatted as Brazilian real.
        orderFragment.setOrderAmountText(CurrencyUtils.formatValue("BRL", amount, true))

        val orderProductCount = CurrentOrderViewModel.getInstance().productsCount
        // The count picks the plural form and is also the format argument.
        val numberText =
            resources.getQuantityString(R.plurals.sd_number_of_items, orderProductCount, orderProductCount)

        orderFragment.setOrderCountText(numberText)

        // The summary is shown only while the order has at least one product.
        showOrHideSnackFragment(orderProductCount > 0)
    }

    override fun countProduct(productId: Long) = 0

    companion object {

        private const val SEARCH_CONTENT = "searchContent"

        @JvmStatic
        fun newIntent(context: Context, query: String? = null): Intent {
            return Intent(context, SearchActivity::class.java).apply {
                // A null or empty query adds no extra, so onCreate starts without a search.
                if (!query.isNullOrEmpty()) {
                    putExtra(SEARCH_CONTENT, query)
                }
            }
        }
    }
}
