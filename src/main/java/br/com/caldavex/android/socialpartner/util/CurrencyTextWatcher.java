/*
 * Reformats an EditText as a currency amount on every edit. All non-digit characters are dropped,
 * and the digits are read as cents. They are formatted through CurrencyUtils with the stored
 * currency, and the result is written back. Writing the text fires onTextChanged again, so the
 * isBlocked flag makes that second call only move the cursor to the end.
 */
package br.com.caldavex.android.socialpartner.util;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;

public class CurrencyTextWatcher implements TextWatcher {
    private EditText mEditText;
    private boolean isBlocked = false;
    private String mCurrency;

    public CurrencyTextWatcher(EditText et, String currency) {
        mEditText = et;
        mCurrency = currency;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (isBlocked) {
            isBlocked = false;
            mEditText.setSelection(mEditText.getText().length());
            return;
        }
        isBlocked = true;

        try {
            String userInput= s.toString().replaceAll("[^0-9]", "");

            if (TextUtils.isEmpty(userInput)) {
                isBlocked = false;
                return;
            }

            // The digits are cents: typing "1234" gives 1234 / 100 = 12.34 before formatting.
            Double parsed = Double.valueOf(userInput);

            Double rawValue = (parsed/100);
            String formatedValue = CurrencyUtils.Companion.formatValue(mCurrency,rawValue,true);

            mEditText.setText(formatedValue);

        } catch(Exception e) {
            Log.e(CurrencyTextWatcher.class.getSimpleName(), "Error while onTextChanged", e);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {}
}
