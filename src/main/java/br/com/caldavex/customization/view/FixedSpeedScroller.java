/*
 * Forces every scroll started through either startScroll overload to last 500 ms, ignoring any
 * duration the caller passes. The given interpolator still shapes the motion, so only the timing
 * is fixed.
 */
package br.com.caldavex.customization.view;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * A Scroller whose every scroll lasts the same time, whatever the distance.
 */
public class FixedSpeedScroller extends Scroller {

    private static final int DURATION_MS = 500;

    public FixedSpeedScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, DURATION_MS);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, DURATION_MS);
    }
}
