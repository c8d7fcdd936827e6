/*
 * Runs a two-page swipeable onboarding shown before password setup. Radio buttons mark the current
 * page, and on the last page the close button slides away while a continue button appears. Pager
 * swipes and onResume all go through navigateToStep, which checks the target page, moves the
 * pager, checks the matching radio button and runs the show or hide animation when entering or
 * leaving the last page. The handler's onSetUpPassword starts SetupPasswordActivity for a result.
 * On RESULT_OK the listener stored by intentToShow is told to move on and this screen finishes.
 * SocialPartner is told when the feature opens and when the user leaves by back or close.
 */
package br.com.caldavex.android.socialpartner.auth.password.setup.onboarding

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.TranslateAnimation
import android.widget.RadioButton

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.databinding.DataBindingUtil

import br.com.caldavex.android.socialpartner.R
import br.com.caldavex.android.socialpartner.SocialPartner
import br.com.caldavex.android.socialpartner.auth.password.setup.SetupPasswordActivity
import br.com.caldavex.android.socialpartner.callback.SPFeature
import br.com.caldavex.android.socialpartner.custom.view.viewpager.SPOnlySwipeViewPager
import br.com.caldavex.android.socialpartner.databinding.SpActivitySetupPasswordOnboardingBinding

import java.io.Serializable

internal class SetupPasswordOnboardingActivity : AppCompatActivity() {

    companion object {

        /**
         * Static, so it outlives any single instance of this activity. It is set by intentToShow
         * and cleared only when the activity is finishing, so intentToShow must be used to build
         * the launch intent for the result to reach a listener.
         */
        private var mListener: SetUpPasswordOnboardingListener? = null

        fun intentToShow(context: Context, listener: SetUpPasswordOnboardingListener): Intent {
            val intent = Intent(context, SetupPasswordOnboardingActivity::class.java)
            // FLAG_ACTIVITY_NEW_TASK allows the intent to be started from a context that is not an
            // activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            mListener = listener
            return intent
        }

    }

    private var mAdapter: SetupPasswordOnboardingAdapter? = null
    private var mRadioBtns: Array<RadioButton?>? = null
    /**
     * Matched in onActivityResult to recognise the result of the setup screen started by
     * onSetUpPassword.
     */
    private val SETUP_PASSWORD_REQUEST_CODE = 674

