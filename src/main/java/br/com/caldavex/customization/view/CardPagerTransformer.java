/*
 * Gives ViewPager pages a card-deck look: each page is shifted sideways, scaled and turned about
 * its vertical axis by amounts linear in its position offset from the current page.
 */
package br.com.caldavex.customization.view;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class CardPagerTransformer implements ViewPager.PageTransformer {
    private float pageProximity, maxScale, minScale, maxRotationDegrees, diffScale;

    public CardPagerTransformer(float minScale, float maxScale, float pageProximity, float maxRotationDegrees) {
        this.minScale = minScale;
        this.maxScale = maxScale;
        this.diffScale = this.maxScale - this.minScale;
        this.pageProximity = pageProximity;
        this.maxRotationDegrees = maxRotationDegrees;
    }

    @Override
    public void transformPage(View page, float position) {
        float pageWidth = page.getWidth();
        float pageHeight = page.getHeight();

        // First place layout using the proximity property
        float translationX = pageWidth * -1 * (1 - maxScale) * position * pageProximity;
        page.setTranslationX(translationX);

        // Scale the page down
        float scaleFactor = minScale + (1 - Math.abs(position)) * diffScale;
        // The centred page (position 0) gets maxScale and a page one slot away gets minScale; with
        // 0.8 and 1.0, position 0.5 gives 0.9.
        page.setScaleX(scaleFactor);
        page.setScaleY(scaleFactor);

        // Rotate the page
        page.setRotationY(-1 * position * maxRotationDegrees);
    }
}
