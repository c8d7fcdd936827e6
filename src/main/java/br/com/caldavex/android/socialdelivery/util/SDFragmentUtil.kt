/*
 * Adds, replaces and removes fragments through the support fragment manager of the activity behind
 * the given context. The context must be an AppCompatActivity, or every call fails with a
 * ClassCastException. The tag defaults to the fragment's simple class name. That tag is also what
 * contains() looks up to avoid stacking duplicate back-stack entries.
 */
package br.com.caldavex.android.socialdelivery.util

import android.content.Context
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

class SDFragmentUtil(val context: Context) {

    companion object {
        @JvmStatic
        fun builder(context: Context): SDFragmentUtil {
            return SDFragmentUtil(context)
        }
    }

    fun add(@IdRes containerId: Int, fragment: Fragment, toBackStack: Boolean = true, tagName: String? = null, notDuplicate: Boolean = true, animation: Boolean = true) {
        // A null or blank tagName falls back to the class name, so two instances of one fragment
        // class share a tag.
        val tag = if (tagName.isNullOrBlank()) fragment.javaClass.simpleName else tagName
        val fragmentTransaction = getActivity().supportFragmentManager.beginTransaction()
        if (toBackStack) {
            if (notDuplicate) {
                // When a fragment with this tag already exists, the fragment is still added but
                // gets no new back-stack entry.
                if (!contains(tag))
                    fragmentTransaction.addToBackStack(null)
            } else {
                fragmentTransaction.addToBackStack(null)
            }
        }
        fragmentTransaction.add(containerId, fragment, tag)?.commit()
    }

    /**
     * Uses the same tag and back-stack rules as add, but replaces whatever the container currently
     * shows.
     */
    fun replace(@IdRes containerId: Int, fragment: Fragment, toBackStack: Boolean = true, tagName: String? = null, notDuplicate: Boolean = true, animation: Boolean = true) {
        val tag = if (tagName.isNullOrBlank()) fragment.javaClass.simpleName else tagName
        val fragmentTransaction = getActivity().supportFragmentManager.beginTransaction()
        if (toBackStack) {
            if (notDuplicate) {
                if (!contains(tag))
                    fragmentTransaction.addToBackStack(null)
            } else {
                fragmentTransaction.addToBackStack(null)
            }
        }
        fragmentTransaction.replace(containerId, fragment, tag).commit()
    }

    fun close(fragment: Fragment?, animation: Boolean = true) {
        fragment?.let {
            val fragmentManager = getActivity().supportFragmentManager
            // Allowing state loss lets the removal go through even after the activity has saved
            // its state. The synchronous pop then removes the top back-stack entry, whichever
            // fragment it belongs to.
            fragmentManager.beginTransaction()?.remove(it)?.commitAllowingStateLoss()
            fragmentManager.popBackStackImmediate()
        }
    }

    /**
     * Only the given activity's manager is searched.
     */
    fun contains(fragmentName: String): Boolean {
        return getActivity().supportFragmentManager.findFragmentByTag(fragmentName) != null
    }

    private fun getActivity(): AppCompatActivity {
        return context as AppCompatActivity
    }

}
