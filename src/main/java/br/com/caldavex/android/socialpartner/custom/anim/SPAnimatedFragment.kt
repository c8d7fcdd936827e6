package br.com.caldavex.android.socialpartner.custom.anim

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import br.com.caldavex.android.socialpartner.R
import br.com.caldavex.android.socialpartner.custom.anim.animations.AnimationBuilder
import br.com.caldavex.android.socialpartner.custom.view.text.SPTypewriterView

/**
 * Default Fragment for all Social Partner fragments.
 */
abstract class SPAnimatedFragment: Fragment() {
    /**use to manage if has to show fragment entry animation*/
    protected var mNeedToAnimate = false

    /**animation internal*/
    protected var mAnimationBuilder: AnimationBuilder? = null

    /**
     * Get the content view
     */
    protected abstract fun getContentDataBinding(): ViewDataBinding?

    /**
     * Enable the entry animation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This is set on every creation, including recreation. A subclass that then calls
        // restoreState replaces it with the saved value, so an animation already played is not
        // replayed.
        mNeedToAnimate = true
    }

    /**
     * Internal saver for animation process.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putBoolean(STATE_NEED_SHOW_ANIMATION, mNeedToAnimate)
    }

    /**
     * Run the entry animation if needed.
     */
    override fun onResume() {
        super.onResume()

        animateIfNeeded()
    }

    /**
     * Restore the state of internal parameters of animation.
     */
    protected fun restoreState(savedInstanceState: Bundle?) {
        // With no saved state the fragment is new, so it animates. A bundle without the key also
        // defaults to animating.
        mNeedToAnimate = savedInstanceState == null || savedInstanceState.getBoolean(
            STATE_NEED_SHOW_ANIMATION,
            true
        )
    }

    /**
     * Animate all views defined.
     */
    protected fun animateIfNeeded() {
        // Any exception is swallowed. If it comes before the flag is cleared, the animation is
        // tried again on the next onResume.
        try {
            // The animation runs only while the fragment is visible to the user, attached, and not
            // yet animated. Each onResume checks again until all three hold.
            if (userVisibleHint && isAdded && mNeedToAnimate) {
                mAnimationBuilder = getAnimationBuilder()

                if (mAnimationBuilder != null && activity != null) {
                    // Playback targets the activity's whole content frame, not only this
                    // fragment's root.
                    val layoutView = activity?.findViewById<ViewGroup>(android.R.id.content)

                    mAnimationBuilder?.play(layoutView!!)
                }

                //Everything is done. We can safely prevent the animation to happen again.
                mNeedToAnimate = false
            }
        } catch (e: Exception) {
        }

    }

    /**
     * Create the animation builder.
     * @return a new AnimationBuilder
     */
    protected fun getAnimationBuilder(): AnimationBuilder? {

        // With no binding this returns null, and animateIfNeeded still clears the flag, so nothing
        // is animated later either.
        val binding = getContentDataBinding() ?: return null

        val builder = AnimationBuilder()
            .delay(300)

        val rootView = binding.root

        // The title, message and content container are each optional and are queued in that order.
        if (rootView.findViewById<View?>(R.id.sp_title) != null) {
            builder.typewriter(rootView.findViewById(R.id.sp_title))
        }

        val messageView = rootView.findViewById<View?>(R.id.sp_message)
        // A typewriter view gets the typing effect. Any other message view fades in.
        if (messageView is SPTypewriterView) {
            builder.typewriter(messageView)
        } else if (messageView != null) {
            builder.fadeIn(messageView)
        }

        rootView.findViewById<View?>(R.id.sp_content_container)?.let {
            builder.fadeIn(it)
        }

        return builder
    }

    /**
     * Request focus on the view and show the keyboard.
     */
    protected fun requestFocus(view: View) {
        if (view.requestFocus()) {
            // This must run while the fragment is attached, because with no activity the cast
            // fails.
            val imm = activity?.getSystemService(AppCompatActivity.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(view, 0)
        }
    }


    /**
     * Hide the soft keyboard.
     */
    protected fun hideSoftInputKeyboard(view: View) {
        val imm = activity?.getSystemService(AppCompatActivity.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Hide the soft keyboard.
     */
    protected fun hideSoftInputKeyboard() {
        if (null != activity?.currentFocus) {
            (activity?.getSystemService(AppCompatActivity.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(activity?.currentFocus?.windowToken, 0)
        }
    }

    /**
     * Show soft keyboard.
     */
    protected fun showSoftInputKeyboard() {
        if (null != activity?.currentFocus) {
            val imm = activity?.getSystemService(AppCompatActivity.INPUT_METHOD_SERVICE) as InputMethodManager
            activity?.currentFocus?.let { imm.showSoftInput(it, 0) }
        }
    }

    protected val STATE_NEED_SHOW_ANIMATION = "needShoAnimation"
}
