/*
 * Shared integer codes for flash modes, landscape rotations and lens facing, plus a 4:3 default
 * aspect ratio.
 */
package br.com.caldavex.customization.camera;

/**
 * Constants related to the camera.
 */
@Deprecated
interface Constants {

    int FLASH_OFF = 0;
    int FLASH_ON = 1;
    int FLASH_TORCH = 2;
    int FLASH_AUTO = 3;
    int FLASH_RED_EYE = 4;

    int LANDSCAPE_270 = 270;
    int LANDSCAPE_90 = 90;

    int FACING_BACK = 0;
    int FACING_FRONT = 1;

    AspectRatio DEFAULT_ASPECT_RATIO = AspectRatio.of(4, 3);

}
