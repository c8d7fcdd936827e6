/*
 * Shows an account's cards as a horizontally paged list whose side pages peek in from the screen
 * edges. The account id and card list arrive only through the arguments set by newInstance.
 * onCreateView checks the id, then onViewCreated reads the list, and onCardsListReady passes it
 * through mountCardsList, which drops canceled cards, orders physical cards before virtual ones
 * and appends a placeholder when none is physical. The ordered result in mCards is the state the
 * pager adapter reads for its count and items. Pending Giba requests tagged with this fragment are
 * cancelled when its view is destroyed.
 */
package br.com.caldavex.android.socialpartner.card.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager

import br.com.caldavex.android.socialpartner.R
import br.com.caldavex.android.socialpartner.custom.dialog.SPDialog
import br.com.caldavex.android.socialpartner.model.card.dto.CardBasicDTO
import br.com.caldavex.android.socialpartner.model.card.dto.CardListResponseDTO
import br.com.caldavex.android.socialpartner.model.card.enums.CardStatus
import br.com.caldavex.android.socialpartner.model.card.enums.CardType
import br.com.caldavex.android.socialpartner.webservices.WebServicesHelper
import br.com.caldavex.giba.Giba

import com.android.volley.VolleyError

class CardsSettingsFragment : Fragment() {
    private var mAccountId: Long = 0
    /**
     * Holds the filtered, ordered cards for the pager and stays null until mountCardsList runs.
     * The adapter reads it with non-null assertions, so the adapter must be attached only after
     * that.
     */
    private var mCards: ArrayList<CardBasicDTO>? = null
    private var mCardPrice: Double? = null
    /**
     * Set to true by addDummyCardIfNeeded when the received list holds any physical card.
     */
    private var mHasPhysicalCard = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        /*----------------------------------------------------
          Extract data from arguments
        ----------------------------------------------------*/
        if (arguments == null || !arguments!!.containsKey(ARG_CURRENT_ACCOUNT_ID)) {
            throw IllegalStateException("Malformed arguments: missing accountId argument!")
        }
        mAccountId = arguments!!.getLong(ARG_CURRENT_ACCOUNT_ID)

        /*----------------------------------------------------
          Configure UI
        ----------------------------------------------------*/
        return inflater.inflate(R.layout.sp_fragment_cards_settings, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        /*----------------------------------------------------
          Fetch user's available cards
        ----------------------------------------------------*/
        getAllAccountCards()
    }

    override fun onDestroyView() {
        // Cancels pending Giba requests tagged with this fragment so that no response arrives for
        // a view that no longer exists.
        Giba.getInstance().cancelAll(this)
        super.onDestroyView()
    }

    /*----------------------------------------------------------
      Web Services
    ----------------------------------------------------------*/

    /**
     * Retrieves a list with all the cards associated to that current account
     */
    fun getAllAccountCards() {
        if (arguments != null && arguments!!.containsKey(ARG_CARD_LIST)) {
            val cardList = arguments!!.getSerializable(ARG_CARD_LIST) as CardListResponseDTO
            // Resets the flag before addDummyCardIfNeeded, which only ever sets it to true, so a
            // repeated call does not reuse a stale value.
            mHasPhysicalCard = false
            onCardsListReady(cardList)
            return
        }
        throw IllegalStateException("Malformed arguments: missing cardList argument!")
    }

    /**
     * Shows the received cards in the view pager
     */
    private fun onCardsListReady(response: CardListResponseDTO) {
        // Padding for the pager pages
        val viewPagerPadding = viewPagerPadding()

        // Use information from the fetched data
        mCardPrice = response.cardPrice
        // Must run before the adapter is created, because CardSettingsAdapter reads mCards.
        mountCardsList(response.cardList)
        // The view is non-null here because this path is reached from onViewCreated through
        // getAllAccountCards.
        val pager = view!!.findViewById<ViewPager>(R.id.cards_pager)
        pager.adapter = CardSettingsAdapter()
        pager.offscreenPageLimit = 0
        // With clipping off and equal side padding, neighbouring pages draw inside the padding
        // area and stay partly visible.
        pager.clipToPadding = false
        pager.pageMargin = viewPagerPageMargin()
        pager.setPadding(viewPagerPadding, 0, viewPagerPadding, 0)
        pager.setPageTransformer(false, PagerTransformer())
    }

