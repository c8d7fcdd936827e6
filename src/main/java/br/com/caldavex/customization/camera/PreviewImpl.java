package br.com.caldavex.customization.camera;

import android.view.View;

/**
 * The view a camera draws its preview on.
 */
@Deprecated
abstract class PreviewImpl {

    abstract View getView();
}
