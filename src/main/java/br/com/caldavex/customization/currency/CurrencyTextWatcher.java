/*
 * Reformats an EditText as a currency amount while the user types. Each change strips every
 * non-digit, reads the digits as cents and writes back the string from
 * CurrencyUtil.getValueFormatted, with a space after the symbol. Writing the text back fires
 * onTextChanged again, so a flag makes that nested call only move the cursor to the end.
 */
package br.com.caldavex.customization.currency;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;

public class CurrencyTextWatcher implements TextWatcher {
    private String mCurrency;

    private EditText mEditText;

    /**
     * True between writing the formatted text and the nested onTextChanged that this write causes.
     */
    private boolean isBlocked = false;

    public CurrencyTextWatcher(EditText editText, String currency) {
        mEditText = editText;
        mCurrency = currency;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void onTextChanged(final CharSequence amount, int start, int before, int count) {
        if (isBlocked) {
            isBlocked = false;
            mEditText.setSelection(mEditText.getText().length());
            return;
        }

        isBlocked = true;

        try {
            String currency = amount.toString();
            currency = currency.replaceAll("[^0-9]", "");

            // Nothing left after stripping, for example when all text is deleted: the text is left
            // as it is and the flag is reset.
            if (TextUtils.isEmpty(currency)) {
                isBlocked = false;
                return;
            }

            Double parsed = Double.valueOf(currency);
            // Digits are read as cents, so typing 1, 2 and 3 gives 123 and then 1.23.
            double amountResult = parsed/100;

            String replaced = CurrencyUtil.getValueFormatted(mCurrency,  amountResult, true);

            mEditText.setText(replaced);
        } catch(Exception e) {
            // Resets the flag so the next edit is still handled, for example after an unknown
            // currency code makes formatting throw.
            isBlocked = false;
            Log.e("CurrencyTextWatcher", "Error while onTextChanged", e);
        }
    }

    @Override
    public void afterTextChanged(Editable s) { }
}
