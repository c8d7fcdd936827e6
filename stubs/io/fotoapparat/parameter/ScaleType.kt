// Stand-in for io.fotoapparat.parameter.ScaleType (Fotoapparat, not served): how the preview fills its view.
package io.fotoapparat.parameter

enum class ScaleType {
    CenterCrop
}
