/*
 * Turns a Material text field into a numeric entry field that shows its digits. Each constructor
 * calls customizeAppeareance after the superclass has finished setup, so the input type and
 * typeface it sets replace whatever the XML attributes applied.
 */
package br.com.caldavex.customization.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.InputType;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputEditText;

public class NumberEditText extends TextInputEditText {

    public NumberEditText(Context context) {
        super(context);
        customizeAppeareance();
    }

    public NumberEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        customizeAppeareance();
    }

    public NumberEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        customizeAppeareance();
    }

    public void customizeAppeareance() {
        // The current typeface is kept before the input type changes, because setting a password
        // variation can switch the text to a different face. It is restored afterward.
        Typeface typeface = getTypeface();

        // Numeric password keyboard, but without masking the typed digits
        this.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        this.setTransformationMethod(null);
        setTypeface(typeface);
    }

}
