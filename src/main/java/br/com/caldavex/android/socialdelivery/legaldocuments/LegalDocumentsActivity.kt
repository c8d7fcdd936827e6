/*
 * Shows legal documents as two swipeable pages in an animated-toolbar activity, with a tab strip
 * kept in step with the pager. onCreate inflates the data-binding layout, gets and binds the view
 * model, then builds the pages, so `binding` is set before any override reads it. The companion
 * builds the launching intent and hands it to a success callback.
 */
package br.com.caldavex.android.socialdelivery.legaldocuments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import br.com.caldavex.android.socialdelivery.R
import br.com.caldavex.android.socialdelivery.databinding.SdActivityLegalDocumentsBinding
import br.com.caldavex.android.socialpartner.custom.SPFlowPagerAdapter
import br.com.caldavex.android.socialpartner.custom.anim.SPAnimatedToolbarActivity
import br.com.caldavex.android.socialpartner.custom.view.SPBaseFactory
import br.com.caldavex.giba.Giba
import com.android.volley.VolleyError
import com.google.android.material.tabs.TabLayout

class LegalDocumentsActivity : SPAnimatedToolbarActivity() {

    private lateinit var binding: SdActivityLegalDocumentsBinding

    private var pagerAdapter: SPFlowPagerAdapter? = null

    override fun hasToolbar(): Boolean = true

    override fun usingLayoutPartner(): Boolean = false

    /**
     * `binding` is lateinit, so this throws if the base class asks for the loading view before
     * onCreate assigns it.
     */
    override fun getLoadingView(): View? = binding.loading

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.sd_activity_legal_documents)

        // The view model is built through SPBaseFactory and added as a lifecycle observer, so it
        // receives this activity's lifecycle events; the let passes the same instance on.
        val viewModel = (ViewModelProvider(this, SPBaseFactory(this)).get(LegalDocumentsViewModel::class.java)
                ?: ViewModelProvider(this).get(LegalDocumentsViewModel::class.java))
                .let { lifecycle.addObserver(it); it }

        binding.viewModel = viewModel
        // Without a lifecycle owner, LiveData expressions in the layout would not refresh.
        binding.lifecycleOwner = this

        initViews()
    }

    override fun onDestroy() {
        Giba.getInstance().cancelAll(this)
        super.onDestroy()
    }

    private fun initViews() {
        intent?.extras?.getString(EXTRA_TEXT_HTML)

        // Array index is the page position: 0 holds the terms-of-use text, 1 the privacy text.
        val fragments = arrayOf<Fragment>(
            LegalDocumentsFragment.newInstance("Termos de uso!"),
            LegalDocumentsFragment.newInstance("Privacidade!")
        )

        pagerAdapter = SPFlowPagerAdapter(supportFragmentManager, fragments)

        binding.pager.let { pager ->
            pager.adapter = pagerAdapter
            // The two listeners link both ways: a swipe selects the matching tab, and a tab tap
            // moves the pager.
            binding.tabs.let { tabs ->
                pager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabs))
                tabs.addOnTabSelectedListener(TabLayout.ViewPagerOnTabSelectedListener(pager))
            }
        }
    }

    companion object {
        const val EXTRA_TEXT_HTML = "EXTRA_TEXT_HTML"
        /**
         * The intent is built at once and passed to successCallback on the calling thread, with
         * "ok" as its EXTRA_TEXT_HTML value.
         */
        fun newIntentAsync(
                context: Context,
                successCallback: (intent: Intent) -> Unit,
                errorCallback: (error: VolleyError) -> Unit
        ) {
            successCallback.invoke(newIntent(context,"ok"))
        }

        private fun newIntent(context: Context, htmlText: String): Intent {
            val intent = Intent(context, LegalDocumentsActivity::class.java)
            intent.putExtra(EXTRA_TEXT_HTML, htmlText)
            return intent
        }
    }
}
