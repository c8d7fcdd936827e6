/*
 * Fragment that displays one legal text, which it reads from its arguments bundle and passes
 * straight into the data-binding layout. Create it through newInstance so the argument is already
 * set when onCreateView runs.
 */
package br.com.caldavex.android.socialdelivery.legaldocuments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import br.com.caldavex.android.socialdelivery.R
import br.com.caldavex.android.socialdelivery.databinding.SdFragmentLegalDocumentsBinding

class LegalDocumentsFragment : Fragment() {

    private lateinit var binding: SdFragmentLegalDocumentsBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.sd_fragment_legal_documents, container, false)

        // If the fragment was built without arguments, textHtml is bound as null.
        binding.textHtml = arguments?.getString(EXTRA_TEXT_HTML)

        return binding.root
    }

    companion object {
        /**
         * This key is private; it has the same value as the activity's key but is a separate
         * constant.
         */
        private const val EXTRA_TEXT_HTML = "EXTRA_TEXT_HTML"
        fun newInstance(textHtml: String): LegalDocumentsFragment {
            val fragment = LegalDocumentsFragment()
            val bundle = Bundle()
            bundle.putString(EXTRA_TEXT_HTML, textHtml)
            fragment.arguments = bundle
            return fragment
        }
    }
}
