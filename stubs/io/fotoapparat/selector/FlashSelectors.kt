// Stand-in for io.fotoapparat.selector (Fotoapparat, not served), file FlashSelectorsKt: flash mode selectors.
package io.fotoapparat.selector

import io.fotoapparat.parameter.Flash

fun off(): Iterable<Flash>.() -> Flash? = { firstOrNull { it == Flash.Off } }

fun autoFlash(): Iterable<Flash>.() -> Flash? = { firstOrNull { it == Flash.Auto } }

fun torch(): Iterable<Flash>.() -> Flash? = { firstOrNull { it == Flash.Torch } }
