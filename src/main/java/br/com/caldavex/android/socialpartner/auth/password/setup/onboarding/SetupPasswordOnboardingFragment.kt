/*
 * Shows one onboarding page, choosing between the step-one and step-two containers by the position
 * that newInstance stores in the arguments. The position is read in onCreate and applied once the
 * binding is inflated in onCreateView.
 */
package br.com.caldavex.android.socialpartner.auth.password.setup.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import br.com.caldavex.android.socialpartner.databinding.SpFragmentSetupPasswordOnboardingBinding

internal class SetupPasswordOnboardingFragment : Fragment() {

    private lateinit var mBinding: SpFragmentSetupPasswordOnboardingBinding
    companion object {

        private var ARG_POSITION = "ARG_POSITION"

        fun newInstance(position: Int): Fragment {
            val bundle = Bundle()
            bundle.putInt(ARG_POSITION, position)
            val fragment = SetupPasswordOnboardingFragment().apply {
                arguments = bundle
            }
            return fragment
        }
    }

    /**
     * Defaults to 1, so a fragment created without a position shows the step-two content.
     */
    private var mPosition = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to 1 both when the key is absent and when arguments are null.
        mPosition = arguments?.getInt(ARG_POSITION, 1) ?: 1
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mBinding = SpFragmentSetupPasswordOnboardingBinding.inflate(inflater, container, false)
        setUpView()
        return mBinding.root
    }

    private fun setUpView() {
        // Positions other than 0 and 1 change neither container, leaving the visibility set in the
        // layout.
        when(mPosition) {
            0 -> {
                mBinding.containerStepOne.visibility = View.VISIBLE
                mBinding.containerStepTwo.visibility = View.GONE
            }
            1 -> {
                mBinding.containerStepOne.visibility = View.GONE
                mBinding.containerStepTwo.visibility = View.VISIBLE
            }
        }
    }
}
