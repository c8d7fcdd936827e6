package br.com.caldavex.android.socialpartner.custom.anim

import android.app.Activity
import android.graphics.Color
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.RelativeLayout
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import br.com.caldavex.android.socialpartner.R
import br.com.caldavex.android.socialpartner.SocialPartner
import br.com.caldavex.android.socialpartner.custom.anim.animations.AnimationBuilder
import br.com.caldavex.android.socialpartner.custom.view.text.SPTypewriterView
import br.com.caldavex.android.socialpartner.model.util.enums.EventBusAction
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Default Activity for all Social Partner activities.
 */
abstract class SPAnimatedToolbarActivity: AppCompatActivity(), ILoading {


    var toolbar: Toolbar? = null

    /**controls the animation*/
    private var mNeedToAnimate: Boolean = false

    /**Manage the loading show*/
    protected var mShowLoading: Boolean = false
    /** Loading screen view*/
    protected var mLoadingView: View? = null

    /**
     * Returns the view that contains all loading content.
     */
    protected abstract fun getLoadingView(): View?

    /**
     * Indicate if activity has toolbar implemented.
     */
    protected abstract fun hasToolbar(): Boolean

    /**
     * Indicate if the activity will start the toolbar configuration.
     * @return true if you are using this activity as two screen dialog, otherwise, false.
     */
    protected open fun usingLayoutPartner(): Boolean {
        return true
    }

    /**
     * Recover the toolbar view.
     * @return the toolbar view
     */
    protected open fun getToolbarView(): Toolbar? =
        findViewById(R.id.sp_toolbar)

    /**
     * Called when the back button is pressed and the loading is not showing
     */
    protected open fun onLeaving() {}

    /**
     * Indicate the toolbar title.
     * @return the toolbar title.
     */
    protected open fun getToolbarTitle(): String? =
        null

    /**
     * Indicate the background color of toolbar.
     * @return the value of color to apply on toolbar.
     */
    @ColorInt
    protected open fun getToolbarBackgroundColor(): Int? {
        return Color.TRANSPARENT
    }

    /**
     * Save the parameters for animation process.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A fresh start animates. A recreated activity keeps whether it had already animated.
        mNeedToAnimate = savedInstanceState == null || savedInstanceState.getBoolean(
            SAVED_STATE_NEED_ANIMATE,
            true
        )
        // Loading counts as hidden on a fresh start. After recreation the saved flag keeps back
        // presses blocked.
        mShowLoading = savedInstanceState != null && savedInstanceState.getBoolean(
            SAVED_STATE_SHOWING_LOADING,
            false
        )

        // Registration lasts from creation until onDestroy unregisters it. getEvent receives the
        // bus events.
        EventBus.getDefault().register(this)
    }

    /**
     * Change the parameters of screen.
     * @see changeStatusBarColor
     * @see setUpToolbar
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        // This runs in onPostCreate, after the subclass's onCreate, so its content view is already
        // set when the loading view and toolbar are looked up.
        createLoadingView()

        if (hasToolbar()) {
            // The toolbar is null if the layout has no sp_toolbar. The later action bar calls are
            // then skipped through safe calls.
            toolbar = getToolbarView()

            toolbar?.let {
                setSupportActionBar(it)
                it.setNavigationOnClickListener { onToolbarNavigationClicked() }
            }

            // The partner layout gets the custom title and logo toolbar. Otherwise only a back
            // arrow is shown.
            if (usingLayoutPartner()) {
                setUpToolbar()
            } else {
                showBackButton()
            }
        }

        changeStatusBarColor()

    }

    /**
     * Monitor the animation show
     */
    override fun onResume() {
        super.onResume()

        animateIfNeeded()
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up navigation goes through onBackPressed, so it is ignored while loading and calls
        // onLeaving otherwise.
        onBackPressed()

        return true
    }

