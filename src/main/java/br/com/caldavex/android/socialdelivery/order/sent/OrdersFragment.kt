/*
 * Hosts the list of sent orders and refreshes it when the screen resumes or when the current order
 * changes. onAttach picks up the host's listeners, and since this runs before onCreateView, the
 * adapter is built with the interaction listener. loadOrders shows the host's loading indicator
 * and asks the listener to fetch orders. When the fetch calls back, it reads the orders from
 * OrderRepository, sorts them and switches between the list and the empty view. The host activity
 * must be an SPAnimatedToolbarActivity, because it is cast to that type without a check.
 */
package br.com.caldavex.android.socialdelivery.order.sent

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import br.com.caldavex.android.socialdelivery.R
import br.com.caldavex.android.socialdelivery.SocialDelivery
import br.com.caldavex.android.socialdelivery.menu.OnUpdateMenuListener
import br.com.caldavex.android.socialdelivery.model.database.order.Order
import br.com.caldavex.android.socialdelivery.model.database.order.OrderRepository
import br.com.caldavex.android.socialdelivery.order.current.CurrentOrderViewModel
import br.com.caldavex.android.socialpartner.custom.anim.SPAnimatedToolbarActivity
import kotlinx.android.synthetic.main.sd_fragment_list_with_empty_view.view.*
import kotlin.jvm.JvmStatic

class OrdersFragment : Fragment(), CurrentOrderViewModel.OrderViewModelObserver {

    private var adapter : OrdersAdapter? = null
    private var listener: OnFragmentInteractionListener? = null
    private var updateListener: OnUpdateMenuListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.sd_fragment_list_with_empty_view, container, false)

        context?.let {
            // Passes the listener captured in onAttach; if the host does not implement the
            // interface, row taps have no effect.
            adapter = OrdersAdapter(it, listener)

            with(root.list) {
                layoutManager = LinearLayoutManager(it)
                itemAnimator = DefaultItemAnimator()
                // The qualified name is needed because inside with(root.list) a bare adapter
                // refers to the RecyclerView's own property.
                adapter = this@OrdersFragment.adapter
            }
        }

        return root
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

    override fun onResume() {
        super.onResume()
        // Assumes the fragment is attached, because context!! throws when it is null.
        val canShowAddressToolbarOnMenu = SocialDelivery.getInstance(context!!).canShowAddressToolbarOnMenu()
        updateListener?.onChangeFragment(
            false,
            visibleMenuSearch = true,
            showLocationHolder = false,
            showWaitLocationHolder = false,
            showSnackFragment = false,
            showAddressToolbar = canShowAddressToolbarOnMenu)
        // Reloads on every resume, so returning to this screen always shows fresh data.
        loadOrders()
    }

    override fun onDestroy() {
        super.onDestroy()
        (activity as SPAnimatedToolbarActivity).hideLoading()
    }

    /**
     * Shows either the content or the empty view, never both; the ?.let calls skip a layout that
     * lacks either id.
     */
    private fun setUpEmptyView(isEmpty: Boolean) {
        view!!.findViewById<LinearLayout>(R.id.layout_content)?.let {
            it.visibility = if (isEmpty) View.GONE else View.VISIBLE
        }

        view!!.findViewById<LinearLayout>(R.id.empty_view)?.let {
            it.visibility = if (isEmpty) View.VISIBLE else View.GONE
        }
    }

    /**
     * Called as the CurrentOrderViewModel observer, so a change to the current order reloads the
     * list.
     */
    override fun onOrderChanged() {
        loadOrders()
    }

    fun loadOrders() {
        (activity as SPAnimatedToolbarActivity).showLoading()
        // With no listener, nothing is fetched and the callback never runs.
        listener?.getOrders {
            // Skipped if the fragment has been detached by the time the fetch finishes.
            context?.let { context ->
                val orders = OrderRepository.getInstance().findAllOrders(context)
                // Order's companion object is the comparator
                val sortedList = orders.sortedWith(Order)
                adapter?.setList(sortedList)
                setUpEmptyView(sortedList.isEmpty())
            }
        }
    }

    /**
     * The host implements this: getOrders fetches orders and then calls the callback, and
     * onListFragmentInteraction receives a tapped order.
     */
    interface OnFragmentInteractionListener {
        fun getOrders(callbackResult: (() -> Unit)? = null)

        fun onListFragmentInteraction(order: Order)
    }

    companion object {

        @JvmStatic
        fun newInstance() = OrdersFragment()
    }
}
