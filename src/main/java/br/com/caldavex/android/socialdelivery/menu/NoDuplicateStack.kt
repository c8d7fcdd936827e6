package br.com.caldavex.android.socialdelivery.menu

import androidx.fragment.app.Fragment

class NoDuplicateStack {

    var stack: MutableList<Fragment> = ArrayList()

    val size: Int
        get() = stack.size

    // Drops any fragment with the same simple class name before pushing p on top
    fun push(p: Fragment) {
        // Matching uses simpleName, so same-named classes in different packages replace each
        // other. Push A, B, A gives [B, A].
        stack.find { it::class.java.simpleName == p::class.java.simpleName }?.let { stack.remove(it) }

        stack.add(p)
    }

    /**
     * Returns null on an empty stack instead of throwing.
     */
    fun pop() = if (size > 0) stack.removeAt(stack.size - 1) else null

    fun peek(): Fragment? = if (size > 0) stack[stack.size - 1] else null

    fun clear() {
        // The list is replaced, so references taken from stack earlier keep the old contents.
        stack = ArrayList()
    }
}
