/*
 * Hosts the card settings screen for one account, holding a single CardsSettingsFragment in its
 * container. Callers go through intentToShowAsync, which fetches the cards first and then passes
 * an AsyncIntent listener either a ready intent carrying the account id and card list, or an error
 * dialog. onCreate requires both extras and stores the account id. It then adds the fragment with
 * the deserialized list and wires the optional toolbar so its up arrow closes the screen.
 */
package br.com.caldavex.android.socialpartner.card.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import br.com.caldavex.android.socialpartner.R
import br.com.caldavex.android.socialpartner.model.card.dto.CardBasicDTO
import br.com.caldavex.android.socialpartner.model.card.dto.CardListResponseDTO
import br.com.caldavex.android.socialpartner.model.card.enums.CardStatus
import br.com.caldavex.android.socialpartner.util.AsyncIntent
import br.com.caldavex.android.socialpartner.webservices.WebServicesHelper
import br.com.caldavex.android.socialpartner.webservices.card.CardServices

import com.android.volley.Response

class CardSettingsActivity : AppCompatActivity() {

    /**
     * Set from the intent in onCreate, and it must be set before initViews, which passes it to the
     * fragment with a non-null assertion.
     */
    var mAccountId: Long? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.sp_activity_cards_settings)

        /*----------------------------------------------------
          Extract data from intent
        ----------------------------------------------------*/
        val itExtras = intent.extras!!
        // The account id extra is required. An intent with no extras at all already fails on the
        // non-null assertion above, and one without this key throws here.
        if (itExtras.containsKey(EXTRA_CURRENT_ACCOUNT_ID)) {
            mAccountId = itExtras.getLong(EXTRA_CURRENT_ACCOUNT_ID)
        } else {
            throw IllegalStateException("Malformed Intent: missing accountId extra!")
        }

        /*----------------------------------------------------
          Configure UI
        ----------------------------------------------------*/
        initViews()
        setupToolbar()
    }

    /*----------------------------------------------------------
      Views
    ----------------------------------------------------------*/

    /**
     * Setup activity views
     */
    private fun initViews() {
        val fm = supportFragmentManager

        // On recreation the fragment manager restores the fragment already in the container, so a
        // new one is created and committed only when none is found, which keeps a second copy from
        // being stacked on top.
        var fragment = fm.findFragmentById(findViewById<FrameLayout>(R.id.container).id)
        if (fragment == null) {
            fragment = CardsSettingsFragment.newInstance(mAccountId!!, cardList)

            fm.beginTransaction()
                    .replace(findViewById<FrameLayout>(R.id.container).id, fragment)
                    .commit()
        }
    }

    /**
     * From the intent payload, retrieves the cards list
     */
    private val cardList: CardListResponseDTO
        get() {
            val itExtras = intent.extras
            // Reads the list that intentToShowAsync stored. The getter deserializes it again on
            // each access and throws when the key is absent.
            if (itExtras != null && itExtras.containsKey(EXTRA_CARD_LIST)) {
                return intent.extras?.getSerializable(EXTRA_CARD_LIST) as CardListResponseDTO
            }
            throw IllegalStateException("Malformed Intent: missing accountId extra!")
        }

    /*----------------------------------------------------------
      Toolbar
    ----------------------------------------------------------*/

    /**
     * Configures the Toolbar if the layout supports it
     */
    private fun setupToolbar() {
        // Layouts without a toolbar_container view skip toolbar setup entirely. When present, that
        // view is cast to Toolbar below.
        if (findViewById<View?>(R.id.toolbar_container) != null) {
            val toolbar = findViewById<View?>(R.id.toolbar_container) as Toolbar
            setSupportActionBar(toolbar)
            // The navigation icon simply finishes this activity rather than navigating to a parent
            // screen.
            toolbar.setNavigationOnClickListener {
                finish()
            }
            val actionbar = supportActionBar
            if (actionbar != null) {
                actionbar.setDisplayHomeAsUpEnabled(true)
                actionbar.setDisplayShowTitleEnabled(false)
            }
        }
    }

    companion object {
        internal val EXTRA_CARD_LIST = "EXTRA_CARD_LIST"
        internal val EXTRA_CURRENT_ACCOUNT_ID = "EXTRA_CURRENT_ACCOUNT_ID"

        /**
         * The launch intent is built only after the cards request answers, so callers receive it
         * through the listener instead of as a return value, and request failures are turned into
         * a dialog and handed to onError.
         */
        fun intentToShowAsync(context: Context, accountId: Long, listener: AsyncIntent, tag: Any) {
            CardServices.getCards(context, Response.Listener { response ->
                val cards = ArrayList(response.map {
                    // Every fetched card is reduced to a CardBasicDTO marked ACTIVE with two empty
                    // string fields, so the fragment's canceled-card filter keeps all of them.
                    CardBasicDTO(it.card.id, it.card.holderName, it.card.maskedCard, it.card.cardType,
                            it.card.plasticType, CardStatus.ACTIVE, "", "", it.card.externalCardId)
                })
                val intent = Intent(context, CardSettingsActivity::class.java)
                intent.putExtra(EXTRA_CURRENT_ACCOUNT_ID, accountId)
                // The card price in this wrapper is fixed at 0.0.
                intent.putExtra(EXTRA_CARD_LIST, CardListResponseDTO(0.0, cards))
                listener.onResult(intent)
            }, Response.ErrorListener { error ->
                listener.onError(WebServicesHelper.createVolleyErrorDialog(context, error))
            }, tag)
        }
    }
}
