/*
 * Masks a phone number in an EditText, switching between the eight-digit and nine-digit patterns
 * from MaskUtils by digit count. It reuses the parent's isUpdating and old fields the same way the
 * parent does.
 */
package br.com.caldavex.android.socialpartner.util;

import android.widget.EditText;

public class PhoneEditTextChangedListener extends GenericMaskEditTextChangedListener {
    public PhoneEditTextChangedListener(EditText editText) {
        // The null mask is never read, because the overridden initSymbolMask run by the parent
        // constructor adds fixed symbols instead.
        super(null, editText);
    }

    @Override
    protected void initSymbolMask() {
        symbolMask.add("(");
        symbolMask.add(")");
        symbolMask.add(" ");
        symbolMask.add("-");
    }

    @Override
    public void onTextChanged(CharSequence c, int start, int before, int count) {
        String str = MaskUtils.Companion.unmask(c.toString());
        String mask = "";

        if (isUpdating || c.length() == 0) {
            old = str;
            isUpdating = false;
            return;
        }

        int index = start;

        if (str.length() > old.length()) {
            // More than 10 digits selects the nine-digit pattern, and 10 or fewer the eight-digit
            // one; on deletion the eight-digit pattern is always used.
            if (str.length() > 10) {
                mask = MaskUtils.Companion.mask(MaskUtils.Companion.getMASK_PHONE_NINE_DIGITS_PATTERN(), str);
            } else {
                mask = MaskUtils.Companion.mask(MaskUtils.Companion.getMASK_PHONE_EIGHT_DIGITS_PATTERN(), str);
            }
            index += mask.length() - c.length() + 1;
        } else if (str.length() < old.length()) {
            mask = MaskUtils.Companion.mask(MaskUtils.Companion.getMASK_PHONE_EIGHT_DIGITS_PATTERN(), str);
            index += mask.length() - c.length();
        } else {
            mask = c.toString();
        }

        isUpdating = true;
        mEditText.setText(mask);
        mEditText.setSelection(index > mask.length() ? mask.length() : index);
    }
}