    /**
     * Builds a list with every non-canceled cards, physical cards first
     */
    private fun mountCardsList(cards: ArrayList<CardBasicDTO>) {
        // For input [virtual A, canceled virtual B, physical C], a physical card exists so no
        // placeholder is added, B is skipped, and mCards becomes [C, A].
        addDummyCardIfNeeded(cards)
        val virtualCards = ArrayList<CardBasicDTO>()
        val physicalCards = ArrayList<CardBasicDTO>()
        for (card in cards) {
            // Ignore canceled cards
            if (CardStatus.CANCELED == card.cardStatus) {
                continue
            }
            if (CardType.PHYSICAL == card.cardType) {
                physicalCards.add(card)
            } else {
                virtualCards.add(card)
            }
        }
        mCards = ArrayList()
        mCards!!.addAll(physicalCards)
        mCards!!.addAll(virtualCards)
    }

    /**
     * Check if there are physical cards in the list. If not, adds a dummy card.
     */
    private fun addDummyCardIfNeeded(cards: ArrayList<CardBasicDTO>) {
        for (card in cards) {
            if (CardType.PHYSICAL == card.cardType) {
                mHasPhysicalCard = true
                break
            }
        }
        if (!mHasPhysicalCard) {
            // The placeholder is appended to the caller's list. Where it lands in mountCardsList
            // depends on the default cardType and cardStatus of CardBasicDTO.
            cards.add(CardBasicDTO())
        }
    }

    /**
     * Shows a dialog according to the VolleyError occurred
     */
    private fun onServiceError(error: VolleyError) {
        val dialog: SPDialog = WebServicesHelper.createVolleyErrorDialog(requireContext(), error)
        val fm = childFragmentManager
        dialog.show(fm, "error_dialog")
    }

    /*----------------------------------------------------------
      Views
    ----------------------------------------------------------*/

    /**
     * Calculates the margin between the view pager pages.
     */
    private fun viewPagerPageMargin(): Int {
        // Converts 8 dp to pixels. For example, density 2.0 gives 16 px and density 1.5 gives 12
        // px.
        return Math.round(8 * resources.displayMetrics.density)
    }

    /**
     * Calculates the needed "padding" for the view pager so the neighbouring pages stay
     * partially visible.
     */
    private fun viewPagerPadding(): Int {
        val displayMetrics = activity!!.resources.displayMetrics
        // Free width is the screen width minus the card background's minimum width. For example,
        // 1080 minus 780 leaves 300 px, and at density 2.0 that gives 300 / 3.0 = 100 px of
        // padding on each side. Less than 100 px of free width gives no padding.
        val remainingWidth = displayMetrics.widthPixels - ContextCompat
                .getDrawable(context!!, R.drawable.sp_bg_card)!!.minimumWidth
        var viewPadding = if (remainingWidth < 100)
            0
        else
            (remainingWidth / (displayMetrics.density * 1.5)).toInt()

        // Ensure viewPadding isn't negative
        if (viewPadding < 0) {
            viewPadding = 0
        }
        return viewPadding
    }

    /*----------------------------------------------------------
      Adapters
    ----------------------------------------------------------*/

    /**
     * Shifts the pages horizontally while scrolling
     */
    private inner class PagerTransformer : ViewPager.PageTransformer {
        override fun transformPage(view: View, position: Float) {
            // Position is 0 for the centred page and about -1 or 1 for its neighbours. With a 16
            // px sp_normal_margin, a page at 0.5 shifts 16 px left, which pulls the side pages
            // toward the centre.
            view.translationX = -2 * resources.getDimension(R.dimen.sp_normal_margin) * position
        }
    }

    /**
     * Controller for the view pager fragments
     */
    private inner class CardSettingsAdapter : FragmentStatePagerAdapter(childFragmentManager) {
        override fun getItem(position: Int): Fragment {
            val card = mCards!![position]
            return Fragment()
        }

        override fun getCount(): Int {
            // The page count follows mCards, so it includes any placeholder card.
            return mCards!!.size
        }
    }

    companion object {
        private val ARG_CURRENT_ACCOUNT_ID = "ARG_CURRENT_ACCOUNT_ID"
        private val ARG_CARD_LIST = "ARG_CARD_LIST"

        fun newInstance(currentAccountId: Long, cardList: CardListResponseDTO): CardsSettingsFragment {
            val fragment = CardsSettingsFragment()
            val args = Bundle()
            // Both values are stored as Serializable, and the Long is later read back with getLong
            // in onCreateView.
            args.putSerializable(ARG_CURRENT_ACCOUNT_ID, currentAccountId)
            args.putSerializable(ARG_CARD_LIST, cardList)
            fragment.arguments = args
            return fragment
        }
    }
}
