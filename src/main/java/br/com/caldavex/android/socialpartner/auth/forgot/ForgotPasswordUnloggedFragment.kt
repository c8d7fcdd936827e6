/*
 * Collects a cellphone number and a federal id to recover a password without being logged in, and
 * masks both fields as the user types. On the button click it strips the masks and passes both raw
 * strings to the host. The host gets them only if onAttach found that it implements
 * OnFragmentInteractionListener. The layout is plain inflated XML, and every view is looked up by
 * id when it is used.
 */
package br.com.caldavex.android.socialpartner.auth.forgot

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment

import br.com.caldavex.android.socialpartner.R
import br.com.caldavex.android.socialpartner.util.MaskEditTextChangedListener
import br.com.caldavex.android.socialpartner.util.MaskUtils

import com.google.android.material.textfield.TextInputEditText

import kotlin.jvm.JvmStatic

class ForgotPasswordUnloggedFragment : Fragment() {

    private var listener: OnFragmentInteractionListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.sp_fragment_forgot_password_unlogged, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Phone and federal id masks
        requireView().findViewById<TextInputEditText>(R.id.input_cellphone).addTextChangedListener(
            MaskEditTextChangedListener(
                MaskUtils.MASK_PHONE_NINE_DIGITS_PATTERN,
                requireView().findViewById(R.id.input_cellphone)
            )
        )
        // The federal-id field gets its own mask pattern, and each listener is given the same view
        // it watches.
        requireView().findViewById<TextInputEditText>(R.id.input_federal_id).addTextChangedListener(
            MaskEditTextChangedListener(
                MaskUtils.MASK_ANY_FEDERAL_ID_PARTNER,
                requireView().findViewById(R.id.input_federal_id)
            )
        )

        // The field text is read when the button is clicked, not when the view is created, so the
        // submitted values match the current input.
        requireView().findViewById<AppCompatButton>(R.id.button).setOnClickListener {
            // With no listener attached, the safe call makes the click do nothing.
            listener?.onConfirm(
                MaskUtils.unmask(
                    requireView().findViewById<TextInputEditText>(R.id.input_cellphone).text.toString()
                ),
                MaskUtils.unmask(
                    requireView().findViewById<TextInputEditText>(R.id.input_federal_id).text.toString()
                )
            )
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Any other context is ignored, and listener stays null.
        if (context is OnFragmentInteractionListener) {
            listener = context
        }
    }

    interface OnFragmentInteractionListener {
        fun onConfirm(cellphone: String, federalId: String)
    }

    companion object {
        /**
         * JvmStatic makes newInstance callable from Java as a static method on the class.
         */
        @JvmStatic
        fun newInstance() = ForgotPasswordUnloggedFragment()
    }
}
