// Stand-in for io.fotoapparat.selector (Fotoapparat, not served), file AspectRatioSelectorsKt: sizes of an aspect ratio.
package io.fotoapparat.selector

import io.fotoapparat.parameter.Resolution
import kotlin.math.abs

/** Applies the selector to the 4:3 sizes only. */
fun standardRatio(selector: Iterable<Resolution>.() -> Resolution?): Iterable<Resolution>.() -> Resolution? = {
    filter { abs(it.aspectRatio - 4f / 3f) < 0.01f }.selector()
}
