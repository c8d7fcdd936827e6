/*
 * Masks Brazilian-style phone input, choosing the layout by digit count; the superclass
 * constructor calls the overridden initSymbolMask, so the symbol set is fixed and no mask string
 * is used.
 */
package br.com.caldavex.customization.string.mask;

import android.widget.EditText;

public class PhoneEditTextChangedListener extends MaskEditTextChangedListener {

    public PhoneEditTextChangedListener(EditText editText) {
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
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String str = MaskUtils.unmask(s.toString(), symbolMask);
        String mascara = "";
        if (isUpdating || s.length() == 0) {
            old = str;
            isUpdating = false;
            return;
        }

        int index = start;
        if (str.length() > old.length()) {
            // Eleven or more digits use "(##) #####-####"; ten or fewer use "(##) ####-####", and
            // digits past the pattern's slots are dropped.
            if (str.length() > 10) {
                mascara = MaskUtils.mask(MaskUtils.MASK_PHONE_NINE_DIGITS_PATTERN, str);
            } else {
                mascara = MaskUtils.mask(MaskUtils.MASK_PHONE_EIGHT_DIGITS_PATTERN, str);
            }
            index+=mascara.length() - s.length() + 1;
        } else if (str.length() < old.length()) {
            mascara = MaskUtils.mask(MaskUtils.MASK_PHONE_EIGHT_DIGITS_PATTERN, str);
            index+= mascara.length() - s.length();
        } else {
            mascara = s.toString();
        }

        isUpdating = true;
        mEditText.setText(mascara);
        mEditText.setSelection(index > mascara.length() ? mascara.length() : index);
    }
}
