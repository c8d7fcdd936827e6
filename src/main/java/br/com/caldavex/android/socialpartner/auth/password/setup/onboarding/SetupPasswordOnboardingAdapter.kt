/*
 * Supplies the onboarding pager with STEPS pages, creating a new SetupPasswordOnboardingFragment
 * for each position that picks its content from that index.
 */
package br.com.caldavex.android.socialpartner.auth.password.setup.onboarding

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

internal class SetupPasswordOnboardingAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {

    companion object {
        /**
         * Readable from outside but settable only here; the activity sizes its radio button array
         * from it.
         */
        var STEPS = 2
            private set
    }

    private var mFragments = Array<Fragment>(STEPS) { Fragment() }

    override fun getItem(position: Int): Fragment {
        return SetupPasswordOnboardingFragment.newInstance(position)
    }

    override fun getCount(): Int  = STEPS
}
