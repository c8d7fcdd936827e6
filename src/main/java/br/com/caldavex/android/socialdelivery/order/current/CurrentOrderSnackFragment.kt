/*
 * Shows a compact summary of the current order and reports taps on it to the host. The host drives
 * it: it listens for the tap callback and pushes count and amount text through the two setters.
 * Each setter reads the inflated view through requireView, so it only works after onCreateView has
 * returned a view and before that view is destroyed.
 */
package br.com.caldavex.android.socialdelivery.order.current

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import br.com.caldavex.android.socialdelivery.R

/**
 * A simple [androidx.fragment.app.Fragment] subclass.
 * Use the [CurrentOrderSnackFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class CurrentOrderSnackFragment : Fragment() {
    /**
     * Set only when the host context implements the interface, so on any other host a tap does
     * nothing.
     */
    private var listener: OnFragmentInteractionListener? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.sd_fragment_current_order_snack, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<ConstraintLayout>(R.id.content_container).setOnClickListener {
            listener?.onFragmentInteraction()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener) {
            listener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * The full text goes to one view and its first space-separated word to another, e.g. "3 items"
     * gives "3".
     */
    fun setOrderCountText(text: String){
        setText(requireView().findViewById(R.id.current_order_count), text)
        val countNumber = text.split(" ")[0]
        setText(requireView().findViewById(R.id.current_order_count_number), countNumber)
    }

    /**
     * Text must contain a space: "R$ 12,50" gives currency "R$" and amount "12,50", while text
     * with no space makes index 1 out of range and throws.
     */
    fun setOrderAmountText(text: String){
        val currency = text.split(" ")[0]
        setText(requireView().findViewById(R.id.current_order_currency), currency)
        val amount = text.split(" ")[1]
        setText(requireView().findViewById(R.id.current_order_amount), amount)
    }

    private fun setText(tv: TextView, text: String) {
        tv.text = text
    }

    interface OnFragmentInteractionListener {
        fun onFragmentInteraction()
    }

    companion object {
        @JvmStatic
        fun newInstance(): CurrentOrderSnackFragment {
            val fragment = CurrentOrderSnackFragment()
            return fragment
        }
    }
}