    interface SetUpPasswordOnboardingListener: Serializable {
        fun nextIntent()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<SpActivitySetupPasswordOnboardingBinding>(this@SetupPasswordOnboardingActivity, R.layout.sp_activity_setup_password_onboarding)
        binding.handler = SetupPasswordOnboardingHandler()
        setUpPager()
        setupRadioButtons()
        SocialPartner.getInstance(this).onOpen(this, SPFeature.PASSWORD_SETUP)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other result code, such as the user backing out of setup, leaves the onboarding
        // open.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                SETUP_PASSWORD_REQUEST_CODE -> {
                    mListener?.nextIntent()
                    finish()
                }
            }
        }
    }

    override fun onResume() {
        // Targets the previous page. On page 0 this gives -1, which navigateToStep rejects. On
        // page 1 it moves back to page 0, and showSkipAndIndicators runs because page 1 is the
        // last page.
        val i = findViewById<SPOnlySwipeViewPager>(R.id.view_pager).currentItem - 1
        navigateToStep(findViewById<SPOnlySwipeViewPager>(R.id.view_pager).currentItem, i, true)
        super.onResume()
    }

    override fun onDestroy() {
        // Detaches the swipe callbacks so the pager no longer calls into this destroyed activity.
        findViewById<SPOnlySwipeViewPager>(R.id.view_pager).removeListener()
        // A configuration change destroys the activity without finishing it, so the listener is
        // kept for the recreated instance.
        if (isFinishing) {
            mListener = null
        }
        super.onDestroy()
    }

    override fun onBackPressed() {
        onLeaving()
        super.onBackPressed()
    }

    private fun onLeaving() {
        SocialPartner.getInstance(this).onLeaving(this, SPFeature.PASSWORD_SETUP)
    }

    private fun setUpPager() {
        mAdapter = SetupPasswordOnboardingAdapter(supportFragmentManager)
        findViewById<SPOnlySwipeViewPager>(R.id.view_pager).adapter = mAdapter
        // A left swipe advances one page and a right swipe goes back one page. Both go through
        // navigateToStep for bounds checking.
        findViewById<SPOnlySwipeViewPager>(R.id.view_pager).setListener(object : SPOnlySwipeViewPager.SwipeViewPagerListener {
                override fun onSwipeToRight() {
                    val i = findViewById<SPOnlySwipeViewPager>(R.id.view_pager).currentItem - 1
                    navigateToStep(findViewById<SPOnlySwipeViewPager>(R.id.view_pager).currentItem, i, true)
                }

                override fun onSwipeToLeft() {
                    val i = findViewById<SPOnlySwipeViewPager>(R.id.view_pager).currentItem + 1
                    navigateToStep(findViewById<SPOnlySwipeViewPager>(R.id.view_pager).currentItem, i, true)
                }

        })
    }

    private fun navigateToStep(currentStep: Int, ongoingStep: Int, smoothScroll: Boolean) {
        // Ignores targets outside 0 until count and moves to the same page. A null adapter gives a
        // count of 0, so nothing happens. With 2 pages, going from 0 to 1 hides the close button
        // because 1 is the last page, and going from 1 to 0 shows it again.
        if (ongoingStep >= 0 && ongoingStep < (mAdapter?.count ?: 0) && currentStep != ongoingStep) {
            findViewById<SPOnlySwipeViewPager>(R.id.view_pager).setCurrentItem(ongoingStep, smoothScroll)
            mRadioBtns?.let {
                // The index is in range because both the adapter count and the array size come
                // from STEPS.
                it[ongoingStep]?.isChecked = true
            }
            // Holds the index of the last page, count - 1, which is 1 with two steps.
            val stepBackwards = mAdapter?.let {
                it.count - 1
            }
            stepBackwards?.let {
                if (ongoingStep == it) {
                    hideSkipAndIndicators()
                }
                if (currentStep == it) {
                    showSkipAndIndicators()
                }
            }
        }
    }

    private fun hideSkipAndIndicators() {
        // Slides the close button up by its own height over 300 ms. fillAfter holds it there until
        // the listener clears the animation, hides the button and shows the continue button.
        val animation = TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f)
        animation.duration = 300
        animation.fillAfter = true
        animation.interpolator = DecelerateInterpolator()
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}

            override fun onAnimationEnd(animation: Animation) {
                findViewById<AppCompatImageView>(R.id.close_button).animation = null
                findViewById<AppCompatImageView>(R.id.close_button).visibility = View.INVISIBLE
                findViewById<AppCompatButton>(R.id.button_continue).animation = null
                findViewById<AppCompatButton>(R.id.button_continue).visibility = View.VISIBLE
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        findViewById<AppCompatImageView>(R.id.close_button).startAnimation(animation)
    }

    private fun showSkipAndIndicators() {
        // Slides the close button down from one height above into place over 400 ms. The button is
        // made visible and the continue button hidden as soon as the animation starts.
        val animation = TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f)
        animation.duration = 400
        animation.fillAfter = true
        animation.interpolator = DecelerateInterpolator()
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                findViewById<AppCompatImageView>(R.id.close_button).visibility = View.VISIBLE
                findViewById<AppCompatButton>(R.id.button_continue).visibility = View.INVISIBLE
            }

            override fun onAnimationEnd(animation: Animation) {
                findViewById<AppCompatImageView>(R.id.close_button).animation = null
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        findViewById<AppCompatImageView>(R.id.close_button).startAnimation(animation)
    }

    private fun setupRadioButtons() {
        // Fills every slot with a RadioButton that is not part of the layout so that none is null,
        // then puts the layout's two step indicators in slots 0 and 1. STEPS must be at least 2,
        // or those fixed indices throw.
        mRadioBtns = arrayOfNulls(SetupPasswordOnboardingAdapter.STEPS)
        for (i in 0 until SetupPasswordOnboardingAdapter.STEPS) {
            mRadioBtns?.let {
                it[i] = RadioButton(applicationContext)
            }
        }
        mRadioBtns?.let {
            it[0] = findViewById<AppCompatRadioButton>(R.id.radio_step_one)
            it[1] = findViewById<AppCompatRadioButton>(R.id.radio_step_two)
        }
    }

    /**
     * Set as the binding's handler in onCreate, which exposes these close and set-up actions to
     * the layout.
     */
    internal inner class SetupPasswordOnboardingHandler {

        fun onCloseClicked() {
            // Reports leaving before finishing, the same as the back button does.
            onLeaving()
            finish()
        }

        fun onSetUpPassword() {
            // The outcome returns through onActivityResult under SETUP_PASSWORD_REQUEST_CODE.
            startActivityForResult(SetupPasswordActivity.intentToShow(applicationContext), SETUP_PASSWORD_REQUEST_CODE)
        }

    }
}
