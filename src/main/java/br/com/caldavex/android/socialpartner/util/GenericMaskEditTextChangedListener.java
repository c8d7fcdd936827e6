/*
 * Applies a '#'-placeholder mask to an EditText while typing. onTextChanged unmasks the text,
 * reformats it only when it grew, and writes it back. isUpdating swallows the callback that write
 * raises, and old holds the previous unmasked text for the grow-or-shrink test.
 */
package br.com.caldavex.android.socialpartner.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.HashSet;
import java.util.Set;

public class GenericMaskEditTextChangedListener implements TextWatcher {
    protected boolean isUpdating;
    protected String mMask;
    protected Set<String> symbolMask = new HashSet<>();
    protected EditText mEditText;
    protected String old = "";

    public GenericMaskEditTextChangedListener(String mask, EditText editText) {
        mMask = mask;
        mEditText = editText;
        // Runs in the constructor so subclasses may override it; symbolMask already exists from
        // its field initializer at that point.
        initSymbolMask();
    }

    protected void initSymbolMask() {
        for (int i = 0; i < mMask.length(); i++) {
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
            mask = MaskUtils.Companion.mask(mMask, str);
            // With start 4, text length 5 and masked length 6, index becomes 4 + 1 + 1 = 6, then
            // is clamped to the text length.
            index += mask.length() - c.length() + 1;
        } else {
            mask = c.toString();
            index += mask.length() - c.length();
        }

        isUpdating = true;
        mEditText.setText(mask);
        mEditText.setSelection(index > mask.length() ? mask.length() : index);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
