package br.com.caldavex.customization.camera;

/**
 * Width to height ratio of a camera picture.
 */
@Deprecated
class AspectRatio {

    private final int mX;
    private final int mY;

    private AspectRatio(int x, int y) {
        mX = x;
        mY = y;
    }

    static AspectRatio of(int x, int y) {
        return new AspectRatio(x, y);
    }
}
