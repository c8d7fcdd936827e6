/*
 * Shows a confirmation screen for a card handed over in the launching Intent. intentToShow builds
 * that Intent, and onCreate binds the layout, reads the card back and draws it on the card image.
 * Each onResume starts an endless background spin, then fades in the card, title and continue
 * button. Pressing continue reports ADD_CARD success to SocialPartner, returns the card as the
 * activity result and finishes. onLeaving reports the same success.
 */
package br.com.caldavex.android.socialpartner.card.add

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation

import androidx.databinding.DataBindingUtil

import br.com.caldavex.android.socialpartner.R
import br.com.caldavex.android.socialpartner.SocialPartner
import br.com.caldavex.android.socialpartner.callback.SPFeature
import br.com.caldavex.android.socialpartner.callback.SPResult
import br.com.caldavex.android.socialpartner.callback.SPStatus
import br.com.caldavex.android.socialpartner.custom.anim.SPAnimatedToolbarActivity
import br.com.caldavex.android.socialpartner.custom.anim.animations.AnimationBuilder
import br.com.caldavex.android.socialpartner.databinding.SpActivityAddCardSuccessBinding
import br.com.caldavex.android.socialpartner.model.card.dto.CardBasicDTO
import br.com.caldavex.android.socialpartner.util.CardUtils
import br.com.caldavex.android.socialpartner.util.MaskUtils

class AddCardSuccessActivity : SPAnimatedToolbarActivity() {

    companion object {

        const val EXTRA_CARD = "EXTRA_CARD"

        /**
         * The card is stored under EXTRA_CARD, the key onCreate reads back and the key the result
         * Intent reuses.
         */
        fun intentToShow(context: Context, card: CardBasicDTO) =
                Intent(context, AddCardSuccessActivity::class.java).apply {
                    putExtra(EXTRA_CARD, card)
                }
    }

    private lateinit var mBinding: SpActivityAddCardSuccessBinding
    private lateinit var mCard: CardBasicDTO

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mBinding = DataBindingUtil.setContentView(this, R.layout.sp_activity_add_card_success)
        mBinding.handler = AddCardSuccessHandler()

        // The non-null cast throws if the activity is started without this extra, so launch it
        // through intentToShow.
        mCard = intent?.extras?.getSerializable(EXTRA_CARD) as CardBasicDTO

        // Must follow the assignment above, because initViews reads mCard.
        initViews()
    }

    override fun getLoadingView(): View? = null

    override fun hasToolbar(): Boolean = false

    /**
     * Leaving the screen without pressing continue still reports the flow as a success.
     */
    override fun onLeaving() {
        super.onLeaving()

        SocialPartner.getInstance(this).onClose(
                SPResult(this, SPFeature.ADD_CARD, SPStatus.SUCCESS)
        )
    }

    override fun onResume() {
        super.onResume()

        // This runs on every resume, so the rotation restarts each time the screen returns.
        startBackgroundAnimation()

        AnimationBuilder()
                .delay(500)
                .fadeIn(mBinding.cardFrontImage)
                .fadeIn(mBinding.title)
                .fadeIn(mBinding.buttonContinue)
                .play()
    }

    private fun initViews() {
        mBinding.cardFrontImage.setHolderName(mCard.holderName)
        // The shown number is masked before formatting, while brand lookup below uses the unmasked
        // number.
        mBinding.cardFrontImage.setNumber(CardUtils.formatCardNumber(MaskUtils.maskCardNumber(mCard.number)))
        mBinding.cardFrontImage.setBrand(CardUtils.getByNumber(mCard.number).imageResId)
    }

    private fun startBackgroundAnimation() {
        // A pivot of 0.5 relative to itself spins the view about its centre; one full turn takes
        // 10000 ms at constant speed, repeating forever.
        val rotate = RotateAnimation(
                0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        )
        rotate.duration = 10000L
        rotate.interpolator = LinearInterpolator()
        rotate.repeatCount = Animation.INFINITE

        mBinding.successImageBackground.startAnimation(rotate)
    }

    inner class AddCardSuccessHandler {

        /**
         * As an inner class, the handler reaches mCard and the enclosing activity directly.
         */
        fun onContinueClicked() {
            SocialPartner.getInstance(this@AddCardSuccessActivity).onClose(
                    SPResult(this@AddCardSuccessActivity, SPFeature.ADD_CARD, SPStatus.SUCCESS)
            )

            val intent = Intent().apply {
                putExtra(EXTRA_CARD, mCard)
            }

            // The caller receives RESULT_OK with the card under EXTRA_CARD.
            this@AddCardSuccessActivity.setResult(Activity.RESULT_OK, intent)
            this@AddCardSuccessActivity.finish()
        }
    }
}
