/*
 * Runs a multi-step flow as the pages of a ViewPager, built from the fragments a subclass returns
 * from getFlowFragments. Pages move forward when a fragment calls navigateToNextStep, and move
 * back on a back press or onToolbarNavigationClicked. Any move before the first page or past the
 * last calls onLeaving and then finishes the activity. The current page index is saved and
 * restored when the activity is recreated, and back presses are ignored while the loading overlay
 * is showing.
 */
package br.com.caldavex.android.socialpartner.custom

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import br.com.caldavex.android.socialpartner.R
import br.com.caldavex.android.socialpartner.custom.anim.ILoading
import br.com.caldavex.android.socialpartner.custom.anim.SPAnimatedToolbarActivity
import br.com.caldavex.android.socialpartner.custom.view.helper.extension.visibility
import br.com.caldavex.android.socialpartner.databinding.SpActivityFlowBinding
import br.com.caldavex.android.socialpartner.model.global.interfaces.OnSPFlowToolbarInteract
import br.com.caldavex.giba.Giba

abstract class SPFlowActivity : SPAnimatedToolbarActivity(),
    SPFlowFragment.SPFlowFragmentInteractionListener,
    ILoading,
    OnSPFlowToolbarInteract {

  private lateinit var spFlowBinding: SpActivityFlowBinding

  override fun getToolbarView(): Toolbar? = spFlowBinding?.spflowToolbar?.spToolbar

  private val SAVED_STATE_CURRENT_STEP = "SAVED_STATE_CURRENT_STEP"

  /**
   * Returns the flow fragments you want to include in your flow.
   *
   * @return Fragments
   */
  protected abstract fun getFlowFragments(): Array<Fragment>

  public override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // The binding is assigned here, so getToolbarView, getLoadingView and every navigation method
    // only work once this line has run.
    spFlowBinding = DataBindingUtil.setContentView(this, R.layout.sp_activity_flow)

    val adapter = SPFlowPagerAdapter(
        supportFragmentManager,
        getFlowFragments()
    )
    spFlowBinding.pager.adapter = adapter

    // The saved index is applied only when the bundle holds the key, so a first launch stays on
    // page 0.
    if (savedInstanceState != null) {
      if (savedInstanceState.containsKey(SAVED_STATE_CURRENT_STEP)) {
        spFlowBinding.pager.currentItem = savedInstanceState.getInt(SAVED_STATE_CURRENT_STEP)
      }
    }
  }

  override fun onDestroy() {
    // Asks the Giba instance to cancel everything registered under this activity before the
    // activity is torn down.
    Giba.getInstance().cancelAll(this)
    super.onDestroy()
  }

  override fun onBackPressed() {
    // While the loading overlay is visible, back does nothing, so the user can neither step back
    // nor leave mid-operation.
    if (spFlowBinding.loading.visibility == View.VISIBLE) return

    // For example, on page 2 this goes to page 1. On page 0 the result is -1, so the flow ends.
    val previousStep = spFlowBinding.pager.currentItem - 1
    if (previousStep >= 0) {
      navigateToStep(previousStep, true)
    } else {
      onLeaving()
      finish()
    }
  }

  override fun hasToolbar() = true

  public override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    // onCreate reads this index back after the activity is recreated.
    outState.putInt(SAVED_STATE_CURRENT_STEP, spFlowBinding.pager.currentItem)
  }

  override fun usingLayoutPartner(): Boolean {
    return false
  }

  override fun onToolbarNavigationClicked() {
    navigateToPreviousStep()
  }

  override fun navigateToNextStep() {
    navigateToStep(spFlowBinding.pager.currentItem + 1, true)
  }

  private fun navigateToPreviousStep() {
    navigateToStep(spFlowBinding.pager.currentItem - 1, true)
  }

  /**
   * Valid steps run from 0 to count - 1. With three fragments, asking for step 3 from the last
   * page, or step -1 from the first, calls onLeaving and finishes. The keyboard is hidden before
   * the page changes.
   */
  private fun navigateToStep(
    step: Int,
    smoothScroll: Boolean
  ) {
    if (step >= 0 && step < spFlowBinding.pager.adapter?.count!!) {
      hideSoftInputKeyboard()
      spFlowBinding.pager.setCurrentItem(step, smoothScroll)
    } else {
      onLeaving()
      finish()
    }
  }

  /**
   * Returns the current presented fragment.
   *
   * @return Fragment
   */
  protected fun getCurrentFragment(): Fragment? =
      if (spFlowBinding?.pager != null)
        (spFlowBinding?.pager?.adapter as SPFlowPagerAdapter).getItem(spFlowBinding?.pager?.currentItem ?: 0)
      else null

  /**
   * Writes the values into the included toolbar layout. A null title or subtitle shows empty text,
   * and showShadow controls whether the shadow view is visible.
   */
  override fun setupCustomToolbar(
    title: String?,
    subtitle: String?,
    iconLeft: Drawable?,
    showShadow: Boolean
  ) {
    spFlowBinding?.spflowToolbar?.spToolbarTitle?.text = title
    spFlowBinding?.spflowToolbar?.tvSubtitle?.text = subtitle
    spFlowBinding?.spflowToolbar?.ivIconLeft?.setImageDrawable(iconLeft)
    spFlowBinding?.spflowToolbar?.viewShadow?.visibility(showShadow)
  }

  /**
   * The ILoading implementation uses this overlay. Its visibility also gates onBackPressed.
   */
  override fun getLoadingView(): View = spFlowBinding.loading
}