    /**
     * Save the internal parameters.
     * @see mNeedToAnimate
     * @see mShowLoading
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putBoolean(SAVED_STATE_NEED_ANIMATE, mNeedToAnimate)
        outState.putBoolean(SAVED_STATE_SHOWING_LOADING, mShowLoading)
    }

    /**
     * If loading is showing we prevent the back button to run,
     * otherwise, the onLeaving method will be called
     * @see mShowLoading
     */
    override fun onBackPressed() {
        // While loading is shown, back presses are dropped and onLeaving is not called.
        if (mShowLoading) {
            return
        }

        onLeaving()
        super.onBackPressed()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Monitor when a touch event come.
     * @param ev contains the interaction data.
     * @return true if the event was handled ant the system doesn't have to handle it anymore.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {

        // A touch that goes down outside the focused EditText's visible bounds clears its focus
        // and hides the keyboard.
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            currentFocus?.let { focusedView ->
                if (focusedView is EditText) {
                    val outRect = Rect()
                    focusedView.getGlobalVisibleRect(outRect)
                    if (!outRect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                        focusedView.clearFocus()
                        val imm: InputMethodManager =
                            getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(focusedView.windowToken, 0)
                    }
                }
            }
        }
        // The event is always passed on, so the tap still reaches the view under it.
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Internal getter to get if has to animate the view.
     * @see mNeedToAnimate
     */
    private fun getNeedToAnimate(): Boolean {
        return mNeedToAnimate
    }

    /**
     * Action to back button on toolbar.
     */
    protected open fun onToolbarNavigationClicked() {
        // This finishes directly instead of going through onBackPressed, so it is not blocked
        // while loading is shown.
        setResult(Activity.RESULT_CANCELED)
        onLeaving()
        finish()
    }

    /**
     * Show one arrow on toolbar you can define the icon.
     * @param iconBack icon to show in toolbar as back arrow.
     */
    protected fun showBackButton(@DrawableRes iconBack: Int? = R.drawable.sp_ic_toolbar_back) {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        // Passing null keeps the current up indicator.
        iconBack?.let {
            supportActionBar?.setHomeAsUpIndicator(it)
        }

    }

