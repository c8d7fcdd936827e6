// Stand-in for io.fotoapparat.selector (Fotoapparat, not served), file SelectorsKt: combining selectors. A selector
// picks one of the options a camera offers, or null when none suits.
package io.fotoapparat.selector

/** The choice of the first selector that finds one. */
fun <T> firstAvailable(vararg functions: Iterable<T>.() -> T?): Iterable<T>.() -> T? = {
    functions.asSequence().mapNotNull { selector -> this.selector() }.firstOrNull()
}
