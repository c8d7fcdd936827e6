/*
 * Walks a view tree depth-first and calls isValid on every visible OnValidatorComponent, so each
 * invalid field shows its own message. The results are combined into one flag.
 */
package br.com.caldavex.android.socialpartner.custom.view.edittext

import android.view.View
import android.view.ViewGroup

class SPFormValidator {

    /**
     * Stays false once set, across recursion and later calls, so use a fresh instance per check,
     * as builder() gives.
     */
    private var formValid = true

    fun isValid(layoutForm: View?): Boolean {

        layoutForm?.apply {
            // A non-null root must be a ViewGroup, or this cast throws ClassCastException.
            val viewGroup: ViewGroup = this as ViewGroup
            val childCount = viewGroup.childCount
            for (indexChild in 0 until childCount) {
                val child = viewGroup.getChildAt(indexChild)
                if (child is OnValidatorComponent && child.visibility == View.VISIBLE) {
                    val isFormatValid = child.isValid()
                    if (formValid) formValid = isFormatValid
                } else if (child is ViewGroup){
                    isValid(child)
                }
            }
        }
        return formValid
    }

    companion object {
        fun builder() = SPFormValidator()
    }
}