    /**
     * Hide the soft keyboard.
     */
    protected fun hideSoftInputKeyboard() {
        (getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(currentFocus?.windowToken, 0)
    }

    /**
     * Request the keyboard.
     */
    protected fun requestFocus(view: View) {
        if (view.requestFocus()) {
            (getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager)
                .toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
        }
    }

    /**
     * Apply the toolbar configuration. You can customize this method to override the standard.
     */
    protected open fun setUpToolbar() {
        val tv = TypedValue()
        // If the theme does not resolve actionBarSize, the whole toolbar setup, including
        // customizeToolbar, is skipped.
        if (theme.resolveAttribute(android.R.attr.actionBarSize, tv, true)) {

            val actionBarHeight = TypedValue.complexToDimensionPixelSize(
                tv.data, resources.displayMetrics
            )
            val params = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                actionBarHeight
            )
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP)

            val titleView = findViewById<AppCompatTextView>(R.id.sp_toolbar_title)

            supportActionBar?.let {
                it.setDisplayHomeAsUpEnabled(true)
                it.setDisplayShowTitleEnabled(false)

                if (getToolbarBackgroundColor() != null && Color.TRANSPARENT != getToolbarBackgroundColor()) {
                    toolbar?.setBackgroundColor(getToolbarBackgroundColor()!!)
                }

                // A blank title leaves the layout's existing title text.
                if (!getToolbarTitle().isNullOrBlank()) {
                    titleView?.text = getToolbarTitle()
                }
            }

            customizeToolbar()
        }

    }

    protected open fun customizeToolbar() {

        val titleView = findViewById<AppCompatTextView>(R.id.sp_toolbar_title)
        val logoView = findViewById<AppCompatImageView>(R.id.sp_toolbar_logo)

        val isBlankTitle = getToolbarTitle().isNullOrBlank()

        titleView?.let {
            it.setTextColor(
                ContextCompat.getColor(applicationContext, R.color.sp_toolbar_text_color)
            )
            it.visibility = if (isBlankTitle) View.GONE else View.VISIBLE
        }

        logoView?.let {
            // The logo appears only when the title is blank and SocialPartner allows it, so title
            // and logo are never both visible.
            it.visibility = if (isBlankTitle && SocialPartner.getInstance(this).canShowLogoToolbar()) {
                View.VISIBLE
            } else {
                View.GONE

            }
        }

        if (!isBlankTitle){
            titleView?.text = getToolbarTitle()
        }
        logoView?.setImageResource(R.drawable.sp_toolbar_logo)
    }

    /**Change the status bar color*/
    private fun changeStatusBarColor() {
        // Window.statusBarColor exists only from Lollipop onward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = window
            window.statusBarColor = ContextCompat.getColor(applicationContext, R.color.sp_status_bar_color)
        }
    }

    /**
     * Animate all views by the animation builder.
     * @see AnimationBuilder
     */
    private fun animateIfNeeded() {
        // Lookups here are not null-checked. A failure is caught and leaves mNeedToAnimate true,
        // so the next onResume retries.
        try {
            // FOR_ANIMATION_STOP skips this resume without clearing mNeedToAnimate, so the
            // animation still plays on a later resume.
            if (getNeedToAnimate() && !FOR_ANIMATION_STOP) {
                val builder = AnimationBuilder()
                    .delay(300)

                builder.typewriter(findViewById(R.id.sp_title))


                val view = findViewById<View?>(R.id.sp_message)
                if (view is SPTypewriterView) {
                    builder.typewriter(view)
                } else if(view != null) {
                    builder.fadeIn(view)
                }

                builder.fadeIn(findViewById(R.id.sp_content_container))

                val layoutView = findViewById<ViewGroup>(android.R.id.content)
                builder.play(layoutView!!)

                //Everything is done. We can safely prevent the animation to happen again.
                mNeedToAnimate = false
            }
            // The stop flag is reset on every resume, so it suppresses one resume only. If
            // something above throws, it is not reset.
            FOR_ANIMATION_STOP = false

        } catch (e: Exception) {
            //Animation failures are ignored.
        }

    }

    /**
     * Create the loading view.
     * @see getLoadingView
     */
    private fun createLoadingView() {
        mLoadingView = getLoadingView()
    }

    /**
     * Show loading view on a activity.
     */
    override fun showLoading() {
        // Posting to the UI thread lets loading be toggled from any thread. The flag and the
        // visibility change together.
        runOnUiThread {
            mShowLoading = true
            mLoadingView?.visibility = View.VISIBLE
        }
    }

    /**
     * Hide loading view on a activity.
     */
    override fun hideLoading() {
        runOnUiThread {
            mShowLoading = false
            mLoadingView?.visibility = View.GONE
        }
    }

    /**
     * Get if loading is visible.
     * @return true if loading is visible, otherwise false.
     */
    fun loadingIsVisible(): Boolean {
        // This reads the view's visibility, not mShowLoading, and is false when there is no
        // loading view.
        return mLoadingView?.visibility == View.VISIBLE
    }


    /**
     * Get the event on EventBus
     */
    @Subscribe
    fun getEvent(event: EventBusAction) {
        when(event) {
            // A FINISH posted to the default bus finishes every live activity of this type at
            // once.
            EventBusAction.FINISH -> finish()
            else -> { }
        }
    }

    companion object {
        /**
         * Stop the animation on the next fragment process.
         */
        var FOR_ANIMATION_STOP = false
    }

    /**
     * These bundle keys pair the saves in onSaveInstanceState with the reads in onCreate.
     */
    private val SAVED_STATE_NEED_ANIMATE = "needAnimate"
    private val SAVED_STATE_SHOWING_LOADING = "showingLoading"
}
