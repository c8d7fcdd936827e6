/*
 * Keeps an EditText's text formatted against a '#' pattern as the user types: non-'#' pattern
 * characters become removable symbols, and each edit is stripped, remasked when it grew, written
 * back and followed by a cursor move.
 */
package br.com.caldavex.customization.string.mask;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.HashSet;
import java.util.Set;

public class MaskEditTextChangedListener implements TextWatcher {

    protected String mMask;
    protected EditText mEditText;
    /**
     * Set just before setText so the callback that this write triggers is skipped instead of being
     * remasked again.
     */
    protected boolean isUpdating;
    /**
     * Unmasked text seen at the last callback; comparing against it tells growth from deletion.
     */
    protected String old = "";
    protected Set<String> symbolMask = new HashSet();

    /**
     * @param mask mask to apply
     */
    public MaskEditTextChangedListener(String mask, EditText editText) {
        mMask = mask;
        mEditText = editText;
        initSymbolMask();
    }

    /**
     * This method is responsible for find out symbols on the mask
     */
    protected void initSymbolMask() {
        for(int i = 0; i < mMask.length(); i++) {
            char c = mMask.charAt(i);
            if (c != '#') {
                symbolMask.add(String.valueOf(c));
            }
        }
    }

    public Set<String> getSymbolMask() {
        return symbolMask;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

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
            mascara = MaskUtils.mask(mMask, str);
            // Shifts the cursor past inserted symbols: with "##/##/####", text "123" edited at
            // start 2 becomes "12/3", so index = 2 + 4 - 3 + 1 = 4, just after the 3.
            index+=mascara.length() - s.length() + 1;
        } else {
            mascara = s.toString();
            index+=mascara.length() - s.length();
        }

        isUpdating = true;
        mEditText.setText(mascara);
        mEditText.setSelection(index > mascara.length() ? mascara.length() : index);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

}
