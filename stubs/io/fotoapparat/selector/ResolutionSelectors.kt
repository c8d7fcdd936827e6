// Stand-in for io.fotoapparat.selector (Fotoapparat, not served), file ResolutionSelectorsKt: picture size selectors.
package io.fotoapparat.selector

import io.fotoapparat.parameter.Resolution

/** The largest size by area. */
fun highestResolution(): Iterable<Resolution>.() -> Resolution? = { maxByOrNull { it.area } }
