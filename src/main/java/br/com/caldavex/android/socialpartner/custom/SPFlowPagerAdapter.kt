/*
 * Gives the pager a fixed array of fragments by position. The count is the array length, and by
 * default only the current page is resumed.
 */
package br.com.caldavex.android.socialpartner.custom

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class SPFlowPagerAdapter(
  fm: FragmentManager,
  private val fragments: Array<out Fragment>,
  behavior: Int = FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
) : FragmentStatePagerAdapter(fm, behavior) {

  /**
   * Returns the array element itself. A position outside the array throws.
   */
  override fun getItem(position: Int): Fragment {
    return fragments[position]
  }

  override fun getCount(): Int {
    return fragments.size
  }
}
