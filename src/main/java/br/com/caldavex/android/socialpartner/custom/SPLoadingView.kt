/*
 * Loading overlay: a FrameLayout with a background drawable and a centered, looping Lottie
 * animation loaded from sp_loading.json. Setup is skipped in layout editor preview. The
 * setVisibility override starts the animation, on the next pre-draw pass, when the overlay is
 * shown and pauses it when the overlay is hidden.
 */
package br.com.caldavex.android.socialpartner.custom

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout

import br.com.caldavex.android.socialpartner.R

import com.airbnb.lottie.LottieAnimationView

class SPLoadingView : FrameLayout {

  /**
   * Lottie view that plays the loading animation.
   */
  internal val mAnimatedView = LottieAnimationView(context)

  constructor(context: Context) : super(context) {
    if (!isInEditMode) {
      initView()
    }
  }

  constructor(
    context: Context,
    attrs: AttributeSet?
  ) : super(context, attrs) {
    if (!isInEditMode) {
      initView()
    }
  }

  constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
  ) : super(context, attrs, defStyleAttr) {
    if (!isInEditMode) {
      initView()
    }
  }

  private fun initView() {
    // A clickable view consumes touches, so taps stop at the overlay instead of reaching the
    // content beneath it.
    isClickable = true
    setLoadingBackground()
    createAnimation()
    // A one-shot listener that removes itself on its first pre-draw. It plays the animation only
    // if the view is visible at that moment, and returning true lets the draw go ahead.
    viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
      override fun onPreDraw(): Boolean {
        viewTreeObserver.removeOnPreDrawListener(this)
        if (getVisibility() == View.VISIBLE) {
          mAnimatedView.playAnimation()
        }
        return true
      }
    })
  }

  private fun createAnimation() {
    // Width and height come from the same dimension, so the animation area is square.
    val params = LayoutParams(
        animationWidth,
        animationHeight
    )
    params.gravity = Gravity.CENTER
    mAnimatedView.layoutParams = params

    mAnimatedView.setAnimation(animationJsonName)
    mAnimatedView.loop(isLoop)
    mAnimatedView.playAnimation()

    addView(mAnimatedView)
  }

  /**
   * Playback is deferred to the next pre-draw, when the view is about to be drawn after becoming
   * visible.
   */
  private fun startAnimation() {
    viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
      override fun onPreDraw(): Boolean {
        viewTreeObserver.removeOnPreDrawListener(this)
        mAnimatedView.playAnimation()
        return true
      }
    })
  }

  private fun stopAnimation() {
    mAnimatedView.pauseAnimation()
  }

  /**
   * Define if this loading view is visible or not. The animation is
   * played when the view becomes visible and paused otherwise.
   */
  override fun setVisibility(visibility: Int) {
    // Setting the same visibility again returns early, so no extra pre-draw listener is added and
    // playback is not touched.
    if (visibility == getVisibility()) {
      return
    }

    if (visibility == View.VISIBLE) {
      startAnimation()
    } else {
      stopAnimation()
    }

    super.setVisibility(visibility)
  }

  protected fun setLoadingBackground() {
    this.setBackgroundResource(R.drawable.sp_loading_background)
  }

  /**
   * The getter re-reads the resource on each access, and toInt truncates the fractional pixel
   * value.
   */
  protected val animationWidth: Int
    get() = resources.getDimension(R.dimen.sp_loading_animation_size).toInt()

  protected val animationHeight: Int
    get() = resources.getDimension(R.dimen.sp_loading_animation_size).toInt()

  protected val animationJsonName: String
    get() = "sp_loading.json"

  protected val isLoop: Boolean
    get() = true
}
