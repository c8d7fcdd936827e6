// Stand-in for io.fotoapparat.selector (Fotoapparat, not served), file LensPositionSelectorsKt: camera choice.
package io.fotoapparat.selector

import io.fotoapparat.characteristic.LensPosition

fun back(): Iterable<LensPosition>.() -> LensPosition? = { firstOrNull { it == LensPosition.Back } }

fun front(): Iterable<LensPosition>.() -> LensPosition? = { firstOrNull { it == LensPosition.Front } }
