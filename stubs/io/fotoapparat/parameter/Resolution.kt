// Stand-in for io.fotoapparat.parameter.Resolution (Fotoapparat, not served): a picture size in pixels.
package io.fotoapparat.parameter

data class Resolution(val width: Int, val height: Int) {
    val area: Int get() = width * height
    val aspectRatio: Float get() = if (height == 0) Float.NaN else width.toFloat() / height
}
