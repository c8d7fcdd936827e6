// Stand-in for io.fotoapparat.parameter.Flash (Fotoapparat, not served): the flash modes of a camera.
package io.fotoapparat.parameter

sealed class Flash {
    object Off : Flash()
    object On : Flash()
    object Auto : Flash()
    object Torch : Flash()
}
