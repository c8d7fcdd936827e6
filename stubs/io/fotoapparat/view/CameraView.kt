// Stand-in for io.fotoapparat.view.CameraView (Fotoapparat, not served): the view the camera preview is shown in;
// here a plain dark frame, as there is no camera to show.
package io.fotoapparat.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.FrameLayout

class CameraView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    init {
        setBackgroundColor(Color.BLACK)
    }
}
