/*
 * Base class for the pages of a flow. On attach it keeps the host as the flow listener if the host
 * implements it, and it requires the host to implement OnSPFlowToolbarInteract. Subclasses call
 * nextStep to advance the flow.
 */
package br.com.caldavex.android.socialpartner.custom

import android.content.Context
import android.view.MenuItem

import br.com.caldavex.android.socialpartner.custom.anim.SPAnimatedFragment
import br.com.caldavex.android.socialpartner.model.global.interfaces.OnSPFlowToolbarInteract

abstract class SPFlowFragment : SPAnimatedFragment() {

  /**
   * Interface implemented by the host activity to drive the flow.
   */
  interface SPFlowFragmentInteractionListener {

    /**
     * Moves to the next step.
     */
    fun navigateToNextStep()
  }

  private var mListener: SPFlowFragmentInteractionListener? = null

  protected var toolbarListener: OnSPFlowToolbarInteract? = null

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // The flow listener is optional. If the host lacks it, nextStep only hides the keyboard.
    if (context is SPFlowFragmentInteractionListener) {
      mListener = context
    }

    // Attaching to a host without the toolbar interface fails at once with a RuntimeException.
    if (context !is OnSPFlowToolbarInteract) {
      throw RuntimeException(context.toString() + " must implement " + OnSPFlowToolbarInteract::class.java.canonicalName)
    } else {
      toolbarListener = context
    }
  }

  protected fun nextStep() {
    mListener?.navigateToNextStep()
    hideSoftInputKeyboard()
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {

    when (item.itemId) {
      // The home button goes to the activity's back handling. In SPFlowActivity that steps back
      // one page or finishes the activity.
      android.R.id.home -> {
        activity?.onBackPressed()
        return true
      }

      else -> return super.onOptionsItemSelected(item)
    }
  }
}
