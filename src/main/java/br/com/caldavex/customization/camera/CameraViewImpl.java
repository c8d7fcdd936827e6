/*
 * Abstract base for camera backends: a subclass supplies opening, closing, lens facing, aspect
 * ratio, focus, flash and capture, while the shared preview object supplies the view that getView
 * returns. Subclasses report lifecycle events and captured image bytes through the Callback held
 * in mCallback.
 */
package br.com.caldavex.customization.camera;

import android.view.View;

import java.util.Set;

/**
 * Encapsulates all the operations related to camera.
 */
@Deprecated
abstract class CameraViewImpl {

    protected final Callback mCallback;

    protected final PreviewImpl mPreview;

    CameraViewImpl(Callback callback, PreviewImpl preview) {
        mCallback = callback;
        mPreview = preview;
    }

    View getView() {
        return mPreview.getView();
    }

    abstract boolean isCameraOpened();

    abstract boolean start();

    abstract void stop();

    abstract void setFacing(int facing);

    abstract int getFacing();

    abstract int getNumberOfCameras();

    abstract Set<AspectRatio> getSupportedAspectRatios();

    /**
     * @return {@code true} if the aspect ratio was changed.
     */
    abstract boolean setAspectRatio(AspectRatio ratio);

    abstract AspectRatio getAspectRatio();

    abstract void setAutoFocus(boolean autoFocus);

    abstract boolean getAutoFocus();

    abstract void setFlash(int flash);

    abstract int getFlash();

    abstract void takePicture();

    abstract void setDisplayOrientation(int displayOrientation);

    /**
     * Receives camera opening, camera closing and the captured picture as raw bytes from the
     * implementation.
     */
    interface Callback {

        void onCameraOpened();

        void onCameraClosed();

        void onPictureTaken(byte[] data);

    }

}
